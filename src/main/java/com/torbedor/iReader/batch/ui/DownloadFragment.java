package com.torbedor.iReader.batch.ui;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.batch.adapter.DownloadPageView;
import com.torbedor.iReader.batch.adapter.DownloadingAdapter;
import com.torbedor.iReader.batch.adapter.VoiceAlbumDownloadAdapter;
import com.torbedor.iReader.batch.ui.view.DeleteView;
import com.torbedor.iReader.batch.ui.view.ThreeStateCheckBox;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.view.widget.slidingBar.SlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import unnamed.DownloadPresenter2;

/**
 * "My downloads" of audio books or comics (the presenter's reqType, 28 for comics): two tabs, the
 * downloaded albums and the running downloads, each a {@link DownloadPageView} (manage bar, list,
 * delete bar, empty view). In edit mode the downloaded list shows check boxes and the delete bar.
 * {@link DownloadPresenter2} loads the lists and carries out the actions.
 */
public class DownloadFragment extends BaseFragment<DownloadPresenter2> {

    private static final long EDIT_ANIM_DURATION = 200;

    private ViewPager mViewPager;
    private SlidingTabStrip mTabStrip;
    private View mLoadingView;
    private final ArrayList<DownloadPageView> mPageViews = new ArrayList<>();
    private final String[] mTitles = {DownloadPageView.TAB_TYPE_FIRST, DownloadPageView.TAB_TYPE_SECOND};
    private int mCurrentPosition;

