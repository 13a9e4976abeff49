/*
 * Success handler for the VIN owner lookup. It parses the JSON string, stores its real_name on the
 * activity and shows that name in the owner-name text.
 */
package org.calderel.teleri.account.route;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class ForgotPinPhoneCheckActivity$2 implements Consumer<String> {
    public final ForgotPinPhoneCheckActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ForgotPinPhoneCheckActivity$2.class);
    }

    public ForgotPinPhoneCheckActivity$2(ForgotPinPhoneCheckActivity forgotPinPhoneCheckActivity) {
        this.this$0 = forgotPinPhoneCheckActivity;
    }

    @Override
    public void accept(String str) throws Exception {
        // A missing real_name key gives null, which is still stored and later sent on as the name
        // extra.
        this$0.mStrRealName = com.alibaba.fastjson.JSON.parseObject(str).getString("real_name");
        // The name is formatted into the pin_owner_name string resource.
        this$0.mTvUserName.setText(this$0.getString(org.calderel.teleri.R.string.pin_owner_name, this$0.mStrRealName));
    }
}
