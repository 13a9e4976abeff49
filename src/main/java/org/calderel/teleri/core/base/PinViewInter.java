/*
 * Extends ICallBack with error and loading notifications, so one implementer handles content,
 * error and loading states.
 */
package org.calderel.teleri.core.base;

public interface PinViewInter extends ICallBack {

    void onError();

    void onLoading();
}
