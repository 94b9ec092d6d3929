/*
 * A ListView whose background and divider follow the theme through two helpers held in a
 * StyleableViewArray. setDividerAttr and setTheme both read the current divider height first and
 * then let the helpers apply. Afterwards they restore that height unless flag 32L is stable, so a
 * theme switch can swap the divider without altering its height.
 */
package com.wellatro.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.AttrRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import unnamed.BackgroundThemeHelper;
import unnamed.ListViewDividerThemer;
import unnamed.StyleableViewArray;
import unnamed.Themeable;

public class YdListView extends ListView implements Themeable {

    /**
     * Scratch copy of the divider height, overwritten at the start of every setDividerAttr and
     * setTheme call.
     */
    public int dividerHeight = 0;

    public final StyleableViewArray<YdListView> attrHelperArray = new StyleableViewArray<>();

    public BackgroundThemeHelper<YdListView> backgroundHelper;
    public ListViewDividerThemer<YdListView> dividerHelper;
    /**
     * Public and left unchanged by the methods here. While it stays 0, isAttrStable is false for
     * every query, so the saved height is always restored.
     */
    public long stableAttrMask = 0L;


    public YdListView(Context context) {
        super(context);
        this.initAttrs(null);
    }


    public YdListView(Context context, AttributeSet attrs) {
        // Uses the platform listViewStyle as the default style; the one-argument constructor calls
        // super without it and passes null attributes.
        this(context, attrs, android.R.attr.listViewStyle);
    }


    public YdListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initAttrs(attrs);
    }

    public final void initAttrs(AttributeSet attrs) {
        this.backgroundHelper = new BackgroundThemeHelper<>(this);
        this.dividerHelper = new ListViewDividerThemer<>(this);
        this.attrHelperArray.addItem(this.backgroundHelper);
        this.attrHelperArray.addItem(this.dividerHelper);
        this.attrHelperArray.inflateStyles(this.getContext(), attrs);
    }

    @Override
    public boolean isAttrStable(long mask) {
        return (this.stableAttrMask & mask) != 0;
    }

    public void setBackgroundAttr(@AttrRes int resId) {
        this.backgroundHelper.setThemeAttrAndApply(resId);
    }

    public void setDividerAttr(@AttrRes int resId) {
        //保存原来的dividerHeight，防止夜间模式或者日间模式切换的影响
        this.dividerHeight = this.getDividerHeight();
        // The height must already be saved here, because this call may change it.
        this.dividerHelper.setThemeAttrAndApply(resId);
        //如果分隔线不是stable的，dividerHelper.setThemeAttrAndApply(resId)可能改变了分隔线的高度
        //所以要恢复原来的分隔线高度
        if(!this.isAttrStable(32L)){
            // Example: a height of 2 before the call, changed to 5 by the helper, is set back to
            // 2. When flag 32L is stable, the helper's height is kept.
            this.setDividerHeight(this.dividerHeight);
        }
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        //保存原来的dividerHeight，防止夜间模式或者日间模式切换的影响
        this.dividerHeight = this.getDividerHeight();
        // Goes through the same save-and-restore as setDividerAttr, but every registered helper
        // gets the theme.
        this.attrHelperArray.applyTheme(theme);
        //如果分隔线不是stable的，this.attrHelperArray.applyTheme(theme)可能改变了分隔线的高度
        //所以要恢复原来的分隔线高度
        if(!this.isAttrStable(32L)){
            this.setDividerHeight(this.dividerHeight);
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
