/*
 * Opens the insurance home screen based on network state. With a connection it navigates by
 * ARouter path. Without one it routes to the no-network page, and starts InsuranceMainActivity
 * directly if that page reports "true" and the network is back.
 */
package org.calderel.teleri.insurance.route;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;

import org.calderel.teleri.core.route.RouteListener;
import org.calderel.teleri.core.route.Router;
import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.core.utils.NetUtil;
import org.calderel.teleri.insurance.InsuranceMainActivity;

public class InsuranceHandler {

    /**
     * Returns true on both branches, before any result from the no-network page arrives.
     */
    public static boolean execute() {
        if (NetUtil.isNetWorkConnected()) {
            ARouter.getInstance().build("/insurance/index").navigation();
        } else {
            Router.route("zxq://main/noNetwork", "", new RouteListener() {
                @Override
                public void onResult(String jsonResult) {
                    if ("true".equals(jsonResult)) {
                        if (NetUtil.isNetWorkConnected()) {
                            Intent intent = new Intent(ContextPool.peek(), InsuranceMainActivity.class);
                            ContextPool.peek().startActivity(intent);
                        }
                    }
                }
            });
        }
        return true;
    }
}
