package com.torbedor.iReader.batch.model;

import android.text.TextUtils;

/**
 * An audio album on the downloaded list: its id, name, cover, author and narrator, how many
 * programmes it has and how many of them (and how many bytes) are downloaded. It is kept as JSON
 * in the album's information file, so the field names are the stored keys.
 */
public class VoiceAlbumInfo extends DownloadData {

    public int mVoiceAlbumId;
    public String mAlbumName;
    /** Number of programmes of the album, as text. */
    public String mTotalPrograms;
    public String mAuthor;
    /** The narrator. */
    public String mPlayer;
    public String mPicUrl;
    public String mCoverPic;
    /** The store's type of the album as text: "26" club audio, "27" read-aloud book. */
    public String mAlbumType;
    /** Downloaded programmes. */
    public int count;
    /** Bytes that the downloaded programmes take. */
    public long storageSpace;
    /** When the information file was last written (milliseconds). */
    public long timeStamp;

    public VoiceAlbumInfo() {
    }

    /** Who reads a read-aloud book, as the list shows it. */
    public String getAlbumSpeakerDesc() {
        return TextUtils.isEmpty(mPlayer) ? mAuthor : mPlayer;
    }

    /** The author of a club audio album. */
    public String getTingAuthor() {
        return mAuthor;
    }

    @Override
    public String getBookId() {
        return String.valueOf(mVoiceAlbumId);
    }

    @Override
    public String getBookName() {
        return mAlbumName;
    }

    /** An album is no chapter. */
    @Override
    public int getChapterId() {
        return 0;
    }

    @Override
    public String getChapterName() {
        return mAlbumName;
    }

    @Override
    public int getType() {
        try {
            return TextUtils.isEmpty(mAlbumType) ? 0 : Integer.parseInt(mAlbumType);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public boolean checkEquals(String bookId, int chapterId) {
        return bookId != null && bookId.equals(getBookId());
    }

    @Override
    public String getFileSize() {
        return String.valueOf(storageSpace);
    }
}
