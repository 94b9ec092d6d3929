package com.wellatro.news;

import dalvik.system.DexFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The host's dex file: under Robolectric the app's classes are on the JVM's class path, not in a
 * dex file, so a dex file lists the classes found there (ARouter scans it for its route tables).
 */
@Implements(DexFile.class)
public class ShadowDexFile {
    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected Enumeration<String> entries() throws IOException {
        List<String> names = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            File f = new File(entry);
            if (f.isDirectory()) {
                addClasses(f, "", names);
            } else if (f.isFile() && entry.endsWith(".jar")) {
                try (ZipFile jar = new ZipFile(f)) {
                    for (ZipEntry e : Collections.list(jar.entries())) {
                        addClass(e.getName(), names);
                    }
                }
            }
        }
        return Collections.enumeration(names);
    }

    @Implementation
    protected void close() {
    }

    private static void addClasses(File dir, String prefix, List<String> names) {
        File[] files = dir.listFiles();
        for (File f : files == null ? new File[0] : files) {
            if (f.isDirectory()) {
                addClasses(f, prefix + f.getName() + "/", names);
            } else {
                addClass(prefix + f.getName(), names);
            }
        }
    }

    private static void addClass(String path, List<String> names) {
        if (path.endsWith(".class")) {
            names.add(path.substring(0, path.length() - ".class".length()).replace('/', '.'));
        }
    }
}
