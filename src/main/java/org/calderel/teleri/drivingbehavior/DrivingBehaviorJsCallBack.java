/*
 * Subclass of BaseJsCallBack that adds no behavior beyond its registration name.
 */
package org.calderel.teleri.drivingbehavior;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import org.calderel.teleri.web.js.BaseJsCallBack;

public class DrivingBehaviorJsCallBack extends BaseJsCallBack {

    /**
     * Name under which DrivingBehaviorWebActivity exposes this object to page scripts.
     */
    public static String JS_CALLBACK_NAME = "drivingbehavior";

    public DrivingBehaviorJsCallBack(Activity activity, WebView webView, View shareView) {
        super(activity, webView, shareView);
    }

}
