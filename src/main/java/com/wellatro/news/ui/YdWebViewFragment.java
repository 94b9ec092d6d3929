/*
 * Shows web content in a YdContentWebView and links the page to native features. onCreateView
 * builds and configures the WebView, its chrome and navigation clients and the JS bridge.
 * loadUrlIfReady then makes the first load once the view exists, and on Android 4.4 or older only
 * once the fragment is visible. Public fields are shared with YdWebViewClient, which writes load
 * timing, currentUrl and skipNextLoad during navigation. Native results such as shares, channel
 * subscriptions, reward videos and file choices go back to the page as javascript: URLs. Lifecycle
 * callbacks pause and resume the WebView, its audio elements and a visibility hook on hybrid ad
 * pages.
 */
package com.wellatro.news.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.oppo.news.R;
import com.qihoo360.replugin.RePlugin;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.ThirdAdData;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.Animate.WebLoadingAnimate;
import com.wellatro.news.ui.content.ObservableWebView;
import com.wellatro.ad.ui.splash.AdWebFullscreenContainer;
import com.wellatro.news.ui.content.web.YdContentWebView;
import com.wellatro.news.ui.share.WeiboEditActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.news.ui.widgets.dialog.SimpleLoadingDialog;
import com.wellatro.news.util.SchemeUtil;
import com.wellatro.share2.YdSocialMedia;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.PushNewsConfig;
import unnamed.SystemBarUtil2;
import unnamed.SessionState;
import unnamed.AppConfig;
import unnamed.ConnectivityUtil;
import unnamed.AdDownloadHelper;
import unnamed.AdReporter;
import unnamed.ShareCallbackHandler;
import unnamed.ChannelRefreshable;
import unnamed.MerCodeUrlHelper;
import unnamed.UserDataStore;
import unnamed.NamedEvent;
import unnamed.ShareListener;
import unnamed.WebViewChromeClient2;
import unnamed.WebAppManager;
import unnamed.RewardVideoManager;
import unnamed.RewardVideoEvent;
import unnamed.ThemeManager;
import unnamed.NamedEntry;
import unnamed.WebPageCallback;
import unnamed.ContextHolder4;
import unnamed.PackageNameUtil;
import unnamed.NightModePrefs;
import unnamed.AppEventRegistry;
import unnamed.FlaggedName;
import unnamed.AdJsonEvent;
import unnamed.ToastUtil2;
import unnamed.NightModeBroadcasts;
import unnamed.ThreadUtil;
import unnamed.SearchActionTracer;
import unnamed.TabPageFragment;
import unnamed.DownloadHelper;
import unnamed.LogUtil2;
import unnamed.LogUtils3;
import unnamed.PageEnumProvider;
import unnamed.WebViewHolder2;
import unnamed.AnalyticsReporter;
import unnamed.NoopEvent;

