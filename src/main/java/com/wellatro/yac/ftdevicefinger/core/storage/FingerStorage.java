package com.wellatro.yac.ftdevicefinger.core.storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import unnamed.DeviceFingerStorage;
import unnamed.FileUtils;
import unnamed.FileUtils3;

/**
 * Keeps the encrypted device finger id in a hidden file on shared storage (legacy storage: before
 * Android 10, or with legacy access kept), so the id survives a reinstall of the app. Without
 * storage permission reads give null and writes are skipped.
 */
public class FingerStorage implements DeviceFingerStorage {
    static final String DIR_NAME = ".ftdevicefinger";
    static final String FILE_NAME = "finger";

    private File fingerFile() {
        return new File(new File(Environment.getExternalStorageDirectory(), DIR_NAME), FILE_NAME);
    }

    /** Writes the id unless the shared file already holds it. */
    @Override
    public void shareTo(Context context, String encryptedId) {
        if (encryptedId == null || encryptedId.equals(getShareTitle(context))) {
            return;
        }
        openLink(context, encryptedId);
    }

    /** The id held by the shared file, or null. */
    @Override
    public String getShareTitle(Context context) {
        File file = fingerFile();
        if (!file.isFile()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            String value = FileUtils3.readString(in);
            return value == null || value.trim().isEmpty() ? null : value.trim();
        } catch (IOException | SecurityException e) {
            return null;
        } finally {
            FileUtils.INSTANCE.closeQuietly(in);
        }
    }

    /** Saves the id to the shared file, replacing what it held. */
    @Override
    public void openLink(Context context, String encryptedId) {
        if (encryptedId == null) {
            return;
        }
        File file = fingerFile();
        FileOutputStream out = null;
        try {
            File dir = file.getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                return;
            }
            out = new FileOutputStream(file, false);
            out.write(encryptedId.getBytes(StandardCharsets.UTF_8));
        } catch (IOException | SecurityException e) {
            // no storage permission or no shared storage: nothing is kept
        } finally {
            FileUtils.INSTANCE.closeQuietly(out);
        }
    }
}
