/*
 * Focus listener for the phone field. The clear icon shows only while the field has focus and
 * holds text, so an empty field, or one that has lost focus, hides it.
 */
package org.calderel.teleri.account;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

public class ForgotPasswordActivity$3 implements View.OnFocusChangeListener {
	public final ForgotPasswordActivity this$0;

	static {
		SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ForgotPasswordActivity$3.class);
	}

	public ForgotPasswordActivity$3(ForgotPasswordActivity activity) {
		this.this$0 = activity;
	}

	@Override public void onFocusChange(View view, boolean hasFocus) {
		ForgotPasswordActivity.access$400(this$0).showDelIcon(hasFocus && ForgotPasswordActivity.access$400(this$0).length() > 0);
	}
}
