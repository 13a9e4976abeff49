/*
 * Handles the version-check response. It parses the string with fastjson into
 * GetLastApkVersionData, broadcasts the result as action_new_version with extra "data", then calls
 * showDialog on the service through access$000. checkUpdateVersion calls it directly on the worker
 * thread.
 */
package org.calderel.teleri.service;

import org.calderel.teleri.bean.GetLastApkVersionData;
import com.alibaba.fastjson.JSON;
import android.content.Intent;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class UpdateAPKService$1 implements Consumer<String> {
  static {
    SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", UpdateAPKService$1.class);
  }

  public UpdateAPKService$1(UpdateAPKService service) {
	  this.this$0 = service;
  }

  @Override
  public void accept(String paramString) throws Exception {
      // 最新版本信息广播给关于页，是否弹升级提示由 showDialog 决定
      GetLastApkVersionData data = JSON.parseObject(paramString, GetLastApkVersionData.class);
      Intent intent = new Intent("action_new_version");
      intent.putExtra("data", data);
      this$0.sendBroadcast(intent);
      // The broadcast goes out before the version checks in showDialog, so listeners get the data
      // even when no dialog appears.
      UpdateAPKService.access$000(this$0, data);
  }
  public final UpdateAPKService this$0;
}
