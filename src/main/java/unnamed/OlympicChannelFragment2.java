/*
 * Channel list fragment for an Olympic channel, built on ArgumentBuilder. newInstance stores
 * ChannelData in the arguments; onCreateView then injects dependencies from a ChannelModule3 built
 * from those arguments, registers itself as the presenter's callback and lets the base class
 * create the view. getLayoutId names fragment_olympic_tokyo_list and createRefreshHeader builds an
 * OlympicRefreshHeader from the same channel data.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.INormalChannelPresenter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header.OlympicRefreshHeader;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelPresenter;
import com.wellatro.thor.presentation.IRefreshHeaderPresenter;

public class OlympicChannelFragment2 extends ArgumentBuilder implements INormalChannelPresenter.NormalChannelCallback {

    /**
     * The arguments bundle from createArgus is what getDataFromArgs reads back later in
     * onCreateView and createRefreshHeader.
     */
    public static OlympicChannelFragment2 newInstance(ChannelData data) {
        OlympicChannelFragment2 fragment = new OlympicChannelFragment2();
        Bundle arguments = ArgumentBuilder.createArgus(data);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Public wrappers over the base class's onInVisibleToUser and onVisibleToUser callbacks.
     */
    public void hideFromUser() {
        super.onInVisibleToUser();
    }

    public void showToUser() {
        super.onVisibleToUser();
    }

    @Override
    public IRefreshHeaderPresenter.HeaderView createRefreshHeader() {
        return OlympicRefreshHeader.createHeader(getContext(), ChannelGroupPair.fromChannelData(getDataFromArgs()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_olympic_tokyo_list;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // inject runs first so that presenter is set before the cast and setCallback below; the
        // cast requires the injected presenter to be a BaseNormalChannelPresenter.
        ComponentHolder.getInstance()
                .getComponent10(new ChannelModule3(getContext(), getDataFromArgs()))
                .inject(this);
        ((BaseNormalChannelPresenter) presenter).setCallback(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

}
