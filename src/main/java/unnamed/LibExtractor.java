/*
 * Extracts native library files from a zip into a directory, keeping for each file name one copy
 * whose ABI folder matches the device's 32- or 64-bit ABI list. extractLibs clears the directory,
 * indexes lib/ entries both by full name and by bare file name, picks one entry per file name and
 * writes it out. Any failure deletes the directory again and returns false.
 */
package unnamed;

import android.text.TextUtils;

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

public class LibExtractor {
    public static boolean extractLibs(String soUnzipPath, File extractDir) {
        // Because the directory is emptied first, files left by an earlier run never mix with this
        // extraction.
        deleteFile(extractDir);
        boolean bool = false;

        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(soUnzipPath);

            Map<String, ZipEntry> nameToEntry = new HashMap<>();
            Map<String, Set<String>> fileNameToEntries = new HashMap<>();
            indexLibEntries(zipFile, nameToEntry, fileNameToEntries);

            for (String fileName : fileNameToEntries.keySet()) {
                // A file name with no entry under a supported ABI folder is skipped, and the
                // result is still true.
                String entryName = pickEntry(fileNameToEntries.get(fileName), fileName);
                if (entryName != null) {
                    File destFile = new File(extractDir, fileName);
                    ZipEntry entry = nameToEntry.get(entryName);
                    extractEntry(zipFile, entry, destFile);
                }
            }

            bool = true;
        } catch (Throwable e) {
            deleteFile(extractDir);
        } finally {
            CloseUtils.closeQuietly(zipFile);
        }

        return bool;
    }

    public static void deleteFile(File file) {
        if (!file.exists()) {
        } else {
            try {
                FileHelper.deleteRecursive(file);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    public static void indexLibEntries(ZipFile zipFile, Map<String, ZipEntry> nameToEntry, Map<String, Set<String>> fileNameToEntryNames) {
        Enumeration<? extends ZipEntry> entries = zipFile.entries();

        while(entries.hasMoreElements()) {
            ZipEntry entry = entries.nextElement();
            String entryName = entry.getName();
            // Directories, entries outside lib/ and names containing ../ are left out of both
            // maps.
            if (!entryName.contains("../") && entryName.startsWith("lib/") && !entry.isDirectory()) {
                nameToEntry.put(entryName, entry);
                String fileName = (new File(entryName)).getName();
                Set<String> entryNames = fileNameToEntryNames.get(fileName);
                if (entryNames == null) {
                    // A TreeSet keeps entry names sorted. When several ABI folders hold the same
                    // file, pickEntry tries them alphabetically, not in the order of the ABI list.
                    entryNames = new TreeSet<>();
                    fileNameToEntryNames.put(fileName, entryNames);
                }

                entryNames.add(entryName);
            }
        }

    }

    public static void extractEntry(ZipFile zipFile, ZipEntry entry, File destFile) throws IOException {
        InputStream inputStream = null;

        try {
            inputStream = zipFile.getInputStream(entry);
            FileHelper.writeStreamToFile(inputStream, destFile);
        } finally {
            CloseUtils.closeQuietly(inputStream);
        }

    }

    public static String pickEntry(Set<String> entryNames, String fileName) {
        return entryNames != null && entryNames.size() > 0 ? pickEntry(entryNames, fileName, CpuArch.is64Bit() ? SupportedAbis.ABIS_64 : SupportedAbis.ABIS_32) : null;
    }

    public static String pickEntry(Set<String> entryNames, String fileName, String[] abis) {
        // binarySearch below needs a sorted array, and this sorts the caller's array in place.
        Arrays.sort(abis);
        for (String entryName : entryNames) {
            // For lib/arm64-v8a/libfoo.so with file name libfoo.so this leaves arm64-v8a. A file
            // directly under lib/ leaves libfoo.so, which matches no ABI.
            String entryAbi = entryName.replaceFirst("lib/", "").replace("/" + fileName, "");
            if (!TextUtils.isEmpty(entryAbi) && Arrays.binarySearch(abis, entryAbi) >= 0) {
                return entryName;
            }
        }

        return null;
    }
}
