/*
 * Callback type extending ICallBack with one onError notification that takes no arguments.
 */
package org.calderel.teleri.executor.inter;

import org.calderel.teleri.core.base.ICallBack;

public interface ErrorCallBack extends ICallBack{
    void onError();
}
