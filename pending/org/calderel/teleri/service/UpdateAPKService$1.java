package org.calderel.teleri.service;

import org.calderel.teleri.bean.GetLastApkVersionData;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.PackageUtil;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

/**
 * RxJava consumer for String values; it keeps the service in this$0 so the callback can reach it.
 */
public class UpdateAPKService$1 implements Consumer<String> {
  static {
    SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", UpdateAPKService$1.class);
  }

  public UpdateAPKService$1(UpdateAPKService service) {
	  this.this$0 = service;
  }

  @Override
  public void accept(String paramString) throws Exception {
    // A newer version than the installed one is offered in the update dialog.
    GetLastApkVersionData data = Json.from(paramString, GetLastApkVersionData.class);
    if (data != null && data.getVersion() != null && compare(data.getVersion(), PackageUtil.getVersionName()) > 0) {
      UpdateAPKService.access$000(this$0, data);
    }
  }

  /** Compares dotted versions number by number: "2.3.18" is newer than "2.3.17". */
  static int compare(String a, String b) {
    String[] x = a.split("\\."), y = (b == null ? "" : b).split("\\.");
    for (int i = 0; i < Math.max(x.length, y.length); i++) {
      int d = num(x, i) - num(y, i);
      if (d != 0) {
        return d;
      }
    }
    return 0;
  }

  private static int num(String[] parts, int i) {
    try {
      return i < parts.length ? Integer.parseInt(parts[i].replaceAll("[^0-9]", "")) : 0;
    } catch (NumberFormatException e) {
      return 0;
    }
  }
  public final UpdateAPKService this$0;
}
