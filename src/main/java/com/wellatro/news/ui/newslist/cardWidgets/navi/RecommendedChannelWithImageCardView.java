/*
 * Renders a navigation card as a header background image behind a horizontal, spaced list of
 * items. Every constructor inflates the layout, but child lookup and list setup wait for
 * initViews, which setData calls first. Each setData call gives the list a new
 * RecommendedChannelWithImageAdapter. The adapter reports taps back through onItemClick, which
 * hands the item and cardType to a FullContentNaviClickHelper.
 */
package com.wellatro.news.ui.newslist.cardWidgets.navi;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.oppo.news.R;
import com.wellatro.news.data.card.CardDisplayInfo;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.RecommendedChannelWithImageAdapter;
import com.wellatro.news.ui.newslist.data.FullContentNaviCard;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.news.ui.omni.FullContentNaviClickHelper;

import unnamed.SpacingItemDecoration;
import unnamed.ScreenUtil;

public class RecommendedChannelWithImageCardView extends FrameLayout implements RecommendedChannelWithImageAdapter.OnItemClickListener {
    /**
     * Makes initViews run only once per view, so the spacing decoration is added once and does not
     * build up on every setData.
     */
    public boolean initialized;
    public final Context context;

    public YdNetworkImageView bgImageView;
    public RecyclerView recyclerView;
    /**
     * Passed with every tap to the click helper.
     */
    public int cardType = 34;
    public FullContentNaviClickHelper clickHelper = new FullContentNaviClickHelper("recTabs");

    public final void inflateLayout(Context context) {
        // Inflating with this view as root attaches the layout's children directly to this
        // FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.card_chn_top_rec_chn_with_image, this);
    }


    /**
     * Returns early when the card is missing, and before the background is set when its display
     * info or the header image URL is missing. Each other call builds a new adapter.
     */
    public void setData(FullContentNaviCard card) {
        if (card == null)
            return;
        CardDisplayInfo info = card.mDisplayInfo;
        // Has to come before any use of recyclerView or bgImageView, which stay null until
        // initViews runs.
        initViews();
        RecommendedChannelWithImageAdapter adapter = new RecommendedChannelWithImageAdapter(this);
        adapter.setItems(card.contentList);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // When there is no display info or header image URL, the list is still bound but the
        // background image is left unchanged.
        if (info == null || TextUtils.isEmpty(info.headerBgImage)) {
            return;
        }
        bgImageView.setImageUrl(
                card.mDisplayInfo.headerBgImage, 1, true);
    }



    public RecommendedChannelWithImageCardView(Context context) {
        this(context, null);
    }


    public RecommendedChannelWithImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflateLayout(context);
    }

    public RecommendedChannelWithImageCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflateLayout(context);
    }

    public final void initViews() {
        if (initialized)
            return;
        initialized = true;

        bgImageView = (YdNetworkImageView) findViewById(R.id.imv_bg);
        recyclerView = (RecyclerView) findViewById(R.id.groupList);
        // Spacing scales with screen density; for example, a density of 3.0 gives 81 and 75 px.
        float density = ScreenUtil.getDensity();
        SpacingItemDecoration decoration =
                new SpacingItemDecoration((int) (27 * density), (int) (25 * density));

        recyclerView.addItemDecoration(decoration);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    public void onItemClick(FullContentNaviItem item) {
        clickHelper.click(context, item, cardType);
    }


}
