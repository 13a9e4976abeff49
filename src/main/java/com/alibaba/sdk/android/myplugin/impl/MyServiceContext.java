/*
 * Holds one static AppContext for the plugin's code to share.
 */
package com.alibaba.sdk.android.myplugin.impl;

import com.alibaba.sdk.android.app.AppContext;

/**
 * myplugin的执行上下文
 */
public class MyServiceContext {
	
	public static AppContext appContext;
}
