/*
 * Handles actions on video and live cards by opening screens: a user profile, a source channel
 * page, a theme landing page, or an external provider's app or download page, and it reports a
 * statistics event for one provider. Navigation that needs an Activity happens only when the
 * stored context is one; otherwise those calls do nothing. fromPageType, set separately, is used
 * only as the page type of the reported event.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.ui.content.YdWebViewActivity;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishoutheme.KuaishouThemeLandingPageActivity;

public class VideoCardActionHandler implements SourceClickHandler {

    public final Context context;
    /**
     * Stays 0 until setFromPageType is called.
     */
    public int fromPageType;

    public VideoCardActionHandler(Context context) {
        this.context = context;
    }

    public void setFromPageType(int fromPageType) {
        this.fromPageType = fromPageType;
    }

    @Override
    public void openProfile(BaseVideoLiveCard card) {
        // Cards without UGC info are ignored.
        if (card.getUgcInfo() != null) {
            ProfileFeedActivityV2.launchActivity(context, card.getUgcInfo().utk);
        }
    }

    @Override
    public void onCardClick(BaseVideoLiveCard card) {
        openChannel(card);
    }

    public final void openChannel(BaseVideoLiveCard card) {
        // Prefers sourceName, then source, and falls back to an empty string when both are null or
        // empty.
        String sourceName =
            !TextUtils.isEmpty(card.sourceName)
                ? card.sourceName : (!TextUtils.isEmpty(card.source) ? card.source : "");
        String iconUrl = card.sourcePic;
        String channelId = card.sourceId;
        String channelFromId = card.sourceFromId;
        String sourceType = card.sourceType;
        String description = card.sourceSummary;
        Channel channel = new Channel();
        channel.name = sourceName;
        channel.image = iconUrl;
        channel.id = channelId;
        channel.fromId = channelFromId;
        channel.type = sourceType;
        channel.summary = description;
        // The search tracer gets a new pending event id and the entry search_video_media before
        // the page opens, even when the context isn't an Activity and nothing opens.
        SearchActionTracer.getInstance().createPendingEventId();
        SearchActionTracer.getInstance().setCurSearchEntry("search_video_media");
        if (context instanceof Activity) {
            ChannelLauncher.openWeMediaProfile((Activity) context, channel);
        }
    }

    public void openThemeLanding(BaseVideoLiveCard card) {
        if (card.getSingleThemeVineInfo() != null) {
            Channel channel = new Channel();
            // The theme's fromid fills both id and fromId.
            channel.id = channel.fromId = card.getSingleThemeVineInfo().fromid;
            channel.name = card.getSingleThemeVineInfo().name;
            if (context instanceof Activity) {
                KuaishouThemeLandingPageActivity.launch((Activity) context, channel);
            }
        }
    }

    /**
     * Compares the provider string ignoring case, and an unknown or null provider does nothing.
     * For the first provider, its app is opened through a URL built from mSdkVideoId when its
     * package is installed, and a web page is opened otherwise. Each of the other three providers
     * always opens a web page with its own title string.
     */
    public void openSdkApp(BaseVideoLiveCard card) {
        if ("kuaishou".equalsIgnoreCase(card.mSdkProvider)) {
            if (InstalledAppScanner.isAppInstalled("com.smile.gifmaker")) {
                Intent kuaishouIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(String.format("kwai://work/%s?openFrom=ydzx_cc", card.mSdkVideoId)));
                // Started on the stored context directly, with no Activity check, unlike the web
                // page path.
                context.startActivity(kuaishouIntent);
            } else {
                openWebPage(R.string.jump_kuaishou_title, "https://apissl.ksapisrv.com/rest/n/promotion/p?adid=100");
            }
        } else if ("meipai".equalsIgnoreCase(card.mSdkProvider)) {
            openWebPage(R.string.jump_meipai_title, "https://h5.meipai.com/activity/guide_download_out?myPlatform=wellatro");
        } else if ("immomo".equalsIgnoreCase(card.mSdkProvider)) {
            openWebPage(R.string.jump_momo_title, "https://m.immomo.com/inc/tools/download/index?id=5b20df5a18806&ad=");
        } else if ("zuiyou".equalsIgnoreCase(card.mSdkProvider)) {
            openWebPage(R.string.jump_zuiyou_title,
                    "https://h5.izuiyou.com/h5/market?id=437010077&channel=YDZX-1&top=92.5&bottom=2.8&debug=0");
        }
    }

    /**
     * Only the first provider is reported: event 601 with the page type, doc id and a from
     * parameter, and an action of OpenApp when its app is installed or DownLoad otherwise.
     */
    public void reportKuaishouClick(BaseVideoLiveCard card) {
        if ("kuaishou".equalsIgnoreCase(card.mSdkProvider)) {
            boolean appInstalled = InstalledAppScanner.isAppInstalled("com.smile.gifmaker");
            StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(601);
            eventBuilder.setPageType(fromPageType);
            eventBuilder.setDocId(card.id);
            eventBuilder.addParam("from", "kuaishou");
            eventBuilder.setAction(appInstalled ? "OpenApp" : "DownLoad");
            eventBuilder.commit();
        }
    }

    /**
     * Does nothing unless the context is an Activity; the title is resolved from the string
     * resource before launching the web view.
     */
    public final void openWebPage(@StringRes int titleId, String url) {
        if (context instanceof Activity) {
            YdWebViewActivity.launchActivity((Activity) context,
                    ResourceUtil.getString(titleId), true, url);
        }
    }
}
