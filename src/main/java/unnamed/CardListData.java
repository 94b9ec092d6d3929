package unnamed;

import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.news.data.card.Card;

import java.util.ArrayList;
import java.util.List;

/**
 * One page only: hasMore is false, and the page index and size are 0.
 */
public class CardListData implements PagedItems<Card> {
    private List<Card> items;
    public FetchNewsListResponse data;
    private boolean isLoaded;

    public CardListData() {
        items = new ArrayList<>(1);
    }

    @Override
    public List<Card> getItems() {
        // data is never set here, so it must be assigned before getItems is called.
        return data.getItems();
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public int getPageIndex() {
        return 0;
    }

    @Override
    public int getPageSize() {
        return 0;
    }
}
