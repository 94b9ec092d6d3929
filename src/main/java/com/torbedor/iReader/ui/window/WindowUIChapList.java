package com.torbedor.iReader.ui.window;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.read.Book.BaseBook;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;
import java.util.List;

import unnamed.IndexCallback;

/**
 * The reading screen's catalog window (BookmarkDialogHost fills it): the book's name, a row of
 * tabs (bookmarks, ideas, chapters), the tab pages in a pager and a button bar at the bottom. The
 * button downloads the following chapters on the chapter tab and exports the notes on the idea
 * tab; a tap hands the current tab to the bottom listener. While a chapter pack downloads, the
 * button shows the progress and the cache-progress listener refreshes the chapter rows. Its
 * views are built in code, from the colours of the page it lies over.
 */
public class WindowUIChapList extends WindowBase {

    /** Tab order as BookmarkDialogHost adds the pages. */
    public static final int TAB_MARK = 0;
    public static final int TAB_IDEA = 1;
    public static final int TAB_CHAP = 2;

    /** Told when a chapter's cached state changed (the chapter id, 1-based; -1 for all rows). */
    public interface InvalidateChapCacheProgress {
        void onProgress(int chapterId);
    }

    private final Activity mActivity;
    private final BaseBook mBook;
    /** Space kept free above the window (status bar) and below it (page's bottom bar). */
    private final int mTop;
    private final int mBottomHeight;

    private List<View> mPagers = new ArrayList<View>();
    private int[] mTabTitles = new int[0];
    private String mBookName;
    private int mBgColor;
    private int mFontColor;
    private String mBgImgPath;

    private LinearLayout mPanel;
    private TextView mNameView;
    private LinearLayout mTabBar;
    private final List<TextView> mTabViews = new ArrayList<TextView>();
    private ViewPager mPager;
    private PagerAdapter mPagerAdapter;
    private TextView mBottomButton;
    private int mCurrentTab = TAB_CHAP;
    private boolean mDownloading;

    private IndexCallback mBottomClickListener;
    private InvalidateChapCacheProgress mCacheProgressListener;

    public WindowUIChapList(Activity activity, BaseBook book, int top, int bottomHeight) {
        super(activity);
        mActivity = activity;
        mBook = book;
        mTop = top;
        mBottomHeight = bottomHeight;
    }

    /** The pages, in tab order. */
    public void setPagers(List<View> pagers) {
        mPagers = pagers == null ? new ArrayList<View>() : pagers;
        if (mPagerAdapter != null) {
            mPagerAdapter.notifyDataSetChanged();
        }
    }

    /** Background colour, text colour and (if not empty) background image of the page. */
    public void initShowInfor(int bgColor, int fontColor, String bgImgPath) {
        mBgColor = bgColor;
        mFontColor = fontColor;
        mBgImgPath = bgImgPath;
        applyTheme();
    }

    /** The tabs' titles (string resources), one per page. */
    public void intTab(int[] titles) {
        mTabTitles = titles == null ? new int[0] : titles;
        if (mTabBar != null) {
            buildTabs();
        }
    }

    public void setBookName(String name) {
        mBookName = name;
        if (mNameView != null) {
            mNameView.setText(name == null ? "" : name);
        }
    }

    public void setOnBottomClickListener(IndexCallback listener, InvalidateChapCacheProgress cacheListener) {
        mBottomClickListener = listener;
        mCacheProgressListener = cacheListener;
    }

