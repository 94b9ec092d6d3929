package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.ui.splash.AdWebFullscreenContainer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class AdWebFragment extends ChildFragmentHostFragment {
    public static final String TAG = AdWebFragment.class.getSimpleName();

    /**
     * Bar driven by the chrome client; onCreateView falls back to loadProgressBar from the layout
     * only when nothing was assigned before the view is created.
     */
    public ProgressBar progressBar;
    public ProgressBar loadProgressBar;
    @Nullable
    public WebView webView;
    /**
     * customView and customViewCallback are non-null only while a fullscreen view is shown.
     * onHideCustomView does nothing while customView is null, and onShowCustomView refuses a
     * second view while it is set.
     */
    public View customView;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public AdWebFullscreenContainer fullscreenContainer;

    public AdvertisementCard advertisementCard;


    /**
     * Created lazily by acquireWakeLock and set back to null by releaseWakeLock, so each
     * fullscreen session gets a fresh lock.
     */
    public PowerManager.WakeLock mWakeLock = null;
    public String url;

    public long loadDuration;
    public long loadStartMillis;
    /**
     * True until the first onPageFinished, so the loading-success report and firstPageUrl happen
     * at most once unless setShouldReport sets it back to true.
     */
    public boolean shouldReport = true;

    public boolean pageFinished;

    public String firstPageUrl;
    public boolean hasFirstPageLoaded;
    public String firstLoadedUrl;
    /**
     * The progress bar is shown and updated only while this is false; with the default true,
     * onPageStarted and onProgressChanged leave it untouched.
     */
    public boolean progressBarEnabled = true;
    /**
     * Set at each onPageStarted; onPageFinished subtracts it from the current time to get
     * loadDuration.
     */
    public long pageStartMillis;

    /**
     * uploadMessage receives single-Uri results from the openFileChooser overloads (request code
     * 997); uploadMessageAboveL receives Uri arrays from onShowFileChooser (request code 100).
     */
    public ValueCallback<Uri> uploadMessage;
    public ValueCallback<Uri[]> uploadMessageAboveL;

    /* 视频播放的loading view */
    public View videoLoadingView;

    /**
     * Path of the file the camera was asked to write, chosen in createCameraIntent before the
     * picker opens.
     */
    public String cameraPhotoPath;
    public View rootView;
    /**
     * Sent with each landing-page report.
     */
    public long sessionId;

    @SuppressLint({"SetJavaScriptEnabled"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflateView(inflater, container, R.layout.ad_fragment_web_view);
        loadProgressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        if (progressBar == null) {
            progressBar = loadProgressBar;
        }
        webView = (WebView) rootView.findViewById(R.id.webView);
        // default 清0
        webView.setBackgroundColor(0);

        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);


        // After Jellybean, prevent file access via WebView, to prevent malicious javascript to local file (arbitrary code execution in WebView context)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }

        // https pages load no http scripts
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        settings.setSavePassword(false);

        if (Build.VERSION.SDK_INT >= 11 && Build.VERSION.SDK_INT < 19) {
            // 移除系统在旧版本上注入的JS接口
            if (webView != null) {
                webView.removeJavascriptInterface("searchBoxJavaBridge_");
                webView.removeJavascriptInterface("accessibility");
                webView.removeJavascriptInterface("accessibilityTraversal");
            }
        }

        // Geolocation is enabled here, but onGeolocationPermissionsShowPrompt denies every origin.
        settings.setGeolocationEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        // Scale 1 together with overview mode and a wide viewport makes the page open zoomed out
        // to fit the screen width.
        webView.setInitialScale(1);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        // https pages load no http scripts
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        //需要修改UA
        String ua = settings.getUserAgentString();
        // The appended token carries the device brand; for example, a Build.BRAND of "abc" adds "
        // WellatroZixunBRAND=abc" to the stock agent string.
        settings.setUserAgentString(ua + " WellatroZixunBRAND=" + Build.BRAND);


        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        settings.setAllowContentAccess(false);

        String path = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            path = bundle.getString("url", "");
            advertisementCard = (AdvertisementCard) bundle.getSerializable("ad_card");
        }
        if(!TextUtils.isEmpty(path)) {
            url = "file://" + path;
        }

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has set url; when no path was given, url is null and loadUrl
        // returns without loading.
        loadUrl(url);
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
    }

    /**
     * Creates the screen-bright wake lock on first use and acquires it without a timeout, so it is
     * held until releaseWakeLock; ON_AFTER_RELEASE keeps the screen lit briefly after release. Any
     * exception while creating it is swallowed, leaving mWakeLock null and nothing acquired.
     */
    @SuppressLint({"InvalidWakeLockTag", "WakelockTimeout"})
    public void acquireWakeLock() {
        if (mWakeLock == null) {
            try {
                PowerManager powerManager = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
                if (powerManager != null) {
                   mWakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "VideoLive");
                }
            } catch (Exception ex) {
            }
        }
        if (mWakeLock != null) {
            mWakeLock.acquire();
        }
    }

    /**
     * Releases the lock only if it is held, and drops the reference whenever one exists, so the
     * next acquireWakeLock builds a new one; with no lock it does nothing.
     */
    public void releaseWakeLock() {
        if (mWakeLock != null) {
            if (mWakeLock.isHeld()) {
                try {
                    mWakeLock.release();
                } catch (Throwable ignored) {
                    // ignoring this exception, probably wakeLock was already released
                }
            }
            mWakeLock = null;
        }
    }

    public final WebChromeClient chromeClient = new ErrorWebChromeClient(TAG) {

        /**
         * 创建带有初始选项的选择器
         */
        public final Intent createChooserIntent(Intent... intents) {
            Intent chooser = new Intent(Intent.ACTION_CHOOSER);
            // The given intents appear as extra initial choices; callers add the main
            // content-picker intent as EXTRA_INTENT afterwards.
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
            chooser.putExtra(Intent.EXTRA_TITLE, "选择操作");
            return chooser;
        }

        /**
         * 创建拍照的Intent，照片保存在DCIM/browser-photos下
         */
        public final Intent createCameraIntent() {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            File photoDir = new File(dcimDir.getAbsolutePath() + File.separator + "browser-photos");
            photoDir.mkdirs();
            // Each call names a new file after the current time in milliseconds and records its
            // path in cameraPhotoPath, overwriting any earlier path.
            cameraPhotoPath = photoDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
            File photoFile = new File(cameraPhotoPath);
            Uri photoUri;
            // Up to API 23 the camera app gets a plain file Uri. From API 24 such Uris can't be
            // handed to other apps, so a FileProvider content Uri is used with read and write
            // grants. Its authority comes from PackageNameUtil.prefixWithPackageName and must
            // match a provider the app declares.
            if (Build.VERSION.SDK_INT <= 23) {
                photoUri = Uri.fromFile(photoFile);
            } else {
                photoUri = FileProvider.getUriForFile(getContext(),
                        PackageNameUtil.prefixWithPackageName(getContext(), "ImagePickerProvider"), photoFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            return intent;
        }

        // The three openFileChooser overloads store a single-Uri callback in uploadMessage and
        // open a chooser offering the camera plus a GET_CONTENT picker under request code 997. The
        // two-argument form accepts any type and the other two accept images only; acceptType and
        // capture are not used.
        @SuppressWarnings("unused")
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            uploadMessage = valueCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            Intent chooser = createChooserIntent(createCameraIntent());
            chooser.putExtra(Intent.EXTRA_INTENT, i);
            startActivityForResult(chooser, 997);
        }

        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            uploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            Intent chooser = createChooserIntent(createCameraIntent());
            chooser.putExtra(Intent.EXTRA_INTENT, i);
            startActivityForResult(chooser, 997);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            uploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            Intent chooser = createChooserIntent(createCameraIntent());
            chooser.putExtra(Intent.EXTRA_INTENT, i);
            startActivityForResult(chooser, 997);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Any earlier pending callback is answered with null before being replaced, so WebView
            // is not left waiting on it.
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
            uploadMessageAboveL = filePathCallback;

            Intent intent = createChooserIntent(createCameraIntent());
            // fileChooserParams.createIntent() builds the content picker from the page's accept
            // types; the camera intent is offered beside it.
            intent.putExtra(Intent.EXTRA_INTENT, fileChooserParams.createIntent());
            try {
                startActivityForResult(intent, 100);
                return true;
            } catch (ActivityNotFoundException ex) {
                // No activity could handle the chooser, so the callback is dropped; returning
                // false tells WebView that this client will not invoke it.
                uploadMessageAboveL = null;
            }
            return false;
        }

        @Override
        public void onHideCustomView() {
            // There is nothing to undo unless onShowCustomView installed a view.
            if (customView == null)
                return;

            // Undoes onShowCustomView in reverse order. It restores portrait orientation, releases
            // the wake lock and restores the saved system-bar options. It then removes the view
            // from the container, hides the container, tells WebView the view is gone and shows
            // the WebView again.
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            releaseWakeLock();
            SystemBarUtil2.restoreUiOptions(getActivity());

            customView.setVisibility(View.GONE);

            if (getFullscreenContainer() != null) getFullscreenContainer().removeView(customView);
            customView = null;

            hideFullscreenContainer();
            customViewCallback.onCustomViewHidden();
            // Show the content view.
            showWebView();
        }

        @Override
        @Nullable
        public View getVideoLoadingProgressView() {
            // Inflated once and reused for every later video load.
            if (videoLoadingView == null) {
                videoLoadingView = createVideoLoadingView();
            }
            return videoLoadingView;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The bar is driven only while progressBarEnabled is false; above 98 percent it is
            // hidden, so 99 and 100 hide it while 98 leaves it visible.
            if (!progressBarEnabled) {
                progressBar.setProgress(newProgress);
                if (newProgress > 98) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Entering fullscreen sets landscape orientation, takes the wake lock, darkens the
            // status bar after saving its previous options, and hides the WebView.
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            acquireWakeLock();
            SystemBarUtil2.setStatusBarDarkWithSave(getActivity(), true);
            hideWebView();

            // Only one fullscreen view is allowed at a time: a second request is told at once that
            // its view was hidden, and the first view stays.
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }

            // The view goes into a new AdWebFullscreenContainer on the decor view, above the
            // activity's content; the view and its callback are kept for onHideCustomView.
            addFullscreenView(view);

            customView = view;
            customViewCallback = callback;

            showFullscreenContainer();
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Denies location to every origin, and with retain set to false the page is asked
            // again next time.
            callback.invoke(origin, false, false);
        }
    };

    /**
     * 把全屏view放到decor view上的全屏容器中
     */
    @SuppressWarnings("WeakerAccess")
    public void addFullscreenView(View view) {
        // The decor view is cast to FrameLayout. Each call builds a new container, and
        // getFullscreenContainer returns the latest one.
        FrameLayout decorView = (FrameLayout) getActivity().getWindow().getDecorView();
        fullscreenContainer = new AdWebFullscreenContainer(getContext());
        fullscreenContainer.addView(view);
        decorView.addView(fullscreenContainer);
    }

    /**
     * 视频播放的loading view
     *
     * @return view
     */
    @SuppressLint({"InflateParams"})
    public View createVideoLoadingView() {
        // Inflated with no parent; WebView attaches the returned view itself while a video
        // buffers.
        return LayoutInflater.from(getContext()).inflate(R.layout.ad_webvideo_loading_progress, null);
    }

    /**
     * 隐藏全屏容器
     */
    @SuppressWarnings("WeakerAccess")
    public void hideFullscreenContainer() {
        // hideFullscreenContainer and showFullscreenContainer need addFullscreenView to have run
        // first, because fullscreenContainer is null until then.
        fullscreenContainer.setVisibility(View.GONE);
    }

    /**
     * 显示全屏容器
     */
    @SuppressWarnings("WeakerAccess")
    public void showFullscreenContainer() {
        fullscreenContainer.setVisibility(View.VISIBLE);
    }

    /**
     * @return FrameLayout
     */
    @SuppressWarnings("WeakerAccess")
    public FrameLayout getFullscreenContainer() {
        return this.fullscreenContainer;
    }

    /**
     * 隐藏webview
     */
    @SuppressWarnings("WeakerAccess")
    public void hideWebView() {
        // INVISIBLE rather than GONE keeps the WebView's place and size in the layout while
        // fullscreen video covers it.
        webView.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示webview
     */
    @SuppressWarnings("WeakerAccess")
    public void showWebView() {
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * 设置屏幕方向
     */
    @SuppressWarnings({"WeakerAccess", "SameParameterValue"})
    public void setOrientation(int orientation) {
        // Applies to the hosting activity, so the fragment must be attached.
        this.getActivity().setRequestedOrientation(orientation);
    }

    /**
     * Client that serves local page files, blocks navigation to anything but the web, and times
     * page loads for the reports.
     */
    public final WebViewClient webViewClient = new SafeWebViewClient() {

        public void clearWebView(WebView webView) {
            if (webView != null) {
                // Stops loading and blanks the view so a half-loaded or error page is not left on
                // screen.
                webView.stopLoading();
                webView.clearView();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Unsupported-scheme and unsupported-auth-scheme errors leave the view as it is; every
            // other error clears it.
            if (errorCode != ERROR_UNSUPPORTED_SCHEME && errorCode != ERROR_UNSUPPORTED_AUTH_SCHEME) {
                clearWebView(view);
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Any response SafeWebViewClient already supplies wins; only otherwise is the request
            // looked up on disk.
            WebResourceResponse response = super.shouldInterceptRequest(view, url);
            if (response != null) {
                return response;
            }

            // load cache from file system
            if (!url.startsWith("file://")) {
                return null;
            }
            String filePath = url.substring("file://".length());
            File file = new File(filePath);
            if (!isInsidePageFolder(file)) {
                return null;
            }
            if(!file.exists()) {
                return null;
            }

            FileInputStream inputStream = null;
            String mine = null;
            String encoding = "UTF-8";
            // The type comes from the extension: .css, .html and .js get UTF-8 text types.
            // Anything else must be an image whose suffix FileHashVerifier.getImageSuffix reports;
            // a suffix "png", for example, gives "image/png" with an empty encoding. An empty
            // suffix or an error returns null.
            if(url.endsWith(".css")) {
                mine = "text/css";
            } else if(url.endsWith(".html")) {
                mine = "text/html";
            } else if(url.endsWith(".js")) {
                mine = "application/javascript";
            } else {
                String suffix;
                try {
                    suffix = FileHashVerifier.getImageSuffix(filePath);
                    if(!TextUtils.isEmpty(suffix)) {
                        mine = "image/" + suffix;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
                encoding = "";
            }

            try {
                inputStream = new FileInputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            }
            if (TextUtils.isEmpty(mine)) {
                return null;
            }

            // WebView reads the opened stream as the response body.
            return new WebResourceResponse(mine, encoding, inputStream);
        }

        @Override
        public void onPageStarted(WebView webView, String uri, Bitmap bitmap) {
            super.onPageStarted(webView, uri, bitmap);
            pageStartMillis = System.currentTimeMillis();
            LogUtils3.debug(getLogTag(), "onPageStarted: " + uri);
            if (!progressBarEnabled) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtils3.debug(getLogTag(), "onPageFinished: " + url);
            getActivity();
            // For example, a page started at 1000 ms and finished at 1700 ms gives a loadDuration
            // of 700, which is over 500, so the landing page is reported as well.
            loadDuration = System.currentTimeMillis() - pageStartMillis;
            pageFinished = true;
            // firstPageUrl is set only when the success report is actually sent, which requires a
            // card.
            if (shouldReport && advertisementCard != null) {
                AdReporter.reportLoadingSuccess(advertisementCard, String.valueOf(loadDuration));
                if (TextUtils.isEmpty(firstPageUrl)) {
                    firstPageUrl = url;
                }
            }
            shouldReport = false;
            // Only loads longer than 500 ms produce a landing-page report, and never for an empty
            // url or about:blank.
            if (loadDuration > 500L) {
                if (LogUtils3.isDebugEnabled()) {
                    long totalTime = System.currentTimeMillis() - loadStartMillis;
                    LogUtils3.verbose(getLogTag(), totalTime + "ms loaded page:" + url);
                }
                if (advertisementCard != null && !TextUtils.isEmpty(url) && !"about:blank".equals(url)) {
                    AdReporter.reportLandingPage(advertisementCard, sessionId, url);
                }
            }
            // firstLoadedUrl records the first finished page whether or not a card is present,
            // unlike firstPageUrl.
            if (!hasFirstPageLoaded) {
                hasFirstPageLoaded = true;
                firstLoadedUrl = url;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (LogUtil2.getLevel() == 2) {
                getLogTag();
                String message = "Checking url:" + url;
            }
            if (TextUtils.isEmpty(url)) {
                return true;
            } else {
                final String lowerUrl = url.toLowerCase();
                return !(lowerUrl.startsWith("http://") || lowerUrl.startsWith("https://"));
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // What happens to the handler is left to SafeWebViewClient; this override only logs
            // the error afterwards.
            super.onReceivedSslError(view, handler, error);
            LogUtil2.e(getLogTag(), "onReceivedSslError...");
            LogUtil2.e(getLogTag(), "Error: " + error);
        }

    };

    @SuppressWarnings("WeakerAccess")
    public void loadUrl(String url) {
        // Returns early on an empty argument; otherwise loads the field url set by onCreateView
        // into the WebView, if there is one.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (webView != null) {
            webView.loadUrl(this.url);
            LogUtils3.verbose(TAG, "html:" + this.url);
        }
    }

    public static String getLogTag() {
        return TAG;
    }

    private boolean isInsidePageFolder(File file) {
        // The allowed root is the folder holding the loaded page. Both paths are made canonical,
        // resolving ".." and links, and the base gets a trailing separator. With a page at
        // /x/ad/index.html, /x/ad/img/a.png passes, while /x/adx/a.png and /x/ad/../b.png fail. A
        // missing page url, a missing parent or an IOException rejects the file.
        if (TextUtils.isEmpty(url) || !url.startsWith("file://")) {
            return false;
        }
        File pageDir = new File(url.substring("file://".length())).getAbsoluteFile().getParentFile();
        if (pageDir == null) {
            return false;
        }
        try {
            String base = pageDir.getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Static accessors give code outside the anonymous clients read and write access to the
     * fields; each setter returns the value it stored.
     */
    public static ValueCallback setUploadMessage(AdWebFragment adWebFragment, ValueCallback valueCallback) {
        adWebFragment.uploadMessage = valueCallback;
        return valueCallback;
    }

    public static String getFirstPageUrl(AdWebFragment adWebFragment) {
        return adWebFragment.firstPageUrl;
    }

    public static long getLoadStartMillis(AdWebFragment adWebFragment) {
        return adWebFragment.loadStartMillis;
    }

    public static boolean isProgressBarEnabled(AdWebFragment adWebFragment) {
        return adWebFragment.progressBarEnabled;
    }

    public static ProgressBar getProgressBar(AdWebFragment adWebFragment) {
        return adWebFragment.progressBar;
    }

    public static View getCustomView(AdWebFragment adWebFragment) {
        return adWebFragment.customView;
    }

    public static WebChromeClient.CustomViewCallback getCustomViewCallback(AdWebFragment adWebFragment) {
        return adWebFragment.customViewCallback;
    }

    public static View getVideoLoadingView(AdWebFragment adWebFragment) {
        return adWebFragment.videoLoadingView;
    }

    public static boolean shouldReport(AdWebFragment adWebFragment) {
        return adWebFragment.shouldReport;
    }

    public static String getCameraPhotoPath(AdWebFragment adWebFragment) {
        return adWebFragment.cameraPhotoPath;
    }

    public static String setCameraPhotoPath(AdWebFragment adWebFragment, String photoPath) {
        adWebFragment.cameraPhotoPath = photoPath;
        return photoPath;
    }

    public static boolean setShouldReport(AdWebFragment adWebFragment, boolean report) {
        adWebFragment.shouldReport = report;
        return report;
    }

    public static WebChromeClient.CustomViewCallback setCustomViewCallback(AdWebFragment adWebFragment, WebChromeClient.CustomViewCallback customViewCallback) {
        adWebFragment.customViewCallback = customViewCallback;
        return customViewCallback;
    }

    public static boolean setPageFinished(AdWebFragment adWebFragment, boolean finished) {
        adWebFragment.pageFinished = finished;
        return finished;
    }

    public static String setFirstPageUrl(AdWebFragment adWebFragment, String pageUrl) {
        adWebFragment.firstPageUrl = pageUrl;
        return pageUrl;
    }

    public static View setVideoLoadingView(AdWebFragment adWebFragment, View view) {
        adWebFragment.videoLoadingView = view;
        return view;
    }

    public static View setCustomView(AdWebFragment adWebFragment, View view) {
        adWebFragment.customView = view;
        return view;
    }
}
