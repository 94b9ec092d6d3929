/*
 * Shows a URL inside the web fragment declared in the layout, with a header whose title, back,
 * close and more controls are wired up in onCreate. The launch helpers put the url, title, refresh
 * flag, swipe-back flag and optionally an ad card with its cid into Intent extras, and onCreate
 * reads them back before building the UI. While it is alive, the activity is registered with the
 * Wi-Fi notifier and the EventBus; it forwards Wi-Fi changes, ad time ranges and custom-content
 * results into the page as JavaScript, and onDestroy undoes both registrations. When an ad card is
 * present, the time between onResume and onPause is reported as stay time. Once the page's JS
 * bridge is ready, finish waits 2.5 seconds before closing.
 */
package com.wellatro.news.ui.content;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.YdWebViewFragment;
import com.wellatro.nightmode.widget.YdLinearLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdJsonEvent;
import unnamed.AdReporter;
import unnamed.AppConfig;
import unnamed.OnlinePlayLogBuilder;
import unnamed.ShareDialogFragment;
import unnamed.StatusBarHelper;
import unnamed.WebActionHandler;
import unnamed.WebActionListener;
import unnamed.WifiChangeNotifier;

/**
 * Hosts the page fragment declared in the layout and forwards native events (Wi-Fi changes, ad
 * time ranges, custom-content results) to the page as JavaScript calls on window.wellatro.
 */
