/*
 * Acts as the plugin's lifecycle component. start reads the environment-specific base URL and the
 * required "myConfig" setting from the plugin configuration, then caches the SessionService in a
 * static field. It then looks up the H5 and TOP services and registers a MyServiceImpl built from
 * them as MyService. stop undoes that registration. The static session service is shared through
 * getSessionService, which returns null until start has passed its configuration check.
 */
package com.alibaba.sdk.android.myplugin.impl;

import android.util.Log;

import com.alibaba.sdk.android.Environment;
import com.alibaba.sdk.android.app.AppContext;
import com.alibaba.sdk.android.message.Message;
import com.alibaba.sdk.android.myplugin.MyService;
import com.alibaba.sdk.android.myplugin.message.MyPluginMessageConstants;
import com.alibaba.sdk.android.plugin.PluginContext;
import com.alibaba.sdk.android.plugin.PluginLifecycleAdapter;
import com.alibaba.sdk.android.plugin.PluginLifecycleException;
import com.alibaba.sdk.android.plugin.PluginSyncLifecycleAdapter;
import com.alibaba.sdk.android.registry.ServiceRegistration;
import com.alibaba.sdk.android.session.SessionService;
import com.alibaba.sdk.android.top.TopService;
import com.alibaba.sdk.android.trace.AliSDKLogger;
import com.alibaba.sdk.android.web.H5WebPageService;

import java.util.Collections;

/**
 * myplugin插件组件
 *
 * 在start方法中进行初始化，并注册MyService服务。
 * 
 * 在stop中注销已注册的服务。
 */
public class MyComponent implements PluginLifecycleAdapter, PluginSyncLifecycleAdapter {
	
	private static final String TAG = MyComponent.class.getSimpleName();
	
	/**
	 * Set only when start finishes registering; it stays null if start threw, so stop skips
	 * unregistering.
	 */
	private ServiceRegistration serviceRegistration = null;
	private static SessionService sessionService;
	
	public static SessionService getSessionService() {
		Log.d("car_test", "%%%%%%%%%%%%%%%% begin return %%%%%%%%%%%%%%%%%%" + sessionService);
		return sessionService;
	}
	
	/**
	 * The pluginContext instance provides a way to access the configurations from application or other service's configurations.
	 */
	@Override
	public void start(AppContext appContext, PluginContext pluginContext) throws PluginLifecycleException {
		Environment env = appContext.getEnvironment();
		// The config key is the environment name plus "_URL", so ONLINE looks up "ONLINE_URL". A
		// missing key leaves baseUrl null, and it is passed on to MyServiceImpl as is.
		String key = env.name()+"_URL";
		String baseUrl = pluginContext.getPluginConfigurations().getStringValue(key);
		Log.i(TAG,"The current value is "+baseUrl);
		// 验证配置文件是否正确配置
		String imei = pluginContext.getPluginConfigurations().getStringValue("myConfig");
		// A missing "myConfig" entry aborts start with a PluginLifecycleException before any
		// service is fetched or registered.
		if(imei == null){
			Message error = com.alibaba.sdk.android.message.Message.create(MyPluginMessageConstants.INVALID_BASE_URL_EXCEPTION);
			AliSDKLogger.log("myPlugin", error);
			throw new PluginLifecycleException(error);
		}
		AliSDKLogger.d("myPlugin", "%%%%%%%%%%%%%%%% begin init %%%%%%%%%%%%%%%%%%");
		// Stored statically so getSessionService can hand it to callers that have no reference to
		// this instance.
		sessionService = appContext.getService(SessionService.class);
		AliSDKLogger.d("myPlugin", "%%%%%%%%%%%%%%%% end init %%%%%%%%%%%%%%%%%%");

		
		
		// 获取h5webservice服务
		H5WebPageService h5Service = appContext.getService(H5WebPageService.class, null);
		
		// 获取topservice服务，用于访问OpenAPI
		TopService topService = appContext.getService(TopService.class, null);

		// 注册MyComponent的myService服务到AlibabaSDK中
		serviceRegistration = appContext.registerService(new Class[] { MyService.class },
															new MyServiceImpl(topService, h5Service, baseUrl),
															Collections.singletonMap("$isv_scope$", "true"));

	}

	/**
	 * 在stop中，可以进行资源的销毁。
	 */
	@Override
	public void stop(AppContext appContext, PluginContext pluginContext) {
		
		if (serviceRegistration != null) {
			serviceRegistration.unregister();
		}
		
	}

	/**
	 * Nothing is done in the synchronous start phase; all setup happens in start.
	 */
	@Override
	public void syncStart(AppContext appContext, PluginContext pluginContext) {

	}

}
