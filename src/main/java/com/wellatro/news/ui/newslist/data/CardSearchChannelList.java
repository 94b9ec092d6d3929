/*
 * List card of recommended channels shown in search results. fromJSON fills the base list state,
 * points contentArray at "channels" and runs parseContentCards. That method drops media entries,
 * tags each kept channel with this card's cType, pageId and parent, and generates an id when none
 * came from the JSON. isAmbiCard becomes true once any kept channel has a category.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.RecommendChannelCard;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;

import java.util.ArrayList;

import org.json.JSONObject;

public class CardSearchChannelList extends ComplexListCard<RecommendChannelCard> {

	@SuppressWarnings("compatibility:1948496880626344302")
	public static final long serialVersionUID = 3L;
	public static final int SEARCH_MAX_LENGTH = 2;
	public static final int ANIT_AMBI_MAX_LENGTH = 3;
	public static final int MIN_LENGTH = 1;
	public boolean expanded;
	public boolean isAmbiCard; // is displaying ambi card.

	@Nullable
	public static CardSearchChannelList fromJSON(final JSONObject json) {
		if (json == null) {
			return null;
		}

		final CardSearchChannelList o = new CardSearchChannelList();
		ComplexListCard.fromJSON(o, json);

		o.contentArray = json.optJSONArray("channels");
		o.contentList = new ArrayList<>();
		o.parseContentCards();

		return o;
	}

	public CardSearchChannelList() {
		isAmbiCard = false;
	}

	@Override
	public void parseContentCard(final Card parent, final int index) {
		try {
			final JSONObject item = contentArray.getJSONObject(index);
			final RecommendChannelCard rchannel = RecommendChannelCard.fromJSON(item);
			if (rchannel != null) {
				if ("media".equalsIgnoreCase(rchannel.type)) {
					return;
				}
				if (!TextUtils.isEmpty(rchannel.id) && rchannel.id.startsWith("m")) {
					return; // media id
				}
				rchannel.cType = parent.cType;
				rchannel.pageId = pageId;
				contentList.add(rchannel);
				if (rchannel.category != null) {
					isAmbiCard = true;
				}
			}
		} catch (final Exception e) {
			// do nothing
		}

	}

	@Override
	public void parseContentCards() {
		if (contentArray != null) {
			final int n = contentArray.length();
			for (int i = 0; i < n; i++) {
				final JSONObject item = contentArray.optJSONObject(i);
				if (item != null) {
					final RecommendChannelCard rchannel = RecommendChannelCard.fromJSON(item);
					if (rchannel != null) {
						if ("media".equalsIgnoreCase(rchannel.type)) {
							continue;
						}
						// An id such as "m42" counts as a media channel and is skipped even when
						// its type is not "media".
						if (!TextUtils.isEmpty(rchannel.id) && rchannel.id.startsWith("m")) {
							continue; // ignore media id
						}
						rchannel.cType = cType;
						rchannel.pageId = pageId;
						rchannel.parentCard = this;
						contentList.add(rchannel);
						if (rchannel.category != null) {
							isAmbiCard = true;
						}
					}
				}
			}
		}
		if (TextUtils.isEmpty(id)) {
			id = generateId();
		}
	}

	@Override
	public boolean canShowCard() {
		// Needs at least two entries, since MIN_LENGTH is 1.
		return size() > MIN_LENGTH;
	}

	@Override
	public Card createFrom(@NonNull final JSONObject cardData) {
		return fromJSON(cardData);
	}
}
