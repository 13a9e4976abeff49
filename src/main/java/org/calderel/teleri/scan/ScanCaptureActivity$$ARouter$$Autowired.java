/*
 * Copies the mCodeFrom and mNotShowChargingScanGuide extras from the activity's launching Intent
 * into its fields when ARouter injects it; a missing extra keeps the field's current value as its
 * default.
 */
package org.calderel.teleri.scan;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ScanCaptureActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ScanCaptureActivity substitute = (ScanCaptureActivity)target;
    substitute.mCodeFrom = substitute.getIntent().getIntExtra("mCodeFrom", substitute.mCodeFrom);
    substitute.mNotShowChargingScanGuide = substitute.getIntent().getBooleanExtra("mNotShowChargingScanGuide", substitute.mNotShowChargingScanGuide);
  }
}
