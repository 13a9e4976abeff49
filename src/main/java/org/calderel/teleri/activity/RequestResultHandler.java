/*
 * Parses a raw server result and reports success. A null, unparsable or missing bean gives false
 * with no side effects, while an error part is passed to ErrorHandler before false is returned.
 */
package org.calderel.teleri.activity;

import org.calderel.teleri.bean.ResponseBean;
import org.calderel.teleri.util.ErrorHandler;
import org.calderel.teleri.util.ResponseParser;

/**
 * 旧版界面判断服务端结果：没有 err_resp 即成功；有则交给错误处理并返回 false
 */
public class RequestResultHandler {

    public static boolean isSuccess(String result) {
        if (result == null) return false;
        ResponseBean bean;
        try {
            bean = new ResponseParser(result).parse();
        } catch (Exception e) {
            return false;
        }
        if (bean == null) return false;
        if (bean.getErr_resp() == null) return true;
        ErrorHandler.handle(bean.getErr_resp().getCode());
        return false;
    }
}
