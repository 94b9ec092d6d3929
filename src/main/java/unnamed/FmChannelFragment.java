package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

/**
 * Channel page of the radio (FM, Ximalaya audio) channel, fromId t19189. Its graph
 * (FmChannelComponent) injects the FmChannelPresenter, the list and the adapter.
 */
public class FmChannelFragment extends NormalChannelFragment {

    public static FmChannelFragment newInstance(ChannelData channelData) {
        FmChannelFragment fragment = new FmChannelFragment();
        fragment.setArguments(ArgumentBuilder.createArgus(channelData));
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection runs first: NormalChannelFragment.onCreateView needs the presenter.
        FmChannelComponent component = (FmChannelComponent) FmChannelComponent.builder()
                .appComponent(new ChannelModule3(getContext(), getDataFromArgs()))
                .build();
        component.injectFields(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
