package com.torbedor.iReader.cloud3.vo;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.idea.bean.NoteRemarkItem;
import com.torbedor.iReader.read.Book.BookMark;

import java.util.ArrayList;

/**
 * One book of the cloud backup as it was restored: its base data ("bookbase": name, type,
 * read position and percent, id, update time, the device that saved it) and its bookmarks,
 * highlights and percent ideas.
 */
public class CloudBookmark {
    public String name;
    public int type;
    public String readPosition;
    public float readPercent;
    public String bookId;
    public long updateTime;
    public String deviceName;
    public ArrayList<BookMark> marks;
    public ArrayList<BookHighLight> highLights;
    public ArrayList<NoteRemarkItem> ideas;

    public void add(BookMark mark) {
        if (marks == null) {
            marks = new ArrayList<BookMark>();
        }
        marks.add(mark);
    }

    public void add(BookHighLight highLight) {
        if (highLights == null) {
            highLights = new ArrayList<BookHighLight>();
        }
        highLights.add(highLight);
    }

    public void add(NoteRemarkItem idea) {
        if (ideas == null) {
            ideas = new ArrayList<NoteRemarkItem>();
        }
        ideas.add(idea);
    }
}
