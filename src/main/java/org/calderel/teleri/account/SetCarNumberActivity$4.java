/*
 * Handles success of the plate update by closing the loading dialog and toasting success. It then
 * returns RESULT_OK with the full plate (province plus suffix) under "carNumber" and the colour
 * under "carNumberColor", and finishes.
 */
package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class SetCarNumberActivity$4 implements Consumer<String> {
  public final SetCarNumberActivity this$0;

  static {
    SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SetCarNumberActivity$4.class);
  } 

  public SetCarNumberActivity$4(SetCarNumberActivity setCarNumberActivity) {
    this.this$0 = setCarNumberActivity;
  }

  @Override
  public void accept(String str) throws Exception {
    this$0.closeLoadingDialog();
    this$0.toast(org.calderel.teleri.R.string.save_success);
    // These extras use the same keys that onCreate reads from its own intent, so a caller can pass
    // the result back in unchanged.
    this$0.setResult(android.app.Activity.RESULT_OK, new android.content.Intent()
        .putExtra("carNumber", this$0.mCurrentProvince + this$0.carNumSuffix).putExtra("carNumberColor", this$0.carNumberColor));
    this$0.finish();
  }
}
