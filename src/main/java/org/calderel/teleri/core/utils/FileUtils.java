package org.calderel.teleri.core.utils;

import android.content.Context;
import android.os.Environment;

import com.j2c.enhance.SoLoad295726598;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 文件工具类
 *
 */
public class FileUtils {

    static {
        // Runs before the path constants below are computed, since static blocks and initializers
        // run in textual order.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", FileUtils.class);
    }

    //SP保存文件路径
    public static final String SPFILE_BASEPATH = Environment.getExternalStorageDirectory() + File.separator + "ZXQ" + File.separator + "SPICON";
    //SDcard路径
    public static String ZXQ_ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "ZXQ" + File.separator;
    /**
     * Computed once at class load from ZXQ_ROOT_PATH, e.g. "<storage>/ZXQ/LOG/"; reassigning
     * ZXQ_ROOT_PATH later does not change it.
     */
    public static String LOG_PATH = ZXQ_ROOT_PATH + "LOG" + File.separator;
    public static String ERROR_LOG_NAME = "error.log";//默认缓存的错误日志的名字
    public static String MSG_LOG_NAME = "msg.log";//默认缓存的打印日志的名字

    /**
     * 以不同的单位(KB、MB、GB)来显示文件的大小
     *
     * @param size the size
     * @return the file size
     */
    public static String getFileSize(long size)//size单位为B
    {
        // Zero or negative sizes return "0" with no unit; this also keeps log10 away from zero and
        // negative input.
        if (size <= 0)
            return "0";
        String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // Number of whole 1024 steps: 1536 gives a ratio of about 1.058, so 1 (KB); 500 gives 0
        // (B).
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        // Keeps at most one decimal with grouping separators of the default locale, e.g. 1536 →
        // "1.5 KB", 1048576 → "1 MB".
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * 格式化文件的大小，以不同的单位(KB、MB、GB...)来显示文件的大小
     *
     * @param fileS 大小
     * @param sizeType 大小类型
     * @return the double
     */
    public static double FormetFileSize(long fileS, int sizeType) {
        // sizeType：1 B，2 KB，3 MB，4 GB；保留两位小数
        double size;
        switch (sizeType) {
            case 2: size = fileS / 1024d; break;
            case 3: size = fileS / 1048576d; break;
            case 4: size = fileS / 1073741824d; break;
            default: size = fileS;
        }
        return Double.parseDouble(new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(size));
    }

    /**
     * 获取指定文件/文件夹的大小
     *
     * @param f 指定文件/文件夹
     * @return 文件/文件夹的大小
     * @throws Exception the exception
     */
    public static long getFileSize(java.io.File f) throws Exception {
        if (f == null || !f.exists()) return 0;
        return f.isDirectory() ? getFileSizes(f) : f.length();
    }

    /**
     * 获取指定文件夹的大小
     *
     * @param f 指定文件夹
     * @return 文件夹的大小
     * @throws Exception the exception
     */
    public static long getFileSizes(java.io.File f) throws Exception {
        long size = 0;
        File[] list = f.listFiles();
        if (list == null) return 0;
        for (File child : list) size += child.isDirectory() ? getFileSizes(child) : child.length();
        return size;
    }

    /**
     * 根据路径删除指定的目录或文件，无论存在与否
     *
     * @param sPath the s path
     */
    public static void deleteFile(String sPath) {
        if (sPath != null) RecursionDeleteFile(new File(sPath));
    }

    /**
     * 对掉用户目录下的所有文件
     *
     * @param path the path
     */
    public static void deleteFileVin(String path) {
        File[] list = path == null ? null : new File(path).listFiles();
        if (list == null) return;
        for (File child : list) RecursionDeleteFile(child);
    }

    /**
     * 对掉用户目录下的所有文件,传车辆VIN不变
     *
     * @param path the path
     * @param vin  the vin
     */
    public static void deleteFileExceptUserId(String path, long vin) {
        // 保留以当前用户 id 命名的目录
        File[] list = path == null ? null : new File(path).listFiles();
        if (list == null) return;
        for (File child : list) {
            if (!child.getName().equals(String.valueOf(vin))) RecursionDeleteFile(child);
        }
    }

    /**
     * 检查文件是否存在
     *
     * @param strFile the str file
     * @return the boolean
     */
    public static boolean fileIsExists(String strFile) {
        return strFile != null && new File(strFile).exists();
    }

    /**
     * 删除文件夹
     *
     * @param file the file
     */
    public static void RecursionDeleteFile(final File file) {
        FileUtil.delete(file);
    }

    /**
     * 判断sd卡是否存在
     *
     * @return the boolean
     */
    public static boolean isSDCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 获取外部存储的缓存路径，如果没有则会使用内部存储路径
     *
     * @return the cache dir
     */
    public static String getCacheDir() {
        Context context = ContextPool.getApplication();
        File dir = isSDCardAvailable() ? context.getExternalCacheDir() : null;
        return (dir != null ? dir : context.getCacheDir()).getAbsolutePath() + File.separator;
    }

    /**
     * 获取缓存文件
     *
     * @return the cache path
     */
    public static String getCachePath() {
        return getCacheDir();
    }

    /**
     * Gets album dir.
     *
     * @param context the context
     * @return the album dir
     */
    public static String getAlbumDir(Context context) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * Create dirs boolean.
     *
     * @param path the path
     * @return the boolean
     */
    public static boolean createDirs(String path) {
        File dir = new File(path);
        return dir.exists() || dir.mkdirs();
    }

    /**
     * 写入数据到指定目录的文件
     *
     * @param text     the text
     * @param path     the path
     * @param isAppend the is append
     * @return the boolean
     */
    public static boolean writeFile(String text, String path, boolean isAppend) {
        return text != null && writeFile(text.getBytes(java.nio.charset.StandardCharsets.UTF_8), path, isAppend);
    }

    /**
     * 写入数据到指定目录的文件
     *
     * @param data     the data
     * @param path     the path
     * @param isAppend the is append
     * @return the boolean
     */
    public static boolean writeFile(byte[] data, String path, boolean isAppend) {
        File file = new File(path);
        if (file.getParentFile() != null) createDirs(file.getParent());
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file, isAppend)) {
            out.write(data);
            return true;
        } catch (java.io.IOException e) {
            return false;
        }
    }

    /**
     * Get dir string.
     *
     * @param dir the dir
     * @return the string
     */
    public static String getDir(String dir) {
        // 根目录下的子目录，不存在则创建
        String path = ZXQ_ROOT_PATH + dir + File.separator;
        createDirs(path);
        return path;
    }

    /**
     * 将日志写在SD卡中
     *
     * @param tag     the tag
     * @param message the message
     */
    public static void writeLogToSD(String tag, String message, String fileName) {
        String line = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA).format(new java.util.Date())
                + " " + tag + ": " + message + "\n";
        writeFile(line, LOG_PATH + fileName, true);
    }

    /**
     * Create new file.
     *
     * @param dir      the dir
     * @param fileName the file name
     * @param maxSize  the max size
     */
    public static void createNewFile(String dir, String fileName, long maxSize) {
        // 文件超过 maxSize 字节时清空重建（日志文件用）
        createDirs(dir);
        File file = new File(dir, fileName);
        try {
            if (file.exists() && file.length() > maxSize) file.delete();
            if (!file.exists()) file.createNewFile();
        } catch (java.io.IOException e) {
            LogUtils.e("FileUtils", e.toString());
        }
    }

    /**
     * Gets external storage path.
     *
     * @return the external storage path
     */
    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * Gets file or files size.
     *
     * @param path     the path
     * @param sizeType the size type
     * @return the file or files size
     */
    public static double getFileOrFilesSize(String path, int sizeType) {
        try {
            return FormetFileSize(getFileSize(new File(path)), sizeType);
        } catch (Exception e) {
            return 0;
        }
    }
}
