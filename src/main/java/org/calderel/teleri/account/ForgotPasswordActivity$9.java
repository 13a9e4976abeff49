/*
 * Error handler for the SMS request. It re-enables the get-code view that getCode2Mobile disabled
 * before sending, so the user can tap again, then toasts the API error message.
 */
package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class ForgotPasswordActivity$9 implements Consumer<Throwable> {
	public final ForgotPasswordActivity this$0;

	static {
		SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ForgotPasswordActivity$9.class);
	}

	public ForgotPasswordActivity$9(ForgotPasswordActivity activity) {
		this.this$0 = activity;
	}

	@Override public void accept(Throwable throwable) throws Exception {
		ForgotPasswordActivity.access$1000(this$0).setEnabled(true);
		this$0.toast(com.cyderen.sdk.core.net.exception.ApiException.handleException(throwable).getDisplayMessage());
	}
}
