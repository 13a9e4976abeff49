/*
 * Keeps per-OEM style packages under <root>/style/<oemName>/<version>. The version comes from the
 * caller, or, when none is given, from the highest folder name already on disk. unzip streams a
 * downloaded zip into that folder and skips metadata entries. getStyles parses its styles.json
 * into StyleRoot subclasses, choosing the class for each entry by its "name" field. deleteOldDir
 * and clean remove every other entry in the OEM folder. getZipName, versionDirName and
 * getJsonFilePath all treat a non-positive version as 1, so the zip, its unzip folder and the JSON
 * path line up.
 */
package org.calderel.teleri.ui.cache;

import android.text.TextUtils;

import io.reactivex.functions.Action;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.calderel.teleri.core.json.GenericList;
import org.calderel.teleri.core.json.GenericType;
import org.calderel.teleri.core.utils.FileUtil;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.core.utils.ThreadUtils;
import org.calderel.teleri.core.utils.Toast;
import org.calderel.teleri.core.utils.Version;
import org.calderel.teleri.ui.model.style.Badge;
import org.calderel.teleri.ui.model.style.Button;
import org.calderel.teleri.ui.model.style.CarBody;
import org.calderel.teleri.ui.model.style.CarBodyBg;
import org.calderel.teleri.ui.model.style.Charge;
import org.calderel.teleri.ui.model.style.Checkbox;
import org.calderel.teleri.ui.model.style.Dialog;
import org.calderel.teleri.ui.model.style.Divider;
import org.calderel.teleri.ui.model.style.FixedTab;
import org.calderel.teleri.ui.model.style.GhostButton;
import org.calderel.teleri.ui.model.style.ImageButton;
import org.calderel.teleri.ui.model.style.ImageView;
import org.calderel.teleri.ui.model.style.Indicator;
import org.calderel.teleri.ui.model.style.Loading;
import org.calderel.teleri.ui.model.style.LottieImageButton;
import org.calderel.teleri.ui.model.style.Mask;
import org.calderel.teleri.ui.model.style.Picker;
import org.calderel.teleri.ui.model.style.RadioButton;
import org.calderel.teleri.ui.model.style.Route;
import org.calderel.teleri.ui.model.style.ScrollableTab;
import org.calderel.teleri.ui.model.style.Shadow;
import org.calderel.teleri.ui.model.style.StyleRoot;
import org.calderel.teleri.ui.model.style.Switch;
import org.calderel.teleri.ui.model.style.Tag;
import org.calderel.teleri.ui.model.style.TextView;
import org.calderel.teleri.ui.model.style.Timeline;

public class StyleCache extends CacheBase {

    public String oemName = "";
    /**
     * -1 or 0 mean no version; every derived name treats a non-positive value as 1.
     */
    public int styleVersion = -1;

    public StyleCache(String oemName) {
        super("");

        if (oemName != null) {
            this.oemName = oemName;
        }

        // getCacheVersion reads getBaseDir, which uses oemName, so oemName must be set first. A
        // result that is not an integer, including null, falls back to -1.
        try {
            int defaultVer = Integer.parseInt(getCacheVersion());
            styleVersion = defaultVer;
        } catch (NumberFormatException e) {
            styleVersion = -1;
        }
    }

    public StyleCache(String oemName, int styleVersion) {
        super("");

        if (oemName != null) {
            this.oemName = oemName;
        }
        // Only a non-positive argument is replaced by the highest cached version; the parameter is
        // overwritten and then stored.
        if (styleVersion <= 0) {
            try {
                int defaultVer = Integer.parseInt(getCacheVersion());
                styleVersion = defaultVer;
            } catch (NumberFormatException e) {
                styleVersion = -1;
            }
        }

        this.styleVersion = styleVersion;
    }

    public StyleCache(String url, String md5,
                      String oemName, int styleVersion) {
        super(url, md5);

        if (oemName != null) {
            this.oemName = oemName;
        }

        // The given version is stored as is, with no fallback to the cached version.
        this.styleVersion = styleVersion;
    }

    @Override
    public String getBaseDir() {
        // For oemName x this is <root>/style/x, the folder that getCacheVersion and deleteOldDir
        // list.
        return getRootDir() + File.separator + "style" + File.separator + oemName;
    }

    @Override
    public String getZipName() {
        // Version 3 gives 3.zip, which unzips to <base>/3; 0 and -1 both give 1.zip.
        if (styleVersion <= 0) {
            return "1.zip";
        }
        return styleVersion + ".zip";
    }

