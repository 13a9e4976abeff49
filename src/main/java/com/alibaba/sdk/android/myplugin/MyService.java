/*
 * Declares the service that a host activity calls to open H5 pages, with or without a code query
 * parameter, and to fetch the Taobao server time through OpenAPI. Results come back through
 * callbacks.
 */
package com.alibaba.sdk.android.myplugin;

import android.app.Activity;

import com.alibaba.sdk.android.callback.FailureCallback;
import com.alibaba.sdk.android.callback.ResultCallback;
import com.alibaba.sdk.android.model.Result;

public interface MyService {
	
	/**
	 * 显示带有code参数的H5页面。
	 */
	public void showMyParameterTestPage(Activity activity, FailureCallback failureCallback, String code);

	/**
	 * 测试OpenAPI，需要传入activity，能够返回获取的淘宝服务器时间。
	 * 
	 * @param activity 回调在该activity的UI线程中执行
	 * @param callback 成功时返回Result时间对象，失败时返回失败编号和message
	 */
	public void getTaobaoTime(Activity activity, ResultCallback<Result<String>> callback);

	/**
	 * 显示自定义的H5页面，用来集成测试。
	 */
	public void showMyTestPage(Activity activity, FailureCallback failureCallback);

}
