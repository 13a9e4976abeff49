/*
 * Callback told when a pipe has finished, and whether it succeeded.
 */
package org.calderel.teleri.executor.base.tunnel.parts.listener;

public interface OnFlowListener {
    void onFlowResult(boolean isOK);
}
