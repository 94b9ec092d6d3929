/*
 * Fragment for the hot channel that adds a like button and a guide bubble to the inherited list
 * page. onCreateView injects dependencies through a component built from the context and the
 * argument data, casts the inherited presenter to HotChannelPresenter, hands it this view and the
 * stored refresh listener, and only then lets the base inflate the layout. The bubble and like
 * button are looked up after that, so showLikeButton, updateBubble and showBubble need
 * onCreateView to have run. A click on the like button asks the presenter to open the hot channel.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.guide.LikePopularBubble;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation.HotChannelPresenter;
import com.wellatro.thor.presentation.IRefreshFooterPresenter;

public class HotChannelFragment extends ArgumentBuilder implements View.OnClickListener {
    public HotChannelPresenter.RefreshListener channelListener;
    public HotChannelPresenter presenter7;
    public View likeButton;
    public LikePopularBubble bubble;

    /**
     * Arguments are built by the inherited createArgus; onCreateView reads them back through
     * getDataFromArgs.
     */
    public static Fragment newInstance(ChannelData data) {
        Fragment fragment = new HotChannelFragment();
        fragment.setArguments(createArgus(data));
        return fragment;
    }

    /**
     * likeButton, like bubble, is bound in onCreateView, so this method and the bubble methods
     * below need the view to exist first.
     */
    public void showLikeButton() {
        likeButton.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_hot_channel_fragment;
    }

    /**
     * The listener is only stored here; the presenter receives it in onCreateView, so it has to be
     * set before the view is created to take effect.
     */
    public void setPresenterListener(HotChannelPresenter.RefreshListener channelListener) {
        this.channelListener = channelListener;
    }

    @Override
    public IRefreshFooterPresenter.FooterView  createRefreshFooter() {
        // The base may return no footer, and the loading tip is set only when there is one.
        IRefreshFooterPresenter.FooterView footerView = super.createRefreshFooter();
        if(footerView != null){
            footerView.showLoadingTip(R.string.list_load_editor_topic);
        }
        return footerView;
    }

    public void updateBubble(int times, boolean close) {
        bubble.updateForChannel(times,close);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view that uses this listener are ignored.
        if (v.getId() == R.id.like_popular_button) {
            presenter7.openHotChannel(getActivity());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection runs before the cast below, which expects the presenter to be a
        // HotChannelPresenter and throws ClassCastException if it is not.
        ChannelModule3 channelModule = new ChannelModule3(getContext(), getDataFromArgs());
        ComponentHolder.getInstance().getComponent04(channelModule).inject(this);
        presenter7 = (HotChannelPresenter) presenter;
        presenter7.setView5(this);
        presenter7.setRefreshListener(channelListener);
        // Views are looked up only after the base has inflated the layout.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        bubble = (LikePopularBubble) view.findViewById(R.id.like_popular);
        likeButton = view.findViewById(R.id.like_popular_button);
        likeButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onInVisibleToUser() {
        super.onInVisibleToUser();
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
    }

    public void showBubble(String title,String content,int times,boolean yellow) {
        bubble.showBubble(title,content,null,null,times,yellow);
    }
}
