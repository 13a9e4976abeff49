/*
 * Hashes and sizes files given by path, returning empty or zero values instead of throwing.
 */
package com.yunos.zebrax.zebracarpoolsdk.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileUtils {
    /** Upper-case hex MD5 of the file, or "" when it cannot be read. */
    public static String getFileMD5ToString(String path) {
        // The stream is read in 8 KB chunks, so a large file is never held in memory whole.
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) md.update(buf, 0, n);
            StringBuilder sb = new StringBuilder();
            // Each digest byte becomes two upper-case hex digits, so a result is 32 characters
            // long.
            for (byte b : md.digest()) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException | RuntimeException e) {
            return "";
        }
    }

    public static long getFileLength(String path) {
        // File.length() gives 0 for a missing file, so null and missing paths both give 0.
        return path == null ? 0 : new File(path).length();
    }
}
