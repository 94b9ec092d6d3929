/*
 * Channel fragment that injects its dependencies from the ChannelData in its arguments. On resume
 * it shows a confirmation toast once push and system notifications are both enabled and a pending
 * flag is set.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.push.YdPushUtil;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

public class ChannelPushFragment extends NormalChannelFragment {

    public static ChannelPushFragment newInstance(ChannelData ChannelData) {
        ChannelPushFragment ChannelFragment = new ChannelPushFragment();
        // The ChannelData travels in the fragment arguments built here, so it is kept when the
        // system recreates the fragment.
        ChannelFragment.setArguments(ArgumentBuilder.createArgus(ChannelData));
        return ChannelFragment;
    }

    public void injectPresenter() {
        Boolean isPushChannel = true;
        ChannelData channelData = getDataFromArgs();
        // A ChannelModule3 built from the context and the channel data goes to getComponent09,
        // whose injector fills this fragment's members.
        ComponentHolder.getInstance().getComponent09(
                new ChannelModule3(getContext(), channelData)
        ).inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection runs on every view creation and before the superclass call.
        injectPresenter();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (YdPushUtil.areNotificationsEnabled2() && PushHelper.getInstance().getPushEnabled()
                && UserPreferences.getInstance().isFormSystem()) {
            // The toast needs all three conditions, including the isFormSystem flag. Clearing the
            // flag right after makes later resumes silent until something sets it again.
            ToastUtil.showToastIfNotEmpty("成功开启推送提醒", true);
            UserPreferences.getInstance().setFormSystem(false);
        }
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
    }
}
