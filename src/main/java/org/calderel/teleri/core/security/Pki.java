/*
 * Intercepts certificate errors from HTTP responses and lets only one handling run happen at a
 * time. handlePkiException accepts only ServerException and ErrorResponseException, converts them
 * with toError and asks HandlerFilter for a handler; only a HandlerPki goes further. The
 * pkiRunning flag, set under lockObj, makes concurrent errors return true without posting another
 * run. Pki$1 clears the flag through releaseLock after the handler finishes.
 */
package org.calderel.teleri.core.security;

import com.cyderen.sdk.core.bmservice.IPki;
import com.cyderen.sdk.core.net.request.HttpRequest;
import com.j2c.enhance.SoLoad295726598;

public class Pki implements IPki {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", Pki.class);
    }

    /**
     * Monitor that guards both flags; releaseLock calls notifyAll on it.
     */
    public static Object lockObj = new Object();
    /**
     * Set to true whenever a run starts and to false on release.
     */
    public static volatile boolean isInterupt = true;
    public static volatile boolean pkiRunning = false;

    @Override
    public boolean handlePkiException(final HttpRequest request, final Exception e) {
        // 接口返回证书（PKI）错误时，在主线程交给 HandlerPki 处理，返回 true 表示已处理；
        // 证书重新申请同一时间只发起一次（登录失效由各请求自己的错误处理转到登录页，Pki$2 因此不再用到）
        if (!(e instanceof com.cyderen.sdk.core.net.exception.ServerException)
                && !(e instanceof org.calderel.teleri.core.net.exception.ErrorResponseException)) return false;
        org.calderel.teleri.core.net.exception.ErrorResponseException error =
                new org.calderel.teleri.core.net.exception.ErrorResponseException(toError(e));
        org.calderel.teleri.core.net.exception.handler.base.HandlerBase handler =
                org.calderel.teleri.core.net.exception.HandlerFilter.getHandler(error);
        if (!(handler instanceof org.calderel.teleri.core.net.exception.handler.HandlerPki)) return false;
        synchronized (lockObj) {
            // A run is already in flight, so this error is reported as handled and dropped.
            if (pkiRunning) return true;
            changePkiStatus(true);
        }
        // The flag set above is cleared only by Pki$1, after the handler returns or throws.
        org.calderel.teleri.core.utils.ThreadUtils.runOnMainThread(new Pki$1(this, handler, e));
        return true;
    }

    public static void changePkiStatus(boolean b) {
        synchronized (lockObj) {
            pkiRunning = b;
            if (b) isInterupt = true;
        }
    }

    public static void releaseLock() {
        synchronized (lockObj) {
            isInterupt = false;
            pkiRunning = false;
            lockObj.notifyAll();
        }
    }
    /** 接口错误转成处理器用的错误码与说明 */
    public static org.calderel.teleri.core.net.response.CommonError toError(Exception e) {
        if (e instanceof org.calderel.teleri.core.net.exception.ErrorResponseException) {
            return ((org.calderel.teleri.core.net.exception.ErrorResponseException) e).getError();
        }
        org.calderel.teleri.core.net.response.ErrorResponseBase error = new org.calderel.teleri.core.net.response.ErrorResponseBase();
        // ServerException supplies both code and message; any other exception gives only a message
        // and leaves the code unset.
        if (e instanceof com.cyderen.sdk.core.net.exception.ServerException) {
            error.setCode(((com.cyderen.sdk.core.net.exception.ServerException) e).code);
            error.setMsg(((com.cyderen.sdk.core.net.exception.ServerException) e).message);
        } else {
            error.setMsg(e.getMessage());
        }
        return error;
    }
}
