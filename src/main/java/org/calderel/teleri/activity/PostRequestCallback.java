/*
 * Turns the send-code response into a toast or error handling. A failed request or an unparsable
 * body shows the server-error toast, and a body with no error part shows the sent message.
 */
package org.calderel.teleri.activity;

import org.calderel.teleri.R;
import org.calderel.teleri.bean.ErrorResponse;
import org.calderel.teleri.bean.ResponseBean;
import org.calderel.teleri.net.HttpPostTask;
import org.calderel.teleri.util.ErrorHandler;
import org.calderel.teleri.util.ResponseParser;
import org.calderel.teleri.util.ToastUtil;

/**
 * 向新手机号发验证码的结果：成功提示已发送，失败交给错误处理
 */
class PostRequestCallback implements HttpPostTask.OnTaskFinishedListener {
    private final ModifyPhoneNumberActivity activity;

    PostRequestCallback(ModifyPhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskFinished(int errorCode, String result, long requestTime) {
        if (errorCode != HttpPostTask.SUCCESS_REQUEST || result == null) {
            ToastUtil.show(activity, R.string.request_server_error);
            return;
        }
        ResponseBean bean = new ResponseParser(result).parse();
        // The error is read only when a bean exists, so the null-bean branch below cannot throw.
        ErrorResponse error = bean == null ? null : bean.getErr_resp();
        if (bean == null) {
            ToastUtil.show(activity, R.string.request_server_error);
        } else if (error == null) {
            ToastUtil.show(activity, R.string.verifycode_send_success);
        } else if (!ToastUtil.isHandledCode(error.getCode())) {
            ErrorHandler.handle(error.getCode());
        }
    }
}
