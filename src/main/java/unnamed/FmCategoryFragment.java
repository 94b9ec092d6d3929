/*
 * Shows FM category cards in a base refresh fragment. onCreateView injects the list, adapter and
 * presenter, links the presenter to this fragment, and only then lets the base class build the
 * view. Pull-to-refresh and load-more are both switched off, so the empty view's click is the
 * refresh path used here, and it reloads without animation.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMCategoryPresenter;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.widget.FMEmptyRefreshView;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

public class FmCategoryFragment extends BaseRefreshFragment2<Card> {

    public ListViewHost refreshList;
    public FMCategoryPresenter categoryPresenter;
    public NewsListView refreshAdapter;

    public static FmCategoryFragment newInstance(Bundle bundle) {
        FmCategoryFragment fragment = new FmCategoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // refreshList, categoryPresenter and refreshAdapter are not assigned elsewhere in this
        // class. The create methods below return whatever this injection set, so they depend on
        // onCreateView having run.
        ComponentHolder.getInstance()
                .getComponent46(new ContextTitlePair(getContext(), "FMCategoryFragment"))
                .inject(this);
        // The presenter gets the fragment before super.onCreateView runs.
        categoryPresenter.setFragment(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public ComicAlbumSource<Card> createRefreshAdapter() {
        // Returns the injected adapter instance rather than building a new one.
        return refreshAdapter;
    }

    @Override
    public ScrollableContainer createRefreshList() {
        return refreshList;
    }

    @Override
    public IRefreshEmptyViewPresenter.EmptyView2 createEmptyView() {
        // Error and default texts are the same string, so the empty view reads the same in both
        // states.
        FMEmptyRefreshView fmEmptyRefreshView = new FMEmptyRefreshView(getContext());
        fmEmptyRefreshView.setErrorImg(R.drawable.empty_message);
        fmEmptyRefreshView.setErrorStr(getString(R.string.refresh_empty_list));
        fmEmptyRefreshView.setDefaultErrorStr(getString(R.string.refresh_empty_list));
        // A tap on the empty view calls onEmptyViewClick.
        fmEmptyRefreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEmptyViewClick();
            }
        });
        return fmEmptyRefreshView;
    }

    @Override
    public boolean allowLoadMore() {
        // With load-more and pull-to-refresh both disabled, reloads come only from the presenter
        // or the empty view.
        return false;
    }

    @Override
    public boolean allowPullToRefresh() {
        return false;
    }

    @Override
    public IRefreshPagePresenter<Card> createRefreshPagePresenter() {
        return categoryPresenter;
    }

    @Override
    public void onEmptyViewClick() {
        categoryPresenter.refreshWithoutAnimation();
    }
}
