package com.torbedor.iReader.cartoon;

/**
 * Hears how loading a comic's chapter list went: 1 started, 2 loaded from the server, 3 the
 * server failed (the local copy, if any, comes with it), 4 loaded from the local copy. chapInfo
 * is the server's message, if any.
 */
public interface BookStatusListener {

    int STATUS_START = 1;
    int STATUS_LOADED = 2;
    int STATUS_FAILED = 3;
    int STATUS_LOCAL = 4;

    void onBookStatus(int status, CartoonDownloadBook bookInfo, String chapInfo);
}
