package unnamed;

import android.content.Context;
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
 * Toolbar of style 1 on the article screen (an article of a we-media author, RelatedChannelHelper):
 * a plain bar with back and more buttons and the author's name as its title; a tap on the bar
 * opens the author's channel.
 */
public class DefaultToolbar implements ViewController, View.OnClickListener {
    public final NewsActivity activity;
    public final ContentToolBarPresenter presenter;
    public final View addressBar;
    public final TextView titleView;
    public final ImageView moreButton;
    public final View backButton;

    public DefaultToolbar(NewsActivity activity, ContentToolBarPresenter presenter) {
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
        addressBar.setOnClickListener(this);
        if (moreButton != null) {
            moreButton.setOnClickListener(this);
        }
        backButton.setOnClickListener(this);
    }

    @Override
    public void bind(ChannelInfo3 data) {
        WeMediaParser author = presenter.asJikeChannel(data);
        if (author != null) {
            titleView.setText(TextLayoutUtils.ellipsize(author.name, 7));
            titleView.setVisibility(View.VISIBLE);
        }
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
