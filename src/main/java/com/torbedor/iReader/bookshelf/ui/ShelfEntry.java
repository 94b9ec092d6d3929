package com.torbedor.iReader.bookshelf.ui;

/**
 * One row of the shelf (table shelfitem): a book (type 1), a folder (type 2, named by its class)
 * or a book inside a folder (type 3), with its place on the shelf and in its folder.
 */
public class ShelfEntry {

    public long id;
    public int type;
    /** The class (folder) name; for a folder its own name. */
    public String name;
    public int order;
    public int orderInFolder;
}
