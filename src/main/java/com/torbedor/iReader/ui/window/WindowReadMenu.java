package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.iReader.tools.Util;

import java.util.List;

/**
 * A reading screen's menu at the bottom: a row of entries (the IMenu lists of the book reader,
 * each an icon over its name) handed to an {@link IWindowMenu}; with a click listener, a bar with
 * the previous and next chapter (tags "Pre", "Next") above them.
 */
public class WindowReadMenu extends WindowBase {

    private List<MenuItem> mItems;
    private IWindowMenu mWindowMenu;
    private View.OnClickListener mChapterClick;

    public WindowReadMenu(Context context) {
        super(context);
    }

    public void init(List<MenuItem> items, IWindowMenu menu) {
        mItems = items;
        mWindowMenu = menu;
    }

    /** Adds the chapter bar, whose buttons go to this listener. */
    public void setListenerClick(View.OnClickListener listener) {
        mChapterClick = listener;
    }

    @Override
    public void build(int style) {
        super.build(style);
        enableAnimation();
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (mChapterClick != null) {
            LinearLayout chapters = new LinearLayout(context);
            chapters.addView(chapterButton(context, R.string.read_menu_prev_chapter, "Pre"),
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            chapters.addView(chapterButton(context, R.string.read_menu_next_chapter, "Next"),
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            root.addView(chapters);
        }
        LinearLayout row = new LinearLayout(context);
        for (final MenuItem item : mItems) {
            View itemView = mInflater.inflate(R.layout.cartoon_read_menu_item, row, false);
            ((ImageView) itemView.findViewById(R.id.menu_item_icon)).setImageResource(item.mImageId);
            ((TextView) itemView.findViewById(R.id.menu_item_name)).setText(item.mName);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mWindowMenu != null) {
                        mWindowMenu.onClickItem(item, v);
                    }
                }
            });
            row.addView(itemView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(row);
        addButtom(root);
    }

    private TextView chapterButton(Context context, int text, String tag) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        int pad = Util.dipToPixel(context, 12);
        button.setPadding(pad, pad, pad, pad);
        button.setTag(tag);
        button.setOnClickListener(mChapterClick);
        return button;
    }
}
