/*
 * Profile screen for the navigation bar. It shows the current account's avatar and nickname, dots
 * for new pushes, messages and activities, and a marker for new feedback, and it sends taps to
 * other screens, to night mode, to login or to a web page built from the session cookie. The
 * layout is built in onResume, not onCreate: each resume runs initPage, which creates a fresh
 * accountManager, picks the day or night layout, binds views and fills the account area through
 * updateAccountView. onResume then binds the offline download service, which onPause unbinds. The
 * login helper that starts last is kept in currentLoginTask, so onActivityResult can route request
 * 1001 to it. Night mode is a global flag on HipuApplication that the toggle flips, saves and
 * applies by rebuilding the activity.
 */
package com.wellatro.news.ui.navibar;

import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvofen.support.widget.ColorLoadingView;
import com.oppo.usercenter.sdk.AccountAgent;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.HipuBaseActivity;
import com.wellatro.news.ui.content.YdWebViewActivity;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.news.ui.message.MessageCenterFragmentActivity;
import com.wellatro.news.ui.offline.OfflineDownloadActivity;
import com.wellatro.news.ui.offline.OfflineDownloadService;
import com.wellatro.news.ui.settings.FavoriteSearchActivity;
import com.wellatro.news.ui.settings.FeedbackMessageActivity;
import com.wellatro.news.ui.settings.PushNewsListActivity;
import com.wellatro.news.ui.settings.ReadingHistoryActivity;
import com.wellatro.news.ui.settings.SettingsActivity;
import com.wellatro.news.ui.widgets.OfflineProgressView;
import com.wellatro.news.ui.widgets.SwipableVerticalLinearLayout;

import java.io.File;

import unnamed.AppConfig;
import unnamed.ActivityPageManager;
import unnamed.AppManager;
import com.wellatro.news.data.HipuAccount;
import unnamed.RefreshEvent;
import unnamed.PushUtils;
import unnamed.ActionReporter;
import unnamed.EventTracker;
import unnamed.AvatarBinder;
import unnamed.LoginTask;
import unnamed.LoginCallback;
import unnamed.SignOffTask;
import unnamed.OppoAccountManager;
import unnamed.XiaomiLoginHelper;
import unnamed.NotificationCounter;
import unnamed.ProfileSync;
import unnamed.ProfileListener;
import unnamed.NightModeRunnable;
import unnamed.DownloadCallback;
import unnamed.SwipeListener;
import unnamed.AccountListener;
import unnamed.LoginCallbackImpl;
import unnamed.DownloadConnection;
import unnamed.LoginEventListener;
import unnamed.LoginStatus;
import unnamed.BitmapUtils;
import unnamed.ErrorToast;
import unnamed.Logger;
import unnamed.NetUtil;
import unnamed.PreferenceStore;
import unnamed.UrlHasher;
import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the click listener for every bound view and as the LoginEventListener that receives
 * offline progress and login messages.
 */
public class NaviProfileActivity extends HipuBaseActivity implements View.OnClickListener, LoginEventListener
{
  private static final String TAG = NaviProfileActivity.class.getSimpleName();
  /**
   * Replaced on every initPage call, so a reference taken before a resume points at the previous
   * instance.
   */
  OppoAccountManager accountManager;
  RelativeLayout feedbackLayout;
  View headerView = null;
  ImageView avatarImage = null;
  TextView nicknameText = null;
  TextView loginText = null;
  TextView offlineLabel = null;
  ImageView avatarBadge = null;
  OfflineProgressView offlineProgress = null;
  /**
   * Avatar URL from the last updateAccountView call that took the download branch; it is not set
   * while ProfileSync reports a download in progress.
   */
  String currentAvatarUrl = null;
  public ColorLoadingView loadingView = null;
  /**
   * Holds the login helper that started last: accountManager, XiaomiLoginHelper or a SignOffTask.
   * onActivityResult checks its type before routing request 1001.
   */
  public LoginTask currentLoginTask = null;
  ImageView messageBadge = null;
  TextView counterText = null;
  ImageView pushBadge = null;
  ImageView newsBadge = null;
  TextView statusText = null;
  RelativeLayout mediaPlatformLayout = null;
  /**
   * Copied from the current user at the start of handleLogin; it stays -1 until the first login
   * tap.
   */
  public long userId = -1L;
  /**
   * Set when XiaomiLoginHelper starts. The next onResume clears it and hides loadingView.
   */
  public boolean awaitingXiaomiLogin = false;
  /**
   * Mirror of the application night mode flag, refreshed by initPage and applyNightMode; separate
   * from the base class mNightMode that onResume compares.
   */
  boolean nightMode = false;
  /**
   * Set after jumping to the account page for a signed-in user, so each later onResume runs
   * checkOppoAccount.
   */
  boolean oppoJumpPending = false;

