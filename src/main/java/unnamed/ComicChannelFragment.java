/*
 * A normal-channel fragment for comics. newInstance stores the ChannelData in the arguments, and
 * onCreateView injects the presenter from those arguments before the parent builds its view. The
 * refresh footer shows a comic-specific tip, and each onVisibleToUser call submits a statistics
 * event.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelPresenter;
import com.wellatro.thor.presentation.IRefreshFooterPresenter;

public class ComicChannelFragment extends NormalChannelFragment {

    public static ComicChannelFragment newInstance(ChannelData data) {
        ComicChannelFragment fragment = new ComicChannelFragment();
        Bundle bundle = ArgumentBuilder.createArgus(data);
        fragment.setArguments(bundle);
        return fragment;
    }

    public final void initPresenter() {
        ChannelData data = getDataFromArgs();
        // Builds the injection component from the context and the channel data, which fills the
        // inherited presenter field; the callback is set only when that presenter is a
        // BaseNormalChannelPresenter.
        ComponentHolder.getInstance().getComponent24(new ChannelModule3(getContext(), data)).inject(this);
        if (presenter instanceof BaseNormalChannelPresenter) {
            ((BaseNormalChannelPresenter) presenter).setCallback(this);
        }
    }

    @Override
    @Nullable
    public IRefreshFooterPresenter.FooterView createRefreshFooter() {
        IRefreshFooterPresenter.FooterView footerView = super.createRefreshFooter();
        if (footerView != null) {
            // The no-more tip and the error tip both use the same comic_no_more string.
            footerView.showNoMoreTip(R.string.comic_no_more);
            footerView.showErrorTip(R.string.comic_no_more);
        }
        return footerView;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection runs first, so the presenter is in place before the parent creates the view.
        initPresenter();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2301);
        builder.setModuleId(17);
        builder.submit();
    }
}
