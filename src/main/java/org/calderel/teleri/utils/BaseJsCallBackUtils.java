/*
 * Bridges web-page error callbacks to the app's error pipeline. requestErrorHandlerH5 parses the
 * page's JSON message into the A or B response model through the two parser methods, fills in the
 * vin when it is blank, and hands the result to OnErrorResponse on the UI thread. The remaining
 * helpers are native.
 */
package org.calderel.teleri.utils;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.core.ex.OnErrorResponse;
import org.calderel.teleri.core.net.exception.ErrorResponseException;
import org.calderel.teleri.core.net.exception.handler.base.HandlerBase;
import org.calderel.teleri.core.net.response.ErrorResponseA;
import org.calderel.teleri.core.net.response.ErrorResponseB;
import org.calderel.teleri.core.net.response.ErrorResponseBase;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.ui.utils.UIUtils;

/**
 * Description :Js回调工具类
 */

public class BaseJsCallBackUtils {
    public static String TAG = "BaseJsCallBackUtils";

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BaseJsCallBackUtils.class);
    }

    // 获取OEM的token
    public static native String getOemToken(final String token);
    // 统一异常处理
    // type 为页面给的错误类别，msg 为接口的错误返回（B 模版在 err_resp，A 模版在 error_response），result 为 vin
    public static void requestErrorHandlerH5(int code, String msg, String result) {
        LogUtils.d(TAG, "requestErrorHandlerH5 type:" + code + " vin:" + result);
        ErrorResponseBase error;
        // The presence of the err_resp key selects the B parser, otherwise A is used; both parsers
        // reparse msg. For example, {"err_resp":{...}} goes to getErrorResponseB. Any parse
        // failure, including msg that is not JSON, is caught and treated as no error.
        try {
            error = new org.json.JSONObject(msg).has("err_resp") ? getErrorResponseB(msg) : getErrorResponseA(msg);
        } catch (Exception e) {
            error = null;
        }
        // Null means unparseable, empty or invalid content; the callback is then dropped with
        // nothing dispatched.
        if (error == null) {
            return;
        }
        // The page's vin only fills a blank one, so a vin already present in the response wins.
        if (android.text.TextUtils.isEmpty(error.getVin()) && result != null) {
            error.setVin(result);
        }
        final ErrorResponseException exception = new ErrorResponseException(error);
        // OnErrorResponse runs on the UI thread regardless of the thread the page callback arrived
        // on.
        UIUtils.runOnUiThread(() -> OnErrorResponse.getInstance().accept(exception));
    }
    // 自定义异常处理,不同的异常信息对应不同的处理方式,统一在这个类里面统一处理
    public static native HandlerBase tokenErrorHandlerFilter(ErrorResponseException exception);
    // 统一A返回异常JS回调
    public static native void requestAErrorHandlerH5(final String resultA);
    // 统一B返回异常JS回调
    public static native void requestBErrorHandlerH5(final ErrorResponseB errorTokenBean);
    // A返回接口异常回调数据解析
    public static ErrorResponseA getErrorResponseA(String result) throws Exception {
        org.json.JSONObject full = new org.json.JSONObject(result);
        // optString yields an empty string when error_response is absent, which produces null
        // below instead of a parse.
        String content = full.optString("error_response");
        ErrorResponseA error = android.text.TextUtils.isEmpty(content) ? null : Json.from(content, ErrorResponseA.class);
        // An object that parses but fails isValid is discarded, so callers see either null or a
        // valid response. A result that is not JSON throws to the caller.
        return error != null && error.isValid() ? error : null;
    }
    // 异常回调数据解析
    public static ErrorResponseB getErrorResponseB(String exception) throws Exception {
        // Follows the same contract as getErrorResponseA but reads err_resp into the B model.
        String content = new org.json.JSONObject(exception).optString("err_resp");
        ErrorResponseB error = android.text.TextUtils.isEmpty(content) ? null : Json.from(content, ErrorResponseB.class);
        return error != null && error.isValid() ? error : null;
    }
}