  /**
   * Created once per activity instance and handed to ProfileSync only while the page is resumed.
   */
  private ProfileListener accountListener = new AccountListener(this);
  private LoginCallback loginCallback = new LoginCallbackImpl(this);

  private OfflineDownloadService downloadService = null;

  /**
   * The same instance goes to bindService in onResume and to unbindService in onPause.
   */
  ServiceConnection serviceConnection = new DownloadConnection(this);

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    // No layout is set here, so the view fields stay null until the first onResume runs initPage.
    this.mPageName = "uiNaviProfile";
  }

  private void initPage()
  {
    this.accountManager = new OppoAccountManager(this);
    this.accountManager.refresh();
    // The status bar colour follows mNightMode, while the layout follows the application flag.
    // onResume reaches this call only when the two are equal.
    HipuApplication.setStatusBarColor(this,
      this.mNightMode ? getResources().getColor(2131493170) : getResources().getColor(2131493117), !this.mNightMode, false);
    if (HipuApplication.getInstance().nightMode)
      setContentView(2130903495);
    else
      setContentView(2130903494);
    this.nightMode = HipuApplication.getInstance().nightMode;
    bindViews();
    EventTracker.trackEvent(this, "pageNaviProfile");
  }

  public void onBack(View paramView)
  {
    onBackPressed();
  }

  @Override
  public void onResume()
  {
    super.onResume();
    // Night mode was switched elsewhere: rebuild the page shortly instead of refreshing it
    if ((HipuApplication.getInstance().nightMode != this.mNightMode) && (Build.VERSION.SDK_INT > 10))
    {
      this.mNightMode = !this.mNightMode;
      // The runnable is posted rather than run, and the rest of onResume is skipped, so no
      // listener or service binding happens on this pass.
      new Handler().postDelayed(new NightModeRunnable(this), 10L);
      return;
    }
    // Registered so avatar results from ProfileSync reach this page; onPause removes it.
    ProfileSync.setListener(this.accountListener);
    initPage();
    // Flag 1 is BIND_AUTO_CREATE. The connection is bound again on every resume and released in
    // onPause.
    bindService(new Intent(this, OfflineDownloadService.class), this.serviceConnection, 1);
    HipuAccount localUserSession = AppManager.getInstance().getCurrentUser();
    if (localUserSession != null)
    {
      // The flag is cleared first so each request refreshes the account only once. The name from
      // accountManager then overwrites the session userName before the view is redrawn.
      if (HipuApplication.getInstance().accountRefreshPending)
      {
        HipuApplication.getInstance().accountRefreshPending = false;
        this.accountManager.updateAccount();
        localUserSession.userName = this.accountManager.getAccountName();
      }
      // Redraws the account area a second time, because bindViews already did it, this time with
      // any refreshed name.
      updateAccountView();
    }
    if (this.pushBadge != null)
    {
      if (AppManager.getInstance().hasNewPush)
        this.pushBadge.setVisibility(View.VISIBLE);
      else {
        this.pushBadge.setVisibility(View.GONE);
      }
    }
    if (this.messageBadge != null)
    {
      // The dot shows if either application flag is set or the message count is positive.
      if ((HipuApplication.getInstance().hasNewMessage) || (HipuApplication.getInstance().hasNewNotice) || (NotificationCounter.getInstance().getMessageCount() > 0))
        this.messageBadge.setVisibility(View.VISIBLE);
      else
        this.messageBadge.setVisibility(View.GONE);
    }
    // newsBadge is used without a null check; initPage above has just bound it.
    if (NotificationCounter.getInstance().getActivityCount() > 0)
    {
      this.newsBadge.setVisibility(View.VISIBLE);
      ActivityPageManager.getInstance().onBadgeShown();
    }
    else
    {
      this.newsBadge.setVisibility(View.GONE);
    }

    // The status text is hidden only when accountManager reports support; otherwise it shows the
    // activity title from NotificationCounter.
    if ((TextUtils.equals("oppo", "oppo")) && (this.accountManager.isSupported()))
      this.statusText.setVisibility(View.GONE);
    else {
      this.statusText.setText(NotificationCounter.getInstance().getActivityTitle());
    }
    // attachSpinner removes any earlier image before adding one, so calling it on every resume
    // never stacks images.
    if (LoginStatus.getInstance().hasNewFeedback())
      attachSpinner(this.feedbackLayout);
    else {
      detachSpinner(this.feedbackLayout);
    }
    if ((this.awaitingXiaomiLogin) && (this.loadingView != null))
    {
      this.awaitingXiaomiLogin = false;
      this.loadingView.setVisibility(View.GONE);
    }
    if ((this.oppoJumpPending) || (HipuApplication.getInstance().oppoAccountCheckPending))
      checkOppoAccount();
    if (this.offlineProgress != null)
      this.offlineProgress.setNightMode(HipuApplication.getInstance().nightMode);
  }

  @Override
  public void onPause()
  {
    super.onPause();
    // Unregistering stops ProfileSync from calling into a paused page.
    ProfileSync.setListener(null);
    // If the service is connected, it gets a new DownloadCallback tied to this activity before the
    // connection is released.
    if (this.downloadService != null)
      this.downloadService.setDownloadCallback(new DownloadCallback(this));
    // unbindService throws IllegalArgumentException when the connection is not bound, as after an
    // onResume that returned early for a night mode rebuild; the exception is ignored.
    try
    {
      unbindService(this.serviceConnection);
    }
    catch (IllegalArgumentException localIllegalArgumentException)
    {
    }
  }

  /**
   * Precondition: setContentView has just run. Every id must resolve, or the first
   * setOnClickListener on a missing view throws.
   */
  private void bindViews()
  {
    findViewById(2131624702).setOnClickListener(this);
    findViewById(2131624707).setOnClickListener(this);
    findViewById(2131624704).setOnClickListener(this);
    findViewById(2131624710).setOnClickListener(this);
    findViewById(2131624712).setOnClickListener(this);
    findViewById(2131624732).setOnClickListener(this);
    findViewById(2131624718).setOnClickListener(this);
    findViewById(2131624721).setOnClickListener(this);
    findViewById(2131624727).setOnClickListener(this);
    new AvatarBinder().bind((ImageView)findViewById(2131624038));
    this.feedbackLayout = ((RelativeLayout)findViewById(2131624724));
    this.feedbackLayout.setOnClickListener(this);
    this.avatarBadge = ((ImageView)findViewById(2131624722));
    this.avatarImage = ((ImageView)findViewById(2131624700));
    this.avatarImage.setOnClickListener(this);
    this.nicknameText = ((TextView)findViewById(2131624071));
    this.loginText = ((TextView)findViewById(2131624809));
    this.loginText.setOnClickListener(this);
    // This is the same view as avatarImage, so the same listener is set on it again.
    findViewById(2131624700).setOnClickListener(this);
    this.loadingView = ((ColorLoadingView)findViewById(2131624386));
    this.offlineProgress = ((OfflineProgressView)findViewById(2131624719));
    this.offlineLabel = ((TextView)findViewById(2131624720));
    this.pushBadge = ((ImageView)findViewById(2131624709));
    this.messageBadge = ((ImageView)findViewById(2131624706));
    this.counterText = ((TextView)findViewById(2131624723));
    this.newsBadge = ((ImageView)findViewById(2131624715));
    this.statusText = ((TextView)findViewById(2131624714));
    this.mediaPlatformLayout = ((RelativeLayout)findViewById(2131624731));
    ((SwipableVerticalLinearLayout)findViewById(2131624061)).setOnSwipingListener(new SwipeListener(this));
    // Runs only after every field is assigned, because updateAccountView uses nicknameText,
    // loginText, avatarImage, loadingView and mediaPlatformLayout.
    updateAccountView();
  }

  @Override
  public void onBackPressed()
  {
    super.onBackPressed();
    overridePendingTransition(0, 2130968642);
  }

  @Override
  public void onClick(View paramView)
  {
    // Cases that fill localIntent share the startActivity and transition at the end. Cases that
    // navigate on their own either return or leave the intent null.
    int viewId = paramView.getId();
    Intent localIntent = null;
    switch (viewId)
    {
    case 2131624702:
      localIntent = new Intent(this, FavoriteSearchActivity.class);
      EventTracker.trackEvent(this, "profileV2Favorite");
      ActionReporter.reportAction(3040, this.mPageType, 0);
      break;
    case 2131624732:
      break;
    case 2131624707:
      // The push dot is hidden at tap time, before the list opens.
      this.pushBadge.setVisibility(View.GONE);
      localIntent = new Intent(this, PushNewsListActivity.class);
      ActionReporter.reportAction(3066);
      EventTracker.trackEvent(this, "profileV2Push");
      ActionReporter.reportAction(3066);
      break;
    case 2131624704:
      this.messageBadge.setVisibility(View.GONE);
      openMessageCenter();
      break;
    case 2131624710:
      localIntent = new Intent(this, ReadingHistoryActivity.class);
      EventTracker.trackEvent(this, "profileV2History");
      ActionReporter.reportAction(3053);
      break;
    case 2131624721:
      toggleNightMode();
      break;
    case 2131624718:
      openOfflineDownload();
      break;
    case 2131624727:
      localIntent = new Intent(this, SettingsActivity.class);
      break;
    case 2131624809:
    case 2131624700:
      // Returns so the shared startActivity tail is skipped, since handleLogin does its own
      // navigation.
      handleLogin();
      return;
    case 2131624712:
      String pageUrl = ActivityPageManager.getInstance().getPageUrl();
      // A URL that is null, empty or shorter than 8 characters is rejected, so a 7-character
      // string fails and an 8-character one passes. The toast appears only when no activity is
      // counted; otherwise the rejection is only logged.
      if ((TextUtils.isEmpty(pageUrl)) || (pageUrl.length() < 8))
      {
        Logger.error(TAG, "Invalid activity page url");
        if (NotificationCounter.getInstance().getActivityCount() < 1)
          ErrorToast.showResource(2131231140, false);
        return;
      }
      YdWebViewActivity.launch(this, 2131230811, true, pageUrl);
      // Clearing the count means the next onResume hides newsBadge.
      NotificationCounter.getInstance().setActivityCount(0);
      ActivityPageManager.getInstance().markVisited();
      break;
    case 2131624724:
      FeedbackMessageActivity.launch(this);
      LoginStatus.getInstance().clearNewFeedback();
      return;
    case 2131624731:
      // A JSESSIONID= prefix is stripped: JSESSIONID=abc gives abc. A cookie without the prefix is
      // used whole, and a null cookie stays null, which StringBuilder appends as the text null.
      String sid = AppManager.getInstance().getCookie();
      if (sid != null)
      {
        if (sid.startsWith("JSESSIONID="))
          sid = sid.substring("JSESSIONID=".length());
      }
      else
        sid = null;
      StringBuilder localStringBuilder = new StringBuilder();
      boolean testServer = HipuApplication.getInstance().isTestServer();
      if (testServer)
        localStringBuilder.append("http://").append("mptest.");
      else
        localStringBuilder.append("https://").append("www.");
      localStringBuilder.append("newsapp.example");
      if (testServer)
        localStringBuilder.append(":3090");
      localStringBuilder.append("/mp").append("?sid=").append(sid).append("&f=android");
      // The ?sid= marker is always present in url, so indexOf in the log line never returns -1.
      String url = localStringBuilder.toString();
      // The session id is left out of the log
      Logger.debug(TAG, "url=" + url.substring(0, url.indexOf("?sid=")));
      YdWebViewActivity.launch(this, 2131231337, true, url);
      return;
    default:
      break;
    }
    if (localIntent != null)
    {
      startActivity(localIntent);
      overridePendingTransition(2130968640, 2130968648);
    }
  }

  private void openMessageCenter()
  {
    Intent localIntent = new Intent(this, MessageCenterFragmentActivity.class);
    startActivity(localIntent);
    EventTracker.trackEvent(this, "profileV2Message");
    ActionReporter.reportAction(3047, this.mPageType, 0);
  }

  private void updateAccountView()
  {
    // With no current user the method returns and leaves the views unchanged, so callers need no
    // check.
    HipuAccount localUserSession = AppManager.getInstance().getCurrentUser();
    if (localUserSession == null)
      return;
    // While ProfileSync reports a download, the default icon is shown and no new download is
    // requested from here.
    boolean downloading = ProfileSync.isDownloading();
    // Guest accounts ("HG_" prefix) show the login entry instead of a nickname
    if ((localUserSession.userName != null) && (localUserSession.userName.startsWith("HG_")))
    {
      this.nicknameText.setVisibility(View.GONE);
      this.loginText.setVisibility(View.VISIBLE);
    }
    else
    {
      this.loginText.setVisibility(View.GONE);
      this.nicknameText.setVisibility(View.VISIBLE);
      if ((TextUtils.equals("oppo", "oppo")) && (this.accountManager.isSupported()))
        this.nicknameText.setText(getResources().getString(2131231170, localUserSession.nickName));
      else
        this.nicknameText.setText(localUserSession.nickName);
    }
    if (downloading)
    {
      if (AppConfig.useAlternateIcons)
        this.avatarImage.setImageResource(2130838372);
      else
        this.avatarImage.setImageResource(2130838361);
    }
    else
    {
      this.currentAvatarUrl = localUserSession.profileImageUrl;
      // The cached file is read only when offline. With network, the avatar is downloaded again
      // even if it is cached, and loadingView is shown.
      String cachePath = UrlHasher.getCachePath(localUserSession.profileImageUrl, 0);
      File localFile = new File(cachePath);
      if (NetUtil.isNetworkAvailable())
      {
        this.loadingView.setVisibility(View.VISIBLE);
        ProfileSync.downloadAvatar(this.currentAvatarUrl);
      }
      else if ((!NetUtil.isNetworkAvailable()) && (localFile.exists()))
      {
        this.loadingView.setVisibility(View.GONE);
        loadAvatar(cachePath);
      }
      else if (AppConfig.useAlternateIcons)
      {
        this.avatarImage.setImageResource(2130838372);
      }
      else
      {
        this.avatarImage.setImageResource(2130838361);
      }
    }
    // The media platform entry, its click listener and the companion view are shown only for
    // isWemedia() accounts.
    if ((localUserSession != null) && (localUserSession.isWemedia()))
    {
      this.mediaPlatformLayout.setVisibility(View.VISIBLE);
      this.mediaPlatformLayout.setOnClickListener(this);
      findViewById(2131624730).setVisibility(View.VISIBLE);
    }
    else
    {
      this.mediaPlatformLayout.setVisibility(View.GONE);
      findViewById(2131624730).setVisibility(View.GONE);
    }
  }

  private void loadAvatar(String path)
  {
    try
    {
      // decodeFile returns null for an unreadable file, which leaves the current image in place.
      // Only a thrown exception deletes the file, so the next offline updateAccountView finds no
      // cache and shows the default icon.
      Bitmap bitmap = BitmapFactory.decodeFile(path);
      if (bitmap != null)
      {
        Bitmap roundBitmap = BitmapUtils.toRoundBitmap(bitmap);
        this.avatarImage.setImageBitmap(roundBitmap);
      }
    }
    catch (Exception localException)
    {
      new File(path).delete();
    }
  }

  private void handleLogin()
  {
    HipuAccount localUserSession = AppManager.getInstance().getCurrentUser();
    // Expects a current user; a null session throws here.
    this.userId = localUserSession.userId;
    // For a guest name starting with HG_, a supported accountManager logs in directly with
    // loadingView shown; otherwise NormalLoginActivity opens for a result. Signed-in users are
    // sent to the account page only when accountManager is supported.
    if ((!TextUtils.isEmpty(localUserSession.userName)) && (localUserSession.userName.startsWith("HG_")))
    {
      if ((TextUtils.equals("oppo", "oppo")) && (this.accountManager.isSupported()))
      {
        this.loadingView.setVisibility(View.VISIBLE);
        registerTopReceiver();
      }
      else if (TextUtils.equals("oppo", "xiaomi"))
      {
        this.loadingView.setVisibility(View.VISIBLE);
        onXiaomiLogin();
        EventTracker.trackPageEvent(this, "xiaomiLogin", "pageNaviProfile");
        ActionReporter.reportAction(5, this.mPageType, 0, null);
      }
      else
      {
        startNormalLogin();
      }
    }
    else if ((TextUtils.equals("oppo", "oppo")) && (this.accountManager.isSupported()))
    {
      // Set before leaving, so the onResume on return runs checkOppoAccount.
      this.oppoJumpPending = true;
      AccountAgent.jumpToFuc(this, "80051");
    }
  }

  public void registerTopReceiver()
  {
    // The callback is set before login() so the result reaches loginCallback. currentLoginTask
    // then records accountManager as the active task.
    this.accountManager.setLoginCallback(this.loginCallback);
    this.currentLoginTask = this.accountManager;
    this.accountManager.login();
    EventTracker.trackEventWithSource(this, "oppo", TAG);
    ActionReporter.reportAction(8, 43, 0, null);
  }

  public void onXiaomiLogin()
  {
    this.awaitingXiaomiLogin = true;
    XiaomiLoginHelper localXiaomiLoginHelper = new XiaomiLoginHelper(this);
    localXiaomiLoginHelper.setLoginCallback(this.loginCallback);
    this.currentLoginTask = localXiaomiLoginHelper;
    localXiaomiLoginHelper.startLogin();
  }

  private void startNormalLogin()
  {
    Intent localIntent = new Intent(this, NormalLoginActivity.class);
    // Request code 101 matches the check in onActivityResult.
    startActivityForResult(localIntent, 101);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 101)
    {
      // Only RESULT_OK (-1) with AccountChanged true redraws the account and refreshes push state;
      // a cancel or a null intent changes nothing.
      if ((resultCode == -1) && (data != null) && (data.getBooleanExtra("AccountChanged", false)))
      {
        updateAccountView();
        PushUtils.refreshPushSettings();
        PushUtils.syncPushState();
      }
    }
    else if ((1001 == requestCode) && (this.currentLoginTask != null) && (this.currentLoginTask instanceof XiaomiLoginHelper))
    {
      // Request 1001 goes to XiaomiLoginHelper only when it is the current task, and a null intent
      // passes a null bundle instead of throwing.
      XiaomiLoginHelper localXiaomiLoginHelper = (XiaomiLoginHelper)this.currentLoginTask;
      Bundle localBundle = data == null ? null : data.getExtras();
      localXiaomiLoginHelper.handleResult(resultCode, localBundle);
    }
  }

  private void toggleNightMode()
  {
    applyNightMode();
    ActionReporter.reportAction(3063);
    EventTracker.trackEvent(this, "nightModeSwitch");
  }

  private void applyNightMode()
  {
    // The new value is written to the application flag, mirrored into nightMode and saved under
    // the nightMode key, all before the page is rebuilt.
    boolean enabled = !HipuApplication.getInstance().nightMode;
    HipuApplication.getInstance().nightMode = enabled;
    this.nightMode = HipuApplication.getInstance().nightMode;
    PreferenceStore.putBoolean("nightMode", HipuApplication.getInstance().nightMode);
    // recreate() exists from API 11, so newer systems rebuild in place and set nightModeSwitched.
    // Older ones start a fresh copy of this activity with switchNightMode and finish this one.
    if (Build.VERSION.SDK_INT > 10)
    {
      HipuApplication.getInstance().nightModeSwitched = true;
      recreate();
      return;
    }
    Intent localIntent = new Intent(this, NaviProfileActivity.class);
    localIntent.putExtra("switchNightMode", true);
    startActivity(localIntent);
    finish();
  }

  private void openOfflineDownload()
  {
    Intent localIntent = new Intent(this, OfflineDownloadActivity.class);
    startActivity(localIntent);
    overridePendingTransition(2130968640, 2130968648);
  }

  private void attachSpinner(RelativeLayout paramRelativeLayout)
  {
    // Clearing first keeps at most one added image in the layout.
    detachSpinner(paramRelativeLayout);
    ImageView localImageView = new ImageView(this);
    localImageView.setImageResource(2130837675);
    // -2 is WRAP_CONTENT, rule 11 aligns the image to the parent's right, and rule 15 with -1
    // centres it vertically. The right margin is 25 dp in pixels, so at density 2.0 it is 50.
    RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
    localLayoutParams.addRule(11);
    localLayoutParams.addRule(15, -1);
    localLayoutParams.setMargins(0, 0, (int)(25.0F * HipuApplication.getInstance().getDisplayMetrics().density), 0);
    paramRelativeLayout.addView(localImageView, localLayoutParams);
    // Remember the added view so it can be removed later
    paramRelativeLayout.setTag(localImageView);
  }

  private void detachSpinner(RelativeLayout paramRelativeLayout)
  {
    // instanceof rejects a null tag or any tag that is not an image, so calling this on a layout
    // with nothing attached does nothing.
    Object localObject = paramRelativeLayout.getTag();
    if ((localObject instanceof ImageView))
    {
      View localView = (View)localObject;
      paramRelativeLayout.removeView(localView);
      paramRelativeLayout.setTag(null);
    }
  }

  @Override
  public void onOfflineProgress(String paramString1, String type, int progress)
  {
    // Only type tp, compared ignoring case, moves the bar, so TP also counts; any other type is
    // ignored.
    if ("tp".equalsIgnoreCase(type))
      this.offlineProgress.setProgress(progress);
  }

  @Override
  public void onLoginMessage(int paramInt, String message)
  {
    ErrorToast.show(message, false);
  }

  @Override
  public void unregisterTopReceiver()
  {
    ErrorToast.show(getString(2131231151), false);
  }

  @Override
  public boolean isLoginCallbackEnabled()
  {
    return true;
  }

  private void checkOppoAccount()
  {
    // The pending flag is cleared on every call, whatever the account type, so an
    // application-level request is handled once.
    this.accountManager.refresh();
    HipuApplication.getInstance().oppoAccountCheckPending = false;
    HipuAccount localUserSession = AppManager.getInstance().getCurrentUser();
    // Expects a current user. Only accountType 10 is checked: if accountManager is signed out, the
    // local account is signed off, and if the account changed, a fresh login starts. Any other
    // type, or an unchanged account, does nothing.
    if (localUserSession.accountType == 10)
    {
      if (!this.accountManager.isLoggedIn())
      {
        Logger.info(TAG, "++ oppo account signoffed");
        signOffOldAccount();
      }
      else if (this.accountManager.isAccountChanged(localUserSession))
      {
        Logger.info(TAG, "++ oppo account changed");
        this.loadingView.setVisibility(View.VISIBLE);
        registerTopReceiver();
      }
    }
  }

  private void signOffOldAccount()
  {
    Logger.info(TAG, "clear old account in profile page signOff");
    // Local account state is cleared and the placeholder is shown before the sign off task is
    // created. INVISIBLE keeps the nickname's space in the layout.
    this.loadingView.setVisibility(View.VISIBLE);
    // clearAccount runs before reset. The null checks guard the views before the default icon is
    // set and the nickname is hidden.
    AppManager.getInstance().clearAccount();
    AppManager.reset();
    if (this.avatarImage != null)
      this.avatarImage.setImageResource(2130838361);
    if (this.nicknameText != null)
      this.nicknameText.setVisibility(View.INVISIBLE);
    startSignOffTask();
    // Posts a RefreshEvent on the default EventBus for its subscribers after the account is
    // cleared.
    EventBus.getDefault().post(new RefreshEvent());
  }

  private void startSignOffTask()
  {
    // The task's own progress display is off, since signOffOldAccount has already shown
    // loadingView. The task shares loginCallback and becomes currentLoginTask.
    SignOffTask localSignOffTask = new SignOffTask(this);
    localSignOffTask.setShowProgress(false);
    localSignOffTask.setLoginCallback(this.loginCallback);
    this.currentLoginTask = localSignOffTask;
  }
}
