/*
 * Shows a novel's detail page: a book uuid is read from the launching intent, a request fetches
 * the book's details with one page of chapters, and the response fills a header with cover, title,
 * author, categories, word count, status, update month and summary above a paged chapter list.
 * Later pages come from the list's load-more callback through the same request method. mOffset
 * counts the chapters loaded so far, and 0 marks the first load, which alone hides the progress
 * view and sets adapter totals. Shelf membership is read from UuidStorage, and header buttons open
 * the first chapter or add the book, both reporting analytics events.
 */
package com.wellatro.news.ui.novel;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.api.novel.BookShelfCompleteApi;
import com.wellatro.news.common.exception.DebugException;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.widgets.listview.AddMoreListView;
import com.wellatro.nightmode.widget.YdTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import unnamed.AnalyticsReporter;
import unnamed.ChapterIndexAdapter;
import unnamed.DateUtils;
import unnamed.NovelInfoRequest;
import unnamed.ResourceUtil;
import unnamed.StatisticsEvent;
import unnamed.TaskCallback;
import unnamed.ToastUtil;
import unnamed.UuidStorage;

public class BookInfoActivity extends HipuBaseAppCompatActivity {
    /**
     * Intent extra key for the uuid, read by parseIntent only when the intent carries no data Uri.
     */
    public static final String BOOKINFO_UUID_KEY = "bookinfo_uuid_key";

    private String mBookUuid;
    private View mProgressBar;
    private TextView mEmptyTip;
    private View mEmptyShelfView;
    private String mBookName;

    private ChapterIndexAdapter mIndexAdapter;
    private BookInfoData mBookInfo;
    /**
     * Chapters of the first loaded page; set once and used by Read now to open the first chapter.
     */
    private List<BookInfoData.BookChapters.ChapterItem2> mChapterItems;

    private View mHeaderView;
    private AddMoreListView mChapterListView;
    private YdNetworkImageView mCoverImage;
    private YdTextView mTitleView;
    private YdTextView mAuthorView;
    private YdTextView mCategoryView;
    private YdTextView mWordsView;
    private YdTextView mStatusView;
    private YdTextView mUpdateTimeView;
    private YdTextView mAddShelfView;
    private YdTextView mReadNowView;
    private YdTextView mSummaryView;
    /**
     * True while the summary shows every line; taps switch it between a 3-line limit and no limit.
     */
    private boolean mSummaryExpanded;
    private boolean mInBookshelf;
    private LayoutInflater mInflater;

    /**
     * Chapters loaded so far, sent as the start of the next chapter request; 0 means no page has
     * arrived yet.
     */
    private int mOffset;

    /**
     * One listener shared by the empty view, Read now, add-to-shelf and summary views, dispatched
     * by view id.
     */
    private final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.empty_bookshelf:
                    // Tapping the error view retries with the unchanged offset, so a failed first
                    // load starts again at 0.
                    requestBookDetail();
                    break;

                case R.id.txt_bookinfo_readnow:
                    // Acts only when the first page has a chapter with a non-empty url; otherwise
                    // the tap does nothing.
                    if (mChapterItems != null && !mChapterItems.isEmpty() && !TextUtils.isEmpty(mChapterItems.get(0).url)) {
                        HipuWebViewActivity.WebViewIntentBuilder builder = new HipuWebViewActivity.WebViewIntentBuilder(BookInfoActivity.this);
                        builder.setUrl(mChapterItems.get(0).url);
                        builder.setToolbarType("top");
                        builder.setTitle(mChapterItems.get(0).chapterName);
                        HipuWebViewActivity.launch(builder);

                        StatisticsEvent.EventBuilder reportBuilder = new StatisticsEvent.EventBuilder(801);

                        reportBuilder.setPageId(getPageEnumId());

                        // Read now reports action source 92 with an element name, while
                        // add-to-shelf uses 91 and sets none.
                        reportBuilder.setActionSource(92);
                        reportBuilder.setElementName("ReadNow");
                        reportBuilder.setDocId(mBookUuid);
                        reportBuilder.setTitle(mBookName);
                        reportBuilder.send();
                        HashMap<String, String> extra = new HashMap<>();
                        extra.put("bookname", mBookName);
                        AnalyticsReporter.reportEventWithParams(BookInfoActivity.this, "ReadBookContent", extra);
                    }
                    break;

