package com.torbedor.iReader.cache.glide.util;

import java.io.InputStream;

/*
 * Stand-in for the reader's repackaged Glide 3 ContentLengthInputStream: obtain() hands on to
 * Glide 4's, a stream that fails when fewer bytes arrive than the Content-Length promised.
 */
public final class ContentLengthInputStream {

    private ContentLengthInputStream() {
    }

    public static InputStream obtain(InputStream other, long contentLength) {
        return com.bumptech.glide.util.ContentLengthInputStream.obtain(other, contentLength);
    }
}
