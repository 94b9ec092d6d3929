package com.torbedor.iReader.tools;

import android.util.Log;

import io.sigpipe.jbsdiff.Patch;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

/*
 * Stand-in for the reader's native bspatch wrapper (a JNI library that can't be had): applies a
 * bsdiff patch with jbsdiff (BSDIFF40 format, bzip2 through commons-compress). patch(old, new,
 * patch) writes the file that the patch turns the old APK into; on failure no new file is left,
 * which its callers check to fall back to a full download.
 */
public final class PatchUtil {

    private PatchUtil() {
    }

    /** Returns 0 when the new file was written, -1 otherwise. */
    public static int patch(String oldPath, String newPath, String patchPath) {
        File newFile = new File(newPath);
        try {
            byte[] oldBytes = Files.readAllBytes(new File(oldPath).toPath());
            byte[] patchBytes = Files.readAllBytes(new File(patchPath).toPath());
            File parent = newFile.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (OutputStream out = new FileOutputStream(newFile)) {
                Patch.patch(oldBytes, patchBytes, out);
            }
            return 0;
        } catch (Exception e) {
            Log.e("PatchUtil", "patch failed", e);
            newFile.delete();
            return -1;
        }
    }
}
