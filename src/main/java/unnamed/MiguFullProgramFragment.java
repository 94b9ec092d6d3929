/*
 * Full-program list screen built on BaseRefreshFragment2 for Card items. onCreateView reads the
 * program data from the arguments, wraps it with a placeholder channel in a ChannelContext and
 * injects the fragment's fields through ComponentHolder. The refresh hooks then hand those
 * injected objects to the base class. Pull-to-refresh is disabled, a tap on the empty view asks
 * the presenter to refresh, and fetched cards are passed up to the host activity when that
 * activity is the full-program list activity.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.migutv.MiguFullProgramListActivity;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.MiguFullProgramData;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.presentation.MiguFullProgramPresenter;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshFooterPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.util.List;

public class MiguFullProgramFragment extends BaseRefreshFragment2<Card> {
    public MiguFullProgramPresenter presenter;
    public ListViewHost newsList;
    public NewsListView adapter;
    public MiguFullProgramData programData;

    /**
     * The arguments should carry a serializable under "miguFullProgramData", because onCreateView
     * calls getArguments() without a null check.
     */
    public static MiguFullProgramFragment newInstance(Bundle args) {
        MiguFullProgramFragment instance = new MiguFullProgramFragment();
        instance.setArguments(args);
        return instance;
    }

    @Override
    public ScrollableContainer createRefreshList() {
        return newsList;
    }

    @Override
    public IRefreshEmptyViewPresenter.EmptyView2 createEmptyView() {
        // The empty view uses the empty_message image, and tapping it goes through
        // onEmptyViewClick to presenter.clickRefresh().
        EmptyRefreshView emptyView = new EmptyRefreshView(getContext());
        emptyView.setErrorImg(R.drawable.empty_message);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEmptyViewClick();
            }
        });
        return emptyView;
    }

    @Override
    public ComicAlbumSource<Card> createRefreshAdapter() {
        return adapter;
    }

    @Override
    public IRefreshFooterPresenter.FooterView createRefreshFooter() {
        // Stores the footer in the inherited footerView field and sets the load-finished text as
        // its no-more tip, but only when the base class supplies a footer.
        footerView = super.createRefreshFooter();
        if (footerView != null) {
            footerView.showNoMoreTip(R.string.list_load_finished);
        }
        return footerView;
    }

    @Override
    public boolean allowPullToRefresh() {
        return false;
    }

    @Override
    public IRefreshPagePresenter<Card> createRefreshPagePresenter() {
        return presenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A ChannelData holding a fresh, empty Channel is built only so the ChannelContext has
        // channel data; the real content comes from programData.
        ChannelData.ChannelDataBuilder builder = ChannelData.newBuilder();
        builder.setChannel(new Channel());
        ChannelData channelData = builder.build();
        programData = (MiguFullProgramData) getArguments().getSerializable("miguFullProgramData");
        ChannelContext fullProgramModule = new ChannelContext(getContext(), channelData, "MiguFullProgramListFragment", programData);
        // Injection runs before super.onCreateView. This way presenter and the other fields that
        // the create* overrides return are already set if the base class asks for them while it
        // builds the view.
        ComponentHolder.getInstance().getComponent52(fullProgramModule).inject(this);
        presenter.setFragment(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onEmptyViewClick() {
        presenter.clickRefresh();
    }

    public void notifyFetchSuccess(List<Card> cards) {
        // If the fragment sits in any other activity, the cards are silently dropped.
        if (getActivity() instanceof MiguFullProgramListActivity) {
            ((MiguFullProgramListActivity) getActivity()).onFetchSuccess(cards);
        }
    }
}
