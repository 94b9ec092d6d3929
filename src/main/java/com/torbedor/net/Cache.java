package com.torbedor.net;

/**
 * The stored answer of one request (see {@link DiskCache}).
 */
public interface Cache {

    boolean contains();

    String get();

    boolean put(String value);

    boolean remove();

    long size();

    void flush();
}
