package com.torbedor.iReader.cloud3.vo;

import java.util.ArrayList;

/**
 * Hears the answer of the cloud shelf's book list request (CloudSyncManager.loadBookList,
 * CloudBookListTask): the parsed books of the list type asked for, or a failure message.
 */
public interface CloudBookListCallback {

    /**
     * The list arrived. books is null when the cloud list is empty; the two ints are the page
     * position and total, which the task passes as 0.
     */
    void onBookListLoaded(int type, ArrayList<CloudBookInfo> books, int position, int total);

    /** The request or its parsing failed; message may be empty. */
    void onBookListFailed(String message);
}
