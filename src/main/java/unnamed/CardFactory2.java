/*
 * Maps a card type string to an object for that type, either newly built or shared from a static
 * cache. createCard compares the string, ignoring case, against a fixed chain of literals and
 * builds the matching class, or returns null when nothing matches. getCard sits in front of it: it
 * looks the exact string up in the cache map first and stores whatever createCard builds, so later
 * requests with the same string get that same object. The cache map is the only state, it is
 * shared by every caller of getCard, and it is public, so code outside this class can read or
 * change its entries. Both methods return Object because the branches build many different
 * classes, so callers must cast to the type they expect for a given key.
 */
package unnamed;

import com.wellatro.news.data.card.News;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.data.comic.ComicOperationalCard;
import com.wellatro.news.ui.migu.MiguChannelCard;
import com.wellatro.news.ui.migu.MiguMovieCategoryCard;
import com.wellatro.news.ui.migu.MiguMovieListCard;
import com.wellatro.news.ui.migu.MiguPersonalCenterCard;
import com.wellatro.news.ui.migu.MiguProgramCard;
import com.wellatro.news.ui.migu.MiguProgramListCard;
import com.wellatro.news.ui.newslist.data.AmazingCommentCard;
import com.wellatro.news.ui.newslist.data.AppCardLikeNews;
import com.wellatro.news.ui.newslist.data.AppCardWithNews;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.news.ui.newslist.data.AudioListCard;
import com.wellatro.news.ui.newslist.data.BaikeCard;
import com.wellatro.news.ui.newslist.data.BaikeMYCard;
import com.wellatro.news.ui.newslist.data.BestArticleRecCard;
import com.wellatro.news.ui.newslist.data.BroadcastingStationTitleCard;
import com.wellatro.news.ui.newslist.data.CarBrandPriceCard;
import com.wellatro.news.ui.newslist.data.CarQuotedPriceCard;
import com.wellatro.news.ui.newslist.data.CardSearchChannelList;
import com.wellatro.news.ui.newslist.data.ChannelListCard;
import com.wellatro.news.ui.newslist.data.ChannelRecommendCard;
import com.wellatro.news.ui.newslist.data.ChannelSubscribeCard;
import com.wellatro.news.ui.newslist.data.CityActivityCard;
import com.wellatro.news.ui.newslist.data.ColumnCard;
import com.wellatro.news.ui.newslist.data.DaZongCard;
import com.wellatro.news.ui.newslist.data.DiscoveryCard;
import com.wellatro.news.ui.newslist.data.DiscoveryGalleryPicCard;
import com.wellatro.news.ui.newslist.data.GalleryCard;
import com.wellatro.news.ui.newslist.data.MajorHotSpotCard;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.news.ui.newslist.data.EditorHotTopicCard;
import com.wellatro.news.ui.newslist.data.EpidemicCard;
import com.wellatro.news.ui.newslist.data.EstateSwitchCard;
import com.wellatro.news.ui.newslist.data.FMPayAudioCard;
import com.wellatro.news.ui.newslist.data.FMStationCard;
import com.wellatro.news.ui.newslist.data.FendaCard;
import com.wellatro.news.ui.newslist.data.ForumItem;
import com.wellatro.news.ui.newslist.data.FullContentNaviCard;
import com.wellatro.news.ui.newslist.data.HotBookListCard;
import com.wellatro.news.ui.newslist.data.HotNewReBangCard;
import com.wellatro.news.ui.newslist.data.HotRefreshSignpostCard;
import com.wellatro.news.ui.newslist.data.HotSearchListCard;
import com.wellatro.news.ui.newslist.data.ImageTextLiveCard;
import com.wellatro.news.ui.newslist.data.InputStockCard;
import com.wellatro.news.ui.newslist.data.InterestGraphCard;
import com.wellatro.news.ui.newslist.data.InterestSelectCard;
import com.wellatro.news.ui.newslist.data.ItineraryCard;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.ui.newslist.data.JokeTitleCard;
import com.wellatro.news.ui.newslist.data.KnowledgeCard;
import com.wellatro.news.ui.newslist.data.LastRefreshPosCard;
import com.wellatro.news.ui.newslist.data.LiveSportsCard;
import com.wellatro.news.ui.newslist.data.LiveSportsTwoCard;
import com.wellatro.news.ui.newslist.data.Local58Card;
import com.wellatro.news.ui.newslist.data.LongVideoCard;
import com.wellatro.news.ui.newslist.data.MainPageItineraryCard;
import com.wellatro.news.ui.newslist.data.MaoyanBuyTicketCard;
import com.wellatro.news.ui.newslist.data.MaoyanMovieCard;
import com.wellatro.news.ui.newslist.data.MovieDescriptionCard;
import com.wellatro.news.ui.newslist.data.MovieGallaryCard;
import com.wellatro.news.ui.newslist.data.MovieMetaCard;
import com.wellatro.news.ui.newslist.data.MoviePreviewCard;
import com.wellatro.news.ui.newslist.data.MovieReviewCard;
import com.wellatro.news.ui.newslist.data.MusicCard;
import com.wellatro.news.ui.newslist.data.NewsForPushList;
import com.wellatro.news.ui.newslist.data.NewsListCard;
import com.wellatro.news.ui.newslist.data.NewsLiveCard;
import com.wellatro.news.ui.newslist.data.NewsTalkCard;
import com.wellatro.news.ui.newslist.data.NovelCard;
import com.wellatro.news.ui.newslist.data.NovelPromotionCard;
import com.wellatro.news.ui.newslist.data.OneWordInfoCard;
import com.wellatro.news.ui.newslist.data.OptionalStockCard;
import com.wellatro.news.ui.newslist.data.PKCard;
import com.wellatro.news.ui.newslist.data.PhoneOfferCard;
import com.wellatro.news.ui.newslist.data.PictureCard;
import com.wellatro.news.ui.newslist.data.PolicyInfoCard;
import com.wellatro.news.ui.newslist.data.QACardItem;
import com.wellatro.news.ui.newslist.data.QAListCard;
import com.wellatro.news.ui.newslist.data.QiHuSearchCard;
import com.wellatro.news.ui.newslist.data.QuickNewsCard;
import com.wellatro.news.ui.newslist.data.RadioStationBannerListCard;
import com.wellatro.news.ui.newslist.data.RadioStationCard;
import com.wellatro.news.ui.newslist.data.ReBangCard;
import com.wellatro.news.ui.newslist.data.RecommendChannelListCard;
import com.wellatro.news.ui.newslist.data.RecommendedAppsInHorizontalCard;
import com.wellatro.news.ui.newslist.data.RelatedChannelCard;
import com.wellatro.news.ui.newslist.data.ReminderCard;
import com.wellatro.news.ui.newslist.data.SearchResultKuaishouCard;
import com.wellatro.news.ui.newslist.data.SearchResultWeMediaCard;
import com.wellatro.news.ui.newslist.data.SearchWeMediaFollowCard;
import com.wellatro.news.ui.newslist.data.SearchWeMediaFollowListCard;
import com.wellatro.news.ui.newslist.data.SmallWeatherCard;
import com.wellatro.news.ui.newslist.data.StaticExtendCard;
import com.wellatro.news.ui.newslist.data.StockIdxsCard;
import com.wellatro.news.ui.newslist.data.StockMarketCard;
import com.wellatro.news.ui.newslist.data.SubscribedWemediaCard;
import com.wellatro.news.ui.newslist.data.SuicideHelpCard;
import com.wellatro.news.ui.newslist.data.TestingCard;
import com.wellatro.news.ui.newslist.data.ThemeCard;
import com.wellatro.news.ui.newslist.data.ThemeCenterListCard;
import com.wellatro.news.ui.newslist.data.ThemeChannelBannerCard;
import com.wellatro.news.ui.newslist.data.ThemeChannelListCard;
import com.wellatro.news.ui.newslist.data.ThemeItemListCard;
import com.wellatro.news.ui.newslist.data.ThemeRecommendSingleImageCard;
import com.wellatro.news.ui.newslist.data.ThemeSpecialTopicCard;
import com.wellatro.news.ui.newslist.data.TomorrowWeatherCard;
import com.wellatro.news.ui.newslist.data.VideoCard;
import com.wellatro.news.ui.newslist.data.WeMediaCard;
import com.wellatro.news.ui.newslist.data.WeMediaNavigationCard;
import com.wellatro.news.ui.newslist.data.WeatherCard;
import com.wellatro.news.ui.newslist.data.WeiboCard;
import com.wellatro.news.ui.newslist.data.WeiboCelebrityCard;
import com.wellatro.news.ui.newslist.data.WemediaProfileGalleryCard;
import com.wellatro.news.ui.newslist.data.WemediaTopChannelCard;
import com.wellatro.news.ui.newslist.data.WendaCard;
import com.wellatro.news.ui.newslist.data.WorldCupMatchLivesCard;
import com.wellatro.news.ui.newslist.data.WorldcupLiveCard;
import com.wellatro.news.ui.newslist.data.XiMaFMAlbumCard;
import com.wellatro.news.ui.newslist.data.XiMaFMCard;
import com.wellatro.news.ui.newslist.data.XiMaFMHotBoutiqueAudiosCard;
import com.wellatro.news.ui.newslist.data.XiMaFMRecentlyListenCard;
import com.wellatro.news.ui.newslist.data.XiMaFMSearchCard;
import com.wellatro.news.ui.newslist.data.WellaTroHaoPromotionCard;
import com.wellatro.news.ui.newslist.data.daily.DailyPaperCard;
import com.wellatro.news.ui.newslist.data.daily.DailySubscribeCard;
import com.wellatro.news.ui.newslist.data.daily.DailyTipCard;
import com.wellatro.news.ui.newslist.data.olympic.OlympicGoldCard;
import com.wellatro.news.ui.newslist.data.olympic.OlympicTallyCard;
import com.wellatro.news.ui.newslist.data.olympic.OlympicTopicCard;
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaBannerCard;
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaFollowCard;
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaRecommendCard;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static members and is used through the class name; final stops it from being
 * subclassed.
 */
