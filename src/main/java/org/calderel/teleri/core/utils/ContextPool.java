package org.calderel.teleri.core.utils;

import android.content.Context;

import com.j2c.enhance.SoLoad295726598;

import java.util.ArrayList;
import java.util.List;

/**
 * 栈顶的Context池，它会返回栈顶的Context。
 *
 */
public class ContextPool {

    static {
        // Runs on class initialization, before init, push, pop or peek can be called.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ContextPool.class);
    }

    /**
     * Plain ArrayList: not synchronized, and public, so code outside push and pop can change it
     * too.
     */
    public static List<Context> stack = new ArrayList<>();

    /**
     * 初始化
     *
     * @param absApplication the abs application
     */
    public static void init(Context absApplication) {
        stack.clear();
        stack.add(absApplication.getApplicationContext() != null ? absApplication.getApplicationContext() : absApplication);
    }

    /**
     * 获取Application
     *
     * @return the application
     */
    public static Context getApplication() {
        return stack.isEmpty() ? null : stack.get(0);
    }

    /**
     * 压入Context
     *
     * @param context the context
     */
    public static void push(Context context) {
        if (context != null) stack.add(context);
    }

    /**
     * 弹出Context
     *
     * @param context the context
     */
    public static void pop(Context context) {
        // 底部的 Application 不弹出
        int i = stack.lastIndexOf(context);
        if (i > 0) stack.remove(i);
    }

    /**
     * 获取栈顶的Context
     *
     * @return the context
     */
    public static Context peek() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }


}
