/*
 * Static helpers that turn a Channel, a keyword or a push payload into a started screen or a
 * launch Intent, and that follow a channel through the channel API. The open* dispatchers test in
 * the same order: a channel with neither id nor fromId goes to the keyword page, the fromId
 * matched by isVideoChannel goes to XimaFmActivity, and the rest go to
 * SingleNormalChannelPageActivity; openNormalChannel also sends the isMiguChannel id to
 * MiguNormalChannelActivity. Most builders read groupId and groupFromId from the AppConfig
 * singleton at call time. subscribeChannel and followChannel send the same create request and,
 * when channels come back, record a source in ReadTracker and refresh ChannelManager.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.wellatro.apidatasource.api.channel.request.CreateChannelRequest;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channelpage.KeywordPageActivity;
import com.wellatro.news.ui.newslist.newstructure.channelpage.PushChannelPageActivity;
import com.wellatro.news.ui.newslist.newstructure.channelpage.PushMiguChannelPageActivity;
import com.wellatro.news.ui.newslist.newstructure.channelpage.PushNewsListPageActivity;
import com.wellatro.news.ui.newslist.newstructure.channelpage.SingleNormalChannelPageActivity;
import com.wellatro.news.ui.newslist.newstructure.channelpage.SingleStockChannelPageActivity;
import com.wellatro.news.ui.newslist.newstructure.channelpage.TestChannelPageActivity;
import com.wellatro.news.ui.newslist.newstructure.channelpage.VerticalPageActivity;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordData;
import com.wellatro.news.ui.newslist.newstructure.migutv.MiguNormalChannelActivity;
import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListData;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalData;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaFmActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class ChannelLauncher {


    /**
     * Tries a web page, then the profile feed for a channel that Channel.isWeMediaChannel accepts,
     * then the keyword page, and returns true as soon as one is started; false means nothing was
     * opened and the caller must handle the channel. A non-empty url wins even for a channel
     * isWeMediaChannel would accept.
     */
    public static boolean launchWebOrProfile(Activity activity, Channel channel, boolean fromExternal, String channelDeepLink) {
        if (!TextUtil.isEmpty(channel.url)) {
            String url = channel.url;
            // Picks the separator so header=2 is always a separate query parameter, e.g. "p"
            // becomes "p?header=2" and "p?x=1" becomes "p?x=1&header=2".
            if (channel.url.contains("?")) {
                url += "&header=2";
            } else {
                url += "?header=2";
            }
            HipuWebViewActivity.WebViewIntentBuilder builder = new HipuWebViewActivity.WebViewIntentBuilder(activity);
            builder.setUrl(url);
            builder.setToolbarType("transparent");
            builder.setFromExternal(fromExternal);
            builder.setDeepMessage(channelDeepLink);
            HipuWebViewActivity.launch(builder);
            return true;
        } else if (Channel.isWeMediaChannel(channel)) {
            ProfileFeedActivityV2.launchActivity(activity, channel.fromId);
            return true;
        }
        // Reached only with an empty url and a channel isWeMediaChannel rejects; the keyword page
        // is used only while the app's current groupFromId equals Group.FROMID_VIDEO.
        if (Group.FROMID_VIDEO.equals(AppConfig.getInstance().groupFromId)) {
            openKeywordPage(activity, channel.name, channel, "", "", "token");
            return true;
        }
        return false;
    }

    /**
     * Fills KeywordData from channel.name and channel.id plus the current AppConfig group ids,
     * with source type 4, and starts KeywordPageActivity; the keyword put on the page is
     * channel.name, so channel must be non-null.
     */
    public static void openKeywordPage(Activity activity, String keyword, Channel channel, String cType, String actionFrom, String keywordType) {
        KeywordData.Builder builder = KeywordData.newBuilder();
        builder.setKeyword(channel.name);
        builder.setChannelId(channel.id);
        builder.setKeywordType(keywordType);
        builder.setCType(cType);
        builder.setActionSource(actionFrom);
        builder.setGroupId(AppConfig.getInstance().groupId);
        builder.setGroupFromId(AppConfig.getInstance().groupFromId);
        builder.setSourceType(4);
        KeywordPageActivity.launch(activity, builder.build());
    }

    /**
     * Starts the profile feed keyed by fromId only for channels isWeMediaChannel accepts; any
     * other channel is ignored.
     */
    public static void openWeMediaProfile(Activity activity, Channel channel) {
        if (Channel.isWeMediaChannel(channel)) {
            ProfileFeedActivityV2.launchActivity(activity, channel.fromId);
        }
    }

    /**
     * Opens a search result page with the channel name as query only when launchWebOrProfile
     * started nothing. The mode passed is 4 when both fromId and id are empty (the isBlankChannel
     * test) and 1 otherwise.
     */
    public static void searchChannel(Activity activity, Channel channel) {
        if (launchWebOrProfile(activity, channel, false, "")) {
            return;
        }

        if (TextUtil.isEmpty(channel.fromId) && TextUtil.isEmpty(channel.id)) {
            SearchResultPageActivity.launchForSearch(activity, channel, 4, channel.name);
        } else {
            SearchResultPageActivity.launchForSearch(activity, channel, 1, channel.name);
        }
    }

    /**
     * Both fields must be empty, so a channel with only a fromId is not blank; the open*
     * dispatchers send blank channels to the keyword page with keyword type "token".
     */
    public static boolean isBlankChannel(Channel channel) {
        return TextUtil.isEmpty(channel.id) && TextUtil.isEmpty(channel.fromId);
    }

    /**
     * An exact fromId match; openChannel, openChannelWithQuery and openNormalChannel send such
     * channels to openXimaChannel before any other page.
     */
    public static boolean isVideoChannel(Channel channel) {
        return TextUtil.isEqual(channel.fromId, "t19189");
    }

    /**
     * Checked only by openNormalChannel, after the video test; createChannelIntent compares the
     * raw push channel id with the same literal.
     */
    public static boolean isMiguChannel(Channel channel) {
        return TextUtil.isEqual(channel.fromId, "t2214612");
    }

    /**
     * A null channel does nothing. Unlike the other dispatchers it marks the page as from hot and
     * sets no action source, and it has no isMiguChannel branch; the video branch gets an empty
     * action source and source item "Tab".
     */
    public static void openChannel(Activity activity, Channel channel) {
        if (channel == null) {
            return;
        }

        if (isBlankChannel(channel)) {
            openKeywordPage(activity, channel.name, channel, "", "", "token");
        } else if (isVideoChannel(channel)) {
            openXimaChannel(activity, channel, "", "Tab");
        } else {
            ChannelData.ChannelDataBuilder builder = ChannelData.newBuilder();
            builder.setChannel(channel);
            builder.setGroupId(AppConfig.getInstance().groupId);
            builder.setGroupFromId(AppConfig.getInstance().groupFromId);
            builder.setFromHot(true);
            builder.setSourceType(1);
            ChannelData channelData = builder.build();
            SingleNormalChannelPageActivity.launchNormalChannelActivity(activity, channelData);
        }
    }

    /**
     * Like openChannel, but it passes actionSrc and actionSrcItem through, and it does not set
     * fromHot. The group is AppConfig's groupId; actionSrc becomes the action source.
     */
    public static void openChannelWithQuery(Activity activity, Channel channel, String actionSrc, String actionSrcItem) {
        if (channel == null) {
            return;
        }
        if (isBlankChannel(channel)) {
            openKeywordPage(activity, channel.name, channel, "", actionSrc, "token");
        } else if (isVideoChannel(channel)) {
            openXimaChannel(activity, channel, actionSrc, actionSrcItem);
        } else {
            // An empty actionSrc becomes "searchResultView" only when the caller is a
            // SearchResultPageActivity; otherwise the empty or null value is passed on.
            // openNormalChannel, openMiguChannel and openXimaChannel apply the same rule.
            String location = actionSrc;
            if (TextUtil.isEmpty(location)) {
                if (activity instanceof SearchResultPageActivity) {
                    location = "searchResultView";
                }
            }
            ChannelData.ChannelDataBuilder builder = ChannelData.newBuilder();
            builder.setChannel(channel);
            builder.setGroupId(AppConfig.getInstance().groupId);
            builder.setGroupFromId(AppConfig.getInstance().groupFromId);
            builder.setActionSource(location);
            builder.setSourceType(1);
            builder.setSourceFrom(actionSrcItem);
            ChannelData channelData = builder.build();
            SingleNormalChannelPageActivity.launchNormalChannelActivity(activity, channelData);
        }
    }

    /**
     * subscribe channel (if its a new channel, create that)
     */
    public static void subscribeChannel(String groupId, final String channelId) {
        // The create request is sent only when no group holding the channel is found. A group
        // found for groupId ends the call only when it holds the channel. Otherwise the channel's
        // own group is looked up.
        if (TextUtil.isEmpty(channelId)) {
            return;
        }
        //check is Group exist for Group
        Group group = null;
        if (!TextUtil.isEmpty(groupId)) {
            group = UserDataStore.getInstance().getUserDataCache().getGroupById(groupId);
            if (group != null && ChannelManager.getInstance().findChannel(channelId, groupId) == null) {
                group = null;
            }
        }
        if (group == null) {
            group = ChannelCacheUtil.getGroupByChannelId(channelId);
        }
        if (group != null) {
            return;
        }
        // The request's action source is always the app's current groupId, not the groupId
        // argument; the argument only chooses the ReadTracker source after a successful reply.
        final String groupIdFinallyUse = AppConfig.getInstance().groupId;
        final String[] channelIds = new String[]{channelId};
        //follow channel
        CreateChannelRequest.Builder builder = CreateChannelRequest.newBuilder();
        // Selection fields, keyword cid and channel group are fixed literals, identical in
        // followChannel.
        builder.fieldSelection(1);
        builder.keywordCid(0);
        builder.extraFieldSelection(0);
        builder.channelIds(channelIds);
        builder.channelGroup("channel_news_list");
        builder.actionSource(groupIdFinallyUse);
        CreateChannelRequest request = builder.build();
        // The call is composed with RxTransformers.subscribeIo and observeMain and then mapped
        // through ChannelListParser's function; onSubscribe, onError and onComplete have empty
        // bodies, so only a reply with created channels has any effect.
        ApiClient.create(ChannelApi.class)
                .createChannel2(request)
                .compose(RxTransformers.subscribeIo())
                .compose(RxTransformers.observeMain())
                .map(ChannelListParser.createFunction())
                .subscribe(new Observer<CreateChannelResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CreateChannelResponse createChannelResponse) {
                        List<Channel> channels = createChannelResponse.createdChannels;
                        if (channels != null && !channels.isEmpty()) {
                            // Success means a non-null, non-empty createdChannels list; the source
                            // recorded is the groupId argument, or "g181" when that is empty.
                            ReadTracker.getInstance().setSource(TextUtil.isEmpty(groupId) ? "g181" : groupId, channelId);
                            //refresh channel data
                            ChannelManager.getInstance().refresh();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * An empty channelId returns at once. When preGroup already holds the channel and
     * ChannelManager counts it fewer than 3 times there, ReadTracker records preGroup as the
     * source and is paused for it, and no request is sent; e.g. a count of 2 returns early, a
     * count of 3 falls through to the create request.
     */
    public static void followChannel(String preGroup, final String channelId) {
        if (TextUtil.isEmpty(channelId)) {
            return;
        }
        //check is Group exist for Group
        if (!TextUtil.isEmpty(preGroup)) {
            if (ChannelManager.getInstance().findChannel(channelId, preGroup) != null) {
                int num = ChannelManager.getInstance().getChannelCount(preGroup, channelId);
                if (num < 3) {
                    ReadTracker.getInstance().setSource(preGroup, channelId);
                    ReadTracker.getInstance().pause(preGroup);
                    return;
                }
            }
        }
        final String groupId;
        if (TextUtil.isEmpty(preGroup)) {
            groupId = null;
        } else {
            // preGroup is resolved through the user data cache; the request uses the cached
            // group's id, and AppConfig's groupId when preGroup is empty or not cached, e.g. an
            // uncached preGroup "x" gives AppConfig.getInstance().groupId as action source.
            Group localGroup = UserDataStore.getInstance()
                    .getUserDataCache()
                    .getGroupById(preGroup);
            groupId = localGroup == null ? null : localGroup.id;
        }
        final String groupIdFinallyUse = TextUtil.isEmpty(groupId) ? AppConfig.getInstance().groupId : groupId;
        final String[] channelIds = new String[]{channelId};
        //follow channel
        CreateChannelRequest.Builder builder = CreateChannelRequest.newBuilder();
        builder.fieldSelection(1);
        builder.keywordCid(0);
        builder.extraFieldSelection(0);
        builder.channelIds(channelIds);
        builder.channelGroup("channel_news_list");
        builder.actionSource(groupIdFinallyUse);
        CreateChannelRequest request = builder.build();
        ApiClient.create(ChannelApi.class)
                .createChannel2(request)
                .compose(RxTransformers.subscribeIo())
                .compose(RxTransformers.observeMain())
                .map(ChannelListParser.createFunction())
                .subscribe(new Observer<CreateChannelResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CreateChannelResponse createChannelResponse) {
                        List<Channel> channels = createChannelResponse.createdChannels;
                        if (channels != null && !channels.isEmpty()) {
                            // The source recorded here is the raw preGroup argument, not the
                            // resolved groupIdFinallyUse.
                            ReadTracker.getInstance().setSource(TextUtil.isEmpty(preGroup) ? "g181" : preGroup, channelId);
                            //refresh channel data
                            ChannelManager.getInstance().refresh();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same dispatch as openChannelWithQuery plus the isMiguChannel branch; video and Migu pages
     * get source item "Tab", while the normal page gets no source item.
     */
    public static void openNormalChannel(Activity activity, Channel channel, String actionSrc) {
        if (channel == null) {
            return;
        }
        if (isBlankChannel(channel)) {
            openKeywordPage(activity, channel.name, channel, "", actionSrc, "token");
        } else if (isVideoChannel(channel)) {
            openXimaChannel(activity, channel, actionSrc, "Tab");
        } else if (isMiguChannel(channel)) {
            openMiguChannel(activity, channel, actionSrc, "Tab");
        } else {
            String location = actionSrc;
            if (TextUtil.isEmpty(location)) {
                if (activity instanceof SearchResultPageActivity) {
                    location = "searchResultView";
                }
            }
            ChannelData.ChannelDataBuilder builder = ChannelData.newBuilder();
            builder.setChannel(channel);
            builder.setGroupId(AppConfig.getInstance().groupId);
            builder.setGroupFromId(AppConfig.getInstance().groupFromId);
            builder.setActionSource(location);
            builder.setSourceType(1);
            ChannelData channelData = builder.build();
            SingleNormalChannelPageActivity.launchNormalChannelActivity(activity, channelData);
        }
    }

    /**
     * Builds the same ChannelData as openXimaChannel but starts MiguNormalChannelActivity; it does
     * not check the channel id itself, so any channel passed in opens on this page.
     */
    public static void openMiguChannel(Activity activity, Channel channel, String actionSrc, String actionSrcItem) {
        String location = actionSrc;
        if (TextUtil.isEmpty(location)) {
            if (activity instanceof SearchResultPageActivity) {
                location = "searchResultView";
            }
        }
        ChannelData.ChannelDataBuilder builder = ChannelData.newBuilder();
        builder.setChannel(channel);
        builder.setGroupId(AppConfig.getInstance().groupId);
        builder.setGroupFromId(AppConfig.getInstance().groupFromId);
        builder.setActionSource(location);
        builder.setSourceType(1);
        builder.setSourceFrom(actionSrcItem);
        ChannelData channelData = builder.build();
        MiguNormalChannelActivity.launchChannelActivity(activity, channelData);
    }

    /**
     * If ChannelManager finds a group holding channel.id, the home screen opens on that group's
     * fromId with the channel's fromId; otherwise openNormalChannel runs with an empty action
     * source. channel must be non-null.
     */
    public static void openGroupChannel(Activity activity, Channel channel) {
        Group group = ChannelManager.getInstance().getGroupByChannelId(channel.id);
        if (group != null) {
            NavibarHomeActivity.launchToGroup(activity, group.fromId, channel.fromId, false);
        } else {
            openNormalChannel(activity, channel, "");
        }
    }

    /**
     * actionSrcItem becomes the ChannelData source-from field; the page class is chosen by the
     * caller, not by this method.
     */
    public static void openXimaChannel(Activity activity, Channel channel, String actionSrc, String actionSrcItem) {
        String location = actionSrc;
        if (TextUtil.isEmpty(location)) {
            if (activity instanceof SearchResultPageActivity) {
                location = "searchResultView";
            }
        }
        ChannelData.ChannelDataBuilder builder = ChannelData.newBuilder();
        builder.setChannel(channel);
        builder.setGroupId(AppConfig.getInstance().groupId);
        builder.setGroupFromId(AppConfig.getInstance().groupFromId);
        builder.setActionSource(location);
        builder.setSourceType(1);
        builder.setSourceFrom(actionSrcItem);
        ChannelData channelData = builder.build();
        XimaFmActivity.launchChannelActivity(activity, channelData);
    }

    /**
     * Unlike the channel launchers it takes only groupFromId from AppConfig and sets no groupId or
     * source type.
     */
    public static void openVerticalChannel(Activity activity, String verticalTemplate, String verticalId, String verticalName) {
        VerticalData.Builder builder = VerticalData.newBuilder();
        builder.setVerticalTemplate(verticalTemplate);
        builder.setVerticalId(verticalId);
        builder.setVerticalName(verticalName);
        builder.setGroupFromId(AppConfig.getInstance().groupFromId);
        VerticalPageActivity.launch(activity, builder.build());
    }

    /**
     * Source type 29 with the bookable flag passed through; no action source or source item is
     * set.
     */
    public static void openStockChannel(Activity activity, Channel channel, boolean bookable) {
        ChannelData.ChannelDataBuilder builder = ChannelData.newBuilder();
        builder.setChannel(channel);
        builder.setGroupId(AppConfig.getInstance().groupId);
        builder.setGroupFromId(AppConfig.getInstance().groupFromId);
        builder.setSourceType(29);
        builder.setBookable(bookable);
        SingleStockChannelPageActivity.launch(activity, builder.build());
    }

    public static void handleChannelClick(Activity activity, Channel channel) {

    }

    /**
     * This and the next three methods only forward to the matching TestChannelPageActivity
     * launcher.
     */
    public static void openFmList(Activity activity) {
        TestChannelPageActivity.launchFmList(activity);
    }

    public static void openAdList(Activity activity) {
        TestChannelPageActivity.launchAdList(activity);
    }

    public static void openTestNewsList(Activity activity) {
        TestChannelPageActivity.launchNewsList(activity);
    }

    public static void openOppoList(Activity activity) {
        TestChannelPageActivity.launchOppoList(activity);
    }

    // Pushed channel: ids starting with "m" open a profile page, others a push channel page.
    public static Intent createChannelIntent(Context context,
                                             String channelId,
                                             String channelName,
                                             PushMeta pushMeta) {
        Intent intent;
        if (!TextUtils.isEmpty(channelId) && channelId.startsWith("m")) {
            intent = new Intent(context, ProfileFeedActivityV2.class);
            // The profile branch puts only source type 35 and the id into the intent and leaves
            // AppConfig untouched.
            intent.putExtra("source_type", 35);
            ProfileFeedActivityV2.encapsulateDataIntoLaunchIntent(intent, channelId);
        } else {
            // Both group fields are set to "g181" only when both are null; this writes the shared
            // AppConfig, so later launches see these values too.
            if (null == AppConfig.getInstance().groupId &&
                    null == AppConfig.getInstance().groupFromId) {
                AppConfig.getInstance().groupFromId = "g181";
                AppConfig.getInstance().groupId = "g181";
            }

            // Chosen by the raw id, the same literal isMiguChannel compares with fromId.
            if (TextUtils.equals("t2214612", channelId)) {
                intent = new Intent(context, PushMiguChannelPageActivity.class);

            } else {
                intent = new Intent(context, PushChannelPageActivity.class);
            }

            // A minimal Channel with id and fromId both set to channelId, so a non-empty id is
            // never blank by isBlankChannel.
            Channel channel = new Channel();
            channel.fromId = channelId;
            channel.id = channelId;
            channel.name = channelName;

            ChannelData.ChannelDataBuilder builder = ChannelData.newBuilder();
            builder.setChannel(channel);
            builder.setPushMeta(pushMeta);
            builder.setGroupId(AppConfig.getInstance().groupId);
            builder.setGroupFromId(AppConfig.getInstance().groupFromId);
            builder.setSourceType(26);
            ChannelData channelData = builder.build();

            // The ChannelData, with source type 26 and the push meta, rides under the
            // "channel_data" key.
            intent.putExtra("channel_data", channelData);
        }

        return intent;
    }

    /**
     * Packs id, name and push meta into one PushNewsListData extra with source type 11; unlike
     * createChannelIntent it neither checks the id prefix nor touches AppConfig.
     */
    public static Intent createPushNewsListIntent(Context context,
                                                  String channelId,
                                                  String channelName,
                                                  PushMeta pushMeta) {
        PushNewsListData pushNewsListData = new PushNewsListData(channelId, channelName, pushMeta);
        Intent intent = new Intent(context, PushNewsListPageActivity.class);
        intent.putExtra("push_news_list_data", pushNewsListData);
        intent.putExtra("source_type", 11);

        return intent;
    }
}
