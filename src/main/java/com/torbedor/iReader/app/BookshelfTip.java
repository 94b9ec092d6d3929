package com.torbedor.iReader.app;

/**
 * Text appended to a book's name when it was put on the shelf.
 */
public class BookshelfTip {

    public static final String addedSuffix = " 已加入书架";
}
