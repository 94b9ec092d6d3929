/*
 * Drives a load-more footer for a refresh layout. createFooterView inflates the text and icon
 * views and builds an endlessly repeating spin animation. onRefreshStateChanged then switches the
 * text, icon visibility and spin to match each refresh state. Text resource ids live in mutable
 * fields replaced by the show*Tip methods, and -1 marks a text as unset so its state is skipped.
 * allowLoadMore chooses between the pull-to-load and no-more-data texts in the idle state; until
 * createFooterView runs, state changes are ignored.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.refreshcomponent.base.IBaseRefreshFooterPresenter;
import com.wellatro.refreshlayout.FooterType;
import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.refreshlayout.RefreshState;

public class LoadMoreFooterPresenter implements IBaseRefreshFooterPresenter.FooterView {
    public View footerView;
    public TextView footerText;
    public ImageView footerIcon;
    public ObjectAnimator rotateAnimator;
    public boolean allowLoadMore;
    public FooterType footerType = FooterType.IN_CONTENT;
    public int pullToLoadText = R.string.refresh_list_pull_to_load;
    public int loadingText = R.string.refresh_list_loading;
    /**
     * -1 until showNoMoreTip sets it, so by default the LOAD_FINISH state changes nothing.
     */
    public int finishedText = -1;
    public int noMoreDataText = R.string.refresh_list_load_finished;
    /**
     * Last state seen once the footer existed; setAllowLoadMore rewrites the text only when this
     * is NONE.
     */
    public RefreshState refreshState = RefreshState.NONE;

    @Override
    public void onRefreshStart(int prevState, int curState) {

    }

    @Override
    public void onRefreshEnd(int prevState, int curState) {

    }

    @Override
    public void updateProgress(int prevState, int curState) {

    }

    @Override
    public void onRefreshStateChanged(RefreshLayout refreshLayout, RefreshState prevState, RefreshState curState) {
        // The state is recorded only after the view exists, so changes before createFooterView are
        // lost.
        if (this.footerText != null) {
            this.refreshState = curState;
            // Each of the first three branches also requires its text id to be set; a state whose
            // text is -1 leaves the footer as it was.
            if (curState == RefreshState.PULLING_TO_LOAD && this.pullToLoadText != -1) {
                this.footerIcon.setVisibility(View.VISIBLE);
                this.footerText.setText(pullToLoadText);
            } else if (curState == RefreshState.LOADING && this.loadingText != -1) {
                this.footerIcon.setVisibility(View.VISIBLE);
                this.footerText.setText(loadingText);
                // The icon spins only in the LOADING state; LOAD_FINISH and NONE cancel it.
                this.rotateAnimator.start();
            } else if (curState == RefreshState.LOAD_FINISH && this.finishedText != -1) {
                this.footerIcon.setVisibility(View.GONE);
                this.footerText.setText(finishedText);
                this.rotateAnimator.cancel();
            } else if (curState == RefreshState.NONE) {
                this.footerIcon.setVisibility(View.GONE);
                this.rotateAnimator.cancel();
                if (this.allowLoadMore) {
                    this.footerText.setText(pullToLoadText);
                } else {
                    this.footerText.setText(noMoreDataText);
                }
            }
        }
    }

    @Override
    public View createFooterView(ViewGroup viewGroup) {
        this.footerView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.yd_refresh_card_news_loading_footer_layout, viewGroup, false);
        this.footerText = (TextView) this.footerView.findViewById(R.id.footer);
        this.footerIcon = (ImageView) this.footerView.findViewById(R.id.footer_icon);
        // One full turn every 1000 ms, repeated forever with linear timing, so the icon spins at a
        // constant speed until cancelled.
        rotateAnimator = ObjectAnimator.ofFloat(footerIcon, "rotation",
                0.0f, 360f).setDuration(1000);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        // Cancelling resets the rotation to 0 so the icon rests upright and the next spin starts
        // from there.
        rotateAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                footerIcon.setRotation(0f);
            }
        });
        return this.footerView;
    }

    @Override
    public void onDestroy() {
        // Guarded because createFooterView may never have run.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
    }

    @Override
    public void showLoadingTip(int resId) {
        // Only the pull-to-load text id changes; it appears on the next matching state change or
        // allowLoadMore update.
        pullToLoadText = resId;
    }

    @Override
    public void showNoMoreTip(int resId) {
        finishedText = resId;
    }

    @Override
    public int getMinHeight() {
        // A constant that does not depend on the measured footer.
        return 1000;
    }

    @Override
    public int getMaxHeight() {
        // Both the max and trigger heights are the footer's measured height, 0 before the view
        // exists or has been measured.
        return this.footerView != null ? this.footerView.getMeasuredHeight() : 0;
    }

    @Override
    public int getTriggerHeight() {
        return this.footerView != null ? this.footerView.getMeasuredHeight() : 0;
    }

    @Override
    public void showErrorTip(int resId) {
        // Sets the text id shown in the idle state while loading more is disallowed.
        noMoreDataText = resId;
    }

    @Override
    public void setAllowLoadMore(boolean allowLoadMore) {
        this.allowLoadMore = allowLoadMore;
        // Updates the text at once only when idle; in other states the new flag takes effect at
        // the next change to NONE.
        if (this.footerText != null && this.refreshState == RefreshState.NONE) {
            if (this.allowLoadMore) {
                this.footerText.setText(pullToLoadText);
            } else {
                this.footerText.setText(noMoreDataText);
            }
        }
    }

    @Override
    public View getView() {
        return this.footerView;
    }

    public void setFooterType(FooterType footerType) {
        this.footerType = footerType;
    }

    @Override
    public FooterType getFooterType() {
        return this.footerType;
    }

    @Override
    public void bindRefreshLayout(RefreshLayout refreshLayout) {

    }
}
