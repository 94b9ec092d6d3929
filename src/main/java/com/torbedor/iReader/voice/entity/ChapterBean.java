package com.torbedor.iReader.voice.entity;

import com.torbedor.iReader.batch.model.DownloadData;
import com.torbedor.iReader.voice.down.DownloadStatus;

import java.io.Serializable;

/**
 * One chapter (programme) of an audio book. VoicePlayer plays it, the batch download lists show
 * it, and it is stored as JSON in the chapter record and chapter list files, so the field names
 * are the stored keys.
 */
public class ChapterBean extends DownloadData implements Serializable {
    /** Download status value that means the file is complete (see DownloadListAdapter). */
    public static final int STATUS_DOWNLOADED = 4;

    public int mBookId;
    public String mBookName;
    public int mChapterId;
    public String mChapterName;
    /** Book type (channel), for example 26 for club audio. */
    public int mType;
    /** Duration in milliseconds. */
    public int mDuration;
    /** Last play position in milliseconds. */
    public int mPosition;
    /** File size in bytes, as text. */
    public String mSize;
    public String mMediaUrl;
    public String mFilePath;
    public String mToken;
    public int mQuality;
    /** Id of the chapter to order after this one, sent with a fee order. */
    public int mNextId;
    /** 1 when the chapter was bought. */
    public int isBuy;
    /** 1 when the chapter is free. */
    public int isFree;
    /** True when only a preview (pre-audio) may be played. */
    public boolean isPreview;
    public String preAudioUrl;
    public int preAudioDuration;
    /** Start position as a fraction 0..1 of the duration; -1 means "continue where left off". */
    public float percent;
    /** Milliseconds to move relative to the current or saved position. */
    public int seekBy;
    /** Play without asking about a paid chapter. */
    public boolean playFree;
    /** Ask before playing over a mobile network. */
    public boolean checkNet;

    /** Download state of the chapter file (null: not queued). */
    public DownloadStatus mStatus;
    /** Set once the server's download check lists this chapter as downloadable. */
    public boolean canDownload;

    /** How much of the chapter the player has buffered (percent), as the player reports it. */
    public int mBufferingProgress;

    public ChapterBean() {
    }

    /**
     * The read position stored in the shelf row of an audio book: "chapterId#position#duration",
     * the form VoicePlayer.loadBookChapter migrates old "_" records to.
     */
    public String getReadPosition() {
        return mChapterId + "#" + mPosition + "#" + mDuration;
    }

    public boolean isDownloaded() {
        return downloadStatus == STATUS_DOWNLOADED;
    }

    @Override
    public String getBookId() {
        return String.valueOf(mBookId);
    }

    @Override
    public String getBookName() {
        return mBookName;
    }

    @Override
    public int getChapterId() {
        return mChapterId;
    }

    @Override
    public String getChapterName() {
        return mChapterName;
    }

    @Override
    public String getFileSize() {
        return mSize;
    }

    @Override
    public int getType() {
        return mType;
    }

    @Override
    public boolean isAsset() {
        return false;
    }

    @Override
    public void setAsset(boolean bundled) {
    }

    @Override
    public void setDownloaded() {
        downloadStatus = STATUS_DOWNLOADED;
    }

    @Override
    public void setNeedsDownload() {
        downloadStatus = 0;
    }

    @Override
    public boolean checkEquals(Object other) {
        if (!(other instanceof ChapterBean)) {
            return false;
        }
        ChapterBean bean = (ChapterBean) other;
        return bean.mBookId == mBookId && bean.mChapterId == mChapterId;
    }

    @Override
    public boolean checkEquals(String bookId, int chapterId) {
        return bookId != null && bookId.equals(String.valueOf(mBookId)) && chapterId == mChapterId;
    }

    @Override
    public boolean checkEquals(int bookId, int chapterId) {
        return bookId == mBookId && chapterId == mChapterId;
    }

    /** The same chapter of the same book and type. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChapterBean)) {
            return false;
        }
        ChapterBean bean = (ChapterBean) o;
        return bean.mBookId == mBookId && bean.mChapterId == mChapterId && bean.mType == mType;
    }

    @Override
    public int hashCode() {
        return (mBookId * 31 + mChapterId) * 31 + mType;
    }
}
