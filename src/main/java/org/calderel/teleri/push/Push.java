/*
 * Static methods that forward push service binding, unregistration and configuration to the single
 * PushManager instance obtained through its Companion.
 */
package org.calderel.teleri.push;

import android.content.Context;

import org.calderel.teleri.push.helper.PushManager;

public class Push {
    //提供初始化的三个方法
    public static void onInit(Context context){
        PushManager.Companion.getInstance().bindService(context);
    }

    public static void onUninit(Context context){
        PushManager.Companion.getInstance().unregister(context);
    }

    public static void setConfig(){
        PushManager.Companion.getInstance().setConfig();
    }
}
