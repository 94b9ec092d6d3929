/*
 * A multi-image Q&A holder for the card_zhihu_pic2 layout with a channel header and a follow
 * button. A follow tap shows progress, then calls subscribeExistingChannel when the button is
 * selected or subscribeToChannel when it is not. The shared callback toggles the button on success
 * and restores its content on failure. bindHeader sets the icon, name and summary, selects the
 * button from the subscription state, and hides the header when the card belongs to a different
 * channel.
 */
package com.wellatro.news.ui.newslist.cardWidgets.zhihu;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.oppo.news.R;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ChannelManager;
import unnamed.FontSizeManager;
import unnamed.WendaCardContract;
import unnamed.WendaCardPresenter;

public class WenDaMultiImagePictureViewHolder2 extends WenDaMultiImageBaseViewHolder {
  public YdRelativeLayout headerPanel;
  public YdNetworkImageView profileIcon;
  public YdTextView nameView;
  public YdProgressButton followButton;
  public YdTextView summaryView;

  /**
   * This initializer runs after the superclass constructor has called init, but the listeners only
   * reach it on a later tap, so it is set by then.
   */
  public final WendaCardContract.SubscribeCallback callback = new WendaCardContract.SubscribeCallback() {
    @Override
    public void onSuccess() {
      followButton.toggle();
    }

    @Override
    public void onFailure() {
      followButton.showContent();
    }
  };

  public WenDaMultiImagePictureViewHolder2(ViewGroup parent) {
    super(parent, R.layout.card_zhihu_pic2, WendaCardPresenter.create());
  }

  @Override
  public void init() {
    initChannelHeaderViews();
  }

  @Override
  public void bindContent() {
    bindHeader();
  }

  public final void initChannelHeaderViews() {
    headerPanel = (YdRelativeLayout) findView(R.id.zhihu_header_panel);
    profileIcon = (YdNetworkImageView) findView(R.id.profile_icon);
    profileIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
    nameView = (YdTextView) findView(R.id.profile_name);
    followButton = (YdProgressButton) findView(R.id.follow);
    followButton.setOnButtonClickListener(
        new YdProgressButton.OnButtonClickListener() {
          @Override
          public void onClickInSelectedState(View v) {
            followButton.showProgress();
            actionHelper.subscribeExistingChannel(card, callback);
          }

          @Override
          public void onClickInUnSelectedState(View v) {
            followButton.showProgress();
            actionHelper.subscribeToChannel(card, callback);
          }
        });

    summaryView = (YdTextView) findView(R.id.weibo_text);
    headerPanel.setOnClickListener(this);
  }

  /**
   * A temporary Channel with only fromId set is passed to ChannelManager. The result is false when
   * no card or extra data is bound.
   */
  public boolean isFollowed() {
    if (card != null && card.extra != null) {
      Channel channel = new Channel();
      channel.fromId = card.extra.fromId;
      return ChannelManager.getInstance().isChannelSubscribed(channel);
    }
    return false;
  }

  /**
   * The header is hidden whenever actionHelper reports that the card is not from the same channel.
   */
  public final boolean isHidden() {
    return !actionHelper.isSameChannel(card);
  }

  public final void bindHeader() {
    profileIcon.setImageUrl(card.channelImage, 4, true, true);
    nameView.setText(card.channelName);
    if (TextUtils.isEmpty(card.summary)) {
      summaryView.setVisibility(View.GONE);
    } else {
      summaryView.setVisibility(View.VISIBLE);
      summaryView.setText(card.summary);
      summaryView.setTextSize(FontSizeManager.getContentTextSize());
    }
    // The selection is reset from the subscription state on every bind, so a toggle left from a
    // previous card does not carry over.
    if (isFollowed()) {
      followButton.setSelected(true);
    } else {
      followButton.setSelected(false);
    }
    if (isHidden()) {
      headerPanel.setVisibility(View.GONE);
    } else {
      headerPanel.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onClick(View v) {
    // The channel is opened before the base dispatch; the base class has no branch for this id.
    if (v.getId() == R.id.zhihu_header_panel) {
      actionHelper.openChannel(card);
    }
    super.onClick(v);
  }
}
