/*
 * Callback contract for a request whose result has type T. preResponse may turn the raw result
 * string into T, onResponse and result receive the data or an exception, errorCheck handles
 * failures, and getScheduler picks the thread the work runs on.
 */
package org.calderel.teleri.executor.base.inter;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public interface BaseInter<T> {
    /**
     * 前置处理数据为T
     */
    default T preResponse(String result) throws Exception{
        // Returns null by default, so an implementer that does not override it yields no parsed
        // data.
        return null;
    }

    /**
     * 处理response后的结果相应
     */
    void onResponse(T data, Exception ex);

    /**
     * 统一处理异常
     * @param ex
     */
    void errorCheck(Exception ex);

    /**
     * 无任何其他操作 只需处理开始 结束
     */
    default void result(T data, Exception ex){
        return;
    }

    /**
     * 指定执行线程
     */
    default Scheduler getScheduler() {
        // Each call to this default makes a new RxJava new-thread scheduler.
        return Schedulers.newThread();
    }

}
