package org.calderel.teleri.http.response;

/**
 * 接口应答数据的公共基类
 */
public class BaseResponse {
}
