package com.torbedor.iReader.idea.bean;

/**
 * The idea data of the paragraph a highlight belongs to. The highlight table keeps it as JSON
 * (Gson, field names as keys), and the idea index files highlights under chapterId and percent.
 * A chapterId of 0 means the highlight has no idea. state is 1 for a private idea and 2 for a
 * public one.
 */
public class ParagraphMark {

    public int chapterId;
    /** The layout core's chapter index plus one. */
    public int chapterIndex;
    public String chapterName;
    /** Position of the paragraph inside the chapter; ideas are grouped by it. */
    public double percent;
    public int paragraphId;
    public int paragraphSrcOffset;
    public long highlightId;
    public int state;
    /** Sent to the cloud backup as "notesType". */
    public int noteType;
}