                case R.id.txt_bookinfo_addbookshelf:
                    // When the book is already on the shelf, the tap does nothing.
                    if (!mInBookshelf) {
                        BookShelfCompleteApi task = new BookShelfCompleteApi(BookShelfCompleteApi.Operation.ADD, new TaskCallback() {
                            @Override
                            public void onTaskFinished(BaseTask baseTask) {
                                BookShelfCompleteApi api = (BookShelfCompleteApi) baseTask;
                                // Both the transport result and the API result must succeed; any
                                // other outcome falls through to the webservice_issue toast.
                                if (api.getResult().isSuccessful()) {
                                    if (api.getApiResult().isSuccess()) {
                                        // Rereads membership from UuidStorage so the label follows
                                        // the stored state.
                                        refreshBookshelfState();
                                        ToastUtil.showToastById(R.string.novel_bookinfo_already_addin_bookshelf, true);
                                        return;
                                    }
                                }
                                ToastUtil.showToastById(R.string.webservice_issue, false);
                            }
                        });
                        task.setUuids(mBookUuid);
                        task.dispatch();

                        StatisticsEvent.EventBuilder reportBuilder = new StatisticsEvent.EventBuilder(801);

                        reportBuilder.setPageId(getPageEnumId());
                        reportBuilder.setActionSource(91);
                        reportBuilder.setDocId(mBookUuid);
                        reportBuilder.setTitle(mBookName);
                        reportBuilder.send();
                    }
                    break;

