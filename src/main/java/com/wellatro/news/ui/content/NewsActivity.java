/*
 * Shows one news document and lets the reader like, comment on, share and swipe back from it.
 * onCreate builds the views and loads the HTML template before the base activity runs. initContent
 * then turns the launching intent (browser link, push, widget provider or list click) into docId,
 * sourceType and card, and showNewsContent fills the switcher's current view from the list's copy,
 * a cached thumb or a network fetch. Fetch results return through handleFetchResult, which updates
 * either the shown card or the data source's list copies and then prefetches the next few
 * documents. Reading time builds up across onResume and onPause and is reported when the reader
 * leaves or switches documents.
 */
package com.wellatro.news.ui.content;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hipu.wellatro.R;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.HipuService;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.widgets.NewsContentRecyclerView;
import com.wellatro.news.ui.widgets.video.FloatVideoView;
import com.wellatro.news.widget.WidgetContentProvide;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ContentCache;
import unnamed.ImageFormat;
import unnamed.DislikeRequest;
import unnamed.FetchRequest;
import unnamed.LikeRequest;
import unnamed.UrlLikeRequest;
import unnamed.ClickLogger;
import unnamed.PushStatsLogger;
import unnamed.NewsItem;
import unnamed.AppManager;
import com.wellatro.news.data.ChannelGroup;
import com.wellatro.news.data.HipuAccount;
import unnamed.CardItem;
import unnamed.PushMessage;
import unnamed.CardData;
import com.wellatro.news.data.card.Card.PageType;
import unnamed.CardParser;
import unnamed.BaseItem;
import unnamed.SpecialCommentItem;
import unnamed.ThumbInfo;
import com.wellatro.news.data.message.PushMeta;
import unnamed.FavoriteStore;
import unnamed.ThumbReporter;
import unnamed.ImageCacheChecker;
import unnamed.NewsOpenedEvent;
import unnamed.NewsDeletedEvent;
import unnamed.LikeChangedEvent;
import unnamed.ImageUrlUtils;
import unnamed.ActionReporter;
import unnamed.ReportUtils;
import unnamed.EventTracker;
import unnamed.ViewLifecycleListener;
import unnamed.ChannelLoadListener;
import unnamed.ViewInjector;
import unnamed.MainHandler;
import unnamed.ShareTag;
import unnamed.ChannelLoaderListener;
import unnamed.PageFactory;
import unnamed.NewsViewFactory;
import unnamed.TipClickListener;
import unnamed.DismissTipTask;
import unnamed.FullScreenListener;
import unnamed.PosterClickListener;
import unnamed.ConfirmClickListener;
import unnamed.FontSizeReceiver;
import unnamed.OnSwipingListener;
import unnamed.ListUtils;
import unnamed.ReadTracker;
import unnamed.AudioItem;
import unnamed.VoteCommentItem;
import unnamed.TopicCommentItem;
import unnamed.UrlVideoInfo;
import unnamed.NewsDataSource;
import unnamed.DataLoadCallback;
import unnamed.ShareType;
import unnamed.PlayerManager;
import unnamed.CountFormatter;
import unnamed.ErrorToast;
import unnamed.Logger;
import unnamed.NetUtil;
import unnamed.BeautyStatistics;
import unnamed.PushReporter;
import unnamed.PushType;
import unnamed.PreferenceStore;
import unnamed.UrlHasher;
import org.greenrobot.eventbus.EventBus;
import unnamed.DeviceUtils;
import unnamed.ThemeAware;
import unnamed.FontSizeManager;

/**
 * The card, docId, sourceType, mPageName, mPageType, mApp, moreMask and TAG members used
 * throughout are inherited from the base comment activity, not declared here. The back, like and
 * activity-result paths all read and change the shared card, docId and sourceType state.
 */
