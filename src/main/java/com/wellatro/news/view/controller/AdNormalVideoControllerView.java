/*
 * Adds an ad "detail" button to the normal video controller and changes how video data is applied.
 * resetPlayer hides the button and wires its click to presenter.onGetMoreButtonClick with the
 * current click data. setVideoInfoWithAutoPlay shows the button, while setVideoDataAndPlay and
 * showVideoDetail hide it. setVideoData does not call the base version: it only sets the player
 * state and may fill in the title.
 */
package com.wellatro.news.view.controller;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.wellatro.video.R;
import com.wellatro.video.model.IVideoData;

import unnamed.AdStatsSource;
import unnamed.ClickDataAware;
import unnamed.ViewVisibilityUtil;

public class AdNormalVideoControllerView extends NormalVideoControllerView
        implements ClickDataAware {
    public TextView adDetailButton;
    public AdStatsSource clickData;

    public AdNormalVideoControllerView(@NonNull Context context) {
        super(context);
    }

    public AdNormalVideoControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdNormalVideoControllerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setVideoData(IVideoData data) {
        // The base setVideoData is not called. The player state is set with full-screen true and
        // the value 3000.
        setPlayerState(true, 3000);
        String title = data.getDescription();
        // The description fills the title only when no title is shown yet. For example, if the
        // title already reads "X", the description is ignored. An empty description never clears
        // an existing title.
        if (TextUtils.isEmpty(this.titleText.getText()) && !TextUtils.isEmpty(title)) {
            this.titleText.setText(title);
        }
    }

    @Override
    public void findViews() {
        // The button is null until this runs, and later methods dereference it without a check.
        super.findViews();

        this.adDetailButton = (TextView) findViewById(R.id.showAdDetailBtn);
    }

    @Override
    public void resetPlayer() {
        super.resetPlayer();

        this.adDetailButton.setVisibility(View.GONE);
        this.adDetailButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // getClickData is read at click time, so the most recent setClickData value is
                // what gets sent.
                AdNormalVideoControllerView.this.presenter.onGetMoreButtonClick(getClickData());
            }
        });
    }

    @Override
    public void setVideoDataAndPlay(IVideoData data, boolean autoPlay) {
        super.setVideoDataAndPlay(data, autoPlay);
        ViewVisibilityUtil.hide(this.adDetailButton);
    }

    @Override
    public void setVideoInfoWithAutoPlay(IVideoData data, boolean autoPlay) {
        super.setVideoInfoWithAutoPlay(data, autoPlay);
        // Shown after the base call, so the button is visible whenever video info is applied
        // before playback.
        ViewVisibilityUtil.show(this.adDetailButton);
    }

    @Override
    public void showVideoDetail(IVideoData data) {
        super.showVideoDetail(data);
        this.adDetailButton.setVisibility(View.GONE);
    }

    public AdStatsSource getClickData() {
        return clickData;
    }

    @Override
    public void setClickData(AdStatsSource clickData) {
        this.clickData = clickData;
    }
}
