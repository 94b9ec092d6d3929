/*
 * Card that carries an external search link: fromJSON, also used by createFrom, fills the base
 * fields and then takes "url" from the JSON. It returns null for null input or an empty url.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

public class CardExternalSearch extends Card {

	@SuppressWarnings("compatibility:6900985291813619559")
	public static final long serialVersionUID = 2L;

	@Nullable
	public static CardExternalSearch fromJSON(final JSONObject json) {
		if (json == null) {
			return null;
		}

		final CardExternalSearch o = new CardExternalSearch();
		Card.fromJson(o, json);

		o.url = json.optString("url");
		if (TextUtils.isEmpty(o.url)) {
			return null;
		}
		return o;
	}

	@Override
	public Card createFrom(@NonNull final JSONObject cardData) {
		return fromJSON(cardData);
	}
}
