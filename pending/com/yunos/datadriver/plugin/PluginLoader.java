/*
 * Installs plugin APKs into app-private storage and loads them at runtime, keeping the installed
 * set in a PluginInfoList held by PluginManager. init must run first, because the methods read the
 * static appContext it sets. Installation goes through preLoadApk in this order: parse and verify
 * the archive, reject a version older than the installed or pending one, copy the APK, and extract
 * native libraries. It then updates at once, records a pending update, or adds a new entry, and
 * saves the list. For a plugin that PluginManager reports as running, updates and removals are
 * recorded on its list entry and applied later by updateAllIfNeeded. loadApk builds a class
 * loader, Resources and a PluginContext for an installed APK and caches the result by package
 * name.
 */
package com.yunos.datadriver.plugin;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.util.Log;

import com.yunos.datadriver.helper.FileUtils2;
import com.yunos.datadriver.helper.LogDebug;
import com.yunos.datadriver.helper.LogRelease;
import com.yunos.datadriver.helper.ResultCodes;
import com.yunos.datadriver.helper.SignatureVerifier;
import com.yunos.datadriver.b.PluginManager;
import com.yunos.datadriver.c.LoadedPlugin;
import com.yunos.datadriver.c.PluginInfo;
import com.yunos.datadriver.c.PluginInfoList;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;

public class PluginLoader {
    
    /**
     * Eagerly created shared instance, returned by getInstance.
     */
    public static final PluginLoader instance = new PluginLoader();
    
    /**
     * Keyed by packageInfo.packageName, not by plugin name. preparePluginEnv fills it, and a later
     * load of the same package replaces the earlier entry.
     */
    public final HashMap<String, LoadedPlugin> loadedPlugins = new HashMap<String, LoadedPlugin>();
    
    public static PluginLoader getInstance() {
        return instance;
    }
    
    /**
     * Static, so it is shared with the static deletePlugin. It stays null until init runs, and
     * almost every method dereferences it.
     */
    public static Context appContext;
    
    public void init(Context context) {
        // Keeping the application context instead of the caller's context avoids holding a
        // short-lived context such as an Activity.
        appContext = context.getApplicationContext();
    }
    
    public void loadPluginList(PluginInfoList pluginListAll) {
        // Load plugin.list
        if (pluginListAll.load(appContext)) {
            // Only success is logged and nothing is returned, so callers cannot tell whether
            // plugin.list was read.
            LogDebug.d("YunosPluginLoader", "load plugin.list success");
        }
    }

    /**
     * Extract the apk from assets to local disk.
     *
     * @param pli plugin info
     * @return true if extracting is ok, false if any error.
     */
    public boolean extractAssetApk(final PluginInfo pli) {
        final File defaultPluginFile = pli.getApkFile(appContext);
        final String apkPath = pli.getPath();
        final String fn = defaultPluginFile.getName();
        // getDir creates the private directory if it is absent. The extracted file takes the name
        // of pli's default APK file.
        final File pluginDir = appContext.getDir("yunos_plugins", Context.MODE_PRIVATE);
        final boolean result = ResultCodes.extractApk(appContext, pli, pluginDir.getAbsolutePath(), fn, null);
        LogDebug.d("YunosPluginLoader", "ExtractAssertApk result = " + result);
        if (result == true) {
            // pli is pointed at the extracted copy only on success. On failure its path is left as
            // it was.
            pli.setPath(pluginDir.getAbsolutePath() + File.separator + fn);
            LogDebug.d("YunosPluginLoader", "ExtractAssertApk pluginPath = " + pli.getPath());
        }
        return result;
    }

