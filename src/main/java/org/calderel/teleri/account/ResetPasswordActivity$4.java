package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

/**
 * Consumer of strings tied to one ResetPasswordActivity; accept runs once for each string it
 * receives.
 */
public class ResetPasswordActivity$4 implements Consumer<String> {
  public final ResetPasswordActivity this$0;

  static {
    SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ResetPasswordActivity$4.class);
  } 

  public ResetPasswordActivity$4(ResetPasswordActivity resetPasswordActivity) {
    this.this$0 = resetPasswordActivity;
  }

  @Override
  public native void accept(String str) throws Exception;
}
