package com.torbedor.iReader.cloud3.vo;

import com.torbedor.iReader.idea.bean.BaseIdea;

/**
 * Hears the share, edit and delete buttons of a note card in a book's note list.
 */
public interface NoteActionCallback {

    void onNoteAction(BaseIdea note, int action);
}
