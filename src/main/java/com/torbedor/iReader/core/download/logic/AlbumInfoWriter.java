/*
 * Refreshes the timestamp inside a stored album info JSON file on whichever thread runs it, then
 * reports through the callback. A missing or empty file counts as success with nothing written,
 * while a JSON parse failure is logged and reported as failure.
 */
package com.torbedor.iReader.core.download.logic;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.torbedor.iReader.batch.model.VoiceAlbumInfo;
import com.torbedor.iReader.exception.JSONCodeException;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.voice.util.FileCleaner;

import java.io.File;

import org.json.JSONException;

public class AlbumInfoWriter implements Runnable {
    public final VoiceAlbumStore owner;
    public final File file;
    public final String path;
    public final BatchDownloaderManager.DownloadCallback callback;

    public AlbumInfoWriter(VoiceAlbumStore owner, File file, String path, BatchDownloaderManager.DownloadCallback callback) {
        this.owner = owner;
        this.file = file;
        this.path = path;
        this.callback = callback;
    }

    @Override
        public void run() {
        // Without the file nothing is read or written, and control falls through to onSuccess.
        if (file.exists()) {
            String json = FILE.read(path);
            if (!TextUtils.isEmpty(json)) {
                try {
                    VoiceAlbumInfo info = PluginRely.jsonToObject(json, VoiceAlbumInfo.class);
                    // Only the timestamp changes; every other field is written back as it was
                    // parsed.
                    info.timeStamp = System.currentTimeMillis();
                    String newContent = JSON.toJSONString(info);
                    // Rewrites the same path the JSON was read from; this local File shadows the
                    // field of the same name.
                    File file = FILE.createDirWithFile(path); // 创建文件
                    FILE.writeFile(newContent.getBytes(), path); // 更新文件内容
                    //控制最多文件数
                    final FileCleaner cleaner = new FileCleaner(file, ".a", VoiceAlbumStore.MIN_COUNT, VoiceAlbumStore.DELETE_COUNT);
                    cleaner.cleanOldFiles();
                } catch (JSONCodeException | JSONException e) {
                    LOG.E("log", e.getMessage());
                    callback.onFailure();
                    // Returning here keeps onSuccess from also being called after onFailure.
                    return;
                }
            }
        }
        callback.onSuccess();
    }
}
