/*
 * Toolbar for a media-account page inside NewsActivity. The constructor replaces whatever is in
 * the address bar container with its own layout, looks up the views, swaps in an oval avatar and
 * routes clicks to itself or the ContentToolBarPresenter. bind fills the avatar, name and
 * subscription state from the channel the presenter converts. The ViewController callbacks fade
 * the bar, the user info and the subscribe button in and out, or change the button's state.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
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

public class WeMediaToolbar implements ViewController,
        View.OnClickListener {
	public final NewsActivity activity;

	public final View addressBar;
	public final MainAndSubTextWithImageView userInfo;
	public final YdProgressButton subscribeButton;
	public final ImageView moreButton;
	public final View backButton;
	public final YdRoundedImageView avatar;

    public final ContentToolBarPresenter presenter;

    public WeMediaToolbar(NewsActivity activity, ContentToolBarPresenter presenter) {
		if (activity == null) {
			throw new NullPointerException("activity is null");
		}

		FrameLayout layout = (FrameLayout) activity.findViewById(R.id.addressBar_container);
		// Clearing the container first keeps a previous toolbar's views from staying beside the
		// new one; all later lookups go through the activity, so they find the views just
		// inflated.
		layout.removeAllViews();
		LayoutInflater.from(activity).inflate(R.layout.toolbar_content_view_news_wemedia, layout, true);

		this.presenter = presenter;
        this.activity = activity;

		addressBar = activity.findViewById(R.id.addressBar);
		userInfo = (MainAndSubTextWithImageView) activity.findViewById(R.id.user_info);
		subscribeButton = (YdProgressButton) activity.findViewById(R.id.subscribeBtn);
		moreButton = (ImageView) activity.findViewById(R.id.more_button);
		backButton = activity.findViewById(R.id.btnBack);

        avatar = new YdRoundedImageView(activity);
        avatar.setOval(true);
        avatar.setmScaleType(ImageView.ScaleType.FIT_CENTER);
        userInfo.replaceImageView(avatar);
        userInfo.getMainTextView().setTypeface(Typeface.DEFAULT_BOLD);

		addressBar.setOnClickListener(this);
		// The more button may be absent from the layout, so it is only wired when found; the other
		// views are used without checks.
		if (moreButton != null) {
			moreButton.setOnClickListener(this);
		}
		backButton.setOnClickListener(this);

		// Selected state means subscribed: a click then opens the channel, otherwise it
		// subscribes.
		subscribeButton.setOnButtonClickListener(new YdProgressButton.OnButtonClickListener() {
            @Override
            public void onClickInSelectedState(View view) {
                presenter.onChannelClicked();
            }

            @Override
            public void onClickInUnSelectedState(View view) {
                presenter.onSubscribeClicked();
            }
        });
		// User info and the subscribe button start hidden but keep their layout space, and appear
		// through setVisible's fade-in.
		userInfo.setVisibility(View.INVISIBLE);
		subscribeButton.setVisibility(View.INVISIBLE);
	}

    @Override
    public void clear() {
        subscribeButton.toggle();
    }

    @Override
	public void pause() {
		subscribeButton.showContent();
	}

	@Override
	public void resume() {
        AnimationUtil.fadeOut(addressBar);
	}

	@Override
	public void release() {
		subscribeButton.showProgress();
	}

    @Override
    public void hide() {
        AnimationUtil.fadeOutAndGone(addressBar);
    }

    @Override
	public void onClick(View view) {
		if (view == addressBar) {
			// A search from here is tagged with a new pending event id and the
			// "search_doc_wemedia" entry before the presenter handles it.
			SearchActionTracer.getInstance().createPendingEventId();
            SearchActionTracer.getInstance().setCurSearchEntry("search_doc_wemedia");
            presenter.onTopRecommendClick();
		} else if (view == moreButton) {
            Context context = view.getContext();
            // The more menu only responds when the clicked view's context is a
            // HipuBasedCommentActivity.
            if(context instanceof HipuBasedCommentActivity) {
                ((HipuBasedCommentActivity) context).onMoreClicked(view);
            }
        } else if (view == backButton) {
            activity.onBackClicked(view);
        }
	}

    @Override
	public void show() {
        AnimationUtil.fadeIn(addressBar);
	}

	@Override
	public void bind(ChannelInfo3 channel) {
        WeMediaParser weMedia = presenter.asJikeChannel(channel);

        // If the presenter cannot convert the channel, the toolbar is left unchanged.
        if (weMedia != null) {
            addressBar.setVisibility(View.VISIBLE);
            avatar.setImageUrl(weMedia.imageUrl, 4, true);
            // Names are shortened by TextLayoutUtils.ellipsize with a limit of 7.
            userInfo.setMainText(TextLayoutUtils.ellipsize(weMedia.name, 7));
            userInfo.getImageCornerTagView().setImageDrawable(ProfileIconUtils.getMediaTypeIcon(weMedia.mediaType));
            updateSubscribeState(weMedia);
        }
	}

    public final void updateSubscribeState(WeMediaParser weMedia) {
		if (weMedia == null) {
			return;
		}
		if (weMedia.subscribed) {
			subscribeButton.setSelected(true);
		} else {
			subscribeButton.setSelected(false);
		}
	}

	@Override
	public void setVisible(boolean visible) {

		// The flag sets the subscribe button's selected state; both views fade in whatever its
		// value.
		subscribeButton.setSelected(visible);

        //show up animation for subscribe button and user info
        AnimationUtil.fadeIn(userInfo);
        AnimationUtil.fadeIn(subscribeButton);
    }

    @Override
    public void reset() {
        // Counterpart of setVisible: fades both views out without touching the selected state.
        AnimationUtil.fadeOut(userInfo);
        AnimationUtil.fadeOut(subscribeButton);
	}


}
