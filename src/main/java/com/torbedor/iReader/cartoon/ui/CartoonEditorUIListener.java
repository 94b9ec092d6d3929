/*
 * Passes the editor's hide callback on to the activity's onEditorHidden and ignores the show
 * callback along with its width and height.
 */
package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.ui.view.widget.editor.ZyEditorHelper;

public class CartoonEditorUIListener implements ZyEditorHelper.IUIListener {

    public final ActivityCartoon activity;

    public CartoonEditorUIListener(ActivityCartoon activity) {
        this.activity = activity;
    }

    @Override
    public void show(int width, int height) {
    }

    @Override
    public void hide() {
        activity.onEditorHidden();
    }
}
