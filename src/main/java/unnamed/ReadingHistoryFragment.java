/*
 * Shows the reading history as a card list built on the base refresh fragment, with
 * pull-to-refresh turned off and a custom empty view. The list view, adapter and presenter fields
 * are filled by dependency injection in onCreateView. The create* overrides hand those injected
 * objects to the base class, so they return null until injection has run.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.ReadingHistoryPresenter;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;

import java.util.ArrayList;

public class ReadingHistoryFragment extends BaseRefreshFragment2<Card> {
    public ListViewHost refreshList;
    public NewsListView refreshAdapter;
    public ReadingHistoryPresenter readingHistoryPresenter;

    public static ReadingHistoryFragment newInstance() {
        return new ReadingHistoryFragment();
    }

    @Override
    public boolean allowPullToRefresh() {
        return false;
    }

    @Override
    public void onEmptyViewClick() {
    }

    public void clearHistory() {
        // Empties the on-screen list only; nothing here touches the presenter or any stored
        // history.
        refreshAdapter.resetList(new ArrayList<Card>(), false);
    }

    public ReadingHistoryPresenter getReadingHistoryPresenter() {
        return readingHistoryPresenter;
    }

    @Override
    public ReadingHistoryPresenter createRefreshPagePresenter() {
        return readingHistoryPresenter;
    }

    @Override
    public ComicAlbumSource<Card> createRefreshAdapter() {
        return refreshAdapter;
    }

    @Override
    public ScrollableContainer createRefreshList() {
        return refreshList;
    }

    @Override
    public IRefreshEmptyViewPresenter.EmptyView2 createEmptyView() {
        // Starts from the base empty view and only swaps its image and message.
        IRefreshEmptyViewPresenter.EmptyView2 emptyView = super.createEmptyView();
        emptyView.setErrorImg(R.drawable.empty_message);
        emptyView.setErrorStr("还没看过文章哦");
        return emptyView;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection, and the presenter's link back to this fragment, both happen before
        // super.onCreateView, so any create* call made during view creation sees the injected
        // fields.
        ReadingHistoryModule readingHistoryModule = new ReadingHistoryModule(getContext());
        ComponentHolder.getInstance().getComponent23(readingHistoryModule).inject(this);
        readingHistoryPresenter.setFragment(this);

        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
