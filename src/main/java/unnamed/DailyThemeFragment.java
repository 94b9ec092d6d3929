/*
 * Channel fragment for a daily theme list. newInstance points the channel's API URL at the
 * theme-profile path and packs the channel data into the fragment's arguments, and onCreateView
 * injects dependencies built from those arguments. Theme deletes and info updates go to the host
 * activity, which is cast to DailySubjectActivity. The stay element is stopped with source 69 when
 * the fragment is hidden or paused, and restarted when it is shown again.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.data.daily.DailyThemeInfoBean;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.daily.DailySubjectActivity;

public class DailyThemeFragment extends NormalChannelFragment {
    public static DailyThemeFragment newInstance(ChannelData param) {
        // This changes the caller's ChannelData object, so the caller's copy also carries the new
        // URL.
        param.channel.apiUrl = "/daily_consume/theme-profile";
        DailyThemeFragment fragment = new DailyThemeFragment();
        fragment.setArguments(ArgumentBuilder.createArgus(param));

        return fragment;
    }

    public void deleteTheme() {
        DailySubjectActivity activity = (DailySubjectActivity) getActivity();
        activity.dailyThemeDelete();
    }

    public void updateThemeInfo(DailyThemeInfoBean themeInfoBean) {
        DailySubjectActivity a = (DailySubjectActivity) getActivity();
        a.setThemeInfo(themeInfoBean);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreateView, so injected fields are set before the base
        // view is created.
        ComponentHolder.getInstance().getComponent03(new ChannelModule3(
                getContext(), getDataFromArgs())).inject(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.daily_theme_list_layout;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            stayElement.setSource(69);
            stayElement.stop();
        } else {
            stayElement.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stayElement.setSource(69);
        stayElement.stop();
    }
}
