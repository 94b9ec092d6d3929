package com.torbedor.iReader.batch.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.batch.adapter.DownloadListAdapter;
import com.torbedor.iReader.batch.model.DownloadData;
import com.torbedor.iReader.batch.model.DownloadDataManager;
import com.torbedor.iReader.batch.ui.view.ThreeStateCheckBox;
import com.torbedor.iReader.core.download.logic.BatchDownloaderManager;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BatchDownloadPresenter;

/**
 * The chapter picker of an audio album or a comic ("batch download"), opened by name as
 * page://main/SelectionsFragment (CartoonBookParser.openDownloadPage) with albumId, reqType and
 * bookName. It lists the chapters in pages of {@link #PAGE_SIZE} (a strip of ranges on top), each
 * row a tick box ({@link DownloadListAdapter}); the bottom bar ticks all, counts the ticked ones and
 * starts their download ({@link SelectionsActionClickListener}); a bubble shows how many chapters
 * the audio queue still holds. {@link BatchDownloadPresenter} loads and downloads.
 */
public class SelectionsFragment extends BaseFragment<BatchDownloadPresenter>
        implements BatchDownloadPresenter.ChapterCallback {

    /** Chapters on one page of the list. */
    public static final int PAGE_SIZE = 50;

    private TextView mTitleView;
    private TextView mAuthorView;
    private LinearLayout mPagesView;
    private ListView mListView;
    private View mLoadingView;
    private TextView mErrorView;
    private ThreeStateCheckBox mSelectAllBox;
    private TextView mCountView;
    private TextView mDownloadView;
    private TextView mBubbleView;

    private List<DownloadData> mData = new ArrayList<>();
    private DownloadListAdapter<DownloadData> mAdapter;
    private int mPage;

    public SelectionsFragment() {
        setPresenter(new BatchDownloadPresenter(this));
    }

    /**
     * The screen is built in code, as the batch download rows are: a title bar (close, book name,
     * author), the strip of page ranges, the list with its loading and error views over it, and
     * the bottom bar ("select all" box, ticked count, download button with the queue bubble).
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        int dp10 = Util.dipToPixel(context, 10);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setPadding(dp10, dp10, dp10, dp10);
        TextView back = new TextView(context);
        back.setText(R.string.cancel);
        back.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        back.setPadding(0, 0, dp10, 0);
        back.setOnClickListener(new SelectionsCloseListener(this));
        titleBar.addView(back);
        LinearLayout titles = new LinearLayout(context);
        titles.setOrientation(LinearLayout.VERTICAL);
        mTitleView = new TextView(context);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        mTitleView.setTextColor(ContextCompat.getColor(context, R.color.color_222222));
        mTitleView.setMaxLines(1);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        titles.addView(mTitleView);
        mAuthorView = new TextView(context);
        mAuthorView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        mAuthorView.setTextColor(Color.parseColor("#999999"));
        mAuthorView.setVisibility(View.GONE);
        titles.addView(mAuthorView);
        titleBar.addView(titles, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(titleBar);

        HorizontalScrollView pagesScroll = new HorizontalScrollView(context);
        pagesScroll.setHorizontalScrollBarEnabled(false);
        mPagesView = new LinearLayout(context);
        mPagesView.setOrientation(LinearLayout.HORIZONTAL);
        pagesScroll.addView(mPagesView);
        root.addView(pagesScroll);

        FrameLayout body = new FrameLayout(context);
        mListView = new ListView(context);
        mListView.setDivider(null);
        body.addView(mListView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView loading = new TextView(context);
        loading.setText(R.string.loading);
        loading.setGravity(Gravity.CENTER);
        mLoadingView = loading;
        body.addView(mLoadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mErrorView = new TextView(context);
        mErrorView.setText(R.string.network_error_retry);
        mErrorView.setGravity(Gravity.CENTER);
        mErrorView.setVisibility(View.GONE);
        mErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.loadChapters();
            }
        });
        body.addView(mErrorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#eeeeee"));
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.min(2, Util.dipToPixel(context, 1))));
        LinearLayout bottomBar = new LinearLayout(context);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        bottomBar.setPadding(dp10, dp10, dp10, dp10);
        mSelectAllBox = new ThreeStateCheckBox(context);
        mSelectAllBox.setOnCheckStateListener(new ThreeStateCheckBox.OnCheckStateListener() {
            @Override
            public void onCheckStateChanged(boolean checked) {
                mPresenter.selectAll(checked);
                notifyPagesChanged();
            }
        });
        bottomBar.addView(mSelectAllBox, new LinearLayout.LayoutParams(Util.dipToPixel(context, 35),
                Util.dipToPixel(context, 30)));
        mCountView = new TextView(context);
        mCountView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        bottomBar.addView(mCountView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mBubbleView = new TextView(context);
        mBubbleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        mBubbleView.setTextColor(PluginRely.getColor(R.color.theme_red_font_color));
        mBubbleView.setPadding(0, 0, dp10 / 2, 0);
        bottomBar.addView(mBubbleView);
        mDownloadView = new TextView(context);
        mDownloadView.setText(R.string.download);
        mDownloadView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        mDownloadView.setTextColor(PluginRely.getColor(R.color.theme_red_font_color));
        mDownloadView.setOnClickListener(new SelectionsActionClickListener(this));
        bottomBar.addView(mDownloadView);
        root.addView(bottomBar);

        Bundle args = getArguments();
        String bookName = args == null ? null : args.getString("bookName");
        mTitleView.setText(TextUtils.isEmpty(bookName) ? getString(R.string.download) : bookName);
        disableDownloadButton();
        setBubbleCount(BatchDownloaderManager.instance().getNoneFinishTaskCount());
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter.loadChapters();
    }

    // ---- what the presenter and its helpers call -------------------------------------------

    /** Loading (a spinner), failed (a tap-to-retry text) or the list. */
    public void showLoadState(boolean loading, boolean error) {
        if (mLoadingView == null) {
            return;
        }
        mLoadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        mErrorView.setVisibility(!loading && error ? View.VISIBLE : View.GONE);
        mListView.setVisibility(!loading && !error ? View.VISIBLE : View.GONE);
        mPagesView.setVisibility(!loading && !error && getPageCount() > 1 ? View.VISIBLE : View.GONE);
    }

    /** The chapters (ChapterBean or CartoonChapter) to pick from. */
    @SuppressWarnings("unchecked")
    public void setData(List list) {
        mData = list == null ? new ArrayList<DownloadData>() : (List<DownloadData>) list;
        buildPages();
        showPage(Math.min(mPage, Math.max(0, getPageCount() - 1)));
    }

    public void setAuthor(String author) {
        if (mAuthorView != null) {
            mAuthorView.setText(author == null ? "" : author);
            mAuthorView.setVisibility(TextUtils.isEmpty(author) ? View.GONE : View.VISIBLE);
        }
    }

    /** A row was ticked or unticked: the count, "select all" and the download button follow. */
    public void refreshSelection() {
        if (mCountView == null) {
            return;
        }
        DownloadDataManager model = BatchDownloadPresenter.getModel(mPresenter);
        int count = model == null ? 0 : model.getCheckedItems().size();
        mCountView.setText(getString(R.string.selected_count_hint, String.valueOf(count)));
        mSelectAllBox.setCheckedStatus(model != null && model.isAllChecked()
                ? ThreeStateCheckBox.STATUS_CHECKED : ThreeStateCheckBox.STATUS_UNCHECKED);
        mDownloadView.setEnabled(count > 0);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /** The chapters' state changed: the shown page is drawn again. */
    public void notifyPagesChanged() {
        if (mListView == null) {
            return;
        }
        if (mAdapter == null) {
            showPage(mPage);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        refreshSelection();
    }

    /** How many chapters the download queue still holds. */
    public void setBubbleCount(int count) {
        if (mBubbleView != null) {
            mBubbleView.setText(String.valueOf(count));
            mBubbleView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
    }

    public void disableDownloadButton() {
        if (mDownloadView != null) {
            mDownloadView.setEnabled(false);
        }
    }

    /** The list came: the page with the chapter being read is shown (else the first). */
    @Override
    public void onFirstChapterLoaded(int chapterId, int readingChapterId) {
        int target = readingChapterId > 0 ? readingChapterId : chapterId;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getChapterId() == target) {
                showPage(i / PAGE_SIZE);
                return;
            }
        }
    }

    // ---- pages -------------------------------------------------------------------------------

    private int getPageCount() {
        return (mData.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    /** One range label ("1-50", "51-100", ...) a page. */
    private void buildPages() {
        if (mPagesView == null) {
            return;
        }
        mPagesView.removeAllViews();
        int pages = getPageCount();
        int padding = Util.dipToPixel(getActivity(), 10);
        for (int i = 0; i < pages; i++) {
            TextView label = new TextView(getActivity());
            int start = i * PAGE_SIZE + 1;
            int end = Math.min(mData.size(), (i + 1) * PAGE_SIZE);
            label.setText(start + "-" + end);
            label.setGravity(Gravity.CENTER);
            label.setPadding(padding, padding / 2, padding, padding / 2);
            final int page = i;
            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPage(page);
                }
            });
            mPagesView.addView(label);
        }
        mPagesView.setVisibility(pages > 1 ? View.VISIBLE : View.GONE);
    }

    private void showPage(int page) {
        if (mListView == null) {
            return;
        }
        mPage = Math.max(0, page);
        int from = Math.min(mData.size(), mPage * PAGE_SIZE);
        int to = Math.min(mData.size(), from + PAGE_SIZE);
        mAdapter = new DownloadListAdapter<>(getActivity(), new ArrayList<>(mData.subList(from, to)));
        mListView.setAdapter(mAdapter);
        for (int i = 0; i < mPagesView.getChildCount(); i++) {
            ((TextView) mPagesView.getChildAt(i)).setTextColor(i == mPage ? Color.parseColor("#e8554d")
                    : Color.parseColor("#666666"));
        }
        refreshSelection();
    }
}
