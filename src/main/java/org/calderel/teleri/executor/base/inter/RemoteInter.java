/*
 * Adds two hooks to IBaseInter, loopResponse and loopOutTime; both do nothing unless a subclass
 * overrides them.
 */
package org.calderel.teleri.executor.base.inter;

/**
 * Descriptions：远程请求通用接口
 */
public class RemoteInter<T> extends IBaseInter<T> {
    public void loopResponse( Object... args){

    }

    /**
     * 循环超时
     */
    public void loopOutTime(){

    }
}
