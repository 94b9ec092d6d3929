/*
 * Reader for book type 25 that keeps BaseBookReader's behaviour but always reports that
 * highlighting is unavailable.
 */
package com.torbedor.iReader.read.Book;

public class BookType25Reader extends BaseBookReader {
    public BookType25Reader(String bookPath) {
        super(bookPath);
    }

    @Override
    public boolean canHighLight() {
        return false;
    }

    @Override
    public int getBookType() {
        return 25;
    }

}
