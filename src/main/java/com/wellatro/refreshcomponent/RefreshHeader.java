/*
 * Concrete refresh header that pairs ColorfulFrameRefreshHeader with a RefreshHeaderPresenter,
 * binding each to the other both during construction and in the create factory.
 */
package com.wellatro.refreshcomponent;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.wellatro.refreshcomponent.base.IColorfulRefreshHeaderPresenter;

public class RefreshHeader extends ColorfulFrameRefreshHeader {
    /**
     * Builds a full-width, wrap-content header. The constructor has already bound one presenter
     * through initPresenter, so the presenter made here replaces it as the one the header keeps.
     */
    public static IColorfulRefreshHeaderPresenter.ColorfulHeaderView create(Context context) {
        RefreshHeader header = new RefreshHeader(context);
        header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RefreshHeaderPresenter headerPresenter = new RefreshHeaderPresenter();
        headerPresenter.bindHeader(header);
        header.setPresenter(headerPresenter);
        return header;
    }

    public RefreshHeader(@NonNull Context context) {
        super(context);
    }

    public RefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs from the superclass constructor, before this class's own constructor body, so it may
     * use only state that the superclass has set.
     */
    @Override
    public void initPresenter() {
        RefreshHeaderPresenter presenter = new RefreshHeaderPresenter();
        presenter.bindHeader(this);
        setPresenter(presenter);
    }

    /**
     * Narrower overload that accepts only a RefreshHeaderPresenter.
     */
    public void setPresenter(RefreshHeaderPresenter presenter) {
        super.setPresenter(presenter);
    }
}