                case R.id.txt_bookinfo_summary:
                    // Collapsed (false) sets no line limit and flips the flag to true; expanded
                    // sets 3 lines and flips it back.
                    mSummaryView.setMaxLines(mSummaryExpanded ? 3 : Integer.MAX_VALUE);
                    mSummaryExpanded = !mSummaryExpanded;
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_bookinfo);

        // Order matters: the uuid must be parsed before initViews builds the adapter with it, and
        // views must exist before the shelf state writes to the add-to-shelf label.
        parseIntent(getIntent());

        initViews(savedInstance);

        initBookshelfState();

        requestBookDetail();
    }

    private void initBookshelfState() {
        // With stored uuids, membership is read at once; otherwise a QUERY runs first and the
        // state is refreshed when it finishes, whether or not it succeeded.
        if (UuidStorage.hasUuids()) {
            refreshBookshelfState();
        } else {
            new BookShelfCompleteApi(BookShelfCompleteApi.Operation.QUERY, new TaskCallback() {
                @Override
                public void onTaskFinished(BaseTask task) {
                    refreshBookshelfState();
                }
            }).dispatch();
        }
    }

    private void refreshBookInfoView() {
        if (!TextUtils.isEmpty(mBookInfo.cover)) {
            // The third argument is true only for http or https covers.
            boolean isHttpUrl = mBookInfo.cover.startsWith("http://") || mBookInfo.cover.startsWith("https://");
            mCoverImage.setImageUrl(mBookInfo.cover, 0, isHttpUrl);
        }

        // Also stores the name used by analytics events and the chapter adapter.
        mTitleView.setText(mBookName = mBookInfo.bookName);
        mAuthorView.setText(mBookInfo.authorName);
        if (mBookInfo.category != null && !mBookInfo.category.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (String category : mBookInfo.category) {
                sb.append(category).append(" ");
            }
            String text = sb.toString();
            // Trims the trailing separator: ["A","B"] builds "A B " and shows "A B".
            mCategoryView.setText(text.endsWith(" ") ? text.substring(0, text.length() - 1) : text);
        }

        if (!TextUtils.isEmpty(mBookInfo.wordsCount)) {
            try {
                int wordsCount = Integer.valueOf(mBookInfo.wordsCount);
                // Counts above 10000 show one truncated decimal of 万: 123456 gives 12 and 3, so
                // "12.3万字"; exactly 10000 shows "10000字".
                if (wordsCount > 10000) {
                    int high = wordsCount / 10000;
                    int lower = (wordsCount / 1000) % 10;
                    mWordsView.setText(high + "." + lower + "万字");
                } else {
                    mWordsView.setText(mBookInfo.wordsCount + "字");
                }
            } catch (NumberFormatException e) {
                // An unparseable count goes to DebugException.throwIt instead of being shown.
                DebugException.throwIt(e.getMessage());
            }
        }

        // Only "1" shows the ongoing label; any other value, null included, shows the completed
        // label.
        if ("1".equals(mBookInfo.serial)) {
            mStatusView.setText("连载");
        } else {
            mStatusView.setText("完结");
        }

        if (!TextUtils.isEmpty(mBookInfo.updateTime)) {
            Date time = DateUtils.parseDate(mBookInfo.updateTime);
            if (time != null) {
                // Only year and month of the parsed date are shown.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
                mUpdateTimeView.setText("更新时间：" + sdf.format(time));
            }
        }

        if (!TextUtils.isEmpty(mBookInfo.intro)) {
            mSummaryView.setText(mBookInfo.intro);
        }
    }

    /**
     * Serves the first load, retries and load-more alike; the page start is whatever mOffset holds
     * now.
     */
    private void requestBookDetail() {
        NovelInfoRequest request = new NovelInfoRequest(mBookUuid, new TaskCallback() {
            @Override
            public void onTaskFinished(BaseTask baseTask) {
                NovelInfoRequest task = (NovelInfoRequest) baseTask;
                if (task.getResult().isSuccessful()) {
                    if (task.getApiResult().isSuccess()) {
                        // Each page's response replaces mBookInfo, so the header is redrawn on
                        // every page.
                        mBookInfo = task.getBookInfo();
                        if (mBookInfo != null) {
                            showContent();

                            refreshBookInfoView();

                            if (mBookInfo != null && mBookInfo.chapters != null && mBookInfo.chapters.chapterList != null) {
                                // the first page is kept for "read now"
                                if (mChapterItems == null) {
                                    mChapterItems = mBookInfo.chapters.chapterList;
                                }

                                for (BookInfoData.BookChapters.ChapterItem2 item : mBookInfo.chapters.chapterList) {
                                    // Each loaded chapter is marked NORMAL before it reaches the
                                    // adapter.
                                    item.type = BookInfoData.ChapterType.NORMAL;
                                }

                                // An empty page tells the list there is no more data; otherwise it
                                // ends the loading state.
                                if (mBookInfo.chapters.chapterList.isEmpty()) {
                                    mChapterListView.showNoMoreData();
                                } else {
                                    mChapterListView.onLoadFinished();
                                }

                                // Must run before the offset advances, because fillChapterIndex
                                // treats offset 0 as the first page.
                                fillChapterIndex();

                                mOffset += mBookInfo.chapters.chapterList.size();
                            }
                        } else {
                            // A successful response with no book data shows the empty-novel
                            // message.
                            showEmptyMessage(ResourceUtil.getString(R.string.novel_is_empty));
                        }
                    } else {
                        showLoadError();
                    }
                } else {
                    showLoadError();
                }
            }
        });
        request.loadChapters(mOffset);
        request.dispatch();
    }

    private void showContent() {
        // Only the first page swaps the progress and error views for the list; later pages find it
        // visible.
        if (mOffset == 0) {
            mProgressBar.setVisibility(View.GONE);
            mEmptyShelfView.setVisibility(View.GONE);
            mChapterListView.setVisibility(View.VISIBLE);
        }
    }

    private void showEmptyMessage(String title) {
        // An empty title leaves the views unchanged.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        mEmptyTip.setText(title);
        mEmptyShelfView.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
    }

    private void showLoadError() {
        // A first-load failure fills the screen with the tappable error view; later failures only
        // toast and keep the loaded list.
        if (mOffset == 0) {
            showEmptyMessage(ResourceUtil.getString(R.string.webservice_issue));
        } else {
            ToastUtil.showToastById(R.string.webservice_issue, false);
        }
    }

    private void refreshBookshelfState() {
        mInBookshelf = UuidStorage.containsUuid(mBookUuid);
        mAddShelfView.setText(mInBookshelf ? R.string.novel_bookinfo_inbookshelf : R.string.novel_bookinfo_notinbookshelf);
        // The add-to-shelf listener is attached here, so that view takes no taps until membership
        // is known.
        mAddShelfView.setOnClickListener(mClickListener);
    }

    private void initViews(Bundle savedInstance) {
        hideRightButton();
        setToolbarTitleText(getResources().getString(R.string.novel_bookinfo_title));

        mInflater = LayoutInflater.from(this);

        mEmptyShelfView = findViewById(R.id.empty_bookshelf);
        mEmptyTip = findViewById(R.id.empty_tip);
        mEmptyTip.setText(R.string.webservice_issue);

        mProgressBar = findViewById(R.id.pgbar_bookshelf);
        mChapterListView = (AddMoreListView) findViewById(R.id.list_bookinfo);
        // Inflated with the list as parent for layout params but not attached, then added as the
        // list header.
        mHeaderView = mInflater.inflate(R.layout.header_bookinfo, mChapterListView, false);

        mCoverImage = mHeaderView.findViewById(R.id.img_bookinfo_pic);
        mTitleView = mHeaderView.findViewById(R.id.txt_bookinfo_title);
        mAuthorView = mHeaderView.findViewById(R.id.txt_bookinfo_author);
        mCategoryView = mHeaderView.findViewById(R.id.txt_bookinfo_category);
        mWordsView = mHeaderView.findViewById(R.id.txt_bookinfo_words);
        mStatusView = mHeaderView.findViewById(R.id.txt_bookinfo_status);
        mUpdateTimeView = mHeaderView.findViewById(R.id.txt_bookinfo_updatetime);
        mAddShelfView = mHeaderView.findViewById(R.id.txt_bookinfo_addbookshelf);
        mReadNowView = mHeaderView.findViewById(R.id.txt_bookinfo_readnow);
        mSummaryView = mHeaderView.findViewById(R.id.txt_bookinfo_summary);

        // Built with mBookUuid, so parseIntent must have run first.
        mIndexAdapter = new ChapterIndexAdapter(this, R.layout.item_bookinfo_index, getPageEnumId(), mBookUuid);

        // The header is added before setAdapter, which older ListView versions require.
        mChapterListView.addHeaderView(mHeaderView);
        mChapterListView.setAdapter(mIndexAdapter);

        mChapterListView.setOnLoadMoreDataListener(new AddMoreListView.OnLoadMoreDataListener() {
            @Override
            public void onLoadMore() {
                // Reuses the detail request, now starting at the advanced offset.
                requestBookDetail();
            }
        });

        // Stays visible until the first response arrives.
        mProgressBar.setVisibility(View.VISIBLE);
        mReadNowView.setOnClickListener(mClickListener);
        mSummaryView.setOnClickListener(mClickListener);
        mEmptyShelfView.setOnClickListener(mClickListener);
    }

    private void fillChapterIndex() {
        int chapterCount = 0;
        // A missing or unparseable total leaves the chapter count at 0.
        if (!TextUtils.isEmpty(mBookInfo.maxPartNum)) {
            try {
                chapterCount = Integer.valueOf(mBookInfo.maxPartNum);
            } catch (NumberFormatException e) {
                DebugException.throwIt(e.getMessage());
            }
        }

        // Total and book name are set once on the first page; every page's chapters are appended.
        if (mOffset == 0) {
            mIndexAdapter.setChapterCount(chapterCount);
            mIndexAdapter.setBookName(mBookName);
        }
        mIndexAdapter.addChapters(mBookInfo.chapters.chapterList);
    }

    @Override
    public void onBack(View v) {
        finish();
    }

    @Override
    public int getPageEnumId() {
        // This page id is also passed to the adapter and the analytics events.
        return 92;
    }

    private void parseIntent(Intent intent) {
        // Resets paging and summary state before the uuid is read.
        mOffset = 0;
        mSummaryExpanded = false;
        if (intent == null) {
            return;
        }

        Uri data = intent.getData();
        Bundle bundle = intent.getExtras();

        // A data Uri takes precedence: if it lacks a uuid parameter, the extras are not consulted.
        if (data != null) {
            if (data.getQueryParameterNames().contains("uuid")) {
                mBookUuid = data.getQueryParameter("uuid");
            }
        } else if (bundle != null && bundle.containsKey(BOOKINFO_UUID_KEY)) {
            mBookUuid = bundle.getString(BOOKINFO_UUID_KEY);
        }

        // Asserts that a uuid was found; if not, the request is still sent with it.
        DebugException.assertIt(!TextUtils.isEmpty(mBookUuid), "uuid is Empty!");
    }
}
