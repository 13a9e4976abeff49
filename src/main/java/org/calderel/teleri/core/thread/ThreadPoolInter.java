package org.calderel.teleri.core.thread;

/**
 * Single method, so a lambda can implement it; the meaning of the int result is left to the
 * implementation.
 */
public interface ThreadPoolInter {

    /**
     * Add task int.
     *
     * @param r the r
     * @return the int
     */
    public int addTask(Runnable r);

}
