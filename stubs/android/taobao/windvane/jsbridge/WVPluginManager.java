// Stand-in for WindVane hybrid SDK (not served by any registry): plugin classes registered by name.
package android.taobao.windvane.jsbridge;

import android.content.Context;
import android.taobao.windvane.webview.IWVWebView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WVPluginManager {
    private static final Map<String, Class<? extends WVApiPlugin>> PLUGINS = new ConcurrentHashMap<>();

    public static void registerPlugin(String name, Class<? extends WVApiPlugin> type) {
        PLUGINS.put(name, type);
    }

    public static void unregisterPlugin(String name) {
        PLUGINS.remove(name);
    }

    /** A new, initialised instance of the plugin registered as name, or null if none is. */
    public static WVApiPlugin createPlugin(String name, Context context, IWVWebView webView) {
        Class<? extends WVApiPlugin> type = PLUGINS.get(name);
        if (type == null) {
            return null;
        }
        try {
            WVApiPlugin plugin = type.getDeclaredConstructor().newInstance();
            plugin.initialize(context, webView);
            return plugin;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create plugin " + name, e);
        }
    }
}
