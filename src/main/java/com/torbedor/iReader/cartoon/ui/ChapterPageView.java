package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.cartoon.CartoonBookPages;

import java.util.List;

/**
 * Contract for a view that shows a cartoon's pages as one list, with pages added at either end.
 */
public interface ChapterPageView {
    /**
     * Integer.MIN_VALUE and Integer.MAX_VALUE written as hex literals.
     */
    int MIN_INT = 0x80000000;
    int MAX_INT = 0x7fffffff;

    void removeHeadSentinel();
    void removeTailSentinel();
    void clearPages();
    int getPageCount();
    /** Chapter of the first and of the last real page (sentinels skipped). */
    int getFirstChapterIndex();
    int getLastChapterIndex();
    List<CartoonBookPages.CartoonPage> getPageItems();
    /** Puts the loading placeholders at both ends. */
    void addSentinels();
    void appendPages(List<CartoonBookPages.CartoonPage> list);
    void setPages(List<CartoonBookPages.CartoonPage> list);
    void prependPages(List<CartoonBookPages.CartoonPage> list);
    /** List position of a chapter's page, -1 when it is not in the list. */
    int findPageIndex(int chapterIdx, int pageIdx);
    CartoonBookPages.CartoonPage getPage(int pos);
}
