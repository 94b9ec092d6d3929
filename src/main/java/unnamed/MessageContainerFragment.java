/*
 * Shows message lists in a tabbed pager under a tab strip, and the type argument chooses the first
 * page. onCreateView reads the type, falling back to a default string, before initViews wires the
 * adapter, pager and tab strip, selects the page and reports a statistics event. The push-jump
 * countdown is started on resume, cancelled on pause and destroy, and resumed on every page
 * change.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.Group;
import com.wellatro.news.ui.navibar.PagerTab.PagerSlidingTabStrip;
import com.wellatro.news.ui.widgets.YdViewPager;

public class MessageContainerFragment extends NaviChannelFragment {
    public static final String TAG = MessageContainerFragment.class.getSimpleName();
    public MessageListFragment interactFragment;
    public MessageListFragment noticeFragment;
    public String type;
    public YdViewPager viewPager;

    /**
     * The tag is stored in the arguments under the key type, and onCreateView reads it back from
     * there.
     */
    public static MessageContainerFragment newInstance(String tag) {
        MessageContainerFragment fragment = new MessageContainerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getPageTypeKey() {
        return TAG;
    }

    public final void initViews(View view) {
        // The adapter must exist before the pager receives it, and the pager must have it before
        // the tab strip binds to the pager.
        this.channelAdapter = new ChannelPagerAdapter4(getChildFragmentManager(), getActivity(), this, this.groupId, this.groupFromId, null);
        this.pageChangeListener = new PageChangeListener();
        this.viewPager = (YdViewPager) view.findViewById(R.id.navi_pager);
        this.viewPager.setAdapter(this.channelAdapter);
        // Over-scroll mode 2 is View.OVER_SCROLL_NEVER.
        this.viewPager.setOverScrollMode(2);
        this.viewPager.setEnableTouch(false);
        this.tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.navi_tabs);
        this.tabStrip.setShouldExpand(true);
        this.tabStrip.setViewPager(this.viewPager);
        this.tabStrip.putPageChangeListener(getPageTypeKey(), this.pageChangeListener);
        this.tabStrip.setOnTabClickListener(new TabClickListener());
        // The interaction type opens the first tab, any other type the second
        int index = 0;
        YdViewPager viewPager2 = this.viewPager;
        if (TextUtils.equals("\u4e92\u52a8", this.type)) {
            index = 1;
        }
        // When type equals the default string, index is 1 and 1 ^ 1 selects item 0; any other type
        // keeps 0, and 0 ^ 1 selects item 1.
        viewPager2.setCurrentItem(index ^ 1);
        // Event 2301 on page 158 carries the type and is reported once each time the views are
        // built.
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(2301);
        eventBuilder.setPageId(158);
        eventBuilder.setExtra(this.type);
        eventBuilder.report();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        Bundle arguments = getArguments();
        // Missing arguments or an empty type fall back to the default string. type must be set
        // here because initViews reads it.
        if (arguments == null || TextUtils.isEmpty(arguments.getString("type"))) {
            this.type = "\u4e92\u52a8";
        } else {
            this.type = arguments.getString("type");
        }
        View inflateView = inflateView(layoutInflater, viewGroup, R.layout.layout_message_container);
        initViews(inflateView);
        return inflateView;
    }

    @Override
    public boolean hasCustomBackground() {
        return true;
    }

    @Override
    public int getGroupColor(Group group) {
        return -1;
    }

    @Override
    public boolean canHandleGroup(Group group) {
        return false;
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.message_container_toolbar;
    }

    @Override
    public boolean useBlackStatusBarTextColorInDayMode() {
        return true;
    }

    @Override
    public void onDestroy() {
        PushJumpManager.getInstance().cancelCountdown();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pause and destroy cancel the countdown, and resume starts it again.
        PushJumpManager.getInstance().cancelCountdown();
        super.onPause();
    }

    @Override
    public void onResume() {
        PushJumpManager.getInstance().startCountdown();
        super.onResume();
    }

    public class TabClickListener implements PagerSlidingTabStrip.TabClickListener {
        public TabClickListener() {
        }

        @Override
        public void onTabClick(int i) {
            // Each tab click reports two events on page 158, 2502 and then 2301. Both carry the
            // default string for tab 0 and the second string for any other tab.
            StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(2502);
            eventBuilder.setPageId(158);
            eventBuilder.setExtra(i == 0 ? "\u4e92\u52a8" : "\u901a\u77e5");
            eventBuilder.report();
            StatisticsEvent.EventBuilder eventBuilder2 = new StatisticsEvent.EventBuilder(2301);
            eventBuilder2.setPageId(158);
            eventBuilder2.setExtra(i == 0 ? "\u4e92\u52a8" : "\u901a\u77e5");
            eventBuilder2.report();
        }
    }

    public class PageChangeListener extends NaviChannelFragment.ChannelPageChangeListener {
        public PageChangeListener() {
            super();
        }

        @Override // unnamed.NaviChannelFragment.ChannelPageChangeListener
        public void onPageSelected(int i) {
            // After the base handling, tab item i is updated in the strip and the countdown is
            // resumed.
            super.onPageSelected(i);
            MessageContainerFragment.this.tabStrip.updateTabItem(i);
            PushJumpManager.getInstance().resumeCountdown();
        }
    }
}
