/*
 * Copies two intent extras into a ManageBluetoothKeyActivity passed as target, and fetches a
 * SerializationService from ARouter first; the target's intent must already be set when inject
 * runs.
 */
package org.calderel.teleri.authmanager;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ManageBluetoothKeyActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ManageBluetoothKeyActivity substitute = (ManageBluetoothKeyActivity)target;
    substitute.click_type = substitute.getIntent().getStringExtra("click_type");
    // The field's current value is the default, so a missing extra leaves it unchanged (0 unless
    // set earlier).
    substitute.bluetooth_action_type = substitute.getIntent().getIntExtra("bluetooth_action_type", substitute.bluetooth_action_type);
  }
}
