/*
 * Turns each response's card list into the rows a feed list shows, as an RxJava transformer that
 * rewrites response.items in place on every emission. Each incoming card gets its tag icon fixed
 * and cardLogId set, and then a clone of it goes through dispatchCard. dispatchCard picks a
 * per-type add method that appends headers, the card or its children, and footers, in display
 * order, to the shared cards field. Most appends pass through addCard, which drops null cards and
 * cards whose registry view type is negative or blocked. addChannelList and addItinerary write to
 * cards directly. Because cards is rebuilt for each response, the order of appends is the order
 * shown, and addQuickNewsCard decides on date rows by looking at the last appended row.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.data.RecommendChannelCard;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;
import com.wellatro.news.data.card.WeMediaHeaderCard;
import com.wellatro.news.ui.newslist.data.AudioListCard;
import com.wellatro.news.ui.newslist.data.BaikeCard;
import com.wellatro.news.ui.newslist.data.CardSearchChannelList;
import com.wellatro.news.ui.newslist.data.ChannelListCard;
import com.wellatro.news.ui.newslist.data.CommonFooterCard;
import com.wellatro.news.ui.newslist.data.CommonHeaderCard;
import com.wellatro.news.ui.newslist.data.EmptyFooterCard;
import com.wellatro.news.ui.newslist.data.HotBookListCard;
import com.wellatro.news.ui.newslist.data.HotEventCard;
import com.wellatro.news.ui.newslist.data.ItineraryCard;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.ui.newslist.data.LiveSportsCard;
import com.wellatro.news.ui.newslist.data.MovieGallaryCard;
import com.wellatro.news.ui.newslist.data.MoviePreviewCard;
import com.wellatro.news.ui.newslist.data.MusicCard;
import com.wellatro.news.ui.newslist.data.NewsListCard;
import com.wellatro.news.ui.newslist.data.OnlyTitleHeaderCard;
import com.wellatro.news.ui.newslist.data.PKCard;
import com.wellatro.news.ui.newslist.data.PictureCard;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.news.ui.newslist.data.QAListCard;
import com.wellatro.news.ui.newslist.data.QuickNewsCard;
import com.wellatro.news.ui.newslist.data.QuickNewsDateCard;
import com.wellatro.news.ui.newslist.data.SuicideHelpCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.data.WeiboCelebrityCard;
import com.wellatro.news.ui.newslist.data.XiMaFMCard;
import com.wellatro.news.ui.newslist.data.XiMaFMHotBoutiqueAudiosCard;
import com.wellatro.news.ui.newslist.data.XiMaFMRecentlyListenCard;
import com.wellatro.news.ui.newslist.data.chameleon.ChameleonWrapperData;
import com.wellatro.news.ui.newslist.themechannel.ThemeChannelCommonHeaderCard;
import com.wellatro.news.ui.profile.data.ProfileNewsCard;
import com.wellatro.news.ui.themechannel.data.ThemeChannelNews;
import com.wellatro.news.ui.themechannel.data.ThemeChannelPictureGalleryCard;
import com.wellatro.news.ui.themechannel.data.ThemeChannelVideoCard;
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaJokeCard;
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaNews;
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaPictureGalleryCard;
import com.wellatro.news.ui.yidianhao.feed.data.WeMeidaVideoCard;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class CardListTransformer<Response extends BaseItemList<Card>> implements ObservableTransformer<Response, Response> {
    /**
     * Output rows for the response being processed. accept replaces it, every add method appends
     * to it, and addQuickNewsCard reads its last element.
     */
    public List<Card> cards;

    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        // doOnNext changes the response object itself and passes that same instance downstream, so
        // subscribers see the rewritten items list.
        return upstream.doOnNext(new Consumer<Response>() {
            @Override
            public void accept(Response response) throws Exception {
                // A fresh list per response keeps rows from an earlier emission out of this one
                // and makes the first quick-news card of a response see an empty list.
                cards = new ArrayList<>();

                for (Card card : response.items) {
                    fixTagIconUrl(card);
                    card.cardLogId = CardTypes.getCardViewType(card);
                    // The icon fix and cardLogId are applied to the original before cloning, so
                    // the dispatched clone carries both. Only clones reach the output, because the
                    // originals are cleared below.
                    dispatchCard((Card) card.clone());
                }

                // Items are replaced only after the loop, since the loop is still iterating over
                // response.items.
                response.items.clear();
                response.items.addAll(cards);
            }
        });
    }

    /**
     * The first matching instanceof branch wins, so a card that is an instance of several listed
     * types is handled only by the earliest one. QuickNewsCard and ChameleonWrapperData share
     * addQuickNewsCard, and unmatched types go straight to addCard.
     */
    public final void dispatchCard(Card card){
        if(card instanceof News){
            addNewsCard((News) card);
        }else if(card instanceof AdvertisementCard){
            addAdvertisement((AdvertisementCard) card);
        }else if(card instanceof CardSearchChannelList){
            addChannelSearchList((CardSearchChannelList) card);
        }else if(card instanceof ChannelListCard){
            addChannelList((ChannelListCard) card);
        }else if(card instanceof ItineraryCard){
            addItinerary((ItineraryCard) card);
        }else if(card instanceof PKCard){
            addPKCard((PKCard) card);
        }else if(card instanceof QuickNewsCard){
            addQuickNewsCard((QuickNewsCard) card);
        }else if(card instanceof ChameleonWrapperData){
            addQuickNewsCard((ChameleonWrapperData) card);
        }else if(card instanceof VideoLiveCard){
            addVideoLiveCard((VideoLiveCard) card);
        }else if(card instanceof JokeCard){
            addJokeCard((JokeCard) card);
        }else if(card instanceof NewsListCard){
            addNewsListWithHeader((NewsListCard) card);
        }else if(card instanceof PictureGalleryCard){
            addPictureGallery((PictureGalleryCard) card);
        }else if(card instanceof WeiboCelebrityCard){
            addWeiboCelebrity((WeiboCelebrityCard) card);
        }else if(card instanceof LiveSportsCard){
            addLiveSports((LiveSportsCard) card);
        }else if(card instanceof MusicCard){
            addMusicCard((MusicCard) card);
        }else if(card instanceof MoviePreviewCard){
            addMoviePreview((MoviePreviewCard)card);
        }else if(card instanceof MovieGallaryCard){
            addMovieGallery((MovieGallaryCard)card);
        }else if(card instanceof AudioListCard){
            addAudioList((AudioListCard)card);
        }else if(card instanceof HotBookListCard){
            addHotBookList((HotBookListCard)card);
        }else if(card instanceof SuicideHelpCard){
            addSuicideHelp((SuicideHelpCard)card);
        }else if(card instanceof JikeCard){
            addJikeCard((JikeCard)card);
        }else if(card instanceof QAListCard){
            addQAList((QAListCard)card);
        }else if(card instanceof BaikeCard){
            addBaikeCard((BaikeCard)card);
        }else if(card instanceof XiMaFMRecentlyListenCard){
            addXimaRecentlyListen((XiMaFMRecentlyListenCard)card);
        }else if(card instanceof XiMaFMHotBoutiqueAudiosCard){
            addXimaHotBoutiqueAudios((XiMaFMHotBoutiqueAudiosCard)card);
        }else if(card instanceof XiMaFMCard){
            addXimaFm((XiMaFMCard)card);
        }else{
            addCard(card);
        }
    }

    /**
     * Chooses the header kind and how children are expanded from cType. Whatever the branch, an
     * EmptyFooterCard is appended last. For example, "governAffair_newslist" gives a common
     * header, the retagged children and then the empty footer.
     */
    public final void addNewsListWithHeader(NewsListCard card){
        switch (card.cType) {
            case "specialTopic_newslist":
                addCommonHeader(CommonHeaderCard.create(card, "fake_theme_list_header"));
                addThemeChannelCards(card);
                // The footer lands after the theme channel cards and before the empty footer added
                // after the switch.
                if (!TextUtils.isEmpty(card.mDisplayInfo.footerTitle) && !TextUtils.isEmpty(card.mDisplayInfo.action) && !TextUtils.isEmpty(card.mDisplayInfo.actionType)) {
                    addCommonFooter(new CommonFooterCard(card));
                }
                break;
            case "ad_special_topic":
                addThemeListHeader(card);
                addComplexListCards(card);
                // The footer follows only when footerTitle, action and actionType are all set.
                if (!TextUtils.isEmpty(card.mDisplayInfo.footerTitle) && !TextUtils.isEmpty(card.mDisplayInfo.action) && !TextUtils.isEmpty(card.mDisplayInfo.actionType)) {
                    addCommonFooter(new CommonFooterCard(card));
                }
                break;
            case "governAffair_newslist":
                addCommonHeader(CommonHeaderCard.create(card, "fake_common_header"));
                addNewsListChildren(card);
                break;
            case "olympic_newslist":
                addCommonHeader(CommonHeaderCard.create(card, "fake_olympic_header"));
                addComplexListCards(card);
                break;
            // No header here. The list card is kept whole, but only when it has at least 3
            // children, and the empty footer is added even when the list itself is skipped.
            case "internetFlash_newslist":
                addNewsListCard(card);
                break;
            default:
                addCommonHeader(CommonHeaderCard.create(card, "fake_common_header"));
                addComplexListCards(card);
                break;

        }

        addEmptyFooter(new EmptyFooterCard(card));
    }

    /**
     * Relative icon names get the fixed image host prefix. Values starting with "http" (which also
     * covers "https") and empty or null values are left alone.
     */
    public final void fixTagIconUrl(Card card){
        if (!TextUtils.isEmpty(card.tag_icon) && !card.tag_icon.startsWith("http")) {
            card.tag_icon = "http://images.example/c/" + card.tag_icon;
        }
    }

    /**
     * A count of 0 never triggers the early return, so a null or empty child list just leaves
     * nothing to append. Video children survive only for display types 21, 22, 23 and 25. Content
     * children become type 1 unless they are 3, and other child types are dropped.
     */
    public final void addThemeChannelCards(NewsListCard dup) {
        if (hasEnoughChildren(dup, 0)) {
            return;
        }
        List<Card> childNews = getComplexChildren((ComplexListCard) dup);
        for (Card cardChild : childNews) {
            if(cardChild instanceof VideoLiveCard) {
                addVideoLiveByType((VideoLiveCard)cardChild);
            } else {
                if(cardChild instanceof ContentCard){
                    addContentCard((ContentCard)cardChild);
                }
            }
        }
    }

    /**
     * A related header goes in before the card: a we-media header when the channel is complete, or
     * a theme channel header only for displayType 27. The card itself is appended in every case.
     */
    public final void addVideoLiveCard(VideoLiveCard card) {
        if(card instanceof WeMeidaVideoCard) {
            addWeMediaHeaderIfRelated(WeMediaHeaderCard.create((WeMeidaVideoCard)card, card));
        } else if(card instanceof ThemeChannelVideoCard && card.displayType == 27) {
            addThemeChannelHeader(ThemeChannelCommonHeaderCard.create((ThemeChannelCard) card, (Card) card));
        }
        addCard(card);
    }


    /**
     * Same walk as addThemeChannelCards, except that content children get their display type from
     * their cType in addContentCardByType.
     */
    public final void addComplexListCards(NewsListCard dup) {
        if (hasEnoughChildren(dup, 0)) {
            return;
        }
        List<Card> childNews = getComplexChildren((ComplexListCard) dup);
        for (Card cardChild : childNews) {
            if(cardChild instanceof VideoLiveCard) {
                addVideoLiveByType((VideoLiveCard)cardChild);
            } else {
                if(cardChild instanceof ContentCard){
                    addContentCardByType((ContentCard)cardChild);
                }
            }
        }
    }


    /**
     * The hidden-image check runs first. A displayType 6 card whose image is hidden therefore
     * becomes 0 and is not turned into a PictureCard. 300 and 198 are the text layouts used for
     * profile and hot-event cards.
     */
    public final void addNewsCard(News card) {
        if(CardImageHelper.shouldHideImage(card)) {
            if(card instanceof ProfileNewsCard) {
                card.displayType = 300;
            } else if(card instanceof HotEventCard) {
                card.displayType = 198;
            } else {
                card.displayType = 0;
            }
        }

        if (card instanceof ThemeChannelNews) {
            addThemeChannelHeader(ThemeChannelCommonHeaderCard.create((ThemeChannelNews) card, (Card) card));
        } else if (card instanceof WeMediaNews) {
            addWeMediaHeaderIfRelated(WeMediaHeaderCard.create((WeMediaNews)card, card));
        }
        if (card.displayType == 6) {
            // A displayType 6 news card is shown as a PictureCard filled with the news content.
            // The original News object is not appended.
            ContentCard pictureCard = new PictureCard();
            pictureCard.copyContent(card, true);
            addCard(pictureCard);
        } else {
            addCard(card);
        }
    }

    public final void addNewsListChildren(NewsListCard dup){
        // Returns when there are fewer than 2 children.
        if (hasEnoughChildren(dup, 2)) {
            return;
        }

        List<Card> childNews = getComplexChildren((ComplexListCard) dup);
        for (Card cardChild : childNews) {
            if(cardChild instanceof VideoLiveCard) {
                addVideoLiveByType((VideoLiveCard)cardChild);
            } else {
                if(cardChild instanceof ContentCard){
                    ContentCard child = (ContentCard)cardChild;
                    // Children take over the parent list's cType and channel ids before their
                    // display type is chosen.
                    applyNewsListChannel(child, dup);
                    addContentCardByType(child);
                }
            }
        }
    }

    /**
     * Display type 3 is kept, and every other value becomes 1.
     */
    public final void addContentCard(ContentCard card) {
        if (card.displayType != 3) {
            card.displayType = 1;
        }
        addCard(card);
    }

    public final void addAdvertisement(AdvertisementCard card) {
        // Expired ads produce no row at all.
        if (card.isNotExpired()) {
            addCard(card);
        }
    }

    public final void addWeMediaHeaderIfRelated(WeMediaHeaderCard card) {
        // Only the header depends on channel completeness. Callers append the content card
        // regardless.
        if (WeMediaCardUtils.isChannelComplete(card.relatedCard)) {
            addWeMediaHeaderCard(card);
        }
    }

    /**
     * An empty or null channel list adds nothing, not even the header. A collapsed ambi card shows
     * at most 3 channels. For example, with 5 channels: header, 3 channels, footer, and then
     * expanded is set to true on this card.
     */
    public final void addChannelSearchList(CardSearchChannelList card){
        List<RecommendChannelCard> channels = card.getChildren();
        if (channels == null || channels.size() < 1) {
            return;
        }

        int count = channels.size();
        if (card.isAmbiCard) {
            // Non-ambi cards always show every channel.
            count = card.expanded ? channels.size() : Math.min(3, channels.size());
        }

        addCommonHeader(CommonHeaderCard.create(card, "fake_common_header"));

        for (int i = 0; i < count; i++) {
            addCard(channels.get(i));
        }

        // The footer appears only when channels were actually cut off. Setting expanded after
        // adding it means this card shows every channel the next time it is dispatched.
        if (card.isAmbiCard && channels.size() > 3 && !card.expanded) {
            addCommonFooter(new CommonFooterCard(card));
            card.expanded = true;
        }
    }

    public final void addCard(Card card){
        // The single gate for validity. Rows that fail it are silently skipped, so headers and
        // footers added through here can be dropped as well.
        if(card == null)
            return;

        if (!isCardValid(card)) {
            return;
        }

        cards.add(card);
    }

    /**
     * 增加快讯卡片
     */
    public final void addQuickNewsCard(Card card) {
        // 检查是否需要增加日期卡片
        if (cards.size() <= 0) {
            // 检查date合法性，是一个date字符串，格式为"yyyy-mm-dd hh:mm:ss"的字符串
            if (!TextUtils.isEmpty(card.date) && card.date.length() == 19) {
                // Only a full 19-character date string produces a date row.
                addCard(QuickNewsDateCard.create(card));
            }

        } else {
            Card lastCard = cards.get(cards.size() - 1);
            // A date row separates days within a run of quick-news rows. When the previous row is
            // not quick news, a new run starts and gets its own date row.
            if (lastCard instanceof QuickNewsCard || lastCard instanceof ChameleonWrapperData) {
                // 检查是否是同一天
                if (!isSameDate(card.date, lastCard)) {
                    addCard(QuickNewsDateCard.create(card));
                }
            } else {
                // 检查date合法性，是一个date字符串，格式为"yyyy-mm-dd hh:mm:ss"的字符串
                if (!TextUtils.isEmpty(card.date) && card.date.length() == 19) {
                    addCard(QuickNewsDateCard.create(card));
                }
            }
        }

        // The quick-news card always follows any date row, and it is subject to the addCard check
        // like the others.
        addCard(card);
    }



    public final void addChannelList(ChannelListCard card){
        // With the icon style, a header is added and then the card itself. The actor navigation id
        // gets a title-only header, and the card bypasses the addCard check.
        if ("icon".equalsIgnoreCase(card.mDisplayStyle)) {
            if ("channellist_actor_navigation".equals(card.id)) {
                addCard(OnlyTitleHeaderCard.create(card));
            } else {
                addCard(CommonHeaderCard.create(card,"fake_common_header"));
            }
            cards.add(card);
        } else {
            if ("editor".equalsIgnoreCase(card.mDisplayStyle)) {
                // Cards with the editor style produce no rows.
                return;
            }
            // 其他的Card，直接将子卡片保存到卡片数据中
            if (card.getChildren() != null) {
                // For other styles, the children are spliced in directly, without the addCard
                // check.
                cards.addAll(card.getChildren());
            }
        }
    }

    public final void addPictureGallery(PictureGalleryCard card) {
        if(card instanceof WeMediaPictureGalleryCard) {
            addWeMediaHeaderIfRelated(WeMediaHeaderCard.create((WeMediaPictureGalleryCard) card, card));
        } else if(card instanceof ThemeChannelPictureGalleryCard) {
            // Theme channel galleries get their header only for display types 49 and 58. The
            // gallery itself is appended either way.
            if(card.displayType == 49
                    || card.displayType == 58) {
                addThemeChannelHeader(ThemeChannelCommonHeaderCard.create((ThemeChannelCard) card, (Card) card));
            }
        }
        addCard(card);
    }

    public final void addJokeCard(JokeCard card){
        if(card instanceof WeMediaJokeCard) {
            addWeMediaHeaderIfRelated(WeMediaHeaderCard.create((WeMediaJokeCard) card, card));
        }
        addCard(card);
    }

    public final void addNewsListCard(NewsListCard card){
        // The list card is kept only with at least 3 children.
        if (hasEnoughChildren(card, 3)) {
            return;
        }
        addCard(card);
    }

    public final void addItinerary(ItineraryCard card) {
        // Kept when daysSince(date) is 0 through 30 inclusive. The header goes through addCard,
        // but the card itself is added directly.
        if (DateUtils.daysSince(card.date) >= 0 && DateUtils.daysSince(card.date) <= 30) {
            addCommonHeader(CommonHeaderCard.create(card, "fake_common_header"));
            cards.add(card);
        }
    }

    public final void addXimaHotBoutiqueAudios(XiMaFMHotBoutiqueAudiosCard card){
        addCommonHeader(CommonHeaderCard.create(card, "fake_xima_fm_header"));
        addCard(card);
    }

    public final void addVideoLiveByType(VideoLiveCard cardChild){
        // Only these four display types are shown. Any other video child is dropped silently.
        switch (cardChild.displayType) {
            case 21:
            case 22:
            case 23:
            case 25:
                addCard(cardChild);
                break;
            default:
                break;
        }
    }

    public final void addContentCardByType(ContentCard card){
        // "news" becomes type 0 without an image and 1 with one, "picture_gallery" becomes 50 and
        // "video_live" becomes 22. Other cTypes keep their display type.
        if (card.cTypeIs("news")) {
            if (TextUtils.isEmpty(card.image)) {
                card.displayType = 0;
            } else {
                card.displayType = 1;
            }
        } else if (card.cTypeIs("picture_gallery")) {
            card.displayType = 50;
        }   else if(card.cTypeIs("video_live")) {
            card.displayType = 22;
        }
        addCard(card);
    }

    public final void applyNewsListChannel(ContentCard child, NewsListCard dup){
        // Overwrites the child's own cType and channel ids with those of the parent list.
        child.cType = "governAffair_newslist";
        child.channelFromId = dup.channelFromId;
        child.channelId = dup.channelId;
    }

    public final void addThemeListHeader(NewsListCard card){
        // A non-empty ad image selects the ad theme header, and otherwise the plain theme list
        // header is used.
        addCommonHeader(CommonHeaderCard.create(card,
                !TextUtils.isEmpty(card.mDisplayInfo.adImage) ? "fake_ad_theme_header" : "fake_theme_list_header"));
    }

    public final void addWeiboCelebrity(WeiboCelebrityCard card){
        // Only display type 65 is shown, and other weibo cards are dropped.
        if(card.displayType == 65) {
            addCard(card);
        }
    }

    public final void addLiveSports(LiveSportsCard card){
        // Needs at least one child. Children are appended with no header.
        if (hasEnoughChildren(card, 1)) {
            return;
        } else {
            List<Card> childStock = getComplexChildren((ComplexListCard)card);
            for (int i = 0; i < childStock.size(); i++) {
                addCard(childStock.get(i));
            }
        }
    }

    public final void addMusicCard(MusicCard card){
        // Needs at least one child. A common header goes first, then every child.
        if (hasEnoughChildren(card, 1)) {
            return;
        } else {
            addCommonHeader(CommonHeaderCard.create(card, "fake_common_header"));
            List<Card> childStock = getComplexChildren((ComplexListCard)card);
            for (int i = 0; i < childStock.size(); i++) {
                int size = childStock.size();
                addCard(childStock.get(i));
            }
        }
    }

    public final void addMoviePreview(MoviePreviewCard card){
        if (hasEnoughChildren(card, 1)) {
            return;
        }

        // Display type 225 keeps the preview card whole. Any other type is replaced by a title
        // header plus only its video_live children.
        if(card.displayType != 225){
            addCard(OnlyTitleHeaderCard.create(card));
            List<Card> childStock = getComplexChildren((ComplexListCard) card);
            for (Card child : childStock) {
                if (child.cTypeIs("video_live")) {
                    addCard(child);
                }
            }
        }else{
            addCard(card);

        }

    }

    public final void addMovieGallery(MovieGallaryCard card){
        if (hasEnoughChildren(card, 1)) {
            return;
        } else {
            // Gallery children go through addPictureGallery, so each one can bring its own
            // we-media or theme channel header.
            addCard(OnlyTitleHeaderCard.create(card));
            List<Card> childStock = getComplexChildren((ComplexListCard) card);
            for (Card c : childStock) {
                if (c instanceof PictureGalleryCard) {
                    addPictureGallery((PictureGalleryCard)c);
                }
            }
        }
    }

    public final void addAudioList(AudioListCard card){
        // Needs at least 3 children.
        if (hasEnoughChildren(card, 3)) {
            return;
        } else {
            addCard(CommonHeaderCard.create(card,"fake_common_header"));
            addCard(card);
        }
    }

    public final void addHotBookList(HotBookListCard card){
        addCard(CommonHeaderCard.create(card,"fake_common_header"));
        addCard(card);
    }

    public final void addSuicideHelp(SuicideHelpCard card){
        addCard(card);
        // The footer comes after the card, so it renders below it.
        addCommonFooter(new CommonFooterCard(card));
    }

    public final void addJikeCard(JikeCard card){
        // Theme channel items get a theme channel header before the card.
        if (ThemeChannelUtil.isThemeChannelItem(card)) {
            addCard(CommonHeaderCard.create(card, "fake_theme_channel_header"));
        }

        addCard(card);
    }

    public final void addQAList(QAListCard card){
        if (hasEnoughChildren(card, 1)) {
            return;
        } else {
            addCommonHeader(CommonHeaderCard.create(card, "fake_common_header"));
            List<Card> childStock = getComplexChildren((ComplexListCard) card);
            for (Card child : childStock) {
                // Children are retagged "qalist" before the validity check.
                child.cType = "qalist";
                addCard(child);
            }

            // Unlike the list footers above, this one needs only a footer title.
            if (!TextUtils.isEmpty(card.mDisplayInfo.footerTitle)) {
                addCard(new CommonFooterCard(card));
            }
        }
    }

    public final void addBaikeCard(BaikeCard card){
        addCommonHeader(CommonHeaderCard.create(card,"fake_common_header"));
        addCard(card);
    }

    public final void addXimaFm(XiMaFMCard card){
        // Only display type 135 gets the header. Both branches append the card.
        if (card != null && 135 == card.displayType) {
            addCommonHeader(CommonHeaderCard.create(card, "fake_xima_fm_header"));
            addCard(card);
        } else {
            addCard(card);
        }
    }

    public final void addXimaRecentlyListen(XiMaFMRecentlyListenCard card) {
        addCard(card);
    }


    public final void addPKCard(PKCard card) {
        addCommonHeader(CommonHeaderCard.create(card, "fake_common_header"));
        addCard(card);
    }
    // help methods
    public final List<Card> getComplexChildren(ComplexListCard complexCard){
        ArrayList<Card> cards = complexCard.getChildren();
        if(cards == null)
            cards = new ArrayList<>();

        return cards;
    }

    // true when the card has fewer children than count
    public final boolean hasEnoughChildren(ComplexListCard complexCard, int count){
        List<Card> cards = getComplexChildren(complexCard);
        // Callers return early when this is true. For example, 2 children with a count of 3 gives
        // true, so the card is skipped.
        return cards.size() < count;
    }

    /**
     * These thin wrappers all route through addCard, so header, footer and we-media rows pass the
     * same validity filter.
     */
    public final void addCommonHeader(CommonHeaderCard card){
        addCard(card);
    }

    public final void addThemeChannelHeader(ThemeChannelCommonHeaderCard card){
        addCard(card);
    }

    public final void addCommonFooter(CommonFooterCard card){
        addCard(card);
    }

    public final void addEmptyFooter(EmptyFooterCard card){
        addCard(card);
    }

    public final void addWeMediaHeaderCard(WeMediaHeaderCard card){
        addCard(card);
    }

    public boolean isSameDate(String date, Card card) {
        // Missing or malformed dates count as the same day, which suppresses the date row.
        if (TextUtils.isEmpty(date) || TextUtils.isEmpty(card.date)) {
            return true;
        }
        // 检查date合法性，是一个date字符串，格式为"yyyy-mm-dd hh:mm:ss"的字符串
        if (date.length() != 19 || card.date.length() != 19) {
            return true;
        }

        // Compares only the first 10 characters, the yyyy-mm-dd part, so different times on the
        // same day match.
        return TextUtils.equals(date.substring(0, 10), card.date.substring(0, 10));
    }

    public final boolean isCardValid(Card card) {
        int viewType = CardTypeRegistry.getInstance().getItemViewType(card);
        // A negative view type means the registry has no view for the card. Blocked view types are
        // filtered out as well.
        if (viewType < 0 || CardBlockFilter.isBlocked(viewType)) {
            return false;
        }
        return true;
    }
}
