package com.torbedor.iReader.read.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cartoon.CartoonChapter;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.iReader.ui.window.ListenerMenuBar;
import com.torbedor.iReader.ui.window.WindowBase;
import com.torbedor.iReader.ui.window.WindowControl;

import java.util.ArrayList;
import java.util.List;

/**
 * The comic reader's "more" window (CartoonMenuBarListener) and the red point of its book circle
 * entry (CartoonRedPointListener). The window drops down under the menu bar at the given top and
 * width and lists the entries the menu bar listener handles: the book circle (with the
 * count of new posts kept per book under "circle_recent_count" + id), the tip and the download only for a
 * comic from the store, then the bookmark, night mode and the reading mode window. A tap closes
 * the window and hands the entry's id to the listener as a menu bar event of this window.
 */
public class AnimatablePointValue {

    /** Window id of the "more" window (next to the comic reader's own window ids). */
    public static final int WINDOW_ID = 900000004;

    public static final int ITEM_ADD_BOOKMARK = 3;
    public static final int ITEM_BOOK_CIRCLE = 8;
    public static final int ITEM_REWARD = 12;
    public static final int ITEM_NIGHT_MODE = 19;
    public static final int ITEM_READ_MODE = 22;
    public static final int ITEM_DOWNLOAD = 34;

    public final int bookId;

    public AnimatablePointValue(int bookId) {
        this.bookId = bookId;
    }

    /** New posts in the book's circle since the circle was last opened. */
    public static int getRedPointCount(int bookId) {
        return SPHelper.getInstance().getInt("circle_recent_count" + bookId, 0);
    }

    /**
     * Shows the window. online: the comic is from the store (circle, download); canEdit and
     * canShare are features of text books that a comic does not have (their entries stay out);
     * top is where the window starts under the menu bar, right its width at the screen's right
     * edge; ugcBitmap (a picture of the page, may be null) and the
     * chapter being read head the list.
     */
    public void showMoreWindow(Activity activity, WindowControl control, ListenerMenuBar listener, boolean online,
            BookItem book, boolean canEdit, boolean canShare, int top, int right, Bitmap ugcBitmap,
            CartoonChapter chapter) {
        if (activity == null || control == null) {
            return;
        }
        List<MenuItem> items = new ArrayList<MenuItem>();
        if (online) {
            MenuItem circle = new MenuItem(APP.getString(R.string.read_bbs), R.drawable.menu_more_bbs, ITEM_BOOK_CIRCLE);
            circle.mRedpointNum = getRedPointCount(bookId);
            items.add(circle);
            items.add(new MenuItem(APP.getString(R.string.read_reward), 0, ITEM_REWARD));
        }
        items.add(new MenuItem(APP.getString(R.string.menu_more_read_mark), R.drawable.menu_more_mark, ITEM_ADD_BOOKMARK));
        items.add(new MenuItem(APP.getString(R.string.menu_setting_read_mode_night), R.drawable.menu_night_icon, ITEM_NIGHT_MODE));
        items.add(new MenuItem(APP.getString(R.string.dialog_menu_read_setting), 0, ITEM_READ_MODE));
        if (online) {
            items.add(new MenuItem(APP.getString(R.string.download), 0, ITEM_DOWNLOAD));
        }
        String title = chapter != null && !TextUtils.isEmpty(chapter.chapterName) ? chapter.chapterName
                : book != null ? book.mName : null;
        MoreWindow window = new MoreWindow(activity, items, listener, title, ugcBitmap, top, right);
        control.show(WINDOW_ID, window);
    }

    /** The drop-down list itself. */
    public static class MoreWindow extends WindowBase {
        private final List<MenuItem> items;
        private final ListenerMenuBar listener;
        private final String title;
        private final Bitmap picture;
        private final int top;
        private final int right;

        public MoreWindow(Context context, List<MenuItem> items, ListenerMenuBar listener, String title,
                Bitmap picture, int top, int right) {
            super(context);
            this.items = items;
            this.listener = listener;
            this.title = title;
            this.picture = picture;
            this.top = top;
            this.right = right;
        }

        @Override
        public void build(int style) {
            super.build(style);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(right > 0 ? right : ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
            lp.topMargin = top;
            mButtomLayout.setLayoutParams(lp);
            mButtomLayout.setBackgroundColor(0xF0FFFFFF);
            int padding = Util.dipToPixel2(getContext(), 12);
            if (picture != null && !picture.isRecycled()) {
                ImageView image = new ImageView(getContext());
                image.setAdjustViewBounds(true);
                image.setMaxHeight(Util.dipToPixel2(getContext(), 120));
                image.setImageBitmap(picture);
                addButtom(image);
            }
            if (!TextUtils.isEmpty(title)) {
                TextView header = new TextView(getContext());
                header.setText(title);
                header.setPadding(padding, padding, padding, 0);
                addButtom(header);
            }
            for (final MenuItem item : items) {
                TextView row = new TextView(getContext());
                row.setText(item.mRedpointNum > 0 ? item.mName + " (" + item.mRedpointNum + ")" : item.mName);
                row.setCompoundDrawablesWithIntrinsicBounds(item.mImageId, 0, 0, 0);
                row.setCompoundDrawablePadding(padding / 2);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(padding, padding, padding, padding);
                row.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mControl != null) {
                            mControl.dissmiss(getId());
                        }
                        if (listener != null) {
                            listener.onMenuBar(getId(), item.mId, 0, 0);
                        }
                    }
                });
                addButtom(row);
            }
        }
    }
}
