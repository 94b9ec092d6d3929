/*
 * Hosts a page of Card items whose list, adapter and presenter come from dependency injection.
 * onCreateView performs that injection, ties the presenter to the fragment's lifecycle and the
 * list's scrolling, and then defers to the superclass. Load-more and pull-to-refresh are off, so
 * the presenter reloads only when the page is shown again or the empty view is tapped. Resume and
 * pause post lifecycle events on the default EventBus and start or stop exposure timing in
 * ExposeReporter.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.presentation.DiscoveryPresenter;
import com.wellatro.rxlifecycle.LifecycleEvent;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import org.greenrobot.eventbus.EventBus;

public class DiscoveryFragment extends BaseRefreshFragment2<Card> implements ExposeReporter.TimeReportListener {

    /**
     * These three fields are set by injection in onCreateView and are null until then.
     */
    public ListViewHost refreshList;
    public NewsListView adapter;
    public DiscoveryPresenter presenter;

    public static DiscoveryFragment newInstance() {
        DiscoveryFragment discoveryFragment = new DiscoveryFragment();
        Bundle data = new Bundle();
        discoveryFragment.setArguments(data);
        return discoveryFragment;
    }

    @Override
    public ComicAlbumSource<Card> createRefreshAdapter() {
        return adapter;
    }

    @Override
    public ScrollableContainer createRefreshList() {
        return refreshList;
    }

    @Override
    public IRefreshPagePresenter<Card> createRefreshPagePresenter() {
        return presenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ChannelData channelData = ChannelData.newBuilder().build();
        DiscoveryModule discoveryModule = new DiscoveryModule(getContext(), channelData, "DiscoveryFragment");
        // Injection must come first, because the next two lines and the superclass view setup rely
        // on presenter and refreshList.
        ComponentHolder.getInstance().getComponent44(discoveryModule).inject(this);
        presenter.setLifecycleOwner(this);
        refreshList.addScrollListener(presenter);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public boolean allowLoadMore() {
        return false;
    }

    @Override
    public boolean allowPullToRefresh() {
        return false;
    }

    @Override
    public void onEmptyViewClick() {
        // presenter stays null if the view was never created, so the guard skips the call in that
        // case.
        if (presenter != null) {
            presenter.refreshWithAnimation();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && presenter != null) {
            presenter.initialize();
        }
    }

    /**
     * Runs the superclass handler without the presenter reload that onHiddenChanged adds.
     */
    public void superOnHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().post(new LifecycleEventMessage(LifecycleEvent.PAUSE));
        ExposeReporter.getInstance().stopTimeReport(this);
        // Sent after timing stops, with the same arguments that onTimeReport uses.
        ExposeReporter.getInstance().updateCardPosition("DiscoveryFragment", 1, 4);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This fragment is passed as its own TimeReportListener, so reports reach onTimeReport
        // below.
        ExposeReporter.getInstance().startTimeReport(this, this);
        ExposeReporter.getInstance().updatePosition("DiscoveryFragment", 1, 4);
        EventBus.getDefault().post(new LifecycleEventMessage(LifecycleEvent.RESUME));
        CardClickReporter.getInstance().addPage(4);
    }

    @Override
    public void onTimeReport() {
        ExposeReporter.getInstance().updateCardPosition("DiscoveryFragment", 1, 4);
    }
}
