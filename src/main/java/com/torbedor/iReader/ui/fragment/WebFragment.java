package com.torbedor.iReader.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.online.OnlineHelper;
import com.torbedor.iReader.online.ui.CustomWebView;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.uploadicon.UploadIconUtils;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.view.widget.titlebar.TitleBar;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

import java.lang.ref.WeakReference;

/**
 * An in-app web page of the reader (store channels, categories, help, activities): a title bar
 * (unless the arguments hide it) over a pull-to-refresh {@link CustomWebView}. Arguments: url,
 * isShowTitlebar, isShowTitle, isShowBackground, channelName (fixed title), isHomePage (no back
 * button), loadDataOnVisible (load only once shown), postData. A load that does not finish within
 * 20 s offers a retry; without network the retry dialog shows at once.
 */
public class WebFragment extends BaseFragment {

    /** Timeout handler messages: 1 the load timed out, 2 a load started. */
    private static final int MSG_TIMEOUT = 1;
    private static final int MSG_LOAD_STARTED = 2;
    private static final long LOAD_TIMEOUT = 20000;

    public String url;
    public boolean pageFinished;

    private CustomWebView mWebView;
    private TitleBar mTitleBar;
    private SwipeRefreshLayout mRefreshLayout;
    private OnlineHelper mOnlineHelper;
    private String mPendingUrl;
    private String mPostData;
    private boolean mClearHistory;
    private String mReceivedTitle;
    private boolean mCustomTitle;
    private boolean mLoaded;
    private final ScrollController mScrollController = new ScrollController();
    private final RefreshState mRefreshState = new RefreshState();
    private Handler mTimeoutHandler;
    /** Where the picture the page asked for goes, and its slot on the page. */
    private String mUploadUrl;
    private int mUploadPosition;
    private FragmentRefreshListener mRefreshListener;

    /** Told when the page is pulled to refresh. */
    public interface FragmentRefreshListener {
        void onFragmentRefresh(WebFragment fragment, String url);
    }

    /** Whether the current load was started by pulling the page down. */
    public static class RefreshState {
        public boolean fromPull;
    }

    /**
     * Follows the page's scroll against the heights the page reports for its header and footer:
     * pull-to-refresh is allowed only while the page shows its top.
     */
    public class ScrollController {
        private int mHeaderHeight;
        private int mFooterHeight;

        public void updateHeader(int height) {
            mHeaderHeight = height;
            check();
        }

        public void updateFooter(int height) {
            mFooterHeight = height;
            check();
        }

        public int getHeaderHeight() {
            return mHeaderHeight;
        }

        public int getFooterHeight() {
            return mFooterHeight;
        }

        public void check() {
            if (mRefreshLayout != null && mWebView != null) {
                mRefreshLayout.setEnabled(mWebView.getScrollY() <= mHeaderHeight);
            }
        }
    }

    /**
     * Answer of the page's "intro" request (posted by WebFragmentMessageHandler): the value goes
     * back to the page's setIntroCurrent on success, and an empty one on failure.
     */
    public static class WebFragmentCallback implements HttpEventListener {
        private final WeakReference<WebFragment> mFragmentRef;
        private final String mIntroValue;

        public WebFragmentCallback(WebFragment fragment, String introValue) {
            mFragmentRef = new WeakReference<>(fragment);
            mIntroValue = introValue;
        }

        public static WeakReference<WebFragment> getFragmentRef(WebFragmentCallback callback) {
            return callback.mFragmentRef;
        }

        public static String getIntroValue(WebFragmentCallback callback) {
            return callback.mIntroValue;
        }

        @Override
        public void onHttpEvent(HttpRequest request, int event, Object data) {
            Handler main = new Handler(Looper.getMainLooper());
            if (event == 5 && data != null) {
                main.post(new WebFragmentIntroTask(this, data));
            } else if (event == 0) {
                main.post(new WebFragmentIntroResetTask(this));
            }
        }
    }

