package com.torbedor.iReader.voice.entity;

/**
 * A chapter of an audio album as older versions kept it in the album's chapter list file.
 */
public class MediaChapterItem {

    public int mChapterId;
    public String mChapterName;
    /** Length of the audio in seconds. */
    public int mDuration;
    /** Size of the audio file in bytes. */
    public long mSize;
    public boolean mIsFree;

    public int getDuration() {
        return mDuration;
    }
}
