/*
 * Supplies an RxJava function that passes each incoming String to a static ScanLoginCarActivity
 * method and then returns that same String unchanged.
 */
package org.calderel.teleri.activity;

import io.reactivex.functions.Function;

public final class ScanLoginCarActivityLoginRequestFunction implements Function {
    public static final ScanLoginCarActivityLoginRequestFunction INSTANCE = new ScanLoginCarActivityLoginRequestFunction();

    private ScanLoginCarActivityLoginRequestFunction() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        String s = (String) obj;
        ScanLoginCarActivity._lambda$loginCarRequest$1(s);
        return s;
    }
}
