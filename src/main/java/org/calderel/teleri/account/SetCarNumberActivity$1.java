/*
 * Watches the plate field. Each edit stores the trimmed, upper-cased text as carNumSuffix, hides
 * the plate error label and enables save whenever the suffix is non-empty; the plate format is
 * checked only on save.
 */
package org.calderel.teleri.account;

import android.text.Editable;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.ui.customlistener.SimpleTextWatcher;

public class SetCarNumberActivity$1 extends SimpleTextWatcher{
  public final SetCarNumberActivity this$0;

  static {
    SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SetCarNumberActivity$1.class);
  } 

  public SetCarNumberActivity$1(SetCarNumberActivity setCarNumberActivity) {
    this.this$0 = setCarNumberActivity;
  }

  @Override
  public void afterTextChanged(Editable editable) {
    // Upper-casing here means input such as "a12345" is saved and validated as "A12345".
    this$0.carNumSuffix = editable.toString().trim().toUpperCase();
    this$0.carNoError.setVisibility(android.view.View.GONE);
    this$0.mBtn.setEnabled(!android.text.TextUtils.isEmpty(this$0.carNumSuffix));
  }
}
