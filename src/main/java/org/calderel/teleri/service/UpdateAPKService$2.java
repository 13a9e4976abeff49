/*
 * Error sink for the version check. It only prints the stack trace, so a failed check shows no UI
 * and the IntentService simply finishes.
 */
package org.calderel.teleri.service;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class UpdateAPKService$2 implements Consumer<Throwable> {
  static {
    SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", UpdateAPKService$2.class);
  }

  public UpdateAPKService$2(UpdateAPKService service) {
	  this.this$0 = service;
  }

  @Override
  public void accept(Throwable paramThrowable) throws Exception {
      // 检查失败不打扰用户，下次启动再查
      paramThrowable.printStackTrace();
  }
  public final UpdateAPKService this$0;
}
