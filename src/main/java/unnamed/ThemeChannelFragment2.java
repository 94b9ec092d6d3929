/*
 * Fragment for a theme channel with pull-to-refresh turned off and no record-video setup.
 * newInstance stores the channel data in arguments. initPresenter injects the presenter from those
 * arguments, then sets this fragment as its callback and passes it the stored theme listener.
 */
package unnamed;

import android.view.View;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishoutheme.KuaishouThemeChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.theme.IThemeChannelPresenter;

public class ThemeChannelFragment2 extends KuaiShouChannelFragment implements IThemeChannelPresenter.ThemeChannelView {
    public IThemeChannelPresenter.ChannelUpdateListener themeView;
    public static ThemeChannelFragment2 newInstance(ChannelData  channelData) {
        ThemeChannelFragment2  fragment = new ThemeChannelFragment2();
        fragment.setArguments(ArgumentBuilder.createArgus(channelData));
        return fragment;
    }

    @Override
    public void initRecordVideoView(View view) {

    }

    @Override
    public void initPresenter() {
        // The injected presenter must be a KuaishouThemeChannelPresenter or the casts below fail.
        // setThemeView must be called before this runs, or a null listener is passed on.
        ComponentHolder.getInstance().getComponent16(new ChannelModule3(getContext(), getDataFromArgs())).inject(this);
        ((KuaishouThemeChannelPresenter)presenter).setCallback(this);
        ((KuaishouThemeChannelPresenter)presenter).setThemeListener(themeView);
    }

    public void setThemeView(IThemeChannelPresenter.ChannelUpdateListener themeView) {
        this.themeView = themeView;
    }

    @Override
    public boolean allowPullToRefresh() {
        return false;
    }
}
