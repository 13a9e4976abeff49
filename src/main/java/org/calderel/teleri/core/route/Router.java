package org.calderel.teleri.core.route;

import android.util.ArrayMap;

import com.j2c.enhance.SoLoad295726598;

import java.util.Map;

public class Router {

    static {
        // Runs on class initialization, before any native method below can be called.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", Router.class);
    }

    /**
     * Both maps are plain android.util.ArrayMap instances with no synchronization, public and
     * mutable by any caller.
     */
    public static Map<String, RouteListener> listeners = new ArrayMap<>();

    /**
     * Keyed by String; a second put with the same key replaces the earlier handler.
     */
    public static Map<String, RouteHandler> handlers = new ArrayMap<>();

    /**
     *            router://exampleRoute/home?params1=1&params2=2...
     *            scheme     sub      host
     *                         \       /
     *                           action
     * @param sub 路由请求方式 eg：router://home
     * @param data 路由请求携带的字段 eg:router://home?params1=1&params2=2...
     * @param listener 路由返回数据回调的listener
     * @return     The request
     */
    public static native RouteRequest buildRequest(String sub, String data, RouteListener listener);

    /**
     * 路由跳转请求
     * @param sub
     * @return 如果注册过此module和对应的sub返回true, 反之返回false
     */
    public static native boolean route(String sub);

    /**
     * 路由跳转请求
     * @param sub
     * @param data
     * @return 如果注册过此module和对应的sub返回true, 反之返回false
     */
    public static native boolean route(String sub, String data);

    /**
     * 路由跳转请求
     * @param sub
     * @param listener
     * @return 如果注册过此module和对应的sub返回true, 反之返回false
     */
    public static native boolean route(String sub, RouteListener listener);

    /**
     * 路由跳转请求
     * @param sub
     * @param data
     * @param listener
     * @return 如果注册过此module和对应的sub返回true, 反之返回false
     */
    public static native boolean route(String sub, String data, RouteListener listener);

    /**
     * 注册handler
     * @param handler
     */
    public static native void register(RouteHandler handler);


    public static native String pushListener(RouteListener listener);

    public static native void onResult(String uuid, String data);

    public static native RouteListener popListener(String uuid);

}
