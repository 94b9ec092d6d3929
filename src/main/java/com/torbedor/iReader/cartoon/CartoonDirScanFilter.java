/*
 * Collects into the shared matchedDirs list the absolute path of every entry whose name contains,
 * at any position, the prefix PATH builds for this cartoon id.
 */
package com.torbedor.iReader.cartoon;

import com.torbedor.iReader.app.PATH;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

public final class CartoonDirScanFilter implements FilenameFilter {
    public final int cartoonId;
    public final ArrayList matchedDirs;

    public CartoonDirScanFilter(int cartoonId, ArrayList matchedDirs) {
        this.cartoonId = cartoonId;
        this.matchedDirs = matchedDirs;
    }

    @Override
    public boolean accept(File dir, String name) {
        if (name.indexOf(PATH.getCartoonDirNameStart(String.valueOf(this.cartoonId))) >= 0) {
            String dirName = dir.getAbsolutePath() + File.separator + name;
            this.matchedDirs.add(dirName);
        }
        // Returns false for every entry, so the caller reads matches from matchedDirs, not from
        // the listing result.
        return false;
    }
}
