/*
 * Main-thread action queued by Pki.handlePkiException. It passes the converted error to the
 * certificate handler and then releases Pki's single-run lock, so a later certificate error can
 * start the flow again.
 */
package org.calderel.teleri.core.security;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Action;

import org.calderel.teleri.core.net.exception.handler.base.HandlerBase;

public class Pki$1 implements Action {

    public final Pki this$0;
    public final HandlerBase val$handler;
    public final Exception val$e;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", Pki$1.class);
    }

    public Pki$1(Pki pki, HandlerBase handler, Exception e) {
        this$0 = pki;
        val$handler = handler;
        val$e = e;
    }

    /**
     * @throws Exception if the implementation wishes to throw or propagate a checked exception
     */
    @Override
    public void run() throws Exception {
        // 打开证书重新申请的流程，之后的证书错误可再次发起
        try {
            val$handler.handle(Pki.toError(val$e), null);
        } finally {
            // Kept in finally so that a throwing handler still clears pkiRunning and wakes any
            // waiters.
            Pki.releaseLock();
        }
    }
}