public final class CardFactory2 {
    // One shared instance per card type, created on first request.
    public static final Map<String, Object> cache = new HashMap<>();

    /**
     * Builds a new object on every call, so two calls with the same string return distinct
     * instances; only getCard adds sharing. The else-if chain is walked from the top and stops at
     * the first literal equal to str, ignoring case. A key near the end, such as
     * "operational_regular", is therefore found only after a comparison with every earlier
     * literal, and an unknown key is compared with all of them before null comes back. Each test
     * is whole-string equality, so no literal can shadow another whatever the order.
     */
    public static Object createCard(String str) {
        // The literal is the receiver, so a null str makes every equalsIgnoreCase call return
        // false instead of throwing, and the method falls through to return null. Case is ignored:
        // "MIGU_TIMELINE_LIST" and "migu_timeline_list" both reach this branch.
        if ("migu_timeline_list".equalsIgnoreCase(str)) {
            return new MiguProgramListCard();
        } else if ("tv_personal_center".equalsIgnoreCase(str)) {
            return new MiguPersonalCenterCard();
        } else if ("video_category".equalsIgnoreCase(str)) {
            return new MiguMovieCategoryCard();
        } else if ("video_album_list".equalsIgnoreCase(str)) {
            return new MiguMovieListCard();
        } else if ("tv_live".equalsIgnoreCase(str)) {
            return new MiguProgramCard();
        } else if ("migu_category".equalsIgnoreCase(str)) {
            return new MiguChannelCard();
        } else if ("wemedia_follow".equalsIgnoreCase(str)) {
            return new WeMediaFollowCard();
        } else if ("recommend_wemediachannellist".equalsIgnoreCase(str)) {
            return new WeMediaRecommendCard();
        } else if ("wemedia_banner".equalsIgnoreCase(str)) {
            return new WeMediaBannerCard();
        } else if ("profile_comment".equalsIgnoreCase(str)) {
            return new ProfileCommentCardFactory();
        } else if ("album".equalsIgnoreCase(str)) {
            return new XiMaFMAlbumCard();
        } else if ("theme_channel_banner".equalsIgnoreCase(str)) {
            return new ThemeChannelBannerCard();
        } else if ("relatedArticleList".equalsIgnoreCase(str)) {
            return new BestArticleRecCard();
        } else if ("yidianhao_promotion".equalsIgnoreCase(str)) {
            return new WellaTroHaoPromotionCard();
        } else if ("small_weather".equalsIgnoreCase(str)) {
            return new SmallWeatherCard();
        } else if ("hot_boutique_audios".equalsIgnoreCase(str)) {
            return new XiMaFMHotBoutiqueAudiosCard();
        } else if ("tomorrow_weather".equalsIgnoreCase(str)) {
            return new TomorrowWeatherCard();
        } else if ("knowledge".equalsIgnoreCase(str)) {
            return new KnowledgeCard();
        } else if ("video_album".equalsIgnoreCase(str)) {
            return new LongVideoCard();
        } else if ("god_comment".equalsIgnoreCase(str)) {
            return new AmazingCommentCard();
        } else if ("sports_matchlives".equalsIgnoreCase(str)) {
            return new LiveSportsTwoCard();
        } else if ("joke".equalsIgnoreCase(str)) {
            return new JokeCard();
        } else if ("audio".equalsIgnoreCase(str)) {
            return new AudioCard();
        } else if ("hotevent".equalsIgnoreCase(str)) {
            return new CardFactory4();
        } else if ("hotlist".equalsIgnoreCase(str)) {
            return new ReBangCard();
        } else if ("city_activity".equalsIgnoreCase(str)) {
            return new CityActivityCard();
        } else if ("interest_select".equalsIgnoreCase(str)) {
            return new InterestSelectCard();
        } else if ("sports_matchlist".equalsIgnoreCase(str)) {
            return new LiveSportsCard();
        } else if ("wemedia_profile_pinfo".equalsIgnoreCase(str)) {
            return new PolicyInfoCard();
        } else if ("zhibo_video".equalsIgnoreCase(str)) {
            return new NewsLiveCard();
        } else if ("phone_offer".equalsIgnoreCase(str)) {
            return new PhoneOfferCard();
        } else if ("my_stock".equalsIgnoreCase(str)) {
            return new OptionalStockCard();
        } else if ("theme_item_list".equalsIgnoreCase(str)) {
            return new ThemeItemListCard();
        } else if ("loading_gallery".equalsIgnoreCase(str)) {
            return new DiscoveryGalleryPicCard();
        } else if ("applist".equalsIgnoreCase(str)) {
            return new RecommendedAppsInHorizontalCard();
        } else if ("newslist".equalsIgnoreCase(str)) {
            return new NewsListCard();
        } else if ("governAffair_newslist".equalsIgnoreCase(str)) {
            return new NewsListCard();
        } else if ("specialTopic_newslist".equalsIgnoreCase(str)) {
            return new NewsListCard();
        } else if ("guessmore_newslist".equalsIgnoreCase(str)) {
            return new NewsListCard();
        } else if ("ad_special_topic".equalsIgnoreCase(str)) {
            return new NewsListCard();
        } else if ("adChannel_newslist".equalsIgnoreCase(str)) {
            return new NewsListCard();
        } else if ("olympic_newslist".equalsIgnoreCase(str)) {
            return new NewsListCard();
        } else if ("internetFlash_newslist".equalsIgnoreCase(str)) {
            return new NewsListCard();
        } else if ("maoyan_movie".equalsIgnoreCase(str)) {
            return new MaoyanMovieCard();
        } else if ("feature".equalsIgnoreCase(str)) {
            return new JsonCardFactory();
        } else if ("fm_navigation".equalsIgnoreCase(str)) {
            return new BroadcastingStationTitleCard();
        } else if ("recommend_channellist".equalsIgnoreCase(str)) {
            return new RecommendChannelListCard();
        } else if ("ec_audio".equalsIgnoreCase(str)) {
            return new FMPayAudioCard();
        } else if ("radio_station_item".equalsIgnoreCase(str)) {
            return new RadioStationCard();
        } else if ("gallery".equalsIgnoreCase(str)) {
            return new GalleryCard();
        } else if ("weather".equalsIgnoreCase(str)) {
            return new WeatherCard();
        } else if ("weather_push".equalsIgnoreCase(str)) {
            return new WeatherCard();
        } else if ("gallerylist".equalsIgnoreCase(str)) {
            return new MovieGallaryCard();
        } else if ("channellist".equalsIgnoreCase(str)) {
            return new ChannelListCard();
        } else if ("static_extend".equalsIgnoreCase(str)) {
            return new StaticExtendCard();
        } else if ("app_promotion".equalsIgnoreCase(str)) {
            return new NovelPromotionCard();
        } else if ("picture_gallery".equalsIgnoreCase(str)) {
            return new PictureGalleryCard();
        } else if ("maoyan_booking".equalsIgnoreCase(str)) {
            return new MaoyanBuyTicketCard();
        } else if ("wemedia_simple_info".equalsIgnoreCase(str)) {
            return new SearchWeMediaFollowCard();
        } else if ("discover_list".equalsIgnoreCase(str)) {
            return new ThemeRecommendSingleImageCard();
        } else if ("theme_special_topic".equalsIgnoreCase(str)) {
            return new ThemeSpecialTopicCard();
        } else if ("channel".equalsIgnoreCase(str)) {
            return new WeMediaCard();
        } else if ("wenda".equalsIgnoreCase(str)) {
            return new WendaCard();
        } else if ("theme_channel_list".equalsIgnoreCase(str)) {
            return new ThemeChannelListCard();
        } else if ("zhibo_sports".equalsIgnoreCase(str)) {
            return new WorldcupLiveCard();
        } else if ("channel_promotion".equalsIgnoreCase(str)) {
            return new ChannelRecommendCard();
        } else if ("audio_search".equalsIgnoreCase(str)) {
            return new XiMaFMSearchCard();
        } else if ("estate_switch".equalsIgnoreCase(str)) {
            return new EstateSwitchCard();
        } else if ("searchchannellist".equalsIgnoreCase(str)) {
            return new CardSearchChannelList();
        } else if ("anti_ambiguity".equalsIgnoreCase(str)) {
            return new CardSearchChannelList();
        } else if ("wemedia_profile_gallery".equalsIgnoreCase(str)) {
            return new WemediaProfileGalleryCard();
        } else if ("wemedia_profile_pictures".equalsIgnoreCase(str)) {
            return new WemediaProfileGalleryCard();
        } else if ("refresh_position".equalsIgnoreCase(str)) {
            return new LastRefreshPosCard();
        } else if ("refresh_signpost".equalsIgnoreCase(str)) {
            return new HotRefreshSignpostCard();
        } else if ("tweet".equalsIgnoreCase(str)) {
            return new WeiboCelebrityCard();
        } else if ("news".equalsIgnoreCase(str)) {
            return new News();
        } else if ("recently_listened".equalsIgnoreCase(str)) {
            return new XiMaFMRecentlyListenCard();
        } else if ("input_stock".equalsIgnoreCase(str)) {
            return new InputStockCard();
        } else if ("appcard_with_news".equalsIgnoreCase(str)) {
            return new AppCardWithNews();
        } else if ("movie_description".equalsIgnoreCase(str)) {
            return new MovieDescriptionCard();
        } else if ("wemedia".equalsIgnoreCase(str)) {
            return new SearchResultWeMediaCard();
        } else if ("clickRelatedChannel".equalsIgnoreCase(str)) {
            return new RelatedChannelCard();
        } else if ("welfare_suicide".equalsIgnoreCase(str)) {
            return new SuicideHelpCard();
        } else if ("daily_subscribed_card".equalsIgnoreCase(str)) {
            return new DailySubscribeCard();
        } else if ("daily_push".equalsIgnoreCase(str)) {
            return new DailyPaperCard();
        } else if ("daily_tip_card".equalsIgnoreCase(str)) {
            return new DailyTipCard();
        } else if ("reminder".equalsIgnoreCase(str)) {
            return new ReminderCard();
        } else if ("video_live".equalsIgnoreCase(str)) {
            return new VideoCardFactory();
        } else if ("hot_channel_list".equalsIgnoreCase(str)) {
            return new HotNewReBangCard();
        } else if ("wemedia_navigation".equalsIgnoreCase(str)) {
            return new WeMediaNavigationCard();
        } else if ("baike".equalsIgnoreCase(str)) {
            return new BaikeCard();
        } else if ("externalsearch".equalsIgnoreCase(str)) {
            return new QiHuSearchCard();
        } else if ("movie_meta".equalsIgnoreCase(str)) {
            return new MovieMetaCard();
        } else if ("audiolist".equalsIgnoreCase(str)) {
            return new AudioListCard();
        } else if ("editor_hotnews".equalsIgnoreCase(str)) {
            return new EditorHotTopicCard();
        } else if ("wemedia_profile_1info".equalsIgnoreCase(str)) {
            return new OneWordInfoCard();
        } else if ("interest_navigation".equalsIgnoreCase(str)) {
            return new FullContentNaviCard();
        } else if ("olympic_navigation".equalsIgnoreCase(str)) {
            return new FullContentNaviCard();
        } else if ("movie_navigation".equalsIgnoreCase(str)) {
            return new FullContentNaviCard();
        } else if ("forum".equalsIgnoreCase(str)) {
            return new ForumItem();
        } else if ("template_card".equalsIgnoreCase(str)) {
            return new HotpointCardParser();
        } else if ("wemedia_simple_info_list".equalsIgnoreCase(str)) {
            return new SearchWeMediaFollowListCard();
        } else if ("news_talk".equalsIgnoreCase(str)) {
            return new NewsTalkCard();
        } else if ("column".equalsIgnoreCase(str)) {
            return new ColumnCard();
        } else if ("chargeable_audiolist".equalsIgnoreCase(str)) {
            return new ColumnCard();
        } else if ("itinerary".equalsIgnoreCase(str)) {
            return new ItineraryCard();
        } else if ("fake_fm_card".equalsIgnoreCase(str)) {
            return new FMStationCard();
        } else if ("individualstock".equalsIgnoreCase(str)) {
            return new StockMarketCard();
        } else if ("individualstock2".equalsIgnoreCase(str)) {
            return new StockMarketCard();
        } else if ("wholenet_navigation".equalsIgnoreCase(str)) {
            return new InterestGraphCard();
        } else if ("qalist".equalsIgnoreCase(str)) {
            return new QAListCard();
        } else if ("yesnoquestion".equalsIgnoreCase(str)) {
            return new PKCard();
        } else if ("car_brand_price".equalsIgnoreCase(str)) {
            return new CarBrandPriceCard();
        } else if ("major_hot_spot".equalsIgnoreCase(str)) {
            return new MajorHotSpotCard();
        } else if ("card58".equalsIgnoreCase(str)) {
            return new Local58Card();
        } else if ("theme".equalsIgnoreCase(str)) {
            return new ThemeCard();
        } else if ("music_card".equalsIgnoreCase(str)) {
            return new MusicCard();
        } else if ("boiling_card".equalsIgnoreCase(str)) {
            return new RadioStationBannerListCard();
        } else if ("fm_card".equalsIgnoreCase(str)) {
            return new XiMaFMCard();
        } else if ("video".equalsIgnoreCase(str)) {
            return new VideoCard();
        } else if ("joke_navigation".equalsIgnoreCase(str)) {
            return new JokeTitleCard();
        } else if ("duanneirong".equalsIgnoreCase(str)) {
            return new CardFactory5();
        } else if ("movie_review".equalsIgnoreCase(str)) {
            return new MovieReviewCard();
        } else if ("weibo".equalsIgnoreCase(str)) {
            return new WeiboCard();
        } else if ("bulk_commodity_trade_info".equalsIgnoreCase(str)) {
            return new DaZongCard();
        } else if ("zhibo_imagetext".equalsIgnoreCase(str)) {
            return new ImageTextLiveCard();
        } else if ("stockindex".equalsIgnoreCase(str)) {
            return new StockIdxsCard();
        } else if ("hot_tracking".equalsIgnoreCase(str)) {
            return new HotTrackingCardFactory();
        } else if ("subscribed_wemedia".equalsIgnoreCase(str)) {
            return new SubscribedWemediaCard();
        } else if ("discover_loading".equalsIgnoreCase(str)) {
            return new DiscoveryCard();
        } else if ("theme_aggregate".equalsIgnoreCase(str)) {
            return new ThemeCenterListCard();
        } else if ("listquestion".equalsIgnoreCase(str)) {
            return new TestingCard();
        } else if ("searchlist".equalsIgnoreCase(str)) {
            return new HotSearchListCard();
        } else if ("olympic_header_contents".equalsIgnoreCase(str)) {
            return new OlympicTopicCard();
        } else if ("olympic_medal".equalsIgnoreCase(str)) {
            return new OlympicTallyCard();
        } else if ("olympic_gold".equalsIgnoreCase(str)) {
            return new OlympicGoldCard();
        } else if ("quick_news".equalsIgnoreCase(str)) {
            return new QuickNewsCard();
        } else if ("videolist".equalsIgnoreCase(str)) {
            return new MoviePreviewCard();
        } else if ("hot_book_list".equalsIgnoreCase(str)) {
            return new HotBookListCard();
        } else if ("search_navigation".equalsIgnoreCase(str)) {
            return new ChannelSubscribeCard();
        } else if ("baikemy".equalsIgnoreCase(str)) {
            return new BaikeMYCard();
        } else if ("picture".equalsIgnoreCase(str)) {
            return new PictureCard();
        } else if ("searchmicrolist".equalsIgnoreCase(str)) {
            return new SearchResultKuaishouCard();
        } else if ("novel".equalsIgnoreCase(str)) {
            return new NovelCard();
        } else if ("list".equalsIgnoreCase(str)) {
            return new NewsForPushList();
        } else if ("wemedia_top_channel".equalsIgnoreCase(str)) {
            return new WemediaTopChannelCard();
        } else if ("fenda".equalsIgnoreCase(str)) {
            return new FendaCard();
        } else if ("recommend_appcard_add_newslike".equalsIgnoreCase(str)) {
            return new AppCardLikeNews();
        } else if ("recommend_appcard_view_newslike".equalsIgnoreCase(str)) {
            return new AppCardLikeNews();
        } else if ("qa".equalsIgnoreCase(str)) {
            return new QACardItem();
        } else if ("appcard".equalsIgnoreCase(str)) {
            return new AppRecommendCardFactory();
        } else if ("car_quoted_price".equalsIgnoreCase(str)) {
            return new CarQuotedPriceCard();
        } else if ("remind_itinerary".equalsIgnoreCase(str)) {
            return new MainPageItineraryCard();
        } else if ("manual_special_topic".equalsIgnoreCase(str)) {
            return new EpidemicCard();
        } else if ("world_cup_match_lives".equalsIgnoreCase(str)) {
            return new WorldCupMatchLivesCard();
        } else if ("comic".equalsIgnoreCase(str)) {
            return new ComicAlbum();
        } else if ("operational_regular".equalsIgnoreCase(str)) {
            return new ComicOperationalCard();
        }
        // Reached for a null str or any string that matches no literal. getCard depends on this
        // null to skip caching.
        return null;
    }

