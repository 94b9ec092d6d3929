/*
 * Concrete header tip view that pairs BaseRefreshHeaderTip with a RefreshHeaderTipPresenter,
 * linking the two both in the base's onInit hook and in the create factory.
 */
package com.wellatro.refreshcomponent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.wellatro.refreshcomponent.base.BaseRefreshHeaderTip;
import com.wellatro.refreshcomponent.base.IBaseRefreshHeaderTipPresenter;

public class RefreshHeaderTip extends BaseRefreshHeaderTip {

    /**
     * Returns a full-width, wrap-content tip. The presenter made here replaces any presenter that
     * onInit bound earlier.
     */
    public static IBaseRefreshHeaderTipPresenter.HeaderTipView create(Context context) {
        RefreshHeaderTip tip = new RefreshHeaderTip(context);
        tip.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RefreshHeaderTipPresenter headerPresenter = new RefreshHeaderTipPresenter();
        headerPresenter.bindTip(tip);
        tip.setPresenter(headerPresenter);
        return tip;
    }

    public RefreshHeaderTip(Context context) {
        super(context);
    }

    public RefreshHeaderTip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshHeaderTip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Hook from the base class; it binds a fresh presenter each time it runs.
     */
    @Override
    public void onInit() {
        RefreshHeaderTipPresenter presenter = new RefreshHeaderTipPresenter();
        presenter.bindTip(this);
        setPresenter(presenter);
    }

    public void setPresenter(RefreshHeaderTipPresenter presenter) {
        super.setPresenter(presenter);
    }
}
