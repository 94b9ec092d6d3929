package com.torbedor.iReader.idea.bean;

/**
 * The header row above a chapter's notes, showing the chapter name.
 */
public class NoteListHeader implements NoteItem {
    public static final int UI_TYPE = 6;

    public String title;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    @Override
    public int getUIType() {
        return UI_TYPE;
    }
}
