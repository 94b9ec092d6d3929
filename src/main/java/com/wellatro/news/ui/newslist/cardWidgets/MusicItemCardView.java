/*
 * Shows one music item card. The constructors ask ListLayoutHelper to apply the layout given by
 * getLayoutResId. setItemData stores a MusicItemCard, finds the views once in initViews, and binds
 * image, title and album. A tap on the root opens musicUrl in the in-app web view and reports an
 * analytics event plus a type 701 statistics event. The click listener is set only in initViews,
 * so no tap can reach onClick before the first setItemData.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.MusicItemCard;

import unnamed.AnalyticsReporter;
import unnamed.AppConfig;
import unnamed.FontSizeManager;
import unnamed.ListLayoutHelper;
import unnamed.PageEnumProvider;
import unnamed.StatisticsEvent;

public class MusicItemCardView extends RelativeLayout implements View.OnClickListener, ListLayoutHelper.LayoutInflatedListener {

    public MusicItemCard musicCard;
    public YdNetworkImageView image;
    public TextView title;
    public TextView album;

    public boolean initialized;
    /**
     * Card type written into the statistics event on click; nothing in this class changes it from
     * 48.
     */
    public int cardStyle = 48;

    public MusicItemCardView(Context context) {
        this(context, null);
    }

    public MusicItemCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerHelper(context);
    }

    public MusicItemCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerHelper(context);
    }

    /**
     * The context argument is not used; ListLayoutHelper receives this view as a
     * LayoutInflatedListener.
     */
    public final void registerHelper(Context context) {
        ListLayoutHelper.getInstance().applyLayout(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_music_item;
    }

    public final void bindData() {
        if (!TextUtils.isEmpty(musicCard.imageUrl)) {
            image.setImageUrl(musicCard.imageUrl, 3,
                    musicCard.imageUrl.startsWith("http"));
        }
        title.setText(((Card) musicCard).title);
        album.setText(musicCard.album);
    }

    @Override
    public void onInflated() {

    }

    @Override
    public void onClick(View v) {
        // Without a music URL, the tap opens nothing and reports no events.
        if (TextUtils.isEmpty(musicCard.musicUrl)) {
            return;
        }

        HipuWebViewActivity.WebViewIntentBuilder builder
                = new HipuWebViewActivity.WebViewIntentBuilder(getContext());
        builder.setUrl(musicCard.musicUrl);
        HipuWebViewActivity.launch(builder);

        ContentValues contentValues = new ContentValues();
        contentValues.put("pos", "item");
        AnalyticsReporter.reportEvent(getContext(), "clickMusicCard");
        // The page id falls back to 0 when the context does not implement PageEnumProvider.
        int pageId = getContext() instanceof PageEnumProvider ? ((PageEnumProvider) getContext()).getPageEnumId() : 0;
        StatisticsEvent.EventBuilder b = new StatisticsEvent.EventBuilder(701);
        b.setPageId(pageId);
        b.setCardType(cardStyle);
        b.setGroupId(AppConfig.getInstance().groupId);
        b.setGroupFromId(AppConfig.getInstance().groupFromId);
        b.setChannelId(((Card) this.musicCard).channelId);
        b.setOpenType("detail");
        b.setImpId(musicCard.impId);
        b.send();
    }

    /**
     * Cards of any other type are ignored. For a music card, the views are found on the first call
     * only and then rebound on every call.
     */
    public void setItemData(Card card) {
        if (card instanceof MusicItemCard) {
            musicCard = (MusicItemCard) card;
            initViews();
            bindData();
        }
    }

    /**
     * Runs its body once per instance. The title and album sizes are scaled from 15 and 13 through
     * FontSizeManager at that time only.
     */
    public final void initViews() {
        if (initialized) {
            return;
        }

        initialized = true;

        image = (YdNetworkImageView) findViewById(R.id.image);
        title = (TextView) findViewById(R.id.title);
        album = (TextView) findViewById(R.id.album);

        title.setTextSize(FontSizeManager.scaleTextSize(15.0F));
        album.setTextSize(FontSizeManager.scaleTextSize(13.0F));

        findViewById(R.id.root).setOnClickListener(this);
    }
}
