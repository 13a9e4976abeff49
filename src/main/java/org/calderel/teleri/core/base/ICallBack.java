/*
 * Callback with a single method that receives response content as a string.
 */
package org.calderel.teleri.core.base;

public interface ICallBack {

    void directResponse(String content);
}
