/*
 * Shows a scrollable news list for one channel, keyword search, source, channel group or push
 * message, and lets the user subscribe to it and share it. onCreate builds the layout and restores
 * saved fields, then initContent either parses the launching Intent or reuses the restored fields.
 * A failed parse finishes the activity; otherwise attachFragment packs the fields into arguments
 * for a LinearNewsListFragment, builds a header for it and sets the title and subscribed state.
 * The integer sourceType comes from the Intent or is forced by the channel, and it selects the
 * branch in most of these steps, as well as in subscribing, back navigation and teardown. Video
 * playback is handed to the shared PlayerManager on resume, pause, back and rotation, and static
 * accessors expose private fields and methods to callers outside the class.
 */
package com.wellatro.news.ui.lists;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseFragmentActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.LinearNewsListFragment;
import com.wellatro.news.ui.widgets.SwipableVerticalLinearLayout;
import com.wellatro.news.ui.widgets.video.FloatVideoView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ClickLogger;
import unnamed.ChannelInfo;
import unnamed.AppManager;
import com.wellatro.news.data.ChannelGroup;
import com.wellatro.news.data.HipuAccount;
import unnamed.ChannelStore;
import unnamed.CardData;
import com.wellatro.news.data.message.PushMeta;
import unnamed.WindowFocusListener;
import unnamed.ShareInfo;
import unnamed.ImageUrlUtils;
import unnamed.ActionReporter;
import unnamed.EventTracker;
import unnamed.ThemeListener;
import unnamed.MoreButtonListener;
import unnamed.ShareClickListener;
import unnamed.ChannelCreateCallback;
import unnamed.ShareImageLoader;
import unnamed.GroupShareCallback;
import unnamed.ChannelShareCallback;
import unnamed.WindowFocusAdapter;
import unnamed.BackClickListener;
import unnamed.RefreshClickListener;
import unnamed.SwipeListener;
import unnamed.ContentNewsListListener;
import unnamed.SubscribeClickListener;
import unnamed.ShareBarListener;
import unnamed.ChannelCreateListener;
import unnamed.AccountReceiver;
import unnamed.ChannelType;
import unnamed.AppInstaller;
import unnamed.ActivityDelegate;
import unnamed.BaseNewsListFragment;
import unnamed.ShareContent;
import unnamed.ShareDialog;
import unnamed.PlayerManager;
import unnamed.Logger;
import unnamed.PreferenceStore;
import unnamed.UrlHasher;
import unnamed.ThemeAware;
import unnamed.FontSizeManager;

/**
 * The fields below are filled from the Intent, from the saved bundle or from the app's channel
 * store, and are read again by the header, subscribe, share and teardown code. Most of that code
 * dereferences channel without a null check, so channel is expected to be set before those paths
 * run.
 */
public class ContentListActivity extends HipuBaseFragmentActivity implements ThemeAware, BackClickListener.Page {
   private static final String TAG = ContentListActivity.class.getSimpleName();
   private String keywords;
   /**
    * Starts as "token" but is replaced by the keywordtype extra or bundle value, which yields null
    * when that key is absent.
    */
   private String keywordType = "token";
   /**
    * Set only by handleBrowserIntent; while it is true, every onResume calls onRefresh.
    */
   private boolean shouldRefreshOnResume;
   /**
    * Makes onBackPressed look for another task of this app before leaving.
    */
   private boolean isFromBrowser;
   private View headerView;
   private View subscribeButton;
   private View subscribeBar;
   private View toolbar;
   private View overlayView;
   private View moreButton;
   private TextView titleView;
   private TextView channelNameView;
   private TextView subscribeLabel;
   private TextView bottomSubscribeText;
   private FloatVideoView floatVideoView;
   
   /**
    * Document channel id and document id taken from the launching Intent; putChannelArgs forwards
    * them to the fragment only for source types 3 and 7.
    */
   String docChannelId = null;
   String docId = null;
   private ChannelInfo channel = null;
   private ChannelGroup channelGroup = null;
   private String channelId = null;
   private String sourceName = null;
   private String wordId = null;
   /**
    * Branch selector for intent handling, fragment arguments, header layout, title and subscribe
    * behaviour. 0 is the plain channel case, and the browser route forces it.
    */
   private int sourceType = 0; 
   /**
    * A header is built only while this is true. Intents default it to true, but restored state
    * defaults it to false.
    */
   private boolean bookable = true;
   private boolean createChannel = false;
   /**
    * Created in attachFragment; onRefresh and updateHeaderState rely on it being set.
    */
   private BaseNewsListFragment newsListView = null;
   /**
    * Collects every argument before attachFragment calls setArguments, so each put must happen
    * before that call.
    */
   private Bundle fragmentArgs = new Bundle();
   
   /**
    * Set again after an account change in onActivityResult and exposed through getShouldReload.
    */
   private boolean shouldReload = true;
   private boolean launchForSearch = false;
   /**
    * Latch for loadHeaderImage: once it is true, further calls do nothing, so the first image
    * applied to the header stays.
    */
   private boolean isImageLoaded = false;
   private boolean needsRefresh = true;
   /**
    * Cleared after each subscribe click.
    */
   boolean swipeHandled = false;
   private boolean fromWebView = false;
   /**
    * Last value passed to updateSubscribeBar; onConfigurationChanged replays it after a rotation.
    */
   private boolean isFullScreenPending = false;
   /**
    * Set once showSubscribedState has switched the controls to the subscribed look.
    */
   private Boolean isSubscribed = false;
   private PushMeta pushMeta = null;
   /**
    * Set to NORMAL_CHANNEL when setupHeader builds a header, then changed to SELF_MEDIA or
    * CHANNEL_GROUP by the layout chosen there. showSubscribedState uses it to decide where the
    * subscribed icon goes.
    */
   private ChannelType channelType = ChannelType.NORMAL_CHANNEL;
   private String sharedText = null;
   /**
    * Receives window focus changes and the latest ShareInfo passed to setShareInfo.
    */
   private WindowFocusListener windowFocusListener = new WindowFocusAdapter(this);
   private AccountReceiver accountReceiver;
   public ActivityDelegate actionListener = new ThemeListener(this);
   /**
    * Header image view found by setupHeader; resolveImageUrl returns null while this is still
    * null.
    */
   public YdNetworkImageView headerImage = null;

   /**
    * Static accessors let code outside this class read or change private state; the setters return
    * the value they assigned.
    */
   public static int setSourceType(ContentListActivity activity, int type) {
      activity.sourceType = type;
      return type;
   }

   public static String resolveImageUrlFor(ContentListActivity activity, String url, int imageKind) {
      return activity.resolveImageUrl(url, imageKind);
   }

   public static void showSubscribedStateFor(ContentListActivity activity) {
      activity.showSubscribedState();
   }

   public static void loadHeaderImageFor(ContentListActivity activity, YdNetworkImageView imageView, String url, boolean original) {
      activity.loadHeaderImage(imageView, url, original);
   }

