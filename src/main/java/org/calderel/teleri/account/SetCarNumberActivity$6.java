/*
 * Callback for the colour picker. It stores the chosen colour in carNumberColor, which
 * updateCarLicence sends and the success result returns, shows it in the colour label and closes
 * the colour window.
 */
package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.widget.WheelPicker;

public class SetCarNumberActivity$6 implements WheelPicker.OnItemSelectedListener {
  public final SetCarNumberActivity this$0;

  static {
    SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SetCarNumberActivity$6.class);
  } 

  public SetCarNumberActivity$6(SetCarNumberActivity setCarNumberActivity) {
    this.this$0 = setCarNumberActivity;
  }

  @Override
  public void onItemSelected(String str) {
    this$0.carNumberColor = str;
    this$0.carNumColor.setText(str);
    this$0.mColorPopWindow.dismiss();
  }
}
