/*
 * Saves crash-report JSON as dump files under a root directory from CrashPaths, and for direct
 * uploads also sends it to the configured upload URL. One shared instance is created lazily from
 * AppConfigHolder's context. uploadReport writes the dump to the upload directory, sends the
 * report and deletes the dump once the send result's a() returns true. buildReport only writes to
 * the crash directory and returns the saved path.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bytedance.tea.crash.upload.b;

import org.json.JSONObject;

public class CrashReporter {
    @SuppressLint("StaticFieldLeak")
    public static volatile CrashReporter instance;
    public volatile Context appContext;

    public CrashReporter(@NonNull Context appContext) {
        this.appContext = appContext;
    }

    public static CrashReporter getInstance() {
        if (instance == null) {
            instance = new CrashReporter(AppConfigHolder.getContext());
        }
        return instance;
    }

    public void uploadReport(final JSONObject message) {
        // A null or empty object is neither saved nor sent.
        if (message == null || message.length() <= 0) {
            return;
        }
        try {
            String uploadPath = b.a(AppConfigHolder.getConfig().getUploadUrl());
            String dataPath = CrashPaths.getRootDir(appContext);
            String dirName = CrashPaths.getUploadDirName();
            String fileName = b.b();
            String path = FileIoUtils.saveRequestDump(dataPath, dirName, uploadPath,
                    message, fileName);
            message.put("upload_scene", "direct");
            // If a() returns false or anything throws, the dump file stays on disk.
            if (b.b(uploadPath, message.toString()).a()) {
                FileIoUtils.deleteFilePath(path);
            }

        } catch (Throwable ignored) {
        }
    }

    @Nullable
    public String buildReport(final JSONObject message) {
        if (message == null || message.length() <= 0) {
            return null;
        }
        try {
            String uploadPath = b.a(AppConfigHolder.getConfig().getUploadUrl());
            String dataPath = CrashPaths.getRootDir(appContext);
            String dirName = CrashPaths.getCrashDirName();
            String fileName = b.a();
            return FileIoUtils.saveRequestDump(dataPath, dirName, uploadPath, message,
                    fileName);

        } catch (Throwable e) {
            // Any failure while resolving paths or saving yields null, the same as an empty input.
            return null;
        }
    }
}
