/*
 * Channel fragment whose presenter and empty view are supplied by dependency injection.
 * newInstance packs the channel data into the arguments. onCreateView injects with a module built
 * from those arguments, narrows the base presenter to the feed presenter, attaches this view and
 * then delegates to the base class. createEmptyView connects the injected empty view's click to
 * openDiscoverPage and sets its error text.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.EmptyWellatroHaoChannelView;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.IEmptyViewPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.yidianhaofeed.WellatroHaoFeedPresenter;

/**
 * Channel fragment that uses the Wellatro Hao feed presenter. Its empty view opens the discover page
 * when tapped.
 */
public class WellatroHaoFeedFragment extends NormalChannelFragment {

    public WellatroHaoFeedPresenter presenter;
    public EmptyWellatroHaoChannelView emptyView;

    /**
     * onCreateView reads these arguments back through getDataFromArgs.
     */
    public static Fragment newInstance(ChannelData channelData) {
        Fragment fragment = new WellatroHaoFeedFragment();
        fragment.setArguments(ArgumentBuilder.createArgus(channelData));
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection fills the base presenter and emptyView. It runs before super.onCreateView so
        // both are set when the base view setup runs.
        ComponentHolder.getInstance().getComponent18(
                new ChannelModule3(getContext(),getDataFromArgs()))
                .inject(this);
        // The cast throws ClassCastException if injection supplied some other presenter type.
        presenter = (WellatroHaoFeedPresenter) super.presenter;
        presenter.attachView(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Uses the emptyView field that injection in onCreateView fills, and returns that same
     * instance with its click listener set.
     */
    @Override
    public IEmptyViewPresenter.EmptyView createEmptyView() {
        emptyView.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openDiscoverPage();
            }
        });
        emptyView.setErrorStr(getResources().getString(R.string.empty_news_list));
        return emptyView;
    }
}
