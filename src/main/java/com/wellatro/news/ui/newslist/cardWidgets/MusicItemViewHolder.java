/*
 * Shows one music entry as a card with a cover image, a title and an album line, and opens the
 * entry's music URL in HipuWebViewActivity when the card is tapped. bindItem stores the card in
 * musicCard and then fills the views. onClick reads musicCard, so bindItem must run before a tap
 * is handled. Each tap that opens a page also reports an analytics event and sends a statistics
 * event built from the card and the current channel.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.MusicItemCard;
import com.wellatro.terra.BaseViewHolder;

import unnamed.AppConfig;
import unnamed.AnalyticsReporter;
import unnamed.FontSizeManager;
import unnamed.PageEnumProvider;
import unnamed.StatisticsEvent;

public class MusicItemViewHolder extends BaseViewHolder<MusicItemCard> implements View.OnClickListener {

    public final TextView titleView;
    public final TextView albumView;
    public final YdNetworkImageView imageView;

    public MusicItemCard musicCard;
    public int imageSize = 48;

    public MusicItemViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_music_item);
        imageView = (YdNetworkImageView) findViewById(R.id.image);
        titleView = (TextView) findViewById(R.id.title);
        albumView = (TextView) findViewById(R.id.album);

        // Text sizes are set once here, scaled from 15 and 13, so a change in the font setting
        // reaches only holders created after it.
        titleView.setTextSize(FontSizeManager.scaleSize(15.f));
        albumView.setTextSize(FontSizeManager.scaleSize(13.f));

        // Taps are taken on the layout root, so the whole card is one target.
        findViewById(R.id.root).setOnClickListener(this);
    }

    public final void updateContent() {
        // When the card has no image URL, the image view is left unchanged, so a recycled holder
        // can still show the previous card's image.
        if (!TextUtils.isEmpty(musicCard.imageUrl)) {
           // The last argument is true only for URLs that begin with "http", which covers both
           // http and https.
           imageView.setImageUrl(musicCard.imageUrl, 3, musicCard.imageUrl.startsWith("http"));
        }
        titleView.setText(musicCard.title);
        albumView.setText(musicCard.album);
    }

    @Override
    public void onClick(View v) {
        // A card without a music URL ignores taps, and in that case no analytics or statistics are
        // sent.
        if (TextUtils.isEmpty(musicCard.musicUrl)) {
            return;
        }

        // open the music url in the web view
        Context context = getContext();
        HipuWebViewActivity.WebViewIntentBuilder builder
                = new HipuWebViewActivity.WebViewIntentBuilder(context);
        builder.setUrl(musicCard.musicUrl);
        HipuWebViewActivity.launch(builder);

        ContentValues values = new ContentValues();
        values.put("pos", "item");

        AnalyticsReporter.reportEvent(context, "clickMusicCard");

        // The page id stays 0 unless the hosting context implements PageEnumProvider.
        int channelEnumId = 0;
        if (context instanceof PageEnumProvider) {
            channelEnumId = ((PageEnumProvider) context).getPageEnumId();
        }

        StatisticsEvent.Builder eventBuilder = new StatisticsEvent.Builder(701);
        eventBuilder.setPageId(channelEnumId);
        eventBuilder.setCard(imageSize);
        eventBuilder.setSrcChannelId(AppConfig.getInstance().currentChannelId);
        eventBuilder.setSrcChannelFromId(AppConfig.getInstance().currentChannelFromId);
        eventBuilder.setChannelId(musicCard.channelId);
        eventBuilder.setSourceType("detail");
        eventBuilder.setImpId(musicCard.impId);
        eventBuilder.send();

    }

    @Override
    public void bindItem(MusicItemCard card) {
        // The card must be stored before updateContent runs, because updateContent reads only the
        // field.
        musicCard = card;
        updateContent();
    }
}
