/*
 * Handles one route: it reloads the bound-car list from the server, then runs an auth-code check
 * for the VIN carried in the request data, and once that check succeeds it selects that car. All
 * of this work is asynchronous, and the route counts as handled as soon as the list request
 * starts.
 */
package org.calderel.teleri.main.route;

import android.app.Activity;

import org.calderel.teleri.bean.VinInfoBean;
import org.calderel.teleri.core.route.RouteHandler;
import org.calderel.teleri.core.route.RouteRequest;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.executor.inter.ErrorCallBack;
import org.calderel.teleri.mainentrance.MainPresenter;
import org.calderel.teleri.msg.message.GrantMessage;
import org.calderel.teleri.oemregister.OemRegistHelper;
import org.calderel.teleri.personalcenter.PCHelper;
import org.calderel.teleri.ui.utils.UIUtils;
import org.calderel.teleri.utils.VinRequestHelper;

/**
 * Description 更新vin码
 */
public class VinHandler implements RouteHandler {

    @Override
    public boolean execute(RouteRequest request) {
        // Only the success path goes on; a failed list request ends the route with no further
        // action.
        MainPresenter.getInstance().refreshVinFromServer(new ErrorCallBack() {
            @Override
            public void directResponse(String content) {
                // The VIN comes from the route request's data rather than from content.
                String vin = Json.from(request.data, GrantMessage.class).getVin();
                VinInfoBean vinInfoBean = PCHelper.getVinInfoBean(vin);
                OemRegistHelper.authCodeCheckNew((Activity) UIUtils.getContext(), vinInfoBean,"", new OemRegistHelper.OemRegistCallBack() {
                    @Override
                    public void onSuccess() {
                        // The VIN is looked up again after the check instead of reusing the first
                        // bean.
                        VinInfoBean tempVinInfo = PCHelper.getVinInfoBean(vin);
                        VinRequestHelper.selectCar(UIUtils.getContext(), tempVinInfo,null);
                    }
                });
            }

            @Override
            public void onError() {
            }
        });
        return true;
    }

    @Override
    public String getUrl() {
        return "zxq://main/vin";
    }
}
