/*
 * Fills BCallActivity's url and title fields from the launching intent's string extras under the
 * same keys. BCallActivity triggers this through ARouter inject during onCreate; either field is
 * null when its extra is absent.
 */
package org.calderel.teleri.roadhelp;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BCallActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BCallActivity substitute = (BCallActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("url");
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
