/*
 * Holds what a loaded plugin package needs at run time: its dex class loader, resources and their
 * asset manager, package info and a context; PluginManager finds these by package name and hands
 * out the class loader.
 */
package com.yunos.datadriver.c;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;

import dalvik.system.DexClassLoader;

public class LoadedPlugin {

    public String packageName;
    public DexClassLoader classLoader;
    public AssetManager assets;
    public Resources resources;
    public Context context;
    public PackageInfo packageInfo;

    /**
     * The package name is read from packageInfo and the assets from resources, so neither may be
     * null.
     */
    public LoadedPlugin(DexClassLoader dexClassLoader, Resources resources,
                        PackageInfo packageInfo, Context che) {
        this.packageName = packageInfo.packageName;
        this.classLoader = dexClassLoader;
        this.assets = resources.getAssets();
        this.resources = resources;

        this.packageInfo = packageInfo;
        this.context = che;
    }
}
