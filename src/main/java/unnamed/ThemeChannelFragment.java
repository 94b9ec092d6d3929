/*
 * Fragment for theme channels. newInstance packs ChannelData into the arguments. onCreateView
 * injects dependencies through a component built from the context and those arguments. It then
 * gives the presenter the listener set through setThemePresenter, builds the stay-time log
 * element, and only then lets the base class create the view. setThemePresenter therefore has to
 * be called before onCreateView, or a null listener is passed on. Pull-to-refresh is turned off.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.theme.IThemeChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.theme.ThemeChannelPresenter;

public class ThemeChannelFragment extends NormalChannelFragment implements IThemeChannelPresenter.ThemeChannelView {

    public IThemeChannelPresenter.ChannelUpdateListener themePresenter;

    public static ThemeChannelFragment newInstance(ChannelData data) {
        ThemeChannelFragment fragment = new ThemeChannelFragment();
        fragment.setArguments(ArgumentBuilder.createArgus(data));
        return fragment;
    }

    public void setThemePresenter(IThemeChannelPresenter.ChannelUpdateListener themePresenter) {
        this.themePresenter = themePresenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection must come first, because the presenter read on the following lines is only
        // used after inject fills this fragment's members.
        ComponentHolder.getInstance()
                .getComponent06(new ChannelModule3(getContext(), getDataFromArgs()))
                .inject(this);
        ((ThemeChannelPresenter) presenter).setUpdateListener(themePresenter);
        // Stay-time log of the channel page, from its channel data (as ArgumentBuilder builds it).
        ChannelData channelData = presenter.getChannelData();
        // The channel's fromId is used as both the page id and the channel.
        stayElement = OnlinePlayLogBuilder.create(presenter.getPageType()).setPageId(channelData.channel.fromId)
                .setChannel(channelData.channel.fromId).setPushMeta(channelData.pushMeta).build();
        // Runs after stayElement is assigned, so the value is already set when the base class
        // creates the view.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public boolean allowPullToRefresh() {
        return false;
    }
}