    /**
     * Verifies an APK, installs it and records it in the plugin list.
     *
     * @param apkPath path of the APK to install
     * @return the installed plugin info, or null on failure
     */
    public PluginInfo preLoadApk(String apkPath) {
        // Parse instPli
        PackageManager pkgManager = appContext.getPackageManager();
        // GET_SIGNATURES makes the parser fill in the signing certificates that verifySignature
        // receives through packageInfo.
        final int flags = PackageManager.GET_SIGNATURES | PackageManager.GET_META_DATA;
        PackageInfo packageInfo = pkgManager.getPackageArchiveInfo(apkPath, flags);
        // getPackageArchiveInfo returns null when the file is missing or cannot be parsed as an
        // APK.
        if (packageInfo == null) {
            LogDebug.w("YunosPluginLoader", "preLoadApk packageInfo null");
            return null;
        }

        // Verify signatures
        if (!verifySignature(packageInfo, apkPath)) {
            LogDebug.w("YunosPluginLoader", "preLoadApk verifySignature wrong");
            return null;
        }

        PluginInfo instPli = PluginInfo.fromPackageInfo(packageInfo, apkPath);
        if (instPli == null) {
            LogDebug.w("YunosPluginLoader", "preLoadApk parseFromPackageInfo wrong");
            return null;
        }
        // Status stays 0 until copyOrMoveApk succeeds and sets it to 1.
        instPli.setStatus(0);

        // Version check
        PluginInfo currentPli = PluginManager.getInstance().getPluginInfo(instPli.getPluginName());
        LogDebug.d("YunosPluginLoader", "preLoadApk currentPli :" + currentPli + " ; pluginName : " + instPli.getPluginName());
        LogDebug.d("YunosPluginLoader", "preLoadApk instPli : " + instPli.toString());
        if (currentPli != null) {
            // Only a lower version is rejected. An equal version passes checkVersion and is copied
            // like a newer one.
            if (checkVersion(instPli, currentPli) < 0) {
                LogDebug.w("YunosPluginLoader", "preLoadApk checkVersion nok");
                return null;
            }
        }

        // Copy or move APK
        if (!copyOrMoveApk(apkPath, instPli)) {
            LogDebug.w("YunosPluginLoader", "preLoadApk copyOrMoveApk nok");
            return null;
        }

        // Extract native libraries
        if (instPli.hasSo()) {
            // Extraction reads the copied APK, because copyOrMoveApk has already pointed instPli's
            // path at the destination.
            PluginNativeLibs.extractNativeLibs(instPli.getPath(), instPli.getLibDir(appContext));
        }

        // Update plugin information
        if (currentPli != null) {
            LogDebug.d("YunosPluginLoader", "preloadApk invoke updateOrLater");
            // An installed plugin keeps its list entry. updateOrLater either changes that entry or
            // attaches instPli to it as a pending update.
            updateOrLater(currentPli, instPli);
        } else {
            LogDebug.d("YunosPluginLoader", "preload invoke add");
            final PluginInfoList pList = PluginManager.getInstance().getPluginInfoList();
            pList.add(instPli);
        }
        final PluginInfoList pList = PluginManager.getInstance().getPluginInfoList();
        // The list is saved on both paths, so the stored copy reflects the update or the addition.
        pList.save(appContext);

        return instPli;
    }

    /**
     * Load the apk.
     * 
     * @param pli plugin info
     * @return the loaded plugin, or null on failure
     */
    public LoadedPlugin loadApk(PluginInfo pli) {
        LogDebug.d("YunosPluginLoader", "loadApk info = " + pli.toString());
        String filepath = pli.getPath();
        pli.hasSo();
        
        // Load package information
        PackageManager pkgManager = appContext.getPackageManager();
        // Activities and services are requested here, unlike the signature and meta-data flags
        // used at install time.
        final int flags = PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES;
        PackageInfo packageInfo = pkgManager.getPackageArchiveInfo(filepath, flags);
        if (packageInfo == null) {
            LogRelease.e("YunosPluginLoader", "loadApk packageInfo null return");
            return null;
        }
        // The source paths are set to the plugin APK because createResources passes this
        // ApplicationInfo to getResourcesForApplication, which loads resources from those paths.
        packageInfo.applicationInfo.sourceDir = pli.getPath();
        packageInfo.applicationInfo.publicSourceDir = pli.getPath();
        // Points at the directory where preLoadApk's call to extractNativeLibs wrote the plugin's
        // .so files.
        packageInfo.applicationInfo.nativeLibraryDir = pli.getLibDir(appContext).getAbsolutePath();
        
        // Setup runtime environment
        LoadedPlugin loadedPlugin = preparePluginEnv(packageInfo, filepath, pli.getDexDir(appContext).getAbsolutePath(), 
                pli.getLibDir(appContext).getAbsolutePath(), pli.getPluginName());
        
        return loadedPlugin;
    }
    
