/*
 * Reader for books of type 1 that opens the core like the base class, but starts recommendations
 * before inserting the covers and takes the open position from the stored book record.
 */
package com.torbedor.iReader.read.Book;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.runtime.Book_Property;
import com.torbedor.iReader.app.PATH;

import java.util.ArrayList;

public class ReflowBookReader extends BaseBookReader {

    public ReflowBookReader(String filePath) {
        super(filePath);
    }

    @Override
    public int getBookType() {
        return 1;
    }

    @Override
    public final ArrayList<String> getRecommendTexts() {
        return null;
    }

    @Override
    public boolean isLoading() {
        if (mLayoutCore == null) return false;
        // The property is held only in a local variable, so mBookProperty, which canShare and
        // isLocked read, is not refreshed here.
        Book_Property bookProperty = mLayoutCore.getBookProperty();
        if (bookProperty != null) {
            mBookItem.mAuthor = bookProperty.getBookAuthor();
            mBookItem.mName = bookProperty.getBookName();
            mBookItem.mBookID = bookProperty.getBookId();
            mBookItem.mType = bookProperty.getBookType();
            DBAdapter.getInstance().updateBook(mBookItem);
        }
        applyReadConfig();
        loadRecommend();
        mLayoutCore.insertCover(1, PATH.getCoverDir() + "copyright.xhtml");
        mLayoutCore.insertCover(2, PATH.getCoverDir() + "copyright.xhtml");

        loadHighLights();

        // Opens at mBookItem.mReadPosition, the progress that scrollBy saves, rather than
        // mReadPosition.
        return mLayoutCore.openPosition(mBookItem.mReadPosition, mIsSaving);
    }

}
