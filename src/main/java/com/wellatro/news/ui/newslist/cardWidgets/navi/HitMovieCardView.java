/*
 * Shows a header and three movie posters taken from a navigation card. The view inflates its
 * layout through ListLayoutHelper at construction. setData stores the card, runs initViews once to
 * find the poster slots and make this view their click listener, then runs bindData to fill the
 * titles, posters and scores. Header clicks open the card's action in a web view and log the card;
 * poster clicks pass the matching child item to clickHelper with the MOVIE click type.
 */
package com.wellatro.news.ui.newslist.cardWidgets.navi;

import unnamed.LogReporter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.FullContentNaviCard;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.news.ui.omni.FullContentNaviClickHelper;

import java.util.List;

import unnamed.ListLayoutHelper;
import unnamed.ActionLogger;

public class HitMovieCardView extends RelativeLayout implements View.OnClickListener, ListLayoutHelper.LayoutInflatedListener {

    public FullContentNaviCard card;
    public Context context;
    public FullContentNaviClickHelper clickHelper = new FullContentNaviClickHelper("recTabs");
    public int sourceType = 601;
    /**
     * Set by the first initViews, so view lookup and listener setup happen once however often
     * setData runs.
     */
    public boolean initialized;
    /**
     * Children captured by the last bindData; poster clicks read from this list by slot index.
     */
    public List<FullContentNaviItem> items;

    /**
     * These ids fix the slot count at three, and posterItems, bindData and onClick all follow this
     * order.
     */
    public final int[] posterItemIds = {R.id.movie_poster_item1, R.id.movie_poster_item2, R.id.movie_poster_item3};

    public final RelativeLayout[] posterItems = new RelativeLayout[posterItemIds.length];

    public HitMovieCardView(Context context) {
        this(context, null);
    }

    public HitMovieCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HitMovieCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        // The view passes itself to the shared helper as a LayoutInflatedListener, supplying its
        // layout through getLayoutResId.
        ListLayoutHelper.getInstance().inflateInto(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.hit_movies;
    }

    @Override
    public void onInflated() {
        ListLayoutHelper.getInstance().applyEdgePadding((View) this);
    }

    /**
     * Expects initViews to have run, since it reads posterItems, and the card to have at least
     * three children, because child i fills poster slot i.
     */
    public final void bindData() {
        ((TextView) findViewById(R.id.movie_header_title)).setText(card.mDisplayInfo.headerTitle);
        items = card.getChildren();
        for (int i = 0; i < posterItemIds.length; i++) {
            ((YdNetworkImageView) posterItems[i].findViewById(R.id.movie_poster)).setImageUrl(items.get(i).icon, 1, true);
            ((TextView) posterItems[i].findViewById(R.id.movie_title)).setText(items.get(i).title);
            // A missing introduction shows a fixed placeholder text; otherwise the introduction is
            // formatted into the score string resource.
            if (items.get(i).introduction == null) {
                ((TextView) posterItems[i].findViewById(R.id.movie_score)).setText("暂无评分");
            } else {
                ((TextView) posterItems[i].findViewById(R.id.movie_score)).setText(
                        context.getString(R.string.score,
                                items.get(i).introduction));
            }
        }
    }

    public final void initViews() {
        if (initialized) {
            return;
        }
        initialized = true;

        findViewById(R.id.hit_movies_header).setOnClickListener(this);
        for (int i = 0; i < posterItemIds.length; i++) {
            posterItems[i] = (RelativeLayout) findViewById(posterItemIds[i]);
            posterItems[i].setOnClickListener(this);
        }
    }

    /**
     * The three poster slots map to children 0, 1 and 2 of items, so a poster click depends on
     * bindData having run.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hit_movies_header:
                HipuWebViewActivity.WebViewIntentBuilder builder = new HipuWebViewActivity.WebViewIntentBuilder(getContext());
                builder.setUrl(card.mDisplayInfo.action);
                builder.setToolbarType("top");
                builder.setTitle(getResources().getString(R.string.recent_hit));
                builder.setImpId(card.impId);
                builder.setLogMeta(card.log_meta);
                HipuWebViewActivity.launch(builder);
                // card.url is set to the opened action just before the card is logged.
                card.url = card.mDisplayInfo.action;
                LogReporter.logCardBasicEvent(17, sourceType, card);
                break;
            case R.id.movie_poster_item1:
                clickHelper.clickWithType(context, items.get(0), sourceType, FullContentNaviClickHelper.ClickType.MOVIE);
                break;
            case R.id.movie_poster_item2:
                clickHelper.clickWithType(context, items.get(1), sourceType, FullContentNaviClickHelper.ClickType.MOVIE);
                break;
            case R.id.movie_poster_item3:
                clickHelper.clickWithType(context, items.get(2), sourceType, FullContentNaviClickHelper.ClickType.MOVIE);
                break;
        }
    }

    /**
     * A null card is ignored and leaves the previous card in place. initViews runs before bindData
     * because bindData reads the poster slots that initViews finds.
     */
    public void setData(FullContentNaviCard card) {
        if (card == null) {
            return;
        }
        this.card = card;
        initViews();
        bindData();
    }
}
