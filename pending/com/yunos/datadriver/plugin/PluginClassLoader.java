package com.yunos.datadriver.plugin;

import com.yunos.datadriver.helper.LogDebug;

import dalvik.system.DexClassLoader;

/**
 * A DexClassLoader that also stores the name of the plugin it loads. The name is only kept and
 * logged here; class loading itself is left entirely to DexClassLoader.
 */
public class PluginClassLoader extends DexClassLoader {

    public String pluginName;
    
    /**
     * Creates a {@code DexClassLoader} for a plugin APK and remembers the plugin's name.
     *
     * @param dexPath            the APK file containing classes and resources
     * @param optimizedDirectory directory where optimized dex files are written
     * @param librarySearchPath  directory containing the plugin's native libraries
     * @param parent             the parent class loader
     * @param pluginName         the name of the plugin
     */
    public PluginClassLoader(String dexPath, String optimizedDirectory, String librarySearchPath,
                             ClassLoader parent, String pluginName) {
        // Java requires the superclass constructor to run first, so the name is assigned only
        // after the loader exists.
        super(dexPath, optimizedDirectory, librarySearchPath, parent);
        
        this.pluginName = pluginName;
        LogDebug.d("PluginClassLoader", "dexPath = " + dexPath + "; optimizedDirectory = "
                + optimizedDirectory + "; librarySearchPath = " + librarySearchPath + "; pluginName = " + pluginName);
    }
    
}
