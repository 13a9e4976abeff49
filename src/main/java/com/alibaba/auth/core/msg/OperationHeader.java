/*
 * Header that each request and response message carries: version, operation, app id and server
 * data.
 */
package com.alibaba.auth.core.msg;

public class OperationHeader {
	public Version upv;
	public Operation op;
	public String appID;
	public String serverData;
}
