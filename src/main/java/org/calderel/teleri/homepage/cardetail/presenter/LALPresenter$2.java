/*
 * Sends one lock, unlock or trunk request for a fixed url and ViewType, and also serves as the
 * PinViewInter given to the PIN helper. directResponse shows loading, adds a pin parameter only
 * when one is given, and posts through oemRequest with a LALPresenter$2$1 reply handler. onLoading
 * and onError switch the view between its loading and normal states.
 */
package org.calderel.teleri.homepage.cardetail.presenter;

import androidx.collection.ArrayMap;
import java.util.Map;
import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.core.base.PinViewInter;
import org.calderel.teleri.homepage.cardetail.ViewType;

public class LALPresenter$2 implements PinViewInter {
    public final LALPresenter this$0;
    public final String val$url;
    public final ViewType val$type;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LALPresenter$2.class);
    }

    public LALPresenter$2(LALPresenter this$0, ViewType viewType, String str) {
        this.this$0 = this$0;
        this.val$type = viewType;
        this.val$url = str;
    }

    @Override public void onLoading() {
        this$0.lockViewInter.viewLoading(val$type);
    }

    @Override public void onError() {
        this$0.lockViewInter.viewNormal(val$type);
    }

    @Override public void directResponse(String pincode) {
        onLoading();
        Map<String, Object> params = new ArrayMap<>();
        // A null pincode, as passed by carUnlock, carLock and carTrunk, sends an empty parameter
        // map.
        if (pincode != null) {
            params.put("pin", pincode);
        }
        this$0.httpRequest(RemoteAdjustPresenter.oemRequest(val$url, params), new LALPresenter$2$1(this));
    }
}
