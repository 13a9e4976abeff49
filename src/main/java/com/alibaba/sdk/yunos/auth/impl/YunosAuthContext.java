/*
 * Static holders shared across the YunOS auth code. YunOSAuthPlugin.syncStart fills the app
 * context, plugin context and user tracker, and start fills the session service.
 */
package com.alibaba.sdk.yunos.auth.impl;

import com.alibaba.sdk.android.app.AppContext;
import com.alibaba.sdk.android.plugin.PluginContext;
import com.alibaba.sdk.android.session.SessionService;
import com.alibaba.sdk.android.ut.UserTrackerService;
import com.yunos.a.a.e;

public class YunosAuthContext {

	public static e loginSsoClient;
	public static AppContext appContext;
	public static PluginContext pluginContext;
	
	public static UserTrackerService userTrackerService;
	public static SessionService sessionService;
}
