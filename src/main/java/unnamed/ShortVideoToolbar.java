package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.util.AnimationUtil;

/**
 * Toolbar of style 0 (short video) on the article screen: back and more buttons and, when given
 * one (a TokenHolder), a title. ContentToolBarPresenter.setNewsStyle turns style 0 away before it
 * builds a toolbar, so this one is only built if that check goes.
 */
public class ShortVideoToolbar implements ViewController, View.OnClickListener {
    public final NewsActivity activity;
    public final ContentToolBarPresenter presenter;
    public final View addressBar;
    public final TextView titleView;
    public final ImageView moreButton;
    public final View backButton;

    public ShortVideoToolbar(NewsActivity activity, ContentToolBarPresenter presenter) {
        if (activity == null) {
            throw new NullPointerException("activity is null");
        }
        FrameLayout layout = (FrameLayout) activity.findViewById(R.id.addressBar_container);
        layout.removeAllViews();
        LayoutInflater.from(activity).inflate(R.layout.toolbar_content_view_web, layout, true);
        this.activity = activity;
        this.presenter = presenter;
        addressBar = activity.findViewById(R.id.addressBar);
        titleView = (TextView) activity.findViewById(R.id.txtTitle);
        moreButton = (ImageView) activity.findViewById(R.id.more_button);
        backButton = activity.findViewById(R.id.btnBack);
        if (moreButton != null) {
            moreButton.setOnClickListener(this);
        }
        backButton.setOnClickListener(this);
    }

    @Override
    public void bind(ChannelInfo3 data) {
        TokenHolder title = presenter.asTokenHolder(data);
        if (title != null && !TextUtils.isEmpty(title.text)) {
            titleView.setText(title.text);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == moreButton) {
            Context context = view.getContext();
            if (context instanceof HipuBasedCommentActivity) {
                ((HipuBasedCommentActivity) context).onMoreClicked(view);
            }
        } else if (view == backButton) {
            activity.onBackClicked(view);
        }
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

    /** The bar has no subscribe button: the subscription callbacks change nothing here. */
    @Override
    public void reset() {
    }

    @Override
    public void setVisible(boolean visible) {
    }

    @Override
    public void clear() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void release() {
    }
}