public class YdWebViewFragment extends TabPageFragment
        implements ChannelRefreshable, ObservableWebView.OnVerticalScrollListener, WebPageCallback {
    public static final String TAG = YdWebViewFragment.class.getSimpleName();
    /**
     * Where the page was opened from. The arguments or setActionSrc set it, and it is passed to
     * the JS bridge when onCreateView creates the bridge. The value WebGallery makes onDestroyView
     * report gallery viewing.
     */
    public String actionSrc = "";
    @Nullable
    public YdContentWebView webView;
    /**
     * The bar that onProgressChanged drives: either a bar the host supplied through
     * setPageProgressBar or the layout's defaultProgressBar.
     */
    public ProgressBar pageProgressBar;
    public ProgressBar defaultProgressBar;
    public String url;
    public View rootView;
    public WebViewHolder2 jsBridge;
    public String shareUrl;
    public String shareTitle;
    public String shareContent;
    public String galleryPicture;
    /**
     * Path of the photo file the camera was asked to write; onActivityResult uses it when a result
     * carries no data.
     */
    public String cameraImagePath;
    /**
     * Set by YdWebViewClient.onPageFinished; hideCover(false) removes the cover only once this is
     * true.
     */
    public boolean pageFinished;
    public WebLoadingAnimate loadingAnimate;
    public Date coverShowDate;
    /**
     * True between showCover starting the animation and hideCover stopping it; coverShowDate
     * records when it started.
     */
    public boolean coverShowing;
    public boolean pageLoaded;
    /**
     * Set by markCoverPending, so a cover requested before the view exists is shown at the end of
     * onCreateView.
     */
    public boolean coverPending;
    /**
     * URL of the first page to finish loading, written once by YdWebViewClient.
     */
    public String initialUrl;
    public boolean thirdPartyOpenEnabled;
    public Group group;
    /**
     * Set at the start of onCreateView; loadUrlIfReady waits for it.
     */
    public boolean viewCreated;
    public boolean webViewAttached;
    /**
     * Deepest scroll position seen, kept by onVerticalScroll.
     */
    public int maxScrollY;
    public int toolbarHeight;
    /**
     * First recorded URL of an ad page or the game list, written by YdWebViewClient.
     * canGoBackInWeb, trackShare and applyThemeParams read it.
     */
    public String currentUrl;
    /**
     * While true the download listener ignores downloads. YdWebViewClient sets it after handing a
     * link to an app or activity, and ResetLoadFlagTask clears it.
     */
    public boolean skipNextLoad;
    /**
     * Set in onPause after the audio-pausing script runs; onResume then plays paused audio and
     * clears it.
     */
    public boolean audioPaused;
    /**
     * Reset by showCover; onPageFinished logs the time since it.
     */
    public long startTime;
    /**
     * Time of the last onResume; onPause adds the span since then to elapsedTime, in milliseconds.
     */
    public long resumeTime;
    public long elapsedTime;
    /**
     * Set in onPageStarted; pageLoadDuration is the gap until onPageFinished.
     */
    public long pageStartTime;
    public long pageLoadDuration;
    public Card card;
    public AdvertisementCard adCard;
    public long adLoadTime;
    public PagePreloadListener preloadListener;
    public PageLoadFinishedListener loadFinishedListener;
    /**
     * Created in onCreateView and used to post the cover timeouts and ResetLoadFlagTask.
     */
    public Handler handler;
    /**
     * True between onPause and onResume; onVisibleToUser skips the refresh call while it is set.
     */
    public boolean inBackground;
    /**
     * Set by markMediaFlag; the progress bar is then neither shown nor updated.
     */
    public boolean mediaFlag;
    /**
     * Last value from setUserVisibleHint. On old Android, loads wait for it, and YdWebViewClient
     * uses it to decide on dialogs and hand-offs.
     */
    public boolean userVisible = true;
    /**
     * Read from the embed argument. An embedded fragment keeps links in its own WebView instead of
     * moving them to a new activity.
     */
    public boolean embed = false;
    /**
     * Recomputed by each loadPageUrl from isMaoyanUrl; YdWebViewClient then rewrites links through
     * MerCodeUrlHelper.
     */
    public boolean urlIsEmbedded = false;
    /**
     * When false, the night-mode broadcast no longer reloads the page.
     */
    public boolean loadOnVisible = true;
    /**
     * Container built by addFullscreenView for full-screen video, placed on top of the activity's
     * decor view.
     */
    public AdWebFullscreenContainer fullscreenContainer;
    public View customView;
    public WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Built on first use by acquireWakeLock and dropped by releaseWakeLock.
     */
    public PowerManager.WakeLock wakeLock;
    public SimpleLoadingDialog loadingDialog;
    public int orientation;
    /**
     * Callback for the single-Uri openFileChooser forms, answered under request code 997 on
     * versions before Lollipop.
     */
    public ValueCallback<Uri> filePathCallback;
    /**
     * Callback from onShowFileChooser, answered under request code 100 from Lollipop on.
     */
    public ValueCallback<Uri[]> filePathCallbackLollipop;
    /**
     * URLs already offered by showThirdPartyOpenDialog, so they are not offered again; cleared in
     * onDestroy.
     */
    public final Set<String> thirdPartyOpenUrls = new HashSet<String>();
    /**
     * Inflated once by getVideoLoadingProgressView and reused afterwards.
     */
    public View videoLoadingView;
    /**
     * Kept so onDetach can unregister the receiver that onAttach registered.
     */
    public BroadcastReceiver themeChangeReceiver;
    /**
     * Chrome client covering load progress, full-screen video, file choosing and location prompts;
     * it shares state with the fragment through its fields.
     */
    public final WebChromeClient webChromeClient = new WebViewChromeClient2(TAG) {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (!mediaFlag) {
                pageProgressBar.setProgress(newProgress);
                // Above 98 the bar is hidden; onPageStarted shows it again on the next load.
                if (newProgress > 98) {
                    pageProgressBar.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            // Entering full-screen video rotates to landscape unless allowLandscape is false. It
            // also keeps the screen on, darkens the status bar and hides the page, all before the
            // duplicate check below.
            setRequestedOrientation2(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            acquireWakeLock();
            SystemBarUtil2.setStatusBarDarkWithSave(getActivity(), true);
            hideWebView();
            // if a view already exists then immediately terminate the new one
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }

            // The video view goes into a new container added over the activity's decor view.
            addFullscreenView(view);

            customView = view;
            customViewCallback = callback;
            showFullscreenContainer();
        }

        @Override
        public void onHideCustomView() {
            // Nothing to undo when no custom view is showing.
            if (customView == null) {
                return;
            }
            setRequestedOrientation2(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            releaseWakeLock();
            SystemBarUtil2.restoreUiOptions(getActivity());
            customView.setVisibility(View.GONE);
            if (null != getFullscreenContainer()) getFullscreenContainer().removeView(customView);
            customView = null;
            hideFullscreenContainer();
            // The WebView's callback is told only after the container is gone; the page is then
            // shown again.
            customViewCallback.onCustomViewHidden();
            showWebView();
        }

        @Override
        @TargetApi(21)
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // An earlier request still waiting is answered with null before it is replaced, so
            // every callback receives one answer.
            if (null != filePathCallbackLollipop) {
                filePathCallbackLollipop.onReceiveValue(null);
                filePathCallbackLollipop = null;
            }
            filePathCallbackLollipop = filePathCallback;

            // The chooser offers camera capture as an extra choice, beside the picker intent the
            // page asked for.
            Intent chooserIntent = createChooserIntent(createCameraIntent());
            chooserIntent.putExtra(Intent.EXTRA_INTENT, fileChooserParams.createIntent());
            try {
                // Request code 100 routes the result to the Lollipop branch of onActivityResult.
                startActivityForResult(chooserIntent, 100);
            } catch (ActivityNotFoundException e) {
                // With no activity to handle the chooser, the field is cleared so a later result
                // is ignored, a toast is shown and false is returned.
                filePathCallbackLollipop = null;
                ToastUtil2.showToast(getActivity(),
                        getString(R.string.select_operation_failed));
                return false;
            }
            return true;
        }

        // Single-Uri file chooser for images. Like the other two forms, it stores the callback and
        // starts a chooser with a camera option under request code 997.
        public void openFileChooser(ValueCallback<Uri> filePathCallback) {
            YdWebViewFragment.this.filePathCallback = filePathCallback;

            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");

            Intent chooserIntent = createChooserIntent(createCameraIntent());
            chooserIntent.putExtra(Intent.EXTRA_INTENT, intent);
            startActivityForResult(chooserIntent, 997);

        }

        // Same as the one-argument form, but the picker accepts any type; acceptType is not used.
        public void openFileChooser(ValueCallback filePathCallback, String acceptType) {
            YdWebViewFragment.this.filePathCallback = filePathCallback;

            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");

            Intent chooserIntent = createChooserIntent(createCameraIntent());
            chooserIntent.putExtra(Intent.EXTRA_INTENT, intent);
            startActivityForResult(chooserIntent, 997);

        }

        // Same flow as the one-argument form: image picker plus camera, request code 997.
        @Override
        public void openFileChooser(ValueCallback<Uri> filePathCallback, String mimeType, String capture) {
            YdWebViewFragment.this.filePathCallback = filePathCallback;

            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");

            Intent chooserIntent = createChooserIntent(createCameraIntent());
            chooserIntent.putExtra(Intent.EXTRA_INTENT, intent);
            startActivityForResult(chooserIntent, 997);

        }

        // EXTRA_INITIAL_INTENTS adds the given intents as extra choices. Callers then set
        // EXTRA_INTENT to the main picker, and the title comes from the select_operation string.
        public final Intent createChooserIntent(Intent... intents) {
            Intent chooser = new Intent(Intent.ACTION_CHOOSER);
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
            chooser.putExtra(Intent.EXTRA_TITLE, YdWebViewFragment.this.getString(R.string.select_operation));
            return chooser;
        }

        // Creates DCIM/browser-photos if needed and names the target file after the current time
        // in milliseconds plus .jpg. It stores the path in cameraImagePath as a side effect, so
        // each call replaces the path from the previous one.
        public final Intent createCameraIntent() {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File externalDataDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            File cameraDataDir = new File(externalDataDir.getAbsolutePath() + File.separator + "browser-photos");
            cameraDataDir.mkdirs();
            cameraImagePath = cameraDataDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
            File cameraFile = new File(cameraImagePath);
            Uri cameraUri;
            if (Build.VERSION.SDK_INT <= 23) {
                cameraUri = Uri.fromFile(cameraFile);
            } else {
                cameraUri = FileProvider.getUriForFile(YdWebViewFragment.this.getContext(),
                        PackageNameUtil.prefixWithPackageName(YdWebViewFragment.this.getContext(), "ImagePickerProvider"),
                        cameraFile);
                cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            return cameraIntent;
        }

        @Nullable
        @Override
        public View getVideoLoadingProgressView() {
            // Inflated on first request and returned again afterwards.
            if (null == videoLoadingView) {
                videoLoadingView = createVideoLoadingView();
            }
            return videoLoadingView;
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // asks the user before sharing the location with the origin
            Activity activity = getActivity();
            // With no live activity the request is denied without asking.
            if (activity == null || activity.isFinishing()) {
                callback.invoke(origin, false, false);
                return;
            }
            SimpleDialog.Builder builder = new SimpleDialog.Builder();
            builder.setLeftText("取消");
            builder.setRightText("确定");
            builder.setMessage(String.format("是否允许%s获取您的位置？", origin));
            SimpleDialog geoDialog = builder
                    .setListener(new SimpleDialog.ButtonClickListener() {
                        @Override
                        public void onLeftClick(Dialog dialog) {
                            // Both answers pass false as the retain flag, so the choice is not
                            // remembered and the prompt can come back for this origin.
                            callback.invoke(origin, false, false);
                            dialog.dismiss();
                        }

                        @Override
                        public void onRightClick(Dialog dialog) {
                            callback.invoke(origin, true, false);
                            dialog.dismiss();
                        }
                    })
                    .build(getActivity());
            geoDialog.show();
        }
    };
    /**
     * Navigation client that shares this fragment's fields; see YdWebViewClient.
     */
    public final WebViewClient webViewClient = new YdWebViewClient(this);
    public final DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadStart(final String url, String userAgent,
                                    String contentDisposition, final String mimeType,
                                    final long contentLength) {
            // Suppressed while skipNextLoad is set, right after a link was handed off.
            if (skipNextLoad) {
                return;
            }

            if (LogUtil2.getLevel() == 2) {
                String message = "url = " + url + ", userAgent = " + userAgent +
                        ", contentDisposition =" + ", mimeType = " + contentDisposition
                        + ", contentLength = " + contentLength;
            }
            // URLs that an app can open are not downloaded.
            if (SchemeUtil.canOpenWithApp(url)) {
                return;
            }
            startAppDownload(url, mimeType);
        }
    };
    /**
     * True until the first page finishes. It gates the ad loading-success report and blocks the
     * activity hand-off in YdWebViewClient.
     */
    public boolean adReportPending = true;
    public String pageType;
    /**
     * Android 4.4 and older: page loads wait until the fragment is visible to the user.
     */
    public final boolean isOldAndroid = Build.VERSION.SDK_INT <= 19;
    /**
     * Cleared once loadUrlIfReady has made the first load, so later calls do nothing.
     */
    public boolean initialLoadPending = true;

    /**
     * Returns a query parameter's value if it is alphanumeric, or null. An & is appended so the
     * last parameter also ends in &. The pattern needs ? or & before the name, with an optional #.
     * Example: a?x=1&notifyRefresh=true becomes ...=true&, the match &notifyRefresh=true& splits
     * at = and loses its & to give true. A value such as a-b does not match, so the result is
     * null.
     */
    public final String extractQueryParam(String url, String target) {
        String split = "&";
        url += split;

        Pattern pattern = Pattern.compile("(\\?|&){1}#{0,1}" + target + "=[a-zA-Z0-9]*(&{1})");
        Matcher m = pattern.matcher(url);
        if (m.find()) {
            return m.group(0).split("=")[1].replace(split, "");
        }
        return null;
    }

    /**
     * null falls back to the layout's bar and shows it; a supplied bar hides the default one.
     * Before onCreateView the default bar is null, so a supplied bar is only stored, and
     * onCreateView hides the default later.
     */
    public void setPageProgressBar(ProgressBar pageProgressBar) {
        if (pageProgressBar == null) {
            this.pageProgressBar = defaultProgressBar;
            if (defaultProgressBar != null)
                this.pageProgressBar.setVisibility(View.VISIBLE);
        } else {
            this.pageProgressBar = pageProgressBar;
            if (defaultProgressBar != null)
                this.defaultProgressBar.setVisibility(View.GONE);
        }
    }

    public final ProgressBar findProgressBar(View view) {
        return (ProgressBar) view.findViewById(R.id.progressBar);
    }

    public void setGalleryPicture(String url) {
        galleryPicture = url;
    }

    public void setActionSrc(String actionSrc) {
        this.actionSrc = actionSrc;
    }

    /**
     * Whether the host lets the page be pulled down to refresh. This fragment's layout has no
     * pull-to-refresh of its own, so the flag only records the host's choice (RebootContentFragment
     * turns it off and reloads through its own JS call).
     */
    public boolean pullToRefreshEnabled = true;

    public void setPullToRefreshEnabled(boolean enabled) {
        this.pullToRefreshEnabled = enabled;
    }


    /**
     * Selecting the channel reloads the page every time, on old Android only while visible.
     * Deselecting only tries a first load that is still pending.
     */
    @Override
    public void onChannelSelected(boolean isSelected) {
        if (isSelected) {
            if (!isOldAndroid) {
                loadPageUrl(url);
            } else if (userVisible) {
                loadPageUrl(url);
            }
        } else {
            loadUrlIfReady();
        }
    }

    /**
     * Blanks the page. freeMemory runs only for an ad card whose getPlaySound() is 1; an exception
     * from the blank load skips it.
     */
    public void clearWebView() {
        if (webView != null) {
            try {
                webView.loadUrl("about:blank");
                if (adCard == null || adCard.getPlaySound() != 1) {
                    return;
                }
            } catch (Exception pe) {
                pe.printStackTrace();
                return;
            }
            try {
                webView.freeMemory();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Preloads the tvlive plugin on a background thread when the URL contains app/tvlive and the
     * plugin is installed but not yet used.
     */
    public final void preloadTvPlugin() {
        if (!TextUtils.isEmpty(url)
                && url.contains("app/tvlive")
                && RePlugin.isPluginInstalled("tvlive")
                && !RePlugin.isPluginUsed("tvlive")) {
            ThreadUtil.runOnBackground(new Runnable() {
                @Override
                public void run() {
                    RePlugin.preload("tvlive");
                }
            });
        }
    }

    /**
     * Makes the first load of url at most once. It needs the view created, and on old Android also
     * the fragment visible. onCreateView, onViewCreated, setUserVisibleHint and channel
     * deselection all call it. The first call that meets the conditions loads and clears
     * initialLoadPending; earlier calls leave it pending.
     */
    public void loadUrlIfReady() {
        if (!initialLoadPending) {
            return;
        }
        if (!viewCreated) {
            return;
        }
        if (!isOldAndroid) {
            loadPageUrl(url);
            initialLoadPending = false;
        } else if (userVisible) {
            loadPageUrl(url);
            initialLoadPending = false;
        }

    }

    /**
     * Empty URLs are ignored. Otherwise it adds userid where it applies, prefetches a reward
     * video, tells preloadListener, loads the page, pushes ad info and recomputes urlIsEmbedded
     * for this URL.
     */
    public void loadPageUrl(String newUrl) {
        if (TextUtils.isEmpty(newUrl)) {
            return;
        }

        String url = appendUserId(newUrl);

        prefetchRewardAd(url);

        if (null != preloadListener)  preloadListener.onPagePreload(url);

        if (null != webView) {
            webView.loadUrl(url);
            // The discover page is fixed at 100% text zoom.
            if (url.contains("m.portal.example/mp/discover")) {
                webView.getSettings().setTextZoom(100);
            }
        }

        // sendAdInfo does nothing unless a hybrid ad card is set.
        sendAdInfo();

        urlIsEmbedded = MerCodeUrlHelper.isMaoyanUrl(url);
    }

    public final String appendUserId(String url) {
        if (url != null && url.startsWith("http://promo-a.example/pan")) {
            HipuAccount account = UserDataStore.getInstance().getAccount();
            if (!account.isGuest()) {
                url = Uri.parse(url)
                        .buildUpon()
                        .appendQueryParameter("userid", String.valueOf(account.userId))
                        .build()
                        .toString();
            }
        }
        return url;
    }

    /**
     * Creates the lock once, with SCREEN_BRIGHT and ON_AFTER_RELEASE, so the screen stays bright
     * during full-screen video. If creation throws, the lock stays null and nothing is acquired.
     */
    public void acquireWakeLock() {
        if (wakeLock == null) {
            try {
                PowerManager pm = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
                wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "VideoLive");
            } catch (Exception e) {
            }
        }
        if (wakeLock != null) wakeLock.acquire();
    }

    /**
     * Releases the lock if it is held, ignoring errors, and drops it; the next acquire builds a
     * new lock.
     */
    public void releaseWakeLock() {
        if (null != wakeLock) {
            if (wakeLock.isHeld()) {
                try {
                    wakeLock.release();
                } catch (Throwable th) {
                    // ignoring this exception, probably wakeLock was already released
                }
            }
            wakeLock = null;
        }
    }

    /**
     * Wraps the code as javascript:<code>;void(0); so loading it runs the code and leaves the page
     * in place. For example, foo() becomes javascript:foo();void(0);.
     */
    public void runScript(String jsCode) {
        if (TextUtils.isEmpty(jsCode)) {
            return;
        }
        String url = "javascript:" + jsCode + ";void(0);";
        if (LogUtil2.getLevel() <= 2) {
            String message = "Run script = " + url;
        }
        if (null != webView) webView.loadUrl(url);
    }

    public void setNeedReload(boolean needReload) {
        if (null != webView) {
            webView.setNeedReload(needReload);
        }
    }

    /**
     * Passes the result string to window.wellatro.onVideoFinish. The script goes through
     * loadPageUrl, so sendAdInfo and the other load steps run as well.
     */
    public final void notifyVideoFinish(String result) {
        String url = "javascript:window.wellatro && window.wellatro.onVideoFinish('" + result + "');void(0);";
        loadPageUrl(url);
    }

    /**
     * Starts loading a reward video for the two promo pages, with 0 or 1 as the source passed to
     * RewardVideoManager.load.
     */
    public final void prefetchRewardAd(String url) {
        if (url.startsWith("http://promo-a.example/pan")) {
            RewardVideoManager.getInstance().load(true, 0);
        } else if (url.startsWith("https://campaign.example/app/promotion")) {
            RewardVideoManager.getInstance().load(true, 1);
        }
    }

    /**
     * Inflated without a parent; the chrome client shows it while video loads.
     */
    public View createVideoLoadingView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.webvideo_loading_progress, null);
    }

    /**
     * url and embed go into the arguments only when url is not empty, so an empty url also leaves
     * embed false when onCreateView reads it.
     */
    public static YdWebViewFragment newInstance(String url, boolean isEmbed) {
        Bundle args = new Bundle();
        if (!TextUtils.isEmpty(url)) {
            args.putString("url", url);
            args.putBoolean("embed", isEmbed);

        }
        YdWebViewFragment fragment = new YdWebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Registers for EventBus events and for night-mode broadcasts, which reload the opened URL
     * with theme parameters unless loadOnVisible is false. onDetach undoes both.
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);

        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (!loadOnVisible) {
                    return;
                }
                reloadOriginalUrl();
            }
        };
        NightModeBroadcasts.register(getActivity(), receiver);
        themeChangeReceiver = receiver;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
        NightModeBroadcasts.unregister(getActivity(), themeChangeReceiver);
    }

    /**
     * Forgets offered URLs, sets the activity result to OK and destroys the WebView before the
     * superclass runs. After this, webView is null.
     */
    @Override
    public void onDestroy() {
        thirdPartyOpenUrls.clear();
        getActivity().setResult(Activity.RESULT_OK);
        if (null != webView) {
            webView.destroyWebView();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * Undoes onPause: when audio was paused there, the script plays every paused audio element and
     * hybrid ad pages get adsVisibilityChange(1). The WebView resumes and the visible-time clock
     * restarts.
     */
    @Override
    public void onResume() {
        super.onResume();
        inBackground = false;
        if (null != webView) {
            if (audioPaused) {
                webView.evaluateScript("javascript:Array.prototype.map.call(document.getElementsByTagName('audio'), function(v){if(v.paused){v.play();}});void(0);");
                audioPaused = false;
                if (adCard != null && !TextUtils.isEmpty(adCard.getHybridContentString())) {
                    webView.evaluateScript("javascript:window.adsVisibilityChange && window.adsVisibilityChange(1);void(0);");
                }
            }
            webView.onResume();
        }
        resumeTime = System.currentTimeMillis();

        // A new share listener on each resume sends share results to this activity and WebView;
        // onDestroyView clears it.
        ShareCallbackHandler.globalListener = new WebShareCallback(getActivity(), webView);
    }

    /**
     * Pauses all audio elements, tells hybrid ad pages adsVisibilityChange(0) and pauses the
     * WebView. It then adds this visible stretch to elapsedTime; for example, a resume at 10,000
     * ms and a pause at 25,000 ms add 15,000.
     */
    @Override
    public void onPause() {
        if (null != webView) {
            webView.evaluateScript("javascript:Array.prototype.map.call(document.getElementsByTagName('audio'), function(v){if(v){v.pause();}});void(0);");
            audioPaused = true;
            if (adCard != null && !TextUtils.isEmpty(adCard.getHybridContentString())) {
                webView.evaluateScript("javascript:window.adsVisibilityChange && window.adsVisibilityChange(0);void(0);");
            }
            if (null != webView) {
                webView.onPause();
            }
        }
        inBackground = true;
        super.onPause();
        elapsedTime += System.currentTimeMillis() - resumeTime;
    }

    /**
     * For WebGallery pages, reports gallery viewing through the page's container while the WebView
     * still exists. The report carries the share fields, orientation and elapsedTime, and the
     * WebView's resources are released afterwards.
     */
    @Override
    public void onDestroyView() {
        if ("WebGallery".equals(actionSrc)) {
            evaluateJs("javascript:container._reportPictureViewEvent(window.wellatro.HB_PictureGalleryViewedNum(),'" + shareUrl + "'," +
                    "'" + galleryPicture + "'," +
                    "'" + shareContent + "'," +
                    "'" + shareTitle + "'," +
                    +orientation + ",'WebGallery'," + elapsedTime + ");void(0);");
        }

        webViewAttached = false;
        if (null != webView) {
            webView.releaseResources();
        }
        releaseWakeLock();
        super.onDestroyView();
        // When the user is not logged in, an externalDoc click is reported. The cast requires the
        // host activity to implement PageEnumProvider.
        if (!AppConfig.getInstance().isLoggedIn()) {
            ((PageEnumProvider) getActivity()).getPageEnumId();
            ContentValues values = new ContentValues();
            values.put("timeElapsed", String.valueOf(elapsedTime / 1000));
            AnalyticsReporter.reportDocClick(getActivity(), "externalDoc");
        }
        ShareCallbackHandler.globalListener = null;
    }

    /**
     * Builds the page. It inflates the layout, picks the progress bar, and wires the chrome
     * client, navigation client, JS bridge and scroll listener. It sets WebView options and the
     * user agent and schedules the cover timeouts. Last, it reads the arguments and tries the
     * first load.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewCreated = true;
        SearchActionTracer.getInstance().addEventId(this);
        if (getArguments() != null) {
            toolbarHeight = getArguments().getInt("toolbar_height");
        }

        rootView = inflateView(inflater, container, R.layout.fragment_yd_web_view);
        defaultProgressBar = findProgressBar(rootView);

        if (pageProgressBar == null) {
            pageProgressBar = defaultProgressBar;
            pageProgressBar.setVisibility(View.VISIBLE);
        } else {
            defaultProgressBar.setVisibility(View.GONE);
        }

        webView = (YdContentWebView) rootView.findViewById(R.id.webView);
        // Color 0 is transparent, so the layout behind shows until the page paints.
        webView.setBackgroundColor(0);

        webViewAttached = true;
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        jsBridge = new WebViewHolder2(webView, getActivity(), actionSrc);
        jsBridge.init();
        jsBridge.setCard(card);
        webView.setOnWebviewVerticalScrollListener(this);

        WebSettings settings = webView.getSettings();
        settings.setGeolocationEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);

        // Initial scale 1 with overview mode and a wide viewport fits pages to the screen width.
        webView.setInitialScale(1);
        webView.setDownloadListener(downloadListener);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        if (Build.VERSION.SDK_INT >= 16) {
            // File pages may not reach other origins. From API 21, mixed http and https content
            // follows the compatibility mode.
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        handler = new Handler();
        // After 3 s the cover goes even if the page has not finished. The 1 s check removes it
        // only if pageFinished is already set.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (coverShowing) {
                    hideCover(true);
                }
            }
        }, 3000);
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                hideCover(false);
            }
        }, 1000);

        // Stock pages send a user agent made only of the brand marker; all other pages keep the
        // default agent and append a brand marker.
        if (pageType != null && TextUtils.equals("stock", pageType)) {
            settings.setUserAgentString("ydzxAppBRAND=" + android.os.Build.BRAND);
        } else {
            settings.setUserAgentString(settings.getUserAgentString() + " WellatroZixunBRAND=" + android.os.Build.BRAND);
        }
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        settings.setAllowContentAccess(false);
        Bundle bundle = getArguments();
        if (null != bundle) {
            url = bundle.getString("url");
            String channelId = bundle.getString("channelid");
            boolean fromNewsFeeds = bundle.getBoolean("from_news_feeds", false);
            String src = bundle.getString("actionSrc");

            preloadTvPlugin();
            // First load attempt; on old Android it waits until the fragment is visible.
            loadUrlIfReady();
            if (!TextUtils.isEmpty(src)) {
                actionSrc = src;
            }

        }
        // Shows a cover requested earlier through markCoverPending; showCover needs loadingAnimate
        // from getCoverView.
        if (coverPending) {
            showCover();
        }
        if (getArguments() != null)
            embed = getArguments().getBoolean("embed", false);
        return rootView;
    }


    /**
     * Schemes for which showThirdPartyOpenDialog pauses timers. url must have a scheme, because a
     * switch on a null String throws NullPointerException.
     */
    public final boolean isThirdPartyScheme(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        switch (scheme) {
            case "openapp.jdmobile":
            case "suning":
            case "yhd":
                return true;
            default:
                return false;
        }
    }

    /**
     * Same as isThirdPartyScheme without yhd; links with these schemes are offered every time
     * instead of once.
     */
    public final boolean isCustomScheme(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        switch (scheme) {
            case "openapp.jdmobile":
            case "suning":
                return true;
            default:
                return false;
        }
    }

    /**
     * Does nothing if the context is destroyed. Without an ad card, DownloadHelper starts the
     * download and the enqueued id is recorded in SessionState. With an ad card, the ad's
     * actionUrl is pointed at this download, type-0 ads report a click, and AdDownloadHelper takes
     * over.
     */
    public final void startAppDownload(String actionUrl, String mimeType) {
        if (ContextHolder4.isContextDestroyed(getContext())) {
            return;
        }
        String downloadingString = getContext().getResources().getString(R.string.begin_download);
        if (adCard == null) {
            DownloadHelper.startDownload(getContext(), actionUrl, mimeType,
                    true, new DownloadHelper.Callback() {
                        @Override
                        public void onEnqueued(long id) {
                            SessionState.addRecentId(id);
                        }
                    }, downloadingString);
        } else {
            // ad webview
            if (!TextUtils.equals(actionUrl, adCard.actionUrl)) {
                adCard.actionUrl = actionUrl;
            }

            if (ThirdAdData.getAdType(adCard) == 0) {
                AdReporter.reportClick(adCard, true, null);
            }
            AdDownloadHelper.handleDownloadClick(getActivity(), adCard, 2, null);
            String message = "Start download " + adCard.actionUrl;
        }
    }

    /**
     * Reads title, content, url and image from elements with the wellatro_share_* ids; missing
     * ones become empty strings. When no image is given, it uses the first img src. It then passes
     * all four to wellatro._onData.
     */
    public void shareData() {
        if (webView != null) {
            String js = "javascript:(function(){var e=['wellatro_share_title','wellatro_share_content','wellatro_share_url','wellatro_share_imageurl'].map(function(e){var a=document.getElementById(e);return a&&a.childNodes&&a.childNodes[0]&&a.childNodes[0].nodeValue||''});e[3]||(e[3]=document.getElementsByTagName('img')[0]&&document.getElementsByTagName('img')[0].src||''),wellatro._onData(e[0],e[1],e[2],e[3])})();";
            webView.evaluateScript(js);
        }
    }

    public void reloadWeb() {
        if (null != webView) {
            webView.reload();
        }
    }

    /**
     * Sends the text of wellatro_share_imageurl, or else the first image's src, to
     * wellatro._onDownloadImage.
     */
    public void downloadShareImage() {
        if (null != webView) {
            String js = "javascript:(function(){var e=document.getElementById(\"wellatro_share_imageurl\");if(e){var a=e.childNodes[0].nodeValue;wellatro._onDownloadImage(a)}else{var n=document.getElementsByTagName('img')[0].src;n&&wellatro._onDownloadImage(n)}})();void(0);";
            webView.evaluateScript(js);
        }
    }

    /**
     * Needs loadingAnimate from getCoverView. hideCover(false) first drops a cover whose page has
     * finished. A new cover then starts only if none is showing, but startTime is reset either way
     * for the log in onPageFinished.
     */
    public void showCover() {
        if (loadingAnimate == null) {
            return;
        }
        hideCover(false);
        startTime = System.currentTimeMillis();
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            if (!coverShowing) {
                coverShowing = true;
                coverShowDate = new Date(System.currentTimeMillis());
                loadingAnimate.setVisibility(View.VISIBLE);
                loadingAnimate.startLoading();
            }
        }
    }

    /**
     * force hides the cover whatever the load state; otherwise it hides only after pageFinished.
     * It needs a live activity and a cover that showCover started.
     */
    public final void hideCover(boolean force) {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing() && coverShowDate != null && coverShowing) {
            if (force || pageFinished) {
                coverShowing = false;
                loadingAnimate.stopLoading();

                loadingAnimate.setVisibility(View.GONE);
            }

        }

    }

    public void markCoverPending() {
        coverPending = true;
    }

    public void markMediaFlag() {
        mediaFlag = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        dismissLoadingDialog();
    }

    @Override
    public void setStatusBarTextColor(boolean isBlack) {
        super.setStatusBarTextColor(isBlack);
    }

    /**
     * Creates the loading cover hidden; showCover and hideCover toggle it, and setGroup passes
     * later groups to it.
     */
    @Override
    public View getCoverView() {
        loadingAnimate = new WebLoadingAnimate(getContext(), group, toolbarHeight);
        loadingAnimate.setVisibility(View.GONE);
        return loadingAnimate;
    }

    public void setGroup(Group group) {
        this.group = group;
        if (null != loadingAnimate) {
            loadingAnimate.setGroup(group);
        }
    }

    /**
     * Null once onDestroyView has run, even while the field still holds the view.
     */
    @Nullable
    public WebView getWebViewIfAttached() {
        return webViewAttached ? webView : null;
    }

    public void setPagePreloadListener(PagePreloadListener preloadListener) {
        this.preloadListener = preloadListener;
    }

    public void setPageLoadFinishedListener(PageLoadFinishedListener loadFinishedListener) {
        this.loadFinishedListener = loadFinishedListener;
    }

    public void onUrlChanged(String url) {

    }

    public void onTitleChanged(String url) {

    }

    /**
     * Title and header image that a page (the hot-ranking page, through HipuWebViewActivity) asks
     * for. The plain fragment has no title bar or header of its own; YdWebViewToolbarFragment shows them.
     */
    @Override
    public void updateTitle(String title) {
    }

    @Override
    public void updateHeaderImage(String imageUrl) {
    }

    /**
     * jsBridge exists only after onCreateView.
     */
    public boolean isJsBridgeReady() {
        return jsBridge.isReady();
    }

    /**
     * Tracks the deepest scroll: top + old must exceed the previous maximum and be at most
     * oldHeight + 1. Example: top 300, old 200 and oldHeight 1000 store 500, while a sum of 1200
     * is ignored.
     */
    @Override
    public void onVerticalScroll(int top, int old, int oldHeight) {
        int newScrollY = top + old;
        if (newScrollY > maxScrollY && newScrollY <= oldHeight + 1) {
            maxScrollY = newScrollY;
        }
    }

    public final void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * When the url carries notifyRefresh=true and the fragment is in the foreground, asks the page
     * to refresh its task data.
     */
    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
        if (!TextUtils.isEmpty(url) && url.contains("notifyRefresh")
                && TextUtils.equals(extractQueryParam(url, "notifyRefresh"), "true") && !inBackground) {
            LogUtils3.warn("devuser01", "" + extractQueryParam(url, "notifyRefresh"));
            evaluateJs("javascript:window.wellatro.onRefreshTaskData()");
        }
    }

    /**
     * Posted to the main thread, where WebView calls must run. It tells the page channelSlide with
     * status out or in.
     */
    public void notifyChannelSlide(final boolean slideOut) {
        LogUtils3.info(TAG, "viewPagerSlide");
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                String js = "javascript:window.wellatro.channelSlide({status:'" + (slideOut ? "out" : "in") + "'});void(0);";
                if (webView != null) {
                    try {
                        webView.loadUrl(js);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Reports each share outcome to the page as HB_ShareComplete(code, result). It holds the
     * activity and WebView weakly, so a listener left in ShareCallbackHandler.globalListener does
     * not keep them alive.
     */
    public static class WebShareCallback implements ShareListener {
        public final WeakReference<Activity> activityRef;
        public final WeakReference<WebView> webViewRef;

        public WebShareCallback(Activity activity, WebView webView) {
            activityRef = new WeakReference<>(activity);
            webViewRef = new WeakReference<>(webView);
        }

        @Override
        public void onShareCancel(YdSocialMedia socialMedia) {
            loadScript("javascript:window.wellatro.HB_ShareComplete(" + mediaCode(socialMedia) + ",'cancel')");
        }

        @Override
        public void onShareFailed(YdSocialMedia socialMedia) {
            loadScript("javascript:window.wellatro.HB_ShareComplete(" + mediaCode(socialMedia) + ",'failed')");
        }

        @Override
        public void onShareSuccess(YdSocialMedia socialMedia) {
            loadScript("javascript:window.wellatro.HB_ShareComplete(" + mediaCode(socialMedia) + ",'success')");
        }

        /**
         * Runs the script only while the activity still exists and the foreground activity is
         * none, this same activity, WeiboEditActivity, or one whose class name does not start with
         * com.wellatro. Otherwise it clears the global listener and drops the result.
         */
        public final void loadScript(String url) {
            Activity weakActivity = activityRef.get();
            Activity activity = AppEventRegistry.getInstance().getCurrentActivity();
            if (weakActivity != null && (activity == null || activity == weakActivity
                    || !activity.getClass().getName().startsWith("com.wellatro")
                    || activity.getClass().getName().equals(WeiboEditActivity.class.getName()))) {

                WebView webView = webViewRef.get();
                if (webView == null) return;
                if (!TextUtils.isEmpty(url)) {
                    try {
                        webView.loadUrl(url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                ShareCallbackHandler.globalListener = null;
            }
        }

        /**
         * Code the page receives for each platform: 0 to 7 in the order listed, and 8 for null or
         * any other platform.
         */
        public static int mediaCode(YdSocialMedia socialMedia) {
            if (socialMedia == null) {
                return 8;
            } else {
                switch (socialMedia) {
                    case SINA_WEIBO:
                        return 0;
                    case WEIXIN:
                        return 1;
                    case PENGYOUQUAN:
                        return 2;
                    case QQ:
                        return 3;
                    case QZONE:
                        return 4;
                    case DINGDING:
                        return 5;
                    case MAIL:
                        return 6;
                    case SMS:
                        return 7;
                    default:
                        return 8;
                }
            }
        }
    }

    /**
     * Called by the night-mode receiver: it updates currentUrl's theme parameters, then reloads
     * the URL the WebView first opened.
     */
    public final void reloadOriginalUrl() {
        applyThemeParams();
        if (null != webView) {
            webView.loadUrl(webView.getOpenedOriginalUrl());
        }
    }

    /**
     * Rewrites currentUrl for the current mode, and does nothing when it is empty. Night mode adds
     * night=1 and day mode strips it; theme_type is then appended. Example: in day mode a?night=1
     * becomes a, then a?theme_type=T. In night mode, a URL that already has night=1 returns before
     * theme_type is added.
     */
    public final void applyThemeParams() {
        if (TextUtils.isEmpty(currentUrl)) return;
        if (NightModePrefs.getInstance().isNightMode()) {
            if (currentUrl.lastIndexOf("night=1") != -1) {
                return;
            }
            if (currentUrl.lastIndexOf('?') != -1) {
                currentUrl += "&night=1";
            } else {
                currentUrl += "?night=1";
            }
        } else {
            currentUrl = currentUrl.replace("&night=1", "");
            currentUrl = currentUrl.replace("?night=1", "");
        }
        if (currentUrl.lastIndexOf('?') != -1) {
            currentUrl += "&theme_type=" + ThemeManager.getInstance().getThemeType();
        } else {
            currentUrl += "?theme_type=" + ThemeManager.getInstance().getThemeType();
        }
    }

    /**
     * Passes app events to the page. FlaggedName goes to appGroupInstallCallback and NamedEntry to
     * subChannelCallback with status 1, or 3 when disabled. NamedEvent and NoopEvent go to their
     * own wellatro callbacks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event instanceof FlaggedName) {
            FlaggedName pu = (FlaggedName) event;
            String id = pu.getChannelName();
            if (TextUtils.isEmpty(id)) return;
            String js = "javascript:window.appGroupInstallCallback({status:";
            if (pu.enabled) {
                js += "'success', id:'";
            } else {
                js += "'failed', id:'";
            }

            js += id + "', index:";
            int channelCount = UserDataStore.getInstance().getUserDataCache().getUserGroupsCount();

            // index is capped at 2. For example, 5 user groups give index:2, count:5, and 1 group
            // gives index:1, count:1.
            js += Math.min(channelCount, 2) + ", " + "count:" + channelCount + "});void(0);";

            if (null != webView) {
                try {
                    webView.loadUrl(js);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (event instanceof NamedEntry) {
            NamedEntry nu = (NamedEntry) event;
            String id = nu.getName();
            if (TextUtils.isEmpty(id)) return;

            int status = 1;
            if (!nu.isEnabled()) {
                status = 3;
            }

            String js = "javascript:window.wellatro.subChannelCallback({status:" +
                    status + "," +
                    "id:'" + id + "'});void(0);";

            if (null != webView) {
                try {
                    webView.loadUrl(js);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (event instanceof NamedEvent) {
            NamedEvent weChatEvent = (NamedEvent) event;
            // The name goes in without quotes, so it must already be a valid JavaScript
            // expression.
            evaluateJs("javascript:window.wellatro.getWeChatUserInfoCompletion(" + weChatEvent.getName() + ")");
        } else if (event instanceof NoopEvent) {
            evaluateJs("javascript:window.wellatro.onOpenCustomContentSuccess();");
        }
    }

    public void evaluateJs(String script) {
        if (null != webView) {
            webView.evaluateScript(script);
        }
    }

    /**
     * Turns reward-video events into page results. Types 0 and 1 act only when the load was not
     * for the cache, as read before the switch. Type 5 plays when nothing is playing and otherwise
     * loads again for the same source. Types 2, 3, 4 and 6 send their fixed result strings.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RewardVideoEvent event) {
        RewardVideoManager manager = RewardVideoManager.getInstance();
        boolean isForCache = manager.isCached();
        int from = event.value;
        switch (event.type) {
            case 0:
                if (!isForCache) {
                    notifyVideoFinish("LOAD_ERROR");
                }
                break;
            case 1:
                LogUtils3.verbose(TAG, "reward video load success, isForCache: " + isForCache);
                if (!isForCache) {
                    playRewardVideo(manager, from);
                }
                break;
            case 2:
                notifyVideoFinish("VIDEO_ERROR");
                break;
            case 3:
                LogUtils3.info(TAG, "REWARD_ERROR");
                notifyVideoFinish("REWARD_ERROR");
                break;
            case 4:
                LogUtils3.info(TAG, "REWARD_SUCCESS");
                notifyVideoFinish("REWARD_SUCCESS");
                break;
            case 5:
                if (!manager.isPlaying()) {
                    playRewardVideo(manager, from);
                } else {
                    manager.load(false, from);
                }
                break;
            case 6:
                notifyVideoFinish("REWARD_CLOSE");
                break;
            default:
                break;
        }
    }

    /**
     * Forwards the ad time ranges as JSON to onNoticeAdsTimeRange, only when the event is enabled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AdJsonEvent event) {
        if (event.enabled) {
            String url = "javascript:window.wellatro.onNoticeAdsTimeRange(" + event.json.toString() + ");void(0);";
            evaluateJs(url);
        }
    }

    /**
     * Binds the current activity and loads for the given source; with no network, it tells the
     * page NETWORK_UNAVAILABLE.
     */
    public final void playRewardVideo(RewardVideoManager manager, int from) {
        if (ConnectivityUtil.isNetworkAvailable()) {
            manager.bindActivity(getActivity());
            manager.load(true, from);
        } else {
            notifyVideoFinish("NETWORK_UNAVAILABLE");
            LogUtils3.verbose(TAG, "play reward video: network unavailable");
        }
    }

    /**
     * Stored so that onCreateView can pass it to the bridge if the bridge does not exist yet.
     */
    public void setCard(Card card) {
        this.card = card;
        if (jsBridge != null) {
            jsBridge.setCard(card);
        }
    }

    public void setShareInfo(String title, String content, String url) {
        shareTitle = title;
        shareContent = content;
        shareUrl = url;
        if (jsBridge != null) {
            jsBridge.setShareInfo(title, content, url);
        }
    }

    /** Reports that the ad page was shared from its own share button (share source 0). */
    public void trackShare() {
        if (adCard != null) {
            AdReporter.reportShare(adCard, System.currentTimeMillis(), TextUtils.isEmpty(currentUrl) ? url : currentUrl, 0);
        }
    }

    /** Turns the page's scrolling on or off: with it off, drags do not reach the page. */
    public void setScrollable(final boolean scrollable) {
        if (webView == null) {
            return;
        }
        webView.setVerticalScrollBarEnabled(scrollable);
        webView.setOnTouchListener(scrollable ? null : new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, android.view.MotionEvent event) {
                // Consuming ACTION_MOVE stops drags from scrolling; down and up events still reach
                // the WebView, so taps work.
                return event.getAction() == android.view.MotionEvent.ACTION_MOVE;
            }
        });
    }

    /**
     * For hybrid ad pages, marks the WebView and installs a reload listener. The listener reloads
     * initialUrl and resends ad info 300 ms later. jsBridge is used unconditionally, so this must
     * run after onCreateView.
     */
    public void setAdCard(AdvertisementCard adCard, long loadTime) {
        this.adCard = adCard;
        this.adLoadTime = loadTime;
        if (webView != null && this.adCard != null && !TextUtils.isEmpty(this.adCard.getHybridContentString())) {
            webView.setIsHybridAdPage(true);
            webView.setReloadUrlListener(new YdContentWebView.ReloadUrlListener() {
                @Override
                public boolean onReloadUrl() {
                    webView.loadUrl(initialUrl);
                    ThreadUtil.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sendAdInfo();
                        }
                    }, 300);
                    return true;
                }

                @Override
                public void onReloadUrlIgnored() {

                }
            });
        }
        jsBridge.setAdCard(this.adCard);
    }

    /**
     * Hybrid ad pages only. Offline, the page's networkErr hook runs; online, setAdInfo gets the
     * ad JSON, or no argument when toHybridAdJSON is null.
     */
    public final void sendAdInfo() {
        if (webView != null && adCard != null && !TextUtils.isEmpty(adCard.getHybridContentString())) {
            if (!PushNewsConfig.isNetworkAvailable()) {
                webView.evaluateScript("javascript:window.networkErr && window.networkErr();void(0);");
            } else {
                String js = "javascript:" +
                        "window.setAdInfo && " +
                        "window.setAdInfo(" + (adCard.toHybridAdJSON() == null ? "" : adCard.toHybridAdJSON().toString()) + ");void(0);";
                webView.evaluateScript(js);
            }
        }
    }

    /**
     * Non-ad pages only: loads WebAppManager's default URL when one is set; errors are printed and
     * ignored.
     */
    public final void loadDefaultUrl() {
        if (adCard == null && webView != null) {
            try {
                String defaultUrl = WebAppManager.getInstance().getObservers().getDefaultUrl();
                if (!TextUtils.isEmpty(defaultUrl)) {
                    webView.loadUrl(defaultUrl);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Records visibility, then retries the first load, which old Android holds back until the
     * fragment is visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        loadUrlIfReady();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            loadUrlIfReady();
        }
    }

    /**
     * From Lollipop on, only request 100 with a waiting callback is handled here. The result comes
     * from the chooser data, or from the camera file when there is none, and is null on cancel.
     * Before Lollipop, request 997 gives one Uri, which falls back to an existing camera file
     * announced to the media scanner. It is passed through resolveFileUri.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode != 100 || null == filePathCallbackLollipop) {
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }

            Uri[] results = null;

            // Check that the response is a good one
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    results = WebChromeClient.FileChooserParams.parseResult(Activity.RESULT_OK, data);
                } else if (cameraImagePath != null) {
                    // without data the picture came from the camera
                    results = new Uri[]{Uri.parse("file://" + cameraImagePath)};
                }
            }

            filePathCallbackLollipop.onReceiveValue(results);
            filePathCallbackLollipop = null;
        } else {
            if (requestCode == 997) {
                if (null == filePathCallback) return;
                // Null unless the result is OK and carries data.
                Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();

                // Had we allowed camera capture?
                if (result == null && data == null && resultCode == Activity.RESULT_OK) {
                    // A camera capture returns no data, so the photo written to cameraImagePath
                    // becomes the result if the file exists.
                    if (cameraImagePath != null) {
                        File cameraFile = new File(cameraImagePath);
                        if (cameraFile.exists()) {
                            result = Uri.fromFile(cameraFile);
                            getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result));
                        }
                    }
                }

                Uri fileUri = resolveFileUri(getActivity(), result);
                filePathCallback.onReceiveValue(fileUri);
                filePathCallback = null;
            }
        }
    }

    @Nullable
    public final Uri resolveFileUri(@NonNull Activity activity, @Nullable Uri fileUri) {
        if (fileUri == null)
            return null;

        if (!fileUri.toString().startsWith("content://")) {
            return fileUri;
        }

        String[] projection = {MediaStore.Images.Media.DATA};
        ContentResolver cr = activity.getContentResolver();
        Cursor cursor = cr.query(fileUri, projection, null, null, null);
        if (null == cursor) {
            return null;
        }

        int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        if (-1 == columnIndex) {
            cursor.close();
            return null;
        }
        if (cursor.moveToFirst()) {
            Uri uri = null;
            try {
                uri = Uri.parse("file://" + cursor.getString(columnIndex));
            } catch (Exception e) {
            }

            cursor.close();
            return uri;
        }
        cursor.close();
        return null;
    }

    /**
     * For ad pages, back is allowed only once currentUrl is set and differs from the page now
     * shown. Example: a landing page at L refuses back while L is shown, and allows it after
     * moving to M. Other pages follow WebView.canGoBack.
     */
    public boolean canGoBackInWeb() {
        boolean canGoback = false;
        boolean currentUrlUseable = true;
        if (adCard != null) {
            currentUrlUseable = false;
            if (!TextUtils.isEmpty(currentUrl)) {
                // an ad page may only go back once it has left its landing page
                if (webView == null || !TextUtils.equals(currentUrl, webView.getUrl())) {
                    currentUrlUseable = true;
                }
            }
        }
        if (webView != null) {
            canGoback = webView.canGoBack() && currentUrlUseable;
        }
        return canGoback;
    }

    public void goBackInWeb() {
        if (webView != null && canGoBackInWeb()) {
            webView.goBack();
        }
    }

    public View getRootView() {
        return rootView;
    }

    public void setThirdPartyOpen(boolean thirdPartyOpen) {
        this.thirdPartyOpenEnabled = thirdPartyOpen;
    }

    public FrameLayout getFullscreenContainer() {
        return fullscreenContainer;
    }

    /**
     * Assumes the window's decor view is a FrameLayout. Each call creates a new container over the
     * window and sets fullscreenContainer to it.
     */
    public void addFullscreenView(View customView) {
        FrameLayout decor = (FrameLayout) getActivity().getWindow().getDecorView();
        fullscreenContainer = new AdWebFullscreenContainer(getContext());
        fullscreenContainer.addView(customView);
        decor.addView(fullscreenContainer);
    }

    public void showWebView() {
        webView.setVisibility(View.VISIBLE);
    }

    public void hideWebView() {
        webView.setVisibility(View.INVISIBLE);
    }

    public void showFullscreenContainer() {
        fullscreenContainer.setVisibility(View.VISIBLE);
    }

    public void hideFullscreenContainer() {
        fullscreenContainer.setVisibility(View.GONE);
    }

    public void setRequestedOrientation2(int newConfig) {
        // A page that refused landscape (setAllowLandscape(false)) stays portrait.
        if (!allowLandscape && newConfig == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            return;
        }
        getActivity().setRequestedOrientation(newConfig);
    }

    /** Whether full-screen media may turn the screen to landscape. */
    public boolean allowLandscape = true;

    public void setAllowLandscape(boolean allowLandscape) {
        this.allowLandscape = allowLandscape;
    }

    /** Lays the page out full screen, under a transparent status bar. */
    public void enableFullscreen() {
        if (getActivity() != null) {
            SystemBarUtil2.setWindowTransparent(getActivity().getWindow());
        }
    }

    /** The document this page logs for: doc id, log meta and impression id. */
    public String logDocId;
    public String logMeta;
    public String logImpId;

    public void setLogInfo(String docId, String logMeta, String impId) {
        this.logDocId = docId;
        this.logMeta = logMeta;
        this.logImpId = impId;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * The value is passed straight through, so true makes media playback wait for a user gesture;
     * this only takes effect on API 17 and up.
     */
    public void setMediaPlaybackGesture(boolean noUserGestureRequired) {
        if (null == webView) return;
        if (Build.VERSION.SDK_INT >= 17) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(noUserGestureRequired);
        }
    }

    public void setLoadOnVisible(boolean loadOnVisible) {
        this.loadOnVisible = loadOnVisible;
    }

    /**
     * Receives each URL that loadPageUrl is about to load, after userid has been added.
     */
    public interface PagePreloadListener {
        void onPagePreload(String url);
    }

    /**
     * Called from YdWebViewClient.onPageFinished after each finished page.
     */
    public interface PageLoadFinishedListener {
        void onPageLoadFinished();
    }
}
