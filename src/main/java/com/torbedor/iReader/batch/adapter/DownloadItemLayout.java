package com.torbedor.iReader.batch.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.batch.ui.view.BookCoverView;
import com.torbedor.iReader.batch.ui.view.ThreeStateCheckBox;
import com.torbedor.iReader.tools.Util;

/**
 * The row of the download lists (albums, books, chapters), built in code: the check box of the
 * edit mode at the left (hidden until then; the content slides right to make room), the content
 * (cover, title, book name, status and pause hint, the menu and delete icons) and a divider at
 * the bottom. The row holders ({@link BaseDownloadViewHolder}) take these views and fill them.
 */
public class DownloadItemLayout extends FrameLayout {

    public final LinearLayout contentLayout;
    public final BookCoverView coverView;
    public final TextView titleView;
    public final TextView bookNameView;
    public final TextView statusView;
    public final TextView pauseHintView;
    public final ImageView selectIcon;
    public final ImageView deleteIcon;
    public final ThreeStateCheckBox checkBox;
    public final View itemDivider;

    public DownloadItemLayout(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        contentLayout.setGravity(Gravity.CENTER_VERTICAL);
        contentLayout.setPadding(dp(20), dp(16), dp(20), dp(16));
        addView(contentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        coverView = new BookCoverView(context);
        LinearLayout.LayoutParams coverParams = new LinearLayout.LayoutParams(dp(48), LinearLayout.LayoutParams.WRAP_CONTENT);
        coverParams.rightMargin = dp(12);
        contentLayout.addView(coverView, coverParams);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        contentLayout.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

        titleView = text(context, 15, 0xFF222222);
        titleView.setMaxLines(2);
        texts.addView(titleView);
        bookNameView = text(context, 12, 0xFF999999);
        texts.addView(bookNameView);
        statusView = text(context, 12, 0xFF999999);
        texts.addView(statusView);
        pauseHintView = text(context, 12, 0xFF999999);
        pauseHintView.setText(context.getString(R.string.download_state_pause));
        pauseHintView.setVisibility(GONE);
        texts.addView(pauseHintView);

        selectIcon = new ImageView(context);
        selectIcon.setImageResource(android.R.drawable.ic_menu_more);
        selectIcon.setPadding(dp(8), dp(8), dp(8), dp(8));
        contentLayout.addView(selectIcon, new LinearLayout.LayoutParams(dp(40), dp(40)));

        deleteIcon = new ImageView(context);
        deleteIcon.setImageResource(android.R.drawable.ic_menu_delete);
        deleteIcon.setPadding(dp(8), dp(8), dp(8), dp(8));
        deleteIcon.setVisibility(GONE);
        contentLayout.addView(deleteIcon, new LinearLayout.LayoutParams(dp(40), dp(40)));

        checkBox = new ThreeStateCheckBox(context);
        checkBox.setId(R.id.cb_download);
        LayoutParams checkParams = new LayoutParams(dp(40), dp(40), Gravity.LEFT | Gravity.TOP);
        checkParams.leftMargin = dp(10);
        checkBox.setVisibility(GONE);
        addView(checkBox, checkParams);

        itemDivider = new View(context);
        itemDivider.setBackgroundColor(Color.parseColor("#eeeeee"));
        addView(itemDivider, new LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM));
    }

    private TextView text(Context context, int sp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sp);
        view.setTextColor(color);
        view.setSingleLine(false);
        view.setEllipsize(TextUtils.TruncateAt.END);
        return view;
    }

    private int dp(int value) {
        return Util.dipToPixel(getContext(), value);
    }
}
