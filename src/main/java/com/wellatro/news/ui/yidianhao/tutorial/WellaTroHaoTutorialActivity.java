package com.wellatro.news.ui.yidianhao.tutorial;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.WellatroCategory;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.navibar.MyFollowedActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleLoadingDialog;

import java.util.List;

import unnamed.BatchEditFragment;
import unnamed.ChannelLoader;
import unnamed.ChannelManager;
import unnamed.ColorParser2;
import unnamed.FragmentSelector;
import unnamed.ProfileImageUtils;
import unnamed.SessionState;
import unnamed.ShelfActivity;
import unnamed.SystemBarUtil2;
import unnamed.ToastUtil;
import unnamed.UserPreferences;
import unnamed.WellaTroHaoPackageFragment;
import unnamed.WellatroMediaFragment;
import unnamed.BottomTabManager;

/**
 * Hosts a channel-picking tutorial. A ChannelLoader built in onCreate reports back through
 * presenterCallback, which swaps a WellatroMediaFragment or a WellaTroHaoPackageFragment into
 * content_container. Fragments call back through the FragmentSelector and ShelfActivity methods
 * (choose, reset, launch). Each of these starts another loader request and shows a shared loading
 * dialog. The dialog is dismissed when the loader does not start, and also by every callback.
 * Every callback first returns if the activity is finishing. onDestroy cancels the loader and
 * clears the ad flag that one finish path sets.
 */
