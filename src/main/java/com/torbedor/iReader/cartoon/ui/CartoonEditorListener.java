/*
 * Forwards text submitted in the editor to the cartoon activity's submitDanmaku. Image and book
 * insertion are not acted on.
 */
package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.ui.view.widget.editor.ZyEditorHelper;
import com.torbedor.iReader.ui.view.widget.editor.ZyEditorView;

public class CartoonEditorListener implements ZyEditorHelper.IInteractListener {
    public final ActivityCartoon cartoon;
    
    public CartoonEditorListener(ActivityCartoon cartoon) {
        this.cartoon = cartoon;
    }
    
    @Override
    public void submit(ZyEditorView editor, String feedback) {
        cartoon.submitDanmaku(feedback);
    }
    
    @Override
    public void insertImg(ZyEditorView editor) {
        
    }
    
    @Override
    public void insertBook(ZyEditorView editor, String tag) {
        
    }
}
