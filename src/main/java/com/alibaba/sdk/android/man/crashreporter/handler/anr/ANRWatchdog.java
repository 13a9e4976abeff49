package com.alibaba.sdk.android.man.crashreporter.handler.anr;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.sdk.android.man.crashreporter.MotuCrashReporter;

/**
 * 监控主线程是否响应的看门狗线程。
 */
public class ANRWatchdog extends Thread {

    /**
    * Handles an interruption of the watchdog thread.
    *
    * @see #setInterruptHandler(com.alibaba.sdk.android.man.crashreporter.handler.anr.ANRWatchdog.InterruptHandler)
    */
    public interface InterruptHandler {
        /**
        * The watchdog thread was interrupted.
        *
        * @param exception The InterruptedException that has been thrown.
        */
        void onInterrupted(InterruptedException exception);
    }

    /**
    * Receives the watchdog's reports.
    *
    * @see #setListener(ANRListener)
    */
    public interface ANRListener {

        /**
        * Called when the tick changed during a check round.
        *
        * @param message The number of seconds waited in this round.
        */
        void onAnrDetected(String message ,int times);

        /**
        * 停止ANR
        */
        void onAnrStopped(String message);
    }

    public InterruptHandler interruptHandler;
    public ANRListener listener;
    public static final int DEFAULT_TIMEOUT = 5000;

    public static final ANRListener NO_OP_LISTENER = new ANRListener() {
        @Override
        public void onAnrDetected(String message, int times) {
        }

        @Override
        public void onAnrStopped(String tag) {

        }
    };
    public static final InterruptHandler DEFAULT_INTERRUPT_HANDLER = new InterruptHandler() {
        @Override
        public void onInterrupted(InterruptedException exception) {
            Log.w("ANRWatchdog", "Interrupted: " + exception.getMessage());
        }
    };

    public final int timeoutMs;
    public final Handler mainHandler;

    public String tag;

    public boolean silent;

    public ANRWatchdog() {
        this(DEFAULT_TIMEOUT);
    }

    public ANRWatchdog(final int timeoutMs) {
        // These defaults mean listener and interruptHandler are never null unless a field is
        // assigned directly.
        this.listener = NO_OP_LISTENER;
        this.interruptHandler = DEFAULT_INTERRUPT_HANDLER;
        // The handler is bound to the main looper whichever thread builds the watchdog.
        this.mainHandler = new Handler(Looper.getMainLooper());

        this.tag = "";
        this.silent = false;
        this.timeoutMs = timeoutMs;
    }

    /**
     * Sets the listener for the watchdog's reports.
     * If null, a listener that does nothing is used.
     *
     * @param listener The new listener or null.
     * @return self
     */
    public ANRWatchdog setListener(final ANRListener listener) {
        if (listener == null) {
            this.listener = NO_OP_LISTENER;
        } else {
            this.listener = listener;
        }
        return this;
    }

    /**
     * Sets an interface for when the watchdog thread is interrupted. This should only occur
     * if you interrupt it yourself.
     *
     * @param interruptHandler The new interrupt handler or null.
     * @return self
     */
    public ANRWatchdog setInterruptHandler(final InterruptHandler interruptHandler) {
        if (interruptHandler == null) {
            this.interruptHandler = DEFAULT_INTERRUPT_HANDLER;
        } else {
            this.interruptHandler = interruptHandler;
        }
        return this;
    }

    /**
     * Sets the tag passed to the listener when the watchdog stops.
     *
     * @param tag the tag, or null for an empty one
     * @return self
     */
    public ANRWatchdog setTag(final String tag) {
        if (tag == null) {
            this.tag = "";
        } else {
            this.tag = tag;
        }
        return this;
    }
    /**
     * Unlike setTag, this leaves tag null, so onAnrStopped may receive null.
     */
    public ANRWatchdog clearTag(){
        this.tag = null;
        return this;
    }

    /**
     * Sets the silent flag.
     *
     * @param reportDebuggingErrors the new value
     */
    public void setSilent(boolean reportDebuggingErrors) {
        this.silent = reportDebuggingErrors;
    }

    /**
     * 主线程每次执行tickRunnable时递增（模10），看门狗据此判断主线程是否执行过投递的任务。
     */
    public volatile int tick = 0;

    public final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // The modulo keeps tick within 0 to 9. Only whether it changed matters, not its value.
            tick = (tick + 1) % 10;
        }
    };

    /**
     * 每轮向主线程投递tickRunnable，然后每秒检查一次tick，最多timeoutMs/1000次。
     * tick变化时通知listener，累计超过3次后休眠1分钟。
     * 一轮结束后tick仍未变化且CrashReporter状态为-1时，通知onAnrStopped并结束线程。
     */
    @Override
    public void run() {
        // The thread name is what identifies this watchdog in thread dumps and logs.
        setName("ANR-WatchDog");

        // Starts at 1, so the third round in which the main thread responds pushes it past 3.
        int doNothingCount=1;

        while (!isInterrupted()) {

            // The snapshot is taken before posting, so a tickRunnable that runs at once still
            // counts as a change.
            final int tickBeforePost = tick;

            mainHandler.post(tickRunnable);

            try {

                // With the default 5000 ms this gives five one-second checks. Below 1000 ms no
                // checks run, and the tick is compared straight away.
                int interval = timeoutMs/1000;
                for (int j = 1; j <= interval; j++) {
                    Thread.sleep(1000);
                    // tick已变化，主线程已执行投递的任务
                    if (this.tick != tickBeforePost) {
                        // This fires when the main thread has run the posted task, with j being
                        // the seconds waited in this round.
                        listener.onAnrDetected(String.valueOf(j),1);
                        doNothingCount++;
                        if(doNothingCount>3) {
                            // 超过3次后休眠1分钟
                            Thread.sleep(60000L);
                            doNothingCount=1;
                        }else{

                            // Sleeps out the rest of the round so each round lasts about
                            // timeoutMs. For example, j=2 and interval=5 sleeps 3000 ms.
                            Thread.sleep((interval - j) * 1000);
                        }
                        break;
                    }
                }
            } catch (InterruptedException e) {
                // Thread.sleep clears the interrupt flag when it throws, so this break, not the
                // loop condition, ends the thread.
                interruptHandler.onInterrupted(e);
                break;
            }

            // The thread ends only when the task went unrun for a whole round and the reporter
            // state is -1. Otherwise a new round posts another tick.
            if (this.tick == tickBeforePost && (MotuCrashReporter.getInstance().getCrashReporterState()==-1)){
                listener.onAnrStopped(tag);
                break;
            }
        }
    }
}
