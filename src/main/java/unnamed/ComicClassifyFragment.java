package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.oppo.news.R;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.presentation.ComicClassifyAdapter;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.presentation.ComicClassifyPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.presentation.ComicClassifyRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.presentation.ComicClassifyRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.ui.ComicClassifyFilterHolder;
import com.wellatro.thor.presentation.IRefreshFooterPresenter;

import java.util.List;

/**
 * The comic classify page (ComicClassifyActivity's content): albums filtered by category, state
 * and order, pages of them loaded by ComicClassifyPresenter. The list's first row is the filter
 * bar; once it scrolls away, a sticky copy of the bar (same filter groups) shows above the list.
 * The page builds its presenter, adapter and list itself (ComicAlbumPresenter and
 * ComicAlbumLoader2 over one ComicPagingSource, as the classify factories pair them).
 */
public class ComicClassifyFragment extends BaseRefreshFragment2<ComicAlbum> {

    public ComicClassifyPresenter presenter;
    public ComicClassifyRefreshListView listView;
    public ComicClassifyAdapter adapter;
    /** The sticky filter bar over the list. */
    public ComicClassifyFilterHolder stickyFilter;

    public static ComicClassifyFragment newInstance() {
        return new ComicClassifyFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        Context context = getContext();
        SchedulerProvider2 schedulers = new SchedulerProvider2();
        ComicPagingSource source = new ComicPagingSource(new AlbumRequester());
        ComicClassifyRefreshPresenter refreshPresenter = new ComicClassifyRefreshPresenter(
                new ComicAlbumPresenter(source, schedulers.ioScheduler(), schedulers.mainThreadScheduler()),
                new ComicAlbumLoader2(source, schedulers.ioScheduler(), schedulers.mainThreadScheduler()));
        presenter = new ComicClassifyPresenter(refreshPresenter);
        adapter = new ComicClassifyAdapter(presenter, context);
        listView = new ComicClassifyRefreshListView(context);
        listView.setRefreshAdapter(adapter);
        presenter.setAdapter(adapter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View page = super.onCreateView(inflater, container, savedInstanceState);
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.addView(page, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        stickyFilter = new ComicClassifyFilterHolder(root, presenter);
        stickyFilter.itemView.setVisibility(View.INVISIBLE);
        root.addView(stickyFilter.itemView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        presenter.bindListView(listView);
        return root;
    }

    @Override
    public void onDestroyView() {
        if (stickyFilter != null) {
            stickyFilter.onDetach();
        }
        super.onDestroyView();
    }

    /** The filter groups changed (new list or a new choice): the sticky bar shows them too. */
    public void showFilterData(List data) {
        if (stickyFilter == null) {
            return;
        }
        if (data == null || data.isEmpty() || adapter.filterBean == null) {
            stickyFilter.itemView.setVisibility(View.INVISIBLE);
            return;
        }
        stickyFilter.bindItem(adapter.filterBean);
    }

    public void setStickyFilterVisibility(int visibility) {
        if (stickyFilter != null) {
            stickyFilter.itemView.setVisibility(visibility);
        }
    }

    /** Visibility of the filter bar that is the list's first row (when it is laid out). */
    public void setHeaderFilterVisibility(int visibility) {
        for (int i = 0; i < listView.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = listView.getChildViewHolder(listView.getChildAt(i));
            if (holder instanceof ComicClassifyFilterHolder) {
                holder.itemView.setVisibility(visibility);
            }
        }
    }

    /** The list moved: an open sticky bar folds to its first row so it covers less of the list. */
    public void onListScrolled() {
        if (stickyFilter != null && stickyFilter.adapter != null
                && stickyFilter.itemView.getVisibility() == View.VISIBLE && ComicClassifyFilterHolder.expanded) {
            stickyFilter.adapter.close();
            stickyFilter.divider.setVisibility(View.GONE);
        }
    }

    /** Visibility of the sticky filter bar. */
    public int getFilterPanelVisibility() {
        return stickyFilter == null ? View.GONE : stickyFilter.itemView.getVisibility();
    }

    @Override
    @Nullable
    public IRefreshFooterPresenter.FooterView createRefreshFooter() {
        IRefreshFooterPresenter.FooterView footer = super.createRefreshFooter();
        if (footer != null) {
            footer.showNoMoreTip(R.string.comic_no_more);
        }
        return footer;
    }

    @Override
    public void onEmptyViewClick() {
        presenter.reloadWithAnimation();
    }

    @Override
    public ComicClassifyAdapter createRefreshAdapter() {
        return adapter;
    }

    @Override
    public ComicClassifyRefreshListView createRefreshList() {
        return listView;
    }

    @Override
    public ComicClassifyPresenter createRefreshPagePresenter() {
        presenter.setLifecycleOwner(this);
        return presenter;
    }
}
