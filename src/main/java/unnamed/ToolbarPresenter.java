/*
 * Puts a toolbar layout into the activity's address-bar container and drives it through the
 * ViewController lifecycle. The constructor inflates the layout and looks up the views; bind fills
 * the remind text from data given by the ContentToolBarPresenter, the lifecycle methods switch the
 * progress bar and fade the address bar, and onClick sends the two buttons to their activities.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.util.AnimationUtil;

public class ToolbarPresenter implements ViewController, View.OnClickListener {
    public NewsActivity activity;
    public TextView remindText;
    public ImageView moreButton;
    public View backButton;
    public ProgressBar progressBar;
    public ContentToolBarPresenter dataSource;
    public View addressBar;

    public ToolbarPresenter(NewsActivity activity, ContentToolBarPresenter dataSource) {
        if (activity == null) {
            throw new NullPointerException("activity is null");
        }

        FrameLayout addressBarRoot = (FrameLayout) activity.findViewById(R.id.addressBar_container);
        // If the container is absent, nothing is inflated and every field, including activity and
        // dataSource, stays null.
        if (addressBarRoot != null) {
            // Clearing the container first means it holds only the newly inflated toolbar, even
            // when this constructor runs again on the same activity.
            addressBarRoot.removeAllViews();
            LayoutInflater.from(activity).inflate(R.layout.toolbar_content_view_news_with_bubble, addressBarRoot, true);

            this.dataSource = dataSource;
            this.activity = activity;
            // Views are looked up across the whole activity, not only inside the inflated
            // container.
            addressBar = activity.findViewById(R.id.addressBar);
            progressBar = (ProgressBar) activity.findViewById(R.id.progress);
            remindText = (TextView) activity.findViewById(R.id.remind_txt);
            moreButton = (ImageView) activity.findViewById(R.id.more_button);
            backButton = activity.findViewById(R.id.btnBack);
            if (moreButton != null) {
                moreButton.setOnClickListener(this);
            }
            backButton.setOnClickListener(this);
            // The remind text starts hidden until bind supplies a non-empty name.
            remindText.setVisibility(View.GONE);
        }
    }

    @Override
    public void bind(ChannelInfo3 channel) {
        RemindData remindData = dataSource.asTopicChannel(channel);
        // A null result leaves the remind text as it was.
        if (remindData == null) {
            return;
        }
        if (remindText != null) {
            if (TextUtils.isEmpty(remindData.name)) {
                remindText.setVisibility(View.GONE);
            } else {
                remindText.setText(remindData.name);
                remindText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void clear() {
        if (progressBar != null) {
            // clear and pause both hide the progress bar, and release shows it again.
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void pause() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void reset() {
    }

    @Override
    public void resume() {
        // resume fades the address bar out and show fades it in, while hide also removes it from
        // layout.
        AnimationUtil.fadeOut(addressBar);
    }

    @Override
    public void release() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hide() {
        AnimationUtil.fadeOutAndGone(addressBar);
    }

    @Override
    public void setVisible(boolean show) {
    }

    @Override
    public void onClick(View v) {
        if (v == moreButton) {
            Context context = v.getContext();
            // The more button acts only when the view's context is a HipuBasedCommentActivity;
            // otherwise the click is ignored.
            if (context instanceof HipuBasedCommentActivity) {
                ((HipuBasedCommentActivity) context).onMoreClicked(v);
            }
        } else if (v == backButton) {
            // The back button always goes to the NewsActivity held since construction.
            activity.onBackClicked(v);
        }
    }

    @Override
    public void show() {
        AnimationUtil.fadeIn(addressBar);
    }
}
