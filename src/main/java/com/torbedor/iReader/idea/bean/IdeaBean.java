package com.torbedor.iReader.idea.bean;

/**
 * One row of the idea count table: how many ideas other readers wrote at one position (groupId:
 * paragraph or percent) of a chapter of a book. isPercent tells the two lists apart.
 */
public class IdeaBean {
    public int bookId;
    public int chapterId;
    public double groupId;
    public int num;
    public boolean isPercent;
}
