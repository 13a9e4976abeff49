/*
 * Watches the old-password field. Each edit copies the text into the activity's oldPassword, hides
 * the old-password error label and re-checks whether the save button should be enabled.
 */
package org.calderel.teleri.account;

import android.text.Editable;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.ui.customlistener.SimpleTextWatcher;

public class ResetPasswordActivity$1 extends SimpleTextWatcher{
  public final ResetPasswordActivity this$0;

  static {
    SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ResetPasswordActivity$1.class);
  } 

  public ResetPasswordActivity$1(ResetPasswordActivity resetPasswordActivity) {
    this.this$0 = resetPasswordActivity;
  }

  @Override
  public void afterTextChanged(Editable editable) {
      ResetPasswordActivity.access$002(this$0, editable.toString());
      ResetPasswordActivity.access$100(this$0).setVisibility(android.view.View.GONE);
      // This runs after the field is updated because nextClickable reads oldPassword to decide the
      // button state.
      this$0.nextClickable();
  }
}
