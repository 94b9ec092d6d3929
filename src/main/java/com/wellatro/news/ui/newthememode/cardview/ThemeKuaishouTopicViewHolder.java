/*
 * Topic card for a Kuaishou theme. bindData fills the cover image from the first child card, the
 * title from the display info's header title and the tag from its header name, and always hides
 * the participant count. It then reports the topic card as a one-item list. A tap on the root
 * container opens the theme through the topic actions.
 */
package com.wellatro.news.ui.newthememode.cardview;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.CardDisplayInfo;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.data.ThemeSpecialTopicCard;

import java.util.ArrayList;
import java.util.List;

import unnamed.ThemeSpecialTopicActions;

/**
 * 快手主题
 */

public class ThemeKuaishouTopicViewHolder extends ThemeSpecialBaseViewHolder {

	public View containerView;
	public YdRatioImageView imageView;
	public TextView titleView; //主题名称
	public TextView peopleView; //主题参与人数
	public TextView tagView; //主题标签

	public ThemeKuaishouTopicViewHolder(ViewGroup parent) {
		super(parent, R.layout.card_theme_kuaishou_topic, ThemeSpecialTopicActions.create());
		initViews();
	}

	private void initViews() {
		imageView = (YdRatioImageView) findView(R.id.image);
		titleView = (TextView) findView(R.id.theme_topic_title);
		peopleView = (TextView) findView(R.id.theme_topic_people);
		tagView = (TextView) findView(R.id.theme_tag);
		// Stays hidden until bindTag finds a header name to show.
		tagView.setVisibility(View.GONE);


		containerView = findView(R.id.root_container);
		containerView.setOnClickListener(this);
	}

	@Override
	public void bindData() {
		bindImage(topicCard);
		bindTitle(topicCard);
		bindPeople(topicCard);
		bindTag(topicCard);

		// The reporter takes a list, so the single topic card is wrapped in a new one.
		List<Card> cardList = new ArrayList<>();
		cardList.add(topicCard);
		reportCards(cardList);
	}

	public final void bindImage(ThemeSpecialTopicCard card) {
        // Any missing link, from a null card to an empty image URL on the first child, returns
        // without touching the image view, so it keeps whatever it showed before.
        if (card == null || card.getChildren() == null || card.getChildren().isEmpty() || card.getChildren().get(0) == null || TextUtils.isEmpty(card.getChildren
                ().get(0).image)) {
			return;
		}
		imageView.setImageUrl(card.getChildren().get(0).image, 7, false);
	}

	public final void bindPeople(ThemeSpecialTopicCard card) {
		// The participant count is hidden for every card, whatever its data.
		peopleView.setVisibility(View.GONE);
	}

	public final void bindTag(ThemeSpecialTopicCard card) {
		final CardDisplayInfo displayInfo = card == null ? null : card.mDisplayInfo;
		// A missing display info or an empty header name hides the tag, so no text from an earlier
		// bind stays visible.
		if (displayInfo == null || TextUtils.isEmpty(displayInfo.headerName)) {
			tagView.setVisibility(View.GONE);
			return;
		}
		tagView.setVisibility(View.VISIBLE);
		tagView.setText(card.mDisplayInfo.headerName);
	}

	public final void bindTitle(ThemeSpecialTopicCard card) {
		final CardDisplayInfo displayInfo = card == null ? null : card.mDisplayInfo;
		if (displayInfo == null || TextUtils.isEmpty(displayInfo.headerTitle)) {
			titleView.setVisibility(View.GONE);
			return;
		}
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(card.mDisplayInfo.headerTitle);
	}

	public final void openDetail() {
		ThemeSpecialTopicActions.launchKuaishouTheme(getContext4(), topicCard);
	}

	@Override
	public void onClick(View v) {
		openDetail();
	}

	// The layout and actions are fixed; the extra arguments are ignored
	public ThemeKuaishouTopicViewHolder(ViewGroup parent, int layoutId, ThemeSpecialTopicActions actions) {
		super(parent, R.layout.card_theme_kuaishou_topic, ThemeSpecialTopicActions.create());
		initViews();
	}
}
