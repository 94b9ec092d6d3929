/*
 * Decides whether a Card may be shown by passing it through a fixed chain of CardTypes2 predicates
 * and rejecting it as soon as one matches. The two static methods keep separate exclusion lists,
 * one for the main list and one for secondary pages. The lists overlap, but each excludes card
 * types the other lets through. No state is kept, so the methods can be called in any order.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

/**
 * Card filter that excludes a set of card types from being shown.
 */

public final class CardFilter {

    /**
     * Checks the card against the card types excluded from the list.
     *
     * @param card Target card.
     * @return False for a null card or an excluded type, true otherwise.
     */
    public static boolean isDisplayable(Card card) {
        // The null guard runs first, so this method never hands a null card to the CardTypes2
        // predicates below.
        if (card == null) {
            return false;
        }
        // Each check returns false on its own match, so the order only decides which predicate
        // runs first, not the result. The fake header checks from here down to the next blank
        // stretch appear only in this list, not in isDisplayableInSecondary.
        if (CardTypes2.isFakeOlympicHeader(card)) {
            return false;
        }
        if (CardTypes2.isFakeOnlyHeaderCard(card)) {
            return false;
        }
        if (CardTypes2.isRefreshPositionCard(card)) {
            return false;
        }
        if (CardTypes2.isFakeWemediaHeader(card)) {
            return false;
        }
        if (CardTypes2.isFakeAdThemeHeader(card)) {
            return false;
        }
        if (CardTypes2.isFakeCommonHeader(card)) {
            return false;
        }
        if (CardTypes2.isFakeThemeChannelHeader(card)) {
            return false;
        }
        if (CardTypes2.isFakeThemeListHeader(card)) {
            return false;
        }
        if (CardTypes2.isFakeWemediaHeader(card)) {
            return false;
        }
        if (CardTypes2.isFakeXimaFmHeader(card)) {
            return false;
        }
        // Most checks from here on also appear in isDisplayableInSecondary. They cover discover
        // list, choose-interest sticky, estate switch, recently listened, audio search, interest
        // navigation, home page setting, quick news date, and the Olympic tally, topic and channel
        // navigation cards.
        if (CardTypes2.isDiscoverListCard(card)) {
            return false;
        }
        if (CardTypes2.isFakeChooseInterestSticky(card)) {
            return false;
        }
        if (CardTypes2.isEstateSwitchCard(card)) {
            return false;
        }
        if (CardTypes2.isRecentlyListenedCard(card)) {
            return false;
        }
        if (CardTypes2.isAudioSearchCard(card)) {
            return false;
        }
        if (CardTypes2.isInterestNavigationButton(card)) {
            return false;
        }
        if (CardTypes2.isHomePageSettingCard(card)) {
            return false;
        }
        if (CardTypes2.isQuickNewsDateCard(card)) {
            return false;
        }
        if (CardTypes2.isOlympicTallyCard(card)) {
            return false;
        }
        if (CardTypes2.isOlympicTopicCard(card)) {
            return false;
        }
        if (CardTypes2.isOlympicChannelNavigation(card)) {
            return false;
        }
        // Hot channel list and news talk cards are excluded only in this list; the related article
        // list check below is shared with the secondary list.
        if (CardTypes2.isHotChannelListCard(card)) {
            return false;
        }
        if (CardTypes2.isNewsTalkCard(card)) {
            return false;
        }
        if (CardTypes2.isRelatedArticleListCard(card)) {
            return false;
        }
        // Reached only when no predicate matched: a card for which every CardTypes2 check above
        // returns false is shown.
        return true;
    }

    /**
     * Checks the card against the card types excluded from secondary pages.
     *
     * @param card Target card.
     * @return False for an excluded type, true otherwise.
     */
    public static boolean isDisplayableInSecondary(Card card) {
        // There is no null guard here, so the card goes straight to the CardTypes2 predicates.
        // This list adds dividers, flat channel lists, Olympic navigation and gold cards,
        // discovery loading, FM, attention, boil point entrance, hard sticky news and hotlist
        // cards, none of which isDisplayable checks.
        if (CardTypes2.isFakeWideDivider(card)) {
            return false;
        }
        if (CardTypes2.isFakeNarrowDivider(card)) {
            return false;
        }
        if (CardTypes2.isFlatChannelList(card)) {
            return false;
        }
        if (CardTypes2.isOlympicNavigationButton(card)) {
            return false;
        }
        if (CardTypes2.isHomePageSettingCard(card)) {
            return false;
        }
        if (CardTypes2.isOlympicGoldCard(card)) {
            return false;
        }
        if (CardTypes2.isRefreshPositionCard(card)) {
            return false;
        }
        if (CardTypes2.isDiscoveryLoadingCard(card)) {
            return false;
        }
        if (CardTypes2.isWemediaCard(card)) {
            return false;
        }
        // Two exclusions share one condition; the short-circuit || skips the related article check
        // when the discover list check already matched.
        if (CardTypes2.isDiscoverListCard(card) || CardTypes2.isRelatedArticleListCard(card)) {
            return false;
        }
        if (CardTypes2.isFakeFmCard(card)) {
            return false;
        }
        if (CardTypes2.isFakeFmCategoryCard(card)) {
            return false;
        }
        if (CardTypes2.isFakeChooseInterestSticky(card)) {
            return false;
        }
        if (CardTypes2.isEstateSwitchCard(card)) {
            return false;
        }
        if (CardTypes2.isRecentlyListenedCard(card)) {
            return false;
        }
        if (CardTypes2.isAudioSearchCard(card)) {
            return false;
        }
        if (CardTypes2.isInterestNavigationButton(card)) {
            return false;
        }
        if (CardTypes2.isHomePageSettingCard(card)) {
            return false;
        }
        if (CardTypes2.isHardStickyNews(card)) {
            return false;
        }
        if (CardTypes2.isQuickNewsDateCard(card)) {
            return false;
        }
        if (CardTypes2.isFakeAttentionCard(card)) {
            return false;
        }
        if (CardTypes2.isFakeBoilPointEntranceCard(card)) {
            return false;
        }
        if (CardTypes2.isHotlistCard(card)) {
            return false;
        }
        if (CardTypes2.isOlympicTallyCard(card)) {
            return false;
        }
        if (CardTypes2.isOlympicTopicCard(card)) {
            return false;
        }
        if (CardTypes2.isOlympicChannelNavigation(card)) {
            return false;
        }
        if (CardTypes2.isFmAudioCard(card)) {
            return false;
        }
        // True only when the card matched none of the secondary exclusions.
        return true;
    }

}
