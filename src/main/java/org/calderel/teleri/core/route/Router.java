/*
 * Static registry that maps route strings to handlers and keeps one-shot result listeners under
 * random ids. route looks up the exact sub string in handlers. On a miss it takes the host from
 * sub, loads org.calderel.teleri.<host>.Module by reflection so that its register can add
 * handlers, and then looks up once more. Listeners stored by pushListener leave the map through
 * popListener, which onResult also uses.
 */
package org.calderel.teleri.core.route;

import android.util.ArrayMap;

import com.j2c.enhance.SoLoad295726598;

import java.util.Map;

public class Router {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", Router.class);
    }

    /**
     * Maps a listener id to its listener; each entry is removed when its id is popped.
     */
    public static Map<String, RouteListener> listeners = new ArrayMap<>();

    /**
     * Keys are the exact strings that handlers report from getUrl.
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
    public static RouteRequest buildRequest(String sub, String data, RouteListener listener) {
        return new RouteRequest(sub, data, listener);
    }

    /**
     * 路由跳转请求
     * @param sub
     * @return 如果注册过此module和对应的sub返回true, 反之返回false
     */
    public static boolean route(String sub) {
        return route(sub, "", null);
    }

    /**
     * 路由跳转请求
     * @param sub
     * @param data
     * @return 如果注册过此module和对应的sub返回true, 反之返回false
     */
    public static boolean route(String sub, String data) {
        return route(sub, data, null);
    }

    /**
     * 路由跳转请求
     * @param sub
     * @param listener
     * @return 如果注册过此module和对应的sub返回true, 反之返回false
     */
    public static boolean route(String sub, RouteListener listener) {
        return route(sub, "", listener);
    }

    /**
     * 路由跳转请求
     * @param sub
     * @param data
     * @param listener
     * @return 如果注册过此module和对应的sub返回true, 反之返回false
     */
    public static boolean route(String sub, String data, RouteListener listener) {
        // A null sub returns false before any lookup or module loading.
        if (sub == null) return false;
        RouteHandler handler = handlers.get(sub);
        if (handler == null) {
            // 模块按 host 懒加载：zxq://main/... -> org.calderel.teleri.main.Module
            String host = android.net.Uri.parse(sub).getHost();
            if (host != null) {
                try {
                    Object module = Class.forName("org.calderel.teleri." + host + ".Module").newInstance();
                    if (module instanceof ModuleBase) ((ModuleBase) module).register();
                } catch (Throwable e) {
                    android.util.Log.w("Router", "no module for " + sub, e);
                }
            }
            // Still null if the module registered a key other than this full sub string.
            handler = handlers.get(sub);
        }
        if (handler == null) return false;
        // The boolean from execute is ignored; true here means only that a handler was found.
        handler.execute(buildRequest(sub, data, listener));
        return true;
    }

    /**
     * 注册handler
     * @param handler
     */
    public static void register(RouteHandler handler) {
        // A later handler with the same URL replaces the earlier one.
        handlers.put(handler.getUrl(), handler);
    }


    /**
     * A null listener yields an empty id and nothing is stored.
     */
    public static String pushListener(RouteListener listener) {
        if (listener == null) return "";
        String uuid = java.util.UUID.randomUUID().toString();
        listeners.put(uuid, listener);
        return uuid;
    }

    public static void onResult(String uuid, String data) {
        RouteListener listener = popListener(uuid);
        // Unknown or already used ids do nothing, so each listener fires at most once.
        if (listener != null) listener.onResult(data);
    }

    public static RouteListener popListener(String uuid) {
        return uuid == null ? null : listeners.remove(uuid);
    }

}
