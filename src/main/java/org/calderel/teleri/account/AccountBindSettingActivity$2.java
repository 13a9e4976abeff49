/*
 * Success callback for UpdateSidRequest, used both when unbinding and by updateSid. It only
 * redraws the Taobao label from the activity's current taobaoName, which the caller sets before
 * sending the request.
 */
package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class AccountBindSettingActivity$2 implements Consumer<String> {
    public final AccountBindSettingActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", AccountBindSettingActivity$2.class);
    }

    public AccountBindSettingActivity$2(AccountBindSettingActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void accept(String sid) throws Exception {
        // 账号上的淘宝 sid 已更新，显示当前的淘宝账号
        this$0.updateTabBaoName();
    }
}