    @Override
    public void build(int style) {
        super.build(style);
        int pad = Util.dipToPixel(mActivity, 16);
        mPanel = new LinearLayout(mActivity);
        mPanel.setOrientation(LinearLayout.VERTICAL);
        mPanel.setPadding(0, noPaddingTop ? 0 : mTop, 0, noPaddingBottom ? 0 : mBottomHeight);

        mNameView = new TextView(mActivity);
        mNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mNameView.setSingleLine(true);
        mNameView.setEllipsize(TextUtils.TruncateAt.END);
        mNameView.setPadding(pad, pad, pad, pad / 2);
        mNameView.setText(mBookName == null ? "" : mBookName);
        mPanel.addView(mNameView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mTabBar = new LinearLayout(mActivity);
        mTabBar.setOrientation(LinearLayout.HORIZONTAL);
        mPanel.addView(mTabBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Util.dipToPixel(mActivity, 44)));

        mPager = new ViewPager(mActivity);
        mPagerAdapter = new PagesAdapter();
        mPager.setAdapter(mPagerAdapter);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentTab = position;
                updateTabs();
                updateBottomButton();
            }
        });
        mPanel.addView(mPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        mBottomButton = new TextView(mActivity);
        mBottomButton.setGravity(Gravity.CENTER);
        mBottomButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mBottomButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBottomClickListener != null && !Util.inQuickClick()) {
                    mBottomClickListener.onIndexChanged(mCurrentTab);
                }
            }
        });
        mPanel.addView(mBottomButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Util.dipToPixel(mActivity, 48)));

        // The catalog fills the screen it lies over.
        addButtom(mPanel);
        mButtomLayout.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        mPanel.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;

        buildTabs();
        applyTheme();
        if (mPagers.size() > 0) {
            mCurrentTab = Math.min(mCurrentTab, mPagers.size() - 1);
            mPager.setCurrentItem(mCurrentTab, false);
        }
        updateTabs();
        updateBottomButton();
    }

    private void buildTabs() {
        mTabBar.removeAllViews();
        mTabViews.clear();
        for (int i = 0; i < mTabTitles.length; i++) {
            TextView tab = new TextView(mActivity);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setText(mTabTitles[i]);
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPager != null && index < mPagerAdapter.getCount()) {
                        mPager.setCurrentItem(index);
                    }
                }
            });
            mTabBar.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            mTabViews.add(tab);
        }
        updateTabs();
    }

    /** The current tab in the full text colour, the others at half its alpha. */
    private void updateTabs() {
        int color = mFontColor == 0 ? 0xFF222222 : mFontColor;
        int half = (((int) ((color >>> 24) * 0.5f)) << 24) + (color & 0x00ffffff);
        for (int i = 0; i < mTabViews.size(); i++) {
            mTabViews.get(i).setTextColor(i == mCurrentTab ? color : half);
        }
    }

    private void applyTheme() {
        if (mPanel == null) {
            return;
        }
        Drawable bg = null;
        if (!TextUtils.isEmpty(mBgImgPath)) {
            Bitmap bitmap = BitmapFactory.decodeFile(mBgImgPath);
            if (bitmap != null) {
                bg = new BitmapDrawable(mActivity.getResources(), bitmap);
            }
        }
        mPanel.setBackgroundDrawable(bg != null ? bg : new ColorDrawable(mBgColor == 0 ? 0xFFFFFFFF : mBgColor));
        int color = mFontColor == 0 ? 0xFF222222 : mFontColor;
        mNameView.setTextColor(color);
        mBottomButton.setTextColor(color);
        updateTabs();
    }

    /**
     * The bottom button: on the chapter tab it downloads the following chapters (or shows that a
     * download runs), on the idea tab it exports the notes; the bookmark tab has none.
     */
    private void updateBottomButton() {
        if (mBottomButton == null) {
            return;
        }
        if (mCurrentTab == TAB_CHAP) {
            mBottomButton.setVisibility(VISIBLE);
            if (!mDownloading) {
                mBottomButton.setText(R.string.book_pre_read_download_chapter);
            }
        } else if (mCurrentTab == TAB_IDEA) {
            mBottomButton.setVisibility(VISIBLE);
            mBottomButton.setText(R.string.cloud_my_notebook_edit_daochu);
        } else {
            mBottomButton.setVisibility(GONE);
        }
    }

    /** A page's content changed: the pager and the bottom button show it anew. */
    public void notifyDataSetChanged() {
        if (mPagerAdapter != null) {
            mPagerAdapter.notifyDataSetChanged();
        }
        updateBottomButton();
    }

    /**
     * Progress of a chapter-pack download: the chapters from start to end (end -1: to the book's
     * end), the last one that arrived is current. The button shows how far it got until it is
     * finished; the chapter rows are refreshed for the chapter that arrived.
     */
    public void updateChapDownloadProgress(boolean finished, int start, int current, int end) {
        mDownloading = !finished && (end < 0 || current < end);
        if (mBottomButton != null && mCurrentTab == TAB_CHAP) {
            if (mDownloading) {
                String progress = end > 0 ? (current - start + 1) + "/" + (end - start + 1) : String.valueOf(current - start + 1);
                mBottomButton.setText(mActivity.getString(R.string.chap_download_ing) + " " + progress);
            } else {
                updateBottomButton();
            }
        }
        if (mCacheProgressListener != null) {
            mCacheProgressListener.onProgress(current);
        }
    }

    /** Closes the window through the control that shows it. */
    public void close() {
        if (mControl != null) {
            mControl.dissmiss(getId());
        }
    }

    /** The pages set with setPagers, shown as they are. */
    private class PagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mPagers.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = mPagers.get(position);
            if (page.getParent() instanceof ViewGroup) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position < mTabTitles.length ? mActivity.getString(mTabTitles[position]) : null;
        }
    }
}
