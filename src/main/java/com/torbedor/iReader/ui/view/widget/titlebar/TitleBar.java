package com.torbedor.iReader.ui.view.widget.titlebar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * The reader's title bar (layout id public_title): a back button, the title and the
 * {@link Menu}s added on the right. In immersive screens it reaches under the status bar.
 */
public class TitleBar extends LinearLayout {

    private final ImageView mNavigation;
    private final TextView mTitle;
    private final LinearLayout mMenus;
    private final List<Menu> mMenuList = new ArrayList<>();
    private boolean mImmersive;
    private int mBarHeight;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mBarHeight = Util.dipToPixel(context, 48);
        setMinimumHeight(mBarHeight);

        mNavigation = new ImageView(context);
        mNavigation.setScaleType(ImageView.ScaleType.CENTER);
        mNavigation.setVisibility(GONE);
        addView(mNavigation, new LayoutParams(mBarHeight, mBarHeight));

        mTitle = new TextView(context);
        mTitle.setSingleLine(true);
        mTitle.setEllipsize(TextUtils.TruncateAt.END);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitle.setTypeface(Typeface.DEFAULT_BOLD);
        int pad = Util.dipToPixel(context, 12);
        mTitle.setPadding(pad, 0, pad, 0);
        addView(mTitle, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        mMenus = new LinearLayout(context);
        mMenus.setOrientation(HORIZONTAL);
        mMenus.setGravity(Gravity.CENTER_VERTICAL);
        addView(mMenus, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        onThemeChanged(false);
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public void setTitle(int resId) {
        mTitle.setText(resId);
    }

    public CharSequence getTitle() {
        return mTitle.getText();
    }

    public TextView getTitleView() {
        return mTitle;
    }

    /** Shows the standard back arrow as navigation icon. */
    public void setNavigationIconDefault() {
        mNavigation.setImageResource(android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material);
        mNavigation.setVisibility(VISIBLE);
    }

    public void setNavigationOnClickListener(OnClickListener listener) {
        mNavigation.setOnClickListener(listener);
    }

    public View getNavigationView() {
        return mNavigation;
    }

    /** Immersive screens draw under the status bar: the bar then grows by its height. */
    public void setImmersive(boolean immersive) {
        if (mImmersive == immersive) {
            return;
        }
        mImmersive = immersive;
        int top = immersive ? Util.getStatusBarHeight() : 0;
        setPadding(getPaddingLeft(), top, getPaddingRight(), getPaddingBottom());
        setMinimumHeight(mBarHeight + top);
    }

    public boolean isImmersive() {
        return mImmersive;
    }

    public void addMenu(Menu menu) {
        if (menu == null || mMenuList.contains(menu)) {
            return;
        }
        mMenuList.add(menu);
        View view = menu.createView(getContext());
        mMenus.addView(view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void removeMenu(Menu menu) {
        if (mMenuList.remove(menu) && menu.getMenuView() != null) {
            mMenus.removeView(menu.getMenuView());
        }
    }

    /** Where first-use tips point: the last menu, else the title. */
    public View getGuideAnchor() {
        return mMenus.getChildCount() > 0 ? mMenus.getChildAt(mMenus.getChildCount() - 1) : mTitle;
    }

    /** Colours for the reader's night mode (or day); animate is accepted for callers that fade. */
    public void onThemeChanged(boolean animate) {
        boolean night = false;
        try {
            night = ConfigMgr.getInstance().getReadConfig().isNightMode();
        } catch (RuntimeException e) {
            // no reading config yet
        }
        setBackgroundColor(night ? 0xFF1E1E1E : Color.WHITE);
        mTitle.setTextColor(night ? 0xFF8A8A8A : 0xFF222222);
        if (mNavigation.getDrawable() != null) {
            mNavigation.setColorFilter(night ? 0xFF8A8A8A : 0xFF222222);
        }
    }
}
