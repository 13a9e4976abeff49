/*
 * Shows a short toast centred on screen, using a custom layout whose tv_msg text view holds the
 * message. The resource-id overload resolves the string and passes it to the text overload. The
 * text overload does nothing for a null context or empty text.
 */
package com.cyderen.sdk.web.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.cyderen.sdk.web.R;

/**
 * 功能描述：消息轻提示
 */
public class ToastUtil {
  public static void show(Context context, int tip) {
    if (context == null) {
      return;
    }

    show(context, context.getString(tip));
  }

  public static void show(Context context, String tip) {
    if (null == context || TextUtils.isEmpty(tip)) {
      return;
    }
    Toast toast = new Toast(context);
    View layout = android.view.View.inflate(context,
            R.layout.bm_web_toast_custom, null);
    TextView tv = layout.findViewById(R.id.tv_msg);
    tv.setText(tip);
    toast.setDuration(Toast.LENGTH_SHORT);
    // If the inflated layout already has a parent, it is removed from the window before it becomes
    // the toast's view.
    if (layout.getParent() != null) {
      WindowManager wm = (WindowManager) context.getSystemService("window");
      if (wm != null) {
        wm.removeView(layout);
      }
    }
    toast.setView(layout);
    toast.setGravity(Gravity.CENTER, 0, 0);
    toast.show();
  }

}
