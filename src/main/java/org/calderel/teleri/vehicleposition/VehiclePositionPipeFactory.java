/*
 * Contract for building one Pipe per server call of the vehicle-position screen, each given a
 * PipeInter for that call's response; VehiclePositionImpl implements it.
 */
package org.calderel.teleri.vehicleposition;

import org.calderel.teleri.executor.base.tunnel.parts.Pipe;
import org.calderel.teleri.executor.base.tunnel.parts.PipeInter;

public interface VehiclePositionPipeFactory {


    /**
     * 获取自己的头像地址
     *
     * @return pipe
     */
    Pipe getUserPhotoUrl(PipeInter inter);

    /**
     * 接口用于判断是否有车辆位置的权限的接口
     *
     * @return pipe
     */
    Pipe getPrivacy(PipeInter inter);






    /**
     * 获取最后一次登陆用户的vin
     *
     * @return pipe
     */
    Pipe getlastLoginVin(PipeInter inter);


    /**
     * 获取车辆位置信息
     *
     * @return pipe
     */
    Pipe getVehiclePosition(PipeInter inter);

    /**
     * Carries no comment of its own; VehiclePositionImpl declares it native, like getUserPhotoUrl
     * and getlastLoginVin.
     */
    Pipe getFriendInfoList(PipeInter inter);

}
