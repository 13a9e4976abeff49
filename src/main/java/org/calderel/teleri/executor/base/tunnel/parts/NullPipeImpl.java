/*
 * Pipe that sends no request: it reports success straight away unless closed, in which case it
 * reports failure.
 */
package org.calderel.teleri.executor.base.tunnel.parts;

public class NullPipeImpl extends PipeImpl {
    @Override
    public void flow() {

        if (isInterrupt) {
            inter.result(null, null);
            return;
        }


        inter.onResponse("isOk", null);
        inter.result("isOk", null);
    }
}