   public static boolean setImageLoaded(ContentListActivity activity, boolean loaded) {
      activity.isImageLoaded = loaded;
      return loaded;
   }

   public static int getSourceType(ContentListActivity activity) {
      return activity.sourceType;
   }

   public static ChannelInfo getChannel(ContentListActivity activity) {
      return activity.channel;
   }

   public static PushMeta getPushMeta(ContentListActivity activity) {
      return activity.pushMeta;
   }

   /**
    * mPageType is set to 38 in onCreate, after super.onCreate.
    */
   public static int getPageTypeOf(ContentListActivity activity) {
      return activity.mPageType;
   }

   public static String getTag() {
      return TAG;
   }

   public static boolean getShouldReload(ContentListActivity activity) {
      return activity.shouldReload;
   }

   public static ChannelType getChannelType(ContentListActivity activity) {
      return activity.channelType;
   }

   public static View getSubscribeButton(ContentListActivity activity) {
      return activity.subscribeButton;
   }

   public static void removeOverlayFor(ContentListActivity activity) {
      activity.removeOverlay();
   }

   /**
    * Shows the floating subscribe bar only when show is true, the channel is not in the channel
    * store, and the header label does not already read the subscribed text; every other case hides
    * it. Does nothing until both the bar and a channel exist. The flag is stored in
    * isFullScreenPending so a later rotation can reapply the same decision.
    */
   public void updateSubscribeBar(boolean show) {
      if(this.subscribeBar != null && this.channel != null) {
         this.isFullScreenPending = show;
         ChannelStore channelStore = AppManager.getInstance().getChannelStore();
         if(show && !channelStore.contains(this.channel)) {
            // showSubscribedState writes this same string resource into the label, so a
            // subscription made on this screen keeps the bar hidden even before the store contains
            // the channel.
            String subscribedText = this.getString(2131230862);
            String labelText = this.subscribeLabel.getText().toString();
            if(!subscribedText.equals(labelText)) {
               this.subscribeBar.setVisibility(View.VISIBLE);
            }
         } else {
            this.subscribeBar.setVisibility(View.GONE);
         }

      }
   }

   /**
    * Inflates the night or day layout and wires the fixed toolbar controls. onCreate runs this
    * before restoring state and building content, because setupHeader, updateHeaderState and
    * showSubscribedState use subscribeBar, titleView and bottomSubscribeText found here.
    */
   private void initViews() {
      this.getWindow();
      this.applyTheme();
      // The layout follows mNightMode at creation time, so switching theme later needs the
      // recreate call made in onResume.
      if(mNightMode) {
         HipuApplication.setStatusBarColor(this, this.getResources().getColor(2131493170), !mNightMode, false);
             setContentView(2130903307);
      } else {
    	  HipuApplication.setStatusBarColor(this, this.getResources().getColor(2131493058), !mNightMode, false);
          setContentView(2130903306);
      }

      this.toolbar = this.findViewById(2131624210);
      this.titleView = (TextView)this.findViewById(2131624062);
      this.headerView = this.findViewById(2131624038);
      this.subscribeBar = this.findViewById(2131624296);
      this.bottomSubscribeText = (TextView)this.findViewById(2131624347);
      // This class implements BackClickListener.Page and provides onBack for it, which forwards to
      // onBackPressed.
      this.headerView.setOnClickListener(new BackClickListener(this));
      this.findViewById(2131624494).setOnClickListener(new RefreshClickListener(this));
      SwipableVerticalLinearLayout swipeLayout = (SwipableVerticalLinearLayout)this.findViewById(2131624493);
      SwipeListener swipeListener = new SwipeListener(this);
      swipeLayout.setOnSwipingListener(swipeListener);
      this.floatVideoView = (FloatVideoView)this.findViewById(2131624140);
      // PlayerManager is shared, so the toolbar and floating video view are handed to it here and
      // again on every onResume.
      this.attachPlayer();
   }

   /**
    * Expects channel to be set. keywords is written under both "keywords" and "display", but
    * onRestoreInstanceState reads back only "keywords". channelGroup, pushMeta and the doc ids are
    * not stored, so a restored screen rebuilds its fragment from sourceType and these values
    * alone.
    */
   @Override
   public void onSaveInstanceState(Bundle bundle) {
      super.onSaveInstanceState(bundle);
      bundle.putString("channelid", this.channel.id);
      bundle.putString("channelname", this.channel.name);
      bundle.putString("keywords", this.keywords);
      bundle.putString("keywordtype", this.keywordType);
      bundle.putString("display", this.keywords);
      bundle.putBoolean("create_channel", this.createChannel);
      bundle.putInt("source_type", this.sourceType);
      bundle.putString("sourcename", this.sourceName);
      bundle.putString("wordId", this.wordId);
      bundle.putBoolean("bookable", this.bookable);
      bundle.putString("from_id", this.channel.fromId);
      bundle.putString("wemedia_header_bg_img", this.channel.headerBgImage);
      bundle.putString("wemedia_header_bg_color", this.channel.headerBgColor);
   }

   /**
    * onCreate calls this directly before initContent, so the fields exist when the fragment
    * arguments are built; a null bundle leaves every field untouched. A fresh ChannelInfo is built
    * from the stored strings, and channelId mirrors its id.
    */
   @Override
   protected void onRestoreInstanceState(Bundle bundle) {
      if(bundle != null) {
         super.onRestoreInstanceState(bundle);
         this.channel = new ChannelInfo();
         this.channel.id = bundle.getString("channelid");
         this.channel.fromId = bundle.getString("from_id");
         this.channelId = this.channel.id;
         this.channel.name = bundle.getString("channelname");
         this.keywords = bundle.getString("keywords");
         this.keywordType = bundle.getString("keywordtype");
         this.createChannel = bundle.getBoolean("create_channel", false);
         this.sourceType = bundle.getInt("source_type", 0);
         this.sourceName = bundle.getString("sourcename");
         this.wordId = bundle.getString("wordId");
         // Defaults to false here, unlike the true default used for Intent extras.
         this.bookable = bundle.getBoolean("bookable", false);
         this.channel.headerBgImage = bundle.getString("wemedia_header_bg_img");
         this.channel.headerBgColor = bundle.getString("wemedia_header_bg_color");
      }

   }