@Deprecated
public class WellaTroHaoTutorialActivity extends HipuBaseAppCompatActivity
        implements ShelfActivity,
        FragmentSelector {
    /**
     * Set by fragments through setSelectedFragment and checked in onBackPressed.
     */
    public BatchEditFragment selectedFragment;
    public BatchEditFragment wellatroHaoFragment;
    public BatchEditFragment categoryFragment;

    /**
     * Non-null only while a dialog is showing; dismissLoadingDialog clears it.
     */
    public SimpleLoadingDialog loadingDialog;
    public ChannelLoader presenter;
    /**
     * Each load callback nulls the other fragment field, so after any of them at most one of
     * wellatroHaoFragment and categoryFragment is set.
     */
    public final ChannelLoader.LoadCallback presenterCallback = new ChannelLoader.LoadCallback() {
        @Override
        public void onLoaded() {
            // The guide-success flag is saved before the finishing check, so it is stored even if
            // the activity is already closing.
            UserPreferences.getInstance().setYidianhaoGuideSuccess(true);

            if (isFinishing()) {
                return;
            }
            hideLoading();

            // The cast holds because categoryFragment is only ever created by
            // WellaTroHaoPackageFragment.newInstance.
            if (categoryFragment != null) {
                ((WellaTroHaoPackageFragment) categoryFragment).showTutorialFinishDialog();
            }

        }

        @Override
        public void onFailed() {
            if (isFinishing()) {
                return;
            }
            hideLoading();

            if (categoryFragment != null) {
                categoryFragment.enableActionButton();
                categoryFragment.markEnabled();
            }
            // The failure toast is shown even when no category fragment exists.
            ToastUtil.showToastById(R.string.subscribe_wellatro_hao_failed, false);
        }

        @Override
        public void onResultCode(int resultCode) {
            if (isFinishing()) {
                return;
            }
            hideLoading();
            // A resultCode of 0 shows the load-failed text; any other value, for example 2, shows
            // the "package has no content" text.
            ToastUtil.showToastById(
                    resultCode == 0 ? R.string.load_wellatro_hao_info_failed :
                            R.string.package_has_no_content, false);

            if (wellatroHaoFragment != null) {
                wellatroHaoFragment.enableActionButton();
                wellatroHaoFragment.markEnabled();
            }
        }

        @Override
        public void onCategoryCached(String json) {
            if (isFinishing()) {
                return;
            }
            hideLoading();
            wellatroHaoFragment = null;
            categoryFragment = WellaTroHaoPackageFragment.newInstance(json);
            // Runs the swap synchronously and without throwing if the state was already saved,
            // since load callbacks can arrive after onSaveInstanceState.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_container, categoryFragment).commitNowAllowingStateLoss();
        }

        @Override
        public void onJsonLoaded(String json) {
            if (isFinishing()) {
                return;
            }
            hideLoading();
            categoryFragment = null;
            wellatroHaoFragment = WellatroMediaFragment.newInstance(json);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_container, wellatroHaoFragment).commitNowAllowingStateLoss();
        }
    };

    public static void launchActivity(Context context) {
        Intent intent = new Intent(context, WellaTroHaoTutorialActivity.class);
        context.startActivity(intent);
    }

    private void hideLoading() {
        dismissLoadingDialog();
    }

    /**
     * Clearing the field makes repeated calls, including those from every callback and onDestroy,
     * harmless.
     */
    public final void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * The dialog appears only if the loader reports that a load actually started, so no dialog is
     * left waiting for a callback that never comes.
     */
    public final void showLoadingIfNeeded() {
        if (presenter.startLoad()) {
            showLoadingDialog();
        }
    }

    public final void showLoadingDialog() {
        // Dismissing first keeps at most one dialog on screen.
        dismissLoadingDialog();
        loadingDialog = new SimpleLoadingDialog(this, R.style.SimpleLoadingDialog);
        loadingDialog.show();
    }

    public final void initToolbar() {
        TextView title = (TextView) findViewById(R.id.yidianhao_title);
        title.setText(getString(R.string.we_media));

        ImageButton backButton = (ImageButton) findViewById(R.id.btnBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Drawable draw = backButton.getDrawable();
        if (draw != null) {
            // mutate keeps the tint on this button's drawable instead of changing the drawable's
            // shared state. The tint uses the title's text colors so the arrow matches the title.
            draw.mutate();
            backButton.setImageDrawable(ColorParser2.tintDrawable(draw, title.getTextColors()));
        }

        // Without status bar support, the top margins are zeroed on the title and back button;
        // both casts require FrameLayout parents.
        if (!SystemBarUtil2.isStatusBarSupported()) {
            FrameLayout.LayoutParams titleLayoutParams = (FrameLayout.LayoutParams) title.getLayoutParams();
            titleLayoutParams.topMargin = 0;
            title.setLayoutParams(titleLayoutParams);

            FrameLayout.LayoutParams backButtonLayoutParams = (FrameLayout.LayoutParams) backButton.getLayoutParams();
            backButtonLayoutParams.topMargin = 0;
            backButton.setLayoutParams(backButtonLayoutParams);
        }

    }

    @Override
    public void launchHomePage() {
        // If no matching channel is found, an empty id is passed on.
        Channel channel = ChannelManager.getInstance().findChannel("-994",
                "g181");
        NavibarHomeActivity.launchToGroup(this,
                "g181",
                channel == null ? "" : channel.id, true);
    }

    @Override
    public void launchWellatroHao() {
        // Audio mode is set before either route: the follow tab group when the bottom bar has that
        // tab, otherwise the followed-list screen for the current user.
        SessionState.setAudioMode(true);
        if (BottomTabManager.getInstance().hasFollowTab()) {
            NavibarHomeActivity.launchWellaTroHaoGroup(this);
        } else {
            MyFollowedActivity.launchActivity(this, ProfileImageUtils.getCurrentUserId(), true, true);
        }
    }

    @Override
    public void setSelectedFragment(Fragment fragment) {
        // The cast throws if a fragment that is not a BatchEditFragment registers itself.
        this.selectedFragment = (BatchEditFragment) fragment;
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed while the selected fragment reports ready; otherwise the normal back
        // handling runs.
        if (selectedFragment != null && selectedFragment.isReady()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wellatro_hao_tutorial);
        initToolbar();
        // The loader must exist before showLoadingIfNeeded, which calls startLoad on it.
        presenter = new ChannelLoader(this.presenterCallback);
        showLoadingIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further loader work; the ad flag set in
        // onFinishChooseWellatroHao(String) is reset here.
        presenter.cancel();
        SessionState.setAdEnabled(false);
        dismissLoadingDialog();
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.toolbar_fragment_yi_dian_hao_layout;
    }

    @Override
    public boolean needStatusBarCoverWhenCannotChangeStatusBarTextColor() {
        return false;
    }

    @Override
    public boolean useBlackStatusBarTextColorInDayMode() {
        return false;
    }

    @Override
    public void onResetCategory() {
        showLoadingIfNeeded();
    }

    @Override
    public void onFinishChooseWellatroHao(List<Channel> selectedChannels) {
        // The dialog is shown before syncing and taken down at once if the sync did not start.
        showLoadingDialog();
        if (!presenter.syncChannelList(selectedChannels)) {
            dismissLoadingDialog();
        }
    }

    public void onFinishChooseWellatroHao(final String json) {
        showLoadingDialog();
        boolean started = presenter.loadChannelsFromJson(json);
        // The ad flag is set whether or not the JSON load started.
        SessionState.setAdEnabled(true);
        if (!started) {
            dismissLoadingDialog();
        }
    }

    @Override
    public void onFinishChooseCategory(List<WellatroCategory> selectedCategories) {
        // Unlike the other finish paths, the dialog is shown only after the load has started.
        if (presenter.loadCategories(selectedCategories)) {
            showLoadingDialog();
        }
    }
}
