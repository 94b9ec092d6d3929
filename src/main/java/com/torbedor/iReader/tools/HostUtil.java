package com.torbedor.iReader.tools;

import com.torbedor.iReader.app.URL;

/**
 * The reader server's host name, for error reports.
 */
public class HostUtil {

    public static String getHost() {
        return URL.getHost();
    }
}
