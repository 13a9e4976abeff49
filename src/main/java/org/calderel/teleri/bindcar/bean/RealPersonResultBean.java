/*
 * Personal real-name result with an int code, a msg and a nested resultObj that holds only an int
 * status. An unset code reads 0, which is the value the comment gives for success.
 */
package org.calderel.teleri.bindcar.bean;

import org.calderel.teleri.core.annotation.NotProguard;

/**
 * 
 * * 个人实名认证返回的实体
 * 
 */
@NotProguard
public class RealPersonResultBean {
	//代表服务调用返回的状态，最好提示用户该状态对应的信息，这样用户或者我们测试的时候可以很方面定位错误。
	// -1为错误信息，例如参数不正确；-3为业务错误，例如实名验证不通过等；0为正确。
	public int code;
	public ResultObj resultObj;
	//代表注册是否成功
	public String msg;

	public static class ResultObj {
		//认证状态
		public int status;
	}
}
