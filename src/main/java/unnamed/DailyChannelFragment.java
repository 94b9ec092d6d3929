package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

/**
 * Channel page of the daily channel (fromId e2721317). Its graph (ComponentHolder's
 * ResultCallback24, the daily channel injector) injects the DailyChannelPresenter and the list
 * with the daily layout, animator and decoration.
 */
public class DailyChannelFragment extends NormalChannelFragment {

    public static DailyChannelFragment newInstance(ChannelData channelData) {
        DailyChannelFragment fragment = new DailyChannelFragment();
        fragment.setArguments(ArgumentBuilder.createArgus(channelData));
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection runs first: NormalChannelFragment.onCreateView needs the presenter.
        ComponentHolder.getInstance().getComponent02(new ChannelModule3(getContext(), getDataFromArgs())).inject(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