   /**
    * Handles a VIEW Intent opened from a link. If there is no session or the user id is negative,
    * it first listens for account creation and starts it. The channel comes from the channelid and
    * channelname query parameters. The name is URL-decoded, so channelname=World%20News becomes
    * "World News", and a decoding failure keeps the raw text.
    */
   private void handleBrowserIntent(Intent intent) {
      HipuAccount userSession = AppManager.getInstance().getUserSession();
      if(userSession == null || userSession.userId < 0L) {
         this.registerAccountReceiver();
         HipuApplication.createAccount(this);
      }

      Uri uri = intent.getData();
      if(uri != null) {
         Logger.info(TAG, "from browser:" + uri.toString());
         this.channel = new ChannelInfo();
         this.channel.id = uri.getQueryParameter("channelid");
         this.channel.name = uri.getQueryParameter("channelname");
         if(this.channel.name != null) {
            try {
               this.channel.name = URLDecoder.decode(this.channel.name, "UTF-8");
            } catch (UnsupportedEncodingException e) {
               e.printStackTrace();
            } catch (IllegalArgumentException e) {
               e.printStackTrace();
            }
         }

         // Leaves the half-filled channel in place; parseIntent then sees the empty field and
         // returns -1.
         if(this.channel.id == null || this.channel.name == null) {
            return;
         }

         this.channelId = this.channel.id;
         // Forces the plain channel branch in putChannelArgs and makes each onResume refresh the
         // list.
         this.sourceType = 0;
         this.shouldRefreshOnResume = true;
         this.isFromBrowser = true;
         PreferenceStore.putBoolean("Network_Connection_Warning", true);
         EventTracker.onEvent(this, "open_news_channel_from_browser");
         HipuApplication.getInstance().onOpenedFromBrowser();
      }

   }

   /**
    * Push launches carry only the push metadata, channel id and name; parseIntent rejects the
    * launch when the id is empty.
    */
   private void handlePushIntent(Intent intent) {
      this.pushMeta = (PushMeta)intent.getSerializableExtra("push_meta");
      this.channel = new ChannelInfo();
      this.channel.id = intent.getStringExtra("channelid");
      this.channel.name = intent.getStringExtra("channelname");
   }

   /**
    * Prefers a serialized ChannelInfo. Without one, it rebuilds the channel from separate extras
    * and takes keywords from their own extra; with one, the keywords become the channel name. A
    * serialized ChannelGroup forces sourceType 21, overriding the source_type extra read earlier.
    */
   private void handleChannelIntent(Intent intent) {
      this.channel = (ChannelInfo)intent.getSerializableExtra("channel");
      this.channelGroup = (ChannelGroup)intent.getSerializableExtra("group");
      if(this.channel == null) {
         this.channel = new ChannelInfo();
         this.channel.id = intent.getStringExtra("channelid");
         this.channel.name = intent.getStringExtra("channelname");
         this.channel.type = intent.getStringExtra("channeltype");
         this.channel.image = intent.getStringExtra("channelimage");
         this.channel.fromId = intent.getStringExtra("from_id");
         this.keywords = intent.getStringExtra("keywords");
      } else {
    	  this.keywords = this.channel.name;
      }

      this.channelId = this.channel.id;
      this.sourceName = intent.getStringExtra("sourcename");
      this.wordId = intent.getStringExtra("wordId");
      this.keywordType = intent.getStringExtra("keywordtype");
      this.bookable = intent.getBooleanExtra("bookable", true);
      if(this.channelGroup != null) {
         this.sourceType = 21;
      }

      this.createChannel = intent.getBooleanExtra("create_channel", false);
      this.docChannelId = intent.getStringExtra("doc_channelid");
      this.docId = intent.getStringExtra("doc_docid");
   }

   /**
    * Returns 0 when the Intent yields a usable channel, and -1 when initContent should finish.
    * VIEW actions go through the browser route and need both id and name. Source types 15 and 25
    * go through the push route and need an id. Anything else needs a channel id or keywords; for
    * example, source type 3 with keywords "rain" and no channel id is accepted.
    */
   private int parseIntent() {
      Intent intent = this.getIntent();
      if(intent == null) {
         return -1;
      } else {
         this.fromWebView = intent.getBooleanExtra("fromWebView", false);
         String action = intent.getAction();
         if("android.intent.action.VIEW".equals(action)) {
            this.handleBrowserIntent(intent);
            if(TextUtils.isEmpty(this.channel.id) || TextUtils.isEmpty(this.channel.name)) {
               return -1;
            }
         } else {
            this.sourceType = intent.getIntExtra("source_type", 0);
            if(this.sourceType == 15 || this.sourceType == 25) {
               this.handlePushIntent(intent);
               if(TextUtils.isEmpty(this.channel.id)) {
                  return -1;
               }
            } else {
               this.handleChannelIntent(intent);
               if(TextUtils.isEmpty(this.channel.id) && TextUtils.isEmpty(this.keywords)) {
                  return -1;
               }
            }
         }

         // The id "-998" switches to source type 4 and replaces the name with a string resource;
         // updateHeaderState also turns off pull to refresh for this id.
         if(!TextUtils.isEmpty(this.channel.id) && this.channel.id.equals("-998")) {
            this.sourceType = 4;
            this.channel.name = this.getString(2131231041);
         }

         this.launchForSearch = intent.getBooleanExtra("launchForSearch", false);
         return 0;
      }
   }

   /**
    * The Intent is parsed only on a fresh start; after a restart the restored fields are used
    * directly. attachFragment runs in both cases.
    */
   private void initContent(Bundle savedState) {
      if(savedState == null && this.parseIntent() < 0) {
         this.finish();
      } else {
         this.attachFragment();
      }
   }

   /**
    * Used for source types 15 and 25. Channel name, id and push metadata go into the fragment
    * arguments in every case, but click logging and reports run only when push metadata came with
    * the Intent. The action name is clickPushChannel for 25 and clickPushListDoc otherwise.
    */
   private void trackPushClick() {
      this.fragmentArgs.putString("channelname", this.channel.name);
      this.fragmentArgs.putString("channelid", this.channel.id);
      this.fragmentArgs.putSerializable("push_meta", this.pushMeta);
      String action = "clickPushListDoc";
      if(this.sourceType == 25) {
         action = "clickPushChannel";
      }

      if(this.channel != null && this.pushMeta != null) {
         ClickLogger clickLogger = new ClickLogger(null);
         clickLogger.setPushClick(this.channel.id, this.pushMeta, action, null);
         clickLogger.send();
         ActionReporter.reportPushClick(this.mPageType, this.channel.id, action, this.pushMeta, null, null);
         EventTracker.onEvent(this, "clickPushDoc");
      }

   }

