package org.calderel.teleri.vehicleposition;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.executor.base.tunnel.parts.Pipe;
import org.calderel.teleri.executor.base.tunnel.parts.PipeInter;

/**
 * Implements every factory method natively. Each returns a Pipe built around the given inter.
 */
public class VehiclePositionImpl implements VehiclePositionPipeFactory {


    public String mSoftVersion;

    static {
        // Runs once at class initialization, before any factory method here can run.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", VehiclePositionImpl.class);
    }

    @Override
    public native Pipe getUserPhotoUrl(PipeInter inter);


    @Override
    public native Pipe getPrivacy(PipeInter inter);

    @Override
    public native Pipe getlastLoginVin(PipeInter inter);

    @Override
    public native Pipe getVehiclePosition(PipeInter inter);

    @Override
    public native Pipe getFriendInfoList(PipeInter inter);
}
