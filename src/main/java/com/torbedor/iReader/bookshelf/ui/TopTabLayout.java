package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.tools.Util;

/**
 * The reader's top tab bar: three text tabs (shelf, store, me) between a left and a right button
 * and a "more" button, with a badge dot on "more". Tab taps and button taps go to the
 * {@link TabClickListener}; the views carry the ids the listeners dispatch on.
 */
public class TopTabLayout extends LinearLayout {

    /** Told about tab taps and button taps. */
    public interface TabClickListener {
        void onTabClick(View tab);

        void onButtonClick(View button);
    }

    public TabClickListener onTabClickListener;

    private final TopTabTextView[] mTabs = new TopTabTextView[3];
    private final TopTabImageView mLeftButton;
    private final TopTabIconView mRightButton;
    private final TopTabImageView mMoreButton;
    private final TopTabBadgeView mBadge;
    private int mSelected = -1;

    public TopTabLayout(Context context) {
        this(context, null);
    }

    public TopTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = Util.dipToPixel(context, 44);

        mLeftButton = new TopTabImageView(this, context);
        mLeftButton.setId(R.id.id_top_search);
        mLeftButton.setScaleType(ImageView.ScaleType.CENTER);
        mLeftButton.setOnClickListener(new TopTabLeftClickListener(this));
        addView(mLeftButton, new LayoutParams(size, size));

        LinearLayout tabs = new LinearLayout(context);
        tabs.setGravity(Gravity.CENTER);
        int[] ids = {R.id.id_top_tab_bookshelf, R.id.id_top_tab_booklibrary, R.id.id_top_tab_mine};
        int[] labels = {R.string.tab_bookshelf, R.string.tab_bookstore, R.string.tab_me};
        View.OnClickListener[] listeners = {new TopTabFirstClickListener(this), new TopTabSecondClickListener(this),
                new TopTabThirdClickListener(this)};
        int pad = Util.dipToPixel(context, 12);
        for (int i = 0; i < mTabs.length; i++) {
            TopTabTextView tab = new TopTabTextView(this, context);
            tab.setId(ids[i]);
            tab.setText(labels[i]);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, 0, pad, 0);
            tab.setOnClickListener(listeners[i]);
            tab.setSelected(false);
            mTabs[i] = tab;
            tabs.addView(tab, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, size));
        }
        addView(tabs, new LayoutParams(0, size, 1));

        mRightButton = new TopTabIconView(this, context);
        mRightButton.setId(R.id.id_top_category);
        mRightButton.setScaleType(ImageView.ScaleType.CENTER);
        mRightButton.setOnClickListener(new TopTabRightClickListener(this));
        addView(mRightButton, new LayoutParams(size, size));

        android.widget.FrameLayout moreBox = new android.widget.FrameLayout(context);
        mMoreButton = new TopTabImageView(this, context);
        mMoreButton.setId(R.id.id_top_menu);
        mMoreButton.setScaleType(ImageView.ScaleType.CENTER);
        mMoreButton.setOnClickListener(new TopTabMoreClickListener(this));
        moreBox.addView(mMoreButton, new android.widget.FrameLayout.LayoutParams(size, size));
        mBadge = new TopTabBadgeView(this, context);
        int dot = Util.dipToPixel(context, 8);
        android.graphics.drawable.GradientDrawable red = new android.graphics.drawable.GradientDrawable();
        red.setShape(android.graphics.drawable.GradientDrawable.OVAL);
        red.setColor(0xFFE8554D);
        mBadge.setImageDrawable(red);
        mBadge.setVisibility(GONE);
        android.widget.FrameLayout.LayoutParams badgeParams = new android.widget.FrameLayout.LayoutParams(dot, dot,
                Gravity.TOP | Gravity.RIGHT);
        badgeParams.topMargin = dot;
        badgeParams.rightMargin = dot;
        moreBox.addView(mBadge, badgeParams);
        addView(moreBox, new LayoutParams(size, size));
    }

    public static View getFirstTab(TopTabLayout layout) {
        return layout.mTabs[0];
    }

    public static View getSecondTab(TopTabLayout layout) {
        return layout.mTabs[1];
    }

    public static View getThirdTab(TopTabLayout layout) {
        return layout.mTabs[2];
    }

    public static View getLeftButton(TopTabLayout layout) {
        return layout.mLeftButton;
    }

    public static View getRightButton(TopTabLayout layout) {
        return layout.mRightButton;
    }

    public static View getMoreButton(TopTabLayout layout) {
        return layout.mMoreButton;
    }

    /** Marks one of the three tabs as selected. */
    public static void selectTab(TopTabLayout layout, int index) {
        layout.mSelected = index;
        for (int i = 0; i < layout.mTabs.length; i++) {
            layout.mTabs[i].setSelected(i == index);
        }
    }
}
