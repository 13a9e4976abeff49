/*
 * Takes a Taobao nickname, stores it in the outer activity's taobaoName and redraws the label. A
 * null or empty nick makes updateTabBaoName show the not-bound text.
 */
package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class AccountBindSettingActivity$3 implements Consumer<String> {
    public final AccountBindSettingActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", AccountBindSettingActivity$3.class);
    }

    public AccountBindSettingActivity$3(AccountBindSettingActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void accept(String nick) throws Exception {
        this$0.taobaoName = nick;
        this$0.updateTabBaoName();
    }
}
