/*
 * Builds every storage path for downloaded audio from one base directory under the storage root.
 * Each album has a folder under files/ for its chapter audio, temp, online-URL and token files,
 * and info/ holds album-level JSON files. The list methods scan those folders and recover ids or
 * paths from file-name suffixes, so the names built here and the suffixes matched there must stay
 * in step.
 */
package com.torbedor.iReader.core.download.logic;

import com.torbedor.iReader.tools.StorageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * This class categorizes download paths into several types.
 * <p>
 * <ol>
 * <li>Downloading chapter's files:
 * <ul>
 * <li>a. {@link #getOnlinePath(String, int)}</li>
 * <li>b. {@link #getChapterFilePath(String, int)}</li>
 * <li>c. {@link #getTempPath(String, int)}</li>
 * </ul>
 * </li>
 * <li>Downloading task.
 * <ul>
 * <li>a. {@link #getDownloadListPath()}</li>
 * </ul>
 * </li>
 * <li>Chapter non-file information.
 * <ul>
 * <li>a. {@link #getTokenPath(String, int)}</li>
 * <li>b. {@link #getChaptersInfoPath(int)}</li>
 * </ul>
 * </li>
 * <li>Album information.
 * <ul>
 * <li>a. {@link #getBookInfoPath(int)}</li>
 * <li>b. {@link #getAlbumInfoPath(String)}</li>
 * <li>c. {@link #getPlayTaskInfoPath(int)}</li>
 * <li>d. {@link #getPlayTaskPath(String)}</li>
 * <li>e. {@link #getCheckpointPath(String)}</li>
 * </ul>
 * </li>
 * </ol>
 */
public class DownloadPathProvider implements DownloadPaths {

    @Override
    public String getBaseDir() {
        // Every other path is built from this one, so changing it moves all stored data.
        return StorageUtil.getRootPath() + "iReader/ting/";
    }

    @Override
    public String getFilesDir() {
        return getBaseDir() + "files/";
    }

    @Override
    public String getOnlinePath(String albumId, int chapterId) {
        // Example: album "12" and chapter 5 give files/12/5.online2 under the base dir, and the
        // 5.abk, 5.abk.tmp and 5.token files for that chapter sit next to it.
        return getBaseDir() + "files/" + albumId + "/" + chapterId + ".online2";
    }

    @Override
    public String getChapterFilePath(String albumId, int chapterId) {
        return getBaseDir() + "files/" + albumId + "/" + chapterId + ".abk";
    }

    @Override
    public String getTempPath(String albumId, int chapterId) {
        // Equals getChapterFilePath plus ".tmp", which deleteChapter in VoiceAlbumStore relies on
        // when it builds the temp path itself.
        return getBaseDir() + "files/" + albumId + "/" + chapterId + ".abk.tmp";
    }

    @Override
    @Deprecated
    public String getDownloadListPath() {
        return getBaseDir() + "downlist.info";
    }

    @Override
    public String getTokenPath( String albumId, int chapterId) {
        return getBaseDir() + "files/" + albumId + "/" + chapterId + ".token";
    }

    @Override
    @Deprecated
    public String getChaptersInfoPath(int albumId) {
        return getBaseDir() + "info/" + albumId + "_chapters.info";
    }

    @Override
    public String getAlbumInfoPath(String albumId) {
        // The "_bk.a" and "_cp.a" names end in ".a", matching the suffix VoiceAlbumStore passes to
        // FileCleaner; "_playtasker.i" does not match it.
        return getBaseDir() + "info/" + albumId + "_bk.a";
    }

    @Override
    @Deprecated
    public String getBookInfoPath(int albumId) {
        return getBaseDir() + "info/" + albumId + "_book.info";
    }

    @Override
    public String getPlayTaskInfoPath(int albumId) {
        return getBaseDir() + "info/" + albumId + "_playtasker.info";
    }

    @Override
    public String getPlayTaskPath(String albumId) {
        return getBaseDir() + "info/" + albumId + "_playtasker.i";
    }

    @Override
    public String getCheckpointPath(String albumId) {
        return getBaseDir() + "info/" + albumId + "_cp.a";
    }

    @Override
    public List<Integer> listChapterIds(String albumId) {
        List<Integer> ids = new ArrayList<>();
        String dirPath = getBaseDir() + "files/" + albumId;
        File dir = new File(dirPath);
        // A missing album folder yields an empty list, not an error.
        if (!dir.isDirectory()) {
            return ids;
        }
        for (File file : dir.listFiles()) {
            if (file.getName().endsWith(".abk")) {
                // Cuts the name at its last dot, so "5.abk" gives 5; a name such as "x.abk" makes
                // parseInt throw NumberFormatException.
                ids.add(Integer.parseInt(file.getName().substring(0, file.getName().lastIndexOf("."))));
            }
        }
        return ids;
    }

    @Override
    @Deprecated
    public List<String> listBookInfoFiles() {
        List<String > paths = new ArrayList<>();
        String dirPath = getBaseDir() + "info/";
        File dir = new File(dirPath);
        if (!dir.isDirectory()) {
            return paths;
        }
        for (File file : dir.listFiles()) {
            if (file.getName().endsWith("_book.info")) {
                paths.add(file.getPath());
            }
        }
        return paths;
    }

    @Override
    public List<String> listAlbumInfoFiles() {
        List<String > paths = new ArrayList<>();
        String dirPath = getBaseDir() + "info/";
        File dir = new File(dirPath);
        if (!dir.isDirectory()) {
            return paths;
        }
        for (File file : dir.listFiles()) {
            // Returns full paths, not ids, for each album info file found directly in info/.
            if (file.getName().endsWith("_bk.a")) {
                paths.add(file.getPath());
            }
        }
        return paths;
    }
}
