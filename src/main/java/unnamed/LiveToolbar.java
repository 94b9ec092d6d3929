package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.oppo.news.R;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.customwidgets.imagetextview.MainAndSubTextWithImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.util.AnimationUtil;

/**
 * Toolbar of style 5 on the article screen: the article's source channel (a WebChannelData:
 * image, name and a subscribe button that books it or, once booked, opens it), or only a title
 * (a TokenHolder, from a StringEvent). Built on the same address-bar layout as WeMediaToolbar.
 */
public class LiveToolbar implements ViewController, View.OnClickListener {
    public final NewsActivity activity;
    public final ContentToolBarPresenter presenter;
    public final View addressBar;
    public final MainAndSubTextWithImageView channelInfo;
    public final YdProgressButton subscribeButton;
    public final ImageView moreButton;
    public final View backButton;
    public final YdRoundedImageView channelImage;

    public LiveToolbar(NewsActivity activity, ContentToolBarPresenter presenter) {
        if (activity == null) {
            throw new NullPointerException("activity is null");
        }
        FrameLayout layout = (FrameLayout) activity.findViewById(R.id.addressBar_container);
        layout.removeAllViews();
        LayoutInflater.from(activity).inflate(R.layout.toolbar_content_view_news_wemedia, layout, true);
        this.activity = activity;
        this.presenter = presenter;
        addressBar = activity.findViewById(R.id.addressBar);
        channelInfo = (MainAndSubTextWithImageView) activity.findViewById(R.id.user_info);
        subscribeButton = (YdProgressButton) activity.findViewById(R.id.subscribeBtn);
        moreButton = (ImageView) activity.findViewById(R.id.more_button);
        backButton = activity.findViewById(R.id.btnBack);

        channelImage = new YdRoundedImageView(activity);
        channelImage.setOval(true);
        channelImage.setmScaleType(ImageView.ScaleType.FIT_CENTER);
        channelInfo.replaceImageView(channelImage);
        channelInfo.getMainTextView().setTypeface(Typeface.DEFAULT_BOLD);

        addressBar.setOnClickListener(this);
        if (moreButton != null) {
            moreButton.setOnClickListener(this);
        }
        backButton.setOnClickListener(this);
        // Both states go to the presenter's subscribe path, which books an unbooked source
        // channel and opens a booked one.
        subscribeButton.setOnButtonClickListener(new YdProgressButton.OnButtonClickListener() {
            @Override
            public void onClickInSelectedState(View view) {
                presenter.onSubscribeClicked();
            }

            @Override
            public void onClickInUnSelectedState(View view) {
                presenter.onSubscribeClicked();
            }
        });
    }

    @Override
    public void bind(ChannelInfo3 data) {
        WebChannelData channel = presenter.asSourceChannel(data);
        if (channel != null) {
            addressBar.setVisibility(View.VISIBLE);
            channelImage.setImageUrl(channel.image, 4, true);
            channelInfo.setMainText(TextLayoutUtils.ellipsize(channel.name, 7));
            channelInfo.setVisibility(View.VISIBLE);
            subscribeButton.setVisibility(View.VISIBLE);
            subscribeButton.setSelected(channel.isStickyFlag);
            return;
        }
        TokenHolder title = presenter.asTokenHolder(data);
        if (title != null && !TextUtils.isEmpty(title.text)) {
            addressBar.setVisibility(View.VISIBLE);
            channelInfo.setMainText(title.text);
            channelInfo.setVisibility(View.VISIBLE);
            subscribeButton.setVisibility(View.GONE);
        }
    }

    /** Turns the subscribe button over. */
    @Override
    public void clear() {
        subscribeButton.toggle();
    }

    /** A booking failed: the button leaves its progress state. */
    @Override
    public void pause() {
        subscribeButton.showContent();
    }

    /** A booking is pending: the button shows progress. */
    @Override
    public void release() {
        subscribeButton.showProgress();
    }

    /** A booking ended (or the state is re-read): the button shows its content again. */
    @Override
    public void reset() {
        subscribeButton.showContent();
    }

    @Override
    public void resume() {
        AnimationUtil.fadeOut(addressBar);
    }

    @Override
    public void hide() {
        AnimationUtil.fadeOutAndGone(addressBar);
    }

    @Override
    public void show() {
        AnimationUtil.fadeIn(addressBar);
    }

    @Override
    public void setVisible(boolean subscribed) {
        subscribeButton.setSelected(subscribed);
    }

    @Override
    public void onClick(View view) {
        if (view == addressBar) {
            presenter.onTopRecommendClick();
        } else if (view == moreButton) {
            Context context = view.getContext();
            if (context instanceof HipuBasedCommentActivity) {
                ((HipuBasedCommentActivity) context).onMoreClicked(view);
            }
        } else if (view == backButton) {
            activity.onBackClicked(view);
        }
    }
}