public class NewsActivity extends HipuBasedCommentActivity implements
		OnSwipingListener, DataLoadCallback, ThemeAware {
	String sourceName;
	public ImageView videoBackdrop;
	ImageView coverImage;
	String channelId;
	String keywords;
	String referrer;
	String title = null;
	private PushMeta pushMeta = null;
	private String fromId = null;
	private boolean postOpenedEvent = false;
	/**
	 * Gates collectPrefetchIds; no code in this class sets it to false.
	 */
	boolean prefetchEnabled = true;
	/**
	 * Position of the shown document in cardItems. It can be negative when taken from the "index"
	 * extra with its -1 default, and restoreCardFromList ignores negative values.
	 */
	int currentIndex = 0;

	/**
	 * Added straight to the WindowManager rather than to the activity layout, so it has to be
	 * removed by hand in removeSwipeTip or onDestroy.
	 */
	public View swipeTipView = null;
	View likeGuideView = null;
	public SwipableViewSwitcher viewSwitcher = null;
	public NewsContentRecyclerView newsContentView = null;
	/**
	 * Assigned only in showSwipeTip; every removal of swipeTipView and likeGuideView goes through
	 * it inside a try block.
	 */
	public WindowManager windowManager = null;
	TextView commentCountView = null;
	ImageView iconView = null;
	ImageView likeButton = null;
	View bottomBar = null;
	View toolbarAnchor = null;
	PopupWindow commentPopup = null;
	PopupWindow loginTipPopup = null;
	PopupWindow tipPopup = null;
	private PopupWindow overflowPopup;
	ContentViewToolBar toolBar = null;
	ViewStub stubView = null;
	View delayedView = null;
	/**
	 * Removed from delayedView's queue in onDestroy so it cannot run after the activity is gone.
	 */
	Runnable delayedTask = null;
	FloatVideoView floatVideo;
	private FrameLayout videoLayout;
	private YdNetworkImageView videoPoster;
	private ImageView videoCover;
	private ProgressBar videoProgress;
	private TextView videoHint;

	@SuppressLint("HandlerLeak")
	Handler handler = new MainHandler(this);
	public ProgressBar loadingBar = null;
	public boolean nightMode = false;
	/**
	 * Milliseconds in the foreground since the last report. onPause adds the span since
	 * resumeTime, and reportPageStay adds the rest, reports the total and resets it to zero.
	 */
	long readDuration = 0;
	long resumeTime = 0;
	/**
	 * Text of the main.html asset, with the page background colour swapped in night mode. It is
	 * passed to setNewsData for SpecialCommentItem cards, so it must be loaded before any content
	 * is shown.
	 */
	String htmlTemplate = null;
	NewsDataSource newsDataSource = null;
	/**
	 * Cards whose ids went into a prefetch request; removePrefetched drops them when a fetch
	 * result names their ids.
	 */
	ArrayList<CardData> prefetchedCards = new ArrayList<CardData>();
	/**
	 * Normalized list built from the data source, used to find the current document and the ones
	 * after it for prefetching.
	 */
	private ArrayList<CardItem> cardItems = new ArrayList<CardItem>();
	/**
	 * The list's own CardData at currentIndex. Like changes are copied onto it so the list shows
	 * the same state when the reader returns.
	 */
	private CardData listCard;
	/**
	 * Set when the action bar feature is requested. While it is set, showLoginTip builds the popup
	 * but does not show it.
	 */
	private boolean fullScreenFeature = false;
	/**
	 * Set by the night-mode result on newer SDKs so that the next onResume runs the theme switch.
	 */
	private boolean recreateOnResume = false;
	BroadcastReceiver fontSizeReceiver = null;
	private PageType pageType = PageType.News;
	private boolean scrollToComment = false;
	private String impId = null;
	private String logMeta = null;
	private boolean testMode = false;
	ChannelLoadListener listener = new ChannelLoaderListener(this);
	/**
	 * True when card is the list's object; handleFetchResult then merges the fetched card over it
	 * instead of replacing it, keeping list counts and log fields.
	 */
	private boolean cardFromList = false;
	/**
	 * Timestamp of the last back press; presses within 2000 ms of it are ignored.
	 */
	private long lastBackTime = 0;
	/**
	 * Set while the options dialog is open; onBackPressed stops after onExit while it is set, and
	 * onResume or onShareClicked clear it.
	 */
	private boolean moreMenuShown = false;
	/**
	 * Reset for each shown card; setupVideoView sets it only once a playable video URL has been
	 * bound.
	 */
	private boolean videoInitialized = false;

	/**
	 * Start of the current timing segment for Beauty pages; -1 until onResume sets it.
	 */
	private long beautyStartTime = -1;
	/**
	 * Number of fetch requests sent per document id. tryIncrementRequest caps it at 5, and
	 * recordDocRequest resets an id to 1.
	 */
	HashMap<String, Integer> requestCounts = new HashMap<String, Integer>(10);
	private View overlayView;

	public static PageType getPageType(NewsActivity newsActivity) {
		return newsActivity.pageType;
	}

	/**
	 * Static entry points forward to private handlers and fields, so objects holding an activity
	 * reference (listeners, handlers) can reach them without those members being public.
	 */
	public static void dispatchFetchResult(NewsActivity newsActivity,
			FetchRequest request) {
		newsActivity.handleFetchResult(request);
	}

	public static void dispatchLikeResult(NewsActivity newsActivity,
			ViewLifecycleListener viewLifecycleListener) {
		newsActivity.handleLikeResult(viewLifecycleListener);

	}

	public static void dismissLoginTip(NewsActivity newsActivity) {
		newsActivity.hideLoginTip();

	}

	public static void dispatchDislikeResult(NewsActivity newsActivity,
			ViewLifecycleListener viewLifecycleListener) {
		newsActivity.handleDislikeResult(viewLifecycleListener);

	}

	public static YdNetworkImageView getVideoPoster(NewsActivity newsActivity) {
		return newsActivity.videoPoster;

	}

	public static ImageView getVideoCover(NewsActivity newsActivity) {
		return newsActivity.videoCover;
	}

	public static ProgressBar getVideoProgress(NewsActivity newsActivity) {
		return newsActivity.videoProgress;
	}

    public NewsActivity() {
        super("uiNewsContentView");
    }

    @Override
    protected void onNewIntent(Intent intent) {
		// setIntent must come before initContent because loadFromIntent reads getIntent(). Passing
		// null forces the card to be cleared and the new intent to be read.
		super.onNewIntent(intent);
		Logger.debug("NewsActivity", "** news activity onNewIntent called");
		setIntent(intent);
		initContent(null);
    }

    /**
     * With a saved state, onRestoreInstanceState has already refilled the fields, so the intent is
     * not read again. Without one, a negative result from loadFromIntent (null intent or missing
     * docid) ends the activity.
     */
    private void initContent(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            card = null;
            int res = loadFromIntent(getIntent());
            if (res < 0) {
                finish();
                return;
            }
        }

        Logger.info("NewsActivity", "docid=" + docId);
        // For source type 10, handlePushNews has already bound the view and started loading during
        // loadFromIntent, so showNewsContent is skipped.
        if (sourceType != 10) {
            showNewsContent();
        }

        showSwipeTip();
        registerFontReceiver();

        // Runs for every launch and new intent, including ones that did not come from a push.
        checkPushService();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setupViews calls requestFeature and setContentView. Window features must be requested
        // before content is set, and both happen before super.onCreate so the base activity finds
        // the page name, page type and views ready.
        mPageName = "uiNewsContent";
        mPageType = 34;
        setupViews();
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // Called here by hand so the restored fields exist before initContent. The framework
            // calls it again after onStart with the same bundle, which sets the same values.
            onRestoreInstanceState(savedInstanceState);
        }

        // initialize content
        initContent(savedInstanceState);
    }

	/**
	 * Returns -1 for a null intent, or for a non-VIEW intent without a docid; otherwise returns 0.
	 * A VIEW intent always returns 0, even when it has no data URI and docId is left unchanged.
	 */
	private int loadFromIntent(Intent intent) {
		if (intent == null) {
			return -1;
		}

		String action = intent.getAction();
		if (Intent.ACTION_VIEW.equals(action)) {
			openFromBrowser(intent);
		} else {
			docId = intent.getStringExtra("docid");
			testMode = intent.getBooleanExtra("test", false);
			if (TextUtils.isEmpty(docId)) {
				return -1;
			}

			sourceType = intent.getIntExtra("source_type", -1);
			// Source types 10, 16, 25 and 15 are handled as push opens; every other type reads
			// list extras, or reads the widget provider for type 19.
			if (sourceType != 10
					&& sourceType != 16
					&& sourceType != 25
					&& sourceType != 15) {
				readIntentExtras(intent);
			} else {
				openFromPush(intent);
				AppManager.getInstance().openingDocId = docId;
			}

			// Registering as a callback lets the data source call onIndexChanged. onDestroy
			// removes the registration.
			newsDataSource = AppManager.getInstance().newsDataSource;
			if (newsDataSource != null) {
                cardItems = ListUtils.toCardItems(newsDataSource.getCards(), false);
                if (cardItems != null) {
                    ListUtils.normalize(cardItems);
                    // For source types 9 and 14, the position comes from the "index" extra instead
                    // of a docId lookup.
                    if (sourceType != 9 && sourceType != 14) {
						currentIndex = ListUtils.indexOfDoc(cardItems, docId);
                    } else {
						currentIndex = intent.getIntExtra("index", -1);
					}
				}
				newsDataSource.addCallback(this);
			}
		}

		return 0;
	}

	/**
	 * The document id comes from the URI's docid query parameter. The fetch starts at once, the
	 * swipe tip is suppressed for this open, and the click is reported with source type 11.
	 */
	private void openFromBrowser(Intent intent) {
        Uri uri = intent.getData();
        if (uri == null) {
            return;
        }

        docId = uri.getQueryParameter("docid");
		Logger.info("NewsActivity", "browser open app, docid = " + docId);
		sourceType = 11;
		requestDocument();
		swipeTipShown = true;
		PreferenceStore.putBoolean("Network_Connection_Warning", true);

		String from = intent.getStringExtra("s");
		EventTracker.onEventWithParam(this, "co_open_news", "from",
				TextUtils.isEmpty(from) ? "browser" : from);

		HipuApplication.getInstance().markForeground();

		CardData news = new CardData();
		news.docId = docId;
		// logMeta and impId are not read from a browser intent, so they carry whatever the fields
		// already hold; on a fresh activity they are null.
		news.logMeta = logMeta;
		news.impId = impId;
		news.clickFrom = HipuApplication.getInstance().clickFrom;
		news.clickFromId = HipuApplication.getInstance().clickFromId;
		ActionReporter.reportClickDoc(getPageId(), news, sourceType, null);
		EventTracker.onEventWithLabel(this, "clickDoc", "browser");
	}

	/**
	 * Branches on source type: 16 builds an H5 card, 10 reads from_id and loads the push document,
	 * and the rest (15 and 25) only log the list or channel click. It also stamps
	 * lastRecvPushTime, which checkPushService compares against.
	 */
	private void openFromPush(Intent intent) {
        title = intent.getStringExtra("title");
        pushMeta = (PushMeta) intent.getSerializableExtra("push_meta");
        CardData cardData = new CardData();
        cardData.docId = docId;
        cardData.logMeta = logMeta;
        cardData.impId = impId;
        cardData.clickFrom = HipuApplication.getInstance().clickFrom;
        cardData.clickFromId = HipuApplication.getInstance().clickFromId;
        if (sourceType == 16) {
            handleH5PushNews();
        } else if (sourceType == 10) {
            fromId = intent.getStringExtra("from_id");
            handlePushNews();
        } else {
            handlePushListSubDoc();
        }
        AppManager.getInstance().openingDocId = docId;
        HipuApplication.getInstance().markForeground();
        PushReporter.report(PushType.RECV_PUSH);
        HipuApplication.getInstance().lastRecvPushTime = System.currentTimeMillis();
    }

	/**
	 * Type 19 takes its card from the widget content provider. Other types carry list context
	 * (channel, keywords, source, impression and log metadata) that the reporting code uses later.
	 */
	private void readIntentExtras(Intent intent) {
        if (sourceType == 19) {
            card = loadCardFromProvider(docId);
        } else {
			channelId = intent.getStringExtra("channelid");
			keywords = intent.getStringExtra("keywords");
			sourceName = intent.getStringExtra("sourcename");
			scrollToComment = intent.getBooleanExtra("scroll_to_comment", false);
			impId = intent.getStringExtra("impid");
			logMeta = intent.getStringExtra("logmeta");
		}
	}

	/**
	 * Window features are chosen before any layout is set: when translucency is supported and the
	 * SDK is above 10, the action bar feature is requested and fullScreenFeature is set; without
	 * translucency support the title is removed. Night mode picks the layout variant and the
	 * status bar colour.
	 */
	private void setupViews() {
        boolean isTablet = DeviceUtils.isTablet();
        if (DeviceUtils.isTranslucentSupported()) {
            if (Build.VERSION.SDK_INT > 10) {
                getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
                fullScreenFeature = true;
            }
        } else {
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        nightMode = HipuApplication.getInstance().nightMode;
        HipuApplication.setStatusBarColor(this, nightMode ? getResources().getColor(R.color.status_bar_night) : getResources().getColor(R.color.c3), !nightMode, false);

        if (nightMode) {
            setContentView(R.layout.news_content_main_night);
        } else {
            setContentView(R.layout.news_content_main);
        }
        swipeTipShown = HipuApplication.getInstance().swipeTipShown;

        HipuAccount session = AppManager.getInstance().getUserSession();
        if (session == null || session.userId < 0) {
            HipuApplication.ensureUser(this);
        }

        ContentValues extra = new ContentValues();
        extra.put("page", "news");
        ActionReporter.reportPageEnter(getPageId(), extra);
        EventTracker.onEventWithParam(this, "enterPage", "page", "news");

        // Loaded before the views are wired, because any setNewsData call needs htmlTemplate.
        loadTemplate();

        loadingBar = (ProgressBar) findViewById(R.id.loadingBar);
        viewSwitcher = (SwipableViewSwitcher) findViewById(R.id.view_switcher);
        PageFactory factory = new PageFactory(this);

		Intent intent = getIntent();
		// pageType stays News unless the intent carries a "pageType" extra.
		if (intent != null) {
			PageType pageTypeTemp = (PageType) intent
					.getSerializableExtra("pageType");
			if (pageTypeTemp != null) {
				pageType = pageTypeTemp;
			}
		}

        // The factory must be set before viewSwitcher.getCurrentView() is used in showNewsContent
        // or the push handlers.
        viewSwitcher.setFactory(new NewsViewFactory(this, factory));
        viewSwitcher.setOnSwipingListener(this);

        commentCountView = (TextView) findViewById(R.id.comment_count_text);
        likeButton = (ImageView) findViewById(R.id.like_button);
        toolbarAnchor = findViewById(R.id.anchor);
        bottomBar = findViewById(R.id.botton_bar);
        moreMask = findViewById(R.id.cd_more);

        toolBar = new ContentViewToolBar(this, isTablet);
        toolBar.init();

        stubView = (ViewStub) findViewById(2131624769);
        videoBackdrop = (ImageView) findViewById(R.id.videoBackdrop);
        coverImage = (ImageView) findViewById(R.id.coverImage);

		ImageView btnBack = (ImageView) findViewById(R.id.back_button);
		ViewInjector injector = new ViewInjector();
		injector.bind(btnBack);
	}

	/**
	 * Queries the widget provider for a row with this docId and parses its "more" column as a
	 * card. A parse failure gives a bare card with only docId set; no matching row returns null.
	 * The cursor is closed in both branches before parsing.
	 */
	private CardData loadCardFromProvider(String docId) {
        CardData cardData = null;
		ContentResolver resolver = getContentResolver();
		String where = "docId" + " = ?";
		String[] projection = null;
        Cursor cursor = resolver.query(WidgetContentProvide.CONTENT_URI, projection, where, new String[] { docId }, null);
		if (cursor.getCount() != 0) {
            cursor.moveToFirst();
			String info = cursor.getString(cursor
					.getColumnIndex("more"));
			cursor.close();
            try {
                cardData = CardParser.parseCard(new JSONObject(info));
            } catch (JSONException e) {
            }
            if (cardData == null) {
                cardData = new CardData();
                cardData.docId = docId;
            }
		} else {
			cursor.close();
		}
        return cardData;
    }

    /**
     * impId, logMeta, title and fromId are not saved, so they are null after the activity is
     * recreated.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("docid", docId);
        outState.putString("sourcename", sourceName);
        outState.putString("channelid", channelId);
        outState.putString("keywords", keywords);
        outState.putInt("source_type", sourceType);
        outState.putInt("index", currentIndex);
        outState.putSerializable("card", card);
        if (pushMeta != null) {
            outState.putSerializable("push_meta", pushMeta);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            docId = savedInstanceState.getString("docid");
            sourceName = savedInstanceState.getString("sourcename");
            channelId = savedInstanceState.getString("channelid");
            keywords = savedInstanceState.getString("keywords");
            sourceType = savedInstanceState.getInt("source_type", -1);
            currentIndex = savedInstanceState.getInt("index", 0);
            card = (CardData) savedInstanceState.getSerializable("card");
            pushMeta = (PushMeta) savedInstanceState.getSerializable("push_meta");
        }
    }

	/**
	 * Views added through WindowManager do not go away with the activity window, so they are
	 * removed here. Errors are ignored because the view may never have been attached, for example
	 * when addView in showSwipeTip threw BadTokenException.
	 */
	@Override
	protected void onDestroy() {
        super.onDestroy();

        if (newsDataSource != null) {
            // Stops the data source from calling onIndexChanged on a destroyed activity.
            newsDataSource.removeCallback(this);
        }

        if (swipeTipView != null) {
            try {
                windowManager.removeView(swipeTipView);
            } catch (Exception e) {
            }
            swipeTipView = null;
        }
        if (likeGuideView != null) {
            try {
                windowManager.removeView(likeGuideView);
            } catch (Exception e) {
            }
            likeGuideView = null;
        }

        if (card != null && newsContentView != null) {
            newsContentView.release();
        }

        if (delayedView != null) {
            delayedView.removeCallbacks(delayedTask);
        }
        unregisterFontReceiver();

        hideLoginTip();
        dismissCommentPopup();
        dismissTipPopup();
        releaseOverlays();
    }

	/**
	 * Only the toolbar is released here; other cleanup is in onDestroy.
	 */
	@Override
    public void onDetachedFromWindow() {
		toolBar.release();
    }

	/**
	 * The get call is inside a try block, so an index past the end leaves cardData null. listCard
	 * is stored even when the docId does not match, but card is replaced only when the list entry
	 * is the requested document.
	 */
	private void restoreCardFromList() {
        CardData cardData = null;
        if (cardItems != null && currentIndex >= 0) {
            try {
                CardItem cardItem = cardItems.get(currentIndex);
                cardData = cardItem.card;
                listCard = cardData;
            } catch (Exception e) {
            }
        }
		if (cardData != null && TextUtils.equals(cardData.docId, docId)) {
            cardFromList = true;
            card = cardData;
			// The channel from the list item is used only when the intent gave none.
			if (TextUtils.isEmpty(channelId)
                    && cardData instanceof BaseItem) {
                channelId = ((BaseItem) cardData).channelId;
			}
		}
    }

    /**
     * Does nothing once card has content. A cached thumb replaces the card outright for source
     * types -1 and 6; for other types it is merged with mergeCard so counts and log fields from
     * the launching card are kept. card must not be null here.
     */
    private void loadCachedCard() {
        if (!card.hasContent()) {
            ThumbInfo thumbInfo = ThumbReporter.getCachedContent(docId);
            if (thumbInfo != null) {
                SpecialCommentItem specialCommentItem = thumbInfo.toCard();
                if (specialCommentItem != null) {
                    specialCommentItem.contentExtra = thumbInfo.contentExtra;
					if (sourceType == -1
							|| sourceType == 6) {
                        card = specialCommentItem;
                    } else {
						card = mergeCard(specialCommentItem, card,
								sourceType);
                    }
                }
            }
        }
	}

	/**
	 * Changes cardData in place and returns it. Source type 14 keeps the up, down and comment
	 * counts of cardData; every other type takes them from original. newsType is copied only when
	 * original's is not -1. Vote and topic comment items get display type 2 and a URL built from
	 * docId.
	 */
	private CardData mergeCard(CardData cardData, CardData original, int srcType) {
		if (srcType != 14) {
			cardData.upCount = original.upCount;
			cardData.downCount = original.downCount;
			cardData.commentCount = original.commentCount;
		}
		cardData.likeCount = original.likeCount;
		cardData.liked = original.liked;
		cardData.impId = original.impId;
		cardData.logMeta = original.logMeta;
		cardData.logExtra = original.logExtra;
		cardData.clickFromId = original.clickFromId;
		cardData.clickFrom = original.clickFrom;
		cardData.sourceChannel = original.sourceChannel;
		cardData.channelId = original.channelId;
		cardData.date = original.date;
		cardData.imageUrl = original.imageUrl;

        if (original instanceof BaseItem && cardData instanceof BaseItem) {
			if (((BaseItem) original).newsType != -1) {
				((BaseItem) cardData).newsType = ((BaseItem) original).newsType;
			}
			((BaseItem) cardData).mediaId = ((BaseItem) original).mediaId;
			((BaseItem) cardData).mediaName = ((BaseItem) original).mediaName;
        } else if (cardData instanceof VoteCommentItem || cardData instanceof TopicCommentItem) {
            cardData.displayType = 2;
            cardData.url = "http://news.example/n/" + docId + "/?s=android";
        }
        return cardData;
    }

    /**
     * Order matters: a list copy is tried first, then the thumb cache. A display-type-3 card
     * leaves for the web view before any view is bound. After that, the view is bound and the
     * content is either shown or fetched.
     */
    private void showNewsContent() {
        if (docId == null) {
            return;
        }

        if (card == null) {
            card = new CardData();
        }
        card.docId = docId;

        if (newsDataSource != null) {
            restoreCardFromList();
        }

        loadCachedCard();
        if (openWebPage(card)) {
            return;
        }

        refreshCommentCount();
        newsContentView = (NewsContentRecyclerView) viewSwitcher
                .getCurrentView();
        newsContentView.setAddressBar(toolBar);
        newsContentView.setUseTestData(testMode);
        bindContentView(newsContentView);

		if (card instanceof UrlVideoInfo) {
			// The cover takes a 0.5636 ratio of the screen width, so on a 1080-pixel-wide screen
			// it is 608 pixels high (608.688 truncated).
			setViewHeight(coverImage, (int) (HipuApplication.getInstance().screenWidth * 0.5636));
			videoBackdrop.setVisibility(View.VISIBLE);
        } else {
			setViewHeight(coverImage, 0);
			videoBackdrop.setVisibility(View.GONE);
		}

        if (scrollToComment) {
            newsContentView.scrollToComment = true;
            scrollToComment = false;
		}

		// Cleared so that setupVideoView binds again when switchToNews shows a new card.
		videoInitialized = false;
		setupVideoView();

		// Without content the document is fetched and handleFetchResult fills the view. With
		// content it is shown at once, cached and followed by a prefetch of the next documents.
		if (isCardNotReady(card)) {
			requestDocument();
		} else {
            if (card instanceof SpecialCommentItem) {
                newsContentView.setNewsData(htmlTemplate, card, channelId, keywords, this, false, sourceType);
                prefetchImage();
            } else {
                newsContentView.setNewsData(card, channelId);
            }
            ContentCache.save(this, card);
            requestPrefetch();
        }

		AppManager.getInstance().setCurrentDoc(docId, referrer);

        // A cardType of -1 skips the read-state update.
        if (card != null && card.cardType != -1) {
            card.updateReadState();
        }
    }

	/**
	 * Resets this id's request count to 1 before sending, which leaves room for four more prefetch
	 * requests of it. AudioItem cards ask for audio recommendations, and newsType 20 or
	 * UrlVideoInfo cards ask for video recommendations.
	 */
	public void requestDocument() {
        recordDocRequest(docId);
        FetchRequest request = new FetchRequest(listener);
        request.setDocIds(new String[] { docId }, true, true);
		if (card != null && card instanceof AudioItem) {
			request.addParam("recommend_audio", "true");
        }
		if (card != null
				&& card instanceof BaseItem
				&& (((BaseItem) card).newsType == 20 || card instanceof UrlVideoInfo)) {
			request.addParam("recommend_video", "true");
		}
		addListener(request);
        request.dispatch();
    }

    private boolean isCardNotReady(CardData cardData) {
        return !cardData.hasContent();
    }

    public void onBackClicked(final View v) {
        onBackPressed();
    }

	public String getDocId() {
		return docId;
	}

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void onBackPressed() {
        // Full-screen video takes the first back press and only leaves full screen.
        if (HipuApplication.getInstance().videoFullScreen) {
            PlayerManager.getInstance().exitFullScreen();
            return;
        }

        // A second press within 2000 ms is ignored and also moves the timestamp. With presses at
        // 0, 1500 and 3000 ms, only the first is handled, because 3000 minus 1500 is still under
        // 2000.
        long now = Calendar.getInstance().getTimeInMillis();
        if (now - lastBackTime < 2000) {
            lastBackTime = now;
            return;
        }
        lastBackTime = now;

        if (newsContentView != null) {
            newsContentView.onExit();
			if (pageType == PageType.Audio) {
                newsContentView.setAdapter(null);
            }
		}

		// While the options dialog is open, the page is told to exit but the activity stays.
		if (moreMenuShown) {
        	return;
		}

		removeSwipeTip();

		// For source types 10, 11, 19 and 22 on SDK above 10, the running task list is searched
		// for one of this app's tasks to return to. When none is found, the home activity is
		// launched with fromId.
		if ((sourceType == 10
				|| sourceType == 11
				|| sourceType == 19 || sourceType == 22)
                && Build.VERSION.SDK_INT > 10) {
			ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> tasks = am
					.getRunningTasks(100);
			if (tasks != null) {
				ActivityManager.RunningTaskInfo target = null;
                for (ActivityManager.RunningTaskInfo taskInfo : tasks) {
                    String taskPackage = taskInfo.baseActivity.getPackageName();
                    String taskClass = taskInfo.baseActivity.getClassName();
					if (taskPackage == null
							|| !taskPackage.equals("com.example.news")) {
						continue;
					}
					// For a type-10 open whose fromId names a channel group, the search stops with
					// no target, so the home activity is launched instead of an existing home task
					// being reused.
					if (sourceType == 10
                            && taskClass.endsWith("NavibarHomeActivity")) {
                        ChannelGroup cg = AppManager
                                .getInstance().getChannels().findGroup(fromId);
						if (cg != null && !TextUtils.isEmpty(cg.name)) {
							// the home task is not reused; the home activity is opened instead
                            break;
                        }
					}

					// A task whose base is this news screen with at most one activity would bring
					// back nothing but this screen, so it is skipped.
					if (taskClass.endsWith("NewsActivity")
                            && taskInfo.numActivities <= 1) {
                        continue;
                    }
                    target = taskInfo;
                    break;
                }
				if (target != null) {
					am.moveTaskToFront(target.id, 0);
				} else {
					if (sourceType == 10) {
						ActionReporter.reportAction(3018);
						EventTracker.onEvent(this, "openByPush");
					} else if (sourceType == 11) {
						EventTracker.onEvent(this, "openByBrowser");
					}

					ActionReporter.reportAction(1602);
					EventTracker.onEvent(HipuApplication.getInstance(),
							"openApp");
					NavibarHomeActivity.launch(NewsActivity.this, fromId,
							null, false);
				}
            }

		}

        setResult(RESULT_OK);
        // If the base back handling throws, the activity is finished directly so the back press
        // still closes it.
        try {
            super.onBackPressed();
        } catch (Exception e) {
            finish();
        }
        overridePendingTransition(0, R.anim.news_open);

        ActionReporter.reportAction(3003);
		EventTracker.onEventWithParam(this, "closeNewsContentUI", "action", "backKey");
        // reportPageStay must run before docId and card are released, because it reports both.
        reportPageStay();
        AppManager.getInstance().lastReadDocId = docId;
		if (sourceType == 10) {
            AppManager.getInstance().backFromPush = true;
        }
        if (postOpenedEvent) {
            EventBus.getDefault().post(new NewsOpenedEvent(channelId, docId, sourceType));
        }

        ReadTracker.markRead(docId);
		releaseVideo();

		if (newsContentView != null && newsContentView.audioPlayer != null) {
			newsContentView.audioPlayer.stop();
		}
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
			// Results are handled only with RESULT_OK. Request 109 is a share result; its like and
			// unlike entries toggle the like through onLikeClicked.
			if (requestCode == 109
					&& intent != null) {
				String shareName = intent
						.getStringExtra("name");
				if (shareName != null) {
					if (shareName.equals(ShareType.SHARE_LIKE.key)
							|| shareName.equals(ShareType.SHARE_UNLIKE.key))
						onLikeClicked(null);
				}
			} else if (requestCode == 203) {
				if (intent != null) {
					boolean del = intent.getBooleanExtra("delete", false);
                    if (del) {
                        // For list sources, a deletion event lets the list drop the document. For
                        // source types 10, 6 and 19 the screen is closed instead.
                        if (sourceType != 10 && sourceType != 6 && sourceType != 19) {
                            EventBus.getDefault().post(new NewsDeletedEvent(docId));
                        } else {
                            onBackPressed();
                        }
                    } else {
                        int fontSizeChanged = intent.getIntExtra("fontSizeChanged", 0);
                        if (fontSizeChanged == 1) {
                           newsContentView.refreshFontSize();
						} else {
							int nightModeChanged = intent.getIntExtra(
									"nightModeChanged", 0);
							if (nightModeChanged == 1) {
								if (card != null && newsContentView != null) {
									newsContentView.refreshTheme();
								}
								// On SDK above 10, the theme switch is left to onResume. Older
								// versions restart this activity with the same extras and finish
								// this one.
								if (Build.VERSION.SDK_INT > 10) {
									recreateOnResume = true;
								} else {
									// reload news activity
									Intent i = new Intent(this,
											NewsActivity.class);
									i.putExtra(
											"docid",
											docId);
									i.putExtra(
											"index",
											currentIndex);
									i.putExtra(
											"source_type",
											sourceType);
									i.putExtra(
											"channelid",
											channelId);
									i.putExtra(
											"keywords",
											keywords);
									i.putExtra(
											"sourcename",
											sourceName);
									i.putExtra(
											"logmeta",
											logMeta);
									i.putExtra(
											"impid",
											impId);
									startActivity(i);
									finish();
								}
							}
						}
					}
				}
            } else if (requestCode == 1001) {
                if (card != null) {
                    boolean accountChanged = intent != null && intent.getBooleanExtra(
                            "accountChanged", false);
                    if (accountChanged) {
                        LikeRequest request = new LikeRequest(listener);
                        request.setParams(card, channelId, sourceType, true, null);
                        addListener(request);
                        request.dispatch();
                        card.liked = true;
                        if (listCard != null) {
                            listCard.liked = card.liked;
                        }
                        card.likeCount += 1;
                        updateLikeIcon(likeButton, true);
                        if (card.likeCount < 0) {
                            card.likeCount = 0;
                        }
                    }
                }
            } else if (requestCode == 111
					&& intent != null) {
				NewsItem nic = (NewsItem) intent
						.getSerializableExtra("comment");
				String requestId = intent
						.getStringExtra("web_requestId");
				if (requestId == null) {
					if (card != null) {
						// A negative count is taken to +1 in one step: -1 becomes 1. Otherwise one
						// comment is added.
						if (card.commentCount < 0) {
							card.commentCount += 2;
						} else {
							card.commentCount += 1;
						}
						refreshCommentCount();
					}
				} else {
					// With a web request id, the page's i_callback function gets the id and the
					// comment object's string form.
					View v = viewSwitcher.getCurrentView();
					if (v instanceof NewsContentRecyclerView) {
                        try {
							((NewsContentRecyclerView) v)
									.loadUrl("javascript:i_callback('"
											+ requestId + "','" + nic + "');void(0)");
						} catch (Exception e) {
                        }
                    }
                }
                newsContentView.addComment(nic);
            } else if (requestCode == 113) {
                if (!AppManager.getInstance().getUserSession().isGuest()) {
                    if (intent != null) {
                        notifyLoginResult(intent.getStringExtra("web_requestId"), null);
                    } else {
                        notifyLoginResult(null, null);
                    }
                }
            }
        }
    }

    public void onDianClicked(View view) {
    }

    /**
     * Any like guide overlay is removed first. Ids starting with "http" use the URL-like request
     * with the card's URL and title; others use LikeRequest. The same request parameters are sent
     * whether the card was liked or not.
     */
    public void onLikeClicked(View view) {
		if (likeGuideView != null) {
            try {
				windowManager.removeView(likeGuideView);
            } catch (Exception e) {
            }
            likeGuideView = null;
        }

        if (card == null || card.docId == null) {
            return;
        }

        if (!card.docId.startsWith("http")) {
            LikeRequest request = new LikeRequest(listener);
			request.setParams(card, channelId, sourceType, true, null);
            addListener(request);
            request.dispatch();
        } else {
            UrlLikeRequest request = new UrlLikeRequest(null);
            request.setParams(card.url, card.title);
            addListener(request);
            request.dispatch();
        }

		// The local state flips at once without waiting for the server. Unliking lowers the count
		// and removes the card from favorites. Liking raises it, adds the favorite and shows
		// either the login tip or a success toast.
		if (card.liked) {
			int pageId = getPageId();
			ContentValues extra = new ContentValues();
			extra.put("channelid", channelId);
			extra.put("actionSrc", TAG);
			ActionReporter.reportDislike(pageId, card, extra);

			EventTracker.onEvent(this, "disLikeNews");
			card.liked = false;
			if (listCard != null) {
				listCard.liked = card.liked;
			}
			card.likeCount -= 1;
			FavoriteStore.remove(card);
        } else {
			int pageId = getPageId();
			ContentValues extra = new ContentValues();
			extra.put("channelid", channelId);
			extra.put("actionSrc", TAG);
			ActionReporter.reportLike(pageId, card, extra);

			EventTracker.onEvent(this, "likeNews");
			card.liked = true;
			if (listCard != null) {
				listCard.liked = card.liked;
			}
			card.likeCount += 1;

			FavoriteStore.add(card);

			boolean showToast;
			if (BeautyStatistics.getInstance().shouldShowLoginTip()) {
				showLoginTip();
				BeautyStatistics.getInstance().markLoginTipShown();
				showToast = false;
			} else {
				showToast = true;
			}

			if (showToast) {
				ErrorToast.show(R.string.ydnews_favoriet_successful, true);
			}
		}

		// The thumb cache, the event bus listeners and the icon all receive the new state. The
		// count is floored at zero after these updates.
		ThumbReporter.updateLike(card.docId, card.liked, card.likeCount);

		LikeChangedEvent event = new LikeChangedEvent(card.docId, card.liked);
		EventBus.getDefault().post(event);
		updateLikeIcon(likeButton, card.liked);
		if (card.likeCount < 0) {
			card.likeCount = 0;
		}
	}

	/**
	 * A 40 dp strip the width of the decor view, shown as a drop-down 14 dp above the toolbar
	 * anchor. At density 3 it is 120 pixels high with a -42 pixel offset. A DismissTipTask is
	 * posted to run after 3000 ms.
	 */
	private void showLoginTip() {
        hideLoginTip();
		ActionReporter.reportWithCardInfo(3045,
				34, ReportUtils.buildCardInfo(card));
		EventTracker.onEvent(this, "ShowLoginTips");

		float xdpi = HipuApplication.getInstance().getDisplayMetrics().density;

		TextView tv = new TextView(this);
        tv.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (40.0F * xdpi)));
		tv.setBackgroundResource(R.color.login_tip);
        tv.setText(getText(R.string.ydnews_favoriet_finish_login));
		tv.setTextColor(getResources().getColor(R.color.c108));
        tv.setTextSize(FontSizeManager.scaleTextSize(14.0F));
        tv.setGravity(Gravity.CENTER);
        tv.setOnClickListener(new TipClickListener(this));

		loginTipPopup = new PopupWindow(tv, getWindow().getDecorView()
				.getWidth(), (int) (40.0F * xdpi));
        loginTipPopup.setOutsideTouchable(true);
        if (!fullScreenFeature) {
			loginTipPopup.showAsDropDown(toolbarAnchor, 0,
					(int) (xdpi * -14.0F));
		}
		new Handler().postDelayed(new DismissTipTask(this), 3000);
    }

	/**
	 * Safe to call repeatedly: the popup is dismissed and the field cleared only when one exists.
	 */
	private void hideLoginTip() {
        if (loginTipPopup != null) {
            loginTipPopup.dismiss();
            loginTipPopup = null;
        }
    }

    public void onCommentClicked(View view) {
        if (newsContentView != null) {
            newsContentView.scrollToComments();
        }

		EventTracker.onEvent(this, "readComment");
        ActionReporter.reportCardAction(904,
				mPageType, card, null, 0, null);
    }

    /**
     * The view is bound here too, because a push fetch can finish before showNewsContent has run.
     * The network check and the result code check both run in sequence.
     */
    private void handleFetchResult(FetchRequest request) {
        if (newsContentView == null) {
            newsContentView = (NewsContentRecyclerView) viewSwitcher
                    .getCurrentView();
            bindContentView(newsContentView);
        }

        if (!request.getNetworkStatus().isOk()) {
			int errorCode = request.getNetworkStatus().getCode();
			// The no-network toast appears only for error codes 4 and 3, and only when the first
			// requested id is the shown document, so prefetch failures stay silent.
			if (errorCode == 4 || errorCode == 3) {
				String[] docids = request.getDocIds();
				if (docids != null && docids.length > 0 && docids[0].equalsIgnoreCase(docId)) {
					ErrorToast.show(R.string.no_network, false);
				}
			}

			String[] docids = request.getDocIds();
			if (docids != null) {
				for (int i = 0; i < docids.length; i++) {
					String id = docids[i];
					if (id != null && id.equals(docId)) {
						if (newsContentView != null) {
							newsContentView.showLoadError();
						}
						break;
					}
				}
			}
        }
        if (request.getResult().getCode() == 0) {
			removePrefetched(request.getDocIds());
			ArrayList<CardData> cards = request.getCards();
			if (cards == null) {
                return;
            }
			// For each fetched card: the shown document is merged or replaced and then displayed;
			// any other document updates the first list entry with the same docId, and the
			// labelled continue moves on to the next fetched card.
			label: for (int i = 0; i < cards.size(); i++) {
				CardData newCard = cards.get(i);
				if (newCard.docId.equals(docId)) {
					if (cardFromList) {
						card = mergeCard(newCard, card, sourceType);
					} else {
						card = newCard;
					}
					card.setFetched(true);
					if (openWebPage(card)) {
                        return;
                    }
					if (card instanceof SpecialCommentItem) {
						newsContentView.setNewsData(htmlTemplate, card,
								channelId, keywords, this, true, sourceType);
					} else {
						newsContentView.setNewsData(card, channelId);
						// The video is bound again because the fetched card may now have the video
						// URL that was missing before.
						setupVideoView();
					}
                    refreshCommentCount();
					if (card != null && card.cardType != -1) {
						card.updateReadState();
					}
					continue;
				}

				if (newsDataSource == null) {
					continue;
				}

				List<CardData> srcList = newsDataSource.getCards();
				if (srcList == null) {
					continue;
				}

				for (Iterator<CardData> iterator = srcList
						.iterator(); iterator.hasNext();) {
					CardData existingImp = iterator.next();
					if (!existingImp.docId.equals(newCard.docId)) {
						continue;
					}

					// merge the fetched data into the list's copy
					existingImp.copyFrom(newCard, false);
					existingImp.setFetched(true);
					if (!TextUtils.isEmpty(newCard.url)) {
						existingImp.url = newCard.url;
					}

					continue label;
				}
			}
			ContentCache.save(this, card);
		} else {
			String[] docids = request.getDocIds();
			// Result code 102 with at least one id posts a deletion event for the first id and
			// records the current docId as deleted.
			if (request.getResult().getCode() == 102
					&& docids.length > 0) {
                EventBus.getDefault().post(new NewsDeletedEvent(docids[0]));
                HipuApplication.getInstance().deletedDocId = docId;
                card.setFetched(true);
			}
			if (docids != null) {
				for (int i = 0, count = docids.length; i < count; i++) {
					String id = docids[i];
					if (id != null && id.equals(docId)) {
						if (newsContentView != null) {
							newsContentView.showLoadError();
						}
						break;
					}
				}
			}
        }

        // Runs after every result, successful or not, so each answer can trigger the next batch of
        // prefetches within the per-id limits.
        requestPrefetch();
    }

	/**
	 * The video stubs are inflated only once, guarded by floatVideo being null; after inflation
	 * the stub ids are gone, which is why the lookups are null-checked. The player height is
	 * 0.5636 of the real display width.
	 */
	private void setupVideoView() {
		if (videoInitialized) {
            return;
		}

		if (card instanceof UrlVideoInfo) {
			if (videoBackdrop != null) {
				videoBackdrop.setVisibility(View.VISIBLE);
			}
			toolBar.showVideoMode();

            if (floatVideo == null) {
				ViewStub stubVideo = (ViewStub) findViewById(R.id.stub_video);
				if (stubVideo != null) {
					stubVideo.inflate();
				}
				videoLayout = (FrameLayout) findViewById(R.id.videoLayout);
                videoCover = (ImageView) findViewById(R.id.video_cover);
				videoPoster = (YdNetworkImageView) findViewById(R.id.videoPoster);
                videoProgress = (ProgressBar) findViewById(R.id.video_progress);
                videoProgress.setVisibility(View.GONE);
                videoHint = (TextView) findViewById(R.id.video_hint);
                videoHint.setVisibility(View.GONE);

				ViewStub stubFloatVideo = (ViewStub) findViewById(R.id.stub_float_video);
				if (stubFloatVideo != null) {
					stubFloatVideo.inflate();
                }
				floatVideo = (FloatVideoView) findViewById(R.id.float_video);
                floatVideo.setOnFullScreenListener(new FullScreenListener(this));
            }

			UrlVideoInfo videoInfo = (UrlVideoInfo) card;

			int width = getScreenWidth();
			int height = (int) (width * 0.5636);
			setViewHeight(coverImage, height);

			PlayerManager.getInstance().setVideoView(floatVideo);
			videoPoster.setImageUrl(videoInfo.imageUrl,
					7, false);
			videoCover.setOnClickListener(new PosterClickListener(this, videoInfo));

			// videoInitialized is set only when a URL exists, so a later call after a fetch can
			// finish the binding.
			if (!TextUtils.isEmpty(videoInfo.videoUrl)) {
				floatVideo.switchVideoView(width, height, videoInfo, videoCover,
						videoProgress);
				videoInitialized = true;
            }
		} else {
			if (videoBackdrop != null) {
				videoBackdrop.setVisibility(View.GONE);
			}
		}

    }

	/**
	 * The view's layout params must be FrameLayout params, otherwise the cast throws. The width
	 * always comes from the application's screenWidth.
	 */
	private void setViewHeight(View view, int height) {
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
		lp.height = height;
		lp.width = HipuApplication.getInstance().screenWidth;
		view.setLayoutParams(lp);
	}

	public int getScreenWidth() {
		DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		return width;
	}

	/**
	 * Only display type 3 with a non-empty URL opens in the web view activity. openedWebView makes
	 * onResume close this screen when the reader comes back.
	 */
	private boolean openWebPage(CardData newsItem) {
		if (newsItem == null) {
			return false;
		}

        boolean opened = false;
        if (newsItem.displayType == 3
                && !TextUtils.isEmpty(newsItem.url)) {
            // web page type
            Intent intent = new Intent(this, HipuWebViewActivity.class);
            intent.putExtra("url", newsItem.url);
            startActivity(intent);
            openedWebView = true;
            opened = true;
        }

        return opened;
    }


    private void handleLikeResult(ViewLifecycleListener viewLifecycleListener) {
        LikeRequest request = (LikeRequest) viewLifecycleListener;
        String docid = request.getDocId();
        // A successful answer sets the server's like count on the shown card when the docId
        // matches; otherwise it updates the data source's entry.
        if (request.getNetworkStatus().isOk() && request.getResult().isOk()) {
			if (card != null && TextUtils.equals(card.docId, docid)) {
                card.likeCount = request.getLikeCount();
			} else if (newsDataSource != null) {
                newsDataSource.updateLikeCount(docid, request.getLikeCount(), true);
            }
        }
    }

	private void handleDislikeResult(ViewLifecycleListener viewLifecycleListener) {
		DislikeRequest dislikeRequest = (DislikeRequest) viewLifecycleListener;
		// This local docId hides the field, so the comparison uses the id from the request.
		String docId = dislikeRequest.getDocId();
		if (dislikeRequest.getNetworkStatus().isOk() && dislikeRequest.getResult().isOk()
				&& card != null && TextUtils.equals(card.docId, docId)) {
			card.liked = false;
			if (listCard != null) {
				listCard.liked = card.liked;
			}
		}
    }

    @Override
    public void onSwipeBackRequested() {
        // Swipe back works only when the application allows it, and never on audio pages.
        if (HipuApplication.getInstance().swipeBackEnabled
				&& pageType != PageType.Audio) {
            onBackPressed();
        }
    }

    /**
     * Adds the time since resumeTime to readDuration, logs it, then resets both. Resumed at 10,000
     * ms, paused at 25,000 and back pressed 6,000 ms after the next resume, it reports 21,000 ms.
     */
    private void reportPageStay() {
        long now = System.currentTimeMillis();
        readDuration += now - resumeTime;

        ClickLogger logger = new ClickLogger(null);
        boolean prefetched = true;
        long jsLoadTime = 0;
        long pageLoadTime = 0;
        if (newsContentView != null) {
            prefetched = newsContentView.isPrefetched();
            jsLoadTime = newsContentView.getJsLoadDuration();
            pageLoadTime = newsContentView.getPageLoadDuration();
        }

        // Source types 15 and 25 send the log without view info. For other types, the intent's
        // impression id is added when it differs from the card's.
        if (sourceType != 15
				&& sourceType != 25) {
			logger.setViewInfo(docId, card, sourceType,
					"contentView", readDuration, prefetched, jsLoadTime, pageLoadTime);

			if (card != null && !TextUtils.equals(impId, card.impId)) {
                logger.setImpId(impId);
            }
        }

        if (card instanceof SpecialCommentItem) {
            SpecialCommentItem comment = (SpecialCommentItem) card;
            if (comment.styleType == 1) {
                logger.setCardStyle(comment.styleType, currentIndex);
            }
        }
        logger.dispatch();

        long duration = computeElapsedSeconds();
        reportDuration(duration);
        // Restarting the segment here keeps the onPause that follows from counting the same time
        // twice.
        resumeTime = now;

        reportBeautyDuration();
        readDuration = 0L;
    }

    @Override
    public void onSwipeForwardRequested() {
    }

    /**
     * A non-video card stops the player and hides its layout, so video from the previous document
     * does not carry over.
     */
    private void hideVideoLayer() {
        if (!(card instanceof UrlVideoInfo)) {
			PlayerManager.getInstance().stop();
			if (videoLayout != null) {
				videoLayout.setVisibility(View.GONE);
			}
        }
    }

    /**
     * The previous document is reported before card and docId change. The content view is reset,
     * and the new card goes through the same path as the first one.
     */
    public void switchToNews(BaseItem card) {
        reportPageStay();
        reportDocClick();

        newsContentView.reset();

        this.card = card;
        docId = this.card.docId;
        showNewsContent();

        hideVideoLayer();
    }

    private void reportDocClick() {
        CardData news = new CardData();
        news.docId = docId;
        news.logMeta = logMeta;
        news.impId = impId;
        news.logExtra = card != null ? card.logExtra : null;
        news.channelId = channelId;
        news.sourceChannel = card != null ? card.sourceChannel : null;
        news.clickFrom = HipuApplication.getInstance().clickFrom;
        news.clickFromId = HipuApplication.getInstance().clickFromId;
		// Source types 15 and 25 are reported as push clicks without keywords; others include the
		// keywords.
		if (sourceType == 15
				|| sourceType == 25) {
			ActionReporter.reportClickDoc(getPageId(), news, sourceType, null);
			EventTracker.onEventWithLabel(this, "clickDoc", "push");
        } else {
            ActionReporter.reportClickDocWithKeywords(getPageId(), news, sourceType, keywords, null);
            EventTracker.onEventWithLabel(this, "clickDoc", "newContentView");
        }
    }

	/**
	 * Set when a card was opened in the web view activity; onResume then closes this screen
	 * instead of showing it again.
	 */
	private boolean openedWebView = false;

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected void onResume() {
        super.onResume();
		PlayerManager.getInstance().setVideoView(floatVideo);
        moreMenuShown = false;
        // onBackPressed handles the closing and its reports, so the rest of the resume work is
        // skipped.
        if (openedWebView) {
        	onBackPressed();
        	return;
        }
		if (moreMask != null) {
			moreMask.setVisibility(View.GONE);
		}

        resumeTime = System.currentTimeMillis();
		// Evaluated as (mode mismatch and SDK above 10) or recreateOnResume. The flag is flipped
		// before the delayed message so that a repeated resume does not trigger it again.
		if (HipuApplication.getInstance().nightMode != nightMode && Build.VERSION.SDK_INT > 10 || recreateOnResume) {
            nightMode = !nightMode;
			Message message = handler.obtainMessage(1000);
            handler.sendMessageDelayed(message, 100);
        }
        if (newsContentView != null) {
            newsContentView.onResume();
            if (newsContentView.audioPlayer != null && card != null && card instanceof AudioItem) {
                newsContentView.audioPlayer.resume();
            }
        }
        if (pageType == PageType.Beauty) {
            beautyStartTime = System.currentTimeMillis();
        }
		PlayerManager.getInstance().resume();
		// Full screen is restored only when onPause left it and the player says it can restore.
		if (HipuApplication.getInstance().resumeFullScreen && PlayerManager.getInstance().canRestoreFullScreen()) {
			PlayerManager.getInstance().enterFullScreen();
			HipuApplication.getInstance().resumeFullScreen = false;
		}
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Together with onResume this counts only foreground time toward the read duration.
        readDuration += System.currentTimeMillis() - resumeTime;
        if (newsContentView != null) {
            newsContentView.onPause();
        }
		PlayerManager.getInstance().pause();
		// Full screen is left on pause and marked for onResume to restore.
		if (HipuApplication.getInstance().videoFullScreen) {
			PlayerManager.getInstance().exitFullScreen();
			HipuApplication.getInstance().resumeFullScreen = true;
		}
    }

    private void reportBeautyDuration() {
        if (pageType == PageType.Beauty) {
            long now = System.currentTimeMillis();
            // Rounds to the nearest second: the cast applies to the millisecond sum before the
            // integer division, so 2,499 ms gives 2 and 2,500 ms gives 3.
            int readTime = (int) (now - beautyStartTime + 500) / 1000;
            Logger.debug("PictureLog", (now - beautyStartTime) + ", page duration = " + readTime);

            ContentValues extra = new ContentValues();
            extra.put("count", String.valueOf(readTime));
            ActionReporter.reportWithExtra(3023, extra);
            beautyStartTime = now;
        }
    }

	@Override
	protected void reportDuration(long duration) {
		String channel = channelId;
		// Durations that do not fit in an int are dropped rather than cast.
		if (duration < Integer.MAX_VALUE) {
			ActionReporter.reportReadDuration(getPageId(), (int) duration,
					docId, channel);
		}
	}

	/**
	 * Runs inside loadFromIntent, before initContent, so it gets the content view itself. The push
	 * click is logged as a topic doc (topic type with no list id) or a normal doc. Cached content
	 * is shown directly; otherwise an empty card is shown and the document is fetched.
	 */
	private void handlePushNews() {
        Logger.log("NewsActivity", "handlePushNews");
        if (newsContentView == null) {
            newsContentView = (NewsContentRecyclerView) viewSwitcher.getCurrentView();
            bindContentView(newsContentView);
        }

        card = new CardData();
        card.docId = docId;
        loadCachedCard();
        // statistics
        new PushStatsLogger(null).dispatch();
        ClickLogger logger = new ClickLogger(null);
        if (pushMeta != null) {
            if ("topic".equals(pushMeta.rstype) && TextUtils.isEmpty(pushMeta.listId)) {
                logger.setPushInfo(docId, pushMeta, "clickPushTopicDoc", null);
                logger.dispatch();
                ActionReporter.reportPushClick(mPageType, docId, "clickPushTopicDoc", pushMeta, null, null);
            } else if ("normal".equals(pushMeta.rstype)) {
                logger.setPushInfo(docId, pushMeta, "clickPushNormalDoc", fromId);
                logger.dispatch();
                ActionReporter.reportPushClick(mPageType, docId, "clickPushNormalDoc", pushMeta, fromId, null);
            }
            EventTracker.onEvent(this, "clickPushDoc");
        }

        if (card.hasContent()) {
            Logger.log("NewsActivity", "going to call set news data");
			newsContentView.setNewsData(htmlTemplate, card, channelId,
					null, this, false, sourceType);
		} else {
			card = new CardData();
			card.docId = docId;
			Logger.log("NewsActivity", "push news not prefetched");
			if (newsContentView != null) {
				newsContentView.setNewsData(htmlTemplate, card, channelId,
						null, this, false, sourceType);
            }
            Logger.log("NewsActivity", "going to prefetch push news");
            requestDocument();
        }

    }

	/**
	 * Builds a display-type-2 card whose URL comes from docId and does not fetch here. For this
	 * source type, initContent runs showNewsContent afterwards, which continues from this card.
	 */
	private void handleH5PushNews() {
		Logger.log("NewsActivity", "handlePushNews");

		// statistics
		new PushStatsLogger(null).dispatch();
		ClickLogger logger = new ClickLogger(null);
		if (pushMeta != null) {
			if ("h5".equals(pushMeta.rstype)) {
				logger.setPushListInfo(docId, pushMeta, "clickPushNormalDoc", fromId, null);
				logger.dispatch();
				ActionReporter.reportPushClick(mPageType, docId, "clickPushNormalDoc",
						pushMeta, fromId, null);
			}
			EventTracker.onEvent(this, "clickPushDoc");
		}

		card = new CardData();
		card.docId = docId;
		card.title = title;
		card.displayType = 2;
		card.url = "http://news.example/n/" + docId + "/?=android";
		Logger.log("NewsActivity", "push news not prefetched");
		if (newsContentView != null) {
			newsContentView.setNewsData(htmlTemplate, card, channelId,
					null, this, false, sourceType);
		}
		Logger.log("NewsActivity", "going to prefetch push news");

	}

	/**
	 * Without push metadata nothing is logged. Type 25 is logged as a channel sub-document; others
	 * as a list sub-document with the push's list id.
	 */
	private void handlePushListSubDoc() {
		if (pushMeta == null) {
			return;
		}

        String action = "clickPushListSubDoc";
		if (sourceType == 25) {
            action = "clickPushChannelSubDoc";
        }

		ClickLogger logger = new ClickLogger(null);
		if (sourceType == 25) {
			logger.setPushInfo(docId, pushMeta, action, null);
			ActionReporter.reportPushClick(mPageType, docId, action, pushMeta, null, null);
		} else {
			logger.setPushListInfo(docId, pushMeta, action, null, pushMeta.listId);
			ActionReporter.reportPushClick(mPageType, docId, action, pushMeta, null,
					pushMeta.listId);
		}

        EventTracker.onEvent(this, "clickPushDoc");

        logger.dispatch();
    }

    /**
     * A reset from the data source rebuilds the list and finds the document again, falling back to
     * index 0 when it is missing (except for types 9 and 14). Any other change empties the list,
     * so nothing more is prefetched.
     */
    @Override
    public void onIndexChanged(int index, boolean reset, final int selectedIndex) {
        if (reset && newsDataSource != null) {
            cardItems = ListUtils.toCardItems(newsDataSource.getCards(), false);
            ListUtils.normalize(cardItems);
            if (sourceType != 9 && sourceType != 14) {
                currentIndex = ListUtils.indexOfDoc(cardItems, docId);
                if (currentIndex < 0) {
                    currentIndex = 0;
                }
            }
        } else {
            cardItems = new ArrayList<CardItem>();
            currentIndex = 0;
        }
    }

    /**
     * The third argument of setDocIds is false only for source type 6, both here and nowhere else
     * in this class.
     */
    private void requestPrefetch() {
		String[] prefetched = collectPrefetchIds();
		if (prefetched != null) {
			// skip the request when every id is empty
			boolean empty = true;
			for (String id : prefetched) {
				if (!TextUtils.isEmpty(id)) {
                    empty = false;
                    break;
                }
			}
			if (!empty) {
                FetchRequest request = new FetchRequest(listener);
				if (sourceType == 6) {
                    request.setDocIds(prefetched, true, false);
                } else {
                    request.setDocIds(prefetched, true, true);
                }
                addListener(request);
                request.dispatch();
            }
        }
    }

    /**
     * Looks at up to three items after currentIndex: with index 5 and size 7 only index 6 is
     * checked, and with -1 indexes 0 to 2 are checked. Non-type-0, id-less and downloaded cards
     * are skipped. Cached thumb content is filled in without a request. Unused array slots stay
     * null; the result is null when nothing was added.
     */
    private String[] collectPrefetchIds() {
        if (cardItems == null) {
            return null;
        }

        String[] cardIds = new String[4];
        int cardIdx = 0;
		int size = cardItems.size();
		if (prefetchEnabled) {
            int prefetchSize = Math.min(currentIndex
                    + 4, size);
            for (int i = currentIndex + 1; i < prefetchSize; i++) {
                CardItem item = cardItems.get(i);
                CardData itemCard = item.card;
                // item is dereferenced for itemCard before this null check, so entries must not be
                // null.
                if (item == null || itemCard.cardType != 0 || TextUtils.isEmpty(itemCard.docId)
                        || itemCard.isDownloaded()) {
                    continue;
                }

                ThumbInfo thumbInfo = ThumbReporter.getCachedContent(itemCard.docId);
                if (thumbInfo != null && !TextUtils.isEmpty(thumbInfo.content)
                        && itemCard instanceof BaseItem) {
                    BaseItem baseItem = (BaseItem) itemCard;
                    baseItem.content = thumbInfo.content;
                    if (itemCard instanceof SpecialCommentItem) {
                        SpecialCommentItem sci = (SpecialCommentItem) baseItem;
                        sci.contentExtra = thumbInfo.contentExtra;
                    }
                    baseItem.setFetched(true);
                    continue;
                }

                if (tryIncrementRequest(itemCard.docId)) {
                    cardIds[cardIdx] = itemCard.docId;
                    cardIdx++;
                    prefetchedCards.add(itemCard);
                }
            }
        }

        return (cardIdx == 0 ? null : cardIds);
    }

    /**
     * Only the first matching card is removed for each id, and the loop breaks right after
     * removal, so the list is never changed during an active iteration.
     */
    private void removePrefetched(String[] docIds) {
        if (docIds == null) {
            return;
        }

        for (String docId : docIds) {
            if (docId == null) {
                continue;
            }
            for (CardData prefetchedCard : prefetchedCards) {
                if (prefetchedCard.docId.equals(docId)) {
                    prefetchedCards.remove(prefetchedCard);
                    break;
                }
            }
        }

    }

    /**
     * A count of zero or less hides the counter. The like icon is refreshed too, and that step
     * reads card without a null check.
     */
    private void refreshCommentCount() {
        if (card != null && card.commentCount > 0) {
            commentCountView.setText(CountFormatter.format(card.commentCount));
            commentCountView.setVisibility(View.VISIBLE);
        } else {
            commentCountView.setVisibility(View.GONE);
        }

        updateLikeIcon(likeButton, card.liked);
    }

    // ----------------------- swipe tip ----------------------------
    boolean swipeTipShown = true;

    /**
     * Shown at most once: the flags and the preference are saved before the view is added, so a
     * failed add still counts as shown. The overlay fills the screen, is translucent and does not
     * take focus.
     */
    private void showSwipeTip() {
        if (swipeTipShown || !BeautyStatistics.getInstance().shouldShowSwipeTip()) {
            return;
        }

        BeautyStatistics.getInstance().markSwipeTipShown();
        swipeTipShown = true;
        HipuApplication.getInstance().swipeTipShown = true;
        PreferenceStore.putBoolean("tip_swipeback", true);

        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        wmlp.gravity = Gravity.TOP;
        wmlp.x = 0;
        wmlp.y = 0;
        wmlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        wmlp.format = PixelFormat.TRANSLUCENT;
        wmlp.windowAnimations = 0;
        swipeTipView = LayoutInflater.from(this).inflate(R.layout.swipe_news_tip, null);
        swipeTipView.setOnClickListener(new ConfirmClickListener(this));

        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        try {
            windowManager.addView(swipeTipView, wmlp);
        } catch (WindowManager.BadTokenException e) {
        }
    }

    private void removeSwipeTip() {
        if (swipeTipView != null) {
            try {
                windowManager.removeView(swipeTipView);
            } catch (Exception e) {
            }
            swipeTipView = null;
        }
    }

    /**
     * The view argument only decides whether to update; the image is always set on likeButton. A
     * liked card shows the dislike_icon_mark drawables.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void updateLikeIcon(ImageView view, boolean isLiked) {
		if (view != null) {
			if (isLiked) {
				if (mApp.nightMode) {
					likeButton.setImageResource(R.drawable.dislike_icon_mark_night);
				} else {
					likeButton.setImageResource(R.drawable.dislike_icon_mark);
				}
			} else {
				if (mApp.nightMode) {
					likeButton.setImageResource(R.drawable.like_icon_mark_night);
				} else {
					likeButton.setImageResource(R.drawable.like_icon_mark);
				}
			}
		}
	}

    private void prefetchImage() {
        if (card == null || TextUtils.isEmpty(card.imageUrl)) {
            return;
		}
        // Downloads the thumbnail only on Wi-Fi and only when its cache key is not already stored.
        if (NetUtil.isWifiConnected()) {
			String thumbUrl = card.imageUrl;
			String key = UrlHasher.getCacheKey(thumbUrl, 3);
			if (!ImageCacheChecker.exists(key)) {
				ImageUrlUtils.getInstance().download(thumbUrl,
						ImageFormat.JPEG,
						3, false);
			}
        }
    }

    /**
     * Opens the options dialog under request code 203, whose result onActivityResult handles; the
     * mask stays visible until onResume.
     */
    public void onMoreClicked(View view) {
		moreMask.setVisibility(View.VISIBLE);
		moreMenuShown = true;
		FontOptionDialog.show(this, card, 203, sourceType);
    }

    @Override
    public void onShareClicked(View v) {
		// Every clicked view except the one with that id gets a ShareTag before the base share
		// handling; a null view is passed through unchanged.
		if (v == null || v.getId() != 2131624453) {
            if (v != null) {
                v.setTag(new ShareTag(this));
            }
        }
        super.onShareClicked(v);
        moreMenuShown = false;
    }

    public int getSourceType() {
        return sourceType;
    }

    /**
     * Reads the asset line by line and adds a newline after each line. A read error leaves
     * htmlTemplate unchanged, so content that needs the template gets null.
     */
    private void loadTemplate() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(getResources().getAssets().open("main.html")));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
            htmlTemplate = sb.toString();
        } catch (IOException e1) {
        	Logger.log("NewsActivity", "Out of memory while reading template");
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }

        // Night mode swaps the template's light background colour for the dark one by exact text
        // match.
        if (htmlTemplate != null && nightMode) {
            htmlTemplate = htmlTemplate.replace("background:#fafafa", "background:#272a2f");
        }
    }

    private void releaseOverlays() {
		removeOverlay();
		if (overflowPopup != null) {
			overflowPopup.dismiss();
			overflowPopup = null;
        }
    }

	private void removeOverlay() {
		if (overlayView != null) {
			((ViewGroup) getWindow().getDecorView()).removeView(overlayView);
			overlayView = null;
		}
	}

	private void dismissCommentPopup() {
        if (commentPopup != null) {
            commentPopup.dismiss();
            commentPopup = null;
        }
    }

    private void dismissTipPopup() {
        if (tipPopup != null) {
            tipPopup.dismiss();
            tipPopup = null;
        }
    }

    /**
     * The receiver listens for the font size change broadcast; onDestroy unregisters it through
     * unregisterFontReceiver.
     */
    private void registerFontReceiver() {
        fontSizeReceiver = new FontSizeReceiver(this);
        IntentFilter fontFilter = new IntentFilter();
        fontFilter.addAction("com.hipu.wellatro.news_activity.font_size_changed");
        registerReceiver(fontSizeReceiver, fontFilter);
    }

    private void unregisterFontReceiver() {
        if (fontSizeReceiver != null) {
            unregisterReceiver(fontSizeReceiver);
            fontSizeReceiver = null;
        }
    }

    public void setSwipeEnabled(boolean enabled) {
        if (viewSwitcher != null) {
            viewSwitcher.setSwipeEnabled(enabled);
        }
    }

    public NewsContentRecyclerView getNewsContentView() {
        return newsContentView;
    }

	public PushMeta getPushMeta() {
		return pushMeta;
	}

	private void checkPushService() {
		// Reports a push receipt when more than 600,000 ms (10 minutes) have passed since the last
		// one, and records the new time.
		if (System.currentTimeMillis() - HipuApplication.getInstance().lastRecvPushTime > 10 * 60 * 1000) {
			PushReporter.report(PushType.RECV_PUSH);
			HipuApplication.getInstance().lastRecvPushTime = System.currentTimeMillis();
		}

        // If the most recent push points to this document, it is cleared because it has now been
        // opened.
        if (!TextUtils.isEmpty(docId)) {
            PushMessage message = HipuService.getLastPush();
            if (message != null && docId.equals(message.docId)) {
                HipuService.clearLastPush();
            }
        }
    }

	/**
	 * A missing id starts at 1. Counts 1 to 4 go up and are allowed; at 5 the request is refused,
	 * so each id is fetched at most five times until recordDocRequest resets it.
	 */
	private boolean tryIncrementRequest(String docid) {
		Integer count = requestCounts.get(docid);
		if (count == null) {
			requestCounts.put(docid, 1);
			return true;
		}
		if (count < 5) {
			requestCounts.put(docid, count + 1);
			return true;
		}

		return false;
	}

	private void recordDocRequest(String docId) {
		requestCounts.put(docId, 1);
	}

	/**
	 * Marks the player stopped before releasing it, and does nothing when no video view was ever
	 * inflated.
	 */
	private void releaseVideo() {
		if (floatVideo != null) {
			PlayerManager pm = PlayerManager.getInstance();
			pm.setStopped(true);
			pm.release(floatVideo);
		}
	}

}
