package com.torbedor.iReader.mine.widiget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of the "Me" page: icon, title, a grey subtitle on the right and a red badge (a dot, or
 * a text such as a count) for news on the entry.
 */
public class ItemLineView extends LinearLayout {

    private final ImageView mIcon;
    private final TextView mTitle;
    private final TextView mSubtitle;
    private final TextView mBadge;

    public ItemLineView(Context context) {
        this(context, null);
    }

    public ItemLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        setPadding(pad, 0, pad, 0);
        setMinimumHeight((int) (52 * density));

        mIcon = new ImageView(context);
        int iconSize = (int) (22 * density);
        LayoutParams iconParams = new LayoutParams(iconSize, iconSize);
        iconParams.rightMargin = (int) (12 * density);
        addView(mIcon, iconParams);

        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTitle.setTextColor(0xFF222222);
        addView(mTitle, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        mSubtitle = new TextView(context);
        mSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mSubtitle.setTextColor(0xFF999999);
        addView(mSubtitle, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mBadge = new TextView(context);
        mBadge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        mBadge.setTextColor(0xFFFFFFFF);
        mBadge.setGravity(Gravity.CENTER);
        GradientDrawable dot = new GradientDrawable();
        dot.setColor(0xFFE8554D);
        dot.setCornerRadius(8 * density);
        mBadge.setBackground(dot);
        mBadge.setMinWidth((int) (8 * density));
        mBadge.setMinHeight((int) (8 * density));
        LayoutParams badgeParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        badgeParams.leftMargin = (int) (6 * density);
        mBadge.setVisibility(GONE);
        addView(mBadge, badgeParams);
    }

    public void setIcon(Drawable drawable) {
        mIcon.setImageDrawable(drawable);
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public void setSubtitle(CharSequence subtitle) {
        mSubtitle.setText(subtitle);
        mSubtitle.setVisibility(TextUtils.isEmpty(subtitle) ? GONE : VISIBLE);
    }

    public void setBadgeVisible(boolean visible) {
        mBadge.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Text in the badge; empty shows a plain dot. */
    public void setBadgeText(String text) {
        mBadge.setText(text);
        int pad = TextUtils.isEmpty(text) ? 0 : (int) (4 * getResources().getDisplayMetrics().density);
        mBadge.setPadding(pad, 0, pad, 0);
    }

    public boolean isBadgeVisible() {
        return mBadge.getVisibility() == VISIBLE;
    }
}
