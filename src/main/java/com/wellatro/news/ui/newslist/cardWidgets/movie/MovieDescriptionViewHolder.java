/*
 * Holder form of the movie description card. The constructor inflates card_movie_description into
 * the parent and looks up its one text view, and bindItem renders the card's description as HTML.
 */
package com.wellatro.news.ui.newslist.cardWidgets.movie;

import android.text.Html;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.data.MovieDescriptionCard;
import com.wellatro.terra.BaseViewHolder;

public class MovieDescriptionViewHolder extends BaseViewHolder<MovieDescriptionCard> {
    public TextView descriptionView;

    public MovieDescriptionViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_movie_description);
        initViews();
    }

    public final void initViews() {
        this.descriptionView = (TextView) findView(R.id.txt_movie_description);
    }

    @Override // com.wellatro.terra.BaseViewHolder
    public void bindItem(MovieDescriptionCard card) {
        // With an empty description, the holder keeps the text of the item it last showed.
        if (!TextUtils.isEmpty(card.description)) {
            this.descriptionView.setText(Html.fromHtml(card.description));
        }
    }
}
