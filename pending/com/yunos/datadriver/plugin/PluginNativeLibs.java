/*
 * Extracts a plugin APK's native libraries into one directory, picking for each library file name
 * the copy built for an ABI in this device's 32- or 64-bit list. extractNativeLibs first empties
 * the target directory. collectLibEntries then indexes the lib/ entries by full name and by file
 * name. Next, findLibPath and matchLibPath choose one entry per file name, and extractEntry copies
 * it out. A failure anywhere deletes the directory again.
 */
package com.yunos.datadriver.plugin;

import android.text.TextUtils;

import com.yunos.datadriver.helper.AbiConfig;
import com.yunos.datadriver.helper.CpuAbiUtils;
import com.yunos.datadriver.helper.FileUtils2;
import com.yunos.datadriver.helper.IoUtils;
import com.yunos.datadriver.helper.LogDebug;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class PluginNativeLibs {
    
    public static boolean extractNativeLibs(String apkPath, File soDir) {
        deleteFile(soDir);
        // If the old directory could not be removed, the method returns false without extracting
        // anything.
        if (soDir.exists()) {
            return false;
        }

        ZipFile zipFile = null;
        try {
            // Open APK as ZIP file
            zipFile = new ZipFile(apkPath);

            // Find the best ABI among all ABIs provided in APK
            Map<String, ZipEntry> name2EntryMap = new HashMap<String, ZipEntry>();
            Map<String, Set<String>> libName2EntryNamesMap = new HashMap<String, Set<String>>();
            collectLibEntries(zipFile, name2EntryMap, libName2EntryNamesMap);
            for (String fn : libName2EntryNamesMap.keySet()) {
                Set<String> entryNames = libName2EntryNamesMap.get(fn);
                String entryName = findLibPath(entryNames, fn);
                // A library with no copy for a supported ABI is skipped, and extraction of the
                // others continues.
                if (entryName == null) {
                    continue;
                }
                
                // Extract file
                ZipEntry zipEntry = name2EntryMap.get(entryName);
                // Files go flat under soDir by base name, so the ABI subfolder is dropped.
                File soFile = new File(soDir, fn);
                extractEntry(zipFile, zipEntry, soFile);
                
            }
        } catch (Throwable e) {
            // ZIP file corrupt? In any case, extraction failed.
            deleteFile(soDir);
            // Catching Throwable also covers IOException from extractEntry, so a partly filled
            // directory is removed.
            return false;
        } finally {
            IoUtils.closeQuietly(zipFile);
        }

        return true;
    }

    public static void deleteFile(File fd) {
        if (!fd.exists()) {
            return;
        }
        
        try {
            FileUtils2.deleteRecursive(fd);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills both maps: full entry name to entry, and base file name to every entry name that has
     * it. Example: lib/arm64-v8a/libfoo.so and lib/armeabi-v7a/libfoo.so both go under libfoo.so.
     */
    public static void collectLibEntries(ZipFile zip,
            Map<String, ZipEntry> name2EntryMap, Map<String, Set<String>> libName2EntryNamesMap) {
        Enumeration<? extends ZipEntry> entries = zip.entries();
        while (entries.hasMoreElements()) {
            ZipEntry ze = entries.nextElement();
            String name = ze.getName();
                        
            // Skip path-traversal entries, entries outside lib/ and directories
            if (name.contains("../")) {
                continue;
            }
            if (!name.startsWith("lib/")) {
                continue;
            }
            if (ze.isDirectory()) {
                continue;
            }

            name2EntryMap.put(name, ze);
            
            File fn = new File(name);
            Set<String> entryNames = libName2EntryNamesMap.get(fn.getName());
            if (entryNames == null) {
                // TreeSet keeps entry names in sorted order, which fixes the order in which
                // matchLibPath tries them.
                entryNames = new TreeSet<String>();
                libName2EntryNamesMap.put(fn.getName(), entryNames);
            }
            entryNames.add(name);
        }
    }

    public static void extractEntry(ZipFile zip, ZipEntry ze, File soFile)
            throws IOException {
        InputStream inStream = null;
        try {
            inStream = zip.getInputStream(ze);

            // Copy the entry to the target file
            FileUtils2.copyStreamToFile(inStream, soFile);

            LogDebug.i("PluginNativeLibsHelper", "extractFile(): Success! fn=" + soFile.getName());
        } finally {
            IoUtils.closeQuietly(inStream);
        }
    }

    public static String findLibPath(Set<String> entryNames, String fn) {
        String[] platformAbis;
        
        if (entryNames!=null && entryNames.size() > 0)
        {
            // Returns null for a null or empty set; otherwise the ABI list is chosen by the
            // process's bitness.
            if (CpuAbiUtils.is64Bit()) {
                platformAbis = AbiConfig.ABIS_64;
            } else {
                platformAbis = AbiConfig.ABIS_32;
            }
            String libPath = matchLibPath(entryNames, fn, platformAbis);
            return libPath;
        }

        return null;
    }
    
    public static String matchLibPath(Set<String> entryNames, String fn, String[] platformAbis) {
        // binarySearch needs a sorted array. The sort happens in place on the array passed in.
        Arrays.sort(platformAbis);
        
        // The first entry in sorted order whose ABI is in the list wins, so ties follow
        // alphabetical order of entry names, not the ABI list's order.
        for (String entryName : entryNames) {
            // Example: lib/arm64-v8a/libfoo.so with fn libfoo.so becomes arm64-v8a after both
            // replacements.
            String abi = entryName.replaceFirst("lib/", "");
            abi = abi.replace("/" + fn, "");
            
            if (!TextUtils.isEmpty(abi)) {
                int index = Arrays.binarySearch(platformAbis, abi);
                if (index >= 0) {
                    return entryName;
                }
            }
        }
        
        return null;
    }
    
}
