/*
 * Reader for books of type 2 that keeps all the base behaviour and keeps highlighting enabled.
 */
package com.torbedor.iReader.read.Book;

public class FixedBookReader extends BaseBookReader {


    public FixedBookReader(String filePath) {
        super(filePath);
    }

    @Override
    public int getBookType() {
        return 2;
    }

    @Override
    public boolean canHighLight() {
        return true;
    }

}
