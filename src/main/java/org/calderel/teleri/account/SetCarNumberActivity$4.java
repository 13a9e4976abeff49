package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

/**
 * Consumer of strings tied to one SetCarNumberActivity; accept runs once for each string received.
 */
public class SetCarNumberActivity$4 implements Consumer<String> {
  public final SetCarNumberActivity this$0;

  static {
    SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SetCarNumberActivity$4.class);
  } 

  public SetCarNumberActivity$4(SetCarNumberActivity setCarNumberActivity) {
    this.this$0 = setCarNumberActivity;
  }

  @Override
  public native void accept(String str) throws Exception;
}
