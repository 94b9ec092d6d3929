/*
 * A RecyclerView whose background follows the theme through one helper in a StyleableViewArray,
 * which also receives each setTheme call. When constructed with a Context that is a
 * LifecycleOwner, the view observes that lifecycle and drops its adapter on ON_DESTROY.
 */
package com.wellatro.nightmode.widget;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.AttrRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import unnamed.BackgroundThemeHelper;
import unnamed.StyleableViewArray;
import unnamed.Themeable;

/**
 * 适配夜间模式的RecyclerView，宿主销毁时清空adapter
 */
public class YdRecyclerView extends RecyclerView implements Themeable, LifecycleObserver {

    public final StyleableViewArray<YdRecyclerView> attrHelperArray = new StyleableViewArray<>();
    public BackgroundThemeHelper<YdRecyclerView> backgroundHelper;
    /**
     * Defaults to 0, so isAttrStable returns false until a caller sets bits.
     */
    public long stableAttrMask;


    public YdRecyclerView(Context context) {
        super(context);
        this.initAttrs(context, null);
    }


    public YdRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initAttrs(context, attrs);
    }


    public YdRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initAttrs(context, attrs);
    }

    /**
     * inflateStyles uses getContext(), which returns the Context the constructor passed to super.
     * The context parameter is used only for the lifecycle check.
     */
    public final void initAttrs(Context context, AttributeSet attrs) {
        this.backgroundHelper = new BackgroundThemeHelper<>(this);
        this.attrHelperArray.addItem(this.backgroundHelper);
        this.attrHelperArray.inflateStyles(this.getContext(), attrs);

        //注册生命周期
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(this);
        }
    }


    @Override
    public boolean isAttrStable(long mask) {
        return (this.stableAttrMask & mask) != 0;
    }

    /**
     * Called by the lifecycle library because of the annotation; the method's name stands as
     * written.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestory(){
        // Passing null detaches the current adapter from this view.
        this.setAdapter(null);
    }

    public void setBackgroundAttr(@AttrRes int resId) {
        this.backgroundHelper.setThemeAttrAndApply(resId);
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        this.attrHelperArray.applyTheme(theme);
    }

    @Override
    public View getView() {
        return this;
    }


}
