/*
 * Shows a movie's description as rendered HTML inside a news-list card. The list passes an item to
 * setItemData; when that item's card is a MovieDescriptionCard it is stored in card, and bindData
 * copies its description into the single text view. onInflated applies ListLayoutHelper's shared
 * edge padding to the card.
 */
package com.wellatro.news.ui.newslist.cardWidgets.movie;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.ListViewItemData;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;
import com.wellatro.news.ui.newslist.data.MovieDescriptionCard;

import unnamed.ListLayoutHelper;

public class MovieDescriptionCardView extends NewsBaseCardView implements ListLayoutHelper.LayoutInflatedListener {


    public MovieDescriptionCard card;

    public TextView descriptionView;

    public MovieDescriptionCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MovieDescriptionCardView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Runs right after the superclass constructor, so the text view is found only if that
     * constructor has already inflated getLayoutResId().
     */
    public final void initViews(Context context) {

        descriptionView = (TextView) findViewById(R.id.txt_movie_description);

    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_movie_description;
    }

    @Override
    public void onInflated() {
         ListLayoutHelper.getInstance().applyEdgePadding((View) this);
    }

    @Override
    public void bindData(){
        // An empty or null description leaves the text the view showed before.
        if(!TextUtils.isEmpty(card.description)){
            descriptionView.setText(Html.fromHtml(card.description));
        }
    }

    @Override
    public void setItemData(ListViewItemData data, boolean loadImage, int fleshCoverType) {
        Card obj = data.b;
        // Other card types are ignored, so card and the shown text keep their previous values.
        if(obj instanceof MovieDescriptionCard){
            this.card = (MovieDescriptionCard) obj;
            bindData();
        }
    }
}
