/*
 * A channel fragment with pull-to-refresh turned off. It is built from a ChannelData stored in its
 * arguments, and it injects its dependencies from a module made of the context and that data
 * before the parent class builds the view.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

public class ChannelListFragment extends NormalChannelFragment {
    @Override
    public boolean allowPullToRefresh() {
        return false;
    }

    public static ChannelListFragment newInstance(ChannelData data) {
        ChannelListFragment fragment = new ChannelListFragment();
        // ArgumentBuilder stores the ChannelData in the Bundle, and onCreateView reads it back
        // through getDataFromArgs.
        Bundle args = ArgumentBuilder.createArgus(data);
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ChannelModule3 module = new ChannelModule3(getContext(), getDataFromArgs());
        // Injection runs before the parent's onCreateView, so injected members are already set
        // when the parent builds the view.
        ComponentHolder.getInstance().getComponent27(module).inject(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void scrollToTop3() {
        // isAdded keeps the scroll from running while the fragment is detached from its activity.
        if (isAdded()) {
            refreshList.smoothScrollToPosition(0);
        }
    }
}
