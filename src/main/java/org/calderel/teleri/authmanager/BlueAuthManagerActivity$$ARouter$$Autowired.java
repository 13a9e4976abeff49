/*
 * Copies launch extras from the activity's Intent into its @Autowired fields. onCreate_aroundBody0
 * runs it through ARouter.getInstance().inject(activity) right after setContentView.
 */
package org.calderel.teleri.authmanager;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 *
 * 自动注入参数配置文件
 *
 */
public class BlueAuthManagerActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Looked up fresh on every inject call and stored on this object; the two extras read below
    // are plain String and int, so they do not go through it.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BlueAuthManagerActivity substitute = (BlueAuthManagerActivity)target;
    // getStringExtra yields null when the extra was not sent.
    substitute.click_type = substitute.getIntent().getStringExtra("click_type");
    // The field's current value is the default, so an absent extra leaves bluetooth_action_type
    // unchanged, which is 0 for a fresh activity.
    substitute.bluetooth_action_type = substitute.getIntent().getIntExtra("bluetooth_action_type", substitute.bluetooth_action_type);
  }
}
