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
    public static native void init(Context absApplication);

    /**
     * 获取Application
     *
     * @return the application
     */
    public static native Context getApplication();

    /**
     * 压入Context
     *
     * @param context the context
     */
    public static native void push(Context context);

    /**
     * 弹出Context
     *
     * @param context the context
     */
    public static native void pop(Context context);

    /**
     * 获取栈顶的Context
     *
     * @return the context
     */
    public static native Context peek();


}
