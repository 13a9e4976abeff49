/*
 * Text watcher on the code field. It stores the trimmed input as verifyCode and recomputes the
 * next button's enabled state from both the phone and the code.
 */
package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.ui.customlistener.SimpleTextWatcher;

public class ForgotPasswordActivity$5 extends SimpleTextWatcher {
	public final ForgotPasswordActivity this$0;

	static {
		SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ForgotPasswordActivity$5.class);
	}

	public ForgotPasswordActivity$5(ForgotPasswordActivity activity) {
		this.this$0 = activity;
	}

	@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Example: code "123456" with an empty phone leaves the button disabled. The button only
		// needs non-empty text; checkCode checks the six-character length later.
		ForgotPasswordActivity.access$502(this$0, s.toString().trim());
		ForgotPasswordActivity.access$600(this$0).setEnabled(!android.text.TextUtils.isEmpty(ForgotPasswordActivity.access$100(this$0))
				&& !android.text.TextUtils.isEmpty(ForgotPasswordActivity.access$500(this$0)));
	}
}
