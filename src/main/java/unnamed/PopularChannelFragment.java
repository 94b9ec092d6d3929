/*
 * Shows a channel feed built from ChannelData arguments. On view creation it builds a
 * ChannelModule3 from the context and argument data, injects its dependencies and attaches itself
 * to the presenter. When SilentPlayExperiment is enabled, it also adds a scroll listener that
 * auto-plays a live video item once scrolling settles. createRefreshHeader returns null, so no
 * refresh header is supplied.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.video.VideoLiveBaseCardView;
import com.wellatro.news.ui.newslist.cardWidgets.video.VideoLiveBaseViewHolder;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation.PopularChannelPresenter;
import com.wellatro.thor.presentation.IRefreshHeaderPresenter;

/**
 * Popular channel fragment.
 */
public class PopularChannelFragment extends ArgumentBuilder {

    public static Fragment newInstance(ChannelData channelData) {
        Fragment fragment = new PopularChannelFragment();
        // The bundle from createArgus is what getDataFromArgs reads back in onCreateView.
        Bundle bundle = ArgumentBuilder.createArgus(channelData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public IRefreshHeaderPresenter.HeaderView createRefreshHeader() {
        return null;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ChannelModule3 channelModule = new ChannelModule3(getContext(), getDataFromArgs());
        ComponentHolder.getInstance().getComponent11(channelModule).inject(this);
        ((PopularChannelPresenter) presenter).attachView(this);
        // refreshList is used here before super.onCreateView runs, so it must already be set when
        // the experiment is enabled.
        attachScrollListener(refreshList);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public final void attachScrollListener(ListViewHost refreshList) {
        // The experiment is checked once per view creation; a later change does not add or remove
        // the listener.
        if (ExperimentManager.getInstance().getExperiment(SilentPlayExperiment.class).isEnabled()) {
            refreshList.addScrollListener(new ListViewHost.ScrollListener() {

                @Override
                public void onScrollStateChanged(ListViewHost view, int scrollState) {
                    // Only state 0 triggers the scan; every other state is ignored.
                    if (scrollState == 0) {
                        // Auto-play the first live card that is more than half visible.
                        for (int i = 0; i < view.getChildCount(); i++) {
                            View child = view.getChildAt(i);
                            boolean fullVisible;
                            if (child instanceof VideoLiveBaseCardView) {
                                int top = child.getTop();
                                int height = child.getHeight();
                                // A child passes when less than half its height is cut off above
                                // the top or below the host's bottom. For example, height 400 and
                                // top -150 give 150 < 200, and bottom 250 in a 1000-high host
                                // gives -750 < 200, so it plays; with top -250, 250 < 200 fails.
                                fullVisible = 0 - top < height / 2
                                        && child.getBottom() - refreshList.getView().getHeight() < height / 2;
                                if (fullVisible) {
                                    ((VideoLiveBaseCardView) child).autoPlayIfNeeded();
                                    // Stopping at the first match lets at most one item start per
                                    // idle event.
                                    break;
                                }
                            } else if (view instanceof RecyclerView) {
                                RecyclerView rv = (RecyclerView) view;
                                if (rv.getChildViewHolder(child) instanceof VideoLiveBaseViewHolder) {
                                    VideoLiveBaseViewHolder holder = (VideoLiveBaseViewHolder) rv.getChildViewHolder(child);
                                    int top = child.getTop();
                                    int height = child.getHeight();
                                    fullVisible = 0 - top < height / 2
                                            && child.getBottom() - refreshList.getView().getHeight() < height / 2;
                                    if (fullVisible) {
                                        holder.autoPlayIfNeeded();
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onScrolled(ListViewHost view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int dx, int dy) {
                }
            });
        }
    }

}
