package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

/**
 * Receives a string response. It holds a strong reference to the activity through this$0 while it
 * is referenced.
 */
public class ForgotPasswordActivity$8 implements Consumer<String> {
	public final ForgotPasswordActivity this$0;

	static {
		SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ForgotPasswordActivity$8.class);
	}

	public ForgotPasswordActivity$8(ForgotPasswordActivity activity) {
		this.this$0 = activity;
	}

	@Override public native void accept(String response) throws Exception;
}
