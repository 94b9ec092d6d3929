/*
 * A multi-image Q&A holder for the card_zhihu_pic layout with an author header. The init hook
 * looks up the header views and wires the question tap. bindContent fills the question line,
 * author avatar, name, author title and summary. A tap on the header panel opens the card after
 * the base class has handled the shared ids.
 */
package com.wellatro.news.ui.newslist.cardWidgets.zhihu;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ChannelLauncher;
import unnamed.FontSizeManager;
import unnamed.StatisticsEvent;
import unnamed.WendaCardPresenter;

public class WenDaMultiImagePictureViewHolder extends WenDaMultiImageBaseViewHolder {
  public YdRoundedImageView profileImage;
  public YdRelativeLayout headerPanel;
  public YdTextView nameView;
  public YdTextView nameInfoView;
  public TextView questionView;
  public YdTextView textView;

  public WenDaMultiImagePictureViewHolder(ViewGroup parent) {
    super(parent, R.layout.card_zhihu_pic, WendaCardPresenter.create());
  }

  @Override
  public void init() {
    initHeaderViews();
  }

  @Override
  public void bindContent() {
    bindData();
  }

  public final void initHeaderViews() {
    headerPanel = (YdRelativeLayout) findView(R.id.weibo_header_panel_bg);
    profileImage = (YdRoundedImageView) findView(R.id.weibo_card_profile);
    // The avatar is drawn as a centre-cropped oval.
    profileImage.setOval(true);
    profileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
    nameView = (YdTextView) findView(R.id.weibo_card_name);
    nameInfoView = (YdTextView) findView(R.id.weibo_card_name_info);
    textView = (YdTextView) findView(R.id.weibo_text);
    headerPanel.setOnClickListener(this);

    questionView = (TextView) findView(R.id.question);
    questionView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The tap does nothing until a card with extra data is bound. The cast requires the
        // holder's context to be an Activity, otherwise it throws ClassCastException. After
        // opening the channel, a statistics event carrying page, source, doc id, card type and
        // impression id is submitted.
        if (card != null && card.extra != null) {
          ChannelLauncher.openVerticalChannel((Activity) getContext(), card.extra.template,
              card.extra.interestId, card.title);
          StatisticsEvent.EventBuilder extraParams = new StatisticsEvent.EventBuilder(1304);
          extraParams.setPage(17);
          extraParams.setActionSource(1026);
          extraParams.setDocId(card.id);
          extraParams.setCardType(card.cType);
          extraParams.setImpId(card.impId);
          extraParams.submit();
        }
      }
    });
  }

  public final void bindData() {

    // This uses the same extra check as the tap handler, so a visible question always has extra
    // data. Example: the title "abc" is shown as "#abc".
    if (TextUtils.isEmpty(card.title) || card.extra == null) {
      questionView.setVisibility(View.GONE);
    } else {
      questionView.setVisibility(View.VISIBLE);
      StringBuffer sb = new StringBuffer();
      sb.append("#").append(card.title);
      questionView.setText(sb.toString());
    }

    profileImage.setImageUrl(card.authorImage, 4, true, true);
    nameView.setText(card.author);
    if (TextUtils.isEmpty(card.authorTitle)) {
      nameInfoView.setVisibility(View.GONE);
    } else {
      nameInfoView.setVisibility(View.VISIBLE);
      nameInfoView.setText(card.authorTitle);
    }
    if (TextUtils.isEmpty(card.summary)) {
      textView.setVisibility(View.GONE);
    } else {
      textView.setVisibility(View.VISIBLE);
      textView.setText(card.summary);
      // The content text size is reapplied on each bind, so a font-size change shows on the next
      // bind.
      textView.setTextSize(FontSizeManager.getContentTextSize());
    }
  }

  @Override
  public void onClick(View v) {
    // The base class handles the shared ids first. It has no branch for the header panel, so only
    // this override opens the card from there.
    super.onClick(v);
    if (v.getId() == R.id.weibo_header_panel_bg) {
      actionHelper.openNewsActivity(card);
    }
  }
}
