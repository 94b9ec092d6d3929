/*
 * Classifies feed cards by class, cType and displayType to decide whether a separator is drawn
 * between two adjacent cards. needsSeparator runs its tests in a fixed order: a fake empty footer
 * after the first card forces a separator, then a hidden pair suppresses it, then a break point or
 * an unsupported card on either side forces it, and otherwise there is none. The unsupported test
 * works through a chain of exemptions before it consults the static cardTypeFlags table, which a
 * static initializer fills once. Every method is static and reads no state beyond that table.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.WeMediaHeaderCard;
import com.wellatro.news.data.comic.ComicOperationalCard;
import com.wellatro.news.ui.newslist.data.BaikeMYCard;
import com.wellatro.news.ui.newslist.data.MajorHotSpotCard;
import com.wellatro.news.ui.newslist.data.MoviePreviewCard;
import com.wellatro.news.ui.newslist.data.RadioStationBannerListCard;
import com.wellatro.news.ui.newslist.data.SearchWeMediaFollowListCard;
import com.wellatro.news.ui.newslist.data.template.BaseTemplate;

import java.util.HashMap;
import java.util.Map;

public final class CardTypeUtils {
    public static boolean hasValidWeMediaChannel(BookButtonDisplay display) {
        Channel channel = display.getWeMediaChannel();
        // TextUtils.isEmpty treats null as empty, so the channel counts as valid only when both
        // name and image hold text.
        return channel != null && !TextUtils.isEmpty(channel.name) && !TextUtils.isEmpty(channel.image);
    }
    public static boolean isBaikeCard(Card pre) {
        return pre instanceof BaikeMYCard;
    }
    /**
     * Decides whether a separator goes between the two adjacent cards.
     */
    public static boolean needsSeparator(Card pre, Card next) {
        // The footer test comes first, so a fake empty footer after a fake wide divider still gets
        // a separator even though isHiddenCardPair would return true for that pair.
        if (CardTypes2.isFakeEmptyFooter(next)) {
            return true;
        }
        // The hidden test precedes the break-point test: with a picture card followed by a fake
        // narrow divider, isBreakPoint would be true, but this branch returns false first.
        if (isHiddenCardPair(pre, next)) {
            return false;
        }
        if (isBreakPoint(pre, next)) {
            return true;
        }
        if (isUnsupportedCard(pre) || isUnsupportedCard(next)) {
            return true;
        }

        return false;
    }

    /**
     * The checks are asymmetric, so argument order matters: wemedia navigation, joke navigation
     * and search follow-list cards count only as next, and the fake theme list header counts only
     * as pre.
     */
    public static boolean isBreakPoint(Card pre, Card next) {
        return CardTypes2.isJokeCard(next) || CardTypes2.isJikeCard(next)
                || CardTypes2.isJokeCard(pre) || CardTypes2.isJikeCard(pre)
                || CardTypes2.isPictureCard(next) || CardTypes2.isPictureCard(pre)
                || CardTypes2.isLiveVideoCard(next) || CardTypes2.isLiveVideoCard(pre)
                || CardTypes2.isWemediaNavigationCard(next)
                || CardTypes2.isRecommendWemediaChannelList(next) || CardTypes2.isRecommendWemediaChannelList(pre)
                || CardTypes2.isJokeNavigationCard(next)
                || CardTypes2.isFakeThemeListHeader(pre)
                || CardTypes2.isThemeSpecialTopicCard(next) || CardTypes2.isThemeSpecialTopicCard(pre)
                || CardTypes2.isThemeAggregateCard(next) || CardTypes2.isThemeAggregateCard(pre)
                || CardTypes2.isProfileLikeCard(next) || CardTypes2.isProfileLikeCard(pre)
                || isNewsType62(next) || isNewsType62(pre)
                || isComicOperationalCard(pre) || isComicOperationalCard(next)
                || hasWideDivider(pre) || hasWideDivider(next)
                || isMoviePreviewCard(pre) || isMoviePreviewCard(next)
                || isBaikeCard(pre) || isBaikeCard(next)
                || isSearchWeMediaFollowList(next)
                || isRadioBannerTransition(pre, next)
                || isMajorHotSpotPair(pre, next);
    }

    /**
     * Mostly inspects next; a fake only-header card as next hides the separator unless pre is a
     * picture or comic operational card, in which case this returns false for that term.
     */
    public static boolean isHiddenCardPair(Card pre, Card next) {
        return CardTypes2.isFakeWideDivider(next) || CardTypes2.isFakeNarrowDivider(next)
                || CardTypes2.isRefreshPositionCard(next)
                || CardTypes2.isFlatChannelList(next)
                || CardTypes2.isOlympicNavigationButton(next)
                || (CardTypes2.isFakeOnlyHeaderCard(next) && !CardTypes2.isPictureCard(pre) && !isComicOperationalCard(pre))
                || CardTypes2.isFakeWemediaHeader(next)
                || CardTypes2.isDiscoverTopTipsCard(next)
                || CardTypes2.isFakeCommonHeader(next)
                || CardTypes2.isFakeHeaderCard(next) || CardTypes2.isFakeAdThemeHeader(next)
                || CardTypes2.isFakeThemeChannelHeader(next)
                || CardTypes2.isFakeThemeListHeader(next)
                || CardTypes2.isFakeOlympicHeader(next) || CardTypes2.isFakeChooseInterestSticky(next)
                || CardTypes2.isEstateSwitchCard(next)
                || CardTypes2.isFakeWideDivider(pre) || CardTypes2.isFakeNarrowDivider(pre)
                || CardTypes2.isFakeCommonFooter(pre)
                || CardTypes2.isRefreshPositionCard(pre) || CardTypes2.isEstateSwitchCard(pre);
    }
    /**
     * 直播视频
     */
    public static boolean isZhiboVideo(Card c) {
        // Only the zhibo_video cType with displayType 100 matches; other display types of the same
        // cType fall through to the later checks in isUnsupportedCard.
        return c.cTypeIs("zhibo_video") && c.displayType == 100;
    }
    /**
     * News card with display type 62.
     */
    public static boolean isNewsType62(Card c) {
        int displayType = c.displayType;
        return c.cTypeIs("news") && displayType == 62;
    }

    public static boolean isSearchWeMediaFollowList(Card c) {
        return c instanceof SearchWeMediaFollowListCard;
    }

    public static boolean hasWideDivider(Card card) {
        // The instanceof test guards the cast; cards that are not BaseTemplate never report a wide
        // divider.
        return card instanceof BaseTemplate && ((BaseTemplate) card).needWideDivider();
    }
    public static boolean isVideoLive(Card c) {
        int displayType = c.displayType;
        return c.cTypeIs("video_live") && displayType == 21;
    }
    public static boolean isWeMediaCardHidden(Card c) {
        // The scope comparison ignores case. Example: a "WeMedia" news card implementing
        // BookButtonDisplay whose channel has no image is hidden; with a valid channel it is
        // hidden only when its book button is not shown.
        if ("wemedia".equalsIgnoreCase(c.displayScope)) {
            if (c instanceof BookButtonDisplay) {
                if (c.cTypeIs("news", "video_live", "picture_gallery", "joke")) {
                    BookButtonDisplay bdc = (BookButtonDisplay) c;
                    return hasValidWeMediaChannel(bdc) ? !bdc.showBookButtuon() : true;
                }
            }
        }
        // Cards outside that branch, including wemedia-scoped cards of other classes or cTypes,
        // count as hidden only when their cType is refresh_position.
        return c.cTypeIs("refresh_position");
    }

    public static boolean hasUnrelatedWeMediaHeader(Card c) {
        if (c instanceof WeMediaHeaderCard) {
            WeMediaHeaderCard hc = (WeMediaHeaderCard) c;
            // The header counts as unrelated when the card it is linked to cannot show a book
            // button.
            return !WeMediaCardUtils.canShowBookButton(hc.relatedCard);
        }

        return false;
    }
    public static boolean isWenda(Card c) {
        int displayType = c.displayType;
        // Only display types 74, 75 and 76 of the wenda cType match.
        return c.cTypeIs("wenda") && (displayType == 74 || displayType == 75 || displayType == 76);
    }

    public static boolean isUnsupportedCard(Card pre) {
        // The exemptions run before the forcing checks, so a wemedia-hidden video_live card with
        // displayType 21 returns false here although isVideoLive would report it as unsupported.
        if (isWeMediaCardHidden(pre)) {
            return false;
        }

        if (hasUnrelatedWeMediaHeader(pre)) {
            return false;
        }

        // feature Template
        if (isFeatureCard(pre)) {
            return false;
        }

        // 直播视频
        if (isZhiboVideo(pre)) {
            return false;
        }

        // 问答卡片
        if (isWenda(pre)) {
            return false;
        }

        if (isAppCard(pre)) {
            return false;
        }

        // video_live cards with displayType 21 and comic operational cards are treated as
        // unsupported, which makes needsSeparator place a separator next to them.
        if (isVideoLive(pre)) {
            return true;
        }
        if (isComicOperationalCard(pre)) {
            return true;
        }
        // Map.get returns null for an unlisted cType, including a null cType, and that counts as
        // supported. For example, car_brand_price maps to false and gives true, while news maps to
        // true and gives false.
        Boolean isSupported = cardTypeFlags.get(pre.cType);
        // only card types explicitly flagged false count here
        return isSupported != null && !isSupported;
    }

    public static boolean isRadioBannerTransition(Card pre, Card next) {
        // A separator goes only before the first radio banner of a run; with a banner followed by
        // another banner this returns false.
        return next instanceof RadioStationBannerListCard && !(pre instanceof RadioStationBannerListCard);
    }

    public static boolean isAppCard(Card c) {
        int displayType = c.displayType;
        return c.cTypeIs("appcard") && (displayType == 59 || displayType == 60);
    }


    public static boolean isMajorHotSpotPair(Card pre, Card next) {
        // A major hot spot card on either side breaks the run, whatever the other card is.
        return pre instanceof MajorHotSpotCard || next instanceof MajorHotSpotCard;
    }

    public static boolean isComicOperationalCard(Card c) {
        return c instanceof ComicOperationalCard;
    }

    public static boolean isMoviePreviewCard(Card c) {
        return c instanceof MoviePreviewCard;
    }
    public static boolean isFeatureCard(Card c) {
        int displayType = c.displayType;
        // Only display types 14, 15, 18 and 19 of the feature cType are exempted from the
        // unsupported check.
        return c.cTypeIs("feature")
                && (displayType == 15
                || displayType == 18
                || displayType == 14
                || displayType == 19);
    }
    /**
     * This public, mutable table is filled once by the static block below. Only false entries
     * change the result of isUnsupportedCard; true entries act the same as absent cTypes.
     */
    public static final Map<String, Boolean> cardTypeFlags  = new HashMap<>(64);
    static {
        cardTypeFlags.put("news", true);
        cardTypeFlags.put("advertisement", true);
        cardTypeFlags.put("audio", true);
        cardTypeFlags.put("refresh_position", true);
        cardTypeFlags.put("video", true);
        cardTypeFlags.put("fake_upload_video", true);
        cardTypeFlags.put("column", true);
        cardTypeFlags.put("forum", true);
        cardTypeFlags.put("music_card", true);

        cardTypeFlags.put("picture_gallery", true);
        cardTypeFlags.put("appcard_with_news", true);

        cardTypeFlags.put("olympic_gold", true);
        cardTypeFlags.put("movie_review", true);

        cardTypeFlags.put("weather", true);
        cardTypeFlags.put("interest_navigation", true);
        cardTypeFlags.put("movie_navigation", true);
        cardTypeFlags.put("olympic_navigation", true);
        cardTypeFlags.put("recommend_appcard_view_newslike", true);
        cardTypeFlags.put("recommend_appcard_add_newslike", true);

        cardTypeFlags.put("channel_promotion", true);

        cardTypeFlags.put("my_stock", true);
        cardTypeFlags.put("small_weather", true);
        cardTypeFlags.put("editor_hotnews", true);
        cardTypeFlags.put("tomorrow_weather", true);
        cardTypeFlags.put("weather_push", true);

        cardTypeFlags.put("remind_itinerary", true);
        cardTypeFlags.put("input_stock", true);
        cardTypeFlags.put("app_promotion", true);
        cardTypeFlags.put("ec_audio", true);
        cardTypeFlags.put("wemedia", true);
        cardTypeFlags.put("relatedArticleList", true);
        cardTypeFlags.put("gallery", true);

        cardTypeFlags.put("refresh_signpost", true);
        cardTypeFlags.put("world_cup_match_lives", true); // 世界杯
        cardTypeFlags.put("discover_loading", true);
        cardTypeFlags.put("loading_gallery", true);
        cardTypeFlags.put("discovery_loading_finish_card", true);
        cardTypeFlags.put("list", true);
        cardTypeFlags.put("fake_choose_interest", true);
        // The sticky variant is flagged false, unlike fake_choose_interest above, so it counts as
        // unsupported unless an earlier exemption applies.
        cardTypeFlags.put("fake_choose_interest_sticky", false);

        // Both car price cTypes are flagged false and so count as unsupported when no earlier
        // check decides.
        cardTypeFlags.put("car_brand_price", false);
        cardTypeFlags.put("car_quoted_price", false);
        cardTypeFlags.put("album", true);
        cardTypeFlags.put("hot_boutique_audios", true);
        cardTypeFlags.put("recently_listened", true);
        cardTypeFlags.put("fake_xima_fm_header", true);
        cardTypeFlags.put("fm_card", true);
        cardTypeFlags.put("daily_push", true);
    }
}
