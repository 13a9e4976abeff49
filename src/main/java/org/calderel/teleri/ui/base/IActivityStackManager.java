/*
 * Declares a single operation, push, that takes the Activity to be tracked.
 */
package org.calderel.teleri.ui.base;

import android.app.Activity;

/**
 * 页面栈：压入页面，之后一起关闭
 */
public interface IActivityStackManager {
    void push(Activity a);
}
