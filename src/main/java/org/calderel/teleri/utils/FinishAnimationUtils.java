/*
 * Activity exit transitions. RightToActivity sets no enter animation and a slide-out-to-right
 * exit, which applies when called right after finish or startActivity; the other two are native.
 */
package org.calderel.teleri.utils;

import android.app.Activity;

import com.j2c.enhance.SoLoad295726598;

public class FinishAnimationUtils {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", FinishAnimationUtils.class);
    }

    //右滑
    public static void RightToActivity(Activity activity) {
        // 关闭时向右滑出
        activity.overridePendingTransition(0, org.calderel.teleri.R.anim.slide_out_to_right);
    }

    //点击隐藏
    public static native void  hideToActivity(Activity activity);
    //右滑卡到Activity
    public static native void  CardToActivity(Activity activity);


}
