/*
 * Resolves the context, resources and package info for a plugin. Each helper asks the PluginLoader
 * singleton for the LoadedPlugin registered under a package name, returns that plugin's field, and
 * falls back to the host context's value when no plugin is loaded.
 */
package com.yunos.datadriver;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.yunos.datadriver.c.LoadedPlugin;
import com.yunos.datadriver.c.PluginInfo;
import com.yunos.datadriver.helper.LogDebug;
import com.yunos.datadriver.plugin.PluginLoader;

public class YunosPlugin {
    public static final String TAG = "YunosPlugin";

    public static Context getPluginContext(Context context, PluginInfo pluginInfo) {
        // Delegates using the package name taken from the PluginInfo.
        return YunosPlugin.getPluginContext(context, pluginInfo.getPkgName());
    }

    public static Context getPluginContext(Context context, String pkgName) {
        LoadedPlugin pluginEnv = PluginLoader.getInstance().getPluginEnv(pkgName);
        if ( pluginEnv != null) {
            return pluginEnv.context;
        } else {
            return context;
        }
    }

    public static Resources getPluginResources(Context context, String pkgName) {
        LoadedPlugin pluginEnv = PluginLoader.getInstance().getPluginEnv(pkgName);

        if (pluginEnv != null) {
            return pluginEnv.resources;
        } else {
            return context.getResources();
        }

    }

    public static PackageInfo getPluginPackageInfo(Context context,String pkgName) {
        LoadedPlugin pluginEnv = PluginLoader.getInstance().getPluginEnv(pkgName);
        PackageInfo packageInfo = null;
        if( pluginEnv != null) {
            packageInfo =  pluginEnv.packageInfo;
        } else {
            try {
                // The fallback queries the host's own package name, not pkgName, and the result
                // stays null if that lookup throws NameNotFoundException.
                packageInfo =   context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch(PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                LogDebug.e(TAG, "getPluginPackageInfo", e);
            }
        }
        return packageInfo;
    }


}
