/*
 * Binds one live sports match to a card row. bind stores the match item and its two-match card,
 * loads both team icons, sets the team names, and shows a status comment or score plus a status
 * badge chosen by match status. Clicking the row opens the match in NewsActivity and submits a
 * statistics event with channel and group ids. Clicking the status badge only opens the match.
 * bind must run before any click, because both listeners read sportsItem and the row listener also
 * reads twoCard.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.LiveSportsItem;
import com.wellatro.news.ui.newslist.data.LiveSportsTwoCard;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.nightmode.widget.YdTextView;

public class LiveSportsHolder {
    public final View itemView;
    public final YdNetworkImageView hostIconView;
    public final YdNetworkImageView guestIconView;
    public final YdTextView hostNameView;
    public final YdTextView guestNameView;
    public final YdTextView matchStatusView;
    public final YdTextView matchInfoView;
    public final YdTextView reportTypeView;
    public final YdTextView sportsTypeView;

    public LiveSportsItem sportsItem;
    /**
     * Empty until bind copies the card's channelFromId; used to look up the channel when the row
     * is clicked.
     */
    public String channelId = "";
    public LiveSportsTwoCard twoCard;

    public LiveSportsHolder(View itemView) {
        this.itemView = itemView;

        hostNameView = itemView.findViewById(R.id.lst_host_name);
        hostIconView = itemView.findViewById(R.id.lst_host_icon);
        guestNameView = itemView.findViewById(R.id.lst_guest_name);
        guestIconView = itemView.findViewById(R.id.lst_guest_icon);
        matchInfoView = itemView.findViewById(R.id.lst_match_info);
        matchStatusView = itemView.findViewById(R.id.lst_match_status);
        reportTypeView = itemView.findViewById(R.id.lst_report_type);
        sportsTypeView = itemView.findViewById(R.id.lst_sports_type);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both listeners read sportsItem at click time, so they always use the item from
                // the latest bind.
                NewsActivity.launchActivity((Activity) itemView.getContext(), sportsItem, 0, 0, null, null, null, Card.PageType.News, -1, null, null);
                String channelName = "";
                String fromChannelId = "";
                // When no channel matches, the event is sent with an empty channel id and name,
                // while channelFromId still carries channelId.
                Channel channel = ChannelManager.getInstance().getChannelByFromId(channelId);
                if (channel != null) {
                    fromChannelId = channel.id;
                    channelName = channel.name;
                }
                StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(801);
                builder.page(17);
                builder.card(1002);
                builder.channelFromId(channelId);
                builder.channelId(fromChannelId);
                builder.channelName(channelName);
                builder.groupId(AppConfig.getInstance().groupId);
                builder.groupFromId("g181");
                builder.impId(twoCard.impId);
                builder.submit();

            }
        });

        matchStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                NewsActivity.launchActivity((Activity) itemView.getContext(), sportsItem, 0, 0, null, null, null, Card.PageType.News, -1, null, null);

            }
        });
    }

    public void bind(LiveSportsItem sportsItem, LiveSportsTwoCard twoCard) {
        // A null item or card leaves the previously bound data and views as they were.
        if (sportsItem == null || twoCard == null) return;

        this.sportsItem = sportsItem;
        this.twoCard = twoCard;
        this.channelId = ((Card) this.twoCard).channelFromId;

        //Set the UI of each component
        loadIcon(hostIconView, this.sportsItem.mHostTeamIcon, 4);
        loadIcon(guestIconView, this.sportsItem.mGuestTeamIcon, 4);

        hostNameView.setText(this.sportsItem.mHostTeamName);
        guestNameView.setText(this.sportsItem.mGuestTeamName);

        // Plan status shows the status comment in blue. In-progress and done statuses show the
        // score as host-guest, so 2 and 1 give "2-1". Any other status leaves the info and badge
        // views unchanged.
        if (this.sportsItem.mStatus == LiveSportsItem.STATUS_PLAN) { //Not start
            matchInfoView.setTextColor(itemView.getContext().getResources().getColor(R.color.text_blue));
            matchInfoView.setText(this.sportsItem.mStatusComment);

            matchStatusView.setText("未开始");
            matchStatusView.setBackgroundResource(R.drawable.live_sports_unstart_btn);
        } else if (this.sportsItem.mStatus == LiveSportsItem.STATUS_INPROGRESS) { //In progress
            matchInfoView.setText(this.sportsItem.mHostTeamScore + "-" + this.sportsItem.mGuestTeamScore);

            matchStatusView.setBackgroundResource(R.drawable.live_sports_live_btn);
            matchStatusView.setText("Live");
        } else if (this.sportsItem.mStatus == LiveSportsItem.STATUS_DONE) { //End
            matchInfoView.setText(this.sportsItem.mHostTeamScore + "-" + this.sportsItem.mGuestTeamScore);

            matchStatusView.setBackgroundResource(R.drawable.live_sports_retrospect_btn);
            matchStatusView.setText("已结束");
        }

        //Set report type and comment text
        reportTypeView.setText(this.sportsItem.mLiveType);
        sportsTypeView.setText(this.sportsItem.mComment);
    }

    /**
     * Loads the icon from the URL only when ProfileIconUtils.isLightMode() is true and the URL is
     * non-empty; otherwise it sets the default profile drawable. The boolean passed to setImageUrl
     * is true only for URLs starting with "http:", so an "https:" URL takes the false path. pd is
     * passed through unchanged.
     */
    public final void loadIcon(YdNetworkImageView imageView, String url, int pd) {

        imageView.setVisibility(View.VISIBLE);
        imageView.setmScaleType(ImageView.ScaleType.CENTER_CROP);

        if (ProfileIconUtils.isLightMode() && !TextUtils.isEmpty(url)) {
            if (url.startsWith("http:")) {
                imageView.setImageUrl(url, pd, true);
            } else {
                imageView.setImageUrl(url, pd, false);
            }

        } else {
            imageView.setDefaultImageResId(R.drawable.profile_default);
        }
        // Runs on every path, so the background is cleared whether or not a URL was set.
        imageView.setBackgroundResource(android.R.color.transparent);
    }

}
