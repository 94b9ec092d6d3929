/*
 * Background step that refreshes a stored album info file and then reports the result through a
 * DownloadCallback. run reads the JSON at path, parses it into VoiceAlbumInfo and stamps it with
 * the current time. It then writes it back to the same path and lets FileCleaner prune old files
 * in that folder. VoiceAlbumCache.loadAlbumsAsync builds this task and starts it on a new thread.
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

public class AlbumInfoMigrationTask implements Runnable {

    private final VoiceAlbumCache cache;
    private final File file;
    private final String path;
    private final BatchDownloaderManager.DownloadCallback callback;

    public AlbumInfoMigrationTask(VoiceAlbumCache cache, File file, String path,
                                  BatchDownloaderManager.DownloadCallback callback) {
        this.cache = cache;
        this.file = file;
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void run() {
        // A missing file or empty content is not treated as an error: execution falls through to
        // onSuccess without writing anything.
        if (file.exists()) {
            String strRead = FILE.read(path);
            if (!TextUtils.isEmpty(strRead)) {
                try {
                    VoiceAlbumInfo albumInfo = (VoiceAlbumInfo) PluginRely.jsonToObject(strRead,
                            VoiceAlbumInfo.class);
                    albumInfo.timeStamp = System.currentTimeMillis();
                    String jsonData = JSON.toJSONString(albumInfo);
                    // The File returned for the created directory is what FileCleaner prunes after
                    // the write below.
                    File fileCreateDirWithFile = FILE.createDirWithFile(path);
                    FILE.writeFile(jsonData.getBytes(), path);
                    new FileCleaner(fileCreateDirWithFile, ".a", 1000, 10).cleanOldFiles();
                } catch (JSONCodeException | JSONException e) {
                    LOG.E("log", e.getMessage());
                    // A parse failure reports onFailure and returns here, so the onSuccess call at
                    // the end is skipped.
                    callback.onFailure();
                    return;
                }
            }
        }
        callback.onSuccess();
    }
}
