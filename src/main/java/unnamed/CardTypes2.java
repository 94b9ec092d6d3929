/*
 * Static predicates that classify a Card by its concrete class, its ctype through cTypeIs or
 * cTypeIsNot, its numeric displayType, or a field of a subclass. isProfileLikeCard is the one
 * composite test: it ORs seven of the other predicates. The instanceof-only checks return false
 * for a null card. Predicates that call a method or read a field on the card itself throw
 * NullPointerException for null, and the compound instanceof checks cast only after the instanceof
 * succeeds.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;
import com.wellatro.news.ui.newslist.data.FullContentNaviCard;
import com.wellatro.news.ui.newslist.data.HomePageSettingCard;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.ui.newslist.data.PictureCard;
import com.wellatro.news.ui.newslist.data.QuickNewsDateCard;
import com.wellatro.news.ui.newslist.data.RecommendChannelListCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.data.olympic.OlympicTallyCard;
import com.wellatro.news.ui.newslist.data.olympic.OlympicTopicCard;

public final class CardTypes2 {
    public static boolean isOlympicTallyCard(Card card) {
        return card instanceof OlympicTallyCard;
    }

    public static boolean isOlympicTopicCard(Card card) {
        return card instanceof OlympicTopicCard;
    }

    public static boolean isFakeOnlyHeaderCard(Card card) {
        return card.cTypeIs("fake_only_header");
    }

    /** The title-only fake header (OnlyTitleHeaderCard, ctype "fake_only_title_header"). */
    public static boolean isFakeHeaderCard(Card card) {
        return card.cTypeIs("fake_only_title_header");
    }

    public static boolean isPictureCard(Card card) {
        return card instanceof PictureCard;
    }

    public static boolean isLiveVideoCard(Card card) {
        // A VideoLiveCard is not enough: its displayType must also be 28, so a VideoLiveCard with
        // any other displayType gives false.
        return (card instanceof VideoLiveCard) && card.displayType == 28;
    }

    public static boolean isProfileLikeCard(Card card) {
        // The checks short-circuit left to right. displayType 24 already matches the first helper,
        // and isDisplayType322Or325 matches it as well.
        return isWemediaProfileCard(card) || isProfileCommentCard(card) || isDisplayType220(card) || isDisplayType300To307(card) || isDisplayType310To313(card) || isDisplayType350Or357(card) || isDisplayType322Or325(card);
    }

    public static boolean isProfileCommentCard(Card card) {
        return card.cTypeIs("profile_comment");
    }

    public static boolean isDisplayType350Or357(Card card) {
        int i = card.displayType;
        return i == 350 || i == 357;
    }

    public static boolean isDisplayType220(Card card) {
        return card.displayType == 220;
    }

    public static boolean isDisplayType310To313(Card card) {
        int i = card.displayType;
        return i == 310 || i == 311 || i == 312 || i == 313;
    }

    public static boolean isDisplayType300To307(Card card) {
        int i = card.displayType;
        // Despite the name, 305 and 306 are not matched: only the six listed values pass.
        return i == 300 || i == 301 || i == 302 || i == 303 || i == 304 || i == 307;
    }

    public static boolean isWemediaProfileCard(Card card) {
        // displayType 24 qualifies on its own, whatever the ctype, and otherwise the four profile
        // ctype names are passed to cTypeIs.
        return card.displayType == 24 || card.cTypeIs("wemedia_profile_gallery", "wemedia_profile_pictures", "wemedia_profile_1info", "wemedia_profile_pinfo");
    }

    public static boolean isDisplayType322Or325(Card card) {
        int i = card.displayType;
        // Besides 322 and 325, this also accepts displayType 24.
        return i == 325 || i == 322 || i == 24;
    }

    public static boolean isQuickNewsDateCard(Card card) {
        return card instanceof QuickNewsDateCard;
    }

    public static boolean isHotlistCard(Card card) {
        return card.cTypeIs("hotlist");
    }

    public static boolean isFlatChannelList(Card card) {
        // The cast runs only after the instanceof succeeds, so other card types never reach the
        // isFlat field and simply give false.
        return (card instanceof RecommendChannelListCard) && ((RecommendChannelListCard) card).isFlat;
    }

    public static boolean isOlympicNavigationButton(Card card) {
        // All three conditions must hold. Calling equalsIgnoreCase on the literal means a null
        // mDisplayStyle gives false instead of throwing.
        return (card instanceof FullContentNaviCard) && "button".equalsIgnoreCase(((FullContentNaviCard) card).mDisplayStyle) && card.cTypeIs("olympic_navigation");
    }

    public static boolean isIconNavigation(Card card) {
        // This is the reverse of the button checks: any icon-style navigation card qualifies
        // except the movie_navigation ctype.
        return (card instanceof FullContentNaviCard) && "icon".equalsIgnoreCase(((FullContentNaviCard) card).mDisplayStyle) && card.cTypeIsNot("movie_navigation");
    }

    public static boolean isWemediaCard(Card card) {
        return card.cTypeIs("wemedia");
    }

    public static boolean isThemeAggregateCard(Card card) {
        return card.cTypeIs("theme_aggregate");
    }

    public static boolean isFakeThemeChannelHeader(Card card) {
        return card.cTypeIs("fake_theme_channel_header");
    }

    public static boolean isDiscoverTopTipsCard(Card card) {
        return card.cTypeIs("discover_top_tips_card");
    }

    public static boolean isFakeThemeListHeader(Card card) {
        return card.cTypeIs("fake_theme_list_header");
    }

    public static boolean isDiscoverListCard(Card card) {
        return card.cTypeIs("discover_list");
    }

    public static boolean isThemeSpecialTopicCard(Card card) {
        return card.cTypeIs("theme_special_topic");
    }

    public static boolean isFakeWemediaHeader(Card card) {
        return card.cTypeIs("fake_wemedia_header");
    }

    public static boolean isFakeAdThemeHeader(Card card) {
        return card.cTypeIs("fake_ad_theme_header");
    }

    public static boolean isWemediaNavigationCard(Card card) {
        return card.cTypeIs("wemedia_navigation");
    }

    public static boolean isFakeAttentionCard(Card card) {
        return card.cTypeIs("fake_attention_card");
    }

    public static boolean isRecommendWemediaChannelList(Card card) {
        return card.cTypeIs("recommend_wemediachannellist");
    }

    public static boolean isRelatedArticleListCard(Card card) {
        return card.cTypeIs("relatedArticleList");
    }

    public static boolean isFakeWideDivider(Card card) {
        return card.cTypeIs("fake_wide_divider");
    }

    public static boolean isFakeBoilPointEntranceCard(Card card) {
        return card.cTypeIs("fake_boil_point_entrance_card");
    }

    public static boolean isFakeXimaFmHeader(Card card) {
        return card.cTypeIs("fake_xima_fm_header");
    }

    public static boolean isFakeChooseInterestSticky(Card card) {
        return card.cTypeIs("fake_choose_interest_sticky");
    }

    public static boolean isAudioSearchCard(Card card) {
        return card.cTypeIs("audio_search");
    }

    public static boolean isFakeCommonFooter(Card card) {
        return card.cTypeIs("fake_common_footer");
    }

    public static boolean isRecentlyListenedCard(Card card) {
        return card.cTypeIs("recently_listened");
    }

    public static boolean isFakeCommonHeader(Card card) {
        return card.cTypeIs("fake_common_header");
    }

    public static boolean isDiscoveryLoadingCard(Card card) {
        // A single predicate covers the three loading-related ctypes: discovery loading, loading
        // gallery and the loading-finished marker.
        return card.cTypeIs("discover_loading", "loading_gallery", "discovery_loading_finish_card");
    }

    public static boolean isFakeEmptyFooter(Card card) {
        return card.cTypeIs("fake_empty_footer");
    }

    public static boolean isEstateSwitchCard(Card card) {
        return card.cTypeIs("estate_switch");
    }

    public static boolean isFakeFmCategoryCard(Card card) {
        return card.cTypeIs("fake_fm_category_card");
    }

    public static boolean isFmAudioCard(Card card) {
        // TextUtils.equals handles null, so an audio card with a null displayScope gives false.
        return card.cTypeIs("audio") && TextUtils.equals(card.displayScope, "fm");
    }

    public static boolean isFakeFmCard(Card card) {
        return card.cTypeIs("fake_fm_card");
    }

    public static boolean isHomePageSettingCard(Card card) {
        return card instanceof HomePageSettingCard;
    }

    public static boolean isHotChannelListCard(Card card) {
        return card.cTypeIs("hot_channel_list");
    }

    public static boolean isJikeCard(Card card) {
        return card instanceof JikeCard;
    }

    public static boolean isJokeCard(Card card) {
        return card instanceof JokeCard;
    }

    public static boolean isJokeNavigationCard(Card card) {
        return card.cTypeIs("joke_navigation");
    }

    public static boolean isRefreshPositionCard(Card card) {
        return card.cTypeIs("refresh_position");
    }

    public static boolean isFakeNarrowDivider(Card card) {
        return card.cTypeIs("fake_narrow_divider");
    }

    public static boolean isInterestNavigationButton(Card card) {
        // Built like isOlympicNavigationButton: it needs the button style, which is null-tolerant,
        // plus the interest_navigation ctype.
        return (card instanceof FullContentNaviCard) && "button".equalsIgnoreCase(((FullContentNaviCard) card).mDisplayStyle) && card.cTypeIs("interest_navigation");
    }

    public static boolean isNewsTalkCard(Card card) {
        return card.cTypeIs("news_talk");
    }

    public static boolean isHardStickyNews(Card card) {
        // Only News instances carry hardSticky. Every other card type gives false without a cast.
        return (card instanceof News) && ((News) card).hardSticky;
    }

    public static boolean isOlympicChannelNavigation(Card card) {
        // Unlike isOlympicNavigationButton, neither display style nor ctype is checked here: any
        // FullContentNaviCard whose channelFromId equals Group.FROMID_OLYMPIC qualifies, and
        // TextUtils.equals makes a null id give false.
        return (card instanceof FullContentNaviCard) && TextUtils.equals(card.channelFromId, Group.FROMID_OLYMPIC);
    }

    public static boolean isOlympicGoldCard(Card card) {
        return card.cTypeIs("olympic_gold");
    }

    public static boolean isFakeOlympicHeader(Card card) {
        return card.cTypeIs("fake_olympic_header");
    }
}
