package org.calderel.teleri.main.route;

import android.content.Intent;

import org.calderel.teleri.MainActivity;
import org.calderel.teleri.core.base.PinViewInter;
import org.calderel.teleri.core.route.RouteHandler;
import org.calderel.teleri.core.route.RouteRequest;
import org.calderel.teleri.core.route.Router;
import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.msg.message.MessageBase;
import org.calderel.teleri.security.helper.PinCodeViewHelper;
import org.calderel.teleri.ui.utils.UI;
import org.calderel.teleri.utils.PinUtil;

/**
 * 验证pin
 */
public class VerifyHandler implements RouteHandler {
    @Override
    public boolean execute(RouteRequest routeRequest) {
        MessageBase messageBase = Json.from(routeRequest.data, MessageBase.class);
        if(messageBase==null){
            // Unparseable data ends the route early with true and no listener call.
            return true;
        }
        PinCodeViewHelper pinCodeViewHelper = new PinCodeViewHelper(ContextPool.peek());
        pinCodeViewHelper.checkPinCode(new PinViewInter() {
            @Override
            public void onLoading() {
                UI.getInstance().showLoading(false);
            }
            @Override
            public void onError() {
                /**
                 * PIN码已锁定时跳转主页
                 * */
                UI.getInstance().cancelLoading();
                // A wrong PIN that has not caused a lock leaves the user where they are, and the
                // listener is not called.
                if(PinUtil.isLocked2PIN()){
                    Intent intent = new Intent(ContextPool.peek(), MainActivity.class);
                    intent.putExtra("msg_type", messageBase.getMsg_type());
                    ContextPool.peek().startActivity(intent);
                    if (routeRequest.listener != null) {
                        routeRequest.listener.onResult("");
                    }
                }
            }
            @Override
            public void directResponse(String data) {
                UI.getInstance().cancelLoading();
                Router.route("zxq://main/car");
                LogUtils.i("URL_MAIN_CAR_SECURE route");
                // The listener gets an empty result after the car screen route has been started.
                if (routeRequest.listener != null) {
                    routeRequest.listener.onResult("");
                }
            }
        });
        return true;
    }

    @Override
    public String getUrl() {
        return "zxq://main/verify";
    }
}
