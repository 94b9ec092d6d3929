/*
 * Hooks a list-page fragment up to its presenter. As the view is created, the fragment registers
 * itself as the presenter's NormalChannelCallback, then lets the superclass build the view.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.INormalChannelPresenter;

/**
 * Base class for a normal list page.
 */
public abstract class NormalChannelFragment extends ArgumentBuilder implements INormalChannelPresenter.NormalChannelCallback {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inherited presenter must already be set and must be a BaseNormalChannelPresenter, or
        // the cast fails.
        BaseNormalChannelPresenter channelPresenter = (BaseNormalChannelPresenter) presenter;
        channelPresenter.setCallback(this);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }
}
