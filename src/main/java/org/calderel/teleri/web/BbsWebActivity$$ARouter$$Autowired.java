/*
 * Fills BbsWebActivity's routed fields: inject looks up ARouter's SerializationService, casts the
 * target to BbsWebActivity and copies the intent's "title" and "url" string extras into title and
 * detailUrl.
 */
package org.calderel.teleri.web;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BbsWebActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // A target of any other type fails here with ClassCastException.
    BbsWebActivity substitute = (BbsWebActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.detailUrl = substitute.getIntent().getStringExtra("url");
  }
}
