/*
 * Shows a "hit movies" card: a header title plus three posters, each with a title and a score
 * line. The holder is its own click listener for the header and all three posters and tells them
 * apart by view id. bind must run before any click: it stores the card and its children, which
 * onClick reads. The header opens the card's action URL in a web view and logs the click. A poster
 * passes its movie to the click helper as a MOVIE click.
 */
package com.wellatro.news.ui.newslist.cardWidgets.navi;

import unnamed.LogReporter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.FullContentNaviCard;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.news.ui.omni.FullContentNaviClickHelper;

import java.util.ArrayList;

import unnamed.ActionLogger;
import unnamed.AdvertisementCardDelegate;
import unnamed.UserViewHolder;

public class FullContentNaviHitMovieCardViewHolder extends
        UserViewHolder<FullContentNaviCard, AdvertisementCardDelegate> implements View.OnClickListener {
    /**
     * Null until the first bind; onClick and bindViews both read it.
     */
    public FullContentNaviCard card;
    public FullContentNaviClickHelper clickHelper = new FullContentNaviClickHelper("recTabs");
    /**
     * Filled from card.getChildren() in bindViews. Posters 1–3 map to indices 0–2.
     */
    public ArrayList<FullContentNaviItem> movies;

    /**
     * Used both for the header's card log and for each poster click.
     */
    public int sourceType = 601;
    /**
     * posterIds and posterItems are parallel: posterItems[i] is the view found for posterIds[i].
     * Both must stay length 3 to match the index-based onClick cases.
     */
    public final int[] posterIds = new int[] {
            R.id.movie_poster_item1,
            R.id.movie_poster_item2,
            R.id.movie_poster_item3
    };
    public final RelativeLayout[] posterItems = new RelativeLayout[3];

    public FullContentNaviHitMovieCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.hit_movies);
        initListeners();
    }

    /**
     * Runs once in the constructor, so listeners are set before any bind.
     */
    public final void initListeners() {
        findView(R.id.hit_movies_header).setOnClickListener(this);
        for (int i = 0; i < posterIds.length; i++) {
            posterItems[i] = (RelativeLayout) findView(posterIds[i]);
            posterItems[i].setOnClickListener(this);
        }
    }

    /**
     * Needs card.mDisplayInfo to be non-null and at least three children; fewer makes
     * movies.get(i) throw.
     */
    public final void bindViews() {
        TextView titleText = (TextView) findView(R.id.movie_header_title);
        titleText.setText(card.mDisplayInfo.headerTitle);
        movies = card.getChildren();
        for (int i = 0; i < posterIds.length; i++) {
            ((YdNetworkImageView) posterItems[i].findViewById(R.id.movie_poster)).setImageUrl(
                    movies.get(i).icon, 1, true);
            ((TextView) posterItems[i].findViewById(R.id.movie_title)).setText(movies.get(i).title);
            // A null introduction shows a fixed placeholder. Otherwise the introduction goes into
            // the R.string.score format.
            if (movies.get(i).introduction == null) {
                ((TextView) posterItems[i].findViewById(R.id.movie_score)).setText("暂无评分");
            } else {
                ((TextView) posterItems[i].findViewById(R.id.movie_score)).setText(
                        getContext4().getString(R.string.score, movies.get(i).introduction));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hit_movies_header:
                HipuWebViewActivity.WebViewIntentBuilder builder =
                        new HipuWebViewActivity.WebViewIntentBuilder(getContext4());
                // card.url is set to the same action just before logging, so the logged card
                // carries the URL that was opened.
                builder.setUrl(card.mDisplayInfo.action);
                builder.setToolbarType("top");
                builder.setTitle(getResources3().getString(R.string.recent_hit));
                builder.setImpId(card.impId);
                builder.setLogMeta(card.log_meta);
                HipuWebViewActivity.launch(builder);
                card.url = card.mDisplayInfo.action;
                LogReporter.logCardBasicEvent(17, sourceType, card);
                break;
            // Posters resolve to movies by fixed index, so this mapping must stay in line with
            // posterIds.
            case R.id.movie_poster_item1:
                clickHelper.clickWithType(getContext4(), movies.get(0), sourceType,
                        FullContentNaviClickHelper.ClickType.MOVIE);
                break;
            case R.id.movie_poster_item2:
                clickHelper.clickWithType(getContext4(), movies.get(1), sourceType,
                        FullContentNaviClickHelper.ClickType.MOVIE);
                break;
            case R.id.movie_poster_item3:
                clickHelper.clickWithType(getContext4(), movies.get(2), sourceType,
                        FullContentNaviClickHelper.ClickType.MOVIE);
                break;
            default:
                break;
        }
    }

    @Override
    public void bind(FullContentNaviCard item, AdvertisementCardDelegate cardActionContext) {
        // Report info is set first, then the card is stored, then the views are drawn. bindViews
        // reads the card field, so it cannot run earlier.
        clickHelper.setReportInfo(cardActionContext);
        card = item;
        bindViews();
    }
}
