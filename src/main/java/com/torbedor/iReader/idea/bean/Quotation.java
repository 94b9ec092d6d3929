package com.torbedor.iReader.idea.bean;

import java.io.Serializable;

/**
 * The book text a wonderful note quotes ("ext"."note" object): book, chapter number and name,
 * the quoted summary and when the note was made. It is also the note's chapter: getName gives
 * the chapter name shown above a chapter's notes.
 */
public class Quotation implements Serializable {
    public int chapter;
    public int bookId;
    public String chapterName;
    public String summary;
    public String makeTime;

    public int getChapter() { return chapter; }
    public void setChapter(int chapter) { this.chapter = chapter; }
    public int getBookId() { return bookId; }
    public void setBookId(int bookId) { this.bookId = bookId; }
    public String getChapterName() { return chapterName; }
    public void setChapterName(String chapterName) { this.chapterName = chapterName; }
    public String getSummary() { return summary; }
    public void setSummary(String summary) { this.summary = summary; }
    public String getMakeTime() { return makeTime; }
    public void setMakeTime(String makeTime) { this.makeTime = makeTime; }

    /** The chapter's name. */
    public String getName() { return chapterName; }
}
