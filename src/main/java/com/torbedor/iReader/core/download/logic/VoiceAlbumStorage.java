package com.torbedor.iReader.core.download.logic;

import com.torbedor.iReader.voice.entity.AlbumAssetBean;

import java.util.List;

/**
 * Keeps what was downloaded of a kind of album: which chapters are there, the asset of each
 * chapter (its bought download url and token), and the album information (see
 * {@link VoiceAlbumStore}).
 */
public interface VoiceAlbumStorage {

    boolean isChapterDownloaded(int albumId, int chapterId);

    /** The stored asset of the chapter, or null. */
    AlbumAssetBean query(int albumId, int audioId);

    /** The chapters of the list whose files are there. */
    List<Integer> filterExisting(int albumId, List<Integer> chapterIds);

    void deleteAlbum(String albumId);

    void deleteChapter(String albumId, int chapterId);

    /** Stores the asset of a chapter. */
    void save(AlbumAssetBean bean);

    /** Writes the album's information file off the caller's thread and reports to the callback. */
    void loadAlbumInfoAsync(String albumId, BatchDownloaderManager.DownloadCallback callback);

    /** Moves album information of the older layout into the current one. */
    void migrateAll();
}
