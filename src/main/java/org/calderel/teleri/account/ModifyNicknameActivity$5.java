/*
 * Error handler for the nickname update: it converts the throwable to a display message through
 * ApiException.handleException and shows it as a toast via access$000, leaving the screen open for
 * another attempt.
 */
package org.calderel.teleri.account;

import com.cyderen.sdk.core.net.exception.ApiException;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class ModifyNicknameActivity$5 implements Consumer<Throwable> {
    public final ModifyNicknameActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ModifyNicknameActivity$5.class);
    }

    public ModifyNicknameActivity$5(ModifyNicknameActivity activity) {
        this$0 = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        ModifyNicknameActivity.access$000(this$0, ApiException.handleException(throwable).getDisplayMessage());
    }
}
