/*
 * Channel fragment for local channels that shows LocalDiversionDialog for its channel once the
 * list has content. In onCreateView it first injects dependencies from a component built around
 * the argument data, then registers itself as callback on the LocalChannelPresenter, and only then
 * lets the parent create the view. The first time the fragment becomes visible it opens the dialog
 * at once if the adapter has items. Otherwise it waits through an adapter data observer until
 * items arrive.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.local.LocalChannelPresenter;

public class LocalChannelFragment extends NormalChannelFragment {

    public static LocalChannelFragment newInstance(ChannelData data) {
        LocalChannelFragment fragment = new LocalChannelFragment();
        // Arguments are packed by ArgumentBuilder so that getDataFromArgs can read the same
        // ChannelData back in onCreateView.
        fragment.setArguments(ArgumentBuilder.createArgus(data));
        return fragment;
    }

    public final void openChannel() {
        Channel channel = getChannel();
        // With no channel, nothing is shown and no error is raised.
        if (channel != null)
            LocalDiversionDialog.showForChannel(getActivity(), channel);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection has to come first: the presenter is cast and used on the next line, and the
        // parent's view creation follows.
        ComponentHolder.getInstance().getComponent08(new ChannelModule3(getContext(), getDataFromArgs())).inject(LocalChannelFragment.this);
        ((LocalChannelPresenter) presenter).setCallback(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onFirstTimeVisibleToUser() {
        super.onFirstTimeVisibleToUser();
        // If the adapter is empty and is not a RecyclerView.Adapter, no observer is registered and
        // the dialog is never opened from here.
        if (!adapter.isEmpty())
            openChannel();
        else if (adapter instanceof RecyclerView.Adapter) {
            ((RecyclerView.Adapter) adapter).registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    checkAndOpenChannel();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    checkAndOpenChannel();
                }

                // Only a full change or an insertion triggers this check. Once the adapter has
                // items the observer unregisters itself, so it opens the dialog at most once.
                public final void checkAndOpenChannel() {
                    if (!adapter.isEmpty()) {
                        openChannel();
                        ((RecyclerView.Adapter) adapter).unregisterAdapterDataObserver(this);
                    }
                }
            });
        }
    }
}
