package com.wellatro.yac.ftdevicefinger.core.storage;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import unnamed.DeviceFingerStorage;
import unnamed.FileUtils;
import unnamed.FileUtils3;

/**
 * The Android 10+ (scoped storage) form of FingerStorage: the encrypted device finger id is kept
 * in a hidden entry of the shared Downloads collection, written and read through MediaStore.
 * Reads give null where the entry is missing or not readable by this install.
 */
public class AndroidQFingerStorage implements DeviceFingerStorage {
    private static final String RELATIVE_PATH = Environment.DIRECTORY_DOWNLOADS + "/" + FingerStorage.DIR_NAME + "/";

    private Uri findEntry(ContentResolver resolver) {
        Cursor cursor = null;
        try {
            cursor = resolver.query(MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.MediaColumns._ID},
                    MediaStore.MediaColumns.DISPLAY_NAME + "=? AND " + MediaStore.MediaColumns.RELATIVE_PATH + "=?",
                    new String[]{FingerStorage.FILE_NAME, RELATIVE_PATH}, null);
            if (cursor != null && cursor.moveToFirst()) {
                return Uri.withAppendedPath(MediaStore.Downloads.EXTERNAL_CONTENT_URI, String.valueOf(cursor.getLong(0)));
            }
        } catch (RuntimeException e) {
            // no media provider or no access
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /** Writes the id unless the shared entry already holds it. */
    @Override
    public void shareTo(Context context, String encryptedId) {
        if (encryptedId == null || encryptedId.equals(getShareTitle(context))) {
            return;
        }
        openLink(context, encryptedId);
    }

    /** The id held by the shared entry, or null. */
    @Override
    public String getShareTitle(Context context) {
        ContentResolver resolver = context.getContentResolver();
        Uri uri = findEntry(resolver);
        if (uri == null) {
            return null;
        }
        InputStream in = null;
        try {
            in = resolver.openInputStream(uri);
            String value = in != null ? FileUtils3.readString(in) : null;
            return value == null || value.trim().isEmpty() ? null : value.trim();
        } catch (Exception e) {
            return null;
        } finally {
            FileUtils.INSTANCE.closeQuietly(in);
        }
    }

    /** Saves the id to the shared entry (created when missing), replacing what it held. */
    @Override
    public void openLink(Context context, String encryptedId) {
        if (encryptedId == null) {
            return;
        }
        ContentResolver resolver = context.getContentResolver();
        OutputStream out = null;
        try {
            Uri uri = findEntry(resolver);
            if (uri == null) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, FingerStorage.FILE_NAME);
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, RELATIVE_PATH);
                uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
            }
            if (uri == null) {
                return;
            }
            out = resolver.openOutputStream(uri, "wt");
            if (out != null) {
                out.write(encryptedId.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            // entry owned by an earlier install or no shared storage: nothing is kept
        } finally {
            FileUtils.INSTANCE.closeQuietly(out);
        }
    }
}