    @Override
    public boolean unzip(File zipFile) {
        // Reads the archive as a stream, in entry order, instead of through ZipFile. One 1 MiB
        // buffer is reused for every entry.
        byte[] buffer = new byte[1024 * 1024];
        File outFile = null;
        ZipInputStream zipInputStream = null;
        try {
            FileInputStream fis = new FileInputStream(zipFile);
            zipInputStream = new ZipInputStream(fis);
            ZipEntry entry = zipInputStream.getNextEntry();

            outFile = new File(getUnzipDir());
            if (!outFile.exists()) {
                outFile.mkdirs();
            }

            while (entry != null) {
                String entryName2 = entry.getName();
                // reject entries that could escape the unzip directory
                if (entryName2.contains("..")) {
                    Toast.show("解压失败，不安全的zip文件!");
                    return false;
                }

                // skip macOS metadata entries
                if (TextUtils.isEmpty(entryName2) || entryName2.contains("MACOSX") || entryName2.contains(".DS_Store")) {
                    entry = zipInputStream.getNextEntry();
                    continue;
                }

                // As in the base class, the first segment is dropped: the entry 3/styles.json, and
                // a bare styles.json too, both land at <base>/3/styles.json, where getJsonFilePath
                // looks.
                String fileName = getUnzipPath(entryName2);
                File file = new File(fileName);
                if (!entry.isDirectory()) {
                    // Parent folders must already exist; a file listed before its folder makes
                    // this throw, and the catch then removes the whole unzip folder.
                    file.createNewFile();

                    int len = 0;
                    FileOutputStream fos = new FileOutputStream(file);
                    try {
                        // read returns -1 at the end of the current entry, so this loop copies
                        // just that entry.
                        while ((len = zipInputStream.read(buffer)) > 0) {
                            fos.write(buffer, 0, len);
                        }
                    } finally {
                        fos.close();
                    }
                } else {
                    file.mkdirs();
                }
                entry = zipInputStream.getNextEntry();
            }

            zipInputStream.close();
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            FileUtil.delete(outFile);
        } finally {
            if (zipInputStream != null) {
                try {
                    zipInputStream.close();
                } catch (Throwable ignored) {
                }
            }
            // The source zip is deleted on every path, including success and the early return for
            // a rejected entry.
            zipFile.delete();
        }
        return false;
    }

    /** The unzip directory's name: the version, or 1 for a non-positive version, as getZipName names the zip. */
    private String versionDirName() {
        return String.valueOf(styleVersion <= 0 ? 1 : styleVersion);
    }

    public final String getJsonFilePath() {
        // For version 3 this is <root>/style/<oemName>/3/styles.json, inside the folder that unzip
        // fills.
        return getBaseDir() + File.separator + versionDirName() + File.separator + "styles.json";
    }

    public void deleteOldDir() {
        // Deletes each entry under the base folder, file or folder, whose name differs from the
        // current version folder. With 2, 3 and 4 present and version 3, both 2 and 4 are removed.
        // Nothing happens if the folder is missing or empty.
        File dir = new File(getBaseDir());
        if (dir.exists() && dir.isDirectory()) {
            String[] files = dir.list();
            if (files != null && files.length != 0) {
                for (String file : files) {
                    if (!file.equals(versionDirName())) {
                        FileUtil.delete(new File(dir, file));
                    }
                }
            }
        }
    }

    public void clean() {
        // Passes deleteOldDir to ThreadUtils.runOnIoThread and returns; the deletion and its log
        // line run inside the Action.
        ThreadUtils.runOnIoThread(new Action() {
            @Override
            public void run() throws Exception {
                deleteOldDir();
                LogUtils.d("theme:", "deleteOldDir");
            }
        });
    }

    public List<StyleRoot> getStyles() {
        try {
            // Parses styles.json as a list of StyleRoot. The GenericList supplies the list type,
            // StyleRoot as the parent class, "name" as the type field, and a map from 25 type
            // names to their subclasses.
            List<StyleRoot> styleList = Json.from(FileUtil.readString(getJsonFilePath()),
                    new GenericList() {
                        @Override
                        public Type listType() {
                            return new GenericType<List<StyleRoot>>() {
                            }.getType();
                        }

                        @Override
                        public Class parentClass() {
                            return StyleRoot.class;
                        }

                        @Override
                        public Map<String, Class> children() {
                            // A fresh map is built on each call. Its keys are the values expected
                            // in the type field, so a new style type needs an entry here and a
                            // matching import.
                            Map<String, Class> child = new HashMap<>();
                            child.put("Button", Button.class);
                            child.put("GhostButton", GhostButton.class);
                            child.put("Switch", Switch.class);
                            child.put("Checkbox", Checkbox.class);
                            child.put("RadioButton", RadioButton.class);
                            child.put("FixedTab", FixedTab.class);
                            child.put("ScrollableTab", ScrollableTab.class);
                            child.put("Badge", Badge.class);
                            child.put("Loading", Loading.class);
                            child.put("Dialog", Dialog.class);
                            child.put("Picker", Picker.class);
                            child.put("Tag", Tag.class);
                            child.put("ImageView", ImageView.class);
                            child.put("ImageButton", ImageButton.class);
                            child.put("TextView", TextView.class);
                            child.put("Charge", Charge.class);
                            child.put("Indicator", Indicator.class);
                            child.put("CarBodyBg", CarBodyBg.class);
                            child.put("CarBody", CarBody.class);
                            child.put("LottieImageButton", LottieImageButton.class);
                            child.put("Timeline", Timeline.class);
                            child.put("Divider", Divider.class);
                            child.put("Mask", Mask.class);
                            child.put("Shadow", Shadow.class);
                            child.put("Route", Route.class);
                            return child;
                        }

                        @Override
                        public String typeField() {
                            return "name";
                        }
                    });
            // A missing file, a parse error and a null result all end in a new empty list, so
            // callers never get null.
            if (styleList != null) {
                return styleList;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public String getCacheVersion() {
        try {
            File styleDir = new File(getBaseDir());
            if (styleDir.exists() && styleDir.isDirectory()) {
                // Every entry name in the base folder is passed to Version.max, and its result is
                // returned as is; a missing folder or any error gives "-1".
                String[] verion = styleDir.list();
                return Version.max(verion);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "-1";
    }
}
