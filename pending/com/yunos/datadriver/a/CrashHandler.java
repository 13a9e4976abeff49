/*
 * Acts as the process-wide uncaught exception handler and counts crashes whose stack traces pass
 * through plugin code. When a plugin's count reaches ten within the current day window, the plugin
 * is uninstalled. On each crash it gathers the PluginInfo of every running plugin known to
 * PluginManager and walks the throwable and its cause chain. At the first frame whose text
 * contains the plugin package prefix, it bumps one counter in the "dt_sdk_pref" preferences under
 * a plugin key. The crash is then passed to whatever handler was the default when this object was
 * built.
 */
package com.yunos.datadriver.a;

import android.content.Context;
import android.content.SharedPreferences;

import com.yunos.datadriver.b.PluginManager;
import com.yunos.datadriver.c.PluginInfo;
import com.yunos.datadriver.c.PluginInfoList;
import com.yunos.datadriver.helper.Constant;

import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class CrashHandler implements
        Thread.UncaughtExceptionHandler {

    /**
     * Created lazily without synchronization; the context from the first getInstance call is kept
     * and later contexts are ignored.
     */
    public static CrashHandler instance;

    public Context context;

    /**
     * Read in the constructor, which PluginManager.init runs before installing this object, so it
     * holds the previous default handler rather than this one.
     */
    public Thread.UncaughtExceptionHandler defaultHandler;

    public CrashHandler(Context context) {
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    public static CrashHandler getInstance(Context context) {
        if (instance == null) {
            instance = new CrashHandler(context);
        }
        return instance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        // Any exception raised while counting is swallowed, so the original crash still reaches
        // the previous handler below.
        try {

            Set<String> runningPlugins = PluginManager.getInstance().getRunningPlugins();
            PluginInfoList infoList = PluginManager.getInstance().getPluginInfoList();
            // Names with no entry in the registry are dropped here, so only known plugins can be
            // charged.
            List<PluginInfo> runningPluginInfos = new LinkedList<PluginInfo>();

            for (String pluginName : runningPlugins) {
                PluginInfo info = infoList.get(pluginName);
                if (info != null) {
                    runningPluginInfos.add(info);
                }
            }

            Throwable cause = ex;
            // The label lets one matching frame end the walk over the whole cause chain, so at
            // most one counter changes per crash.
            outter:
            while (cause != null) {
                StackTraceElement[] elements = cause.getStackTrace();
                // Runs once per throwable in the chain; inside the same day window it changes
                // nothing.
                resetCrashCounters(runningPluginInfos);

                for (StackTraceElement element : elements) {
                    String str = element.toString();
                    for (PluginInfo info : runningPluginInfos) {
                        // The test looks only at the frame text, not at the plugin, so on a match
                        // the first entry of runningPluginInfos is the one charged; that order
                        // follows the running set's HashSet iteration.
                        if (!str.contains("com.yunos.datadriverplugin")) {
                            continue;
                        }
                        SharedPreferences sp = context.getSharedPreferences("dt_sdk_pref", Context.MODE_PRIVATE);
                        int count = sp.getInt(info.getPluginKey(), 0);

                        SharedPreferences.Editor editor = sp.edit();
                        // Example: a stored count of 9 gives 9 + 1 = 10, so the plugin leaves the
                        // running set, its key is removed and it is uninstalled; a stored 3
                        // becomes 4.
                        if (count + 1 >= 10) {
                            PluginManager manager = PluginManager.getInstance();
                            manager.removeRunningPlugin(info.getPluginName());
                            editor.remove(info.getPluginKey());
                            manager.uninstallPlugin(info.getPluginName());
                        } else {
                            editor.putInt(info.getPluginKey(), count + 1);
                        }
                        // apply() updates the in-memory preferences at once and writes them to
                        // disk in the background.
                        editor.apply();

                        break outter;
                    }
                }
                cause = cause.getCause();
            }
        } catch (Exception e) {

        }

        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * If more than Constant.DAY ms have passed since the stored "sdk_crash_check" time, it clears
     * every key in the preference file, stores the current time and writes 0 for each given
     * plugin. A missing time reads as 0, so the first crash always triggers a reset.
     */
    private void resetCrashCounters(List<PluginInfo> infoList) {
        SharedPreferences sp = context.getSharedPreferences("dt_sdk_pref", Context.MODE_PRIVATE);
        long lastCheckTime = sp.getLong("sdk_crash_check", 0L);
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastCheckTime > Constant.DAY) {
            SharedPreferences.Editor editor = sp.edit();
            editor.clear();
            editor.putLong("sdk_crash_check", currentTime);
            for (PluginInfo info : infoList) {
                editor.putInt(info.getPluginKey(), 0);
            }
            editor.apply();
        }
    }
}