   /**
    * Fills fragment arguments for non-push sources. group_id and group_from_id come from the
    * inherited mUserId and mSessionId in every branch. The remaining arguments depend on
    * sourceType, and source types outside 0, 3, 7 and 21 add nothing more.
    */
   private void putChannelArgs() {
      this.fragmentArgs.putString("group_id", this.mUserId);
      this.fragmentArgs.putString("group_from_id", this.mSessionId);
      if(this.sourceType == 0) {
         this.fragmentArgs.putBoolean("bookable", this.bookable);
         this.fragmentArgs.putString("channelid", this.channel.id);
         this.fragmentArgs.putString("channelname", this.channel.name);
         this.fragmentArgs.putString("channeltype", this.channel.type);
         this.fragmentArgs.putString("from_id", this.channel.fromId);
         // When the app already holds this channel, the Intent's fields are copied into that
         // shared object and this screen adopts it, so both work on the same news list. Images are
         // copied only when non-empty, so blanks do not erase stored ones; name, type and summary
         // are always overwritten. refCount counts the screens holding the object, and onDestroy
         // decrements it for plain channels.
         ChannelInfo storedChannel = AppManager.getInstance().getChannelById(this.channel.id);
         if(storedChannel != null) {
            storedChannel.name = this.channel.name;
            if(!TextUtils.isEmpty(this.channel.image)) {
               storedChannel.image = this.channel.image;
            }

            if(!TextUtils.isEmpty(this.channel.coverImage)) {
               storedChannel.coverImage = this.channel.coverImage;
            }

            storedChannel.type = this.channel.type;
            storedChannel.summary = this.channel.summary;
            this.channel = storedChannel;
            this.channel.refCount++;
         }
      } else if(this.sourceType == 3) {
         this.fragmentArgs.putString("keywords", this.keywords);
         this.fragmentArgs.putString("keywordtype", this.keywordType);
         this.fragmentArgs.putString("wordId", this.wordId);
         this.fragmentArgs.putString("channelid", this.channel.id);
         this.fragmentArgs.putString("doc_docid", this.docId);
         this.fragmentArgs.putString("doc_channelid", this.docChannelId);
         this.fragmentArgs.putBoolean("bookable", this.bookable);
         // newsListView already exists, because attachFragment creates it before calling this
         // method.
         this.newsListView.setKeywords(this.keywords);
      } else if(this.sourceType == 7) {
         this.fragmentArgs.putString("sourcename", this.sourceName);
         this.fragmentArgs.putString("keywords", this.keywords);
         this.fragmentArgs.putString("doc_docid", this.docId);
         this.fragmentArgs.putString("doc_channelid", this.docChannelId);
      } else if(this.sourceType == 21 && this.channelGroup != null) {
         this.fragmentArgs.putString("channelid", this.channelGroup.id);
         this.fragmentArgs.putString("channelname", this.channelGroup.name);
         this.fragmentArgs.putSerializable("group", this.channelGroup);
         ChannelInfo storedChannel = AppManager.getInstance().getChannelById(this.channelGroup.id);
         if(storedChannel != null) {
            storedChannel.name = this.channelGroup.name;
            storedChannel.image = this.channelGroup.image;
            storedChannel.type = this.channelGroup.type;
            storedChannel.summary = this.channelGroup.summary;
            this.channel = storedChannel;
            this.channel.refCount++;
         }
      }
   }

   /**
    * Order matters here. The fragment is created first so putChannelArgs can call it, arguments
    * are set before the add transaction, and setupHeader runs afterwards because it hands the
    * header to newsListView. For source type 15, the toolbar title is set to the channel name
    * after the header state is applied.
    */
   private void attachFragment() {
      this.newsListView = new LinearNewsListFragment();
      this.fragmentArgs.putInt("source_type", this.sourceType);
      if (this.sourceType != 15 && this.sourceType != 25) {
         this.putChannelArgs();
      } else {
         this.trackPushClick();
      }

      this.newsListView.setArguments(this.fragmentArgs);
      this.newsListView.setListener(new ContentNewsListListener(this));
      this.getSupportFragmentManager().beginTransaction().add(2131624139, this.newsListView).commit();
      this.setupHeader();
      this.updateHeaderState();
      if (this.sourceType == 15) {
         this.showChannelTitleOnly();
      }

      ActionReporter.reportPageShow(19, (ContentValues) null);
   }

   /**
    * Returns url unchanged when it is non-empty and the header image view exists, and null
    * otherwise, for example when called before setupHeader has found headerImage.
    */
   private String resolveImageUrl(String url, int imageKind) {
      if(!TextUtils.isEmpty(url) && this.headerImage != null) {
         String fallback;
         if(imageKind == 0) {
            fallback = this.channel.coverImage;
         } else {
            fallback = this.channel.image;
         }

         if(TextUtils.isEmpty(url)) {
            url = fallback;
         }
      } else {
         url = null;
      }

      return url;
   }

   /**
    * mPageName is set before super.onCreate and mPageType after it. initViews must come before
    * restoring state and before initContent, because building the header uses views it finds.
    */
   @Override
   protected void onCreate(Bundle savedState) {
      this.mPageName = "uiContentList";
      super.onCreate(savedState);
      this.mPageType = 38;
      this.initViews();
      if(savedState != null) {
         this.onRestoreInstanceState(savedState);
      }

      this.initContent(savedState);
   }

