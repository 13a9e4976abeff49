/*
 * Adds a per-tick callback, which TimerRunnableHelper invokes before its end check.
 */
package org.calderel.teleri.executor.Timer;

public  interface RunnableRefreshListener extends RefreshListener {
    void onRefresh(TimerRunnableHelper helper);
}
