/*
 * Loads a native library by name, first from the system library path and, if that fails to link,
 * by extracting it from the installed APK into a private libso directory and loading it from
 * there. loadLibrary drives the flow, getLibFile and getLibDir pick the target path, and
 * extractLibrary does the copy; loadedLibraries makes repeat calls for a loaded name return at
 * once.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class NativeLibLoader {
    /**
     * Updated by loadLibrary while it holds the class lock, after each successful load.
     */
    public static List<String> loadedLibraries = new ArrayList<String>();

    public static File getLibDir(Context ctx) {
        if (ctx == null || ctx.getFilesDir() == null)
            return null;
        File f = new File(ctx.getFilesDir(), "libso");
        if (!f.exists())
            IoUtils.makeDirs(f.getAbsolutePath());
        return f;
    }

    /**
     * Returns null on success and otherwise an error message; any Throwable in the copy is caught
     * and reported through that string, and all three streams are closed either way.
     */
    public static String extractLibrary(Context ctx, String libraryName, File targetFile) {
        String error = null;
        ZipFile apk = null;
        InputStream is = null;
        FileOutputStream out = null;
        try {
            ApplicationInfo ai = ctx.getApplicationInfo();
            apk = new ZipFile(new File(ai.sourceDir), ZipFile.OPEN_READ);
            // Looks under the primary ABI first, for example lib/armeabi-v7a/libfoo.so for the
            // name foo.
            ZipEntry entry = apk.getEntry("lib/" + Build.CPU_ABI + "/" + System.mapLibraryName(libraryName));
            if (entry == null) {
                // The fallback cuts at the first hyphen, so armeabi-v7a becomes armeabi; an ABI
                // with no hyphen, or one at index 0, is used whole and repeats the same path.
                int split = Build.CPU_ABI.indexOf('-');
                split = split > 0 ? split : Build.CPU_ABI.length();
                String abi = Build.CPU_ABI.substring(0, split);
                String fallbackPath = "lib/" + abi + "/" + System.mapLibraryName(libraryName);
                entry = apk.getEntry(fallbackPath);
                if (entry == null)
                    return "Library entry not found:" + fallbackPath;
            }
            targetFile.createNewFile();
            is = apk.getInputStream(entry);
            out = new FileOutputStream(targetFile);
            byte[] buffer = new byte[16384];
            int bytesRead;
            while ((bytesRead = is.read(buffer)) > 0) {
                out.write(buffer, 0, bytesRead);
            }
            IoUtils.setFilePermissions(targetFile.getAbsolutePath(), 0755);
        } catch (Throwable e) {
            error = e.getMessage();
        } finally {
            IoUtils.closeQuietly(out);
            IoUtils.closeQuietly(is);
            IoUtils.closeQuietly(apk);
        }
        return error;
    }

    /**
     * On UnsatisfiedLinkError, any old extracted copy is deleted and a fresh one is extracted
     * before System.load; a missing files directory, an extraction error or any other failure
     * gives false.
     */
    public static synchronized boolean loadLibrary(Context context, String libraryName) {
        if (loadedLibraries.contains(libraryName)) {
            return true;
        }
        try {
            System.loadLibrary(libraryName);
            loadedLibraries.add(libraryName);
        } catch (UnsatisfiedLinkError e) {
            File libraryFile = getLibFile(context, libraryName);
            if (libraryFile == null)
                return false;
            // 失败的话尝试删除
            if (libraryFile.exists())
                libraryFile.delete();
            if (extractLibrary(context, libraryName, libraryFile) != null)
                return false;
            try {
                System.load(libraryFile.getAbsolutePath());
                loadedLibraries.add(libraryName);
            } catch (Throwable t) {
                return false;
            }
        } catch (Throwable t) {
            return false;
        }
        return true;
    }

    public static File getLibFile(Context context, String libraryName) {
        final String mappedLibraryName = System.mapLibraryName(libraryName);
        final File libDir = getLibDir(context);
        if (libDir != null) {
            return new File(libDir, mappedLibraryName);
        }
        return null;
    }
}
