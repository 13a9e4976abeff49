package org.calderel.teleri.login;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.oemregister.OemRegistHelper;

/**
 * Registration callback whose onSuccess acts on the dialog held in this$0.
 */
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
  public native void onSuccess();
}
