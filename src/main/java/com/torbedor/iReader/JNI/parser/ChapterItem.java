package com.torbedor.iReader.JNI.parser;

/**
 * Stand-in for the native engine's catalog entry: one chapter of the open book with its index,
 * title, level in the table of contents and the position where it starts.
 */
public class ChapterItem {

    public int mId;
    public String mName;
    public int mLevel;
    public String mPosition;

    public ChapterItem() {
    }

    public ChapterItem(int id, String name, String position) {
        mId = id;
        mName = name;
        mPosition = position;
    }

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    @Override
    public String toString() {
        return mName;
    }
}
