/*
 * Binds a car channel item to a list row (image, shortened name, subscriber count, HTML intro) and
 * handles taps on the row. A tap opens the channel, then reports an analytics event and a channel
 * search log carrying the source set at bind time. bind must run before a click, since onClick
 * reads the stored item.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Group;
import com.wellatro.news.image.YdNetworkImageView;

public class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final View rootView;
    public final YdNetworkImageView imageView;
    public final TextView nameView;
    public final TextView subscriberView;

    public final TextView introView;
    public CarChannelInfo item;
    public String source;

    public GroupViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        imageView = itemView.findViewById(R.id.image);
        nameView = itemView.findViewById(R.id.name);
        subscriberView = itemView.findViewById(R.id.subscriber);
        introView = itemView.findViewById(R.id.introduction);
        // The whole row is the click target; the holder itself is the listener.
        itemView.setOnClickListener(this);
    }

    public void bind(CarChannelInfo item, String source) {
        // A null item changes nothing, so the row keeps the previous binding's views and item.
        if(item != null) {
            this.item = item;
            this.source = source;
            if (!TextUtils.isEmpty(item.channelImage)) {
                imageView.setVisibility(View.VISIBLE);
                // The third argument to setImageUrl is true only for URLs that start with "http:".
                if (this.item.channelImage.startsWith("http:"))
                    imageView.setImageUrl(item.channelImage, 1, true);
                else
                    imageView.setImageUrl(item.channelImage, 1, false);
            } else {
                imageView.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(item.carName)) {
                nameView.setVisibility(View.GONE);
            } else {
                nameView.setVisibility(View.VISIBLE);
                String shortName = item.carName;
                // Names longer than 7 characters are cut. For example, "ABCDEFGHIJ" becomes
                // "ABCDEFG...", and a 7-character name is shown unchanged.
                if (shortName.length() > 7) {
                    shortName = shortName.substring(0, 7) + "...";
                }
                nameView.setText(shortName);
            }
            if (TextUtils.isEmpty(item.bookCount)) {
                subscriberView.setVisibility(View.GONE);
            } else {
                subscriberView.setVisibility(View.VISIBLE);
                subscriberView.setText(item.bookCount);
            }
            //介绍
            if (item.cardDisplayInfo != null && item.getFirstModel() != null) {
                introView.setText(Html.fromHtml(item.buildDescriptionHtml()));
            } else {
                introView.setText("");
            }
            // Text sizes are reapplied on each bind, so a font scale change shows up on the next
            // rebind.
            nameView.setTextSize(FontSizeManager.getScaledTextSize(15.0F));
            subscriberView.setTextSize(FontSizeManager.getScaledTextSize(10.0F));
            introView.setTextSize(FontSizeManager.getScaledTextSize(11.0F));
        }
    }

    @Override
    public void onClick(View v) {
        // Navigation happens only for a non-empty channel id, but the logging below runs in every
        // case.
        if (!TextUtils.isEmpty(item.channel.id)) {
            Group group = UserDataStore.getInstance().getUserDataCache().getGroupById(AppConfig.getInstance().groupId);
            // The configured group decides the route: a bookable group opens the channel through
            // search, and any other group, or none, opens it as a normal channel.
            if (group != null && group.docBookable) {
                ChannelLauncher.searchChannel((Activity) rootView.getContext(), item.channel);
            } else {
                ChannelLauncher.openNormalChannel((Activity) rootView.getContext(), item.channel, "");
            }
        }
        // logmeta is added only when present, while itemid is always put, even when the id is
        // empty.
        ContentValues values = new ContentValues();
        if (!TextUtils.isEmpty(item.channel.log_meta)) {
            values.put("logmeta", item.channel.log_meta);
        }
        values.put("itemid", item.channel.id);
        AnalyticsReporter.reportEvent((Context) null, "openNaviBanner");
        LogReporter.logChannelSearchEvent(34, 109, item.channel, null, "", source, "car_price", AppConfig.getInstance().groupId, AppConfig.getInstance().groupFromId, values);
    }
}
