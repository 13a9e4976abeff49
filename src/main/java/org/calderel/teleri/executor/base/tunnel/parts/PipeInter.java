/*
 * Request callback that turns a result into a success or failure signal for the bound pipe.
 */
package org.calderel.teleri.executor.base.tunnel.parts;

import org.calderel.teleri.executor.base.inter.IBaseInter;
import org.calderel.teleri.executor.base.tunnel.parts.listener.PipeListener;

public class PipeInter<T> extends IBaseInter<T>{
    public PipeListener listener;
    public void setPipeListener(PipeListener listener) {
        this.listener = listener;
    }
    @Override
    public void result(T object, Exception e) {
        if (listener == null) return;
        // Success needs both a non-null object and no exception: result("isOk", null) gives true,
        // while result(null, null) gives false.
        if (object != null && e == null) {
            listener.flow(true);
        } else {
            listener.flow(false);
        }
    }
}
