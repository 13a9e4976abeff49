/*
 * Shared error callback for the outer activity's TSP list request and sid update request. It
 * closes the loading dialog and toasts the display message that ApiException.handleException
 * derives from the throwable.
 */
package org.calderel.teleri.account;

import com.cyderen.sdk.core.net.exception.ApiException;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class AccountBindSettingActivity$4 implements Consumer<Throwable> {
    public final AccountBindSettingActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", AccountBindSettingActivity$4.class);
    }

    public AccountBindSettingActivity$4(AccountBindSettingActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        this$0.closeLoadingDialog();
        this$0.toast(ApiException.handleException(throwable).getDisplayMessage());
    }
}
