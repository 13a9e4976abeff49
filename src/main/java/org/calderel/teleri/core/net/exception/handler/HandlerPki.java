/*
 * Handles PKI certificate errors by routing to the pkiInterupt page with the current account's VIN
 * and the given listener. It is registered in HandlerFilter, so its codes are consumed there
 * before default display.
 */
package org.calderel.teleri.core.net.exception.handler;

import com.j2c.enhance.SoLoad295726598;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.core.net.exception.handler.base.HandlerBase;
import org.calderel.teleri.core.net.response.CommonError;
import org.calderel.teleri.core.route.RouteListener;

public class HandlerPki implements HandlerBase {

    /**
     * The first entry doubles as the registry key via getCode, so reordering the list changes the
     * key.
     */
    public static final List<Integer> compatibleCodes;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", HandlerPki.class);
        compatibleCodes = new ArrayList<Integer>() {
            {
                add(14809);// cst对应code：20_0201
                add(14810);// cst对应code：20_0201
                add(14900);
                add(35500);
                add(35501);
                add(35502);
                add(35503);
                add(35504);
                add(35505);
                add(35506);
                add(35507);
                add(35508);
                add(35509);
                add(35510);
                add(35511);
                add(35512);
                add(35513);
                add(35514);
                add(35515);
                add(35516);
                add(35517);
                add(35518);
                add(35519);
                add(9); // 获取Pki签名错误
            }
        };
    }

    @Override
    public boolean isCompatibleWith(int code) {
        return compatibleCodes.contains(code);
    }

    @Override
    public int getCode() {
        // Returns 14809, which is also in the filter list, so that code matches both by direct
        // lookup and by the filter loop.
        return compatibleCodes.get(0);
    }

    @Override
    public boolean handle(CommonError response, RouteListener listener) {
        // 车辆证书（PKI）失效：为当前车重新申请
        org.calderel.teleri.core.route.Router.route("zxq://main/pkiInterupt",
                org.calderel.teleri.core.Framework.getAccountInject().getVin(), listener);
        // Always true, so HandlerFilter.dealErrorException returns null for every listed code,
        // such as 35500.
        return true;
    }

    @Override
    public List<Integer> getFilterCodes() {
        return compatibleCodes;
    }
}
