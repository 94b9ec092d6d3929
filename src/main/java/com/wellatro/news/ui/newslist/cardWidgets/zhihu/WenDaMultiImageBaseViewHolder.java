/*
 * An abstract base for multi-image Q&A card holders. The constructor calls the subclass hook init,
 * then initPicContainer, then initViews, so subclass field initializers have not yet run when init
 * executes. bind stores the card, then runs bindContent (subclass), bindExtraInfo (image count, up
 * to three images, thumb state from the database) and bindTopBar (like count, thumb icon,
 * category, label), in that order. Taps on the toggle, thumb, comment and background all route
 * through onClick to actionHelper. The card field is shared by every handler and stays null until
 * the first bind.
 */
package com.wellatro.news.ui.newslist.cardWidgets.zhihu;

import unnamed.ColorParser2;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.container.YdPicContainerBackUp;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.weibo.WeiboMultiPicItemView;
import com.wellatro.news.ui.newslist.data.WendaCard;
import com.wellatro.news.widget.WeiboPicContainer;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

import unnamed.AdvertisementCardDelegate;
import unnamed.CardActions;
import unnamed.ColorParser;
import unnamed.ConfigItem;
import unnamed.DislikeFeedbackProvider;
import unnamed.ResultCallback;
import unnamed.ScreenUtil;
import unnamed.WendaCardPresenter;

public abstract class WenDaMultiImageBaseViewHolder extends BaseItemViewHolderWithExtraData<WendaCard, WendaCardPresenter> implements View.OnClickListener {

  public WeiboPicContainer picContainer;
  public WendaCard card;
  public TextView iconView;
  public TextView authorView;
  public View toggleView;
  public YdTextView commentView;
  public YdTextView thumbUpView;
  public YdTextView countView;
  public YdRelativeLayout bgLayout;

  /**
   * The order matters: init must find the subclass views first, and initViews registers this as
   * the click listener for the shared buttons.
   */
  public WenDaMultiImageBaseViewHolder(ViewGroup parent, int layout, WendaCardPresenter presenter) {
    super(parent, layout, presenter);
    init();
    initPicContainer();
    initViews();
  }

  public abstract void init();

  public final void initViews() {
    toggleView = findView(R.id.btnToggle);
    countView = (YdTextView) findView(R.id.wenda_count);
    iconView = (TextView) findView(R.id.wenda_icon);
    authorView = (TextView) findView(R.id.wenda_author);
    thumbUpView = (YdTextView) findView(R.id.thumb_up);
    commentView = (YdTextView) findView(R.id.write_comment);
    toggleView.setOnClickListener(this);
    thumbUpView.setOnClickListener(this);
    commentView.setOnClickListener(this);
  }

  public final void initPicContainer() {
    bgLayout = (YdRelativeLayout) findView(R.id.weibo_bg);
    picContainer = (WeiboPicContainer) findView(R.id.weibo_pic_container);
    picContainer.setOnChildClickListener(new YdPicContainerBackUp.OnChildClickListener<String, WeiboMultiPicItemView>() {
      @Override
      public void onChildClick(Context context, WeiboMultiPicItemView view, int pos,
          List<String> data) {
        // A tap on any picture opens the bound card and reports its exposure; the tapped position
        // and data are ignored.
        actionHelper.openNewsActivity(card);
        actionHelper.reportCardExposure(card);
      }
    });
    bgLayout.setOnClickListener(this);
  }

  public final void bindExtraInfo() {
    final Bundle extraInfo = new Bundle();
    // The bundle carries the full URL count even though at most three images are shown. For
    // example, 7 URLs give totalImageCount 7 and three shown images.
    extraInfo.putInt("totalImageCount", card.imageUrls == null ? 0 : card.imageUrls.size());
    picContainer.setExtraInfo(extraInfo);
    bindImages();

    // The database thumb state overwrites card.isUp on every bind. This runs after bindContent and
    // before bindTopBar, which reads isUp.
    HipuDBUtil.ThumbValue thumbValue = HipuDBUtil.getThumbValue(card.id);
    card.isUp = thumbValue == HipuDBUtil.ThumbValue.THUMB_UP;
  }

  public final void bindImages() {
    if (card != null && card.imageUrls != null && card.imageUrls.size() >= 1) {
      // One or two URLs show only the first image, three or more show the first three, and a null
      // or empty list passes null to the container.
      if (card.imageUrls.size() < 3) {
        picContainer.setData(card.imageUrls.subList(0, 1));
      } else {
        picContainer.setData(card.imageUrls.subList(0, 3));
      }
    } else {
      picContainer.setData(null);
    }
  }

