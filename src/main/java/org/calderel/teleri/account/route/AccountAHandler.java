package org.calderel.teleri.account.route;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.core.route.RouteHandler;
import org.calderel.teleri.core.route.RouteRequest;
import org.calderel.teleri.utils.ZXQUtils;

/**
 * description：RouteHandler 统一采用handler 的方式实现
 */
public class AccountAHandler implements RouteHandler {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", AccountAHandler.class);
    }

    @Override
    public String getUrl() {
        return "zxq://account/loginA";
    }

    @Override
    public boolean execute(RouteRequest route) {
        // 回到 A 账号登录页；"manualOut" 为用户主动退出，先清掉本地账号
        if ("manualOut".equals(route.data)) {
            ZXQUtils.LogOut();
        }
        // Runs for every data value, including null, because equals is called on the literal and
        // null data simply skips the logout.
        ZXQUtils.gotoLogin();
        return true;
    }
}