    public static WebFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        return newInstance(args);
    }

    public static WebFragment newInstance(Bundle args) {
        WebFragment fragment = new WebFragment();
        fragment.setArguments(args == null ? new Bundle() : new Bundle(args));
        return fragment;
    }

    public static ScrollController getScrollController(WebFragment fragment) {
        return fragment.mScrollController;
    }

    public static CustomWebView getWebView(WebFragment fragment) {
        return fragment.mWebView;
    }

    public CustomWebView getWebView() {
        return mWebView;
    }

    public static OnlineHelper getOnlineHelper(WebFragment fragment) {
        return fragment.mOnlineHelper;
    }

    public static void openUrl(WebFragment fragment, String url) {
        fragment.startLoad(url);
    }

    public static String getPendingUrl(WebFragment fragment) {
        return fragment.mPendingUrl;
    }

    /** Loads a URL or a javascript: call in the page. */
    public static void loadUrl(WebFragment fragment, String url) {
        if (fragment.mWebView != null && !TextUtils.isEmpty(url)) {
            fragment.mWebView.loadUrl(url);
        }
    }

    public static RefreshState getRefreshState(WebFragment fragment) {
        return fragment.mRefreshState;
    }

    public static String getPostData(WebFragment fragment) {
        return fragment.mPostData;
    }

    public static Handler getTimeoutHandler(WebFragment fragment) {
        return fragment.mTimeoutHandler;
    }

    public static FragmentRefreshListener getRefreshListener(WebFragment fragment) {
        return fragment.mRefreshListener;
    }

    public void setRefreshListener(FragmentRefreshListener listener) {
        mRefreshListener = listener != null ? listener : new DefaultRefreshListener();
    }

    public static boolean shouldClearHistory(WebFragment fragment) {
        return fragment.mClearHistory;
    }

    public static void setClearHistory(WebFragment fragment, boolean clear) {
        fragment.mClearHistory = clear;
    }

    public static void setReceivedTitle(WebFragment fragment, String title) {
        fragment.mReceivedTitle = title;
    }

    public static boolean isCustomTitle(WebFragment fragment) {
        return fragment.mCustomTitle;
    }

    public static String getReceivedTitle(WebFragment fragment) {
        return fragment.mReceivedTitle;
    }

    public static TitleBar getTitleBar(WebFragment fragment) {
        return fragment.mTitleBar;
    }

    /**
     * The page wants a picture for its slot pos (UploadIconUtils.handleUploadRequest): the gallery
     * opens, and the picked picture is handed to UploadIconUtils (onActivityResult), as on
     * ActivityOnlineBase.
     */
    public void onUploadRequest(String url, int pos) {
        mUploadUrl = url;
        mUploadPosition = pos;
        Intent pick = new Intent(Intent.ACTION_PICK);
        pick.setType("image/*");
        startActivityForResult(pick, UploadIconUtils.REQUEST_GALLERY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UploadIconUtils.REQUEST_GALLERY && resultCode == Activity.RESULT_OK && data != null
                && data.getData() != null) {
            UploadIconUtils.uploadUrl = mUploadUrl;
            UploadIconUtils.pendingPath = data.getData().toString();
            UploadIconUtils.pendingIndex = mUploadPosition;
            UploadIconUtils.uploadFlag = true;
        }
    }

    /** Ends the pull-to-refresh spinner once the reload finished or timed out. */
    private class DefaultRefreshListener implements FragmentRefreshListener {
        @Override
        public void onFragmentRefresh(WebFragment fragment, String url) {
            if (TextUtils.isEmpty(url) && mRefreshLayout != null) {
                mRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        url = args.getString("url");
        mPostData = args.getString("postData");
        mCustomTitle = TextUtils.isEmpty(args.getString("channelName"));
        mRefreshListener = new DefaultRefreshListener();
        mTimeoutHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_LOAD_STARTED) {
                    removeMessages(MSG_TIMEOUT);
                    sendEmptyMessageDelayed(MSG_TIMEOUT, LOAD_TIMEOUT);
                } else if (msg.what == MSG_TIMEOUT && !pageFinished) {
                    onLoadFailed();
                }
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (args.getBoolean("isShowBackground", true)) {
            root.setBackgroundColor(0xFFFFFFFF);
        }
        if (args.getBoolean("isShowTitlebar", true)) {
            mTitleBar = new TitleBar(context);
            mTitleBar.setId(R.id.public_title);
            if (!args.getBoolean("isHomePage", false)) {
                mTitleBar.setNavigationIconDefault();
                mTitleBar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getHandler().post(new WebFragmentBackTask(WebFragment.this));
                    }
                });
            }
            if (args.getBoolean("isShowTitle", true)) {
                mTitleBar.setTitle(args.getString("channelName", ""));
            }
            mTitleBar.setImmersive(getIsImmersive());
            root.addView(mTitleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mRefreshLayout = new SwipeRefreshLayout(context);
        mRefreshLayout.setOnRefreshListener(new WebFragmentRefreshListener(this));
        mWebView = new CustomWebView(context);
        mWebView.setOnWebViewEventListener(new WebFragmentEventListener(this) {
            @Override
            public void onWebViewEvent(CustomWebView view, int type, Object msg) {
                super.onWebViewEvent(view, type, msg);
                if (type == 3) {
                    onPageLoadFinished();
                }
            }
        });
        mRefreshLayout.addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(mRefreshLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        mOnlineHelper = new OnlineHelper(getActivity());
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        if (!args.getBoolean("loadDataOnVisible", false) || getUserVisibleHint()) {
            loadFirstPage();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && mWebView != null) {
            loadFirstPage();
        }
    }

    private void loadFirstPage() {
        if (!mLoaded) {
            mLoaded = true;
            startLoad(url);
        }
    }

    /** Loads the URL (posting postData when there is some); offline, the retry dialog shows instead. */
    public void startLoad(String loadUrl) {
        if (TextUtils.isEmpty(loadUrl) || mWebView == null) {
            return;
        }
        mPendingUrl = loadUrl;
        if (DeviceInfor.getNetType(APP.getAppContext()) == -1) {
            onLoadFailed();
            return;
        }
        pageFinished = false;
        if (!TextUtils.isEmpty(mPostData)) {
            mWebView.postUrl(loadUrl, mPostData.getBytes());
        } else {
            mWebView.loadUrl(loadUrl);
        }
        mTimeoutHandler.sendEmptyMessage(MSG_LOAD_STARTED);
    }

    /** Reloads the page shown. */
    public void refresh() {
        if (mWebView != null && !TextUtils.isEmpty(mWebView.getOriginalUrl())) {
            mWebView.reload();
            mTimeoutHandler.sendEmptyMessage(MSG_LOAD_STARTED);
        } else {
            startLoad(url);
        }
    }

    private void onPageLoadFinished() {
        mTimeoutHandler.removeMessages(MSG_TIMEOUT);
        mRefreshState.fromPull = false;
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
        mScrollController.check();
    }

    /** The page could not load: asks whether to retry (11) or leave (12). */
    private void onLoadFailed() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
        if (getActivity() == null || isFinishing()
                || SPHelperTemp.getInstance().getBoolean("access_net_dialog_show", false)) {
            return;
        }
        SPHelperTemp.getInstance().setBoolean("access_net_dialog_show", true);
        APP.showDialog(APP.getString(R.string.tanks_tip), APP.getString(R.string.network_error_retry),
                R.array.alert_btn_d, new WebFragmentFooterListener(this), null);
    }

    /** Opens another reader screen over this one. */
    public void openFragment(BaseFragment fragment) {
        if (getCoverFragmentManager() != null) {
            getCoverFragmentManager().startFragment(fragment);
        }
    }

    public String getPageName() {
        Bundle args = getArguments();
        String name = args == null ? null : args.getString("channelName");
        return TextUtils.isEmpty(name) ? (mReceivedTitle == null ? "" : mReceivedTitle) : name;
    }

    public String getPageKey() {
        return url == null ? "" : url;
    }

    @Override
    public boolean hasWebView() {
        return true;
    }

    /** Back goes back in the page's history first. */
    @Override
    public boolean onBackPress() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
        if (mOnlineHelper != null) {
            mOnlineHelper.mIsPause = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
        if (mOnlineHelper != null) {
            mOnlineHelper.mIsPause = true;
        }
    }

    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            try {
                mWebView.stopLoading();
                if (mWebView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) mWebView.getParent()).removeView(mWebView);
                }
                mWebView.destroy();
            } catch (Throwable e) {
                LOG.e(e);
            }
            mWebView = null;
        }
        mTimeoutHandler.removeCallbacksAndMessages(null);
        mLoaded = false;
        super.onDestroyView();
    }

    @Override
    public void onSmoothScrollToTop() {
        if (mWebView != null) {
            mWebView.scrollTo(0, 0);
        }
    }
}
