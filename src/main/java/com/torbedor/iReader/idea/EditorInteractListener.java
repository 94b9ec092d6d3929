/*
 * Connects the editor toolbar to the idea dialog. Only the submit action is wired, and it hands
 * control to the dialog's submit flow.
 */
package com.torbedor.iReader.idea;

import com.torbedor.iReader.ui.view.widget.editor.ZyEditorHelper;
import com.torbedor.iReader.ui.view.widget.editor.ZyEditorView;

class EditorInteractListener implements ZyEditorHelper.IInteractListener {
    private final IdeaEditDialog dialog;

    public EditorInteractListener(IdeaEditDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Image and book insertion do nothing in this dialog.
     */
    @Override
    public void insertImg(ZyEditorView zyEditorView) {

    }

    @Override
    public void insertBook(ZyEditorView zyEditorView, String bookId) {

    }

    @Override
    public void submit(ZyEditorView zyEditorView, String string) {
        // The editor's text argument is not used; submit reads the text from the dialog's own edit
        // field.
        dialog.submit();
    }
}
