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

    void refresh();

    int getFirstVisiblePosition();

    int getLastVisiblePosition();

    void setPages(List<CartoonBookPages.CartoonPage> list);

    void appendPages(List<CartoonBookPages.CartoonPage> list);

    void clear();

    void reset();

    int findPosition(int f, int s);

    void prependPages(List<CartoonBookPages.CartoonPage> list);

    void release();

    List<CartoonBookPages.CartoonPage> getPages();

    CartoonBookPages.CartoonPage getPage(int i);

    int getPageCount();
}
