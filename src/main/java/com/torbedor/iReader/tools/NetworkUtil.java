package com.torbedor.iReader.tools;

/**
 * Network check used before uploads.
 */
public class NetworkUtil {

    public static boolean isNetworkAvailable() {
        return StorageUtil.isNetworkAvailable();
    }
}
