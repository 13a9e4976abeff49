/*
 * Watches the new-password field. Each edit stores the text as newPassword, hides both the
 * format-error label and the same-as-old label, and re-checks whether the save button should be
 * enabled.
 */
package org.calderel.teleri.account;

import android.text.Editable;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.ui.customlistener.SimpleTextWatcher;

public class ResetPasswordActivity$2 extends SimpleTextWatcher {
  public final ResetPasswordActivity this$0;

  static {
    SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ResetPasswordActivity$2.class);
  } 

  public ResetPasswordActivity$2(ResetPasswordActivity resetPasswordActivity) {
    this.this$0 = resetPasswordActivity;
  }

  @Override
  public void afterTextChanged(Editable editable) {
      ResetPasswordActivity.access$202(this$0, editable.toString());
      ResetPasswordActivity.access$300(this$0).setVisibility(android.view.View.GONE);
      // This label is hidden on every edit because changePassword shows it only when the new
      // password equals the old one, and the edit may have changed that.
      this$0.mTvNewPasswordNotSameOld.setVisibility(android.view.View.GONE);
      this$0.nextClickable();
  }
}
