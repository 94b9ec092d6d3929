package com.torbedor.iReader.ui.fragment;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.bookLibrary.model.Channel;
import com.torbedor.iReader.bookLibrary.model.ChannelManager;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.adapter.ChannelPagerAdapter;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.view.booklibrary.SlidingCenterTabStrip;
import com.torbedor.iReader.ui.view.widget.ILibraryTabLinkageItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The book store tab: a header (search box, category entry) over the channel tabs and a pager with
 * one page per channel of ChannelManager. Scrolling a page up folds the header away and scrolling
 * back opens it (the listeners BookLibraryScrollListener/Runnable drive this through the static
 * accessors). "More" opens the channel manager; its result reorders the channels.
 */
public class BookLibraryFragment extends BaseFragment {

    /** Message from ChannelManager: show the channel at arg1. */
    public static final int MSG_SELECT_CHANNEL = 910041;
    private static final int REQUEST_CHANNEL_MANAGER = 2;

    private LinearLayout mHeader;
    private TextView mSearchView;
    private LinearLayout mTabBar;
    private SlidingCenterTabStrip mTabStrip;
    private LibraryViewPager mViewPager;
    private ChannelPagerAdapter mChannelAdapter;
    private HeaderAnimator mHeaderAnimator;
    private int mHeaderHeight;
    private int mScrollSlop;
    private boolean mHeaderExpanded = true;
    private boolean mTabClicked;
    private boolean mAnimating;
    private boolean mSearchHintEnabled;

    /** The store pager: its offset places it under the header while the header is open. */
    public static class LibraryViewPager extends ZYViewPager {
        private boolean mCanSpread = true;

        public LibraryViewPager(Context context) {
            super(context);
        }

        public LibraryViewPager(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void setOffset(int offset) {
            setTranslationY(offset);
        }

        /** Whether the page may pull the header open again. */
        public boolean isCanSpread() {
            return mCanSpread;
        }

        public void setIsCanSpread(boolean canSpread) {
            mCanSpread = canSpread;
        }
    }

    /** Folds the header by an amount (0 open, header height closed), animated. */
    public class HeaderAnimator {
        private int mCollapsed;
        private int mTarget;
        private ValueAnimator mAnimator;

