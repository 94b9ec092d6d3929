/*
 * Shows a comment's detail page as a fragment slid into a container of the host activity, and
 * removes it again. show2 makes the container visible, packs the comment, card, reply target and
 * source type into arguments, and replaces the container's content. While the page is shown, the
 * host's swipe-back gestures are turned off. close() removes the fragment, turns those gestures
 * back on and hides the container once the exit animation has had time to run. The close button,
 * the exit listener and back presses all end in close().
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.commoncomponent.SwipeBackLayout;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.BaseActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;

public class CommentDetailFragment extends CommentDetailFragment2 implements View.OnClickListener, SwipeBackLayout.OnSwipeBackListener {

    /**
     * The container is made visible here because close() sets it to GONE. Without this, a second
     * show2 would attach the fragment to a hidden view.
     */
    public static void show2(FragmentActivity activity, int containerId, String tag, Comment comment, Comment replyToComment, Card card, int commentSource) {
        activity.findViewById(containerId).setVisibility(View.VISIBLE);
        Bundle args = new Bundle();
        // Only when a reply target is given does the page also ask to open its input box on
        // launch.
        if (replyToComment != null) {
            args.putSerializable("coment_reply_to_comment", replyToComment);
            args.putBoolean("comment_detail_launch_input_box", true);
        }
        args.putInt("coment_source_type", commentSource);
        args.putSerializable("newsData", card);
        args.putSerializable("comment", comment);
        Fragment fragment = new CommentDetailFragment();
        fragment.setArguments(args);
        // commitAllowingStateLoss lets the transaction run even after the activity has saved its
        // state, at the cost of losing it if the state is restored.
        activity.getSupportFragmentManager().beginTransaction().setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_right
        ).replace(containerId, fragment, tag).commitAllowingStateLoss();
    }

    /**
     * Set in onViewCreated and read again in close() to restore gestures and find the container.
     */
    public SwipeBackLayout swipeBackLayout;
    public Activity hostActivity;

    /**
     * A back press closes without the slide animation; the close button and exit listener animate.
     */
    public void onBackPressed() {
        close(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.comment_close) {
            close(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        View contain = inflater.inflate(R.layout.fragment_news_video_comment, container, false);
        ViewGroup commentContainer = (ViewGroup) contain.findViewById(R.id.comment_container);
        commentContainer.addView(root);
        return contain;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hostActivity = getActivity();
        view.findViewById(R.id.comment_close).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.title)).setText(R.string.comment_detail);
        swipeBackLayout = (SwipeBackLayout) view.findViewById(R.id.swipe_back_view);
        swipeBackLayout.setOnSwipeBackListener(this);
        // The swipe-back view is told not to finish the activity, because only this fragment is
        // meant to leave.
        swipeBackLayout.setEnableFinishActivity(false);
        // Host-level swipe-back is disabled so a swipe on this page cannot close the host; close()
        // turns it back on.
        if (hostActivity instanceof BaseActivity) {
            ((BaseActivity) hostActivity).setSwipeBackEnable(false);
        }

        if (hostActivity instanceof NewsActivity) {
            ((NewsActivity) hostActivity).setSwipeBackGestureEnable(false);
        }

        setExitListener(new ExitListener() {
            @Override
            public void onExit() {
                close(true);
            }
        });
    }

    /**
     * Removes the fragment, re-enables the host gestures turned off in onViewCreated, then hides
     * the container. getId() is the container id the fragment was added to, so the lookup finds
     * the view that show2 made visible.
     */
    public void close(final boolean animation) {
        FragmentTransaction trans = getActivity().getSupportFragmentManager().beginTransaction();
        if (animation) {
            trans.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
        }
        trans.remove(this).commitAllowingStateLoss();

        if (hostActivity instanceof BaseActivity) {
            ((BaseActivity) hostActivity).setSwipeBackEnable(true);
        }

        if (hostActivity instanceof NewsActivity) {
            ((NewsActivity) hostActivity).setSwipeBackGestureEnable(true);
        }

        int id = getId();
        final View containerView = hostActivity.findViewById(id);
        if (containerView != null) {
            // Hide the container after the exit animation has run
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    containerView.setVisibility(View.GONE);
                }
            }, 300L);
        }
    }

    /**
     * Returns true for every swipe, and isSwipeBackEnabled returns false.
     */
    @Override
    public boolean onSwipe(float percent, float x) {
        return true;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }
}
