package unnamed;

import android.content.Context;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

/**
 * The card action helper of the plain news cards (news, picture gallery, video, hot event ...):
 * the news list behaviour of {@link NewsListCardPresenter}. One shared instance serves the
 * actions that web pages and pushes start outside any list ({@link #getInstance()}).
 */
public class CardPresenter7<GenericCard extends Card> extends NewsListCardPresenter<GenericCard> {

    public static volatile CardPresenter7 instance;

    /** Names the list that started the last action in the click reports (e.g. "HotListView"). */
    public String listTag;

    public CardPresenter7() {
    }

    public CardPresenter7(NewsListView listView, Context context, RefreshData refreshData) {
        super(listView, context, refreshData);
    }

    public static CardPresenter7 create() {
        return new CardPresenter7<Card>();
    }

    public static CardPresenter7 getInstance() {
        if (instance == null) {
            synchronized (CardPresenter7.class) {
                if (instance == null) {
                    instance = new CardPresenter7<Card>();
                }
            }
        }
        return instance;
    }

    /** Takes the page (context and refresh data) that the next actions act for. */
    public void dispatchCard(AdvertisementCardDelegate delegate) {
        setDelegate(delegate);
    }

    public void handleRefresh(AdvertisementCardDelegate delegate) {
        setDelegate(delegate);
    }

    /** Opens the card the way a tap in the list would. */
    public void handleCard(GenericCard card) {
        onCardClick(card);
    }

    public void openNews(GenericCard card) {
        onCardClick(card);
    }

    /**
     * The second step of a tap on a theme video card of a profile list (after onCardClick opened
     * it): the click is recorded for the page the presenter acts for.
     */
    public void onThemeCardClick(GenericCard card) {
        if (card != null && refreshData != null) {
            recordCardAction(card, 0);
        }
    }

    /** A hot event opens its own page (the card's url). */
    public void handleHotEvent(GenericCard card) {
        if (card != null) {
            openCardUrl(card);
        }
    }

    /** Drops the card from the feed's data. */
    public void removeNews(GenericCard card) {
        if (card != null) {
            DeleteCardUseCase2.deleteCard2(card);
        }
    }
}
