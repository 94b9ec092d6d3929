/*
 * Runs the onboarding screen where a new user picks first- and second-level categories and
 * batch-follows channels. onCreate builds the toolbar, state layout and next-step button, starts
 * CategoryLoader with loadCallbacks and mounts three fragments. The GuideView callbacks keep
 * selectedCategory, selectedSecondCategory and the selection count in fields, and the loader
 * callbacks switch the state layout between loading, content, error and empty. A next-step tap
 * with a selection hands the adapter's selected channels to loadChannels and logs the follow
 * items; onLoaded opens the home page.
 */
package com.wellatro.news.ui.yidianhao.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.layout.StateLayout;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.WellatroCategory;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;

import java.util.List;

import unnamed.BaseRecyclerFragment;
import unnamed.BatchFollowFragment;
import unnamed.CategoryListFragment;
import unnamed.CategoryLoader;
import unnamed.ChannelFollowItem;
import unnamed.ChannelManager;
import unnamed.ClickThrottle2;
import unnamed.ColorParser2;
import unnamed.GuideView;
import unnamed.HomepageSettingPref;
import unnamed.NightModePrefs;
import unnamed.ResourceUtil;
import unnamed.SecondCategoryFragment;
import unnamed.StatisticsEvent;
import unnamed.SystemBarUtil2;

/**
 * GuideView supplies the selection callbacks below; the OnClickListener side handles both the
 * next-step button and the state layout's offline view.
 */
public class WellaTroHaoNewUserGuideActivity extends HipuBaseAppCompatActivity implements GuideView, View.OnClickListener {

    /**
     * Each fragment is held as a BaseRecyclerFragment and cast to its concrete fragment type where
     * specific methods are needed.
     */
    public BaseRecyclerFragment batchFollowFragment;
    public BaseRecyclerFragment secondCategoryFragment;
    public BaseRecyclerFragment categoryListFragment;
    public StateLayout stateLayout;
    public CategoryLoader categoryLoader;
    public WellatroCategory selectedCategory; // 选中的一级话题
    public WellatroCategory selectedSecondCategory; // 选中的二级话题
    public TextView countHint;
    /**
     * Set together with selectedCount in updateNumberSelectedYidianhao, as selectedCount != 0; it
     * gates the next-step action.
     */
    public boolean hasSelection;
    public TextView nextStepButton;
    public int selectedCount;

    /**
     * The context is cast to Activity for startActivityForResult, so passing any other kind of
     * Context throws ClassCastException.
     */
    public static void launchActivity(Context context, int requestCode) {
        Intent intent = new Intent(context, WellaTroHaoNewUserGuideActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean allowSwipeBack() {
        return false; // 关闭滑动返回
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.toolbar_activity_yidianhao_guide;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the screen slides in from the bottom, while the previous
        // screen gets no exit animation.
        overridePendingTransition(R.anim.slide_in_from_bot, 0);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_yidianhao_guide_state);
        initToolbar();
        initWidget();
        // Runs after initWidget has looked up countHint; selectedCount is still 0 at this point.
        updateCountHint();

        categoryLoader = new CategoryLoader(loadCallbacks);
        categoryLoader.load();

        initFragments();

        // log
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2301);
        builder.setPage(5021);
        builder.send();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        categoryLoader.release();
    }

    /**
     * Mounts the three fragments with commitNowAllowingStateLoss, which commits synchronously so
     * later show and hide calls find them attached, and does not throw if state is already saved.
     */
    public final void initFragments() {
        secondCategoryFragment = SecondCategoryFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.second_category_list_container,
                secondCategoryFragment).commitNowAllowingStateLoss();

