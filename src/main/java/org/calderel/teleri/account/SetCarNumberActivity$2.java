package org.calderel.teleri.account;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

/**
 * Focus listener tied to one SetCarNumberActivity; onFocusChange runs when its view gains or loses
 * focus.
 */
public class SetCarNumberActivity$2 implements View.OnFocusChangeListener{
  /**
   * Final; it always refers to the activity given at construction.
   */
  public final SetCarNumberActivity this$0;

  static {
    SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SetCarNumberActivity$2.class);
  } 

  public SetCarNumberActivity$2(SetCarNumberActivity setCarNumberActivity) {
    this.this$0 = setCarNumberActivity;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    // The "not set" hint shows only while the field is empty and not being edited.
    boolean empty = this$0.mEditText.getText().toString().trim().isEmpty();
    this$0.noEditLl.setVisibility(!hasFocus && empty ? View.VISIBLE : View.GONE);
  }
}
