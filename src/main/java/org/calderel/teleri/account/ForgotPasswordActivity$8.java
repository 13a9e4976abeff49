/*
 * Success handler for the SMS request sent by getCode2Mobile. It toasts a success message, starts
 * a countdown on the get-code view and moves focus to the code field.
 */
package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class ForgotPasswordActivity$8 implements Consumer<String> {
	public final ForgotPasswordActivity this$0;

	static {
		SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ForgotPasswordActivity$8.class);
	}

	public ForgotPasswordActivity$8(ForgotPasswordActivity activity) {
		this.this$0 = activity;
	}

	@Override public void accept(String response) throws Exception {
		ForgotPasswordActivity.access$800(this$0, org.calderel.teleri.R.string.verifycode_send_success);
		// A new CountDownUtil is made on each success and stored on the activity, so that
		// onDestroy can cancel the current one.
		ForgotPasswordActivity.access$902(this$0, new org.calderel.teleri.ui.utils.CountDownUtil(ForgotPasswordActivity.access$1000(this$0)));
		ForgotPasswordActivity.access$900(this$0).start();
		ForgotPasswordActivity.access$1200(this$0).requestFocus();
	}
}
