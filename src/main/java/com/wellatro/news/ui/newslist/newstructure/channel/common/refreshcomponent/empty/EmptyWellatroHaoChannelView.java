/*
 * Shows a fixed empty page whose single text line depends on the error passed to show, then fades
 * in; it has no presenter and keeps no loading or recommend state. The presenter setter, the error
 * setters and the lifecycle callbacks are all no-ops, so only show and hide change what it
 * displays.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.util.AnimationUtil;
import com.wellatro.thor.domain.exception.NullDataException;

import unnamed.ResourceUtil;

public class EmptyWellatroHaoChannelView extends FrameLayout implements IEmptyViewPresenter.EmptyView {

  public TextView emptyTextView;

  public EmptyWellatroHaoChannelView(@NonNull Context context) {
    super(context);
    initView();
  }

  public EmptyWellatroHaoChannelView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public EmptyWellatroHaoChannelView(@NonNull Context context, @Nullable AttributeSet attrs,
                                   int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  public final void initView() {
    // The text view is looked up once here, and show writes to it on every call.
    LayoutInflater.from(getContext()).inflate(R.layout.yidianhao_empty_more_new, this, true);
    emptyTextView = (TextView) findViewById(R.id.empty_text_view);
  }

  public void setPresenter(IEmptyViewPresenter presenter) {
  }

  @Override
  public void setErrorImg(int resId) {

  }

  @Override
  public void setErrorStr(String errorStr) {

  }

  @Override
  public View getView() {
    return this;
  }

  @Override
  public void show(Throwable e) {
    // A NullDataException selects the subscribed_wemedia_no_updates text; every other error,
    // including null, selects add_more_we_media_empty_page.
    if (e instanceof NullDataException)
      emptyTextView.setText(ResourceUtil.getString(R.string.subscribed_wemedia_no_updates));
    else
      emptyTextView.setText(ResourceUtil.getString(R.string.add_more_we_media_empty_page));
    AnimationUtil.fadeIn(this);
  }

  @Override
  public void onCreate() {

  }

  @Override
  public void onDestroy() {

  }

  @Override
  public void onPause() {

  }

  @Override
  public void onResume() {

  }

  @Override
  public void hide() {
    AnimationUtil.fadeOutAndGone(this);
  }
}
