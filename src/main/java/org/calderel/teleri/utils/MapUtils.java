/*
 * Static entry returning a list of AppInfoBean for a Context; the method that builds the list is
 * implemented natively.
 */
package org.calderel.teleri.utils;

import android.content.Context;

import com.j2c.enhance.SoLoad295726598;

import java.util.ArrayList;

import org.calderel.teleri.bean.AppInfoBean;

public class MapUtils {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MapUtils.class);
    }

    public static native ArrayList<AppInfoBean> getAllMapAppInfo(Context context);
}