   /**
    * The condition is true exactly when bookable is true, since bookable is also its last
    * alternative; otherwise no header is built. The layout is picked in three passes. First a
    * self-media or normal layout is chosen from channel.type. A group layout then replaces it when
    * a group id exists, and the source type 15 layout replaces whichever came before.
    */
   private void setupHeader() {
      if(this.bookable && (this.channel == null || !TextUtils.isEmpty(this.channel.id) || this.sourceType != 3 || this.bookable)) {
         LayoutInflater inflater = LayoutInflater.from(this);
         this.channelType = ChannelType.NORMAL_CHANNEL;
         View header;
         if(this.channel != null && "media".equals(this.channel.type)) {
            header = inflater.inflate(2130903227, (ViewGroup)null, false);
            this.channelType = ChannelType.SELF_MEDIA;
            ImageView bgImageView = (ImageView)header.findViewById(2131624350);
            ViewGroup.LayoutParams bgParams = bgImageView.getLayoutParams();
            bgParams.width = -1;
            // The background is as tall as half the screen width, so a 1080-pixel-wide display
            // gives 540 pixels; the cover view below subtracts a dimension resource from that
            // height.
            bgParams.height = HipuApplication.getInstance().getDisplayMetrics().widthPixels / 2;
            bgImageView.setLayoutParams(bgParams);
            View coverView = header.findViewById(2131624353);
            ViewGroup.LayoutParams coverParams = coverView.getLayoutParams();
            coverParams.width = -1;
            coverParams.height = HipuApplication.getInstance().getDisplayMetrics().widthPixels / 2 - (int)this.getResources().getDimension(2131296765);
            coverView.setLayoutParams(coverParams);
         } else {
            header = inflater.inflate(2130903226, (ViewGroup)null, false);
         }

         if(this.channelGroup != null && this.channelGroup.id != null) {
            if(this.mNightMode) {
               header = inflater.inflate(2130903223, (ViewGroup)null, false);
            } else {
               header = inflater.inflate(2130903222, (ViewGroup)null, false);
            }

            this.channelType = ChannelType.CHANNEL_GROUP;
         }

         // This replaces the view but not channelType, which keeps whatever value was set above.
         // With the normal type, the branch below looks up the header image in this layout.
         if(this.sourceType == 15) {
            header = inflater.inflate(2130903525, (ViewGroup)null, false);
         }

         if(this.channelType == ChannelType.SELF_MEDIA) {
            this.headerImage = (YdNetworkImageView)header.findViewById(2131624350);
            YdNetworkImageView avatarView = (YdNetworkImageView)header.findViewById(2131624355);
            if(this.channel != null) {
               if(!TextUtils.isEmpty(this.channel.image)) {
                  boolean startsWith = this.channel.image.startsWith("http://");
                  avatarView.setImageUrl(this.channel.image, 2, startsWith);
               } else {
                  avatarView.setDefaultImageResId(2130837670);
               }

               // A header colour wins over a header image. A valid string such as "#FF8800" hides
               // the image view and paints both background views. An unparsable string makes
               // parseColor throw, and the colour is cleared to an empty string, which
               // onSaveInstanceState then stores.
               if(!TextUtils.isEmpty(this.channel.headerBgColor)) {
                  try {
                     int parseColor = Color.parseColor(this.channel.headerBgColor);
                     this.headerImage.setVisibility(View.GONE);
                     header.findViewById(2131624354).setBackgroundColor(parseColor);
                     ImageView bgColorView = (ImageView)header.findViewById(2131624352);
                     ViewGroup.LayoutParams bgColorParams = bgColorView.getLayoutParams();
                     bgColorParams.width = -1;
                     bgColorParams.height = HipuApplication.getInstance().getDisplayMetrics().widthPixels / 2;
                     bgColorView.setLayoutParams(bgColorParams);
                     bgColorView.setBackgroundColor(parseColor);
                     bgColorView.setVisibility(View.VISIBLE);
                  } catch (IllegalArgumentException e) {
                     this.channel.headerBgColor = "";
                  }
               } else if(!TextUtils.isEmpty(this.channel.headerBgImage)) {
                  // With no colour set, the background view is made transparent and the header
                  // image is loaded from headerBgImage.
                  header.findViewById(2131624354).setBackgroundColor(0);
                  this.headerImage.setImageUrl(this.channel.headerBgImage, 0, false);
               }

               TextView nameView = (TextView)header.findViewById(2131624344);
               nameView.setText(this.channel.name);
               TextView descView = (TextView)header.findViewById(2131624356);
               // The 12 is scaled through FontSizeManager, like the 17 used for the channel name
               // below.
               descView.setTextSize(FontSizeManager.getScaledTextSize(12.0F));
               descView.setText(this.channel.summary);
               if(this.mNightMode) {
                  nameView.setTextColor(this.getResources().getColor(2131493230));
                  descView.setTextColor(this.getResources().getColor(2131493230));
               } else {
                  nameView.setTextColor(this.getResources().getColor(2131493240));
                  descView.setTextColor(this.getResources().getColor(2131493240));
               }
            }
         } else if(this.channelType == ChannelType.NORMAL_CHANNEL) {
            // A cover image is preferred over the plain image and is loaded as original; source
            // type 15 uses a fixed drawable instead. isImageLoaded is also set inside
            // loadHeaderImage whenever a URL is applied.
            this.headerImage = (YdNetworkImageView)header.findViewById(2131624350);
            if(this.sourceType == 15) {
               this.headerImage.setImageResource(2130837669);
            } else if(!TextUtils.isEmpty(this.channel.coverImage)) {
               this.loadHeaderImage(this.headerImage, this.channel.coverImage, true);
               this.isImageLoaded = true;
            } else if(!TextUtils.isEmpty(this.channel.image)) {
               this.loadHeaderImage(this.headerImage, this.channel.image, false);
               this.isImageLoaded = true;
            }
         } else if(this.channelType == ChannelType.CHANNEL_GROUP) {
         }

         // Push headers skip the subscribe, share and more controls. The shown name falls back
         // from the channel name to keywords to the source name, and a group's name overrides all
         // of them.
         if(this.sourceType != 15) {
            this.subscribeLabel = (TextView)header.findViewById(2131624347);
            this.subscribeButton = header.findViewById(2131624346);
            if(this.subscribeButton != null) {
               SubscribeClickListener subscribeClickListener = new SubscribeClickListener(this);
               this.subscribeButton.setOnClickListener(subscribeClickListener);
            }

            // The share control lives in the activity layout, not in the header.
            this.findViewById(2131624495).setOnClickListener(new ShareBarListener(this));
            this.moreButton = header.findViewById(2131624345);
            this.moreButton.setOnClickListener(new MoreButtonListener(this));
            this.subscribeBar.setOnClickListener(new ShareClickListener(this));
            this.channelNameView = (TextView)header.findViewById(2131624344);
            this.channelNameView.setTextSize(FontSizeManager.getScaledTextSize(17.0F));
            if(this.channel.name != null) {
               this.channelNameView.setText(this.channel.name);
            } else if(this.keywords != null) {
               this.channelNameView.setText(this.keywords);
            } else if(this.sourceName != null) {
               this.channelNameView.setText(this.sourceName);
            }

            if(this.channelType == ChannelType.CHANNEL_GROUP) {
               this.channelNameView.setText(this.channelGroup.name);
            }
         }

         // The header reaches the list only through the fragment, which attachFragment creates
         // before calling this method.
         if(this.newsListView != null) {
            this.newsListView.setHeaderView(header);
         }

      }
   }

   /**
    * Applies a header image only while the isImageLoaded latch is false; a null view or URL leaves
    * the latch unchanged. Original images and image-host URLs are loaded as given in mode 7, and
    * other URLs are resized to 640 by 320 and loaded in mode 5. The marker icon is looked up in
    * the activity layout and shown only on the original path.
    */
   private void loadHeaderImage(YdNetworkImageView imageView, String imageUrl, boolean original) {
	   if(!this.isImageLoaded && imageView != null) {
         ImageView geoIcon = (ImageView) findViewById(2131624351);
         if(imageUrl != null) {
            if(original) {
               imageView.setImageUrl(imageUrl, 7, true);
               this.isImageLoaded = true;
               if(geoIcon != null) {
                  geoIcon.setVisibility(View.VISIBLE);
               }
            } else if(!imageUrl.startsWith("http://s.imagehost.example") && !imageUrl.startsWith("s.imagehost.example")) {
               // Images from other hosts are requested at a fixed size
            	imageView.setImageUrl(ImageUrlUtils.resize(imageUrl, 640, 320), 5, true);
               this.isImageLoaded = true;
            } else {
            	imageView.setImageUrl(imageUrl, 7, true);
               this.isImageLoaded = true;
            }
         }

      }
   }

   /**
    * Hides the subscribe button and puts the channel name in the toolbar title; attachFragment
    * uses this for source type 15.
    */
   private void showChannelTitleOnly() {
      if(this.subscribeButton != null) {
         this.subscribeButton.setVisibility(View.INVISIBLE);
      }

      this.titleView.setText(this.channel.name);
   }