        public void animateTo(int collapsed) {
            collapsed = Math.max(0, Math.min(mHeaderHeight, collapsed));
            mTarget = collapsed;
            if (mAnimator != null) {
                mAnimator.cancel();
            }
            mAnimator = ValueAnimator.ofInt(mCollapsed, collapsed);
            mAnimator.setDuration(200);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    apply((Integer) animation.getAnimatedValue());
                }
            });
            mAnimator.addListener(new BookLibraryAnimatorListener(BookLibraryFragment.this));
            mAnimator.start();
        }

        public boolean isExpanded() {
            return mTarget == 0;
        }

        void apply(int collapsed) {
            mCollapsed = collapsed;
            if (mHeader != null) {
                mHeader.setTranslationY(-collapsed);
            }
            if (mViewPager != null) {
                mViewPager.setOffset(mHeaderHeight - collapsed);
            }
            setTabOffset(BookLibraryFragment.this, -collapsed);
        }
    }

    public static void setAnimating(BookLibraryFragment fragment, boolean animating) {
        fragment.mAnimating = animating;
    }

    public static ChannelPagerAdapter getChannelAdapter(BookLibraryFragment fragment) {
        return fragment.mChannelAdapter;
    }

    public static LibraryViewPager getViewPager(BookLibraryFragment fragment) {
        return fragment.mViewPager;
    }

    public static SlidingCenterTabStrip getTabStrip(BookLibraryFragment fragment) {
        return fragment.mTabStrip;
    }

    public static boolean isTabClicked(BookLibraryFragment fragment) {
        return fragment.mTabClicked;
    }

    public static void setTabClicked(BookLibraryFragment fragment, boolean clicked) {
        fragment.mTabClicked = clicked;
    }

    /** A channel's page is in front: its scroll now drives the header. */
    public static void onChannelShown(BookLibraryFragment fragment, int position) {
        Channel channel = fragment.mChannelAdapter.getChannel(position);
        if (channel != null) {
            ChannelManager.getInstance().currentChannelId = channel.id;
        }
        if (fragment.mViewPager != null) {
            fragment.mViewPager.post(new BookLibraryScrollRunnable(fragment));
        }
    }

    public static int getHeaderHeight(BookLibraryFragment fragment) {
        return fragment.mHeaderHeight;
    }

    public static boolean isHeaderExpanded(BookLibraryFragment fragment) {
        return fragment.mHeaderExpanded;
    }

    public static void setHeaderExpanded(BookLibraryFragment fragment, boolean expanded) {
        fragment.mHeaderExpanded = expanded;
    }

    public static HeaderAnimator getHeaderAnimator(BookLibraryFragment fragment) {
        return fragment.mHeaderAnimator;
    }

    public static int getScrollSlop(BookLibraryFragment fragment) {
        return fragment.mScrollSlop;
    }

    public static void setTabOffset(BookLibraryFragment fragment, int offset) {
        if (fragment.mTabBar != null) {
            fragment.mTabBar.setTranslationY(offset);
        }
    }

    /** The scrolling view of the current page, if that page takes part in the header linkage. */
    public static ILibraryTabLinkageItem getLinkageItem(BookLibraryFragment fragment) {
        if (fragment.mViewPager == null) {
            return null;
        }
        BaseFragment page = fragment.mChannelAdapter.getPageFragment(fragment.mViewPager.getCurrentItem());
        return page == null ? null : findLinkage(page.getView());
    }

    private static ILibraryTabLinkageItem findLinkage(View view) {
        if (view instanceof ILibraryTabLinkageItem) {
            return (ILibraryTabLinkageItem) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ILibraryTabLinkageItem item = findLinkage(group.getChildAt(i));
                if (item != null) {
                    return item;
                }
            }
        }
        return null;
    }

    public static boolean isSearchHintEnabled(BookLibraryFragment fragment) {
        return fragment.mSearchHintEnabled;
    }

    public static TextView getSearchView(BookLibraryFragment fragment) {
        return fragment.mSearchView;
    }

    public boolean isAnimating() {
        return mAnimating || super.isAnimating();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (mChannelAdapter == null) {
            mChannelAdapter = new ChannelPagerAdapter(getActivity(), getHandler());
            mChannelAdapter.setOnPageCreatedListener(new BookLibraryPageSelectListener(this));
        }
        mChannelAdapter.setCoverFragmentManager(getCoverFragmentManager());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mChannelAdapter.dispatchCreate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        mHeaderHeight = Util.dipToPixel(context, 52);
        int tabHeight = Util.dipToPixel(context, 42);
        mScrollSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderAnimator = new HeaderAnimator();

        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.WHITE);

        mViewPager = new LibraryViewPager(context);
        mViewPager.addOnPageChangeListener(new BookLibraryPageChangeListener(this));
        FrameLayout.LayoutParams pagerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        pagerParams.topMargin = tabHeight;
        root.addView(mViewPager, pagerParams);

        mTabBar = new LinearLayout(context);
        mTabBar.setOrientation(LinearLayout.HORIZONTAL);
        mTabBar.setBackgroundColor(Color.WHITE);
        mTabStrip = new SlidingCenterTabStrip(context);
        mTabStrip.setOnTabClickListener(new BookLibraryTabSelectListener(this));
        mTabBar.addView(mTabStrip, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        ImageView more = new ImageView(context);
        more.setScaleType(ImageView.ScaleType.CENTER);
        more.setImageResource(android.R.drawable.ic_input_add);
        more.setContentDescription(APP.getString(R.string.channel_add_more));
        more.setOnClickListener(new BookLibraryMoreChannelsClickListener(this));
        mTabBar.addView(more, new LinearLayout.LayoutParams(tabHeight, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout.LayoutParams tabParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tabHeight);
        tabParams.topMargin = mHeaderHeight;
        root.addView(mTabBar, tabParams);

        mHeader = new LinearLayout(context);
        mHeader.setOrientation(LinearLayout.HORIZONTAL);
        mHeader.setGravity(Gravity.CENTER_VERTICAL);
        mHeader.setBackgroundColor(Color.WHITE);
        int pad = Util.dipToPixel(context, 12);
        mHeader.setPadding(pad, 0, pad, 0);
        mSearchView = new TextView(context);
        mSearchView.setSingleLine(true);
        mSearchView.setGravity(Gravity.CENTER_VERTICAL);
        mSearchView.setBackgroundColor(0xFFF2F2F2);
        mSearchView.setPadding(pad, 0, pad, 0);
        mSearchView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mSearchView.setHint(R.string.bookshelf_title_search);
        mSearchView.setOnClickListener(new BookLibrarySearchClickListener(this));
        mHeader.addView(mSearchView, new LinearLayout.LayoutParams(0, Util.dipToPixel(context, 34), 1));
        TextView category = new TextView(context);
        category.setText(R.string.category);
        category.setGravity(Gravity.CENTER);
        category.setPadding(pad, 0, 0, 0);
        category.setOnClickListener(new BookLibraryCategoryClickListener(this));
        mHeader.addView(category, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (getArguments() != null && getArguments().getBoolean("show_top_bar", false)) {
            ImageView back = new ImageView(context);
            back.setScaleType(ImageView.ScaleType.CENTER);
            back.setImageResource(android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material);
            back.setOnClickListener(new BookLibraryFinishClickListener(this));
            mHeader.addView(back, 0, new LinearLayout.LayoutParams(mHeaderHeight / 2, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        root.addView(mHeader, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeaderHeight));

        mHeaderAnimator.apply(0);
        refreshSearchHint();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadChannels();
        ChannelManager.getInstance().selectChannel(null, new Runnable() {
            @Override
            public void run() {
                postChannels(true);
            }
        }, null);
    }

    /** Shows the cached channel list at the current channel. */
    private void loadChannels() {
        ChannelManager manager = ChannelManager.getInstance();
        Map<String, ArrayList<Channel>> lists = manager.getChannelLists();
        ArrayList<Channel> channels = lists == null ? null : lists.get(ChannelManager.myChannelKey);
        new BookLibraryChannelsRunnable(this, true, channels, Math.max(0, manager.getCurrentChannelPosition())).run();
    }

    /** Shows the channel list again on the main thread (the fetch answers on another). */
    private void postChannels(boolean resetAdapter) {
        if (getHandler() == null) {
            return;
        }
        ChannelManager manager = ChannelManager.getInstance();
        Map<String, ArrayList<Channel>> lists = manager.getChannelLists();
        ArrayList<Channel> channels = lists == null ? null : lists.get(ChannelManager.myChannelKey);
        getHandler().post(new BookLibraryChannelsRunnable(this, resetAdapter, channels,
                Math.max(0, manager.getCurrentChannelPosition())));
    }

    /** The search box hints one of the keys SearchKeysPresenter loaded. */
    public void refreshSearchHint() {
        List<String> keys = APP.mSearchKeys;
        mSearchHintEnabled = keys != null && !keys.isEmpty();
        if (mSearchView != null && mSearchHintEnabled) {
            mSearchView.setHint(keys.get((int) (Math.random() * keys.size())));
        }
    }

    /** Reloads the page in front. */
    public void refresh() {
        if (mViewPager == null) {
            return;
        }
        BaseFragment page = mChannelAdapter.getPageFragment(mViewPager.getCurrentItem());
        if (page instanceof WebFragment) {
            ((WebFragment) page).refresh();
        } else {
            postChannels(true);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_SELECT_CHANNEL) {
            if (getHandler() != null) {
                getHandler().post(new BookLibraryChannelsRunnable(this, false, null, msg.arg1));
            }
            return true;
        }
        return super.handleMessage(msg);
    }

    /** The channel manager changed the channels: show the new list. */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent resultData) {
        super.onFragmentResult(requestCode, resultCode, resultData);
        if (requestCode == REQUEST_CHANNEL_MANAGER) {
            postChannels(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHANNEL_MANAGER) {
            postChannels(true);
        }
    }

    @Override
    public void onSmoothScrollToTop() {
        BaseFragment page = mViewPager == null ? null : mChannelAdapter.getPageFragment(mViewPager.getCurrentItem());
        if (page != null) {
            page.onSmoothScrollToTop();
        }
        mHeaderAnimator.animateTo(0);
        mHeaderExpanded = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        BaseFragment page = mViewPager == null ? null : mChannelAdapter.getPageFragment(mViewPager.getCurrentItem());
        if (page != null) {
            page.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public boolean onBackPress() {
        BaseFragment page = mViewPager == null ? null : mChannelAdapter.getPageFragment(mViewPager.getCurrentItem());
        return page != null && page.onBackPress();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mChannelAdapter.dispatchActivityCreated();
    }

    @Override
    public void onStart() {
        super.onStart();
        mChannelAdapter.dispatchStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mChannelAdapter.dispatchResume();
    }

    @Override
    public void onPause() {
        mChannelAdapter.dispatchPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        mChannelAdapter.dispatchStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        mChannelAdapter.dispatchDestroy();
        super.onDestroy();
    }
}