  public abstract void bindContent();

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.btnToggle) {
      showMoreMenu(toggleView);
    } else if (id == R.id.thumb_up) {
      onThumbUp(v);
    } else if (id == R.id.write_comment) {
      actionHelper.openCommentWindow(card);
      actionHelper.reportInputBoxClick(card);
    } else if (id == R.id.weibo_bg) {
      actionHelper.openNewsActivity(card);
      actionHelper.reportInputBoxClick(card);
    }
  }

  public final void onThumbUp(View v) {
    // onCommentAction runs before likeCard whatever the result; the icon, label and count are
    // refreshed only when likeCard returns true.
    actionHelper.onCommentAction(card);

    if (actionHelper.likeCard(card)) {
      CardActions.bindLikeDrawable(thumbUpView, this.card.isUp, 0,
          R.drawable.weibo_card_thmubup_h, R.drawable.weibo_card_thmubup_h,
          R.drawable.weibo_card_thmubup, R.drawable.weibo_card_thmubup);

      if (this.card.isUp) {
        // The suffix is appended to the text already in the view rather than replacing it.
        thumbUpView.setText(thumbUpView.getText() + "已赞");
      } else {
        thumbUpView.setText(thumbUpView.getText() + "赞一个");
      }

      CardActions.setCountText(countView, card.up);
      String countText = countView.getText().toString();
      // setCountText can leave the view empty, in which case "0" plus the suffix is shown; a count
      // text such as "12" becomes "12" plus the suffix.
      if (TextUtils.isEmpty(countText)) {
        countView.setText(0 + "赞");
      } else {
        countView.setText(countText + "赞");
      }
    }
  }

  @Override
  public void bind(WendaCard card, AdvertisementCardDelegate advertisementCardDelegate) {
    super.bind(card, advertisementCardDelegate);
    this.card = card;
    bindContent();
    bindExtraInfo();
    bindTopBar();
  }

  public final void bindTopBar() {
    if (toggleView != null) {
      // The menu toggle is hidden when feedback is forbidden for this card. The null check allows
      // layouts without a btnToggle.
      toggleView.setVisibility(card.newsFeedBackFobidden ? View.GONE : View.VISIBLE);
    }

    // This writes the raw up count with the suffix; onThumbUp instead formats the count through
    // CardActions.setCountText.
    countView.setText(card.up + "赞");
    CardActions.bindLikeDrawable(thumbUpView, this.card.isUp, 0, R.drawable.weibo_card_thmubup_h,
        R.drawable.weibo_card_thmubup_h, R.drawable.weibo_card_thmubup,
        R.drawable.weibo_card_thmubup);
    if (this.card.isUp) {
      thumbUpView.setText(thumbUpView.getText() + "已赞");
    } else {
      thumbUpView.setText(thumbUpView.getText() + "赞一个");
    }

    if (TextUtils.isEmpty(card.category)) {
      authorView.setVisibility(View.GONE);
    } else {
      authorView.setText(card.category);
      authorView.setVisibility(View.VISIBLE);
    }

    String labelText = null;

    // The label comes from the card label's text first. Failing that, it comes from dSource, but
    // only when source is non-empty.
    if (card.cardLabel != null && !TextUtils.isEmpty(card.cardLabel.text)) {
      labelText = card.cardLabel.text;
    } else if (!TextUtils.isEmpty(card.source)) {
      labelText = card.dSource;
    }

    if (!TextUtils.isEmpty(labelText)) {
      // Null colors make the stroke fall back to blue_in_news_list_card and the fill to
      // transparent.
      Drawable drawable = createLabelBackground(null, null);
      iconView.setBackgroundDrawable(drawable);
      iconView.setTextColor(ColorParser2.parseColor((String) null, R.color.blue_in_news_list_card));
      iconView.setText(labelText);
      iconView.setVisibility(View.VISIBLE);
    } else {
      iconView.setVisibility(View.GONE);
    }
  }

  public final Drawable createLabelBackground(String strokeColor, String bgColor) {
    GradientDrawable gradientDrawable;
    // The drawable is cached in the view's tag so that recycled holders reuse it. Every call
    // resets the stroke, the radius and the color, and the 9px radius always replaces the 1dp
    // radius set at creation.
    if (iconView.getTag() instanceof GradientDrawable) {
      gradientDrawable = (GradientDrawable) iconView.getTag();
    } else {
      gradientDrawable = new GradientDrawable();
      gradientDrawable.setShape(GradientDrawable.RECTANGLE);
      gradientDrawable.setCornerRadius(ScreenUtil.dp2px(1.0F));
      iconView.setTag(gradientDrawable);
    }
    gradientDrawable.setStroke(1, ColorParser2.parseColor(strokeColor, R.color.blue_in_news_list_card));
    gradientDrawable.setCornerRadius(9f);
    if (TextUtils.isEmpty(bgColor)) {
      gradientDrawable.setColor(Color.TRANSPARENT);
    } else {
      gradientDrawable.setColor(ColorParser2.parseColor(bgColor, R.color.blue_in_news_list_card));
    }
    return gradientDrawable;
  }

  /**
   * Opens the dislike menu. The chosen option is dispatched as this card's action.
   */
  public final void showMoreMenu(View v) {
    DislikeFeedbackProvider helper = new DislikeFeedbackProvider();
    // The callback reads the card field when the menu returns a result, so if the holder has been
    // rebound in the meantime, the newer card is dispatched.
    helper.showDislikeFeedback(getContext(), card, v, new ResultCallback<ConfigItem>() {
      @Override
      public void onResult(ConfigItem configItem) {
        actionHelper.dispatchCard(card, configItem);
      }
    });
  }
}
