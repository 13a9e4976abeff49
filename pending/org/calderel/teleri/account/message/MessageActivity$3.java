package org.calderel.teleri.account.message;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.executor.base.inter.IBaseInter;

/**
 * Callback bound to one MessageActivity; onResponse takes a result object and an exception.
 */
public class MessageActivity$3 extends IBaseInter {

    public final MessageActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MessageActivity$3.class);
    }

    public MessageActivity$3(MessageActivity messageActivity) {
        this.this$0 = messageActivity;
    }

    @Override
    public native void onResponse(Object obj, Exception exception);
}
