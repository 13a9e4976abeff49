/*
 * Implements MyService on top of the H5 page and TOP services handed in by MyComponent. Both page
 * methods open baseUrl, and one of them adds a code query parameter. getTaobaoTime calls the
 * OpenAPI on a new thread and posts the outcome back to the activity's UI thread.
 */
package com.alibaba.sdk.android.myplugin.impl;

import android.app.Activity;
import android.net.Uri;

import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.callback.FailureCallback;
import com.alibaba.sdk.android.callback.ResultCallback;
import com.alibaba.sdk.android.message.Message;
import com.alibaba.sdk.android.model.Result;
import com.alibaba.sdk.android.myplugin.MyService;
import com.alibaba.sdk.android.top.TopService;
import com.alibaba.sdk.android.trace.AliSDKLogger;
import com.alibaba.sdk.android.web.H5WebPageService;

import java.util.HashMap;
import java.util.Map;

/**
 * MyService接口实现类。
 * 
 * AlibabaSDK调用的服务，服务实现提供的方法，由某个组件提供。
 */
public class MyServiceImpl implements MyService {

	TopService topService;
	private H5WebPageService h5WebService;
	private String baseUrl;

	public MyServiceImpl(TopService topService,H5WebPageService h5WebService, String baseUrl) {
		this.topService = topService;
		this.h5WebService = h5WebService;
		this.baseUrl = baseUrl;
	}

	@Override
	public void showMyTestPage(Activity activity, FailureCallback failureCallback) {
		h5WebService.showPage(activity,failureCallback, baseUrl);
	}

	/**
	 * 显示带有code参数的H5页面
	 */
	@Override
	public void showMyParameterTestPage(Activity activity, FailureCallback failureCallback, String code) {
		// Builds on baseUrl, keeping any query it already has, and appends code in encoded form,
		// so a code of "a b" is added as code=a%20b.
		String url = Uri.parse(baseUrl).buildUpon().appendQueryParameter("code", code).build().toString();
		h5WebService.showPage(activity, failureCallback, url);
	}

	@Override
	public void getTaobaoTime(Activity activity, ResultCallback<Result<String>> callback) {

		// 含有out io的操作必须在子线程中进行
		new Thread(new Runnable() {

			public void run() {
				Map<String, String> apiParams = new HashMap<String, String>(); // OpenApi参数

				apiParams.put("method", "taobao.time.get"); // 设置API名称
				try {
					// 调用OpenApi并返回调用结果对象
					final Result<String> result = topService.invoke(apiParams);
					activity.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							// Any code other than ResultCode.SUCCESS goes to onFailure with the
							// result's code and message; on success the whole Result object is
							// passed.
							if (result.code != ResultCode.SUCCESS.code) {
								callback.onFailure(result.code, result.message);
							} else {
								callback.onSuccess(result);
							}
						}
					});
					
				} catch (final Exception e) {
					// Exceptions from invoke are also reported on the UI thread, as message code
					// 10010 carrying the exception text, and are logged before onFailure runs.
					activity.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							final String errorMessageStr = e.getMessage();
							Message error = Message.create(10010, errorMessageStr);
							
							AliSDKLogger.log("myplugin", error);
							
							callback.onFailure(error.code, error.message);						
						}
					});
				}
			}
		}).start();
		
	}
}
