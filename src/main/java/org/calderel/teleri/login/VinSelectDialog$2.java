/*
 * Car-switch listener. When selectCar succeeds, it dismisses the dialog only if it is still
 * showing, since handleClick has already dismissed it before switching.
 */
package org.calderel.teleri.login;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.utils.VinRequestHelper;

public class VinSelectDialog$2
  implements VinRequestHelper.CarSelectListener
{
  public final VinSelectDialog this$0;

  static
  {
    SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", VinSelectDialog$2.class);
  }

  public VinSelectDialog$2(VinSelectDialog vinSelectDialog)
  {
    this$0 = vinSelectDialog;
  }
  
  @Override
  public void onSuccess(int position) {
    if (this$0.isShowing()) {
      this$0.dismiss();
    }
  }
}
