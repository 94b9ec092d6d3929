package com.torbedor.iReader.tools;

import com.torbedor.iReader.app.PATH;

/**
 * Base directory of the reader's files (see {@link PATH#getWorkDir()}).
 */
public class PathUtil {

    public static String getBaseDir() {
        return PATH.getWorkDir();
    }
}
