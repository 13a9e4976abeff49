/*
 * Counts allTime down in steps of frequence on the main looper. timerStart posts the runnable
 * after one frequence delay. Each tick subtracts frequence and calls onRefresh if the listener is
 * a RunnableRefreshListener. It then reposts itself, or, once allTime is zero or less, calls
 * timerDetroy and onTimerComplete. For example, frequence 1000 and allTime 2500 give ticks leaving
 * 1500, 500 and -500, so completion comes on the third tick, about 3000 ms after start.
 */
package org.calderel.teleri.executor.Timer;

import android.os.Handler;
import android.os.Looper;

/**
 * Ticks every frequence milliseconds on the main thread until allTime has run out.
 */
public class TimerRunnableHelper<T extends RefreshListener> {
    public Handler handler = new Handler(Looper.getMainLooper());
    public T runnableRefreshListener;
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            timerRefresh();
            if (null != runnableRefreshListener && runnableRefreshListener instanceof RunnableRefreshListener) {
                ((RunnableRefreshListener) runnableRefreshListener).onRefresh(TimerRunnableHelper.this);
            }
            // Checked after onRefresh, so the listener also sees the final tick where allTime has
            // reached zero or below.
            if (isInterrupt()) {
                timerDetroy();
                if (runnableRefreshListener != null) {
                    runnableRefreshListener.onTimerComplete(TimerRunnableHelper.this);
                }
            } else {
                handler.postDelayed(this, frequence);
            }
        }
    };
    /**
     * Must be positive for the countdown to end; with zero or less, allTime never drops and ticks
     * keep reposting.
     */
    public int frequence;//millseconds
    public double allTime;

    public TimerRunnableHelper() {
    }

    /**
     * @param frequence
     * @param allTime   millseconds
     */
    public TimerRunnableHelper(int frequence, double allTime, T listener) {
        setFrequence(frequence);
        setAllTime(allTime);
        setRunnableRefreshListener(listener);
    }


    public void setRunnableRefreshListener(T runnableRefreshListener) {
        this.runnableRefreshListener = runnableRefreshListener;
    }

    /**
     * @param frequence millseconds
     */
    public void setFrequence(int frequence) {
        this.frequence = frequence;
    }

    /**
     * @param allTime millseconds
     */
    public void setAllTime(double allTime) {
        this.allTime = allTime;
    }

    public final boolean isInterrupt() {
        if (allTime <= 0) {
            return true;
        }
        return false;
    }

    public final void timerRefresh() {
        allTime -= frequence;
    }

    public void timerStart() {
        if (runnable == null) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    timerRefresh();
                    if (null != runnableRefreshListener && runnableRefreshListener instanceof RunnableRefreshListener) {
                        ((RunnableRefreshListener) runnableRefreshListener).onRefresh(TimerRunnableHelper.this);
                    }
                    if (isInterrupt()) {
                        timerDetroy();
                        if (runnableRefreshListener != null) {
                            runnableRefreshListener.onTimerComplete(TimerRunnableHelper.this);
                        }
                    } else {
                        handler.postDelayed(this, frequence);
                    }
                }
            };
        }
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.postDelayed(runnable, frequence);
    }

    public void timerDetroy() {
        // Zeroing allTime makes isRunning return false, even when there is no handler left to
        // clear.
        allTime = 0;
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        } else {
            return;
        }
        // Dropped so the next timerStart builds a fresh main-looper Handler, which lets
        // onTimerComplete start the timer again.
        handler = null;
    }

    public boolean isRunning() {
        if (allTime > 0) {
            return true;
        }
        return false;
    }


}
