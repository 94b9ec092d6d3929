/*
 * A NormalChannelFragment variant. newInstance stores the channel data as arguments. onCreateView
 * injects the fragment from a component built for that data before the normal channel view is
 * created.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.realestate.RealEstateChannelPresenter;

public class RealEstateChannelFragment extends NormalChannelFragment {
    public static RealEstateChannelFragment newInstance(ChannelData channelData) {
        RealEstateChannelFragment fragment = new RealEstateChannelFragment();
        Bundle args = ArgumentBuilder.createArgus(channelData);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection and linking the presenter to this view both happen before super.onCreateView,
        // so the presenter has its view before the parent builds the layout. The cast throws
        // ClassCastException if the injected presenter is of another type.
        ResultListener9 channelComponent = ComponentHolder.getInstance().getComponent13(new ChannelModule3(getContext(), getDataFromArgs()));
        channelComponent.inject(this);
        ((RealEstateChannelPresenter) presenter).setView(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
