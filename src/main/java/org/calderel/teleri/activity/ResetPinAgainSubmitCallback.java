/*
 * Handles the answer to the new-PIN submit. Loading is hidden first on every path. Every failure,
 * whether transport, parse or server code, ends by clearing the boxes so the PIN must be typed
 * again.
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
 * 提交新 PIN 码的结果：成功则提示并关闭重置流程的界面，失败则提示错误并清空输入
 */
class ResetPinAgainSubmitCallback implements HttpPostTask.OnTaskFinishedListener {
    private final InputResetPinCodeAgainActivity activity;

    ResetPinAgainSubmitCallback(InputResetPinCodeAgainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskFinished(int errorCode, String result, long requestTime) {
        activity.hideLoading();
        if (errorCode != HttpPostTask.SUCCESS_REQUEST || result == null) {
            ToastUtil.show(activity, R.string.request_server_error);
            // Clearing here means a retry after a failed request starts from empty boxes.
            activity.clearPin();
            return;
        }
        ResponseBean bean = new ResponseParser(result).parse();
        if (bean == null) {
            ToastUtil.show(activity, R.string.request_server_error);
            activity.clearPin();
            return;
        }
        ErrorResponse error = bean == null ? null : bean.getErr_resp();
        if (error == null) {
            ToastUtil.show(activity, R.string.reset_pin_succeed);
            activity.finishAll();
        } else {
            // ErrorHandler gets the code with no toast of its own from this method, and then the
            // boxes are cleared.
            ErrorHandler.handle(error.getCode());
            activity.clearPin();
        }
    }
}
