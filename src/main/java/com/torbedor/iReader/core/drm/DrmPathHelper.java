package com.torbedor.iReader.core.drm;

import com.torbedor.iReader.app.PATH;

/**
 * Where the DRM files of a book are kept: one folder per book ({@link #getDrmDir}) with the
 * book's licence ("book.drm") and its cache, and per chapter its licence (token, ".drm"), the
 * token's information (".info") and its byte key (".byte"). The several helper names of the
 * reader for these paths ({@link DrmPathUtil}, {@link DrmFileUtil}, {@link DrmFiles},
 * {@link DrmHelper}, {@link b}) all stand for this class.
 */
public class DrmPathHelper {

    public static String getDrmDir(int bookId) {
        return getDrmDir(String.valueOf(bookId));
    }

    public static String getDrmDir(String bookId) {
        return PATH.getWorkDir() + "drm/" + bookId + "/";
    }

    /** The licence of the whole book. */
    public static String getBookPath(int bookId) {
        return getDrmDir(bookId) + "book.drm";
    }

    public static String getBookDrmPath(int bookId) {
        return getBookPath(bookId);
    }

    public static String getDrmFilePath(int bookId) {
        return getBookPath(bookId);
    }

    public static String getDrmCachePath(int bookId) {
        return getDrmDir(bookId) + "book.cache";
    }

    /** The licence (token) of a chapter. */
    public static String getChapterPath(int bookId, int chapterId) {
        return getDrmDir(bookId) + chapterId + ".drm";
    }

    public static String getFilePath(int bookId, int chapterId) {
        return getChapterPath(bookId, chapterId);
    }

    public static String getTokenFilePath(int bookId, int chapterId) {
        return getChapterPath(bookId, chapterId);
    }

    /** What the server told about a chapter's token (its kind, how long it holds). */
    public static String getTokenInfoPath(int bookId, int chapterId) {
        return getDrmDir(bookId) + chapterId + ".info";
    }

    /** The byte key of a chapter. */
    public static String getChapterBytePath(int bookId, int chapterId) {
        return getDrmDir(bookId) + chapterId + ".byte";
    }
}
