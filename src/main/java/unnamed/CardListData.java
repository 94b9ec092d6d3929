package unnamed;

import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.migu.MiguClassify;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the Migu TV channel list as ChannelCardListSource returns it (parsed by
 * MiguClassifyParser): the news-list response with its cards, the channel's categories
 * ("categories", as MiguClassify cards), whether more pages follow (isLoaded) and the extra
 * information sent with the page.
 */
public class CardListData implements PagedItems<Card> {
    /** The parsed news-list part of the page; null only when no parser was given. */
    public FetchNewsListResponse response;
    /** The channel's categories; empty when the page carried none. */
    public final List<MiguClassify> classifyList = new ArrayList<>();
    /** True when the server says more pages follow (the response's has-more flag). */
    public boolean isLoaded;
    /** The page's extra information as the server sent it; null when none. */
    public String extraInfo;

    /**
     * The content cards of the response, which the channel list shows; the categories go to the
     * classify column apart from them (ChannelCardListPresenter hands them on as classifies).
     */
    public List<Card> getCards() {
        if (response == null || response.cards == null) {
            return new ArrayList<>();
        }
        return response.cards;
    }

    @Override
    public List<Card> getItems() {
        return getCards();
    }

    @Override
    public boolean hasMore() {
        return isLoaded;
    }

    @Override
    public int getPageIndex() {
        return response == null ? 0 : response.pageIndex;
    }

    @Override
    public int getPageSize() {
        return response == null ? 0 : response.pageSize;
    }
}
