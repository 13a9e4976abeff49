/*
 * Callback for the province picker. The chosen abbreviation becomes mCurrentProvince, which later
 * prefixes carNumSuffix on save; it is also shown in the location label, and the picker window is
 * closed.
 */
package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.widget.WheelPicker;

public class SetCarNumberActivity$3 implements WheelPicker.OnItemSelectedListener{
  public final SetCarNumberActivity this$0;

  static {
    SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SetCarNumberActivity$3.class);
  } 

  public SetCarNumberActivity$3(SetCarNumberActivity setCarNumberActivity) {
    this.this$0 = setCarNumberActivity;
  }

  @Override
  public void onItemSelected(String str) {
    this$0.mCurrentProvince = str;
    this$0.mCarLocationTv.setText(str);
    this$0.mPopWindow.dismiss();
  }
}
