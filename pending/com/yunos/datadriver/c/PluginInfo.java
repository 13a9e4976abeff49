/*
 * Describes one plugin, keeping every property in a single JSONObject so PluginInfoList can save
 * it as it is and rebuild it later. Getters read with opt* defaults (empty string, 0, false) and
 * setters write into the same object. Pending update and delete entries are held both as nested
 * PluginInfo objects and as nested JSON under update_info and delete_info, and setUpdateInfo and
 * setDeleteInfo keep the two in step. The plugin key, made of name, "-" and version, names the
 * plugin's dex, apk and lib files and its crash counter.
 */
package com.yunos.datadriver.c;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.yunos.datadriver.helper.JsonUtil;
import com.yunos.datadriver.helper.LogDebug;

import java.io.File;

import org.json.JSONObject;

public class PluginInfo {

    public static final String JSON_NAME = "pluginname";
    public static final String JSON_PKGNAME = "pkgname";
    public static final String JSON_ALIASNAME = "aliasname";
    public static final String JSON_VERSION = "pluginversion";
    public static final String JSON_PATH = "path";
    public static final String JSON_USED = "used";
    public static final String JSON_STATUS = "status";
    public static final String JSON_HAS_SO = "has_so";
    public static final String JSON_UPDATE_INFO = "update_info";
    public static final String JSON_DELETE_INFO = "delete_info";
    /**
     * optInt returns 0 for a missing status, so an entry saved without one reads as
     * STATUS_NOT_INSTALL.
     */
    public static final int STATUS_NOT_INSTALL = 0;
    public static final int STATUS_EXTRACTED = 1;
    public static final int STATUS_ASSETS = 2;
    public JSONObject json;
    public PluginInfo updateInfo;
    public PluginInfo deleteInfo;
    /**
     * Held outside the JSON, so it is not saved; it is separate from the persisted "used" flag
     * written by setUsed.
     */
    public boolean inUse;

    public PluginInfo(String packagename, String aliasname, int version, String path,
        int status, boolean hasSO) {

        json = new JSONObject();

        JsonUtil.put(json, JSON_PKGNAME, packagename);
        JsonUtil.put(json, JSON_ALIASNAME, aliasname);
        JsonUtil.put(json, JSON_NAME, choosePluginName(packagename, aliasname));
        JsonUtil.put(json, JSON_VERSION, version);
        JsonUtil.put(json, JSON_PATH, path);
        JsonUtil.put(json, JSON_STATUS, status);

        // has_so
        JsonUtil.put(json, JSON_HAS_SO, hasSO);

    }

    /**
     * Wraps the given object without copying it; nested update and delete entries are built
     * recursively over the nested JSON objects, which they share with this one.
     */
    public PluginInfo(JSONObject json) {
        this.json = json;
        JSONObject update = json.optJSONObject(JSON_UPDATE_INFO);
        if (update != null) {
            this.updateInfo = new PluginInfo(update);
        }
        update = json.optJSONObject(JSON_DELETE_INFO);
        if (update != null) {
            this.deleteInfo = new PluginInfo(update);
        }
    }

    /**
     * getJson returns the same object, so a copy shares its JSON with the source and setters on
     * either change both; only the nested PluginInfo wrappers are new.
     */
    public PluginInfo(PluginInfo rhs) {
        this.json = rhs.getJson();
        this.inUse = rhs.inUse;
        if (rhs.updateInfo != null) {
            this.updateInfo = new PluginInfo(rhs.updateInfo);
        }
        if (rhs.deleteInfo != null) {
            this.deleteInfo = new PluginInfo(rhs.deleteInfo);
        }
    }

    /**
     * Example: alias "" and package "a.b" gives "a.b"; alias "x" always wins; both empty gives "".
     */
    private static String choosePluginName(String packagename, String aliasname) {
        if (!TextUtils.isEmpty(aliasname)) {
            return aliasname;
        } else if (!TextUtils.isEmpty(packagename)) {
            return packagename;
        } else {
            return "";
        }
    }

    /**
     * Returns null when the package has no application info. The alias and native-library flag
     * come from meta-data, a missing flag reading as false. New entries start as
     * STATUS_NOT_INSTALL.
     */
    public static PluginInfo fromPackageInfo(PackageInfo pi, String path) {

        if (pi.applicationInfo == null) {
            return null;
        }

        String name = pi.packageName;
        int version = pi.versionCode;
        String aliasname = null;
        boolean has_SO = false;

        Bundle metaData = pi.applicationInfo.metaData;
        if (metaData != null) {
            aliasname = metaData.getString("com.yunos.plugins.datadriver.name");
            has_SO = metaData.getBoolean("com.yunos.plugins.datadriver.solib");
        }

        LogDebug.d("YunosPluginInfo", "parseFromPackageInfo alias = " + aliasname + ",version = " + version + ",hasSo = " + has_SO);
        return new PluginInfo(name, aliasname, version, path, STATUS_NOT_INSTALL, has_SO);

    }

