/*
 * Binds a joke card that shows a picture, keyword tags, a summary and a user-content block, and
 * routes its taps. Both constructors end in initViews, which looks up the child views and attaches
 * listeners once. bind then fills those views for each item, so every listener reads the item
 * bound last. A tap on the picture opens a full-screen slide view and sends a statistics event, a
 * tap on a tag opens that tag by its text, and other taps open the document. All taps except the
 * picture tap return early while the item is in edit mode.
 */
package com.wellatro.news.ui.newslist.cardWidgets.joke;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.ui.content.SlideViewActivity;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.DynamicRatioSingleImageView;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.ui.newslist.data.PictureSize;
import com.wellatro.nightmode.widget.YdRelativeLayout;

import unnamed.AdvertisementCardDelegate;
import unnamed.JokeCardPresenter;
import unnamed.StatisticsEvent;

/**
 * 笑话图片卡片
 */
public class JokePictureCardViewHolder extends AbstractJokeCardViewHolder {
  /**
   * 笑话图片
   */
  public DynamicRatioSingleImageView jokeImageView;
  /**
   * 当长图时会出现的角标
   */
  public TextView markerTextView;
  /**
   * 笑话的容器
   */
  public FrameLayout pictureJokeLayout;


  /**
   * 关键词标签的点击事件
   */
  public final View.OnClickListener tagClickListener = new View.OnClickListener() {
    // Takes the tag from the clicked view's own text, so each TextView in the tag container must
    // show exactly the tag it opens. Clicks on any other view type do nothing.
    @Override public void onClick(View v) {
      if (item.isEditAble()) {        //编辑状态，点击后直接返回
        return;
      }
      if (v instanceof TextView) {
        String sourceTagString = ((TextView) v).getText().toString();
        actionHelper.openTag(item, sourceTagString);
      }
    }
  };

  /**
   * Inflates the picture-joke layout and pairs it with a presenter created for the joke type. The
   * other constructor wraps an existing view and whatever presenter it is given.
   */
  public JokePictureCardViewHolder(ViewGroup parent) {
    super(parent, R.layout.card_joke_pic_ns, JokeCardPresenter.create("joke"));
    initViews();
  }

  public JokePictureCardViewHolder(View view, @Nullable JokeCardPresenter presenter) {
    super(view, presenter);
    initViews();
  }

  /**
   * Runs once from each constructor. Each container field is assigned before the bind or init call
   * next to it. Listeners are attached here and read the current item when they fire, so bind does
   * not need to reattach them.
   */
  public final void initViews() {
    ugcContainer = (ConstraintLayout) findView(R.id.ugc_container);
    bindUgcViews();
    summaryLayout = (YdRelativeLayout) findView(R.id.summary_layout);
    initSummaryView();
    tagsContainer = (ViewGroup) findView(R.id.tagsContainer);
    RelativeLayout topCommentLayout = (RelativeLayout) findView(R.id.top_comment_dialog);
    pictureJokeLayout = (FrameLayout) findView(R.id.picture_joke);
    pictureJokeLayout.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Launches only when the context is an Activity that is not finishing, so a tap during
        // teardown neither starts the slide view nor sends the event.
        if ((getContext() instanceof Activity) && (!((Activity) getContext()).isFinishing())) {
          SlideViewActivity.launchActivity(getContext(), item.image, item, 0, 0, 17);
          StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(3121);
          eventBuilder.page(17);
          eventBuilder.card(41);
          eventBuilder.impId(item.impId);
          eventBuilder.send();
        }
      }
    });
    markerTextView = (TextView) findView(R.id.marker_top);
    hotFlagView.setVisibility(View.GONE);
    // Every tap outside edit mode on the joke item opens the document and reports the click,
    // whatever id the view has.
    findView(R.id.channel_joke_item).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (item.isEditAble()) {        //编辑状态，点击后直接返回
          return;
        }
        if (v.getId() == R.id.summary_layout || v.getId() == R.id.summary || v.getId() == R.id.top_comment_dialog
            || v.getId() == R.id.channel_joke_item) {
          actionHelper.openDoc(item);
          actionHelper.reportClick(item);
        } else {
          actionHelper.openDoc(item);
          actionHelper.reportClick(item);
        }
      }
    });
    itemView.setOnClickListener(this);
    jokeImageView = (DynamicRatioSingleImageView) findView(R.id.joke_img_view);

  }

  public void initExtraViews() {
    //need no do any thing
  }

  public void updateExtraViews() {
    //need no do any thing
  }

  public void hideExtraViews() {
    //need no do any thing
  }

  /**
   * Handles taps routed to itemView. The summary, top-comment and item ids open the document and
   * report the click; any other id falls through to the base holder's handling.
   */
  @Override public void onClick(View v) {
    if (item.isEditAble()) {        //编辑状态，点击后直接返回
      return;
    }
    if (v.getId() == R.id.summary_layout || v.getId() == R.id.summary || v.getId() == R.id.top_comment_dialog
        || v.getId() == R.id.channel_joke_item) {
      actionHelper.openDoc(item);
      actionHelper.reportClick(item);
    } else {
      super.onClick(v);
    }
  }

  /**
   * super.bind runs first, so item and the inherited helpers refer to the new card before the
   * tags, summary and user-content views are filled.
   */
  @Override public void bind(final JokeCard item, AdvertisementCardDelegate delegate) {
    super.bind(item, delegate);
    if (!("picture").equals(item.cType) && ("news").equals(item.cType)) {
      int displayType = item.displayType;
    }
    bindTagAndSummary();
    bindKeywordTags(tagClickListener);
    bindUgcCard();

    String keyString = item.image;
    // The picture's size is looked up in pictureArrayMap using the image URL as the key. Its width
    // and height are passed to the image view together with that URL.
    PictureSize pictureSize = item.pictureArrayMap.get(keyString);
    jokeImageView.setImageUrl(pictureSize.width, pictureSize.height, "joke", keyString);
    // The corner marker follows isNeedCut on every bind, so a recycled holder never keeps the
    // marker of the picture it showed before.
    if (pictureSize.isNeedCut()) {
      markerTextView.setVisibility(View.VISIBLE);
    } else {
      markerTextView.setVisibility(View.GONE);
    }
  }
}
