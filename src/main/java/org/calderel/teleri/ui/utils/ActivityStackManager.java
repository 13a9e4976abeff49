/*
 * Collects pushed activities on a stack. finishAll finishes them newest first, stops at the first
 * null entry and leaves anything below it on the stack.
 */
package org.calderel.teleri.ui.utils;

import android.app.Activity;

import java.util.Stack;

import org.calderel.teleri.ui.base.IActivityStackManager;

/**
 * 关闭多个Activity的工具类
 */
public class ActivityStackManager implements IActivityStackManager {

    public final Stack<Activity> stack = new Stack<>();

    @Override
    public void push(Activity a) {
        stack.push(a);
    }

    public void finishAll(){
        while(!stack.empty()) {
            Activity a = stack.pop();
            if(a == null){ break; }
            a.finish();
        }
    }
}
