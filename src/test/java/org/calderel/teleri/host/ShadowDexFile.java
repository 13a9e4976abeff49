package org.calderel.teleri.host;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Stream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's dex file under Robolectric (the host has none): its entries are the
 * classes of the app's class-path folders, so code that lists the app's classes (ARouter finding
 * its generated route tables) sees what the APK would hold.
 */
@Implements(DexFile.class)
public class ShadowDexFile {

    private static List<String> classNames;

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected Enumeration<String> entries() {
        return Collections.enumeration(appClasses());
    }

    @Implementation
    protected void close() {
    }

    private static synchronized List<String> appClasses() {
        if (classNames == null) {
            classNames = new ArrayList<>();
            for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
                Path root = Paths.get(entry);
                if (!Files.isDirectory(root)) {
                    continue;
                }
                try (Stream<Path> files = Files.walk(root)) {
                    files.map(root::relativize).map(Path::toString)
                            .filter(name -> name.endsWith(".class"))
                            .forEach(name -> classNames.add(name.substring(0, name.length() - 6)
                                    .replace(File.separatorChar, '.')));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return classNames;
    }
}
