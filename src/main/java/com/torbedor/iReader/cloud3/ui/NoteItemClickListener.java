/*
 * Turns a click on a card button into an action code for the adapter's callback. The note comes
 * from the button's tag; delete maps to 1, edit to 2, and any other button, such as share, to 0.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.View;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.idea.bean.BaseIdea;

public class NoteItemClickListener implements View.OnClickListener {

    public final NoteListAdapter adapter;

    public NoteItemClickListener(NoteListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        BaseIdea item = (BaseIdea) view.getTag();
        int action = 0;
        action = R.id.id_card_topic_del == view.getId() ? 1 : action;
        action = R.id.id_card_topic_edit == view.getId() ? 2 : action;
        action = R.id.id_card_topic_del == view.getId() ? 1 : action;
        action = R.id.id_card_topic_edit == view.getId() ? 2 : action;
        // With no callback set, the click is ignored.
        if (NoteListAdapter.getActionCallback(adapter) != null) {
            NoteListAdapter.getActionCallback(adapter).onNoteAction(item, action);
        }
    }
}
