/*
 * A base class for a downloaded zip kept on disk. Subclasses choose the base folder and the zip
 * name, and the zip is extracted into a folder named after the zip without its extension. unzip
 * copies each entry there with its first path segment dropped, then deletes the source zip
 * whatever the outcome. validate only checks that the folder exists and stores the answer in
 * isValid. A null url or md5 is stored as an empty string.
 */
package org.calderel.teleri.ui.cache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.calderel.teleri.core.utils.FileUtil;
import org.calderel.teleri.core.utils.Toast;

public abstract class CacheBase extends CacheRoot {

    public String url = "";
    public String md5 = "";
    public boolean isValid = false;

    public CacheBase(String url, String md5) {
        if (url != null) {
            this.url = url;
        }
        if (md5 != null) {
            this.md5 = md5;
        }
    }

    public CacheBase(String url) {
        this(url, "");
    }

    public abstract String getBaseDir();

    public abstract String getZipName();

    public boolean isValid() {
        return isValid;
    }

    public String getUrl() {
        return url;
    }

    public String getUnzipDir() {
        String zipName = getZipName();
        // The zip name must contain a dot. For example, base /files/theme/car_body with red.zip
        // gives /files/theme/car_body/red.
        return getBaseDir() + File.separator + zipName.substring(0, zipName.lastIndexOf('.'));
    }

    public String getUnzipPath(String fileName) {
        // Drops everything up to the first separator: red/img/a.png maps to <unzip dir>/img/a.png,
        // while a.png, which has no separator, is kept whole.
        return getUnzipDir() + File.separator + fileName.substring(fileName.indexOf(File.separator) + 1);
    }

    public boolean unzip(File zipFile) {
        File outFile = null;
        ZipFile zip = null;
        try {
            // One 1 MiB buffer is reused for every entry.
            byte[] buffer = new byte[1024 * 1024];

            outFile = new File(getUnzipDir());
            if (!outFile.exists()) {
                outFile.mkdirs();
            }

            zip = new ZipFile(zipFile);
            Enumeration entries = zip.entries();

            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                InputStream ins = zip.getInputStream(entry);

                // reject entries that could escape the unzip directory
                if (entry.getName().contains("..")) {
                    Toast.show("解压失败，不安全的zip文件!");
                    return false;
                }

                String fileName = getUnzipPath(entry.getName());
                File file = new File(fileName);
                if (entry.isDirectory()) {
                    file.mkdirs();
                } else {
                    // The parent folder must already exist, either the unzip folder or one made by
                    // an earlier directory entry; otherwise the stream throws and the catch
                    // removes the whole unzip folder.
                    file.createNewFile();

                    FileOutputStream os = new FileOutputStream(file);
                    int len = 0;
                    try {
                        while ((len = ins.read(buffer)) > 0) {
                            os.write(buffer, 0, len);
                        }
                    } finally {
                        try {
                            os.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    if (ins != null) {
                        try {
                            ins.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            FileUtil.delete(outFile);
        } finally {
            // Closing the zip also closes any entry streams still open.
            if (zip != null) {
                try {
                    zip.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The source zip is deleted on every path, including success and the early return for
            // a rejected entry.
            zipFile.delete();
        }
        return false;
    }

    public boolean validate() {
        // Only the folder's existence is checked, not what it contains.
        isValid = false;
        File dir = new File(getUnzipDir());
        if (dir.exists() && dir.isDirectory()) {
            isValid = true;
        }
        return isValid;
    }
}
