/*
 * Reader for book type 8 that changes nothing in BaseBookReader except the reported type.
 */
package com.torbedor.iReader.read.Book;

public class BookType8Reader extends BaseBookReader {

    public BookType8Reader(String bookPath) {
        super(bookPath);
    }

    @Override
    public int getBookType() {
        return 8;
    }

}
