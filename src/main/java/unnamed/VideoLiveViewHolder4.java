/*
 * Binds a special-size VideoLiveCard to a title and a jump link. Binding keeps the card, builds a
 * Channel from its source fields, and sends the shown event the first time. A title click opens a
 * channel search, logs detail for we-media channels and sends a click event. A jump click opens
 * the card's app and reports it. Cards that are not special-size are ignored, so the previous card
 * and channel stay in place.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

/**
 * 特殊尺寸
 */
public class VideoLiveViewHolder4 extends BaseViewHolder2 implements View.OnClickListener {
    public final Context context;
    public VideoLiveCard card;

    // UI
    public TextView titleView;
    public TextView jumperView;

    // Report and open url.
    public VideoCardActionHandler reporter;
    public Channel channel;
    /**
     * This flag is never reset, so the shown event goes out at most once per holder, even when the
     * holder is rebound to other cards.
     */
    public boolean hasReported;

    public VideoLiveViewHolder4(View itemView) {
        super(itemView);

        context = itemView.getContext();
        titleView = (TextView) itemView.findViewById(R.id.appTitle);
        jumperView = (TextView) itemView.findViewById(R.id.appJumper);
        titleView.setOnClickListener(this);
        jumperView.setOnClickListener(this);

        reporter = new VideoCardActionHandler(context);
        // 34 is the same from type used by the events this holder reports.
        reporter.setFromPageType(34);
    }


    public final Channel buildChannelFromCard() {
        // The name falls back from sourceName to source to an empty string: sourceName "" with
        // source "A" gives "A".
        String title = !TextUtils.isEmpty(card.sourceName) ?
                card.sourceName :
                (!TextUtils.isEmpty(card.source)) ? card.source : "";

        Channel channel = new Channel();
        channel.name = title;
        channel.image = card.sourcePic;
        channel.id = card.sourceId;
        channel.fromId = card.sourceFromId;
        channel.type = card.sourceType;
        channel.summary = card.sourceSummary;
        return channel;
    }

    public final void openChannelAndReport() {
        // Requires an Activity context and a channel built by an earlier special-size bind.
        ChannelLauncher.searchChannel((Activity) itemView.getContext(), channel);

        if (Channel.isWeMediaChannel(channel)) {
            ContentValues extraChannels = new ContentValues();
            extraChannels.put("env_channel_id", channel.fromId);
            // A fresh Card, not the bound one, carrying only the type and the group ids for the
            // log.
            Card card = new Card();
            card.cType = "video_live";
            card.groupFromId = AppConfig.getInstance().groupFromId;
            card.groupId = AppConfig.getInstance().groupId;
            LogReporter.logChannelCardDetail(34, 0, channel, card, null,
                    null, AppConfig.getInstance().groupId, AppConfig.getInstance().groupFromId, extraChannels);
        }
    }

    public final boolean isSpecialSizeCard(Card card) {
        // instanceof is false for null, so a null card counts as not special-size.
        return card instanceof VideoLiveCard && ((VideoLiveCard) card).isSpecialSize();
    }

    public void bindCard(Card card) {
        if (isSpecialSizeCard(card)) {
            this.card = (VideoLiveCard) card;
            this.channel = buildChannelFromCard();

            if (!hasReported) {
                hasReported = true;
                // report shown 上报
                StatisticsEvent.EventBuilder event = new StatisticsEvent.EventBuilder(3211);
                event.setFromType(34);
                event.setItemId(this.card.id);
                event.report();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.appTitle:
                openChannelAndReport();
                // The channel opens before this check; only the click event depends on it.
                if (isSpecialSizeCard(card)) {
                    StatisticsEvent.EventBuilder event = new StatisticsEvent.EventBuilder(3212);
                    event.setFromType(34);
                    event.setItemId(card.id);
                    event.report();
                }
                break;

            case R.id.appJumper:
                reporter.openSdkApp(card);
                reporter.reportKuaishouClick(card);
                break;
        }
    }
}
