package com.torbedor.iReader.cartoon;

import java.io.File;
import java.util.Comparator;

public class FileModifiedComparator implements Comparator {
    public final CartoonDiskCacheThread owner;

    public FileModifiedComparator(CartoonDiskCacheThread owner) {
        this.owner = owner;
    }

    /**
     * Orders files newest-modified first. Equal times give 0, so ties are reported as equal.
     */
    public int compare(File file1, File file2) {
        return Long.compare(file2.lastModified(), file1.lastModified());
    }

    @Override
    public int compare(Object file1, Object file2) {
        return compare((File) file1, (File) file2);
    }
}
