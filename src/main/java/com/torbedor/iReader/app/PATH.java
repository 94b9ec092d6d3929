package com.torbedor.iReader.app;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the reader keeps its files. Everything lives under one work directory: the app's external
 * files directory when there is shared storage, else its internal files directory. "Internal"
 * variants are always in the internal files directory. Directory names end with "/"; each
 * directory is created when first asked for.
 *
 * Chapter files are named {@code <bookId>_<chapterId>.chp} in the chapter directory, so the ids
 * can be read back from a path.
 */
public class PATH {

    private static final String CHAP_SUFFIX = ".chp";
    private static final String SERIALIZED_EPUB_SUFFIX = ".zyepub";

    private static Context context() {
        return APP.getAppContext();
    }

    private static String dir(String path) {
        File f = new File(path);
        if (!f.exists()) {
            f.mkdirs();
        }
        return path.endsWith("/") ? path : path + "/";
    }

    /** Root of the reader's files. */
    public static String getWorkDir() {
        File base = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            base = context().getExternalFilesDir(null);
        }
        if (base == null) {
            base = context().getFilesDir();
        }
        return dir(base.getAbsolutePath() + "/iReader/");
    }

    private static String internalDir() {
        return dir(context().getFilesDir().getAbsolutePath() + "/iReader/");
    }

    public static String getBookDir() {
        return dir(getWorkDir() + "books/");
    }

    public static String getBookDirInternal() {
        return dir(internalDir() + "books/");
    }

    /** Shelf file of a book name inside the book directory. */
    public static String getBookPath(String fileName) {
        return getBookDir() + getBookNameNoQuotation(fileName);
    }

    public static String getCoverDir() {
        return dir(getWorkDir() + "cover/");
    }

    public static String getCoverDirInternal() {
        return dir(internalDir() + "cover/");
    }

    /** Cover picture of a book file (by the file's name). */
    public static String getCoverPathName(String bookPath) {
        return getCoverDir() + new File(String.valueOf(bookPath)).getName() + ".jpg";
    }

    /** Same as {@link #getCoverPathName(String)}. */
    public static String getBookCoverPath(String bookPath) {
        return getCoverPathName(bookPath);
    }

    /** Cover picture saved under a cover name (e.g. an album's). */
    public static String getCover(String coverName) {
        return getCoverDir() + coverName.hashCode() + ".jpg";
    }

    public static String getCacheDir() {
        return dir(getWorkDir() + "cache/");
    }

    public static String getCacheDirInternal() {
        return dir(internalDir() + "cache/");
    }

    /** Layout cache of a book, by its file path (or uuid). */
    public static String getBookCachePathName(String bookFile) {
        return dir(getCacheDir() + "book/") + Integer.toHexString(String.valueOf(bookFile).hashCode());
    }

    /** The book's layout cache file. */
    public static String getBookCachePathNamePostfix(String bookFile) {
        return getBookCachePathName(bookFile) + ".cache";
    }

    /** Marker file that says the last try to open this book failed. */
    public static String getBookNameCheckOpenFail(String bookPath) {
        return dir(getCacheDir() + "openfail/") + new File(String.valueOf(bookPath)).getName() + ".error";
    }

    /** The name with characters that can't be in a file name (quotes, slashes, ...) removed. */
    public static String getBookNameNoQuotation(String name) {
        if (name == null) {
            return "";
        }
        return name.replaceAll("[\"'“”‘’\\\\/:*?<>|\\r\\n\\t]", "").trim();
    }

    public static String getChapDir() {
        return dir(getWorkDir() + "chap/");
    }

    public static String getChapPathName(int bookId, int chapterId) {
        return getChapDir() + bookId + "_" + chapterId + CHAP_SUFFIX;
    }

    public static String getChapPathName(String bookId, int chapterId) {
        return getChapDir() + bookId + "_" + chapterId + CHAP_SUFFIX;
    }

    public static boolean isChapPathName(String path) {
        if (path == null || !path.endsWith(CHAP_SUFFIX)) {
            return false;
        }
        String name = new File(path).getName();
        return name.matches("\\d+_\\d+\\" + CHAP_SUFFIX);
    }

    /** Book id of a chapter file, or -1 if the path is no chapter file. */
    public static int getBookIDByChapPathName(String path) {
        if (!isChapPathName(path)) {
            return -1;
        }
        String name = new File(path).getName();
        return Integer.parseInt(name.substring(0, name.indexOf('_')));
    }

    /** Chapter id of a chapter file, or -1 if the path is no chapter file. */
    public static int getChapIDByChapPathName(String path) {
        if (!isChapPathName(path)) {
            return -1;
        }
        String name = new File(path).getName();
        return Integer.parseInt(name.substring(name.indexOf('_') + 1, name.length() - CHAP_SUFFIX.length()));
    }

    /** The chapter list of an online book. */
    public static String getChapListPathName_New(int bookId) {
        return getChapDir() + bookId + ".chl";
    }

    public static String getChapListPathName_New(String bookId) {
        return getChapDir() + bookId + ".chl";
    }

    /** A pack of chapters starting at the given chapter. */
    public static String getPACKPathName(int bookId, int startIndex) {
        return getChapDir() + bookId + "_" + startIndex + ".pack";
    }

    public static String getPACKPathName(String bookId, int startIndex) {
        return getChapDir() + bookId + "_" + startIndex + ".pack";
    }

    // ---- serialized EPUB books (one directory per book) --------------------------------------

    public static String getSerializedEpubRootDir() {
        return dir(getBookDir() + "serializedEpub/");
    }

    public static String getSerializedEpubBookDir(int bookId) {
        return dir(getSerializedEpubRootDir() + bookId + "/");
    }

    public static String getSerializedEpubBookDir(String bookId) {
        return dir(getSerializedEpubRootDir() + bookId + "/");
    }

    /** The file name of a serialized EPUB book of this title. */
    public static String getRealSerializedepubBookName(String bookName) {
        String name = getBookNameNoQuotation(bookName);
        return name.endsWith(SERIALIZED_EPUB_SUFFIX) ? name : name + SERIALIZED_EPUB_SUFFIX;
    }

    public static String getSerializedEpubChapPathName(int bookId, int chapterId) {
        return dir(getSerializedEpubBookDir(bookId) + "chap/") + chapterId + ".epub";
    }

    public static String getSerializedEpubChapPathName(String bookId, int chapterId) {
        return dir(getSerializedEpubBookDir(bookId) + "chap/") + chapterId + ".epub";
    }

    public static String getSerializedEpubBookResDir(int bookId) {
        return dir(getSerializedEpubBookDir(bookId) + "res/");
    }

    public static String getSerializedEpubBookResDir(String bookId) {
        return dir(getSerializedEpubBookDir(bookId) + "res/");
    }

    /** The shared resources (styles, fonts) of a serialized EPUB book, by version. */
    public static String getSerializedEpubResPathName(int bookId, int version) {
        return getSerializedEpubBookDir(bookId) + "res_" + version + ".zip";
    }

    public static String getSerializedEpubResPathName(String bookId, int version) {
        return getSerializedEpubBookDir(bookId) + "res_" + version + ".zip";
    }

    public static String getSerializedEpubPreResPathName(int bookId) {
        return getSerializedEpubBookDir(bookId) + "preRes.zip";
    }

    public static String getSerializedEpubPreResPathName(String bookId) {
        return getSerializedEpubBookDir(bookId) + "preRes.zip";
    }

    // ---- comics ------------------------------------------------------------------------------

    public static String getCartoonCacheDir() {
        return dir(getCacheDir() + "cartoon/");
    }

    /** The beginning of the directory names of a comic (one directory per chapter range). */
    public static String getCartoonDirNameStart(String cartoonId) {
        return "cartoon_" + cartoonId + "_";
    }

    public static String getCartoonDir(String cartoonId) {
        return dir(getBookDir() + "cartoon/" + getCartoonDirNameStart(cartoonId) + "0/");
    }

    /** Directory of a comic chapter's pages. */
    public static String getPaintPath(String bookId, String chapterId) {
        return getBookDir() + "cartoon/" + bookId + "/" + chapterId + "/";
    }

    public static String getPaintPath(int bookId, String chapterId) {
        return getPaintPath(String.valueOf(bookId), chapterId);
    }

    /** One page picture of a comic chapter. */
    public static String getPaintPagePath(String paintId, String chapterId, String pageId) {
        return getPaintPath(paintId, chapterId) + pageId + ".jpg";
    }

    public static String getPaintPagePath(int paintId, String chapterId, String pageId) {
        return getPaintPagePath(String.valueOf(paintId), chapterId, pageId);
    }

    /** Header file (page list) of a comic chapter. */
    public static String getCartoonPaintHeadPath(String bookId, String chapterId) {
        return getPaintPath(bookId, chapterId) + "head";
    }

    public static String getCartoonPaintHeadPath(int bookId, String chapterId) {
        return getCartoonPaintHeadPath(String.valueOf(bookId), chapterId);
    }

    public static String getPaintHeadURLDir() {
        return dir(getCacheDir() + "paintHead/");
    }

    // ---- other data --------------------------------------------------------------------------

    /** Recommendation file kept next to a book. */
    public static String getBookRecomendPath(String bookPath) {
        return dir(getCacheDir() + "recommend/") + new File(String.valueOf(bookPath)).getName() + ".rec";
    }

    /** File that records when the recommendations of the books in this directory were updated. */
    public static String getBookRecomendUpdateFile(String bookDir) {
        return dir(bookDir) + ".recommend_update";
    }

    public static String getBackupDir() {
        return dir(getWorkDir() + "backup/");
    }

    public static String getDataBaseDir() {
        return dir(context().getFilesDir().getParent() + "/databases/");
    }

    public static String getSharePrefsDir() {
        return dir(context().getFilesDir().getParent() + "/shared_prefs/");
    }

    public static String getCloudCachePath() {
        return getCacheDir() + "cloud/cloud.cache";
    }

    public static String getDownloadAtt() {
        return dir(getWorkDir() + "download/");
    }

    /** Where books are moved when a second copy of them arrives. */
    public static File getDuplicatesDir() {
        return new File(dir(getWorkDir() + "duplicates/"));
    }

    public static String getEditorDraftDir() {
        return dir(getCacheDir() + "editor/");
    }

    public static String getEmotDir() {
        return dir(getWorkDir() + "emot/");
    }

    public static String getFontDir() {
        return dir(getWorkDir() + "fonts/");
    }

    public static String getGuideFilePath() {
        return internalDir() + "guide.json";
    }

    public static String getIdeaDir() {
        return dir(getWorkDir() + "idea/");
    }

    /** Where plug-ins that come with the app are unpacked. */
    public static String getInsidePluginPath() {
        return dir(internalDir() + "plugins/");
    }

    /** Directory for notes exported from books. */
    public static String getNoteBook() {
        return dir(getWorkDir() + "notebook/");
    }
}