    public DownloadFragment() {
        setPresenter(new DownloadPresenter2(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.download_fragment, container, false);
        root.findViewById(R.id.download_back).setOnClickListener(new DownloadFragmentCloseListener(this));
        TextView title = (TextView) root.findViewById(R.id.download_title);
        if (!TextUtils.isEmpty(mPresenter.title)) {
            title.setText(mPresenter.title);
        }
        mLoadingView = root.findViewById(R.id.download_loading);
        mViewPager = (ViewPager) root.findViewById(R.id.download_pager);
        mTabStrip = (SlidingTabStrip) root.findViewById(R.id.download_tabs);

        DownloadPageView downloaded = new DownloadPageView(getActivity(), DownloadPageView.TAB_TYPE_FIRST,
                new VoiceAlbumDownloadAdapter(getActivity(), mPresenter));
        DownloadPageView downloading = new DownloadPageView(getActivity(), DownloadPageView.TAB_TYPE_SECOND,
                new DownloadingAdapter(mPresenter));
        mPageViews.clear();
        mPageViews.add(downloaded);
        mPageViews.add(downloading);
        for (DownloadPageView page : mPageViews) {
            page.getManageView().setManageListener(new DownloadManageViewListener(this));
        }
        downloaded.getDeleteView().setOnDeleteClickListener(new DownloadSelectedClickListener(this));

        mViewPager.setAdapter(new PagesAdapter());
        mViewPager.addOnPageChangeListener(new DownloadPageChangeListener(this));
        mTabStrip.setViewPager(mViewPager);
        mTabStrip.setDelegateTabClickListener(new DownloadTabSelectListener(this));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter.loadData();
        if (savedInstanceState != null) {
            getHandler().post(new RestoreLastPositionTask(this, savedInstanceState));
            getHandler().post(new RestoreScrollYTask(this, savedInstanceState));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        for (int i = 0; i < mPageViews.size(); i++) {
            RecyclerView list = mPageViews.get(i).getRecyclerView();
            if (list != null && list.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager manager = (LinearLayoutManager) list.getLayoutManager();
                int first = manager.findFirstVisibleItemPosition();
                View firstView = manager.findViewByPosition(first);
                outState.putInt("RecyclerView" + i + "lastPosition", Math.max(0, first));
                outState.putInt("RecyclerView" + i + "ScrollY", firstView == null ? 0 : -firstView.getTop());
            }
        }
    }

    /** The page of the running downloads; the presenter's models fill its list. */
    public DownloadPageView getAdapter() {
        return mPageViews.isEmpty() ? null : mPageViews.get(1);
    }

    public void showEmptyView() {
        if (mPageViews.isEmpty()) {
            return;
        }
        DownloadPageView page = mPageViews.get(0);
        page.getRecyclerView().setVisibility(View.GONE);
        page.getEmptyView().setVisibility(View.VISIBLE);
    }

    /** The downloaded albums, with the storage line in the manage bar. */
    public void showDownloadedList(List list, String storageSpace) {
        if (mPageViews.isEmpty()) {
            return;
        }
        DownloadPageView page = mPageViews.get(0);
        ((VoiceAlbumDownloadAdapter) page.getRecyclerView().getAdapter()).setItems(list, false);
        page.getManageView().setInfoText(storageSpace);
        page.getEmptyView().setVisibility(View.GONE);
        page.getRecyclerView().setVisibility(View.VISIBLE);
    }

    /** Every running download is gone: the downloading tab shows its empty view. */
    public void onDownloadingCleared() {
        if (mPageViews.size() < 2) {
            return;
        }
        DownloadPageView page = mPageViews.get(1);
        ((DownloadingAdapter) page.getRecyclerView().getAdapter()).clearItems();
        page.getRecyclerView().setVisibility(View.GONE);
        page.getEmptyView().setVisibility(View.VISIBLE);
    }

    /** Edit mode ends (for example after a delete). */
    public void setEditMode(boolean editMode) {
        if (mPageViews.isEmpty()) {
            return;
        }
        boolean editing = mPageViews.get(0).getManageView().isEditMode();
        if (editMode && !editing) {
            enterEditMode(this);
        } else if (!editMode && editing) {
            exitEditMode(this);
        }
    }

    public void setNoRunningTasks(boolean noRunningTasks) {
        if (mPageViews.size() > 1) {
            mPageViews.get(1).getManageView().setNoRunningTasks(noRunningTasks);
        }
    }

    public void setLoading(boolean loading) {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    /** The count of running downloads shows in the second tab's title. */
    public void updateProgress(int count) {
        mTitles[1] = count > 0 ? DownloadPageView.TAB_TYPE_SECOND + "(" + count + ")" : DownloadPageView.TAB_TYPE_SECOND;
        if (mViewPager != null && mViewPager.getAdapter() != null) {
            mViewPager.getAdapter().notifyDataSetChanged();
            mTabStrip.setViewPager(mViewPager);
        }
    }

    // ---- accessors used by the listeners of this package --------------------------------------

    public static List<DownloadPageView> getPageViews(DownloadFragment f) {
        return f.mPageViews;
    }

    public static ViewPager getViewPager(DownloadFragment f) {
        return f.mViewPager;
    }

    public static void setCurrentPosition(DownloadFragment f, int position) {
        f.mCurrentPosition = position;
    }

    public static DownloadPresenter2 getDownloadPresenter(DownloadFragment f) {
        return f.mPresenter;
    }

    /**
     * Edit mode of the downloaded list: the manage bar switches, the check boxes of the rows on
     * screen fade in (the adapter's edit mode is set when the last one ends) and the delete bar
     * slides up.
     */
    public static void enterEditMode(DownloadFragment f) {
        DownloadPageView page = f.mPageViews.get(0);
        page.getManageView().enterEditMode();
        List<ThreeStateCheckBox> boxes = visibleCheckBoxes(page.getRecyclerView());
        if (boxes.isEmpty()) {
            ((VoiceAlbumDownloadAdapter) page.getRecyclerView().getAdapter()).setEditMode(true);
        }
        for (int i = 0; i < boxes.size(); i++) {
            ThreeStateCheckBox box = boxes.get(i);
            ObjectAnimator fadeIn = ObjectAnimator.ofFloat(box, "alpha", 0f, 1f);
            fadeIn.setDuration(EDIT_ANIM_DURATION);
            fadeIn.addListener(new DownloadCheckBoxAnimationListener(f, i, boxes.size() - 1, box));
            fadeIn.start();
        }
        DeleteView deleteView = page.getDeleteView();
        deleteView.setSelectedCount(0);
        ObjectAnimator slideUp = ObjectAnimator.ofFloat(deleteView, "translationY",
                deleteView.getLayoutParams().height, 0f);
        slideUp.setDuration(EDIT_ANIM_DURATION);
        slideUp.addListener(new DownloadDeleteViewShowListener(f, deleteView));
        slideUp.start();
    }

    /** Leaves edit mode: the check boxes fade out and the delete bar slides away. */
    public static void exitEditMode(DownloadFragment f) {
        DownloadPageView page = f.mPageViews.get(0);
        page.getManageView().exitEditMode();
        List<ThreeStateCheckBox> boxes = visibleCheckBoxes(page.getRecyclerView());
        if (boxes.isEmpty()) {
            ((VoiceAlbumDownloadAdapter) page.getRecyclerView().getAdapter()).setEditMode(false);
        }
        for (int i = 0; i < boxes.size(); i++) {
            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(boxes.get(i), "alpha", 1f, 0f);
            fadeOut.setDuration(EDIT_ANIM_DURATION);
            fadeOut.addListener(new DownloadFragmentAnimationListener(f, i, boxes.size() - 1));
            fadeOut.start();
        }
        DeleteView deleteView = page.getDeleteView();
        ObjectAnimator slideDown = ObjectAnimator.ofFloat(deleteView, "translationY", 0f,
                deleteView.getLayoutParams().height);
        slideDown.setDuration(EDIT_ANIM_DURATION);
        slideDown.addListener(new DownloadDeleteViewHideListener(f, deleteView));
        slideDown.start();
    }

    private static List<ThreeStateCheckBox> visibleCheckBoxes(RecyclerView list) {
        List<ThreeStateCheckBox> boxes = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View box = list.getChildAt(i).findViewById(R.id.cb_download);
            if (box instanceof ThreeStateCheckBox) {
                boxes.add((ThreeStateCheckBox) box);
            }
        }
        return boxes;
    }

    /** The two tabs: each page's views in one frame. */
    private class PagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mPageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_UNCHANGED;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            DownloadPageView page = mPageViews.get(position);
            FrameLayout frame = (FrameLayout) LayoutInflater.from(container.getContext())
                    .inflate(R.layout.download_page, container, false);
            frame.addView(page.getRecyclerView());
            frame.addView(page.getManageView());
            frame.addView(page.getEmptyView());
            frame.addView(page.getDeleteView());
            container.addView(frame);
            return frame;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            FrameLayout frame = (FrameLayout) object;
            frame.removeAllViews();
            container.removeView(frame);
        }
    }
}