   /**
    * Needs the title view, channel and fragment, and returns without changes otherwise. Pull to
    * refresh is enabled except for the id "-998". Source types 0 and 25 show the channel name and
    * check the subscription by id, while other handled types set their own title and hide
    * controls. A group's name then overrides the title, and a final contains check on the channel
    * runs for every source type.
    */
   private void updateHeaderState() {
      if(this.titleView != null && this.channel != null && this.newsListView != null) {
         if(this.channel.id == null || !this.channel.id.equals("-998")) {
            this.newsListView.setPullRefreshEnabled(true);
         } else {
            this.newsListView.setPullRefreshEnabled(false);
         }

         ChannelStore channelStore = AppManager.getInstance().getChannelStore();
         if(this.sourceType != 0 && this.sourceType != 25) {
            if(this.sourceType == 3) {
               this.titleView.setText(this.keywords);
               // For example, keywords "rain" become both the title and channel.name, so
               // onSaveInstanceState and the share dialog later use "rain".
               this.channel.name = this.keywords;
            } else if(this.sourceType == 7) {
               this.titleView.setText(this.sourceName);
               if(this.subscribeButton != null) {
                  this.subscribeButton.setVisibility(View.INVISIBLE);
               }
            } else if(this.sourceType == 4) {
               this.titleView.setText(this.channel.name);
               if(this.subscribeButton != null) {
                  this.subscribeButton.setVisibility(View.INVISIBLE);
               }
            } else if(this.sourceType == 15) {
               if(this.subscribeButton != null) {
                  this.subscribeButton.setVisibility(View.INVISIBLE);
               }

               if(this.moreButton != null) {
                  this.moreButton.setVisibility(View.INVISIBLE);
               }

               if(this.channelNameView != null) {
                  this.channelNameView.setVisibility(View.INVISIBLE);
               }

               if(this.toolbar != null) {
                  this.toolbar.setVisibility(View.GONE);
               }
            }
         } else {
            if(this.channel.name != null) {
               this.titleView.setText(this.channel.name);
            }

            if(this.channel.id != null && channelStore != null && channelStore.containsId(this.channel.id)) {
               this.showSubscribedState();
            }
         }

         if(this.channelGroup != null) {
            this.titleView.setText(this.channelGroup.name);
            if(channelStore != null && channelStore.containsGroup(this.channelGroup.name, this.channelGroup.fromId)) {
               this.showSubscribedState();
            }
         }

         if(channelStore != null && channelStore.contains(this.channel)) {
            this.showSubscribedState();
         }

      }
   }

   /**
    * Starts the remote subscribe, then clears swipeHandled.
    */
   public void onSubscribeClicked(View view, boolean fromSubscribeButton, ChannelCreateListener listener) {
      this.createChannelRemote(fromSubscribeButton, listener);
      this.swipeHandled = false;
   }

   /**
    * Builds a fresh ChannelInfo for the request instead of sending this.channel. Source types 0
    * and 25 send only the id, 3 sends the keywords as the name, and any other type except 21 sends
    * an empty ChannelInfo. Source type 21 completes the listener and returns without a request or
    * report. The mode passed is 2 when mSessionId equals "g181" and 3 otherwise.
    */
   private void createChannelRemote(boolean fromSubscribeButton, ChannelCreateListener listener) {
      int defaultMode = 3;
      ChannelInfo channelInfo = new ChannelInfo();
      if (this.sourceType != 0 && this.sourceType != 25) {
         if (this.sourceType == 3) {
            channelInfo.name = this.keywords;
         } else if (this.sourceType == 21) {
            if (listener != null) {
               listener.onComplete();
            }

            return;
         }
      } else {
         channelInfo.id = this.channel.id;
         String type = this.channel.type;
      }

      AppInstaller.getInstance().createChannel(this.mUserId, channelInfo, "channel_news_list", "g181".equals(this.mSessionId) ? 2 : defaultMode, new ChannelCreateCallback(this, listener));
      CardData cardData = new CardData();
      cardData.groupFromId = this.mSessionId;
      cardData.groupId = this.mUserId;
      ContentValues values = new ContentValues();
      int actionCode;
      // The report source is chosen by priority. An open from a web view beats the subscribe
      // button, and anything else counts as a search result; each branch writes its matching name
      // and the code 300, 301 or 302.
      if (this.fromWebView) {
         values.put("actionSrc", "webViewDiscover");
         actionCode = 300;
         EventTracker.onEventWithParam(this, "createChannel", "actionSrc", "webViewDiscover");
      } else if (fromSubscribeButton) {
         values.put("actionSrc", "subFloatingBar");
         actionCode = 301;
         EventTracker.onEventWithParam(this, "createChannel", "actionSrc", "subFloatingBar");
      } else {
         values.put("actionSrc", "searchResultView");
         actionCode = 302;
         EventTracker.onEventWithParam(this, "createChannel", "actionSrc", "searchResultView");
      }

      ActionReporter.reportChannelCreate(this.getPageType(), actionCode, channelInfo, cardData, null, null, null);
   }

   public void onBack(View view) {
      this.onBackPressed();
   }

   /**
    * While video plays, back only releases the player and the screen stays open. Otherwise, a
    * screen opened from a browser on API levels above 10 first tries to bring another task of this
    * app to the front. If none is found, it starts the home screen. Normal back handling then
    * finishes this activity.
    */
   @Override
   @TargetApi(11)
   public void onBackPressed() {
      if(HipuApplication.getInstance().videoPlaying) {
         PlayerManager.getInstance().release();
      } else {
         PlayerManager.getInstance().onHostBack();
         if(this.isFromBrowser && Build.VERSION.SDK_INT > 10) {
            ActivityManager activityManager = (ActivityManager)this.getSystemService("activity");
            List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(100);
            if(taskList != null) {
               Iterator<ActivityManager.RunningTaskInfo> iterator = taskList.iterator();

               // Look for another task of this app to return to
               ActivityManager.RunningTaskInfo taskInfo;
               // Stops at the first task whose base activity belongs to this app and is either a
               // different activity, or this one with more than one activity on its stack; a task
               // holding only this screen is skipped. If no task matches, taskInfo ends as null.
               while(true) {
                  if(!iterator.hasNext()) {
                     taskInfo = null;
                     break;
                  }

                  taskInfo = iterator.next();
                  String packageName = taskInfo.baseActivity.getPackageName();
                  String className = taskInfo.baseActivity.getClassName();
                  if(packageName != null && packageName.equals("com.hipu.wellatro")) {
                     if(!className.endsWith("ContentListActivity")) {
                        break;
                     }

                     if(taskInfo.numActivities > 1) {
                        break;
                     }
                  }
               }

               if(taskInfo != null) {
                  activityManager.moveTaskToFront(taskInfo.id, 0);
               } else {
                  // With no matching task, the exit is reported as an app open, tagged as push or
                  // browser by source type, and the home screen is started.
                  ActionReporter.reportAction(1602);
                  EventTracker.onEvent(HipuApplication.getInstance(), "openApp");
                  if(this.sourceType == 15 || this.sourceType == 25) {
                     ActionReporter.reportAction(3124);
                     EventTracker.onEvent(this, "openByPushTopic");
                  } else if(this.sourceType == 11) {
                     ActionReporter.reportAction(3215);
                     EventTracker.onEvent(this, "openByBrowser");
                  }

                  NavibarHomeActivity.launch(this, null, false);
               }
            }
         }

         // Any exception from the framework back handling falls back to finish().
         try {
            super.onBackPressed();
         } catch (Exception e) {
            this.finish();
         }

         this.overridePendingTransition(0, 2130968642);
         // Records in AppManager that a push channel screen was closed.
         if(this.sourceType == 15 || this.sourceType == 25) {
       	  AppManager.getInstance().pushChannelClosed = true;
         }

         this.subscribeBar.setVisibility(View.GONE);
      }
   }