public class YdWebViewActivity extends HipuBaseAppCompatActivity implements YdWebViewFragment.PageLoadFinishedListener,
        WifiChangeNotifier.WifiChangeListener, WebActionListener {

    /**
     * Request code compared in onActivityResult; the page is notified only for results with this
     * code whose data carries customContentOk set to true.
     */
    public static final int JILI_RESULT_CODE = 8;
    public YdWebViewFragment webFragment;
    public SwipableVerticalLinearLayout swipeLayout;
    public String url;
    public String title;
    /**
     * Read from the intent only when an ad card is present; otherwise it stays 0.
     */
    public long cid;
    public AdvertisementCard adCard;
    /**
     * Wall-clock millis set in onResume and subtracted in onPause to get the ad stay duration.
     */
    public long resumeTime;

    public TextView titleText;
    public ImageButton backButton;
    /**
     * When false, onCreate hides the more button and right container, so the refresh reached
     * through the share dialog is unavailable too.
     */
    public boolean showRefreshButton = true;

    public ImageView moreButton;
    public ImageButton closeButton;
    public ViewGroup rightContainer;
    public TextView webText;
    public RelativeLayout webHeader;
    public View webDivider;
    /**
     * True when the title equals the literal compared in onCreate; it switches the header to the
     * alternate colour scheme.
     */
    public boolean isWeMediaTitle;

    /**
     * Read from the allow_swipe_back extra with a default of true, and returned by
     * allowSwipeBack().
     */
    public boolean allowSwipeBack;

    /**
     * Delegates with allowSwipeBack set to true.
     */
    public static void launchActivity(@NonNull Activity activity, String title, boolean showRefreshButton, String url) {
        launchActivity(activity, title, showRefreshButton, url, true);
    }

    public static void launchActivity(@NonNull Activity activity, @StringRes int title, boolean showRefreshButton, String url) {
        launchActivity(activity, activity.getString(title), showRefreshButton, url);
    }

    /**
     * These extra keys must match the ones read in onCreate; the slide-in animation pairs with
     * slide_out_right in onBackPressed.
     */
    public static void launchActivity(@NonNull Activity activity, String title, boolean showRefreshButton, String url, boolean allowSwipeBack) {
        Intent i = new Intent(activity, YdWebViewActivity.class);
        i.putExtra("url", url);
        i.putExtra("title", title);
        i.putExtra("refreshBtn", showRefreshButton);
        i.putExtra("allow_swipe_back", allowSwipeBack);
        activity.startActivity(i);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
    }

    /**
     * Ad variant: it carries the card and cid so that onCreate hands them to the fragment and
     * onPause reports stay time. No allow_swipe_back extra is set, so onCreate's default of true
     * applies.
     */
    public static void launchActivity(@NonNull Activity activity, @StringRes int title, boolean showRefreshButton, String url,
                                      AdvertisementCard adCard, long cid) {
        Intent i = new Intent(activity, YdWebViewActivity.class);
        i.putExtra("title", activity.getString(title));
        i.putExtra("refreshBtn", showRefreshButton);
        i.putExtra("url", url);
        i.putExtra("cid", cid);
        i.putExtra("ad_card", adCard);
        activity.startActivity(i);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
    }

    /**
     * Run by the delayed runnable in finish; it goes through finishSuper so the deferred close
     * does not re-enter the overridden finish and schedule another delay.
     */
    public static void finishFromHandler(YdWebViewActivity activity) {
        activity.finishSuper();
    }

    /**
     * Lets the right-nav-bar click listener reach the fragment from inside an anonymous class.
     */
    public static YdWebViewFragment getWebFragment(YdWebViewActivity activity) {
        return activity.webFragment;
    }

    @Override
    public boolean allowSwipeBack() {
        return allowSwipeBack;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras are read before setContentView because the title decides the header styling
        // further down.
        Intent i = getIntent();
        this.url = i.getStringExtra("url");
        this.title = i.getStringExtra("title");
        i.getStringExtra("webview_toolbar_type");
        showRefreshButton = i.getBooleanExtra("refreshBtn", true);
        allowSwipeBack = i.getBooleanExtra("allow_swipe_back", true);

        this.adCard = (AdvertisementCard) i.getSerializableExtra("ad_card");
        // cid falls back to -1 only when the card exists but the cid extra is missing.
        if (this.adCard != null)
            this.cid = i.getLongExtra("cid", -1);

        setContentView(R.layout.yd_webview_layout);

        // Clears the head container's padding when the layout has one.
        LinearLayout headContainer = (YdLinearLayout) findViewById(R.id.head_container);
        if (headContainer != null) {
            headContainer.setPadding(0, 0, 0, 0);
        }

        isWeMediaTitle = TextUtils.equals(title, "一点号");

        swipeLayout = ((SwipableVerticalLinearLayout) findViewById(R.id.container));

        // Swiping to the previous item closes the page through onBack, which calls finish;
        // double-clicks and next-item swipes do nothing.
        swipeLayout.setOnSwipingListener(new SwipableVerticalLinearLayout.OnSwipingListener() {
            @Override
            public void onDoubleClicked() {
            }

            @Override
            public void showPreviousItem() {
                onBack(null);
            }

            @Override
            public void showNextItem() {
            }
        });

        // Load url
        webFragment = (YdWebViewFragment) getSupportFragmentManager().findFragmentById(R.id.webFragment);

        // The fragment comes from the layout inflated by setContentView, so loading must follow
        // it.
        webFragment.loadPageUrl(url);
        webFragment.setPageLoadFinishedListener(this);

        // Only ad launches give the fragment a card and cid.
        if (this.adCard != null) {
            webFragment.setAdCard(this.adCard, this.cid);
        }

        ProgressBar mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        webFragment.setPageProgressBar(mProgressBar);
        titleText = (TextView) findViewById(R.id.txtTitle);
        backButton = (ImageButton) findViewById(R.id.backBtn);
        moreButton = (ImageView) findViewById(R.id.more_button);
        rightContainer = (ViewGroup) findViewById(R.id.right_container);
        webText = (TextView) findViewById(R.id.web_text);

        // Starts hidden; setWebViewRightNavBarItem makes it visible and hides the more button.
        if (webText != null) {
            webText.setVisibility(View.INVISIBLE);
        }

        closeButton = (ImageButton) findViewById(R.id.closeBtn);

        if (moreButton != null)
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMoreClicked(v);
                }
            });

        if (closeButton != null)
            closeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    onBack(v);
                }
            });

        // Back steps through web history first via goBack, while close leaves at once via onBack.
        if (backButton != null)
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    goBack(v);
                }
            });

        // An empty or null title hides the text view; setWebViewTitle can show it later.
        if (TextUtils.isEmpty(title)) {
            titleText.setVisibility(View.INVISIBLE);
        } else {
            titleText.setText(title);
        }

        // Uses INVISIBLE rather than GONE, so the header keeps its layout spacing.
        if (showRefreshButton == false) {
            moreButton.setVisibility(View.INVISIBLE);
            rightContainer.setVisibility(View.INVISIBLE);
        }

        webHeader = (RelativeLayout) findViewById(R.id.webHeader);
        webDivider = findViewById(R.id.webDivider);

        // Alternate scheme: no divider, a coloured header, white title text and white back and
        // close icons.
        if (isWeMediaTitle) {
            webDivider.setVisibility(View.GONE);
            webHeader.setBackgroundColor(getResources().getColor(R.color.we_media_bg));
            titleText.setTextColor(getResources().getColor(R.color.text_white));
            backButton.setBackgroundColor(getResources().getColor(R.color.text_white));
            backButton.setImageResource(R.drawable.big_back_white);
            ((ImageView) findViewById(R.id.closeBtn)).setImageResource(R.drawable.topbar_close_white);

            // Replaces the white background set a few steps above with transparency, leaving only
            // the icon white; the extra 25 px of left padding shifts the back icon right.
            backButton.setBackgroundResource(android.R.color.transparent);
            backButton.setPadding(backButton.getPaddingLeft() + 25, backButton.getPaddingTop(),
                backButton.getPaddingRight(), backButton.getPaddingBottom());
        }

        // For this title literal, the whole toolbar container is removed from the layout.
        if (!TextUtils.isEmpty(title) && title.equals("激励")) {
            findViewById(R.id.toolbar_container).setVisibility(View.GONE);
        }

        StatusBarHelper.setup(this);

        WifiChangeNotifier.getInstance().addListener(this);

        // The enter-page report is sent here only for logged-out users.
        if (!AppConfig.getInstance().isLoggedIn()) {
            reportEnterPage();
        }

        // Assigns the inherited reporter field.
        reporter = OnlinePlayLogBuilder.create(32).build();
        // Pairs with unregister in onDestroy; without this registration onEventMainThread never
        // receives an AdJsonEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        WifiChangeNotifier.getInstance().removeListener(this);
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AdJsonEvent event) {
        // Disabled events are dropped; enabled ones pass the event JSON as the argument to
        // onNoticeAdsTimeRange, and the trailing void(0) makes the expression yield no value.
        if (event.enabled) {
            webFragment.evaluateJs("javascript:window.wellatro.onNoticeAdsTimeRange(" + event.json.toString() + ");void(0);");
        }
    }

    // back
    public void goBack(View v) {
        // Tries web history first; only when there is none does the activity finish, which may be
        // delayed (see finish).
        if (webFragment != null && webFragment.canGoBackInWeb()) {
            webFragment.goBackInWeb();
        } else {
            finish();
        }
    }

    @Override
    public void onBack(View v) {
        finish();
    }

    public void onRefresh(View v) {
        webFragment.reloadWeb();

    }

    /**
     * Whichever menu item the share dialog reports, the page is reloaded; the scenario value is
     * passed to the builder as is.
     */
    public void onMoreClicked(final View v) {
        ShareDialogFragment.ShareDialogBuilder dialogBuilder = new ShareDialogFragment.ShareDialogBuilder();
        dialogBuilder.setScenario(6);

        ShareDialogFragment dialog = ShareDialogFragment.newInstance(dialogBuilder);
        dialog.show(getSupportFragmentManager(), null);
        dialog.setMoreMenuListener(new ShareDialogFragment.MoreMenuListener() {
            @Override
            public void onMenuAction(int item) {
                onRefresh(v);
            }
        });

    }

    @Override
    public void onBackPressed() {

        if (webFragment != null && webFragment.canGoBackInWeb()) {
            webFragment.goBackInWeb();
        } else {
            // RESULT_OK is set before leaving so a caller that started this for a result sees
            // success; the slide-out animation mirrors the slide-in used by the launch helpers.
            setResult(Activity.RESULT_OK);
            super.onBackPressed();
            overridePendingTransition(0, R.anim.slide_out_right);
        }
    }

    @Override
    public boolean needEnterPageReport() {
        return false;
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.toolbar_webview_default_layout;
    }

    @Override
    public int getPageEnumId() {
        return 8;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == JILI_RESULT_CODE && data != null &&
                data.getBooleanExtra("customContentOk", false)) {
            // Tells the page that its custom content opened successfully.
            webFragment.evaluateJs("javascript:window.wellatro.onOpenCustomContentSuccess();");
        }
    }

    /**
     * Calls the base finish directly, bypassing the JS-bridge delay in the overridden finish.
     */
    public final void finishSuper() {
        super.finish();
    }

    @Override
    public void finish() {
        // Without a ready bridge the activity closes at once; with one, closing waits 2500 ms and
        // then goes through finishFromHandler.
        if (!webFragment.isJsBridgeReady()) {
            super.finish();
        } else {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishFromHandler(YdWebViewActivity.this);
                }
            }, 2500);
        }

    }

    @Override
    public void onWifiChange(boolean connectedToWifi) {
        // The boolean concatenates as true or false, giving a call such as HB_onWifiChange(true).
        webFragment.evaluateJs("javascript:window.wellatro.HB_onWifiChange(" + connectedToWifi + ");void(0);");
    }

    @Override
    public void setWebViewRightNavBarItem(String webName, final String action) {
        // Replaces the more button with a text label; tapping it passes the action string and this
        // activity's fragment to a WebActionHandler created once per call.
        moreButton.setVisibility(View.INVISIBLE);
        webText.setVisibility(View.VISIBLE);
        final WebActionHandler handler = new WebActionHandler(this);

        webText.setText(webName);
        webText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.dispatchAction(action, getWebFragment(YdWebViewActivity.this));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adCard != null) {
            // For example, resuming at 10000 and pausing at 10250 gives 250 ms, which is reported;
            // durations of 100 ms or less are skipped.
            Long duration = System.currentTimeMillis() - resumeTime;
            if (duration > 100) {
                AdReporter.reportStayTime(adCard, cid, url, duration);
            }
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onPageLoadFinished() {
        // The close button is shown once the page has history, because back then steps inside the
        // page instead of leaving.
        if (webFragment.canGoBackInWeb() && closeButton != null) {
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    public void setWebViewTitle(String title) {
        // Empty titles are ignored, so the title set at launch stays.
        if (!TextUtils.isEmpty(title) && titleText != null) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(title);
        }
    }
}
