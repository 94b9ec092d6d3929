/*
 * Closes the add-book recommendation window when its close control is tapped. It ignores rapid
 * repeat clicks, unregisters the window, then logs a click event with the same page and block
 * fields as the add-to-shelf path but cli_res_type close.
 */
package com.torbedor.iReader.ui.view.bookCityWindow;

import android.support.v4.util.ArrayMap;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.tools.Util;

public class CloseWindowClickListener implements View.OnClickListener {

    public final BookshelfAddBookWindow window;

    public CloseWindowClickListener(BookshelfAddBookWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        if (Util.inQuickClick()) {
            return;
        }

        // Unlike adding to the shelf, closing needs no network and no checked box.
        this.window.unregister();

        ArrayMap<String, String> extra = new ArrayMap<String, String>();
        extra.put("page_type", "bookshelf");
        extra.put("cli_res_type", "close");
        extra.put("block_type", "window");
        extra.put("block_name", "书架推荐书籍弹窗");
        BEvent.clickEvent(extra, true, null);
    }
}
