package com.torbedor.iReader.ui.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentController;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.bookLibrary.model.Channel;
import com.torbedor.iReader.plugin.dync.PluginLauncher;
import com.torbedor.iReader.ui.fragment.NovelFragment;
import com.torbedor.iReader.ui.fragment.WebFragment;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.fragment.base.CoverFragmentManager;
import com.torbedor.iReader.ui.fragment.base.FragmentRecord;

import java.util.ArrayList;

/**
 * The pages of the book store: one fragment per channel (a plug-in's page for the channel URL, else
 * a WebFragment), made when its page is first needed and kept in the channel's FragmentRecord.
 * The fragments run in this adapter's own fragment host ({@link ChannelPagerHostCallback}); the
 * store fragment hands its lifecycle on through the dispatch methods.
 */
public class ChannelPagerAdapter extends PagerAdapter {

    /** Told when the page at a position has been made. */
    public interface OnPageCreatedListener {
        void onPageCreated(int position);
    }

    private final FragmentController mFragments;
    private ArrayList<Channel> mChannels = new ArrayList<>();
    private final ArrayList<FrameLayout> mPages = new ArrayList<>();
    private OnPageCreatedListener mPageCreatedListener;
    private CoverFragmentManager mCoverFragmentManager;
    private int mPrimary = -1;

    public ChannelPagerAdapter(Activity activity, Handler handler) {
        mFragments = FragmentController.createController(new ChannelPagerHostCallback(this, activity, handler, 0));
        mFragments.attachHost(null);
        mFragments.getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle state) {
                        placeView(f);
                    }
                }, false);
    }

    public void setOnPageCreatedListener(OnPageCreatedListener listener) {
        mPageCreatedListener = listener;
    }

    /** Pages open their covers on this stack. */
    public void setCoverFragmentManager(CoverFragmentManager manager) {
        mCoverFragmentManager = manager;
    }

    public void setChannels(ArrayList<Channel> channels) {
        mChannels = channels == null ? new ArrayList<Channel>() : channels;
        mPrimary = -1;
        notifyDataSetChanged();
    }

    public ArrayList<Channel> getChannels() {
        return mChannels;
    }

    public Channel getChannel(int position) {
        return position >= 0 && position < mChannels.size() ? mChannels.get(position) : null;
    }

    /** The fragment shown for a position, if it has been made. */
    public BaseFragment getPageFragment(int position) {
        Channel channel = getChannel(position);
        return channel == null || channel.mFragmentClient == null ? null : channel.mFragmentClient.getFragment();
    }

    @Override
    public int getCount() {
        return mChannels.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Channel channel = getChannel(position);
        return channel == null ? "" : channel.name;
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages follow their channel, so a changed channel list rebuilds them.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FrameLayout page = new FrameLayout(container.getContext());
        page.setTag(position);
        mPages.add(page);
        container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Channel channel = mChannels.get(position);
        BaseFragment fragment = channel.mFragmentClient == null ? null : channel.mFragmentClient.getFragment();
        if (fragment == null) {
            fragment = createPage(channel);
            channel.mFragmentClient = new FragmentRecord(fragment);
        }
        if (mCoverFragmentManager != null) {
            fragment.setCoverFragmentManager(mCoverFragmentManager);
        }
        fragment.setUserVisibleHint(position == mPrimary);
        FragmentManager fm = mFragments.getSupportFragmentManager();
        if (!fragment.isAdded()) {
            fm.beginTransaction().add(fragment, "channel_" + channel.id).commitAllowingStateLoss();
            try {
                fm.executePendingTransactions();
            } catch (IllegalStateException e) {
                // the view comes with the running transaction
            }
        }
        placeView(fragment);
        if (mPageCreatedListener != null) {
            mPageCreatedListener.onPageCreated(position);
        }
        return page;
    }

    private BaseFragment createPage(Channel channel) {
        String url = TextUtils.isEmpty(channel.url) ? URL.getBookChannelUrl(channel.id) : channel.url;
        Bundle args = NovelFragment.buildChannelArgs(url, channel.name);
        BaseFragment fragment = PluginLauncher.createFragment(url, args);
        return fragment != null ? fragment : WebFragment.newInstance(args);
    }

    /** Puts a page fragment's view into the frame of its channel's page, once both exist. */
    private void placeView(Fragment fragment) {
        View view = fragment.getView();
        if (view == null) {
            return;
        }
        for (int i = 0; i < mChannels.size(); i++) {
            if (getPageFragment(i) != fragment) {
                continue;
            }
            ViewGroup page = findPage(i);
            if (page != null && view.getParent() != page) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                page.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            return;
        }
    }

    private FrameLayout findPage(int position) {
        for (FrameLayout page : mPages) {
            if (Integer.valueOf(position).equals(page.getTag())) {
                return page;
            }
        }
        return null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        FrameLayout page = (FrameLayout) object;
        mPages.remove(page);
        page.removeAllViews();
        container.removeView(page);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (position == mPrimary) {
            return;
        }
        BaseFragment old = getPageFragment(mPrimary);
        if (old != null) {
            old.setUserVisibleHint(false);
        }
        mPrimary = position;
        BaseFragment current = getPageFragment(position);
        if (current != null) {
            current.setUserVisibleHint(true);
        }
    }

    public void dispatchCreate() {
        mFragments.dispatchCreate();
    }

    public void dispatchActivityCreated() {
        mFragments.dispatchActivityCreated();
        mFragments.execPendingActions();
    }

    public void dispatchStart() {
        mFragments.dispatchStart();
    }

    public void dispatchResume() {
        mFragments.dispatchResume();
        mFragments.execPendingActions();
    }

    public void dispatchPause() {
        mFragments.dispatchPause();
    }

    public void dispatchStop() {
        mFragments.dispatchStop();
    }

    public void dispatchDestroy() {
        mFragments.dispatchDestroy();
    }
}
