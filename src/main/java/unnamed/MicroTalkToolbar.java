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
 * Toolbar of style 10 on the article screen (NewContentViewBubbleEvent): the bubble bar of
 * ToolbarPresenter, showing a number (a ValueHolder2) instead of a text; a number of 0 or less
 * hides the bubble.
 */
public class MicroTalkToolbar implements ViewController, View.OnClickListener {
    public final NewsActivity activity;
    public final ContentToolBarPresenter presenter;
    public final View addressBar;
    public final TextView remindText;
    public final ImageView moreButton;
    public final View backButton;

    public MicroTalkToolbar(NewsActivity activity, ContentToolBarPresenter presenter) {
        if (activity == null) {
            throw new NullPointerException("activity is null");
        }
        FrameLayout layout = (FrameLayout) activity.findViewById(R.id.addressBar_container);
        layout.removeAllViews();
        LayoutInflater.from(activity).inflate(R.layout.toolbar_content_view_news_with_bubble, layout, true);
        this.activity = activity;
        this.presenter = presenter;
        addressBar = activity.findViewById(R.id.addressBar);
        remindText = (TextView) activity.findViewById(R.id.remind_txt);
        moreButton = (ImageView) activity.findViewById(R.id.more_button);
        backButton = activity.findViewById(R.id.btnBack);
        if (moreButton != null) {
            moreButton.setOnClickListener(this);
        }
        backButton.setOnClickListener(this);
        remindText.setVisibility(View.GONE);
    }

    @Override
    public void bind(ChannelInfo3 data) {
        ValueHolder2 holder = presenter.asValueHolder(data);
        if (holder == null) {
            return;
        }
        if (holder.value > 0) {
            remindText.setText(holder.value > 99 ? "99+" : String.valueOf(holder.value));
            remindText.setVisibility(View.VISIBLE);
        } else {
            remindText.setVisibility(View.GONE);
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
