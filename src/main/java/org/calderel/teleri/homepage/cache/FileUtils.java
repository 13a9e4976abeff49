/*
 * Reads and writes cache files as UTF-8 text and swallows I/O errors. A failed read gives the
 * caller null, and a failed write is silently dropped.
 */
package org.calderel.teleri.homepage.cache;

import com.j2c.enhance.SoLoad295726598;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * 缓存文件读写
 */
public class FileUtils {

    /**
     * 从文件中读取String
     */
    public static String readFileToString(String fileName) {
        File file = new File(fileName);
        // Null comes back both for a missing path and for a directory.
        if (!file.isFile()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int n = 0;
            // read may return fewer bytes than asked for, so the loop keeps reading until the
            // buffer is full or the stream ends. If the file shrank after its length was taken,
            // only the n bytes actually read are decoded.
            while (n < bytes.length) {
                int r = in.read(bytes, n, bytes.length - n);
                if (r < 0) break;
                n += r;
            }
            return new String(bytes, 0, n, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static void saveFile(String filePath, String str) {
        File file = new File(filePath);
        File dir = file.getParentFile();
        if (dir != null) {
            // Missing parent directories are created first. The result of mkdirs is ignored, so a
            // failure shows up as an IOException from the stream and is swallowed below.
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A null string still truncates the file to empty rather than leaving older content.
            out.write(str == null ? new byte[0] : str.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
            // 缓存写失败不影响界面
        }
    }

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", FileUtils.class);
    }
}
