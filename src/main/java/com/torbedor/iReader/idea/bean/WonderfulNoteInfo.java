package com.torbedor.iReader.idea.bean;

import java.util.List;

/**
 * One page of a chapter's wonderful notes as the server returns it: the notes, their total
 * count, the "rel" token and the paging data.
 */
public class WonderfulNoteInfo {
    public List<Note> notes;
    public int noteCount;
    public String rel;
    public NotePageInfo pageInfo;

    public List<Note> getNotes() { return notes; }
    public void setNotes(List<Note> notes) { this.notes = notes; }
    /** Same list as getNotes. */
    public List<Note> getNoteList() { return notes; }
    public int getNoteCount() { return noteCount; }
    public void setNoteCount(int noteCount) { this.noteCount = noteCount; }
    public String getRel() { return rel; }
    public void setRel(String rel) { this.rel = rel; }
    public NotePageInfo getPageInfo() { return pageInfo; }
    public void setPageInfo(NotePageInfo pageInfo) { this.pageInfo = pageInfo; }
}
