package com.torbedor.iReader.batch.model;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.core.download.logic.DownloadManager;
import com.torbedor.iReader.core.download.logic.DownloadPaths;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.ThreadPools;

/**
 * Model of the "downloaded" list for audio albums: every album whose information file
 * ("info/<id>_bk.a", see {@link DownloadPaths}) is there and that has at least one programme file,
 * with the count and bytes of its programmes, newest first. Scans and deletions run off the UI
 * thread; their results reach the listener on the main thread. The list is saved in the page's
 * state as JSON, since the albums are not Serializable.
 */
public class VoiceDownloadedModel extends DownloadedModel<VoiceAlbumInfo> {
    /** The store's type of audio albums. */
    public static final int TYPE_VOICE = 26;
    public static final String KEY_DATA = "data";
    public IDownloadListener<VoiceAlbumInfo> listener;
    public List<VoiceAlbumInfo> albumList;

    public VoiceDownloadedModel(IDownloadListener<VoiceAlbumInfo> listener) {
        this.listener = listener;
    }

    private static DownloadPaths paths() {
        return DownloadManager.getInstance().getPaths(TYPE_VOICE);
    }

    @Override
    public void loadBookList() {
        ThreadPools.execute2(new Runnable() {
            @Override
            public void run() {
                try {
                    final List<VoiceAlbumInfo> albums = scanAlbums();
                    long total = 0;
                    for (VoiceAlbumInfo album : albums) {
                        total += album.storageSpace;
                    }
                    final String storageSpace = Util.fastFileSizeToM(total);
                    albumList = albums;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onLoadBookList(albums, storageSpace);
                        }
                    });
                } catch (final Exception e) {
                    LOG.e(e);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onLoadBookListFailed(e);
                        }
                    });
                }
            }
        });
    }

    /** The albums with downloaded programmes; an unreadable information file is skipped. */
    private List<VoiceAlbumInfo> scanAlbums() {
        DownloadPaths paths = paths();
        List<VoiceAlbumInfo> albums = new ArrayList<>();
        for (String infoPath : paths.listAlbumInfoFiles()) {
            String json = FILE.read(infoPath);
            if (TextUtils.isEmpty(json)) {
                continue;
            }
            VoiceAlbumInfo album;
            try {
                album = PluginRely.jsonToObject(json, VoiceAlbumInfo.class);
            } catch (Exception e) {
                LOG.E("VoiceDownloadedModel", "bad album info " + infoPath);
                continue;
            }
            String albumId = String.valueOf(album.mVoiceAlbumId);
            List<Integer> chapterIds = paths.listChapterIds(albumId);
            if (chapterIds.isEmpty()) {
                continue;
            }
            long size = 0;
            for (int chapterId : chapterIds) {
                size += new File(paths.getChapterFilePath(albumId, chapterId)).length();
            }
            album.count = chapterIds.size();
            album.storageSpace = size;
            album.setDownloaded();
            albums.add(album);
        }
        Collections.sort(albums, new Comparator<VoiceAlbumInfo>() {
            @Override
            public int compare(VoiceAlbumInfo a, VoiceAlbumInfo b) {
                return Long.compare(b.timeStamp, a.timeStamp);
            }
        });
        return albums;
    }

    @Override
    public void deleteBook(VoiceAlbumInfo data) {
        if (data == null) {
            return;
        }
        List<VoiceAlbumInfo> list = new ArrayList<>();
        list.add(data);
        deleteBookList(list);
    }

    /** Deletes the programme files of the albums; the listener hears the outcome. */
    @Override
    public void deleteBookList(final List<VoiceAlbumInfo> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        final List<VoiceAlbumInfo> albums = new ArrayList<>(list);
        ThreadPools.execute2(new Runnable() {
            @Override
            public void run() {
                boolean ok = true;
                for (VoiceAlbumInfo album : albums) {
                    try {
                        DownloadManager.getInstance().getStorage(TYPE_VOICE).deleteAlbum(String.valueOf(album.mVoiceAlbumId));
                    } catch (Exception e) {
                        LOG.e(e);
                        ok = false;
                    }
                }
                final boolean success = ok;
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            listener.deleteSuccessful();
                        } else {
                            listener.deleteFailed();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (albumList != null) {
            outState.putString(KEY_DATA, JSON.toJSONString(albumList));
        }
    }

    @Override
    public List<VoiceAlbumInfo> restoreData(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return null;
        }
        String json = savedInstanceState.getString(KEY_DATA);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseArray(json, VoiceAlbumInfo.class);
        } catch (Exception e) {
            LOG.e(e);
            return null;
        }
    }

    private static void post(Runnable runnable) {
        IreaderApplication.getInstance().getHandler().post(runnable);
    }
}