    /**
     * Returns the shared object for str, building it with createCard on the first request. The map
     * lookup is exact and case-sensitive while createCard ignores case, so getCard("Weather") and
     * getCard("weather") store and return two separate WeatherCard instances under two keys. One
     * object goes to every caller that uses the same string, so state one caller sets on it is
     * seen by the next.
     */
    public static Object getCard(String str) {
        // HashMap accepts a null key, so a null str does not throw here. get returns null unless
        // something was stored under null, and createCard(null) then returns null as well.
        Object card = cache.get(str);
        // A null from the map means the string was never requested, is unknown, or was stored with
        // a null value by outside code; these cases can't be told apart. Unknown strings therefore
        // reach createCard again on every call and pay for the whole comparison chain each time.
        if (card == null) {
            card = createCard(str);
            // Only real objects are stored. Skipping null keeps unknown strings out of the map, so
            // it grows by one entry per distinct accepted spelling, never per miss.
            if (card != null) {
                // The entry is stored under str exactly as passed, case included, so later lookups
                // hit only with the same spelling. Nothing here removes entries. An object that
                // other code puts into the public map under a key is returned as is, and
                // createCard is never consulted for that key.
                cache.put(str, card);
            }
        }
        // The result is the cached object, the object just built and stored, or null when str
        // matches no branch.
        return card;
    }
}
