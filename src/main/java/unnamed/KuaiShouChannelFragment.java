package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelPresenter;

/**
 * Channel page of the Kuaishou short-video channel. Its presenter (KuaiShouChannelPresenter,
 * injected through ComponentHolder) reloads the list after a video upload and then asks this page
 * to show the upload result through showCards / showError.
 */
public class KuaiShouChannelFragment extends NormalChannelFragment {

    /**
     * The channel data travels in the arguments and is read back by getDataFromArgs.
     */
    public static KuaiShouChannelFragment newInstance(ChannelData channelData) {
        KuaiShouChannelFragment fragment = new KuaiShouChannelFragment();
        fragment.setArguments(ArgumentBuilder.createArgus(channelData));
        return fragment;
    }

    /**
     * Injects presenter, list and adapter, then registers this page as the presenter's callback.
     * Subclasses with another graph (the theme channel) override this.
     */
    public void initPresenter() {
        ComponentHolder.getInstance().getComponent05(new ChannelModule3(getContext(), getDataFromArgs())).inject(this);
        if (presenter instanceof BaseNormalChannelPresenter) {
            ((BaseNormalChannelPresenter) presenter).setCallback(this);
        }
    }

    /**
     * Hook for the record-video entry of the page, called with the created view. The plain
     * Kuaishou channel adds none; subclasses may.
     */
    public void initRecordVideoView(View view) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initPresenter();
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initRecordVideoView(view);
        return view;
    }

    /**
     * Called after the list was reloaded because of an upload: tells the user whether the video
     * was published and scrolls to the top, where the new list starts.
     */
    public void showCards(NewsListRequest request, boolean uploaded) {
        if (!isAdded()) {
            return;
        }
        if (uploaded) {
            ToastUtil.showToastById(R.string.homepage_publish_success, true);
            if (refreshList != null) {
                refreshList.smoothScrollToPosition(0);
            }
        } else {
            ToastUtil.showToastById(R.string.homepage_publish_failed, false);
        }
    }

    /**
     * Called when the reload after an upload failed: the upload result cannot be shown.
     */
    public void showError(Throwable error) {
        if (isAdded()) {
            ToastUtil.showToastById(R.string.homepage_publish_failed, false);
        }
    }
}