    /**
     * On success instPli points at the copy under its APK file location and gets status 1. On
     * IOException it returns false and leaves instPli unchanged.
     */
    private boolean copyOrMoveApk(String apkPath, PluginInfo instPli) {
        LogDebug.d("YunosPluginLoader", "copyOrMoveApk path = " + apkPath + " ; instPli = " + instPli.toString());
        File src = new File(apkPath);
        File dest = instPli.getApkFile(appContext);
        try {
            FileUtils2.copyFile(src, dest);
        } catch (IOException e) {
            e.printStackTrace();
            LogRelease.e( "YunosPluginLoader", "copyOrMoveApk: " +
                    "Copy/Move Failed! src=" + src + "; dest=" + dest, e);
            return false;
        }
        
        instPli.setPath(dest.getAbsolutePath());
        instPli.setStatus(1);
        
        return true;
    }
    
    /**
     * Returns -1 when instPli is older than the installed version or than a pending update, and 1
     * otherwise; equal versions pass. Example: installed 3 with pending 5 gives -1 for a candidate
     * of 4 and 1 for a candidate of 5.
     */
    private int checkVersion(PluginInfo instPli, PluginInfo currentPli) {
        if (instPli.getPluginVersion() < currentPli.getPluginVersion()) {
            return -1;
        }
        
        PluginInfo currUpdateInfo = currentPli.getUpdateInfo();
        if (currUpdateInfo != null) {
            if (instPli.getPluginVersion() < currUpdateInfo.getPluginVersion()) {
                return -1;
            }
        }
        
        return 1;
    }

