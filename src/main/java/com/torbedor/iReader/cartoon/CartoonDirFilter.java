/*
 * Records, in the caller's matchedDirs list, the full path of each listed entry whose name
 * contains this cartoon's directory-name prefix anywhere, not only at its start.
 */
package com.torbedor.iReader.cartoon;

import com.torbedor.iReader.app.PATH;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

public final class CartoonDirFilter implements FilenameFilter {
    public final int cartoonId;
    public final ArrayList matchedDirs;

    public CartoonDirFilter(int cartoonId, ArrayList matchedDirs) {
        this.cartoonId = cartoonId;
        this.matchedDirs = matchedDirs;
    }

    @Override
    public boolean accept(File dir, String name) {
        if (name.indexOf(PATH.getCartoonDirNameStart(String.valueOf(this.cartoonId))) >= 0) {
            String dirName = dir.getAbsolutePath() + File.separator + name;
            this.matchedDirs.add(dirName);
        }
        // Always false, so the listing itself returns nothing; results come only through
        // matchedDirs.
        return false;
    }
}
