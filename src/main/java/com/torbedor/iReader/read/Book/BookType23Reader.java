/*
 * Reader for book type 23 that keeps BaseBookReader's behaviour but always reports that
 * highlighting is unavailable.
 */
package com.torbedor.iReader.read.Book;

public class BookType23Reader extends BaseBookReader {
    public BookType23Reader(String bookPath) {
        super(bookPath);
    }

    @Override
    public boolean canHighLight() {
        return false;
    }

    @Override
    public int getBookType() {
        return 23;
    }
}
