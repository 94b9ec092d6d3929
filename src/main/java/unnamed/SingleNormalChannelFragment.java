/*
 * Normal channel fragment for a single channel. newInstance packs ChannelData into the arguments.
 * onCreateView injects dependencies, sets this fragment as the presenter's callback, and wires the
 * pull listener once the superclass has built the view.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.singlenormal.SingleNormalChannelPresenter;
import com.wellatro.thor.presentation.RefreshView;

public class SingleNormalChannelFragment extends NormalChannelFragment {
    public RefreshView.BeforePullAnimationTriggerListener beforePullListener;

    public static SingleNormalChannelFragment newInstance(ChannelData data) {
        SingleNormalChannelFragment fragment = new SingleNormalChannelFragment();
        // onCreateView reads the data back through getDataFromArgs, so the arguments must be set
        // before the view is created.
        fragment.setArguments(ArgumentBuilder.createArgus(data));
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection, using a ChannelModule3 built from the context and the argument data, runs
        // before the presenter is cast and given this fragment as its callback, and before the
        // superclass creates the view.
        ComponentHolder.getInstance().getComponent14(new ChannelModule3(getContext(), getDataFromArgs())).inject(this);
        ((SingleNormalChannelPresenter) this.presenter).setCallback(this);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // refreshView is used only after super.onCreateView returns; the listener is passed as it
        // is held, even if null.
        refreshView.setBeforePullAnimationTriggerListener(beforePullListener);
        return view;
    }
}
