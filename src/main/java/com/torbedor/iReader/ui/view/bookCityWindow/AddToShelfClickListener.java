/*
 * Handles the add-to-shelf button of the recommendation window. It reads the three check-box tags
 * and, for each checked box whose item exists in the recommended list, runs that item's action
 * through one shared JavascriptAction. It then unregisters the window and logs a join_bookshelf
 * click event. A rapid repeat click, no checked box, or no network stops it early, and only the
 * no-network case shows a toast.
 */
package com.torbedor.iReader.ui.view.bookCityWindow;

import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.online.JavascriptAction;
import com.torbedor.iReader.tools.Util;

public class AddToShelfClickListener implements View.OnClickListener {

    public final BookshelfAddBookWindow window;
    public final ImageView checkBox1;
    public final ImageView checkBox2;
    public final ImageView checkBox3;
    public final WindowData recommendData;

    public AddToShelfClickListener(BookshelfAddBookWindow window, ImageView checkBox1, ImageView checkBox2, ImageView checkBox3, WindowData recommendData) {
        this.window = window;
        this.checkBox1 = checkBox1;
        this.checkBox2 = checkBox2;
        this.checkBox3 = checkBox3;
        this.recommendData = recommendData;
    }

    @Override
    public void onClick(View v) {
        if (Util.inQuickClick()) {
            return;
        }

        // Each check box's tag must hold a Boolean, because a null or non-Boolean tag fails on the
        // cast or the unboxing.
        boolean checked1 = (Boolean) this.checkBox1.getTag();
        boolean checked2 = (Boolean) this.checkBox2.getTag();
        boolean checked3 = (Boolean) this.checkBox3.getTag();

        if (!checked1 && !checked2 && !checked3) {
            return;
        }

        // A net type of -1 is treated as offline, so the click stops before any item action or
        // unregister and the window stays open.
        if (Device.getNetType() == -1) {
            APP.showToast(R.string.online_net_error_tip);
            return;
        }

        JavascriptAction action = new JavascriptAction();

        // Box n maps to item n-1, and the size checks skip a checked box with no item: with two
        // items, a checked third box does nothing.
        if (this.recommendData.items.size() > 0 && checked1) {
            BookshelfAddBookWindow.performItemAction(this.window, action, this.recommendData.items.get(0));
        }
        if (this.recommendData.items.size() > 1 && checked2) {
            BookshelfAddBookWindow.performItemAction(this.window, action, this.recommendData.items.get(1));
        }
        if (this.recommendData.items.size() > 2 && checked3) {
            BookshelfAddBookWindow.performItemAction(this.window, action, this.recommendData.items.get(2));
        }

        // Unregister runs even when no action ran because the list was shorter than the checked
        // boxes.
        this.window.unregister();

        ArrayMap<String, String> extra = new ArrayMap<String, String>();
        extra.put("page_type", "bookshelf");
        extra.put("cli_res_type", "join_bookshelf");
        extra.put("block_type", "window");
        extra.put("block_name", "书架推荐书籍弹窗");
        BEvent.clickEvent(extra, true, null);
    }
}