    /**
     * Keeps the JSON as it is, status and pending entries included, and rejects it only when the
     * plugin name is empty.
     */
    public static PluginInfo fromJsonIfValid(JSONObject json) {
        PluginInfo pi = new PluginInfo(json);
        if (TextUtils.isEmpty(pi.getPluginName())) {
            return null;
        }

        return pi;

    }

    /**
     * Needs non-empty name, package and path, or returns null. The stored name is passed as the
     * alias so it survives, status is forced to STATUS_ASSETS, and keys such as used, update_info
     * and delete_info are not carried over.
     */
    public static final PluginInfo fromJson(JSONObject json) {
        String packageName = json.optString(JSON_PKGNAME);
        String name = json.optString(JSON_NAME);
        String path = json.optString(JSON_PATH);
        PluginInfo pi = null;
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(packageName)
            || TextUtils.isEmpty(path)) {
            return pi;
        }

        int version = json.optInt(JSON_VERSION);
        boolean hasSo = json.optBoolean(JSON_HAS_SO);
        pi = new PluginInfo(packageName, name, version, path,
            PluginInfo.STATUS_ASSETS, hasSo);

        return pi;

    }

    /**
     * Example: name "foo" and version 3 give "foo-3".
     */
    public static final String formatPluginKey(String name, int version) {
        LogDebug.d("YunosPluginInfo", "format => " + name + "_" + version);
        return name + "-" + version;
    }

    public JSONObject getJson() {
        return json;
    }

    public String getPluginName() {
        return json.optString(JSON_NAME);
    }

    public String getPath() {
        return json.optString(JSON_PATH);
    }

    public void setPath(String path) {
        JsonUtil.put(json, JSON_PATH, path);
    }

    public String getPkgName() {
        return json.optString(JSON_PKGNAME);
    }

    /**
     * The key includes the version, so each version gets its own file names and counter.
     */
    public String getPluginKey() {
        return formatPluginKey(getPluginName(), getPluginVersion());
    }

    public int getStatus() {
        return json.optInt(JSON_STATUS);
    }

    public void setStatus(int status) {
        JsonUtil.put(json, JSON_STATUS, status);
    }

    public int getPluginVersion() {
        return json.optInt(JSON_VERSION);
    }

    public void setPluginVersion(int version) {
        JsonUtil.put(json, JSON_VERSION, version);
    }

    public void setUsed(boolean used) {
        JsonUtil.put(json, JSON_USED, used);
    }

    public boolean hasUpdateInfo() {
        return this.updateInfo != null;
    }

    public PluginInfo getUpdateInfo() {
        return updateInfo;
    }

    /**
     * A null argument clears both the field and the nested JSON; otherwise the argument's own JSON
     * object is nested, not a copy.
     */
    public void setUpdateInfo(PluginInfo updateInfo) {
        this.updateInfo = updateInfo;
        if (updateInfo != null) {
            JsonUtil.put(json, JSON_UPDATE_INFO, updateInfo.getJson());
        } else {
            json.remove(JSON_UPDATE_INFO);
        }
    }

    public boolean hasDeleteInfo() {
        return this.deleteInfo != null;
    }

    public PluginInfo getDeleteInfo() {
        return deleteInfo;
    }

    public void setDeleteInfo(PluginInfo deleteInfo) {
        this.deleteInfo = deleteInfo;
        if (deleteInfo != null) {
            JsonUtil.put(json, JSON_DELETE_INFO, deleteInfo.getJson());
        } else {
            json.remove(JSON_DELETE_INFO);
        }
    }

    public boolean hasSo() {
        return json.optBoolean(JSON_HAS_SO);
    }

    public void setInUse(boolean inUse) {
        this.inUse = inUse;
    }

    /**
     * Delegates to the copy constructor, so the clone shares its JSON with this object.
     */
    @Override
    public Object clone() {
        return new PluginInfo(this);
    }

    public File getDexFile(Context context) {
        File dexDir = getDexDir(context);
        LogDebug.d("YunosPluginInfo", "getDexFile :" + getPluginKey() + ".dex");
        return new File(dexDir, getPluginKey() + ".dex");
    }

    /**
     * All plugins share one dex directory; files are kept apart by the plugin key.
     */
    public File getDexDir(Context context) {
        return context.getDir("yunos_plugin_dex", Context.MODE_PRIVATE);
    }

    public File getApkFile(Context context) {
        File pluginDir = context.getDir("yunos_plugins", Context.MODE_PRIVATE);
        return new File(pluginDir, getPluginKey() + ".apk");
    }

    public File getLibDir(Context context) {
        File libsDir = context.getDir("yunos_plugin_lib", Context.MODE_PRIVATE);
        return new File(libsDir, getPluginKey());
    }

    @Override
    public String toString() {
        return json.toString();
    }

    /**
     * Copies version, path, status and the native-library flag; name, package and pending entries
     * stay. Because the key follows the version, the file paths afterwards point at the new
     * version.
     */
    public void updateFrom(PluginInfo info) {
        LogDebug.d("YunosPluginInfo", "update version = " + info.getPluginVersion() + ",path = " + info.getPath());
        setPluginVersion(info.getPluginVersion());
        setPath(info.getPath());
        setStatus(info.getStatus());
        JsonUtil.put(json, JSON_HAS_SO, info.hasSo());
    }

}
