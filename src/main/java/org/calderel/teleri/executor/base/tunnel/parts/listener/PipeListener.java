/*
 * Receives a pipe's success or failure once its request completes.
 */
package org.calderel.teleri.executor.base.tunnel.parts.listener;

public interface PipeListener {
    void flow(boolean isOK);
}
