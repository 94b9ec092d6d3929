/*
 * Shows an empty or error state for a list: it inflates a layout with an image and a tip text,
 * then fades itself in on show and out to gone on hide. The error text and image are kept in
 * public fields, and each setter pushes its value to the child view only when that child exists
 * and the value is set. A null text or a -1 image therefore leaves the layout's own default in
 * place.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.util.AnimationUtil;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.thor.domain.exception.BaseFetchDataFailException;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;

import unnamed.TextUtil;

public class MiguEmptyRefreshView extends YdFrameLayout implements IRefreshEmptyViewPresenter.EmptyView2 {
    public TextView emptyTip;
    public ImageView emptyImage;

    public String errorStr;
    @DrawableRes
    public int errorImg = -1;

    /**
     * Every constructor calls this. It applies the stored text and image through the guarded
     * setters, so a null errorStr or a -1 errorImg keeps what the inflated layout shows.
     */
    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.refresh_newslist_empty_tip, this, true);
        emptyImage = (ImageView) findViewById(R.id.empty_img);
        emptyTip = (TextView) findViewById(R.id.empty_tip);
        setBackgroundAttr(R.attr.main_bg);

        setErrorStr(errorStr);
        setErrorImg(errorImg);
    }

    @Override
    public void hide() {
        AnimationUtil.fadeOutAndGone(this);
    }

    public MiguEmptyRefreshView(Context context) {
        super(context);
        initViews();
    }

    public MiguEmptyRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MiguEmptyRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    public void setErrorImg(int res) {
        errorImg = res;
        // Before initViews runs, emptyImage is null and the value is only stored, to be applied
        // later.
        if (emptyImage != null && errorImg != -1) {
            emptyImage.setImageResource(res);
        }
    }

    @Override
    public void setErrorStr(String errorStr) {
        this.errorStr = errorStr;
        // A null text is stored but never written, so the view keeps its previous text instead of
        // being cleared.
        if (emptyTip != null && errorStr != null) {
            emptyTip.setText(this.errorStr);
        }
    }

    @Override
    public void show(Throwable e) {
        // The tip text is replaced only for a BaseFetchDataFailException with a non-empty
        // contentTip. Any other throwable, including null, keeps the current text.
        if (e instanceof BaseFetchDataFailException) {
            BaseFetchDataFailException exception = (BaseFetchDataFailException) e;
            if (!TextUtil.isEmpty(exception.contentTip())) {
                setErrorStr(exception.contentTip());
                exception.canRetry();
            }
        }
        // The fade-in happens whatever the throwable was.
        AnimationUtil.fadeIn(this);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    public void setCanRetry(boolean canRetry) {

    }

    @Override
    public View getView() {
        return this;
    }
}
