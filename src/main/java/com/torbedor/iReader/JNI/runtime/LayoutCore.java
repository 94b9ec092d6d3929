package com.torbedor.iReader.JNI.runtime;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.engine.ZLError;
import com.torbedor.iReader.JNI.highlight.MarkResult;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.parser.Positon;
import com.torbedor.iReader.JNI.ui.JNIChapterPatchItem;
import com.torbedor.iReader.JNI.ui.JNIChapterPatchLoadCallback;
import com.torbedor.iReader.JNI.ui.JNIHtmlItem;
import com.torbedor.iReader.read.Book.BookItem;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Stand-in for the reader's native layout and rendering core, which can't be had. It keeps what
 * its callers ask for: the open book's text and chapters (see {@link BookText}), the reading
 * position ("chapter:offset"), a page model of a fixed number of characters per page, the
 * highlights and the selection they are made from. It draws nothing.
 */
public class LayoutCore {

    /** Characters on one page of the stand-in's page model. */
    public static final int PAGE_CHARS = 800;

    private static final int OK = 0;

    private BookText mText;
    private String mBookPath;
    private Book_Property mProperty;
    private boolean mOpened;
    private int mChapter;
    private int mOffset;
    private boolean mFineBook;
    private boolean mVertical;
    private int mLanguage;
    private JNIChapterPatchLoadCallback mPatchCallback;
    private final List<long[]> mHighlights = new ArrayList<>();
    private final List<String[]> mHighlightPositions = new ArrayList<>();
    private final ZLError mError = new ZLError();

    public LayoutCore() {
    }

    // ---- opening -----------------------------------------------------------------------------

