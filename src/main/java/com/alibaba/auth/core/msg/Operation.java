package com.alibaba.auth.core.msg;

/**
 * name() goes into the signed text, so renaming a constant changes signatures.
 */
public enum Operation {
	Reg, // 注册请求
	Auth, // 登录请求
	Dereg // 注销请求
}
