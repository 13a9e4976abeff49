package org.calderel.teleri.core.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务线程池。
 */
public class ThreadPoolManager implements ThreadPoolInter {
    private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();
    private final ExecutorService pool = Executors.newCachedThreadPool();

    public static ThreadPoolManager getInstance() {
        return INSTANCE;
    }

    @Override
    public int addTask(Runnable r) {
        pool.execute(r);
        return 0;
    }
}
