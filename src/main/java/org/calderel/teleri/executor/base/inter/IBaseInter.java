/*
 * Base implementation of BaseInter whose errorCheck sends every exception to comErrorDeal.
 * comErrorDeal shows a toast for network errors, passes platform error responses to the
 * OnErrorResponse singleton, and logs any other exception that has a message.
 * checkResErrorWithToast and checkResError both treat null data or a non-null exception as
 * failure, but only the first one reports the failure.
 */
package org.calderel.teleri.executor.base.inter;

import org.calderel.teleri.R;
import org.calderel.teleri.core.ex.OnErrorResponse;
import org.calderel.teleri.core.net.exception.ErrorResponseException;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.core.utils.NetUtil;
import org.calderel.teleri.ui.utils.AppUtils;

public class IBaseInter<T> implements BaseInter<T> {
    @Override
    public void onResponse(T data, Exception ex) {

    }

    @Override
    public void errorCheck(Exception ex) {
        comErrorDeal(ex);
    }



    /**
     * Example: non-null data with a non-null ex still returns false and reports ex. When data is
     * null and ex is null, comErrorDeal receives null, so nothing is shown or logged.
     */
    public final boolean checkResErrorWithToast(T data, Exception ex) {
        if (ex != null || data == null) {
            comErrorDeal(ex);
            return false;
        }
        return true;
    }

    /**
     * 请求-统一异常处理
     *
     * @param ex
     */
    public final void comErrorDeal(Exception ex) {
        // Null matches neither instanceof test and falls to the last branch, which also skips it,
        // so a null exception is ignored.
        if (ex instanceof NetUtil.NetErrorException) {//网络异常
            AppUtils.showToast(R.string.network_disconnected);
        } else if (ex instanceof ErrorResponseException) {//clound平台错误码
            OnErrorResponse.getInstance().accept(ex);
        } else {
            if (ex != null && ex.getMessage() != null)
                LogUtils.w(ex.getMessage());
        }
    }

    /**
     * Same test as checkResErrorWithToast, with no toast, dispatch or logging.
     */
    public final boolean checkResError(T data, Exception ex) {
        if (ex != null || data == null) {
            return false;
        }
        return true;
    }

}
