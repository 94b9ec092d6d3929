package com.torbedor.iReader.cartoon;

/**
 * How a comic was last opened, kept per resource id and per entry point (from the shelf or not)
 * in the openmode table (as JSON, field names as keys).
 */
public class OpenModeEntry {
    public String resourceId;
    public boolean isBookShelf;
    /** The reading mode the comic opens in (page by page or scrolling). */
    public int openType;

    public OpenModeEntry() {
    }

    public OpenModeEntry(String resourceId, boolean isBookShelf, int openType) {
        this.resourceId = resourceId;
        this.isBookShelf = isBookShelf;
        this.openType = openType;
    }
}
