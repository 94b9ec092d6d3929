/*
 * Renders one profile row of type "vertical_cate" and handles its clicks. bind stores the row
 * data, and bindLine shows the collection list when the row has collections, otherwise an icon
 * card sized by group id. onClick routes by view id to the group's "more" page, to a tab or
 * channel, or to one of the first four collections. It sends a StatisticsEvent for "more" and jump
 * clicks. Navigation casts context to Activity and reads profileData, so both must be set first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.favorite.content.Favorite;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.news.ui.navibar.profile.naviprofile.data.NaviProfileLineData;
import com.wellatro.news.ui.navibar.profile.naviprofile.itemview.NaviProfileCollectionItemView;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguManagerActivity;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;

import java.util.List;

public class NaviProfileLineViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener {
    public TextView descView;
    public YdNetworkImageView imageView;
    public TextView actionButton;
    public Context context;
    public View collectionsContainer;
    public TextView collectionsIndicator;
    public NaviProfileLineData profileData;
    public List<NaviProfileCollectionItemView> collectionItemViews;
    public TextView titleView;

    protected NaviProfileLineViewHolder2() {
        super(null);
    }

    /**
     * A null argument leaves the earlier data and views as they were.
     */
    public void bind(NaviProfileLineData profileData) {
        if (profileData == null) {
            return;
        }
        this.profileData = profileData;
        profileData.getGroupId();
        bindLine();
    }

    /**
     * Height in pixels of the icon card image for the given group.
     */
    public static int iconHeightFor(String groupId) {
        // Switching on a null String throws NullPointerException, so groupId must be set. Example:
        // "tv" gives 53dp in pixels; unknown groups fall back to 107dp, like novel, movie and
        // comic.
        switch (groupId) {
            case "novel":
                return DimensionUtils.dp2px(107.0F);
            case "audio":
                return DimensionUtils.dp2px(84.0F);
            case "tv":
                return DimensionUtils.dp2px(53.0F);
            case "movie":
            case "comic":
            default:
                return DimensionUtils.dp2px(107.0F);
        }
    }

    public final void bindLine() {
        // Rows of any other type, or no data at all, leave the views untouched.
        if (profileData == null || !TextUtils.equals(profileData.getType(), "vertical_cate")) {
            return;
        }
        titleView.setText(profileData.getName());
        if (profileData.getCollections() == null || profileData.getCollections().isEmpty()) {
            bindIconCard();
        } else {
            bindCollections();
        }
    }

    /**
     * Shows the collection items; item views beyond the data are hidden.
     */
    public final void bindCollections() {
        List<FavoriteEntry> collections = profileData.getCollections();
        collectionsContainer.setVisibility(View.VISIBLE);
        collectionsIndicator.setVisibility(View.VISIBLE);
        descView.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
        actionButton.setVisibility(View.GONE);

        // Entries past the number of item views are not shown. Example: 2 entries and 4 views show
        // views 0 and 1 and hide views 2 and 3.
        final int postCnt = collections.size();
        for (int i = 0; i < postCnt; i++) {
            FavoriteEntry entry = collections.get(i);
            if (i < collectionItemViews.size()) {
                NaviProfileCollectionItemView itemView = collectionItemViews.get(i);
                itemView.bind(entry.title, entry.url, profileData.getGroupId(), entry.favorite.isRemoved);
                itemView.setVisibility(View.VISIBLE);
            }
        }
        // INVISIBLE keeps the hidden views' layout space; this loop does nothing when entries
        // outnumber views.
        for (int i = postCnt; i < collectionItemViews.size(); i++) {
            collectionItemViews.get(i).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the icon card used when there are no collections.
     */
    public final void bindIconCard() {
        collectionsContainer.setVisibility(View.GONE);
        collectionsIndicator.setVisibility(View.GONE);
        descView.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.VISIBLE);
        actionButton.setVisibility(View.VISIBLE);

        // Fixed width of 238dp; the height depends on the group, see iconHeightFor.
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.height = iconHeightFor(profileData.getGroupId());
        params.width = DimensionUtils.dp2px(238.0F);
        imageView.setLayoutParams(params);

        imageView.setFallbackUrl2((profileData.getIcon()))
                .setSizeType(0)
                .setCrop(false)
                .build();

        descView.setText(profileData.getDesc());

        actionButton.setText(profileData.getActionButtonText());

    }

    /**
     * Maps a channel id to its bottom tab.
     */
    public static BottomTabType tabTypeOf(String channelId) {
        // Only these three channel ids have a bottom tab; any other id gives NONE, and a null id
        // throws from the string switch.
        switch (channelId) {
            case "g246":
                return BottomTabType.NOVEL;
            case "t19189":
                return BottomTabType.FM;
            case "t2214612":
                return BottomTabType.TV;
            default:
                return BottomTabType.NONE;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more:
                openMoreForType(profileData.getGroupId());
                // Reports event 801 for the "more" button on page 202, card 851, tagged with the
                // group id.
                StatisticsEvent.Builder builder = new StatisticsEvent.Builder(801);
                builder.setPage(202);
                builder.setCard(851);
                builder.addParam("type_id", profileData.getGroupId());
                builder.setName("More");
                builder.setGroupFromId(Group.FROMID_MY);
                builder.send();
                break;
            case R.id.default_picture:
            case R.id.default_text:
            case R.id.jump_to:
                if (profileData == null) {
                    return;
                }
                // For "tab" actions, switches to the bottom tab when it exists; otherwise opens
                // the channel as a normal channel with only fromId set.
                if (TextUtils.equals(profileData.getActionType(), "tab")) {
                    BottomTabType tab = tabTypeOf(profileData.getChannelId());
                    if (BottomTabManager.getInstance().getTab(tab) != null) {
                        NavibarHomeActivity.launchToTab((Activity) context, tab);
                    } else {
                        Channel channel = new Channel();
                        channel.fromId = profileData.getChannelId();
                        ChannelLauncher.openNormalChannel((Activity) context, channel, "");
                    }
                } else if (TextUtils.equals(profileData.getActionType(), "channel")) {
                    Channel channel = new Channel();
                    channel.fromId = profileData.getChannelId();
                    channel.id = profileData.getChannelId();
                    ChannelLauncher.openGroupChannel((Activity) context, channel);
                }
                // Event 2502 is sent for every jump click that passes the null check, even when
                // the action type matched neither branch and nothing opened.
                StatisticsEvent.Builder believerReport = new StatisticsEvent.Builder(2502);
                believerReport.setPage(202);
                believerReport.setCard(850);
                believerReport.addParam("type_id", profileData.getGroupId());
                believerReport.addParam("action_type", profileData.getActionType());
                believerReport.addParam("target_id", profileData.getChannelId());
                believerReport.setGroupFromId(Group.FROMID_MY);
                believerReport.send();
                break;
            // The four item views map to collection indexes 0 to 3.
            case R.id.first_item:
                onCollectionClicked(0);
                break;
            case R.id.second_item:
                onCollectionClicked(1);
                break;
            case R.id.third_item:
                onCollectionClicked(2);
                break;
            case R.id.fourth_item:
                onCollectionClicked(3);
                break;
            default:
                break;
        }
    }

    /**
     * Indexes past the end return quietly. The click is reported before opening, so it is counted
     * even when context is not an Activity and nothing opens.
     */
    public final void onCollectionClicked(int i) {
        if (profileData == null || profileData.getCollections() == null
                || profileData.getCollections().size() < i + 1) {
            return;
        }
        Favorite favorite = profileData.getCollections().get(i).favorite;
        ProfileStatistics.reportTypeClick(profileData.getGroupId(), favorite.mSourceDocId, favorite.cType);
        if (context instanceof Activity) {
            FavoriteLauncher.open(favorite, (Activity) context, 0);
        }
    }

    /**
     * Only audio, tv, comic and movie have a page; tv and movie share the favorites page with
     * indexes 0 and 1, and other ids do nothing. A null id throws NullPointerException from the
     * string switch.
     */
    public final void openMoreForType(String groupId) {
        switch (groupId) {
            case "audio":
                MediaReportElement reportElement = MediaReportElement.newInstance().actionSrc(4);
                XimaRouterActivity.launchToMyAudioPage(context, reportElement);
                break;
            case "tv":
                MiguManagerActivity.launchToMyFavoritePage(context, 0);
                break;
            case "comic":
                ComicNavigator.openManager(context);
                break;
            case "movie":
                MiguManagerActivity.launchToMyFavoritePage(context, 1);
                break;
        }
    }

}
