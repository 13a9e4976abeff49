/*
 * A registry of PluginInfo entries keyed by plugin name, saved as a JSON array in "plugin.list"
 * inside the app's "yunos_plugins" directory. load reads the array and merges each valid entry
 * through addToMap, and save writes every entry's JSON back. When a name is already present,
 * addToMap keeps the existing object and picks the highest version among the old entry, the new
 * one and both pending updates. That version becomes the old entry's pending update, and
 * PluginLoader is asked to delete the losing versions' files.
 */
package com.yunos.datadriver.c;

import android.content.Context;
import android.text.TextUtils;

import com.yunos.datadriver.plugin.PluginLoader;
import com.yunos.datadriver.helper.Encodings;
import com.yunos.datadriver.helper.FileUtils2;
import com.yunos.datadriver.helper.LogDebug;
import com.yunos.datadriver.helper.LogRelease;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PluginInfoList implements Iterable<PluginInfo> {

    /**
     * A concurrent map, so save can iterate while entries are being added or removed.
     */
    public final ConcurrentHashMap<String, PluginInfo> pluginInfos;

    public PluginInfoList() {
        pluginInfos = new ConcurrentHashMap<String, PluginInfo>();
    }

    public void add(PluginInfo pi) {

        // Same as addToMap but the result is discarded.
        if (pi == null || TextUtils.isEmpty(pi.getPluginName())) {
            return;
        }

        addToMap(pi);
    }

    /**
     * Merges pi into the registry. Example: stored v3 and incoming v2 means the original wins, no
     * pending update is set, and v2's files are deleted. Stored v1 and incoming v3 means the map
     * still holds the v1 object, now carrying v3 as its pending update, and v3's files are kept.
     */
    public boolean addToMap(PluginInfo pi) {

        if (pi == null || TextUtils.isEmpty(pi.getPluginName())) {
            LogRelease.w("YunosPluginInfoList", "addToMap something is null");
            return false;
        }
        LogDebug.d("YunosPluginInfoList", "addToMap : pi = " + pi.toString());
        PluginInfo original = pluginInfos.get(pi.getPluginName());
        if (original == null) {
            this.pluginInfos.put(pi.getPluginName(), pi);
            return true;
        }

        int oriVersion = original.getPluginVersion();
        int newVersion = pi.getPluginVersion();

        PluginInfo updateInfo = original.getUpdateInfo();
        PluginInfo newUpdate = pi.getUpdateInfo();
        PluginInfo deleteInfo = original.getDeleteInfo();
        PluginInfo newDelete = pi.getDeleteInfo();

        // -1 stands for an absent entry and is below any real version, so a missing entry never
        // wins the comparison.
        int oldUpdateInfo_V = updateInfo == null ? -1
            : updateInfo.getPluginVersion();
        int oldDeleteInfo_V = deleteInfo == null ? -1
            : deleteInfo.getPluginVersion();
        int newDeleteInfo_V = newDelete == null ? -1
            : newDelete.getPluginVersion();
        int newUpdateInfo_V = newUpdate == null ? -1
            : newUpdate.getPluginVersion();

        // get max version
        PluginInfo maxVersionPackage = original;
        // On equal versions the stored entry is kept.
        if (original.getPluginVersion() >= newVersion) {
            maxVersionPackage = original;
        } else {
            maxVersionPackage = pi;
        }

        if (maxVersionPackage.getPluginVersion() < oldUpdateInfo_V) {
            maxVersionPackage = updateInfo;
        }

        if (maxVersionPackage.getPluginVersion() < newUpdateInfo_V) {

            maxVersionPackage = newUpdate;
        }

        int maxPackageVersion;

        // PluginInfo does not override equals here, so this is an identity test for the original
        // object.
        if (!maxVersionPackage.equals(original)) {
            // the newest package drops its own delete and update info
            maxVersionPackage.setDeleteInfo(null);
            maxVersionPackage.setUpdateInfo(null);
        } else {
            // if old package is newest package, old package updateInfo set to null
            original.setUpdateInfo(null);
            maxVersionPackage = null;
        }
        original.setDeleteInfo(null);
        original.setUpdateInfo(maxVersionPackage);

        // delete files
        if (maxVersionPackage != null) {

            maxPackageVersion = maxVersionPackage.getPluginVersion();

            // A candidate's files are deleted only when its version differs from both the
            // installed version and the winning version.
            if (oriVersion != newVersion && newVersion != maxPackageVersion) {
                PluginLoader.deletePlugin(pi);
            }

            if (oriVersion != oldUpdateInfo_V
                && oldUpdateInfo_V != maxPackageVersion) {
                PluginLoader.deletePlugin(updateInfo);
            }

            if (oriVersion != newUpdateInfo_V
                && newUpdateInfo_V != maxPackageVersion) {
                PluginLoader.deletePlugin(newUpdate);
            }
        } else {

            if (oriVersion != newVersion) {
                PluginLoader.deletePlugin(pi);
            }

            if (oriVersion != oldUpdateInfo_V) {
                PluginLoader.deletePlugin(updateInfo);
            }

            if (oriVersion != newUpdateInfo_V) {
                PluginLoader.deletePlugin(newUpdate);
            }
        }

        if (maxVersionPackage != null) {

            maxPackageVersion = maxVersionPackage.getPluginVersion();
            // If the winner has the same version as a pending delete, the pending update set above
            // is dropped again.
            if (maxPackageVersion == oldDeleteInfo_V) {
                original.setUpdateInfo(null);
            }
            if (oriVersion != oldDeleteInfo_V) {
                PluginLoader.deletePlugin(deleteInfo);
            }

            if (maxPackageVersion == newDeleteInfo_V) {

                original.setUpdateInfo(null);
            }
            if (oriVersion != newDeleteInfo_V) {
                PluginLoader.deletePlugin(newDelete);
            }
        } else {
            if (oriVersion != oldDeleteInfo_V) {
                PluginLoader.deletePlugin(deleteInfo);
            }
            if (oriVersion != newDeleteInfo_V) {
                PluginLoader.deletePlugin(newDelete);
            }
        }

        this.pluginInfos.put(original.getPluginName(), original);

        return true;
    }

    @Override
    public Iterator<PluginInfo> iterator() {
        return pluginInfos.values().iterator();
    }

    /**
     * Returns the result of createNewFile when no list file exists, false for empty content or on
     * read or parse errors, and true otherwise. Bad or nameless entries are skipped, and entries
     * merged before an error stay in the map.
     */
    public boolean load(Context context) {

        JSONArray array = null;
        try {
            array = new JSONArray();
            File dataDri = context.getDir("yunos_plugins",
                Context.MODE_PRIVATE);
            File pluginListFile = new File(dataDri, "plugin.list");
            if (!pluginListFile.exists()) {
                // create empty file
                return pluginListFile.createNewFile();
            }

            String value = FileUtils2.readFile(pluginListFile,
                Encodings.encoding);
            if (TextUtils.isEmpty(value)) {
                return false;
            }

            array = new JSONArray(value);

            for (int i = 0; i < array.length(); i++) {

                JSONObject json = array.optJSONObject(i);
                if (json == null) {
                    continue;
                }

                PluginInfo pi = PluginInfo.fromJsonIfValid(json);
                if (pi == null) {
                    continue;
                }
                LogDebug.d("YunosPluginInfoList", "load => pluginInfo : " + pi.toString());
                addToMap(pi);
            }

        } catch (IOException e) {
            return false;
        } catch (JSONException e) {
            return false;
        }

        return true;

    }

    /**
     * The key is the plugin name, as stored by addToMap.
     */
    public PluginInfo get(String pkgName) {
        return pluginInfos.get(pkgName);
    }

    public void remove(String key) {
        pluginInfos.remove(key);
    }

    /**
     * Rewrites the whole file from the current map each time; returns false on an I/O error.
     */
    public boolean save(Context context) {

        try {
            File dataDri = context.getDir("yunos_plugins",
                Context.MODE_PRIVATE);
            File pluginListFile = new File(dataDri, "plugin.list");

            JSONArray array = new JSONArray();

            for (String key : pluginInfos.keySet()) {

                PluginInfo info = pluginInfos.get(key);
                // An entry can be removed between reading the key set and this lookup, so a null
                // is skipped.
                if (info == null) {
                    continue;
                }

                array.put(info.getJson());
            }

            FileUtils2.writeFile(pluginListFile, array.toString(),
                Encodings.encoding);
            LogDebug.d("YunosPluginInfoList", "save :" + array.toString());

        } catch (IOException e) {
            return false;
        }

        return true;
    }
}
