/*
 * Completion action for the nickname request that closes the loading dialog opened in
 * requestUpdateNickname; it is passed to subscribe after the success and error consumers.
 */
package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Action;

public class ModifyNicknameActivity$6 implements Action {
    public final ModifyNicknameActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ModifyNicknameActivity$6.class);
    }

    public ModifyNicknameActivity$6(ModifyNicknameActivity activity) {
        this$0 = activity;
    }

    @Override
    public void run() throws Exception {
        this$0.closeLoadingDialog();
    }
}
