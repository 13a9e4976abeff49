/*
 * Callback that TimerRunnableHelper invokes once its time has run out.
 */
package org.calderel.teleri.executor.Timer;

public interface RefreshListener {
    void onTimerComplete(TimerRunnableHelper helper);
}
