/*
 * Shows a collection of news cards opened from a given card, in one of two list modes. Arguments
 * set the starting card, mode, channel and source type. onCreateView injects the presenter,
 * adapter and list through a component picked by mode and wires them together, and the refresh
 * hooks hand these objects to the base fragment. Cards can arrive preloaded from a Callback3 host,
 * and the adapter then shows them at once instead of loading; setCard and setCards push later
 * updates into the presenter.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newsmain.newscollection.presentation.NewsCollectionPresenter;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshFooterPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.util.ArrayList;
import java.util.List;

public class NewsCollectionFragment extends BaseRefreshFragment2<Card> {
    public int orientation;
    public NewsCollectionPresenter newsPresenter;
    @Nullable
    public Card card;
    public List<Card> cards;
    public String from;
    /** Source type of the list the collection was opened from ("source_type" argument). */
    public int sourceType;
    public boolean autoLoad = true;
    public NewsCollectionAdapter newsAdapter;
    public Callback3 listener;
    public ListViewHost refreshList;

    public static NewsCollectionFragment newInstance(Bundle data) {
        NewsCollectionFragment fragment = new NewsCollectionFragment();
        fragment.setArguments(data);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        readArguments();
        // Orientation 0 uses NewsCollectionComponent and any other value
        // NewsCollectionDaggerComponent; the wiring below reads newsPresenter, newsAdapter and
        // refreshList, so injection has to come first.
        if (orientation == 0) {
            NewsCollectionComponent.Builder builder = NewsCollectionComponent.builder();
            builder.setModule(new ContextHolder2(getContext()));
            builder.build().injectMembers(this);
        } else {
            NewsCollectionDaggerComponent.Builder builder = NewsCollectionDaggerComponent.builder();
            builder.setNewsCollectionModule(new ContextHolder2(getContext()));
            builder.build().inject(this);
        }
        newsPresenter.setNewsAdapter(newsAdapter);
        newsPresenter.setNewsListView(refreshList);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            Card card = (Card) arguments.getSerializable("card");
            // A missing card argument keeps any card already set, for instance by setCard before
            // the view was created.
            if (card != null) {
                this.card = card;
            }
            orientation = arguments.getInt("orientation", 0);
            from = arguments.getString("from");
            sourceType = arguments.getInt("source_type", 0);
        }
    }

    public void setListener(Callback3 listener) {
        this.listener = listener;
    }

    @Override
    public IRefreshEmptyViewPresenter.EmptyView2 createEmptyView() {
        IRefreshEmptyViewPresenter.EmptyView2 emptyView2 = super.createEmptyView();
        emptyView2.setErrorStr(getResources().getString(R.string.empty_related_chn_news));
        return emptyView2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news_collection;
    }

    @Override
    public boolean allowPullToRefresh() {
        return false;
    }

    @Override
    public void onEmptyViewClick() {
    }

    @Override
    public ScrollableContainer createRefreshList() {
        return refreshList;
    }

    @Override
    public ComicAlbumSource<Card> createRefreshAdapter() {
        newsAdapter.setListMode(orientation);
        newsAdapter.setChannel(from);
        newsAdapter.setPresenter(newsPresenter);
        // Preloaded cards skip the loading state: the loading and empty views are hidden, and the
        // list is shown, filled with the cards and scrolled to the current item.
        if (cards != null) {
            refreshView.fadeOutLoadingView();
            refreshView.hideEmptyView();
            refreshView.fadeInRefreshList();
            // Reached end is assumed when there is no host; otherwise the host's flag decides.
            newsAdapter.setReachedEnd(listener == null || listener.reachedEnd);
            newsAdapter.resetList(cards, false);
            newsAdapter.scrollToCurrentItem();
        }
        return newsAdapter;
    }

    @Nullable
    @Override
    public IRefreshFooterPresenter.FooterView createRefreshFooter() {
        return null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public IRefreshPagePresenter<Card> createRefreshPagePresenter() {
        newsPresenter.setNewsCollectionView(this);
        return newsPresenter;
    }

    @Override
    public void onInitialize() {
        // The second argument tells the presenter whether a non-empty card list was preloaded;
        // autoLoad is true unless setAutoLoad changed it.
        newsPresenter.setCard(card, cards != null && !cards.isEmpty(), autoLoad);
        super.onInitialize();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    /**
     * Takes the host's card list. Once the presenter exists and a different card (by docid) was
     * showing, the presenter is asked to update: switching docid a to b calls updateCardList,
     * while the same docid only replaces the field. In that case card must be non-null, since its
     * docid is read.
     */
    public void setCard(Card card, Callback3 listener) {
        this.listener = listener;
        if (listener != null) {
            this.cards = listener.cards;
        }
        if (newsPresenter != null) {
            if (this.card != null && !TextUtils.equals(this.card.docid, card.docid)) {
                newsPresenter.updateCardList(card, cards);
            }
        }
        this.card = card;
    }

    public void setCards(Card card, List<Card> cardList, boolean reachedEnd) {
        // newsAdapter is used without a null check, so this must run after onCreateView; a null or
        // empty list only updates the reached-end flag.
        newsAdapter.setReachedEnd(reachedEnd);
        if (cardList != null && cardList.size() > 0) {
            if (cards == null) {
                cards = new ArrayList<>();
            }
            cards = cardList;
            refreshView.fadeOutLoadingView();
            // The presenter is told only when it exists and a card is given; the new list
            // reference is stored either way.
            if (newsPresenter != null && card != null) {
                newsPresenter.setCardList(card, cards);
            }
        }
    }

    public void setCardPage(CardListPage cardListPage) {
        // Without a host the page is dropped.
        if (listener != null) {
            listener.updatePage(cardListPage);
        }
    }

}