        batchFollowFragment = BatchFollowFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.wemedia_list_container,
                batchFollowFragment).commitNowAllowingStateLoss();

        categoryListFragment = CategoryListFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.category_list_container,
                categoryListFragment).commitNowAllowingStateLoss();
    }

    public final void initStateLayout() {
        stateLayout = (StateLayout) findViewById(R.id.state_layout);
        stateLayout.setOfflineClickListener(this);
        // Stays in the loading state until a loader callback switches it to content, error or
        // empty.
        stateLayout.showLoading();

        EmptyRefreshView emptyRefreshView = new EmptyRefreshView(this);
        emptyRefreshView.setErrorImg(R.drawable.empty_message);
        emptyRefreshView.setErrorStr(getResources().getString(R.string.profile_empty_message));
        stateLayout.setEmptyView(emptyRefreshView);
    }

    /**
     * Rebuilds the hint from the format string and bolds the number, assuming the number starts at
     * index 4. For a selectedCount of 12 the span runs from 4 to 6, covering the two digits at
     * indices 4 and 5.
     */
    public final void updateCountHint() {
        StyleSpan bold = new StyleSpan(Typeface.BOLD);
        SpannableStringBuilder builder = new SpannableStringBuilder(String.format(getString(R.string.selected_count_hint_guide), selectedCount));
        builder.setSpan(bold, 4, 4 + String.valueOf(selectedCount).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        countHint.setText(builder);
    }

    /**
     * When highlight is true the button gets white text on a red background; otherwise the muted
     * style is chosen by night mode.
     */
    public final void updateNextStepButton(boolean highlight) {
        if (highlight) {
            nextStepButton.setTextColor(ResourceUtil.getColor(R.color.text_white));
            nextStepButton.setBackgroundResource(R.drawable.bg_red_rect_radius22_fc4246);
        } else {
            if (NightModePrefs.getInstance().isNightMode()) {
                nextStepButton.setTextColor(ResourceUtil.getColor(R.color.black_222222));
                nextStepButton.setBackgroundResource(R.drawable.bg_rounded_rect_radius22_stroke_4c4c4c);
            } else {
                nextStepButton.setTextColor(ResourceUtil.getColor(R.color.white_d9d9d9));
                nextStepButton.setBackgroundResource(R.drawable.bg_rect_radius22_f7f7f7);
            }
        }
    }

    /**
     * The close icon is tinted for night or day, and tapping it goes through onBackPressed, so
     * closing logs the same events as the back key.
     */
    public final void initToolbar() {
        TextView titleText = (TextView) findViewById(R.id.yidianhao_title);

        ImageButton closeBtn = (ImageButton) findViewById(R.id.btnClose);
        Drawable icon = ColorParser2.tintDrawable(R.drawable.wemedia_close,
                getResources().getColor(NightModePrefs.getInstance().isNightMode() ? R.color.summary_text_nt : R.color.summary_text));
        closeBtn.setImageDrawable(icon);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Without status bar support, the top margins of the title and the close button are
        // zeroed; both views' layout params must be FrameLayout.LayoutParams or the casts fail.
        if (!SystemBarUtil2.isStatusBarSupported()) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) titleText.getLayoutParams();
            layoutParams.topMargin = 0;
            titleText.setLayoutParams(layoutParams);

            layoutParams = (FrameLayout.LayoutParams) closeBtn.getLayoutParams();
            layoutParams.topMargin = 0;
            closeBtn.setLayoutParams(layoutParams);
        }
    }

    public final void initWidget() {
        initStateLayout();

        nextStepButton = (TextView) findViewById(R.id.next_step);
        ClickThrottle2.setThrottledClickListener(nextStepButton, this);
        countHint = (TextView) findViewById(R.id.count_hint);
    }

    public CategoryLoader.LoadCallbacks loadCallbacks = new CategoryLoader.LoadCallbacks() {
        @Override
        public void onLoaded() {
            HomepageSettingPref.getInstance().resetValue("u25582");
            launchHomePage();
        }

        @Override
        public void onSelected(String categoryCode) {
            batchFollowFragment.updateData(categoryCode);
        }

        @Override
        public void onChannelReady(String categories, String subcateCode, String rootCode) {
            // On null categories the error state is shown and no fragment is updated.
            if (categories == null) {
                stateLayout.showError();
                return;
            }
            stateLayout.showContent();

            // Fills the first-level list, then the second-level list for the current
            // selectedCategory, then the follow list for rootCode.
            categoryListFragment.updateData(categories);
            ((SecondCategoryFragment)secondCategoryFragment).updateCategory(subcateCode, selectedCategory);

            ((BatchFollowFragment)batchFollowFragment).loadWithSelection(rootCode, true);
        }

        @Override
        public void onEmpty() {
            stateLayout.showEmpty();
        }

        @Override
        public void onFailed() {

        }
    };

    public void launchHomePage() {
        // Looks up the channel for the fixed group; if none is found, an empty channel id is
        // passed to the home screen.
        Channel c = ChannelManager.getInstance().getChannel("-994", "g181");
        NavibarHomeActivity.launchToGroup(this, "g181", c == null ? "" : c.id, true);
    }

    @Override
    public void updateNumberSelectedYidianhao(int count) {
        // Updates the count and flag before the button and hint so both render the new value; a
        // count of 0 greys the button and makes next-step taps do nothing.
        selectedCount = count;
        hasSelection = selectedCount != 0;
        updateNextStepButton(hasSelection);
        updateCountHint();
    }

    @Override
    public void noneSecondCategory() {
        // Hides the second-level fragment without removing it, so a later launchSecondCategoryList
        // can show it again.
        getSupportFragmentManager().beginTransaction().hide(secondCategoryFragment).commitNowAllowingStateLoss();
    }

    @Override
    public void launchSecondCategoryList(WellatroCategory wellatroCategory) {
        // Shows the second-level list, records the first-level choice, and passes the loader's
        // subcategory JSON for that choice to the fragment.
        getSupportFragmentManager().beginTransaction().show(secondCategoryFragment).commitNowAllowingStateLoss();

        selectedCategory = wellatroCategory;
        ((SecondCategoryFragment) secondCategoryFragment).updateCategory(categoryLoader.getSubCategoryJson(wellatroCategory), selectedCategory);
    }

    @Override
    public void launchYidianhaoList(WellatroCategory wellatroCategory) {
        // Must run before loadCategory so that selectedSecondCategory and the follow fragment's
        // scope keys match the request; selectedCategory comes from an earlier first-level
        // callback.
        updateSelectedSecondCategory(wellatroCategory);
        categoryLoader.loadCategory(selectedCategory, wellatroCategory);
    }

    @Override
    public void updateSelectedCategory(WellatroCategory category) {
        selectedCategory = category;
    }

    public void updateSelectedSecondCategory(WellatroCategory secondCategory) {
        selectedSecondCategory = secondCategory;
        // Scope keys are set only when both levels are chosen and the follow fragment exists.
        if (selectedCategory != null && selectedSecondCategory != null && batchFollowFragment != null) {
            ((BatchFollowFragment)batchFollowFragment).setScopeKeys(selectedCategory.getCategoryId(), selectedSecondCategory.getCategoryId());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_step:
                // With nothing selected the tap does nothing. Otherwise the selected channels go
                // to the loader, event 801 is logged with a yes flag and every follow item, and
                // the pending items are reported separately.
                if (hasSelection) {
                    categoryLoader.loadChannels(((BatchFollowFragment.BatchFollowAdapter) batchFollowFragment.adapter).selectedChannels);
                    StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(801);
                    builder.setPage(5021);
                    builder.addCustomParam("fastconcernYidianhao", "yes");
                    for (ChannelFollowItem item : ((BatchFollowFragment.BatchFollowAdapter) batchFollowFragment.adapter).followList) {
                        builder.addItemParams(item.key, item.id, item.value);
                    }
                    builder.send();
                    reportFollowItems(((BatchFollowFragment.BatchFollowAdapter) batchFollowFragment.adapter).pendingItems);
                }
                break;
            // Retry from the offline view registered in initStateLayout: the layout returns to
            // loading and the full load runs again.
            case R.id.empty_bg:
                stateLayout.showLoading();
                categoryLoader.load();
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // The parent handling runs first, then event 801 is logged with a no flag and the pending
        // follow items are reported, but without the follow list.
        super.onBackPressed();

        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(801);
        builder.setPage(5021);
        builder.addCustomParam("fastconcernYidianhao", "no");
        builder.send();
        reportFollowItems(((BatchFollowFragment.BatchFollowAdapter) batchFollowFragment.adapter).pendingItems);
    }

    /**
     * Sends event 2302 with one item parameter per entry; null or empty items still send the
     * event, with no items.
     */
    public final void reportFollowItems(List<ChannelFollowItem> items) {
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2302);
        builder.setPage(5021);
        if (items != null) {
            for (ChannelFollowItem item : items) {
                builder.addItemParams(item.key, item.id, item.value);
            }
        }
        builder.send();
    }
}
