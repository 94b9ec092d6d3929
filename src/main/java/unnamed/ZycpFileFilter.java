/*
 * Accepts names ending in zycp, with or without a dot, case-sensitively, ignoring the directory.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

/**
 * 文件过滤类  以zycp文件形式过滤
 */
public final class ZycpFileFilter implements FilenameFilter {

    @Override
    public boolean accept(File dir, String name) {
        return name.endsWith("zycp");
    }
}
