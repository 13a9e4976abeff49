/*
 * An RxJava Action holding the activity. Its run method is declared native, so the static block
 * passes this class to the loader before run can be called.
 */
package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Action;

public class ForgotPasswordActivity$14 implements Action {
	public final ForgotPasswordActivity this$0;

	static {
		SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ForgotPasswordActivity$14.class);
	}

	public ForgotPasswordActivity$14(ForgotPasswordActivity activity) {
		this.this$0 = activity;
	}

	@Override public native void run() throws Exception;
}
