package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

/**
 * Handles a string result for the activity. this$0 keeps the activity reachable for as long as
 * this consumer is held.
 */
public class ForgotPasswordActivity$1 implements Consumer<String> {
	public final ForgotPasswordActivity this$0;

	static {
		SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ForgotPasswordActivity$1.class);
	}

	public ForgotPasswordActivity$1(ForgotPasswordActivity activity) {
		this.this$0 = activity;
	}

	@Override public native void accept(String s) throws Exception;
}
