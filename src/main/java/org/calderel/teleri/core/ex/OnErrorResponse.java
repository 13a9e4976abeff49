/*
 * Central RxJava error consumer that sorts a Throwable by its type. API errors go to a
 * HandlerBase, network failures go to an error-toast route, and anything else goes to the log. One
 * shared instance is used, so its handler and listener fields are state that every caller sees.
 */
package org.calderel.teleri.core.ex;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

import org.calderel.teleri.core.net.exception.ErrorResponseException;
import org.calderel.teleri.core.net.exception.ExceptionHandler;
import org.calderel.teleri.core.net.response.CommonError;
import org.calderel.teleri.core.route.Router;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.core.net.exception.handler.base.HandlerBase;
import org.calderel.teleri.core.route.RouteListener;

/**
 * name OnErrorResponse
 */
public class OnErrorResponse implements Consumer<Throwable> {

    /**
     * Passed to every handler call, and stays set on the shared instance until it is replaced.
     */
    public RouteListener listener = null;
    /**
     * When set, this handler is used for every API error instead of the per-code lookup in
     * ExceptionHandler.
     */
    public HandlerBase handler = null;

    private OnErrorResponse() {

    }



    public static OnErrorResponse getInstance() {
        return InstanceHolder.access$000();
    }

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class. JVM class
     * initialization guarantees that creation happens only once across threads.
     */
    private static class InstanceHolder {
        public static OnErrorResponse INSTANCE = new OnErrorResponse();

        public static OnErrorResponse access$000() {
            return INSTANCE;
        }
    }

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", OnErrorResponse.class);
    }

    @Override
    public void accept(Throwable throwable) throws ErrorResponseException {
        // 接口错误按错误码交给对应的处理；网络不通时提示；其余只记日志
        if (throwable instanceof com.cyderen.sdk.core.net.exception.ApiException) {
            CommonError error = new OnErrorResponse$1(this, (com.cyderen.sdk.core.net.exception.ApiException) throwable);
            // Uses the override handler if set, otherwise the one registered for this error code.
            // If neither exists, the error is dropped without being logged.
            HandlerBase h = handler != null ? handler : ExceptionHandler.getHandler(error.errorCode());
            if (h != null) h.handle(error, listener);
        } else if (throwable instanceof ErrorResponseException) {
            CommonError error = ((ErrorResponseException) throwable).getError();
            // An ErrorResponseException that carries no error is ignored.
            if (error != null) {
                HandlerBase h = handler != null ? handler : ExceptionHandler.getHandler(error.errorCode());
                if (h != null) h.handle(error, listener);
            }
        } else if (throwable instanceof java.net.UnknownHostException || throwable instanceof java.net.ConnectException
                || throwable instanceof java.net.SocketTimeoutException) {
            // Only these three exception types count as a lost connection. Any other IOException
            // falls through to the log branch.
            Router.route("zxq://main/errorToast", "网络中断啦，请重试");
        } else if (throwable != null) {
            // A null throwable matches none of the branches, so nothing happens for it.
            LogUtils.e("OnErrorResponse", android.util.Log.getStackTraceString(throwable));
        }
    }
}
