/*
 * A singleton that owns the plugin registry, the set of plugins loaded in this process, and a
 * cache of each plugin's entrance object. init must run first. It installs CrashHandler as the
 * default uncaught exception handler, creates an empty PluginInfoList, shares that list and the
 * context with PluginEnvironment, then has PluginLoader fill the list from storage and apply
 * pending updates. getEntranceObject gets a class loader from getPluginClassLoader, which loads,
 * extracts or reuses the plugin according to its status, and reflectively calls a static
 * getInstance. CrashHandler reads runningPlugins and may remove and uninstall entries.
 */
package com.yunos.datadriver.b;

import android.content.Context;
import android.util.Log;

import com.yunos.datadriver.a.CrashHandler;
import com.yunos.datadriver.c.LoadedPlugin;
import com.yunos.datadriver.c.PluginInfo;
import com.yunos.datadriver.c.PluginInfoList;
import com.yunos.datadriver.plugin.PluginEnvironment;
import com.yunos.datadriver.plugin.PluginLoader;
import com.yunos.datadriver.helper.LogDebug;
import com.yunos.datadriver.helper.LogRelease;
import com.yunos.datadriver.helper.ReflectUtil;

import dalvik.system.DexClassLoader;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PluginManager {

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built object.
     */
    public static volatile PluginManager instance;

    /**
     * Null until init runs, so lookups such as getPluginInfo throw NullPointerException before
     * then.
     */
    public PluginInfoList pluginInfoList;
    public PluginLoader installer;
    /**
     * Holds only plugins for which getPluginClassLoader built a loader in its switch;
     * getRunningPlugins returns this live set, not a copy.
     */
    public Set<String> runningPlugins = new HashSet<String>();
    public Context context;
    /**
     * Keyed by plugin name only; the entrance name is stored in the holder but plays no part in
     * the lookup.
     */
    public Map<String, EntranceHolder> entranceCache = new HashMap<String, EntranceHolder>();

    public String srcDir;

    public static PluginManager getInstance() {
        if (instance == null) {
            synchronized (PluginManager.class) {
                if (instance == null) {
                    instance = new PluginManager();
                }
            }
        }
        return instance;
    }

    public Set<String> getRunningPlugins() {
        return runningPlugins;
    }

    public PluginInfoList getPluginInfoList() {
        return pluginInfoList;
    }

    public boolean isRunningPlugin(String pluginName) {
        LogDebug.d("YunosPluginsManager", "isRunningPlugin result = " + runningPlugins.contains(pluginName));
        return runningPlugins.contains(pluginName);
    }

    public void removeRunningPlugin(String pluginName) {
        runningPlugins.remove(pluginName);
    }

    /**
     * Returns false only when the name is unknown; otherwise it delegates to the loader and
     * reports true whatever the uninstall did.
     */
    public boolean uninstallPlugin(String pluginName) {
        PluginInfo pluginInfo = getPluginInfo(pluginName);
        if (pluginInfo == null) {
            return false;
        }
        installer.uninstall(pluginInfo);
        return true;
    }

    /**
     * Returns a class loader for the named plugin, or null when the name is unknown or loading
     * fails. An environment already registered for the package is reused; otherwise the stored
     * status picks how to load. A plugin whose loader comes from the switch is recorded as
     * running.
     */
    public ClassLoader getPluginClassLoader(String pluginName) {
        PluginInfo pluginInfo = getPluginInfo(pluginName);
        LogDebug.d("YunosPluginsManager", "info = " + pluginInfo + ",pluginName = " + pluginName);
        if (pluginInfo == null) {
            return null;
        }

        DexClassLoader pluginClassLoader = null;

        // if exists, do not reload
        String packagename = pluginInfo.getPkgName();
        // Environments are looked up by package name, not plugin name; an early return here skips
        // addRunningPlugin.
        LoadedPlugin plugin = installer.getPluginEnv(packagename);
        if (plugin != null && plugin.classLoader != null) {
            return plugin.classLoader;
        }

        int pluginStatus = pluginInfo.getStatus();
        LogDebug.d("YunosPluginsManager", "getPluginClassLoader pkgName = " + packagename
                + ",pluginStatus = " + pluginStatus + "path = " + pluginInfo.getPath());
        switch (pluginStatus) {
            case PluginInfo.STATUS_NOT_INSTALL:
                // plugin isn't installed
                LogDebug.d("YunosPluginsManager", "getPluginClassLoader STATUS_NOT_INSTALL");
                // Not installed yet: preLoadApk yields a fresh PluginInfo, and its package name,
                // not the registry entry's, is used to find the environment after loadApk.
                PluginInfo pi = installer.preLoadApk(pluginName);
                if (pi == null) {
                    LogRelease.e("YunosPluginsManager", "preLoadApk " + pluginName + " failed");
                    break;
                }

                // The return value is ignored; success is judged by the environment lookup that
                // follows.
                installer.loadApk(pi);

                packagename = pi.getPkgName();
                plugin = installer.getPluginEnv(packagename);
                if (plugin == null) {
                    LogRelease.e("YunosPluginsManager", "doesn't find plugin package of " + packagename);
                    break;
                }
                pi.setUsed(true);
                pluginClassLoader = plugin.classLoader;
                break;

            case PluginInfo.STATUS_ASSETS:
                // installed and is assets
                LogDebug.d("YunosPluginsManager", "getPluginClassLoader STATUS_ASSETS");

                // Asset plugins are extracted first and only then loaded; this is the only branch
                // that saves the registry, which persists the "used" flag.
                if (installer.extractAssetApk(pluginInfo)) {
                    plugin = installer.loadApk(pluginInfo);
                    if (plugin == null) {
                        LogRelease.e("YunosPluginsManager", "getPluginClassLoader STATUS_ASSETS classLoader is null");
                    } else {
                        pluginClassLoader = plugin.classLoader;
                        pluginInfo.setUsed(true);
                        pluginInfoList.save(context);
                    }
                }
                break;
            case PluginInfo.STATUS_EXTRACTED:
                LogDebug.d("YunosPluginsManager", "getPluginClassLoader STATUS_EXTRACTED");
                // installed and extracted
                if (isRunningPlugin(pluginInfo.getPluginName())) {
                    // plugin is running
                    LogDebug.d("YunosPluginsManager", "getPluginClassLoader STATUS_EXTRACTED use runningPlugin");
                    plugin = installer.getPluginEnv(packagename);
                    pluginClassLoader = plugin.classLoader;
                } else {
                    installer.loadApk(pluginInfo);
                    plugin = installer.getPluginEnv(packagename);
                    if (plugin == null) {
                        LogRelease.e("YunosPluginsManager", "doesn't find plugin package of " + packagename);
                        break;
                    }
                    pluginClassLoader = plugin.classLoader;
                    pluginInfo.setUsed(true);
                }
                break;
            // An unknown status leaves the loader null, so the caller sees a failure.
            default:
                LogRelease.w("YunosPluginsManager", "getPluginClassLoader default");
                break;
        }

        // Only a loader produced by the switch marks the plugin as running.
        if (pluginClassLoader != null) {
            addRunningPlugin(pluginName);
        }

        return pluginClassLoader;
    }

    public PluginInfo getPluginInfo(String pluginName) {
        return pluginInfoList.get(pluginName);
    }

    /**
     * Saves the registry before clearing the running set; the entrance cache is left as it is.
     */
    public void clearRunningPlugins() {
        pluginInfoList.save(context);
        runningPlugins.clear();
    }

    public void init(Context context, String src) {
        // getInstance builds the handler, capturing the current default, before it is installed,
        // so crashes during the loading below are already counted.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance(context));
        this.context = context;
        this.srcDir = src;
        LogDebug.d("YunosPluginsManager", "mSrcDir = " + src);
        // A new list is created on every init and handed to PluginEnvironment, so both objects
        // work on the same registry.
        this.pluginInfoList = new PluginInfoList();
        PluginEnvironment.getInstance().setContext(this.context);
        PluginEnvironment.getInstance().setPluginInfoList(pluginInfoList);

        installer = PluginLoader.getInstance();
        installer.init(this.context);

        // The stored list is loaded before updates are applied, because updateAllIfNeeded works on
        // the entries it contains.
        installer.loadPluginList(pluginInfoList);
        installer.updateAllIfNeeded(pluginInfoList);
    }

    public void addRunningPlugin(String pluginName) {
        runningPlugins.add(pluginName);
    }

    /**
     * Returns the cached entrance object for the plugin if one exists. Otherwise it gets a class
     * loader, asking PluginEnvironment to prepare the plugin and retrying once if none is
     * available. It then calls the entrance class's static getInstance. If that yields null, it
     * prepares and retries once more. Returns null when no class loader can be had.
     */
    public Object getEntranceObject(String pluginName, String entranceName) {
        EntranceHolder oriItem = entranceCache.get(pluginName);
        Object entranceObj = null;
        if (oriItem != null && oriItem.entranceObject != null) {
            LogDebug.d("YunosPluginsManager", "getPluginEntranceObject oriItem not null return ");
            return oriItem.entranceObject;
        } else {
            LogDebug.d("YunosPluginsManager", "getPluginEntranceObject oriItem, entranceObject null");
            ClassLoader pluginClassLoader = getPluginClassLoader(pluginName);
            if (pluginClassLoader == null) {
                LogDebug.d("YunosPluginsManager", "getPluginEntranceObject pluginClassLoader null");
                PluginEnvironment.getInstance().preparePlugin(pluginInfoList, pluginName);
                pluginClassLoader = getPluginClassLoader(pluginName);
            }
            if (pluginClassLoader != null) {
                try {
                    // Calls the static no-argument getInstance of class entranceName through the
                    // plugin's loader; each reflection failure is logged and leaves entranceObj
                    // null.
                    entranceObj = ReflectUtil.invokeStatic(pluginClassLoader,
                            entranceName,
                            "getInstance",
                            null,
                            new Class[0]);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                    Log.e("YunosPluginsManager", "NoSuchMethodException" + e.getMessage());
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    Log.e("YunosPluginsManager", "IllegalAccessException" + e.getMessage());
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                    Log.e("YunosPluginsManager", "InvocationTargetException" + e.getMessage());
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    Log.e("YunosPluginsManager", "ClassNotFoundException" + e.getMessage());
                }

                // A null result, from an exception or from getInstance itself, triggers one more
                // prepare-and-load round; the second loader is not checked before use.
                if (entranceObj == null) {
                    PluginEnvironment.getInstance().preparePlugin(pluginInfoList, pluginName);
                    pluginClassLoader = getPluginClassLoader(pluginName);
                    try {
                        entranceObj = ReflectUtil.invokeStatic(pluginClassLoader,
                                entranceName,
                                "getInstance",
                                null,
                                new Class[0]);
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                        Log.e("YunosPluginsManager", "NoSuchMethodException" + e.getMessage());
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                        Log.e("YunosPluginsManager", "IllegalAccessException" + e.getMessage());
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                        Log.e("YunosPluginsManager", "InvocationTargetException" + e.getMessage());
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                        Log.e("YunosPluginsManager", "ClassNotFoundException" + e.getMessage());
                    }
                }
            } else {
                LogRelease.e("YunosPluginsManager", "getPluginEntranceObject pluginClassLoader is null");
                return null;
            }
        }

        // Null results are cached too, but the check at the top ignores a null entranceObject, so
        // the next call tries again.
        EntranceHolder item = new EntranceHolder();
        item.entranceName = entranceName;
        item.entranceObject = entranceObj;
        entranceCache.put(pluginName, item);

        return entranceObj;
    }

    private static class EntranceHolder {
        public Object entranceObject;
        public String entranceName;
    }

}
