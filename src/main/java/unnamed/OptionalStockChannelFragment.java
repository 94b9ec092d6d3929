package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

/**
 * Channel page of the optional-stock (self-selected stocks) channel. Its graph
 * (StockChannelSubcomponent1) injects the StockChannelPresenter, the list and the stock adapter.
 */
public class OptionalStockChannelFragment extends NormalChannelFragment {

    public static OptionalStockChannelFragment newInstance(ChannelData channelData) {
        OptionalStockChannelFragment fragment = new OptionalStockChannelFragment();
        fragment.setArguments(ArgumentBuilder.createArgus(channelData));
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection runs first: NormalChannelFragment.onCreateView needs the presenter.
        ComponentHolder.getInstance().getComponent15(new ChannelModule3(getContext(), getDataFromArgs())).inject(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
