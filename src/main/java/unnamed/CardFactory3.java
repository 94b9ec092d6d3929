/*
 * Maps a card type string to a pair of objects. createModel returns the ActionListener2 for that
 * type, and createCardModel returns the ActionEvent2 built from the card's JSON and, for some
 * types, the Card itself. Both methods test the same type strings in the same order, so a new type
 * needs a branch in each to keep handler and model paired. For any unmatched type, null included,
 * both fall back to the "doc" result, because equalsIgnoreCase and equals return false for a null
 * argument.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

public class CardFactory3 {
    /**
     * The types from "doc" through "app" match regardless of case, so "Video" and "VIDEO" both
     * select VideoNavigator.
     */
    public ActionListener2 createModel(String type) {
        if("doc".equalsIgnoreCase(type)) {
            return new NewsActionDispatcher();
        } else if("channel".equalsIgnoreCase(type)) {
            return new ActionPresenter();
        } else if("url".equalsIgnoreCase(type)) {
            return new WebViewLauncher();
        } else if("video".equalsIgnoreCase(type)) {
            return new VideoNavigator();
        } else if("gallery".equalsIgnoreCase(type)) {
            return new NewsNavigator();
        } else if("duanneirong".equalsIgnoreCase(type)) {
            return new WebViewLauncherNews();
        } else if("tv".equalsIgnoreCase(type)) {
            return new MiguTvCardLoader();
        } else if("tv_station".equalsIgnoreCase(type)) {
            return new VideoLiveRouter();
        } else if("tv_jump_channel".equalsIgnoreCase(type)) {
            return new TvJumpData();
        } else if("comic".equalsIgnoreCase(type)) {
            return new ComicAlbumClickAction();
        } else if("joke".equalsIgnoreCase(type)) {
            return new JokeCardPublisher();
        } else if("profile".equalsIgnoreCase(type)) {
            return new ProfileFeedLinkHandler();
        } else if("bottom_tab".equalsIgnoreCase(type)) {
            return new PageParamsHolder();
        } else if("audio".equalsIgnoreCase(type)) {
            return new AlbumModels();
        } else if("novel".equalsIgnoreCase(type)) {
            return new PlaceholderRefreshProcessor();
        } else if("download".equalsIgnoreCase(type)) {
            return new DownloadPresenter();
        } else if("topic".equalsIgnoreCase(type)) {
            return new CardActionHandler3();
        } else if("live_video".equalsIgnoreCase(type)) {
            return new ReportPresenter();
        } else if("rank_list".equalsIgnoreCase(type)) {
            return new ExternalRouteHandler();
        } else if("wemedia_center".equalsIgnoreCase(type)) {
            return new FollowEntryHandler();
        } else if("jifen_center".equalsIgnoreCase(type)) {
            return new WalletNaviHandler();
        } else if("task_center".equalsIgnoreCase(type)) {
            return new WebViewActionHandler();
        } else if("talk".equalsIgnoreCase(type)) {
            return new TalkLaunchAction();
        } else if("close".equalsIgnoreCase(type)) {
            return new EmptyRefreshCallback();
        } else if("upgrade".equalsIgnoreCase(type)) {
            return new AppUpdater();
        } else if("system".equalsIgnoreCase(type)) {
            return new SettingsActionHandler();
        } else if("app".equalsIgnoreCase(type)) {
            return new UrlActionHandler();
        } else if("image".equals(type)) {
            return new NewsSlideHandler();
        } else if("action_default".equals(type)) {
            return new HotRankingLauncher();
        } else if ("daily_theme".equals(type)){
            return new DailySubjectLauncher();
        }
        // Unknown types, null, and "push" (which only createCardModel lists) all end here with the
        // same handler as "doc".
        return new NewsActionDispatcher();
    }

    /**
     * Which constructors also receive the card is fixed per type by these branches. Callers must
     * handle a null result, because four types return null instead of a model.
     */
    public ActionEvent2 createCardModel(String type, Card card, JSONObject json) {
        if("doc".equalsIgnoreCase(type)) {
            return new DocDeepLinkModel(json, card);
        } else if("channel".equalsIgnoreCase(type)) {
            return new ChannelInfoJsonParser(json);
        } else if("url".equalsIgnoreCase(type)) {
            return new CardDetailProvider(json, card);
        } else if("video".equalsIgnoreCase(type)) {
            return new VideoDeepLinkModel(json);
        } else if("gallery".equalsIgnoreCase(type)) {
            return new GalleryItem(json, card);
        } else if("duanneirong".equalsIgnoreCase(type)) {
            return new DocLogParamsBuilder(json, card);
        } else if("tv".equalsIgnoreCase(type)) {
            return new WebViewParamsProvider(json);
        } else if("tv_station".equalsIgnoreCase(type)) {
            return new TvStationItem(json);
        } else if("tv_jump_channel".equalsIgnoreCase(type)) {
            return new TvJumpChannelItem(json);
        } else if("comic".equalsIgnoreCase(type)) {
            return new ComicItem(json, card);
        } else if("joke".equalsIgnoreCase(type)) {
            return new ReportParamsSupplier(json, card);
        } else if("profile".equalsIgnoreCase(type)) {
            return new ProfileProvider(json);
        } else if("bottom_tab".equalsIgnoreCase(type)) {
            return new TabParamsProvider(json);
        } else if("audio".equalsIgnoreCase(type)) {
            return new AlbumTrackConverter2(json);
        } else if("novel".equalsIgnoreCase(type)) {
            return new DocJsonBuilder(json);
        } else if("download".equalsIgnoreCase(type)) {
            return new InstallInfoParser(json);
        } else if("topic".equalsIgnoreCase(type)) {
            return new CardLogSupplier(json, card);
        } else if("live_video".equalsIgnoreCase(type)) {
            return new ReportParamsProvider(json, card);
        } else if("rank_list".equalsIgnoreCase(type)) {
            return new RankParamsSupplier(json);
        } else if("wemedia_center".equalsIgnoreCase(type)) {
            // "wemedia_center", "jifen_center", "close" and "push" return null here, although
            // createModel still returns a handler for the first three.
            return null;
        } else if("jifen_center".equalsIgnoreCase(type)) {
            return null;
        } else if("task_center".equalsIgnoreCase(type)) {
            return new CardLogConverter(json, card);
        } else if("talk".equalsIgnoreCase(type)) {
            return new TalkInfoParser(json);
        } else if("close".equalsIgnoreCase(type)) {
            return null;
        } else if("upgrade".equalsIgnoreCase(type)) {
            return new UpgradeItem(json);
        } else if("system".equalsIgnoreCase(type)) {
            return new SettingsLoader(json);
        } else if("app".equalsIgnoreCase(type)) {
            return new SchemeDataProvider(json);
        } else if("image".equals(type)) {
            return new ImageItem(json, card);
        } else if("action_default".equals(type)) {
            return new DocShareParamsProvider(json, card);
        } else if ("push".equals(type)) {
            return null;
        } else if ("daily_theme".equals(type)) {
            return new DailyThemeItem(json);
        }
        // Unmatched types, null included, get a DocDeepLinkModel, which pairs with the default
        // handler from createModel.
        return new DocDeepLinkModel(json, card);
    }
}
