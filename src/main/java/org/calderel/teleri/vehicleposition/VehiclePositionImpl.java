/*
 * Builds request pipes for the vehicle-position screen. getPrivacy and getVehiclePosition both go
 * through pipe(), which makes a PipeImpl whose id is the API name and whose request carries the
 * current token and vin. The other three methods are native.
 */
package org.calderel.teleri.vehicleposition;

import com.j2c.enhance.SoLoad295726598;

import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.executor.base.request.BaseRequestA;
import org.calderel.teleri.executor.base.request.Build;
import org.calderel.teleri.executor.base.tunnel.parts.Pipe;
import org.calderel.teleri.executor.base.tunnel.parts.PipeImpl;
import org.calderel.teleri.model.request.OpenAPI;
import org.calderel.teleri.executor.base.tunnel.parts.PipeInter;

public class VehiclePositionImpl implements VehiclePositionPipeFactory {


    public String mSoftVersion;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", VehiclePositionImpl.class);
    }

    @Override
    public native Pipe getUserPhotoUrl(PipeInter inter);


    @Override
    public Pipe getPrivacy(PipeInter inter) {
        return pipe(OpenAPI.PRIVACY_SETTING, inter);
    }

    @Override
    public native Pipe getlastLoginVin(PipeInter inter);

    @Override
    public Pipe getVehiclePosition(PipeInter inter) {
        // This API name becomes the pipe id; diagramBranch appends the branch name to it, and
        // VehiclePositionPresenter$6 rebuilds that same string to break the pipe.
        return pipe("zebra.carcloud.mobile.vehicleposition.get", inter);
    }

    /**
     * A pipe whose id is the API name, asking it for the current account's car (token and vin).
     */
    public final Pipe pipe(String apiName, PipeInter inter) {
        // The token comes from account "A" and the vin from the injected account, both read when
        // the pipe is built, so a pipe built earlier keeps the vin it saw then.
        Map params = new ArrayMap();
        params.put("token", Framework.getAccount("A").getToken());
        params.put("vin", Framework.getAccountInject().getVin());
        BaseRequestA req = new BaseRequestA();
        req.build(new Build().apiName(apiName).params(params));
        PipeImpl pipe = new PipeImpl();
        pipe.getBuild().setId(apiName).setReq(req);
        // The caller's PipeInter is attached to this pipe so it receives the pipe's response.
        pipe.addPipeInter(inter);
        return pipe;
    }

    @Override
    public native Pipe getFriendInfoList(PipeInter inter);
}
