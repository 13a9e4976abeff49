/*
 * Turns any request failure into one runtime exception that holds a numeric code and a message for
 * the user. handleException maps by type. An existing ApiException passes through, and server and
 * response errors keep their own code and message. HTTP, parse, timeout, connection and SSL
 * failures get a local code from the constants and a fixed Chinese message, and anything else
 * becomes UNKNOWN.
 */
package com.cyderen.sdk.core.net.exception;

import com.cyderen.sdk.core.annotation.NotProguard;
import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

/**
 * 统一的接口异常：code 为服务端错误码或本地错误码，displayMessage 为给用户看的中文提示
 */
@NotProguard
public class ApiException extends RuntimeException {
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int HTTP_ERROR = 1003;
    public static final int SSL_ERROR = 1005;
    public static final int TIMEOUT_ERROR = 1006;

    private int code;
    private String displayMessage;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
        this.displayMessage = message;
    }

    /**
     * The throwable's own message is only a starting value; handleException replaces it through
     * withMessage.
     */
    public ApiException(Throwable throwable, int code) {
        super(throwable.getMessage(), throwable);
        this.code = code;
        this.displayMessage = throwable.getMessage();
    }

    /** 包装任意异常，码与提示按 handleException 的规则取 */
    public ApiException(Throwable throwable) {
        super(throwable.getMessage(), throwable);
        // If the throwable is already an ApiException, mapped is that same object, so its code and
        // message are copied.
        ApiException mapped = handleException(throwable);
        this.code = mapped.code;
        this.displayMessage = mapped.displayMessage;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getErrorCode() {
        return code;
    }

    /** 给用户看的错误提示：msg 为空时用 displayMessage，再空时给出带错误码的提示 */
    public String getErrorMsg(String msg) {
        if (msg != null && !msg.isEmpty()) {
            return msg;
        }
        // For example, an empty msg, a null displayMessage and code 1003 give "请求失败（1003）".
        return displayMessage != null && !displayMessage.isEmpty() ? displayMessage : "请求失败（" + code + "）";
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }

    @Override
    public String getMessage() {
        // Falls back to the wrapped message only when displayMessage is null, so an empty
        // displayMessage is returned as is.
        return displayMessage != null ? displayMessage : super.getMessage();
    }

    /**
     * 把网络、HTTP、解析及服务端错误统一转换为 ApiException
     */
    public static ApiException handleException(Throwable e) {
        // It is returned unchanged rather than wrapped, so handling it again keeps its code and
        // message.
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof ServerException) {
            ServerException se = (ServerException) e;
            return new ApiException(e, se.code).withMessage(se.message);
        }
        // An ErrorResponseException whose getError() is null skips this branch and goes on to the
        // checks below.
        if (e instanceof org.calderel.teleri.core.net.exception.ErrorResponseException
                && ((org.calderel.teleri.core.net.exception.ErrorResponseException) e).getError() != null) {
            // 应用请求的接口错误（见 org.calderel.teleri.secure.net.HttpExecutorA/B）
            org.calderel.teleri.core.net.response.CommonError error = ((org.calderel.teleri.core.net.exception.ErrorResponseException) e).getError();
            return new ApiException(e, error.errorCode()).withMessage(error.errorMsg());
        }
        if (e instanceof HttpException) {
            int httpCode = ((HttpException) e).code();
            String msg;
            switch (httpCode) {
                case 401:
                    msg = "登录已失效，请重新登录";
                    break;
                case 403:
                    msg = "请求被拒绝";
                    break;
                case 404:
                    msg = "请求的资源不存在";
                    break;
                case 408:
                case 504:
                    msg = "服务器响应超时，请稍后再试";
                    break;
                case 500:
                case 502:
                case 503:
                    msg = "服务器异常，请稍后再试";
                    break;
                // Other statuses keep the number only in the text: 418 gives code HTTP_ERROR and
                // "网络错误（418）".
                default:
                    msg = "网络错误（" + httpCode + "）";
            }
            return new ApiException(e, HTTP_ERROR).withMessage(msg);
        }
        if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            return new ApiException(e, PARSE_ERROR).withMessage("数据解析错误");
        }
        // SocketTimeoutException is a subclass of InterruptedIOException, so any
        // InterruptedIOException is reported as a timeout.
        if (e instanceof SocketTimeoutException || e instanceof InterruptedIOException) {
            return new ApiException(e, TIMEOUT_ERROR).withMessage("网络连接超时，请稍后再试");
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ApiException(e, NETWORK_ERROR).withMessage("网络异常，请稍后再试");
        }
        if (e instanceof SSLException) {
            return new ApiException(e, SSL_ERROR).withMessage("证书验证失败");
        }
        // Reached by any throwable not matched above, with code UNKNOWN (1000).
        return new ApiException(e, UNKNOWN).withMessage("未知错误");
    }

    /**
     * Sets the message and returns this same instance, so handleException can create and label an
     * exception in one expression.
     */
    private ApiException withMessage(String message) {
        this.displayMessage = message;
        return this;
    }
}