   /**
    * Reattaches the player views, resumes video that onPause stopped, removes any share overlay,
    * and refreshes the subscribed state and title. If the application's night mode differs from
    * this screen's, mNightMode is flipped (false becomes true, true becomes false). The activity
    * is then recreated so initViews picks the other layout.
    */
   @Override
   @TargetApi(11)
   protected void onResume() {
      boolean newNightMode = false;
      super.onResume();
      this.attachPlayer();
      PlayerManager manager = PlayerManager.getInstance();
      manager.onHostResume();
      if(HipuApplication.getInstance().videoPausedInBackground && PlayerManager.getInstance().isPlaying()) {
    	  PlayerManager.getInstance().resumePlayback();
         HipuApplication.getInstance().videoPausedInBackground = false;
      }

      this.removeOverlay();
      if(this.channel != null ? AppManager.getInstance().getChannelStore().contains(this.channel) : false) {
         this.showSubscribedState();
      }

      if(AppManager.getInstance().channelsChanged && this.channel != null) {
         this.titleView.setText(this.channel.name);
      }

      HipuApplication application = HipuApplication.getInstance();
      if(application.nightMode != this.mNightMode && Build.VERSION.SDK_INT > 10) {
         if (!mNightMode)
        	 newNightMode = true;
         this.mNightMode = newNightMode;
         this.recreate();
      }

      // Browser launches refresh on every resume, including the first one after onCreate.
      if(this.shouldRefreshOnResume) {
         this.onRefresh((View)null);
      }

   }

   /**
    * Requires the subscribe button and bottom text to exist, which is not the case for push
    * headers or when no header was built. Disables both subscribe controls, writes the subscribed
    * text and icon, and hides the floating bar; repeated calls give the same result. Self-media
    * headers show the icon in a separate view instead of beside the label.
    */
   private void showSubscribedState() {
      if(this.subscribeButton != null && this.bottomSubscribeText != null) {
         this.isSubscribed = true;
         this.subscribeButton.setEnabled(false);
         this.subscribeLabel.setText(this.getString(2131230862));
         Drawable subscribedIcon = this.getResources().getDrawable(2130837963);
         if(this.channelType == ChannelType.SELF_MEDIA) {
            ImageView iconView = (ImageView)this.findViewById(2131624357);
            if(iconView != null) {
               iconView.setImageResource(2130837963);
            }
         } else {
            this.subscribeLabel.setCompoundDrawablesWithIntrinsicBounds(subscribedIcon, null, null, null);
         }

         this.subscribeBar.setVisibility(View.GONE);
         this.bottomSubscribeText.setEnabled(false);
         this.bottomSubscribeText.setText(this.getString(2131230862));
         this.bottomSubscribeText.setCompoundDrawablesWithIntrinsicBounds(subscribedIcon, (Drawable)null, (Drawable)null, (Drawable)null);
      }
   }

   /**
    * Expects newsListView to have been set by attachFragment; a refresh already in progress is not
    * restarted.
    */
   public void onRefresh(View view) {
      if(!this.newsListView.isRefreshing()) {
         this.newsListView.refresh(true);
      }

   }

   /**
    * For plain channels, releases this screen's hold on the shared stored channel. When the
    * channel is subscribed and no screen holds it any more, recommendation cards are dropped from
    * its news list. For example, with eight cards where cards 0 and 5 are recommendations,
    * removing card 0 shifts the old card 5 to index 4, which is then removed. The account receiver
    * is unregistered on every exit path.
    */
   @Override
   protected void onDestroy() {
      super.onDestroy();
      if(this.channel.id != null && this.sourceType == 0) {
         ChannelInfo storedChannel = AppManager.getInstance().getChannelById(this.channel.id);
         if(storedChannel == null) {
            this.unregisterAccountReceiver();
            return;
         }

         --storedChannel.refCount;
         // Drop recommendation cards once no open list shows this booked channel
         if(AppManager.getInstance().getChannelStore().containsId(this.channel.id) && storedChannel.refCount < 1) {
            ArrayList<CardData> newsList = storedChannel.newsList;
            if(newsList != null && newsList.size() > 0) {
               if(newsList.get(0).cardType.startsWith("recommend_channel")) {
                  newsList.remove(0);
               }

               if(newsList.size() > 5 && newsList.get(4).cardType.startsWith("recommend_channel")) {
                  newsList.remove(4);
               }

               storedChannel.onNewsListChanged();
            }
         }
      }

      this.unregisterAccountReceiver();
   }

