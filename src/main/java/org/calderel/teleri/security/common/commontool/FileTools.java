/*
 * Static file helpers: copy a file in 8 KB chunks, read a whole file as UTF-8 text, write UTF-8
 * text to a path, close a stream while swallowing IOException, and report the external storage
 * root. Failures come back as false or null, or are ignored, rather than thrown; copyFile relies
 * on closeQuietly in its finally block to release both streams.
 */
package org.calderel.teleri.security.common.commontool;

import com.j2c.enhance.SoLoad295726598;

import java.io.Closeable;

/**
 * IO操作工具类
 *
 */
public class FileTools {
    static {
        // Runs once when the class is initialised, loading a native library for this class before
        // any static method can run.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", FileTools.class);
    }

    /** Copies srcPath to destPath (its folders made as needed); false when the copy fails. */
    public static boolean copyFile(String srcPath, String destPath) {
        java.io.File src = new java.io.File(srcPath);
        // A missing path or a directory yields false before any stream is opened.
        if (!src.isFile()) return false;
        java.io.File dest = new java.io.File(destPath);
        // A bare file name has no parent, so folders are made only when the path has a folder
        // part; the result of mkdirs is not checked.
        if (dest.getParentFile() != null) dest.getParentFile().mkdirs();
        java.io.InputStream in = null;
        java.io.OutputStream out = null;
        try {
            in = new java.io.FileInputStream(src);
            out = new java.io.FileOutputStream(dest);
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of file, which ends the loop, and each pass writes only the n
            // bytes read, so for an 11192-byte file the second pass writes 3000 bytes, not 8192.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (java.io.IOException e) {
            return false;
        } finally {
            closeQuietly(in);
            // The finally block runs after both the return true and the IOException return, so
            // both streams are closed either way.
            closeQuietly(out);
        }
    }

    /**
     * Returns the primary external storage root; it does not depend on any file path.
     */
    public static String getParentPath() {
        return android.os.Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static void closeQuietly(Closeable c) {
        try {
            // A null argument is a no-op, which lets copyFile close a stream that never opened.
            if (c != null) c.close();
        } catch (java.io.IOException ignored) {
        }
    }

    public static String readFromFile(String path) {
        try {
            // Reads the whole file into memory; any IOException, such as a missing file, returns
            // null, so callers must check for null.
            return new String(java.nio.file.Files.readAllBytes(new java.io.File(path).toPath()), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            return null;
        }
    }

    public static void saveFileToDir(String fileName, String sourcePath) {
        // fileName is the text to keep, sourcePath the file it goes to
        java.io.File file = new java.io.File(sourcePath);
        file.getParentFile().mkdirs();
        try {
            // Creates or truncates the file; write errors are swallowed, so the caller cannot tell
            // whether the text was saved.
            java.nio.file.Files.write(file.toPath(), fileName.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        } catch (java.io.IOException ignored) {
        }
    }
}