    /**
     * Deletes the APK of the pending update if the new plugin has a higher version.
     *
     * @param currPli current plugin info
     * @param newPli the plugin info to install
     * @param pendingUpdate The plugin info to update
     */
    private void removeOutdatedApk(
            final PluginInfo currPli,
            final PluginInfo newPli,
            final PluginInfo pendingUpdate) {

        // Only the pending update's APK path is deleted, and only when newPli is strictly newer.
        // Example: pending 5 and new 6 deletes it, while new 5 keeps it.
        if (pendingUpdate.getPluginVersion() < newPli.getPluginVersion()) {
            try {
                FileUtils2.deleteRecursive(new File(pendingUpdate.getPath()));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Updates plugin which is not running
     *
     * @param curInfo The current plugin which installed before
     * @param newInfo The newly downloaded plugin
     */
    private void updateNow(final PluginInfo curInfo, final PluginInfo newInfo) {
        LogDebug.d("YunosPluginLoader", "updateNow curInfo = " + curInfo.toString() + " ; newInfo = " + newInfo);
        // deletePlugin runs on curInfo before updateFrom(newInfo) is applied, so the files removed
        // are the ones curInfo describes at that moment.
        deletePlugin(curInfo);

        newInfo.setStatus(1);
        LogDebug.d("YunosPluginLoader", "updateNow update");
        curInfo.updateFrom(newInfo);
        // Clearing the update info leaves nothing pending, so updateIfNeeded will not apply this
        // update a second time.
        curInfo.setUpdateInfo(null);
        LogDebug.d("YunosPluginLoader", "after updateNow  curInfo = " + curInfo.toString() + " ; newInfo = " + newInfo);
    }

    /**
     * Updates the plugin now if it is not running, otherwise records a newer version as pending update.
     *
     * @param curInfo The current plugin which installed before
     * @param newInfo The newly downloaded plugin
     */
    private void updateOrLater(PluginInfo curInfo, PluginInfo newInfo) {
        LogDebug.d("YunosPluginLoader", "updateOrLater curInfo = " + curInfo.toString() + "    ; newInfo = " + newInfo);
        // Detect pending update
        final PluginInfo currUpdateInfo = curInfo.getUpdateInfo();
        LogDebug.d("YunosPluginLoader", "updateOrLater currUpdateInfo = " + currUpdateInfo);
        // While an update is pending, a strictly newer newInfo replaces the pending update and the
        // older pending APK file is removed.
        if (currUpdateInfo != null) {
            LogDebug.d("YunosPluginLoader", "udpatePendingUpdate");
            // Called before the version test. removeOutdatedApk makes its own strictly-newer
            // check, so an equal or older newInfo leaves both the pending APK and the pending
            // record in place.
            removeOutdatedApk(curInfo, newInfo, currUpdateInfo);
            if (currUpdateInfo.getPluginVersion() < newInfo.getPluginVersion()) {
                newInfo.setInUse(true);
                curInfo.setUpdateInfo(newInfo);
            }
        } else {
            // Deploy update depending on status
            final PluginManager pm = PluginManager.getInstance();
            // PluginManager's report picks the branch. A running plugin only gets a pending update
            // recorded, while any other plugin is replaced at once by updateNow.
            final boolean isRunning = pm.isRunningPlugin(curInfo.getPluginName());

            if (isRunning) {
                Log.d("YunosPluginLoader", "pending ===");
                // Equal or lower versions are not recorded. Example: installed 4 and new 4 leaves
                // the entry with no pending update.
                if (newInfo.getPluginVersion() > curInfo.getPluginVersion()) {
                    LogDebug.d("YunosPluginLoader", "newInfo version > curInfo version");

                    // Set pending flag
                    newInfo.setInUse(true);
                    curInfo.setUpdateInfo(newInfo);
                    // Recording an update cancels any removal that uninstallLater had scheduled
                    // for this plugin.
                    curInfo.setDeleteInfo(null);
                }
            } else {
                Log.d("YunosPluginLoader", "updateOrLater updateNow");
                updateNow(curInfo, newInfo);
            }
        }
    }

    /**
     * Stores pli as the deleteInfo of the entry listed under its name and saves the list, so
     * updateIfNeeded removes it once the plugin stops running. Both paths return false, so
     * uninstall reports false for a running plugin even when removal was scheduled.
     */
    private boolean uninstallLater(PluginInfo pli) {
        final PluginManager pm = PluginManager.getInstance();
        LogDebug.d("YunosPluginLoader", "Is running. Uninstall later! pn=" + pli.getPluginName());

        // Save deletePli into currentPli
        final PluginInfo currentPli = pm.getPluginInfo(pli.getPluginName());
        if (currentPli == null) {
            return false;
        }

        currentPli.setDeleteInfo(pli);

        // Save plugin list
        final PluginInfoList pList = pm.getPluginInfoList();
        pList.save(appContext);

        return false;
    }

    /**
     * Deletes pli's files, then removes its list entry by name and saves the list.
     */
    private void uninstallNow(PluginInfo pli) {
        LogDebug.d("YunosPluginLoader", "Not running. Uninstall now! pn=" + pli.getPluginName());

        deletePlugin(pli);

        // Update plugin list
        final PluginInfoList pList = PluginManager.getInstance().getPluginInfoList();
        pList.remove(pli.getPluginName());
        pList.save(appContext);
    }

    /**
     * Returns true only when the entry was uninstalled or updated, which tells updateAllIfNeeded
     * that it must save the list. A pending delete takes priority: if both are set, only the
     * removal runs.
     */
    private boolean updateIfNeeded(PluginInfo pli) {
        // Check if plugin is running
        final String pn = pli.getPluginName();
        final PluginManager pm = PluginManager.getInstance();
        if (pm.isRunningPlugin(pn)) {
            LogDebug.w("YunosPluginLoader", "updateIfNeeded: Plugin is running. pn=" + pn);
            return false;
        }

        // Uninstall the plugin pending deletion
        if (pli.isPendingDelete()) {
            // The stored deleteInfo, not pli itself, is the one whose files are deleted and whose
            // name is removed from the list.
            uninstallNow(pli.getDeleteInfo());
            return true;
        }

        // Install the pending update
        if (pli.isPendingUpdate()) {
            updateNow(pli, pli.getUpdateInfo());
            return true;
        }

        return false;
    }

    /**
     * Synchronized on this instance, so two calls never walk the list at the same time. The list
     * is saved once at the end, and only if some entry changed.
     */
    public synchronized void updateAllIfNeeded(PluginInfoList pluginListAll) {
        // The flag to indicate update happened or not
        boolean updated = false;

        // Check all packages
        for(PluginInfo pi : pluginListAll) {
            LogDebug.d("YunosPluginLoader", "updateAllIfNeeded pi = " + pi);
            final boolean curr = updateIfNeeded(pi);
            if (curr) {
                updated = true;
            }
        }

        if (updated) {
            pluginListAll.save(appContext);
        }
    }

    /**
     * Returns false for null. For a running plugin the result is always false (see
     * uninstallLater); otherwise the files are deleted and the method returns true.
     */
    public boolean uninstall(PluginInfo pi) {
        if (pi == null) {
            return false;
        }

        // Check if plugin is running
        final PluginManager pm = PluginManager.getInstance();
        if (pm.isRunningPlugin(pi.getPluginName())) {
            return uninstallLater(pi);
        } else {
            uninstallNow(pi);
            return true;
        }
    }
    
    /**
     * Removes the APK, the dex file and the native library directory. Each deletion has its own
     * try block, so one failure does not skip the others. The method is static but reads
     * appContext, so init must have run first.
     */
    public static void deletePlugin(PluginInfo pi) {
        if (pi == null) {
            return;
        }
        LogDebug.d("YunosPluginLoader", "delete : pi = " + pi.toString());
        
        try {
            FileUtils2.deleteRecursive(pi.getApkFile(appContext));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            FileUtils2.deleteRecursive(pi.getDexFile(appContext));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            FileUtils2.deleteRecursive(pi.getLibDir(appContext));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * The result rests on SignatureVerifier.verify alone, and only the success case is logged.
     */
    private boolean verifySignature(PackageInfo packageInfo, String path) {
        if (!SignatureVerifier.verify(packageInfo)) {
            return false;
        }
        
        LogRelease.d("YunosPluginLoader", "verifySignature: valid cert: "
                + " name=" + packageInfo);
        return true;
    }

    /**
     * Builds the class loader, Resources and PluginContext for one APK and caches the LoadedPlugin
     * under its package name. Returns null, and caches nothing, when Resources cannot be created.
     */
    private LoadedPlugin preparePluginEnv(PackageInfo packageInfo, String apkPath, String dexPath, String soDir, String pluginName) {
        LogDebug.d("YunosPluginLoader", "preparePluginEnv packageInfo = " + packageInfo + "; apkPath = " + apkPath + " ; outPath = " + dexPath + "; soDir = " + soDir +
                " ; pluginName = " + pluginName);
        LoadedPlugin existLapk = loadedPlugins.get(packageInfo.packageName);
        DexClassLoader dexClassLoader = createDexClassLoader(apkPath, dexPath, soDir, pluginName);
        LogDebug.d("YunosPluginLoader", "native dir = " + packageInfo.applicationInfo.nativeLibraryDir);
        AssetManager assetManager = createAssetManager(apkPath);
        Resources resources = createResources(packageInfo, assetManager);
        if (resources == null) {
            LogRelease.e("YunosPluginLoader", "preparePluginEnv create resources fail");
            return null;
        }
        // The context carries the plugin's Resources and class loader, so lookups made through it
        // resolve against the plugin rather than the host.
        PluginContext pluginContext = new PluginContext(appContext, resources, dexClassLoader);

        LoadedPlugin loadedPlugin = new LoadedPlugin(dexClassLoader, resources, packageInfo, pluginContext);

        loadedPlugins.put(packageInfo.packageName, loadedPlugin);
        return loadedPlugin;
    }
    
    private DexClassLoader createDexClassLoader(String apkPath, String dexPath, String soDir, String pluginName) {
        LogDebug.d("YunosPluginLoader", "createDexClassLoader dexPath = " + apkPath + "; outPath = " + dexPath + "; soDir = " + soDir + "; pluginName = " + pluginName);
        // The host app's class loader is the parent, so under standard parent-first delegation a
        // class present in both resolves to the host's copy. dexPath here is the optimized-dex
        // output directory.
        DexClassLoader loader = new PluginClassLoader(apkPath, dexPath, 
                soDir, appContext.getClassLoader(), pluginName);
        return loader;
    }

    /**
     * pn must be a package name, because loadedPlugins is keyed by packageInfo.packageName.
     * Returns null when that package has not been loaded.
     */
    public LoadedPlugin getPluginEnv(String pn) {
        
        return loadedPlugins.get(pn);
    }
    
    private Resources createResources(PackageInfo packageInfo, AssetManager assetManager) {
        Resources hostResources = appContext.getResources();
        PackageManager ppm = appContext.getPackageManager();
        Resources pResource = null;
        try {
            // pResource stays null if NameNotFoundException is thrown, and preparePluginEnv treats
            // null as failure.
            pResource = ppm.getResourcesForApplication(packageInfo.applicationInfo);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        LogDebug.d("YunosPluginLoader", "createResources ");
        return pResource;
    }
    
    private AssetManager createAssetManager(String apk) {
        try {
            // addAssetPath is hidden platform API, so it is called through reflection on a new
            // AssetManager. Any exception makes the method return null.
            final AssetManager assetManager = AssetManager.class.newInstance();
            final Method addAssetPath = assetManager.getClass().getMethod("addAssetPath", String.class);
            addAssetPath.invoke(assetManager, apk);
            LogDebug.d("YunosPluginLoader", "createAssetManager dexPath = " + apk);
            return assetManager;
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogDebug.d("YunosPluginLoader", "createAssetManager dexPath null");
        return null;
    }
    
}