   /**
    * Request 1001 returns here. If the result says the account changed, the subscribe request is
    * sent again as a non-button action and shouldReload is set.
    */
   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
      super.onActivityResult(requestCode, resultCode, intent);
      if(requestCode == 1001) {
         boolean accountChanged = false;
         if(intent != null) {
            accountChanged = intent.getBooleanExtra("accountChanged", false);
         }

         if(accountChanged) {
            this.createChannelRemote(false, (ChannelCreateListener)null);
            this.shouldReload = true;
         }

      }
   }

   /**
    * Replaces any receiver already registered, so at most one is active; onDestroy unregisters it.
    */
   private void registerAccountReceiver() {
      if(this.accountReceiver != null) {
         this.unregisterAccountReceiver();
      }

      this.accountReceiver = new AccountReceiver(this, null);
      IntentFilter filter = new IntentFilter();
      filter.addAction("com.wellatro.create_account");
      this.registerReceiver(this.accountReceiver, filter);
   }

   /**
    * Does nothing when no receiver is registered, so it can be called repeatedly.
    */
   private void unregisterAccountReceiver() {
      if(this.accountReceiver != null) {
         this.unregisterReceiver(this.accountReceiver);
         this.accountReceiver = null;
      }

   }

   /**
    * Opens a channel list with bookable set to true.
    */
   public static void start(Activity activity, ChannelInfo channelInfo, int sourceType) {
	  startWithBookable(activity, channelInfo, sourceType, true);
   }

   /**
    * Subscribed channels open BookedChannelContentActivity instead, and a null channel does
    * nothing. Failures from startActivity are printed and otherwise ignored.
    */
   public static void startWithBookable(Activity activity, ChannelInfo channelInfo, int sourceType, boolean bookable) {
	      if(channelInfo != null) {
	         if(AppInstaller.isBookedChannel(channelInfo)) {
	            BookedChannelContentActivity.startChannel(activity, channelInfo, 0);
	         } else {
	            Intent intent = new Intent(activity, ContentListActivity.class);
	            intent.putExtra("channel", channelInfo);
	            intent.putExtra("source_type", sourceType);
	            intent.putExtra("bookable", bookable);

	            try {
	               activity.startActivity(intent);
	               activity.overridePendingTransition(2130968640, 2130968648);
	            } catch (Exception e) {
	               e.printStackTrace();
	            }
	         }
	      }
	   }

   /**
    * Same as start, but also marks the launch as a search and passes the search keyword.
    */
   public static void startSearch(Activity activity, ChannelInfo channelInfo, int sourceType, String searchKeyword) {
      startSearchWithBookable(activity, channelInfo, sourceType, searchKeyword, true);
   }

   /**
    * The search event is logged only on the non-booked path, after the launch attempt, whether or
    * not that attempt succeeded.
    */
   public static void startSearchWithBookable(Activity activity, ChannelInfo channelInfo, int sourceType, String searchKeyword, boolean bookable) {
      if(channelInfo != null) {
         if(AppInstaller.isBookedChannel(channelInfo)) {
            BookedChannelContentActivity.startChannel(activity, channelInfo, 0);
         } else {
            Intent intent = new Intent(activity, ContentListActivity.class);
            intent.putExtra("channel", channelInfo);
            intent.putExtra("source_type", sourceType);
            intent.putExtra("search_keyword", searchKeyword);
            intent.putExtra("bookable", bookable);
            intent.putExtra("launchForSearch", true);

            try {
               activity.startActivity(intent);
               activity.overridePendingTransition(2130968640, 2130968648);
            } catch (Exception e) {
               e.printStackTrace();
            }

            EventTracker.onEvent(HipuApplication.getInstance(), "navi_search_in_channel");
         }
      }
   }

   /**
    * Dims the window, then opens the share dialog. When channel.image is non-empty, a share image
    * is fetched on a new thread, using the cover image if present and the plain image otherwise; a
    * channel with only a cover image fetches nothing. Group shares use the channel's name and type
    * with a group target. Channel shares target the channel id, with the third flag true only when
    * the channel has neither a cover nor a banner image.
    */
   public void registerTopReceiver() {
      this.unregisterTopReceiver();
      this.onShareCleared();
      String imageUrl = this.channel.image;
      if(imageUrl != null && !imageUrl.isEmpty()) {
         imageUrl = this.channel.image;
         if(!TextUtils.isEmpty(this.channel.coverImage)) {
            imageUrl = this.channel.coverImage;
         }

         if(!imageUrl.startsWith("i3.imagehost.example") || !imageUrl.startsWith("http://s")) {
            imageUrl = "http://i3.imagehost.example/image.php?url=" + imageUrl;
         }

         String hashedUrl = UrlHasher.hash(imageUrl, 3);
         ShareImageLoader imageLoader = new ShareImageLoader(this, hashedUrl, imageUrl);
         (new Thread(imageLoader)).start();
      }

      if(this.channelGroup != null) {
            ShareContent shareContent = new ShareContent(channel.name, channel.type);
            GroupShareCallback shareCallback = new GroupShareCallback(this);
            ShareDialog shareDialog = new ShareDialog(this, shareContent, shareCallback, null, false, false);
            if(!TextUtils.isEmpty(channelGroup.id))
            	shareDialog.setShareTarget("group", channelGroup.id, true);
            shareDialog.show();
     
      } else {
    	  ShareContent shareContent = new ShareContent(channel);
    	  ChannelShareCallback shareCallback = new ChannelShareCallback(this);
          ShareDialog shareDialog = new ShareDialog(this, shareContent, shareCallback, null, false, false);
          if(this.channel != null) {
             if(!TextUtils.isEmpty(this.channel.id)) {
                shareDialog.setShareTarget("channel", this.channel.id, TextUtils.isEmpty(this.channel.coverImage) && TextUtils.isEmpty(this.channel.bannerImage));
             }
          }
          shareDialog.show();
      }

   }

   /**
    * Removes any previous overlay first, so at most one overlay is attached; onResume calls
    * removeOverlay to take it off again.
    */
   public void unregisterTopReceiver() {
      this.removeOverlay();
      // Dims the window with a translucent overlay
      this.overlayView = new View(this);
      this.overlayView.setBackgroundColor(1526726656);
      ViewGroup viewGroup = (ViewGroup)this.getWindow().getDecorView();
      viewGroup.addView(this.overlayView);
   }

   /**
    * Does nothing when no overlay is attached.
    */
   private void removeOverlay() {
      if(this.overlayView != null) {
         ViewGroup viewGroup = (ViewGroup)this.getWindow().getDecorView();
         viewGroup.removeView(this.overlayView);
         this.overlayView = null;
      }

   }

   /**
    * Hands share info to the focus listener, which onWindowFocusChanged then notifies.
    */
   public void setShareInfo(ShareInfo shareInfo) {
      if(this.windowFocusListener != null) {
         this.windowFocusListener.setShareInfo(shareInfo);
      }

   }

   /**
    * The focus listener is notified before the framework handling runs.
    */
   @Override
   public void onWindowFocusChanged(boolean focusFlag) {
      if(this.windowFocusListener != null) {
         if (focusFlag) {
        	 windowFocusListener.onFocusGained();
         } else {
        	 windowFocusListener.onFocusLost();
         }
      }
      super.onWindowFocusChanged(focusFlag);
   }

   /**
    * Orientation 1 is portrait and 2 is landscape. In landscape with video playing, the toolbar is
    * hidden, and so is the subscribe bar if it was last requested. In portrait the toolbar comes
    * back, and updateSubscribeBar decides again from isFullScreenPending whether the bar is shown.
    */
   @Override
   public void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      PlayerManager manager = PlayerManager.getInstance();
      if(newConfig.orientation == 1) {
         this.updateSubscribeBar(this.isFullScreenPending);
      } else if(manager.isPlaying() && this.isFullScreenPending) {
    	  subscribeBar.setVisibility(View.GONE);
      }

      if(newConfig.orientation == 2) {
         if(manager.isPlaying()) {
            if(this.isFullScreenPending) {
            	subscribeBar.setVisibility(View.GONE);
            }

            toolbar.setVisibility(View.GONE);
         }
      } else {
         this.updateSubscribeBar(this.isFullScreenPending);
         toolbar.setVisibility(View.VISIBLE);
      }

   }

   /**
    * Unless the application asks to keep video running on pause, the player is paused and
    * released. videoPausedInBackground records that playback was running, so onResume can resume
    * it.
    */
   @Override
   protected void onPause() {
      super.onPause();
      if(!HipuApplication.getInstance().keepVideoOnPause) {
    	 PlayerManager manager = PlayerManager.getInstance();
            manager.onHostPause();
            if(HipuApplication.getInstance().videoPlaying) {
               HipuApplication.getInstance().videoPausedInBackground = true;
            }

            PlayerManager.getInstance().release();
      }

   }

   private void onShareCleared() {
   }

   /**
    * Resets the shared player before giving it this screen's toolbar and floating video view.
    */
   private void attachPlayer() {
      PlayerManager manager = PlayerManager.getInstance();
      manager.reset();
      manager.setToolbar(this.toolbar);
      manager.setFloatVideoView(this.floatVideoView);
   }
}
