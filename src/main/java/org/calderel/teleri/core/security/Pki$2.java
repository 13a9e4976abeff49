/*
 * Runs the handler with Pki.toError of the stored exception; unlike Pki$1, it leaves
 * Pki.pkiRunning and isInterupt untouched.
 */
package org.calderel.teleri.core.security;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Action;

import org.calderel.teleri.core.net.exception.handler.base.HandlerBase;

public class Pki$2 implements Action  {

    public final Pki this$0;
    public final HandlerBase val$handler;
    public final Exception val$e;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", Pki$2.class);
    }

    public Pki$2(Pki pki, HandlerBase handler, Exception e) {
        this$0 = pki;
        val$handler = handler;
        val$e = e;
    }

    /**
     * @throws Exception if the implementation wishes to throw or propagate a checked exception
     */
    @Override
    public void run() throws Exception {
        // A throwing handler propagates out of run, since nothing here catches it.
        val$handler.handle(Pki.toError(val$e), null);
    }
}
