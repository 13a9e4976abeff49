/*
 * Callback for the auth-code check that VinSelectDialog.handleClick starts for relation "2" cars.
 * On success it looks up the selected VIN's bean through PCHelper.getVinInfoBean and switches to
 * that car with VinRequestHelper.selectCar, which finishes in VinSelectDialog$2.
 */
package org.calderel.teleri.login;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.oemregister.OemRegistHelper;
import org.calderel.teleri.personalcenter.PCHelper;
import org.calderel.teleri.utils.VinRequestHelper;

public class VinSelectDialog$1
  implements OemRegistHelper.OemRegistCallBack
{
  public final VinSelectDialog this$0;

  static
  {
    SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", VinSelectDialog$1.class);
  }

  public VinSelectDialog$1(VinSelectDialog vinSelectDialog)
  {
    this$0 = vinSelectDialog;
  }
  
  @Override
  public void onSuccess() {
    VinRequestHelper.selectCar(this$0.context, PCHelper.getVinInfoBean(VinSelectDialog.access$000(this$0).getVin()),
        new VinSelectDialog$2(this$0));
  }
}
