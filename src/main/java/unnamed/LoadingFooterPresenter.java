/*
 * Drives a load-more footer for a refresh layout. createFooterView inflates the layout, finds the
 * text and icon views and builds a spinning animator for the icon. onRefreshStateChanged then sets
 * the text, icon visibility and animation for each state, using the text resources set through the
 * show*Tip methods. A resource of -1 turns off its state's branch. Until createFooterView has run,
 * footerText is null and both state methods return early.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.refreshcomponent.R;
import com.wellatro.refreshcomponent.base.IBaseRefreshFooterPresenter;
import com.wellatro.refreshlayout.FooterType;
import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.refreshlayout.RefreshState;

public abstract class LoadingFooterPresenter implements IBaseRefreshFooterPresenter.FooterView {


    public TextView footerText;
    public View footerView;
    public ImageView footerIcon;
    public FooterType footerType = FooterType.IN_CONTENT;
    public int pullToLoadTextRes = R.string.refresh_list_pull_to_load;
    public int loadingTextRes = R.string.refresh_list_loading;
    /**
     * Stays -1 until showNoMoreTip is called, so until then LOAD_FINISH changes nothing in the
     * footer.
     */
    public int finishedTextRes = -1;
    public int noMoreTextRes = R.string.refresh_list_load_finished;
    public ObjectAnimator rotateAnimator;
    /**
     * Chooses between the pull-to-load text and noMoreTextRes whenever the footer goes idle.
     */
    public boolean allowLoadMore;
    public RefreshState footerState = RefreshState.NONE;

    @Override
    public int getMaxHeight() {
        // Gives 0 before the view exists; before layout, getMeasuredHeight itself gives 0.
        if (footerView != null) {
            return footerView.getMeasuredHeight();
        }
        return 0;
    }

    @Override
    public int getTriggerHeight() {
        if (footerView != null) {
            return footerView.getMeasuredHeight();
        }
        return 0;
    }

    @Override
    public int getMinHeight() {
        return 1000;
    }

    @Override
    public FooterType getFooterType() {
        return footerType;
    }

    @Override
    public void bindRefreshLayout(RefreshLayout refreshLayout) {

    }

    @Override
    public void updateProgress(int percent, int actionStatus) {

    }

    @Override
    public void onRefreshStart(int status, int flag) {

    }

    @Override
    public void onRefreshEnd(int errorCode, int flag) {

    }

    @LayoutRes
    public int getLoadingLayoutId() {
        return R.layout.refresh_card_news_loading_footer_layout;
    }

    /**
     * Text shown while pulling to load.
     *
     * @param textRes resourceId
     */
    @Override
    public void showLoadingTip(int textRes) {
        pullToLoadTextRes = textRes;
    }

    @Override
    public View getView() {
        return footerView;
    }

    /**
     * 加载结束显示的文案
     *
     * @param textRes resourceId
     */
    @Override
    public void showNoMoreTip(int textRes) {
        // Fills the text shown in the LOAD_FINISH state, not noMoreTextRes.
        finishedTextRes = textRes;
    }

    @Override
    public void onDestroy() {
        if (rotateAnimator != null) {
            // Cancelling also fires the cancel listener, which sets the icon's rotation back to 0.
            rotateAnimator.cancel();
        }
    }

    /**
     * Text shown in the idle state when loading more is not allowed.
     *
     * @param textRes resourceId
     */
    @Override
    public void showErrorTip(int textRes) {
        // Fills noMoreTextRes, the idle text shown when loading more is not allowed.
        noMoreTextRes = textRes;
    }

    @Override
    public void setAllowLoadMore(boolean allowLoadMore) {
        // The flag is stored even before the view exists, so the next idle state uses it.
        this.allowLoadMore = allowLoadMore;
        if (footerText == null) {
            return;
        }
        // The text is changed only when idle, so a pull, loading or finished message on screen is
        // not overwritten.
        if (footerState == RefreshState.NONE) {
            if (this.allowLoadMore) {
                footerText.setText(pullToLoadTextRes);
            } else {
                footerText.setText(noMoreTextRes);
            }
        }
    }

    public void setFooterType(FooterType type) {
        footerType = type;
    }

    @Override
    public void onRefreshStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        if (footerText == null) {
            return;
        }
        // The state is recorded before the branches, so a state that matches no branch still
        // counts in setAllowLoadMore.
        footerState = newState;
        // Example: in LOADING with loadingTextRes at -1, no branch runs, and the text, icon and
        // animator stay as they were.
        if (newState == RefreshState.PULLING_TO_LOAD && pullToLoadTextRes != -1) {
            footerIcon.setVisibility(View.VISIBLE);
            footerText.setText(pullToLoadTextRes);
        } else if (newState == RefreshState.LOADING && loadingTextRes != -1) {
            footerIcon.setVisibility(View.VISIBLE);
            footerText.setText(loadingTextRes);
            // A non-null footerText means createFooterView has run, so rotateAnimator is set too.
            rotateAnimator.start();
        } else if (newState == RefreshState.LOAD_FINISH && finishedTextRes != -1) {
            footerIcon.setVisibility(View.GONE);
            footerText.setText(finishedTextRes);
            rotateAnimator.cancel();
        } else if (newState == RefreshState.NONE) {
            footerIcon.setVisibility(View.GONE);
            rotateAnimator.cancel();
            if (allowLoadMore) {
                footerText.setText(pullToLoadTextRes);
            } else {
                footerText.setText(noMoreTextRes);
            }
        }
    }

    @Override
    public View createFooterView(ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        footerView = layoutInflater.inflate(getLoadingLayoutId(), parent, false);
        footerText = (TextView) footerView.findViewById(R.id.footer);
        footerIcon = (ImageView) footerView.findViewById(R.id.footer_icon);
        // One turn from 0 to 360 degrees every 1000 ms, repeated without end at a constant speed.
        rotateAnimator = ObjectAnimator.ofFloat(footerIcon, "rotation", 0f, 360f);
        rotateAnimator.setDuration(1000);
        rotateAnimator.setRepeatCount(Animation.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {

                // Sets the icon upright again after each cancel, so it does not stay at the angle
                // where it stopped.
                getFooterIcon(LoadingFooterPresenter.this).setRotation(0);

            }

        });
        return footerView;
    }

    public static ImageView getFooterIcon(LoadingFooterPresenter presenter) {
        return presenter.footerIcon;
    }
}
