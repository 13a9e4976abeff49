/*
 * Plugs YunOS authorization into the SDK lifecycle. syncStart runs first: it decides whether a
 * login provider is wanted, fills YunosAuthContext with the app and plugin contexts and the user
 * tracker, and loads the provider synchronously. start then registers YunosAuthServiceImpl as
 * YunosAuthService, loads the provider again through its non-sync entry point, and stores the
 * SessionService in YunosAuthContext. stop unregisters the service.
 */
package com.alibaba.sdk.yunos.auth.impl;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.app.AppContext;
import com.alibaba.sdk.android.plugin.PluginContext;
import com.alibaba.sdk.android.plugin.PluginLifecycleAdapter;
import com.alibaba.sdk.android.plugin.PluginSyncLifecycleAdapter;
import com.alibaba.sdk.android.registry.ServiceRegistration;
import com.alibaba.sdk.android.session.SessionService;
import com.alibaba.sdk.android.ut.UserTrackerService;
import com.alibaba.sdk.yunos.auth.YunosAuthService;
import com.yunos.a.a.e;

import java.lang.reflect.Method;
import java.util.Collections;

public class YunOSAuthPlugin implements PluginLifecycleAdapter,
		PluginSyncLifecycleAdapter {

	private ServiceRegistration serviceRegistration = null;

	/**
	 * Set in syncStart. If start runs without syncStart before it, this stays false and no login
	 * provider is loaded.
	 */
	private boolean yunosLoginRequired = false;

	/**
	 * 检查系统是否支持，并且是否提供了登陆服务
	 */
	private boolean isLoginServiceAvaiable(Context androidContext) {
		boolean avaiable = false;
		// The login provider class is probed only when e.a accepts the context; a failed class
		// lookup leaves the result false.
		boolean isSupport = e.a(androidContext);
		if (isSupport) {
			try {
				Class.forName("com.alibaba.sdk.android.login.LoginServiceProvider");
				avaiable = true;
			} catch(Exception x) {
			}
		}
		return avaiable;
	}
	
	private void loadYunosAuthLoginProvider(boolean sync, AppContext appContext, PluginContext pluginContext) {
		if (yunosLoginRequired) {
			// 需要实现登录功能
			
			// 验证配置文件是否禁用了yunos登录
			boolean forbiden = pluginContext.getPluginConfigurations().getBooleanValue("disableYunosAuthLogin", false);
			
			if (forbiden) {
				return;
			}
			
			String className = "com.alibaba.sdk.yunos.auth.login.impl.YunosLoginServiceInitializer";
			try {
				Class<?> clzz = Class.forName(className);
				// Picks the sync or non-sync entry point by the flag. The method is static, so
				// invoke gets a null target. Any failure, including a missing class, is only
				// logged.
				String methodName = sync ? "syncLoadYunosLoginService" : "loadYunosLoginService";
				Method m = clzz.getMethod(methodName, AppContext.class, PluginContext.class);
				m.invoke(null, appContext, pluginContext);
			} catch (Exception e) {
				Log.i("yunos-authsdk", "as taobao login plugin is not available, it will not load the yunos auth login service provider, the error message is " + e.getMessage());
			}
		}
	}
	
	@Override
	public void start(AppContext appContext, PluginContext pluginContext) {
		
		serviceRegistration = appContext.registerService(
				new Class[] { YunosAuthService.class },
				new YunosAuthServiceImpl(),
				Collections.singletonMap("$isv_scope$", "true"));
		
		loadYunosAuthLoginProvider(false, appContext, pluginContext);
		YunosAuthContext.sessionService = appContext.getService(SessionService.class);
		if(YunosAuthContext.sessionService!=null){
			Log.d("yunos-auto", "YunosAuthContext.sessionService not null");
		}
	}

	@Override
	public void stop(AppContext appContext, PluginContext pluginContext) {
		if (serviceRegistration != null) {
			serviceRegistration.unregister();
		}
	}

	@Override
	public void syncStart(AppContext appContext, PluginContext pluginContext) {
		yunosLoginRequired = isLoginServiceAvaiable(appContext.getAndroidContext());
		YunosAuthContext.appContext = appContext;
		YunosAuthContext.pluginContext = pluginContext;
		YunosAuthContext.userTrackerService = appContext.getService(UserTrackerService.class);

		loadYunosAuthLoginProvider(true, appContext, pluginContext);
	}
}
