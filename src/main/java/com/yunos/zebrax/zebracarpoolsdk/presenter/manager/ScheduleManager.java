/*
 * Runs named background jobs on one shared scheduled pool of two core threads and keeps one future
 * per tag in mMonitorsMap. Each schedule method starts a job only when its tag has no entry or its
 * old future is done; otherwise the call is logged and ignored. cancel removes the tag and
 * interrupts its job, and isScheduled reports whether the tag's future is still pending or
 * running. All delays and periods are in milliseconds.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter.manager;

import com.yunos.zebrax.zebracarpoolsdk.utils.LogUtil;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * 定时任务管理
 */
public class ScheduleManager {
    public static final String TAG = "ScheduleManager";
    //1秒
    public static final long PER_SECOND = 1000L;
    //1分钟
    public static final long PER_MINUTE = PER_SECOND * 60;
    //1小时
    public static final long PER_HOUR = PER_MINUTE * 60;
    public static ConcurrentHashMap<String, ScheduledFuture> mMonitorsMap = new ConcurrentHashMap<>();
    /**
     * With two core threads, at most two jobs run at once, and every pool thread is named
     * "Monitor-Thread".
     */
    public static ScheduledExecutorService mExecutorService  = new ScheduledThreadPoolExecutor(2, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "Monitor-Thread");
        }
    });

    public static void scheduleAtFixedRate(String tag, Runnable runnable, long initialDelay, long period) {
        ScheduledFuture future = mMonitorsMap.get(tag);
        // A done future (a finished one-shot job, a cancelled job, or a periodic job that threw)
        // frees the tag for reuse, and its map entry is replaced.
        if (future == null || future.isDone()) {
            future = mExecutorService.scheduleAtFixedRate(runnable, initialDelay, period, TimeUnit.MILLISECONDS);
            mMonitorsMap.put(tag, future);
        } else {
            LogUtil.w(TAG, "Monitor " + tag + " has started.");
        }
    }

    public static void scheduleWithFixedDelay(String tag, Runnable runnable, long initialDelay, long delay) {
        ScheduledFuture future = mMonitorsMap.get(tag);
        if (future == null || future.isDone()) {
            future = mExecutorService.scheduleWithFixedDelay(runnable, initialDelay, delay, TimeUnit.MILLISECONDS);
            mMonitorsMap.put(tag, future);
        } else {
            LogUtil.w(TAG, "Monitor " + tag + " has started.");
        }
    }

    public static void schedule(String tag, Runnable runnable, long delay) {
        ScheduledFuture future = mMonitorsMap.get(tag);
        if (future == null || future.isDone()) {
            future = mExecutorService.schedule(runnable, delay, TimeUnit.MILLISECONDS);
            mMonitorsMap.put(tag, future);
        } else {
            LogUtil.w(TAG, "Monitor " + tag + " has started.");
        }
    }

    public static boolean cancel(String tag) {
        if (mMonitorsMap.containsKey(tag)) {
            // cancel(true) interrupts a running job and returns false if the future had already
            // completed. A tag with no entry returns true, as if it had been cancelled.
            return mMonitorsMap.remove(tag).cancel(true);
        } else {
            LogUtil.d(TAG, "Monitor " + tag + " has canceled.");
            return true;
        }
    }

    /**
     * 是否已经启动
     */
    public static boolean isScheduled(String tag) {
        if (mMonitorsMap.containsKey(tag)) {
            // Done futures stay in the map until the tag is rescheduled or cancelled, so the check
            // uses isDone instead of presence alone.
            return !mMonitorsMap.get(tag).isDone();
        } else {
            return false;
        }
    }
}
