/*
 * Shows a two-tab pager of block lists inside the channel navigation framework and passes list
 * edits to a DislikeManager. onCreateView builds the pager, tab strip and touch handling through
 * setupViews, then creates the presenter and sends a statistics event. loadData asks the presenter
 * for the dislike list, and onChannelsUpdated routes incoming lists by type string to userTab or
 * keywordTab. Additions and removals from the tabs go to the presenter through onBlockAdded and
 * onBlockRemoved, and pending changes are submitted in onDetach. selectedTab, kept current by
 * PageChangeListener, lets the touch listener close the activity only from the first tab.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.ui.navibar.PagerTab.PagerSlidingTabStrip;
import com.wellatro.news.ui.navibar.infobar.TopInfoBar;
import com.wellatro.news.ui.settings.block.BlockManagementActivity;
import com.wellatro.news.ui.widgets.YdViewPager;

import java.util.List;

public class BlockManagementFragment extends NaviChannelFragment implements BlockListFragment.OnBlockChangeListener {

    public static final String TAG = BlockManagementFragment.class.getSimpleName();
    public BlockListFragment userTab;
    public BlockListFragment keywordTab;
    public DislikeManager presenter;
    /**
     * Index of the page last selected, written by PageChangeListener; it starts at 0, which the
     * swipe-to-close check treats as the first tab.
     */
    public int selectedTab;
    public final View.OnTouchListener touchListener = new View.OnTouchListener() {

        public float rawX;

        @Override
        public boolean onTouch(final View v, final MotionEvent ev) {
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                // Worked example: on a 1080-pixel-wide screen the threshold is 1080 / 4 = 270, so
                // a gesture that the pager's getStartX puts at 100 and that lifts at rawX 400 (300
                // pixels) triggers back navigation.
                rawX = ev.getRawX();
                int screenWidth = ScreenUtil.getScreenWidth();
                // a right swipe over a quarter of the screen on the first tab closes the hosting activity
                if ((selectedTab == 0) && (rawX - ((YdViewPager) viewPager).getStartX() >= screenWidth / 4)
                        && hostCallbacks instanceof BlockManagementActivity) {
                    ((Activity) hostCallbacks).onBackPressed();
                }
            }
            // Returning false leaves the event unconsumed, so the pager still performs its own
            // swipe handling.
            return false;
        }


    };


    @Override
    public void loadData() {
        // presenter is only assigned in onCreateView, so this must not run before the view has
        // been created.
        presenter.loadDislikeList();
    }

    @Override
    public String getPageTypeKey() {
        return TAG;
    }

    @Override
    public boolean hasCustomBackground() {
        return true;
    }

    @Override
    public boolean canHandleGroup(Group group) {
        // Rejects every group, so this fragment never takes over group handling from the
        // navigation framework.
        return false;
    }

    /**
     * Extends the shared channel page listener only to record the selected position for the
     * swipe-to-close check.
     */
    public class PageChangeListener extends ChannelPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            selectedTab = position;
        }
    }

    /**
     * Both tab fragments must already be set, since neither is null-checked here.
     */
    public void refreshTabs() {
        this.userTab.refresh();
        this.keywordTab.refresh();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflateView(inflater, container, R.layout.fragment_block_management);
        // No info bar style is passed because this screen supplies its own toolbar layout.
        setupViews((FrameLayout) view, null);
        // Created after setupViews; loadData, onDetach and the block callbacks all depend on this
        // field.
        presenter = new DislikeManager(this);
        // 算点
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(2301);
        eventBuilder.setPageId(157);
        eventBuilder.send();
        return view;
    }


    @Override
    public void onDetach() {
        // Submits collected changes before the superclass detaches, while the fragment is still
        // attached.
        presenter.submitDislikes();
        super.onDetach();
    }

    @Override
    public void setupViews(FrameLayout contentView, TopInfoBar.InfoBarStyle style) {
        navContainer = contentView;
        viewPager = (ViewPager) navContainer.findViewById(R.id.navi_pager);
        channelAdapter = new ChannelPagerAdapter3(getChildFragmentManager(), getActivity(), this, this.groupId, this.groupFromId, null);
        viewPager.setAdapter(channelAdapter);
        channelAdapter.setChannelsChangedListener(new ChannelPagerAdapter2.ChannelsChangedListener() {

            @Override
            public void onChannelsChanged() {
                // Whenever the adapter reports a channel change, the pager returns to the first
                // page.
                viewPager.setCurrentItem(0);
            }
        });

        viewPager.setOnTouchListener(touchListener);
        viewPager.setOverScrollMode(ViewPager.OVER_SCROLL_NEVER);

        pageChangeListener = new PageChangeListener();
        tabStrip = (PagerSlidingTabStrip) navContainer.findViewById(R.id.navi_tabs);
        tabStrip.setShouldExpand(true);
        tabStrip.setViewPager(viewPager);
        // The listener is registered under this fragment's page type key, which is TAG.
        tabStrip.putPageChangeListener(getPageTypeKey(), pageChangeListener);
        viewPager.setOnTouchListener(touchListener);
    }

    @Override
    public void onBlockAdded(Channel channel, int position) {
        presenter.addDislike(channel, position);
    }

    @Override
    public void onBlockRemoved(Channel channel, int position) {
        presenter.removeDislike(channel, position);
    }

    public void onChannelsUpdated(String type, List<Channel> channels) {
        // Exact match against two fixed type strings; any other type, including null, is ignored
        // and neither tab changes.
        if (TextUtils.equals(type, "\u7528\u6237")) {
            userTab.setChannels(channels);
        } else if (TextUtils.equals(type, "\u5173\u952e\u8bcd")) {
            keywordTab.setChannels(channels);
        }
    }

    @Override
    public boolean needTranslucentBar() {
        return false;
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.block_management_fragment_toolbar;
    }

    @Override
    public boolean useBlackStatusBarTextColorInDayMode() {
        return true;
    }

}
