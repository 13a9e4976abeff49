/*
 * Gives plugin code a Context that answers with the plugin's Resources, assets and class loader
 * and delegates everything else to the host context. When resources or classLoader is null, the
 * matching getter falls back to the base context. Layout inflation goes through an inflater cloned
 * into this context, so views inflated by plugin code look up plugin resources and classes.
 */
package com.yunos.datadriver.plugin;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.view.LayoutInflater;

public class PluginContext extends ContextWrapper {
    
    public Resources resources;
    public ClassLoader classLoader;
    public LayoutInflater inflater = null;
    
    public PluginContext(Context base, Resources resources, ClassLoader classLoader) {
        super(base);
        this.resources = resources;
        this.classLoader = classLoader;
    }
    
    @Override
    public Context getApplicationContext() {
        return super.getApplicationContext();
    }
    
    @Override
    public AssetManager getAssets() {
        if (resources != null) {
            return resources.getAssets();
        }
        return super.getAssets();
    }
    
    @Override
    public ClassLoader getClassLoader() {
        if (classLoader != null) {
            return classLoader;
        }
        return super.getClassLoader();
    }
    
    @Override
    public String getPackageName() {
        return super.getPackageName();
    }
    
    @Override
    public Resources getResources() {
        if (resources != null) {
            return resources;
        }
        return super.getResources();
    }

    @Override
    public Object getSystemService(String name) {
        if (Context.LAYOUT_INFLATER_SERVICE.equals(name)) {
            if (inflater == null) {
                // Created once and cached. cloneInContext binds the inflater to this wrapper
                // instead of the base context, so it sees the overridden getters.
                inflater = LayoutInflater.from(getBaseContext()).cloneInContext(this);
            }
            return inflater;
        }
        return super.getSystemService(name);
    }
    
}
