/*
 * Holds static YunOS auth settings: a portrait default orientation and an activity request code
 * that is allocated once, when the class loads.
 */
package com.alibaba.sdk.yunos.auth;

import android.content.pm.ActivityInfo;

import com.alibaba.sdk.android.util.CodeAllocator;

public class YunosAuthConfigs {
	public static int openYunOSAuthRequestCode = 0;
	public static int defaultScreenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
	
	static {
		openYunOSAuthRequestCode = CodeAllocator.allocateRequestCode(YunosAuthConstants.LOG_TAG);
	}
}
