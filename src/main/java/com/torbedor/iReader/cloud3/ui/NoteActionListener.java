/*
 * Carries out the delete and edit actions raised from a note card. Every action first builds a
 * tracking key for the note. Delete then asks the fragment's presenter to show a delete dialog.
 * Edit records the card's adapter index on the fragment and opens the comment editor plugin for a
 * result. Both then log the action with the book's name and id.
 */
package com.torbedor.iReader.cloud3.ui;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.cloud3.vo.NoteActionCallback;
import com.torbedor.iReader.idea.bean.BaseIdea;
import com.torbedor.iReader.plugin.dync.PluginLauncher;

import unnamed.CloudBookUtils;

public class NoteActionListener implements NoteActionCallback {

    public final BookNoteListFragment fragment;

    public NoteActionListener(BookNoteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNoteAction(BaseIdea item, int action) {
        ArrayMap extra = new ArrayMap<>();
        extra.put("bid", ((BookNoteListPresenter) BookNoteListFragment.getNotePresenter(fragment)).noteBook.bookId);
        extra.put("name", ((BookNoteListPresenter) BookNoteListFragment.getNotePresenter(fragment)).noteBook.name);

        String idea;
        // Highlights are keyed by the note-info book id joined with the note's start and end
        // positions; every other note uses its own unique value.
        if (item instanceof BookHighLight) {
            idea = CloudBookUtils.joinThreeParts(
                    ((BookNoteListPresenter) BookNoteListFragment.getNotePresenter(fragment)).bookNoteInfo.bookId,
                    item.positionS, item.positionE);
        } else {
            idea = item.getUnique();
        }
        // Codes come from NoteItemClickListener: 1 for the delete button and 2 for edit; any other
        // code, such as 0 from the share button, does nothing here.
        switch (action) {
            case 1:
                ((BookNoteListPresenter) BookNoteListFragment.getNotePresenter(fragment)).showDeleteDialog(item);
                BookNoteListFragment.logEvent("note_list",
                        ((BookNoteListPresenter) BookNoteListFragment.getNotePresenter(fragment)).noteBook.name,
                        ((BookNoteListPresenter) BookNoteListFragment.getNotePresenter(fragment)).noteBook.bookId,
                        "delete", idea);
                break;
            case 2:
                // The card's index is stored on the fragment before the editor opens; indexOfItem
                // returns -1 if the note is no longer in the adapter.
                BookNoteListFragment.setEditPosition(fragment,
                        BookNoteListFragment.getAdapter(fragment).indexOfItem(item));
                // The editor gets the current formatted remark and the note's unique value, along
                // with entrance code 4 and a maxCount of 500.
                Bundle b = new Bundle();
                b.putInt("supportEntrance", 4);
                b.putInt("maxCount", 500);
                b.putCharSequence("remark", item.remarkFormat);
                b.putString("unique", item.unique);
                PluginLauncher.startForResult(fragment.getActivity(), PluginLauncher.buildPluginPath("pluginwebdiff_bookdetail")
                        + "/BookCommentFragmentNew", b, 8455, false);
                BookNoteListFragment.logEvent("note_list",
                        ((BookNoteListPresenter) BookNoteListFragment.getNotePresenter(fragment)).noteBook.name,
                        ((BookNoteListPresenter) BookNoteListFragment.getNotePresenter(fragment)).noteBook.bookId,
                        "edit", idea);
                break;
        }
    }

}
