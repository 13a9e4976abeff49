package org.calderel.teleri.core.net.response;

/**
 * 各平台 异常返回 基类
 */
public interface CommonError {
    /**
     * Toast返回的错误信息
     */
    String errorMsg();

    /**
     * @return 返回错误码
     */
    int errorCode();
}
