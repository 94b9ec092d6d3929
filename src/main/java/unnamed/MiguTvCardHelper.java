/*
 * Turns each MiguTvCard's type and value fields into a statistics event when the card is shown and
 * into a navigation action when it is clicked. It also fills the card's views (status label,
 * status background, live icon, play-time range and participant count) from its liveStatus and
 * timing fields. Every report and open path reads the shared context field, so setContext must run
 * first; most open methods also cast that context to Activity. Apart from the base onCardShown
 * call, cards that are not MiguTvCard are ignored. liveStatus values other than tv_pre, tv_ing and
 * tv_end leave the views as they were.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.YdWebViewActivity;
import com.wellatro.news.ui.migu.MiguClassify;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.news.ui.newslist.data.MiguTvCard;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.migutv.MiguBundleParams;
import com.wellatro.news.ui.newslist.newstructure.migutv.MiguNormalChannelActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;

import java.text.DecimalFormat;

/**
 * The card type parameter lets the same presenter serve any Card subtype, but only MiguTvCard
 * instances get real work done.
 */
public class MiguTvCardHelper<GenericCard extends Card> extends NewsListCardPresenter<GenericCard>{


    /**
     * Returns a raw-typed instance with no context; callers must still call setContext before
     * reporting or handling clicks.
     */
    public static MiguTvCardHelper create() {
        return new MiguTvCardHelper();
    }
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * onCardShown runs before any check, so the base presenter sees every card, including null
     * ones or ones shown under a non-Activity context. Only docid, url and tvchannel cards produce
     * an extra event. docid adds the value as doc id, tvchannel adds the card's channel id with
     * the value as channel name, and url adds only the common parameters. Any other type stops
     * after onCardShown.
     */
    public void reportCardShow(GenericCard card) {
        onCardShown(card);
        if (card == null || !(this.context instanceof Activity)) {
            return;
        }
        if (!(card instanceof MiguTvCard)) {
            return;
        }
        MiguTvCard miguTvCard = (MiguTvCard) card;
        String type = miguTvCard.type;
        String value = miguTvCard.value;
        // type must be non-null here: a switch on a null String throws NullPointerException.
        switch (type) {
            case "docid":
                StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2502);
                builder.setPage(17).setActionSrc(1500).setDocId(value);
                builder.addParam("cardType", type).addParam("dtype", card.displayType).addParam("itemid", card.id);
                builder.submit();
                break;
            case "url":
                StatisticsEvent.EventBuilder urlBuilder = new StatisticsEvent.EventBuilder(2502);
                urlBuilder.setPage(17).setActionSrc(1500);
                urlBuilder.addParam("cardType", type).addParam("dtype", card.displayType).addParam("itemid", card.id);
                urlBuilder.submit();
                break;
            case "tvchannel":
                StatisticsEvent.EventBuilder event = new StatisticsEvent.EventBuilder(2502);
                event.setPage(17).setActionSrc(1500).setChannelId(card.channelId).setChannelName(value);
                event.addParam("cardType", type).addParam("dtype", card.displayType).addParam("itemid", card.id);
                event.submit();
                break;
        }
    }

    /**
     * Dispatches on the card's type string to one open method each; unknown types do nothing. The
     * Activity check matters because openMiguChannel, openChannel, openMovie, openTvChannel and
     * openUrl cast the context to Activity.
     */
    @Override
    public void onCardClick(GenericCard card) {
        if (card == null || !(this.context instanceof Activity)) {
            return;
        }
        if (!(card instanceof MiguTvCard)) {
            return;
        }
        MiguTvCard miguTvCard = (MiguTvCard) card;
        String type = miguTvCard.type;
        String value = miguTvCard.value;
        switch (type) {
            case "docid":
                openDocument(value);
                break;
            case "channel":
                openMiguChannel(miguTvCard,value);
                break;
            case "tvchannel":
                openTvChannel(miguTvCard);
                break;
            case "movie":
                openMovie(value);
                break;
            case "url":
                openUrl(value);
                break;
            case "category":
                openCategory(value);
                break;
        }
    }

    /**
     * Records the analytics event before starting the activity, so the event is logged even if the
     * launch then fails.
     */
    public final void openDocument(String value) {
        AnalyticsReporter.reportEvent(this.context,"openMiguDocId");
        Intent intent = new Intent(this.context, NewsActivity.class);
        intent.putExtra("docid", value);
        this.context.startActivity(intent);
    }

    /**
     * Uses the same fixed fromId that openMiguChannel falls back to, and passes the card value on
     * as the classify id.
     */
    public final void openCategory(String value) {
        Channel channel = new Channel();
        channel.fromId = "t2214612";
        launchClassifyChannel(this.context, channel, value);
    }

    /**
     * An empty value falls back to a fixed fromId. If the channel's cached group matches the app's
     * configured group, the method handles the in-app case itself. Inside the home activity on the
     * home tab it only redirects the read tracker to this channel and pauses tracking of the
     * group, without starting any screen. Inside the home activity on another tab it calls
     * openChannel. From any other activity it launches the home activity at the channel. Only in
     * this matched case are the analytics and statistics events sent. A group that is missing or
     * different always goes to openChannel.
     */
    public void openMiguChannel(MiguTvCard miguTvCard, String value) {
        String fromId ;
        if (TextUtils.isEmpty(value)){
           fromId = "t2214612";
        }else {
           fromId = value;
        }
        Group group =  ChannelCacheUtil.getGroupByChannelId(fromId);
        if (group != null && TextUtils.equals(group.fromId, AppConfig.getInstance().groupFromId)){
            Channel channel = ChannelManager.getInstance().getChannelByFromId(fromId);
            if (this.context instanceof NavibarHomeActivity){
                    if (((NavibarHomeActivity) context).getBottomTabController().getCurrentTabType() == BottomTabType.HOME_PAGE) {
                        ReadTracker.getInstance().setSource(group.fromId, fromId);
                        ReadTracker.getInstance().pause(AppConfig.getInstance().groupFromId);
                    }else {
                        openChannel(fromId);
                    }
            }else {
                NavibarHomeActivity.launchToChannel ((Activity) this.context,channel.id,false);
            }
            AnalyticsReporter.reportEvent(this.context, "openMiguChannel");
            if (miguTvCard!= null){
                StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2502);
                builder.setPage(17).setActionSrc(1500).setChannelId(miguTvCard.channelId).setChannelName(channel.name);
                builder.addParam("cardType", "channel").addParam("dtype", miguTvCard.displayType).addParam("itemid", miguTvCard.id);
                builder.submit();
            }
        }else {
            openChannel(fromId);
        }
    }
    /**
     *  MiGuTV进入频道
     */
    public void openChannel(String fromId){
        // A bare Channel carrying only the fromId is enough for the launcher, except for the one
        // fromId below, which also gets a name, a video_waterfall type and subscription enabled.
        Channel channel = new Channel();
        channel.fromId = fromId;
        if (TextUtils.equals("v33616",fromId)){
            channel.name = "小视频";
            channel.type = "video_waterfall";
            channel.setCanSubscribe();
        }
        // The context is cast to Activity without a check, so this path relies on onCardClick
        // having verified it.
        ChannelLauncher.openNormalChannel ((Activity) this.context,channel,"");
    }

    /**
     * 打开咪咕分类频道
     */
    public void launchClassifyChannel(Context context, Channel channel, String classifyID) {
        // The channel data always takes its group ids from AppConfig and the source tag "Tab",
        // whatever the card. The classify id is carried separately in a MiguClassify.
        ChannelData.ChannelDataBuilder channelDataBuilder = ChannelData.newBuilder();
        channelDataBuilder.setGroupFromId(AppConfig.getInstance().groupFromId);
        channelDataBuilder.setGroupId(AppConfig.getInstance().groupId);
        channelDataBuilder.setSourceFrom("Tab");
        channelDataBuilder.setChannel(channel);
        MiguClassify miguChannel = new MiguClassify();
        miguChannel.classifyId = classifyID;
        // With a non-Activity context nothing is launched and no error is raised.
        if (context instanceof Activity) {
            MiguNormalChannelActivity.launchChannelActivity((Activity) context,
                    channelDataBuilder.build(), miguChannel);
        }
    }

    /**
     * Only an upcoming broadcast shows its time range, and only when getPlayTimeRange yields text.
     * For example, zero start or end times give an empty range, so the view is hidden. Live and
     * ended broadcasts always hide it.
     */
    public void setPlayTimeText(TextView tv, GenericCard card) {
        if (card instanceof  MiguTvCard) {
            MiguTvCard tvCard = (MiguTvCard) card;
            switch (tvCard.liveStatus) {
                case "tv_pre":
                    if (!TextUtils.isEmpty(getPlayTimeRange(card))){
                        tv.setVisibility(View.VISIBLE);
                        tv.setText(getPlayTimeRange(card));
                    }else{
                        tv.setVisibility(View.GONE);
                    }
                    break;
                case "tv_ing":
                    tv.setVisibility(View.GONE);
                    break;
                case "tv_end":
                    tv.setVisibility(View.GONE);
                    break;
            }
        }
    }
    /**
     * Sets the status label text only; visibility is left as it was, and unknown statuses keep the
     * previous text.
     */
    public void setLiveStatusText(TextView tv, GenericCard card) {
        if (card instanceof  MiguTvCard) {
            MiguTvCard tvCard = (MiguTvCard) card;
            switch (tvCard.liveStatus) {
                case "tv_pre":
                    tv.setText("直播预告");
                    break;
                case "tv_ing":
                    tv.setText("直播中");
                    break;
                case "tv_end":
                    tv.setText("直播结束");
                    break;
            }
        }
    }

    /**
     * The count is shown only while live and only when positive. A zero or negative count hides
     * the view, and so do upcoming and ended statuses.
     */
    public void setOnlinePeopleText(TextView tv, GenericCard card) {
        if (card instanceof  MiguTvCard) {
           MiguTvCard tvCard = (MiguTvCard) card;
            switch (tvCard.liveStatus) {
                case "tv_pre":
                    tv.setVisibility(View.GONE);
                    break;
                case "tv_ing":
                    if(tvCard.onLinePeople <= 0) {
                        tv.setVisibility(View.GONE);
                    } else {
                        tv.setVisibility(View.VISIBLE);
                        tv.setText(formatOnlinePeople(tvCard.onLinePeople));
                    }
                    break;
                case "tv_end":
                    tv.setVisibility(View.GONE);
                    break;
            }
        }
    }
    /**
     * Negative counts are clamped to 0. Below 10000 the plain count is printed. From 10000 up the
     * count is divided by 10000 and printed with two decimals, using float division and
     * DecimalFormat's default half-even rounding. For example 9999 gives "9999" and 12345 gives
     * 1.2345, printed as "1.23", each followed by its own suffix.
     */
    public final String formatOnlinePeople(long onlineUserCount) {
        if (onlineUserCount < 0L) {
            onlineUserCount = 0L;
        }

        StringBuilder stringBuilder = new StringBuilder();
        if (onlineUserCount < 10000L) {
            stringBuilder.append(onlineUserCount);
            stringBuilder.append("人参与");
        } else {
            stringBuilder.append((new  DecimalFormat("0.00")).format((float) onlineUserCount / 10000.0F));
            stringBuilder.append("万人参与");
        }

        return stringBuilder.toString();
    }


    /**
     * All three known statuses make the view visible and differ only in the background drawable.
     * Unknown statuses leave both visibility and background untouched.
     */
    public void setLiveStatusBackground(View tv, GenericCard card) {
        if (card instanceof  MiguTvCard) {
            MiguTvCard tvCard = (MiguTvCard) card;
            switch (tvCard.liveStatus) {
                case "tv_pre":
                    tv.setVisibility(View.VISIBLE);
                    tv.setBackgroundResource(R.drawable.btn_coner_migu_status_pre);
                    break;
                case "tv_ing":
                    tv.setVisibility(View.VISIBLE);
                    tv.setBackgroundResource(R.drawable.btn_coner_migu_status_ing);
                    break;
                case "tv_end":
                    tv.setVisibility(View.VISIBLE);
                    tv.setBackgroundResource(R.drawable.btn_coner_migu_status_end);
                    break;
            }
        }
    }

    /**
     * 取显示时间段
     */
    public String getPlayTimeRange(Card card) {
        // Both times must be positive and both formatted strings non-empty; otherwise the result
        // is "". Formatting goes through the shared DateUtils.timeFormat, and the two parts are
        // joined as "start-end".
        if (card instanceof MiguTvCard) {
            MiguTvCard miguCard = (MiguTvCard) card;
            long startTime = miguCard.startPlayTime;
            long endTime = miguCard.endPlayTime;
            if (startTime > 0 && endTime > 0) {
                String startTimeStr = DateUtils.timeFormat.format(startTime);
                String endTimeStr = DateUtils.timeFormat.format(endTime);
                if (!(TextUtils.isEmpty(startTimeStr) || TextUtils.isEmpty(endTimeStr))) {
                    return startTimeStr + "-" + endTimeStr;
                }
            }
        }
        return "";
    }


    /**
     * Only a live card shows the animated placeholder. displayType 122 picks the small drawable
     * and any other type picks the large one, each with stroke color 0.
     */
    public void setLiveIcon(YdNetworkImageView img, GenericCard card) {
        if (card instanceof  MiguTvCard) {
            MiguTvCard tvCard = (MiguTvCard) card;
            switch (tvCard.liveStatus) {
                case "tv_pre":
                    img.setVisibility(View.GONE);
                    break;
                case "tv_ing":
                    img.setVisibility(View.VISIBLE);
                    if (122 == card.displayType){
                        img.setStrokeColor(0).setPlaceholderResId(R.drawable.migu_live_small_gif).build();
                    }else {
                        img.setStrokeColor(0).setPlaceholderResId(R.drawable.migu_live_large_gif).build();
                    }
                    break;
                case "tv_end":
                    img.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * An empty value is ignored. Otherwise the value becomes the bundle's docid and the current
     * session id is put in categoryId. The play controller then opens it through
     * ensurePluginThenOpenLiveFromUi.
     */
    public final void openMovie(String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        MiguPlayController miguPlayController = new MiguPlayController();
        MiguBundleParams bundleParams = new MiguBundleParams();
        bundleParams.docid = value;
        bundleParams.categoryId = SessionInfo.getInstance().sessionId;
        miguPlayController.ensurePluginThenOpenLiveFromUi((Activity) this.context, bundleParams);
    }

    /**
     * Builds a new play controller per click and hands it the whole card, since this path needs
     * more than the value string.
     */
    public final void openTvChannel(MiguTvCard miguTvCard) {
        MiguPlayController miguPlayController = new MiguPlayController();
        miguPlayController.openTvCard((Activity) this.context, miguTvCard);
    }

    /**
     * The event is reported first; the web view then opens with the value as its address, a null
     * second argument and true as the third.
     */
    public final void openUrl(String value) {
        AnalyticsReporter.reportEvent(this.context, "openMiguUrl");
        YdWebViewActivity.launchActivity((Activity) this.context, null, true, value);
    }
}
