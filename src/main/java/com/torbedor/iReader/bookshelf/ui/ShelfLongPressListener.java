/*
 * Reacts to book image events. A bind switches the shelf to Eidt_Drag mode with that image,
 * notifies every registered plugin long-click listener, and reports an edit click. A recycle only
 * notifies the plugin listeners. Both return at once for a null image.
 */
package com.torbedor.iReader.bookshelf.ui;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.PageEventReporter;
import com.torbedor.iReader.plugin.PluginRely;

import unnamed.BookImageCallback;

public class ShelfLongPressListener implements BookImageCallback {

    public final BookShelfFragment shelfFragment;

    public ShelfLongPressListener(BookShelfFragment fragment) {
        shelfFragment = fragment;
    }

    @Override
    public void onImageBind(BookImageView bt, int imgType) {
        if(bt == null)
        {
            return ;
        }
        // Image type 1 is reported as 2 and any other type as 1 in the analytics event, while the
        // plugin listeners receive the raw imgType.
        int type = imgType == 1 ? 2 : 1;

        shelfFragment.setMode(BookShelfFragment.ShelfMode.Eidt_Drag, bt, null);
        if(!BookShelfFragment.getLongClickListeners().isEmpty())
        {

            for (PluginRely.IPluginShelfLongClickListener listener : BookShelfFragment.getLongClickListeners())
            {
                listener.onLongClick(imgType);
            }
        }
        PageEventReporter.reportBookshelfClick("open","","","","","edit");
        BEvent.event("mu02", String.valueOf(type));
    }

    @Override
    public void onImageRecycle(BookImageView bt, int imgType) {
        if(bt == null)
        {
            return ;
        }
        if(!BookShelfFragment.getLongClickListeners().isEmpty())
        {

            for (PluginRely.IPluginShelfLongClickListener listener : BookShelfFragment.getLongClickListeners())
            {
                listener.onLongClick(imgType);
            }
        }
    }
}
