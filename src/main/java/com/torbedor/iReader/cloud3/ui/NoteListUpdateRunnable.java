/*
 * Runnable that shows either the note list or the empty view, treating a null list like an empty
 * one. When there are notes, it hands them to the adapter and notifies it.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.View;

import java.util.ArrayList;

/**
 * 更新笔记列表
 */
public class NoteListUpdateRunnable implements Runnable {

    public final ActivityMyCloudNoteList noteList;
    public final ArrayList notes;

    public NoteListUpdateRunnable(ActivityMyCloudNoteList noteList, ArrayList notes) {
        this.noteList = noteList;
        this.notes = notes;
    }

    @Override
    public void run() {
        // Null becomes size 0, so null and an empty list both show the empty view and never reach
        // the adapter.
        int size = notes == null ? 0 : notes.size();
        if (size == 0) {
            ActivityMyCloudNoteList.getNoteListView(noteList).setVisibility(View.GONE);
            ActivityMyCloudNoteList.getEmptyView(noteList).setVisibility(View.VISIBLE);
        } else {
            // The empty view is hidden before the list is shown, so the two are never left visible
            // together.
            ActivityMyCloudNoteList.getEmptyView(noteList).setVisibility(View.GONE);
            ActivityMyCloudNoteList.getNoteListView(noteList).setVisibility(View.VISIBLE);
            // 刷新
            ActivityMyCloudNoteList.getNoteAdapter(noteList).setNotes(notes);
            // The notification follows setNotes, so the list rebinds against the new data.
            ActivityMyCloudNoteList.getNoteAdapter(noteList).notifyDataSetChanged();
        }
    }
}
