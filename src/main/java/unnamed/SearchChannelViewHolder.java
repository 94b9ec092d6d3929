/*
 * Shows one search suggestion row for a Channel and handles taps on it. The constructor looks up
 * the title, count, annotation, image, verified-icon and type-flag views. bind stores the channel,
 * source and position and styles those views by channel type. The click listener later reads the
 * stored fields to log the suggestion, record a search-entry event name and, inside a
 * SearchChannelActivity, open the next page and save the channel to search history.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.search.SearchChannelActivity;

/**
 * Search channel ViewHolder.
 */
public class SearchChannelViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView countView;
    public final TextView annotationView;
    public final YdNetworkImageView imageView;
    public final Context context;
    public final YdNetworkImageView verifiedIconView;

    /**
     * Written by bind and read by itemClickListener, so a tap always reports the most recently
     * bound row.
     */
    public Channel channel;
    public String source;
    public int position;
    public final ImageView rssFlagView;

    public SearchChannelViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        titleView = (TextView) itemView.findViewById(R.id.txtTitle);
        countView = (TextView) itemView.findViewById(R.id.txtCount);
        annotationView = (TextView) itemView.findViewById(R.id.search_hint_annotation);
        imageView = (YdNetworkImageView) itemView.findViewById(R.id.image);
        verifiedIconView = (YdNetworkImageView) itemView.findViewById(R.id.img_v_icon);
        // The count starts visible, and bind decides again for each row whether it stays shown.
        countView.setVisibility(View.VISIBLE);
        rssFlagView = (ImageView) itemView.findViewById(R.id.rssFlag);
    }

    public void bind(Channel channel, int position, String source) {
        // With a null channel the previous binding stays in place, including the stored fields and
        // the click listener.
        if (channel == null) {
            return;
        }
        this.channel = channel;
        this.source = source;
        this.position = position;
        // The "source" type gets the RSS flag and hides the annotation. "media" gets the we-media
        // flag. Any other type hides the flag and shows the annotation only when it is non-null.
        if ("source".equals(this.channel.type)) {
            rssFlagView.setImageResource(R.drawable.right_rss_icon);
            rssFlagView.setVisibility(View.VISIBLE);
            annotationView.setVisibility(View.GONE);
        } else if ("media".equals(this.channel.type)) {
            rssFlagView.setImageResource(R.drawable.explore_wemedia);
            rssFlagView.setVisibility(View.VISIBLE);
            countView.setVisibility(View.GONE);
            annotationView.setVisibility(View.GONE);
        } else {
            rssFlagView.setVisibility(View.GONE);
            if (channel.annotation != null) {
                if (annotationView != null) {
                    annotationView.setText(channel.annotation);
                    annotationView.setVisibility(View.VISIBLE);
                }
            } else {
                annotationView.setVisibility(View.GONE);
            }
        }

        // Theme sub-channels get a "#" prefix, so the name "Travel" shows as "#Travel".
        if (Channel.isThemeSubChannel(this.channel)) {
            titleView.setText(String.format("#%s",this.channel.name));
        } else {
            titleView.setText(this.channel.name);
        }
        if (countView != null) {

            if (Channel.isWeMediaChannel(this.channel)) {
                // This rewrites bookedInfo on the Channel object itself, replacing 订阅 (subscribe)
                // with 关注 (follow). The change therefore lasts beyond this row.
                this.channel.bookedInfo = this.channel.bookedInfo.replace("订阅", "关注");
            }

            // This runs after the type branches, so mIsBookable alone decides count visibility
            // here, including for "media" rows.
            if (this.channel.mIsBookable != 0) {
                countView.setVisibility(View.VISIBLE);
                countView.setText(this.channel.bookedInfo);
            } else {
                countView.setVisibility(View.GONE);
            }
        }
        // Sizes are applied again on each bind, scaled from base sizes 15 and 11, so a font-size
        // change shows on rows as they rebind.
        titleView.setTextSize(FontSizeManager.getScaledTextSize(15));
        countView.setTextSize(FontSizeManager.getScaledTextSize(11));
        // Keyword and sugkwd suggestions, compared ignoring case, and channels without an image
        // URL all use the default placeholder image.
        if (TextUtils.isEmpty(this.channel.image) || "keyword".equalsIgnoreCase(this.channel.type) || "sugkwd".equalsIgnoreCase(this.channel.type)) {
            imageView.setImageResource(R.drawable.search_hint_default);
        } else {
            imageView.setImageUrl(this.channel.image, 4, false);
        }

        verifiedIconView.setImageResource(ProfileIconUtils.getRoundBigVerifyIcon(channel.wemediaVPlus));
        // The same listener instance is attached on every bind and reads the current fields when
        // tapped.
        itemView.setOnClickListener(itemClickListener);
    }

    public final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Card card = new Card();
            card.groupId = AppConfig.getInstance().groupId;
            card.groupFromId = AppConfig.getInstance().groupFromId;
            // Logging happens for every tap, before the activity check. The context must implement
            // PageEnumProvider, or the cast throws ClassCastException.
            LogReporter.logSugEvent(((PageEnumProvider) context).getPageEnumId(),
                    channel, card, source, position, null);
            // Navigation and history only apply when the holder was created with a
            // SearchChannelActivity context and a channel has been bound.
            if (context instanceof SearchChannelActivity && channel != null) {
                int sugType = -1;
                // channel.type must be non-null here, because a switch on a null String throws
                // NullPointerException.
                switch (channel.type) {
                    case "media":
                        sugType = 0;
                        break;
                    case "keyword":
                        sugType = 1;
                        break;
                    case "sugkwd":
                        sugType = 2;
                        break;
                    case "theme":
                        sugType = 3;
                        break;
                    case "channel":
                        sugType = 4;
                        break;
                    default:
                        break;
                }
                String event = "";
                // Types map to an index and then to an event name. Unmatched types, such as
                // "source", fall through to "search_sug_channel", the same name "channel" gets.
                switch (sugType) {
                    case 0:
                        event = "search_sug_wemedia";
                        break;
                    case 1:
                        event = "search_sug_key";
                        break;
                    case 2:
                        event = "search_sug_baidu";
                        break;
                    case 3:
                        event = "search_sug_theme_channel";
                        break;
                    case 4:
                        event = "search_sug_channel";
                        break;
                    default:
                        event = "search_sug_channel";
                        break;
                }
                // A new pending event id is created and the entry name is set before navigating,
                // so the page that opens can read the entry name.
                SearchActionTracer.getInstance().createPendingEventId();
                SearchActionTracer.getInstance().setCurSearchEntry(event);
                ((SearchChannelActivity) context).toNextActivity(channel, true);
                ((SearchChannelActivity) context).addSearchWordInHistory(channel);
            }
        }
    };
}
