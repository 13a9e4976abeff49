/*
 * An RxJava consumer of a String response that also keeps a code string captured at construction
 * in val$mv_code. Its accept is native and is registered through the static block.
 */
package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class ForgotPasswordActivity$12 implements Consumer<String> {
	public final ForgotPasswordActivity this$0;
	public final String val$mv_code;

	static {
		SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ForgotPasswordActivity$12.class);
	}

	public ForgotPasswordActivity$12(ForgotPasswordActivity activity,String str) {
		this.this$0 = activity;
		val$mv_code = str;
	}

	@Override public native void accept(String response) throws Exception;
}
