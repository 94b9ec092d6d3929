package com.torbedor.iReader.read.Font;

/**
 * A font file that can't be read for its name: its version is not supported (value: the
 * version found), a collection lacks its "ttcf" tag, or reading failed.
 */
public class FontException extends Exception {

    public static final int ERR_UNKNOWN = 0;
    public static final int ERR_VERSION_NOT_SUPPORT = 1;
    public static final int ERR_TTC_TAG_EXCEPTION = 2;
    public static final int ERR_IO_EXCEPTION = 3;

    private final int mErrCode;

    public FontException() {
        this("font error", ERR_UNKNOWN, 0);
    }

    public FontException(int errCode, int value) {
        this("font error " + errCode + ": " + value, errCode, value);
    }

    /** value (e.g. the version found) goes into the message only. */
    public FontException(String message, int errCode, int value) {
        super(message);
        mErrCode = errCode;
    }

    public int getErrCode() {
        return mErrCode;
    }
}
