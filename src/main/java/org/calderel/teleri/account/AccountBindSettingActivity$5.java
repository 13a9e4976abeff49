/*
 * Completion action for the sid update request. It closes the loading dialog opened by
 * goToUnBindTaoBao or updateSid; the success consumer $2 does not close it.
 */
package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Action;

public class AccountBindSettingActivity$5 implements Action {
    public final AccountBindSettingActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", AccountBindSettingActivity$5.class);
    }

    public AccountBindSettingActivity$5(AccountBindSettingActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void run() throws Exception {
        this$0.closeLoadingDialog();
    }
}
