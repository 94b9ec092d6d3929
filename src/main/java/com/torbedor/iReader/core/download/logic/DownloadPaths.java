package com.torbedor.iReader.core.download.logic;

import java.util.List;

/**
 * Where a kind of downloadable book (audio album, comic, ...) keeps its files: chapter files and
 * their temporary and token files, the album and chapter list information, the play tasks and
 * the check points (see {@link DownloadPathProvider}). Paths of directories end with "/".
 */
public interface DownloadPaths {

    String getBaseDir();

    String getFilesDir();

    String getOnlinePath(String albumId, int chapterId);

    String getChapterFilePath(String albumId, int chapterId);

    String getTempPath(String albumId, int chapterId);

    String getDownloadListPath();

    String getTokenPath(String albumId, int chapterId);

    String getChaptersInfoPath(int albumId);

    String getAlbumInfoPath(String albumId);

    String getBookInfoPath(int albumId);

    String getPlayTaskInfoPath(int albumId);

    String getPlayTaskPath(String albumId);

    String getCheckpointPath(String albumId);

    /** Ids of the chapters whose files are there. */
    List<Integer> listChapterIds(String albumId);

    List<String> listBookInfoFiles();

    List<String> listAlbumInfoFiles();
}