    /** What the file itself tells about the book (name, type), or null for a missing file. */
    public static Book_Property getFileBookProperty(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        Book_Property p = new Book_Property();
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        p.bookName = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot + 1).toLowerCase() : "";
        p.mBookType = typeOf(ext);
        p.zyEpub = "zyepub".equals(ext);
        p.online = p.zyEpub;
        p.bookId = bookIdOf(path);
        return p;
    }

    private static int typeOf(String ext) {
        switch (ext) {
            case "txt":
                return 1;
            case "umd":
                return 3;
            case "pdf":
                return 4;
            case "ebk3":
                return 6;
            case "opub":
                return 23;
            case "mobi":
                return 25;
            case "epub":
                return 10;
            case "zyepub":
                return 24;
            default:
                return 1;
        }
    }

    /** Server book id of a serialized book: the name of its directory (…/serializedEpub/<id>/). */
    private static int bookIdOf(String path) {
        File parent = new File(path).getParentFile();
        try {
            return parent == null ? 0 : Integer.parseInt(parent.getName());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Opens the book file; returns 0 on success, else the error code (see {@link ZLError}). The
     * DRM file is not needed by the stand-in.
     */
    public synchronized int openBook(String path, String drmPath) {
        mOpened = false;
        if (path == null || !new File(path).isFile()) {
            mError.set(ZLError.NO_FILE, "no file " + path);
            return ZLError.NO_FILE;
        }
        try {
            mText = BookText.load(path);
        } catch (Exception e) {
            mError.set(ZLError.BAD_FORMAT, String.valueOf(e));
            return ZLError.BAD_FORMAT;
        }
        mBookPath = path;
        mProperty = getFileBookProperty(path);
        if (mProperty.bookId == 0) {
            // A plain file carries no store id: the store's id of a downloaded book is the one the
            // reader recorded when the file came (the real engine reads it from the book itself).
            BookItem known = DBAdapter.getInstance().queryBook(path);
            if (known != null) {
                mProperty.bookId = known.mBookID;
            }
        }
        if (mText.title != null) {
            mProperty.bookName = mText.title;
        }
        mProperty.bookAuthor = mText.author;
        mProperty.isFineBookNotFromEbk = mFineBook;
        mChapter = 0;
        mOffset = 0;
        mOpened = true;
        mError.set(OK, null);
        return OK;
    }

    public boolean isBookOpened() {
        return mOpened;
    }

    public Book_Property getBookProperty() {
        return mProperty;
    }

    public Book_Property getBookInfo() {
        return mProperty;
    }

    public ZLError getLastError() {
        return mError;
    }

    /** Goes to the saved position (start of the book when there is none). */
    public synchronized boolean openPosition(String position, boolean saving) {
        if (!mOpened) {
            return false;
        }
        Positon p = Positon.parse(position);
        if (p == null) {
            mChapter = 0;
            mOffset = 0;
        } else {
            moveTo(p.chapterIndex, p.offset);
        }
        return true;
    }

    /** Adds a downloaded chapter file to the open (serialized) book. */
    public synchronized boolean appendChap(String chapPath, int type, ZLError error) {
        if (mText == null || chapPath == null || !new File(chapPath).isFile()) {
            if (error != null) {
                error.set(ZLError.NO_FILE, "no chapter " + chapPath);
            }
            return false;
        }
        try {
            mText.chapters.addAll(BookText.loadChapterFile(chapPath, String.valueOf(mText.chapters.size() + 1)));
            return true;
        } catch (Exception e) {
            if (error != null) {
                error.set(ZLError.BAD_FORMAT, String.valueOf(e));
            }
            return false;
        }
    }

    /** A resource (picture, style) of the open EPUB book, or null. */
    public InputStream createResStream(String path) {
        if (mBookPath == null || path == null) {
            return null;
        }
        try {
            ZipFile zip = new ZipFile(mBookPath);
            String name = path.startsWith("/") ? path.substring(1) : path;
            ZipEntry e = zip.getEntry(name);
            if (e == null) {
                zip.close();
                return null;
            }
            byte[] data;
            try (InputStream in = zip.getInputStream(e)) {
                data = BookText.readAll(in);
            } finally {
                zip.close();
            }
            return new ByteArrayInputStream(data);
        } catch (Exception e) {
            return null;
        }
    }

    // ---- settings ----------------------------------------------------------------------------

    public void setFineBook(boolean fine) {
        mFineBook = fine;
        if (mProperty != null) {
            mProperty.isFineBookNotFromEbk = fine;
        }
    }

    public void setConfigLanguage(int language) {
        mLanguage = language;
    }

    public void setConfigIsVerticalLayout(boolean vertical) {
        mVertical = vertical;
    }

    /** Layout changes take effect at once: the page model does not depend on them. */
    public void applyConfigChange() {
        moveTo(mChapter, mOffset);
    }

    public void reloadTurnEffect() {
        moveTo(mChapter, mOffset);
    }

    public void onRefreshInfobar() {
        moveTo(mChapter, mOffset);
    }

    public void setChapterPatchLoadCallback(JNIChapterPatchLoadCallback callback) {
        mPatchCallback = callback;
    }

    /** Extra pages the reader puts around the text (covers, download notes, recommendations). */
    public boolean insertCover(int slot, String htmlPath) {
        return htmlPath != null && new File(htmlPath).isFile();
    }

    public boolean insertEpubDownload(String htmlPath, String url) {
        return htmlPath != null && new File(htmlPath).isFile();
    }

    /** Where a recommendation would go (a position or page number as text); the stand-in draws none. */
    public boolean insertRecomend(String pageIndex, int color, int type) {
        return mOpened && pageIndex != null && pageIndex.length() > 0;
    }

    /** The end-of-chapter additions of the chapter, as the callback gives them. */
    public List<JNIChapterPatchItem> getChapterPatches(int chapterIndex) {
        return mPatchCallback == null ? new ArrayList<JNIChapterPatchItem>() : mPatchCallback.loadChapterFooter(chapterIndex);
    }

    // ---- position and movement ---------------------------------------------------------------

    private int chapterCount() {
        return mText == null ? 0 : mText.chapters.size();
    }

    private String chapterText(int chapter) {
        String text = chapter >= 0 && chapter < chapterCount() ? mText.text(chapter) : null;
        return text == null ? "" : text;
    }

    private void moveTo(int chapter, int offset) {
        if (chapterCount() == 0) {
            mChapter = 0;
            mOffset = 0;
            return;
        }
        mChapter = Math.max(0, Math.min(chapter, chapterCount() - 1));
        mOffset = Math.max(0, Math.min(offset, Math.max(0, chapterText(mChapter).length() - 1)));
    }

    public String getPosition() {
        return mChapter + ":" + mOffset;
    }

    public int getChapIndexCur() {
        return mChapter;
    }

    /** Reading progress through the whole book, 0 to 1. */
    public float getPositionPercent() {
        long total = 0;
        long before = 0;
        for (int i = 0; i < chapterCount(); i++) {
            int len = chapterText(i).length();
            if (i < mChapter) {
                before += len;
            }
            total += len;
        }
        return total == 0 ? 0f : (before + mOffset) / (float) total;
    }

    /** Text of the page at the position. */
    public String getPositionContent() {
        String t = chapterText(mChapter);
        return t.substring(Math.min(mOffset, t.length()), Math.min(t.length(), mOffset + PAGE_CHARS));
    }

    public boolean onNextPage(int x, int y) {
        String t = chapterText(mChapter);
        if (mOffset + PAGE_CHARS < t.length()) {
            mOffset += PAGE_CHARS;
            return true;
        }
        return onNextChap();
    }

    public boolean onPrevPage(int x, int y) {
        if (mOffset > 0) {
            mOffset = Math.max(0, mOffset - PAGE_CHARS);
            return true;
        }
        if (mChapter > 0) {
            mChapter--;
            int len = chapterText(mChapter).length();
            mOffset = Math.max(0, (len - 1) / PAGE_CHARS * PAGE_CHARS);
            return true;
        }
        return false;
    }

    public boolean hasNextChap() {
        return mChapter + 1 < chapterCount();
    }

    public boolean hasPrevChap() {
        return mChapter > 0;
    }

    public boolean onNextChap() {
        if (!hasNextChap()) {
            return false;
        }
        moveTo(mChapter + 1, 0);
        return true;
    }

    public boolean onPrevChap() {
        if (!hasPrevChap()) {
            return false;
        }
        moveTo(mChapter - 1, 0);
        return true;
    }

    /** Goes to a page counted through the whole book. */
    public boolean onGotoPage(int page) {
        int left = page;
        for (int i = 0; i < chapterCount(); i++) {
            int pages = Math.max(1, (chapterText(i).length() + PAGE_CHARS - 1) / PAGE_CHARS);
            if (left < pages) {
                moveTo(i, left * PAGE_CHARS);
                return true;
            }
            left -= pages;
        }
        return false;
    }

    /** Goes to a share (0 to 1) of the whole book. */
    public boolean onGotoPercent(float percent) {
        long total = 0;
        for (int i = 0; i < chapterCount(); i++) {
            total += chapterText(i).length();
        }
        long target = (long) (Math.max(0f, Math.min(1f, percent)) * total);
        for (int i = 0; i < chapterCount(); i++) {
            int len = chapterText(i).length();
            if (target < len || i == chapterCount() - 1) {
                moveTo(i, (int) Math.min(target, Math.max(0, len - 1)));
                return true;
            }
            target -= len;
        }
        return false;
    }

    public boolean onGotoPosition(String position) {
        Positon p = Positon.parse(position);
        if (p == null || !mOpened) {
            return false;
        }
        moveTo(p.chapterIndex, p.offset);
        return true;
    }

    /**
     * A position of an EBK3 book in the form serialized books use. The stand-in writes both the
     * same way ("chapter:offset"), so it only checks and normalises it.
     */
    public String convertEBK3PosToSerialEpub(String position) {
        Positon p = Positon.parse(position);
        return p == null ? position : p.toString();
    }

    /** Chapter index of an EBK3 book as a serialized book counts it (the same in the stand-in). */
    public int convertEBK3ChapIndexToSerialEpub(int chapterIndex) {
        return Math.max(0, chapterIndex);
    }

    /**
     * The places of the book's text that hold the word (ignoring case), in book order, at most
     * max: each its position, its chapter's name and the text around it.
     */
    public List<String[]> searchText(String word, int max) {
        List<String[]> found = new ArrayList<>();
        if (word == null || word.isEmpty()) {
            return found;
        }
        String needle = word.toLowerCase();
        for (int c = 0; c < chapterCount() && found.size() < max; c++) {
            String text = chapterText(c);
            String lower = text.toLowerCase();
            for (int at = lower.indexOf(needle); at >= 0 && found.size() < max; at = lower.indexOf(needle, at + needle.length())) {
                int from = Math.max(0, at - 20);
                int to = Math.min(text.length(), at + needle.length() + 20);
                found.add(new String[]{c + ":" + at, mText.chapters.get(c).title, text.substring(from, to).replace('\n', ' ')});
            }
        }
        return found;
    }

    // ---- catalog -----------------------------------------------------------------------------

    public int getCatalogCount() {
        return chapterCount();
    }

    public Object getCatalogItemByPositon(int index) {
        if (index < 0 || index >= chapterCount()) {
            return null;
        }
        return new ChapterItem(index, mText.chapters.get(index).title, index + ":0");
    }

    public Object getCatalogItemCur() {
        return getCatalogItemByPositon(mChapter);
    }

    /** Catalog index of a chapter (one entry per chapter in the stand-in). */
    public int getChapterCatalogIndex(int chapterIndex) {
        return chapterIndex >= 0 && chapterIndex < chapterCount() ? chapterIndex : -1;
    }

    /** A chapter of the catalog whose text is there (a serialized book's chapter file has come). */
    public boolean hasCatalogChapter(int chapterIndex) {
        return getChapterCatalogIndex(chapterIndex) >= 0 && mText.text(chapterIndex) != null;
    }

    /** A chapter of the catalog whose text is not there (not downloaded yet). */
    public boolean isMissingChap(int chapterIndex) {
        return !hasCatalogChapter(chapterIndex);
    }

    public String getChapterNameCur() {
        return mChapter < chapterCount() ? mText.chapters.get(mChapter).title : "";
    }

    public String getChapterNameByPosition(String position) {
        Positon p = Positon.parse(position);
        return p == null || p.chapterIndex < 0 || p.chapterIndex >= chapterCount() ? "" : mText.chapters.get(p.chapterIndex).title;
    }

    /** The text of an HTML page above the given height (the stand-in counts lines of 20 px). */
    public String extractHtmlContentAbove(JNIHtmlItem item, float height) {
        String html = null;
        try {
            if (item.htmlData != null) {
                html = new String(item.htmlData, StandardCharsets.UTF_8);
            } else if (item.htmlPath != null && new File(item.htmlPath).isFile()) {
                try (InputStream in = new FileInputStream(item.htmlPath)) {
                    html = BookText.decode(BookText.readAll(in));
                }
            }
        } catch (Exception e) {
            return "";
        }
        if (html == null) {
            return "";
        }
        String text = BookText.htmlToText(html);
        int lines = Math.max(0, (int) (height / 20f));
        StringBuilder sb = new StringBuilder();
        String[] parts = text.split("\n");
        for (int i = 0; i < parts.length && i < lines; i++) {
            sb.append(parts[i]).append('\n');
        }
        return sb.toString().trim();
    }

    // ---- highlights --------------------------------------------------------------------------

    /**
     * Start or end of the selection a highlight is made from: the stand-in selects the first
     * sentence of the current page (past the blank space it may start with).
     */
    public String getHighlightPosition(boolean start) {
        String page = getPositionContent();
        int from = 0;
        while (from < page.length() && Character.isWhitespace(page.charAt(from))) {
            from++;
        }
        if (start) {
            return mChapter + ":" + (mOffset + from);
        }
        return mChapter + ":" + (mOffset + sentenceEnd(page, from));
    }

    /** End of the sentence that starts at from (after its full stop, or at the line's end). */
    private static int sentenceEnd(String page, int from) {
        for (int i = from; i < page.length(); i++) {
            char c = page.charAt(i);
            if (c == '。' || c == '.' || c == '！' || c == '？' || c == '!' || c == '?' || c == '\n') {
                return i + 1;
            }
        }
        return page.length();
    }

    /** Text of the selection (id -1) or of a stored highlight. */
    public String getHighlightContent(int id, int withRemark) {
        String s;
        String e;
        if (id < 0) {
            s = getHighlightPosition(true);
            e = getHighlightPosition(false);
        } else {
            String[] pos = positionsOf(id);
            if (pos == null) {
                return "";
            }
            s = pos[0];
            e = pos[1];
        }
        Positon ps = Positon.parse(s);
        Positon pe = Positon.parse(e);
        if (ps == null || pe == null || ps.chapterIndex != pe.chapterIndex) {
            return "";
        }
        String t = chapterText(ps.chapterIndex);
        return t.substring(Math.min(ps.offset, t.length()), Math.min(t.length(), Math.max(ps.offset, pe.offset)));
    }

    public int getHighlightParagraphChapterIndex() {
        return mChapter;
    }

    /** Paragraph number (counted from 0) of the selection in its chapter. */
    public int getHighlightParagraphID() {
        return paragraphAt(Positon.parse(getHighlightPosition(true)).offset);
    }

    /** Paragraph number (counted from 0) in its chapter of the page's first line. */
    public int getPageParagraphID() {
        return paragraphAt(mOffset);
    }

    private int paragraphAt(int offset) {
        String t = chapterText(mChapter);
        int n = 0;
        for (int i = 0; i < Math.min(offset, t.length()); i++) {
            if (t.charAt(i) == '\n') {
                n++;
            }
        }
        return n;
    }

    /** Offset of the selection inside its paragraph. */
    public int getHighlightParagraphSrcOff() {
        int start = Positon.parse(getHighlightPosition(true)).offset;
        String t = chapterText(mChapter);
        int lastBreak = t.lastIndexOf('\n', Math.max(0, Math.min(start, t.length()) - 1));
        return start - (lastBreak + 1);
    }

    private String[] positionsOf(long id) {
        for (int i = 0; i < mHighlights.size(); i++) {
            if (mHighlights.get(i)[0] == id) {
                return mHighlightPositions.get(i);
            }
        }
        return null;
    }

    public void addHighlightItem(long id, int type, String start, String end) {
        mHighlights.add(new long[]{id, type});
        mHighlightPositions.add(new String[]{start, end});
    }

    public void clearHighlightItems() {
        mHighlights.clear();
        mHighlightPositions.clear();
    }

    public void deleteHighlightItem(long id, int type) {
        for (int i = mHighlights.size() - 1; i >= 0; i--) {
            if (mHighlights.get(i)[0] == id) {
                mHighlights.remove(i);
                mHighlightPositions.remove(i);
            }
        }
    }

    public void editHighlightItem(long id, int color, int type) {
        for (long[] h : mHighlights) {
            if (h[0] == id) {
                h[1] = type;
            }
        }
    }

    /**
     * Ids of the highlights that overlap the selection: of type 0 (plain) or 1 (with note). They
     * are taken out of the core.
     */
    public long[] deleteHighlightOverlap(int type) {
        Positon s = Positon.parse(getHighlightPosition(true));
        Positon e = Positon.parse(getHighlightPosition(false));
        List<Long> ids = new ArrayList<>();
        Iterator<long[]> it = mHighlights.iterator();
        Iterator<String[]> pit = mHighlightPositions.iterator();
        while (it.hasNext()) {
            long[] h = it.next();
            String[] p = pit.next();
            if (h[1] != type) {
                continue;
            }
            Positon hs = Positon.parse(p[0]);
            Positon he = Positon.parse(p[1]);
            if (overlaps(s, e, hs, he)) {
                ids.add(h[0]);
                it.remove();
                pit.remove();
            }
        }
        long[] out = new long[ids.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = ids.get(i);
        }
        return out;
    }

    private static boolean overlaps(Positon s, Positon e, Positon hs, Positon he) {
        if (s == null || e == null || hs == null || he == null || s.chapterIndex != hs.chapterIndex) {
            return false;
        }
        return hs.offset < e.offset && he.offset > s.offset;
    }

    /**
     * Makes the highlight from the selection; highlights it overlaps are merged into it and their
     * ids reported in result.
     */
    public void createHighlight(long id, int type, int mode, int[] pageIndexes, MarkResult result) {
        long[] merged = deleteHighlightOverlap(type);
        addHighlightItem(id, type, getHighlightPosition(true), getHighlightPosition(false));
        if (result != null) {
            result.setDelItems(merged);
            result.setMarkPositions(getHighlightPosition(true), getHighlightPosition(false));
        }
    }
}
