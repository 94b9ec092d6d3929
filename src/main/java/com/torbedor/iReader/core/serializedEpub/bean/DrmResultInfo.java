package com.torbedor.iReader.core.serializedEpub.bean;

/**
 * The outcome of a DRM licence request for a chapter: the server's code and message, for which
 * book and chapter, and what kind of message it is and the user's membership state.
 */
public class DrmResultInfo {

    public int code;
    public String msg;
    public int bookId;
    public int chapterId;
    public int msgType;
    public int status;
    /** The user's membership state as the licence server reported it. */
    public int mStatus;

    /** A result without a message type (the audio player's licence requests). */
    public DrmResultInfo(int code, String msg, int bookId, int chapterId, int status) {
        this(code, msg, bookId, chapterId, 0, status);
    }

    public DrmResultInfo(int code, String msg, int bookId, int chapterId, int msgType, int status) {
        this.code = code;
        this.msg = msg;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.msgType = msgType;
        this.status = status;
        this.mStatus = status;
    }
}
