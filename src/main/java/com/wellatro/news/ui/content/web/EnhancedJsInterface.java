/*
 * Bridges JavaScript in the app's web pages to native features. Page script calls the methods
 * marked @JavascriptInterface. Each method either returns a string or number directly, or acts on
 * the host activity and answers later by loading a javascript: URL into the content web view. The
 * inherited holder in webView supplies the activity, the content web view, the current card and
 * the load timer that these methods share. Page HTTP requests go through performRequest, an
 * optional timed cache, a ReadTask remembered in pendingRequests, the weakly held RequestCallback,
 * and finally callHttpCallback. Bridge calls arrive on a WebView background thread, so methods
 * that touch views or activities first move to the main thread or post to the view.
 */
package com.wellatro.news.ui.content.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.PreLoginListener;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oppo.news.R;
import com.qihoo360.replugin.RePlugin;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.data.JiLiAdCard;
import com.wellatro.apidatasource.api.jili.response.FindMeExplainShareCodeResponse;
import com.wellatro.apidatasource.api.jili.response.MainEntry;
import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.common.exception.DebugException;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.excitationv2.CustomContentActivity;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.paikeupload.ui.PaiKeUploadActivity;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.BaseActivity;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.app.AppManageData;
import com.wellatro.news.ui.app.AppPreviewActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.ObservableWebView;
import com.wellatro.news.ui.content.PreviewData;
import com.wellatro.news.ui.content.SlideViewActivity;
import com.wellatro.news.ui.content.SlideViewDuanneirongActivity;
import com.wellatro.news.ui.content.TopicWebActivity;
import com.wellatro.news.ui.content.preview.bean.PaikePreViewData;
import com.wellatro.news.ui.content.video.VideoImmerseActivity;
import com.wellatro.news.ui.follow.UserFriend;
import com.wellatro.news.ui.guide.LightLoginActivity;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.huodong.widget.webdialog.DialogWebView;
import com.wellatro.news.ui.interestsplash.CoinInterestActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.profile.editableprofile.EditProfilePageActivity;
import com.wellatro.news.ui.newslist.cardWidgets.daily.SubscriptionManager;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.ui.newslist.data.TalkInfo;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.data.daily.DailyThemeInfoBean;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishoutheme.KuaishouThemeLandingPageActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.content.ComicWebReaderActivity;
import com.wellatro.news.ui.newslist.newstructure.common.RefreshDataProvider;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.newthememode.ui.SimpleThemeChannelActivity;
import com.wellatro.news.ui.newthememode.ui.reboot.publish.duanneirong.RebootPublishDuanneirongActivity;
import com.wellatro.news.ui.newthememode.ui.reboot.publish.shorvideo.RebootUgcReceiverActivity;
import com.wellatro.news.ui.novel.BookInfoActivity;
import com.wellatro.news.ui.novel.BookShelfActivity;
import com.wellatro.news.ui.omni.NaviCategoryActivity;
import com.wellatro.news.ui.pay.PayFeeActivity;
import com.wellatro.news.ui.pay.PayFeeData;
import com.wellatro.news.ui.publishjoke.TopicPublishActivity;
import com.wellatro.news.ui.settings.FeedbackMessageActivity;
import com.wellatro.news.ui.settings.bindMobile.ThirdPartyBind.BindWechatActivity;
import com.wellatro.news.ui.settings.bindMobile.firstBindMobile.mobile.MobileBindActivity;
import com.wellatro.news.ui.share2.WebAdShareDataAdapter;
import com.wellatro.news.ui.share2.business.IShareDataInterceptor;
import com.wellatro.news.ui.share2.business.ShareUtil;
import com.wellatro.news.ui.share2.business.adapter.BaseCardShareDataAdapter;
import com.wellatro.news.ui.share2.business.adapter.ImageShareDataAdapter;
import com.wellatro.news.ui.stock.StockThirdPartyInfoActivity;
import com.wellatro.news.ui.widgets.dialog.YdLoadingDialog;
import com.wellatro.news.util.RefreshControlUtil;
import com.wellatro.news.util.SchemeUtil;
import com.wellatro.protocal.hybrid.HybridAdapter;
import com.wellatro.share2.YdSocialMedia;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountRefresher;
import unnamed.ActionSheetDialogFragment;
import unnamed.ActivityApi;
import unnamed.ActivityResultLauncher;
import unnamed.AdCardBase;
import unnamed.AdCardManager;
import unnamed.AdReporter;
import unnamed.AnalyticsReporter;
import unnamed.ApiClient;
import unnamed.ApiResponse2;
import unnamed.AppConfig;
import unnamed.AppEventRegistry;
import unnamed.AppDataManager;
import unnamed.AppManager;
import unnamed.ChannelUtils;
import unnamed.AppSettings;
import unnamed.BaseApiTask;
import unnamed.BindCallback;
import unnamed.BitmapUtils;
import unnamed.CardDataBuilder;
import unnamed.CardParser3;
import unnamed.ChannelLauncher;
import unnamed.ChannelManager;
import unnamed.CommentListAdapter;
import unnamed.ComponentRegistry;
import unnamed.ContextHolder4;
import unnamed.DateUtils;
import unnamed.DeviceControlUtil;
import unnamed.DeviceInfoUtil2;
import unnamed.EnterGroupEvent;
import unnamed.ExperimentManager;
import unnamed.FileCacheUtil;
import unnamed.FileDownloadTask;
import unnamed.FontSizeManager;
import unnamed.GameConfig;
import unnamed.GroupInstallEvent;
import unnamed.ProfileIconUtils;
import unnamed.ImagePickCallback;
import unnamed.InstalledAppScanner;
import unnamed.IntentCallback;
import unnamed.ImeiManager;
import com.wellatro.yac.ftintegrity.core.utils.BasicEquipmentUtils;
import unnamed.JsCallBuilder;
import unnamed.JsCallGuard;
import unnamed.LocalAppInstallManager;
import unnamed.LocationHelper;
import unnamed.LogReporter;
import unnamed.LogUtil2;
import unnamed.LogUtils3;
import unnamed.LoginDialogRequest;
import unnamed.LoginGate;
import unnamed.LoginRequest;
import unnamed.LoginService;
import unnamed.LoveRewardEvent;
import unnamed.MineTabNavigator;
import unnamed.DeviceUtils;
import unnamed.NetworkUtil;
import unnamed.NightModePrefs;
import unnamed.NotificationEvent;
import unnamed.NotifyListUpdateUseCase;
import unnamed.OneClickLoginHelper;
import unnamed.PageEnumProvider;
import unnamed.PageTrackParams;
import unnamed.PaikePreviewBuilder;
import unnamed.PermissionHelper;
import unnamed.PhoneInfoHelper;
import unnamed.PluginActivityLauncher;
import unnamed.PluginInstaller;
import unnamed.PointUpdateTask;
import unnamed.ProgressNodeManager;
import unnamed.PromotionManager;
import unnamed.ArticleLink;
import unnamed.PublishEntryManager;
import unnamed.PushNotificationUtil;
import unnamed.ReadTask;
import unnamed.ReflectUtil2;
import unnamed.RefreshRecommendEvent;
import unnamed.ResourceUtil;
import unnamed.ResultObserver2;
import unnamed.RewardVideoEvent;
import unnamed.RxTransformers;
import unnamed.SearchActionTracer;
import unnamed.ServerConfig;
import unnamed.SessionState;
import unnamed.ShareCallback2;
import unnamed.ShareCallbackHandler;
import unnamed.ShareDialogFragment;
import unnamed.ShareExplainState;
import unnamed.ShareManager;
import unnamed.SharedPrefUtil;
import unnamed.ChannelInfo4;
import unnamed.StateChangedEvent;
import unnamed.StatisticsEvent;
import unnamed.SubmitToast;
import unnamed.SystemBarUtil2;
import unnamed.TacitManager;
import unnamed.TaskCallback;
import unnamed.ThreadUtil;
import unnamed.TimedKeyValue;
import unnamed.ToastUtil;
import unnamed.ToastUtil2;
import unnamed.TvLiveRouter;
import unnamed.UploadListener2;
import unnamed.UserDataStore;
import unnamed.ViewUtils;
import unnamed.VineIntentBuilder;
import unnamed.SelectionCallback;
import unnamed.SelectionItem;
import unnamed.WeChatLoginHandler;
import unnamed.WeChatUserInfo;
import unnamed.WeChatUserInfoEvent;
import unnamed.WebActionListener;
import unnamed.WebAppManager;
import unnamed.WebChannelData;
import unnamed.WebPageEvent;
import unnamed.WebViewHolder2;
import unnamed.WechatBindDialogs;
import unnamed.BindMobileHelper;
import unnamed.WebViewHolder2;
import unnamed.WmPublishEvent;

/**
 * The inherited guard superclass supplies webView, hasAccess and checkAccess. Arguments to the
 * annotated methods come straight from page script, so they may be empty, null, "undefined" or
 * malformed JSON, and each method decides how much of that it tolerates.
 */
public class EnhancedJsInterface extends JsCallGuard {

	/**
	 * Loading dialog that webShareImage creates and shows while the image is captured.
	 * showImageShareDialog dismisses it once the share adapter is ready. Each webShareImage call
	 * replaces it with a new dialog.
	 */
	public YdLoadingDialog loadingDialog;
	/**
	 * Layout inflated by webShareImage to hold the shared image. createImageShareAdapter captures
	 * this view as a bitmap, so it must be filled before shareWebImage runs.
	 */
	public View imageLayout;
	/**
	 * Image view inside imageLayout. It receives the bitmap decoded from the page's image path
	 * before the layout is captured.
	 */
	public YdNetworkImageView networkImageView;
	/**
	 * Script the page registers through setWebviewCloseCallback. While it is non-empty,
	 * handleBackPressed runs it instead of letting the back press through. init and
	 * closeWebviewWindow reset it to null.
	 */
	public String closeCallback;
	/**
	 * Largest content web view height seen by setWebViewHeight, in pixels. It only grows through
	 * Math.max, so a view that is briefly smaller does not shrink the client area passed to
	 * resizeWebView.
	 */
	public int clientAreaHeight;
	/**
	 * Pairs each dispatched ReadTask with the JavaScript callback name the page supplied.
	 * performRequest adds the entry before dispatching, and deliverResult removes it when the task
	 * reports back, so finished tasks do not stay in the map.
	 */
	public final Map<BaseApiTask, String> pendingRequests = new HashMap<>();
	/**
	 * One listener shared by every ReadTask this interface starts. It holds this object weakly and
	 * forwards each finished task to deliverResult.
	 */
	public final TaskCallback taskCallback = new RequestCallback(this);
	/**
	 * Tag for log lines, set to the simple class name in the constructor.
	 */
	public String logTag;
	/**
	 * Routes dispatchCall, generalAction and openBottomTab to named hybrid services. It is bound
	 * to the web view and activity that the holder had when this interface was constructed.
	 */
	public final HybridAdapter hybridAdapter;

	/**
	 * The holder must be stored in the inherited webView field before the hybrid adapter is built,
	 * because the adapter takes that holder's web view and activity. Swapping the two steps would
	 * read an unset field.
	 */
	public EnhancedJsInterface(@NonNull WebViewHolder2 webViewHolder2) {
		webView = webViewHolder2;
		logTag = EnhancedJsInterface.class.getSimpleName();
		hybridAdapter = new HybridAdapter(webView.contentWebView, webView.activity);
	}

	/**
	 * Turns the global image display mode into the show_img value sent by getClientInfo. Modes 0
	 * to 3 map to always, smart, never and only_wifi. Any other mode yields an empty string, so
	 * the page receives a blank value rather than an error.
	 */
	public static String getImageLoadMode() {
		switch (ProfileIconUtils.displayMode) {
			case 0:
				return "always";
			case 1:
				return "smart";
			case 2:
				return "never";
			case 3:
				return "only_wifi";
			default:
				return "";
		}
	}

	/**
	 * Forgets the close callback left by a previous page. handleBackPressed then falls back to
	 * normal back handling until the current page registers its own callback.
	 */
	@Override
	public void init() {
		closeCallback = null;
	}

	/**
	 * Consumes the back press, returning true, only when a close callback is registered. The
	 * script runs on the UI thread as a javascript: URL. The callback is not cleared here, so
	 * every later back press runs it again until the page changes it.
	 */
	@Override
	public boolean handleBackPressed() {
		if (!TextUtils.isEmpty(closeCallback)) {
			webView.activity.runOnUiThread(
					() -> webView.contentWebView.loadUrl("javascript:" + closeCallback));
			return true;
		}

		return false;
	}

	/**
	 * Tells the page whether it is hosted by the home navigation activity. It also returns false
	 * when access is denied, so the page cannot tell a denial from a different host.
	 */
	@JavascriptInterface
	public boolean _isNaviBarHome() {
		if (!hasAccess("_isNaviBarHome")) {
			return false;
		}
		return webView.activity instanceof NavibarHomeActivity;
	}

	/**
	 * Sends a picture-view statistic with the image size and aspect ratio parsed from imgSize,
	 * which must be "width,height". For "640,480" the ratio is 640*1.0/480, about 1.333. Empty
	 * input, a part count other than two, or a non-numeric part is logged and nothing is sent.
	 */
	@JavascriptInterface
	public void _reportPictureViewEvent(
			String imgSize,
			String refDocId,
			String refDocType,
			String refDocSubType,
			String refDocCardType,
			int duration,
			String actionType,
			long createTime) {
		LogUtil2.info(logTag, "info string:" + imgSize);
		if (TextUtils.isEmpty(imgSize)) {
			LogUtil2.warn(logTag, "_reportPictureViewEvent parameter empty!");
			return;
		}
		String[] parm = imgSize.split(",");
		if (parm.length != 2) {
			LogUtil2.warn(logTag, "_reportPictureViewEvent invalid parameter counts!");
			return;
		}
		try {
			int width = Integer.parseInt(parm[0]);
			int height = Integer.parseInt(parm[1]);
			StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(31);
			builder.setPage(27);
			builder.setDocId(refDocCardType);
			builder.setSource("picture_gallery");
			// The ratio is computed in double, so a height of 0 gives an infinite ratio instead of
			// throwing.
			builder.setImageSize(width, height, width * 1.0 / height);
			builder.send();
		} catch (Exception e) {
			LogUtil2.warn(logTag, "_reportPictureViewEvent invalid parameter format!");
			LogUtils3.logException(e);
		}
	}

	/**
	 * Stores a page-supplied value in the web view cache table. The method code is the one
	 * performRequest uses: "get" in any case maps to 0 and "post" to 1. A later request with the
	 * same method and URL can therefore be answered by loadCached. Other types are logged and
	 * ignored.
	 */
	@JavascriptInterface
	public void _saveCache(String type, String key, String value) {
		if (TextUtils.isEmpty(type)) {
			return;
		}
		String t = type.toLowerCase();
		int method;
		if ("get".equals(t)) {
			method = 0;
		} else if ("post".equals(t)) {
			method = 1;
		} else {
			LogUtil2.error(logTag, "Method " + type + " not valid.");
			return;
		}
		HipuDBUtil.saveWebViewCache(new TimedKeyValue(method, key, value));
	}

	/**
	 * Records page load timings on the holder's load timer. Integer.MIN_VALUE marks a timing the
	 * page could not read. If rawPageTime or totalTime carries it, a script is injected that waits
	 * 1000 ms and calls this method again through the container object with values derived from
	 * window.performance.timing. The values received in the current call are still passed on
	 * below.
	 */
	@JavascriptInterface
	public void _saveLoadPageTime(
			int domLookupTime, int connectServerTime, int receiveFirstByteTime, int rawPageTime, int totalTime) {
		if (isInvalidValue(rawPageTime) || isInvalidValue(totalTime)) {
			// Injecting the script needs the UI thread, and the bridge call is not on it.
			webView.activity.runOnUiThread(() -> {
				String s =
						"javascript:setTimeout(function "
								+ "(){var timing = window.performance.timing;container._saveLoadPageTime(timing.domainLookupEnd - "
								+ "timing.domainLookupStart, timing.connectEnd - timing.connectStart, timing.responseStart - timing"
								+ ".connectEnd, timing.responseEnd - timing.responseStart, timing.loadEventStart - timing"
								+ ".responseEnd);console.log(timing.loadEventStart - timing.navigationStart);}, 1000);void(0);";
				webView.contentWebView.loadUrl(s);
			});
		}
		// The timer is optional on the holder. Without one, the timings are dropped after the URL
		// is read.
		URL url = webView.contentWebView.getURL();
		if (null != webView.loadTimer) {
			webView.loadTimer.setTimings(url, domLookupTime, connectServerTime, receiveFirstByteTime, rawPageTime, totalTime);
		}
	}

	/**
	 * Opens the mobile binding screen. On success in a web view activity, it refreshes the account
	 * and, unless entry is "withdraw", closes this page and opens the red-packet page with
	 * parameters from the stored share-explain result. On the home activity it closes the dialog
	 * and opens the red-packet page without those parameters. A failed bind only clears the stored
	 * result.
	 */
	@JavascriptInterface
	public void bindPhoneToAccount(final String entry) {
		Activity activity = webView.activity;
		if (activity == null) {
			return;
		}
		MobileBindActivity.launchWithListener(activity, true, new BindCallback() {
			@Override
			public void onSuccess() {
				Activity current = webView.activity;
				if (current instanceof HipuWebViewActivity) {
					AccountRefresher.refresh(new AccountRefresher.Listener() {
						@Override
						public void onSuccess(int code) {
							((HipuWebViewActivity) webView.activity).bindPhoneToAccountSuccessCompletion();
						}

						@Override
						public void onFailure(int code) {
						}
					});
					// The withdraw entry stops after the account refresh, so the current page
					// stays open.
					if ("withdraw".equals(entry)) {
						return;
					}
					closePage();
					// When no explain result is stored, the field reads below throw inside the
					// try, and the empty catch skips the launch.
					FindMeExplainShareCodeResponse.Result result = ShareExplainState.getInstance().getExplainResult();
					// isShareEnabled reflects the last text share sent through
					// shareToWeChatOnlyText, so the red-packet URL depends on that earlier step.
					StringBuilder urlBuilder = new StringBuilder(
							AppDataManager.getInstance().buildRedPacketUrl(ShareExplainState.getInstance().isShareEnabled()));
					try {
						urlBuilder.append("&name=").append(result.from_user_list.nickname).append("&avator=").append(result.from_user_list.profile).append("&userId=")
								.append(result.userid).append("&activityId=").append(result.activity_id).append("&isNew=").append(result.is_news)
								.append("&playCode=").append(result.play_code).append("&word=").append(result.word);
						HipuWebViewActivity.WebViewIntentBuilder webViewIntentBuilder = new HipuWebViewActivity.WebViewIntentBuilder(webView.activity);
						webViewIntentBuilder.setUrl(urlBuilder.toString());
						webViewIntentBuilder.setToolbarType("excitation");
						webViewIntentBuilder.setBackBtnVisible(true);
						webViewIntentBuilder.setTitle("");
						HipuWebViewActivity.launch(webViewIntentBuilder);
						// Clearing the result after launching keeps a later bind from reusing the
						// same share parameters.
						ShareExplainState.getInstance().setExplainResult(null);
					} catch (Exception e) {
					}
				} else if (current instanceof NavibarHomeActivity) {
					((NavibarHomeActivity) current).closeDialog();
					((NavibarHomeActivity) webView.activity).bindPhoneToAccountSuccessCompletion();
					HipuWebViewActivity.WebViewIntentBuilder webViewIntentBuilder = new HipuWebViewActivity.WebViewIntentBuilder(webView.activity);
					// The home-activity path always builds the URL with the share flag false and
					// appends no explain parameters.
					webViewIntentBuilder.setUrl(AppDataManager.getInstance().buildRedPacketUrl(false));
					webViewIntentBuilder.setToolbarType("excitation");
					webViewIntentBuilder.setBackBtnVisible(true);
					webViewIntentBuilder.setTitle("");
					HipuWebViewActivity.launch(webViewIntentBuilder);
				}
			}

			@Override
			public void onFailed() {
				ShareExplainState.getInstance().setExplainResult(null);
			}
		});
	}

	/**
	 * Overload without a document id; forwards an empty docId so reporting still gets a card
	 * object.
	 */
	@JavascriptInterface
	public void bookChannel(String fromId, String name, String type, String sourceType) {
		bookChannel(fromId, name, type, sourceType, "");
	}

	/**
	 * Subscribes the user to the channel named by fromId and reports the outcome through
	 * subChannelCallback: status 1 on success, 2 on failure. A channel that is already booked
	 * returns with no callback. Media bookings go into the user group and are reported as failed
	 * when that group is missing. Other bookings go into the current group after its existing
	 * channels. Book statistics follow, with a position derived from sourcePage.
	 */
	@JavascriptInterface
	public void bookChannel(
			final String fromId, String name,
			String type, String sourcePage, String docId) {
		if (!hasAccess("bookChannel")) {
			return;
		}
		if (TextUtils.isEmpty(fromId)) {
			return;
		}

		boolean weMediaFlag = fromId.startsWith("") || "media".equalsIgnoreCase(type);

		if (weMediaFlag) {
			SessionState.setWeMediaBooked(true);
		}

		final Channel channel = new Channel();
		channel.id = fromId;
		channel.fromId = fromId;
		channel.name = name;
		channel.type = type;
		if (ChannelManager.getInstance().isBooked(channel)) {// 已订阅
			return;
		}

		// The group ids are read once here so the booking, the analytics values and the reporting
		// card all refer to the same group.
		final String groupId = AppConfig.getInstance().currentGroupId;
		final String groupFromId = AppConfig.getInstance().currentGroupFromId;
		if (weMediaFlag) {
			Group userGroup = UserDataStore.getInstance().getUserDataCache().getGroupById("");
			if (userGroup == null) {
				notifySubChannelCallback(true, fromId, false);
				return;
			}
			List<Channel> channelList = ChannelManager.getInstance().getGroupChannels("");
			// The new channel's index is the media group's current list size, or 0 when the list
			// is null, so it is placed last.
			ChannelManager.getInstance().bookChannel(userGroup.id, channel, "wemediaEntrance", channelList == null ? 0 : channelList.size(),
					new ChannelManager.ChannelCallback() {
						@Override
						public void onResult(int newCode, Channel channel1) {
							// newCode 0 means success, which becomes status 1; any other code
							// becomes status 2.
							notifySubChannelCallback(true, fromId, newCode == 0);
						}
					});
		} else {
			// Books into the current group, positioned after the channels it already holds.
			ChannelManager.getInstance().bookChannel(groupId, channel, "wemediaEntrance", ChannelManager.getInstance().getChannelCount(groupId),
					new ChannelManager.ChannelCallback() {
						@Override
						public void onResult(int newCode, Channel channel12) {
							notifySubChannelCallback(true, fromId, newCode == 0);
						}
					});
		}

		ContentValues values = new ContentValues();
		values.put("", name);
		values.put("", fromId);
		values.put("", type);
		values.put("groupId", groupId);
		values.put("groupFromId", groupFromId);

		Card card = new Card();
		card.id = docId;
		card.groupFromId = groupFromId;
		card.groupId = groupId;
		// For media bookings the source page picks the reported position: content 34, discover 64,
		// channel 1003, billboardList 151, and anything else or empty 0. Other bookings report 53.
		if (weMediaFlag) {
			int position;
			if (!TextUtils.isEmpty(sourcePage)) {
				if ("content".equalsIgnoreCase(sourcePage)) {
					// On the content page, the card type and impression id are copied from the
					// news activity's current card when one exists. A null dereference along that
					// path is swallowed so reporting still happens.
					try {
						if (webView.activity instanceof NewsActivity) {
							NewsActivity newsActivity = (NewsActivity) webView.activity;
							if (null != newsActivity.mCard) {
								card.cType = newsActivity.mCard.cType;
								card.impId = newsActivity.mCard.impId;
							}
						}
					} catch (NullPointerException npe) {
						// do nothing.
					}
					position = 34;
				} else if ("discover".equalsIgnoreCase(sourcePage)) {
					position = 64;
				} else if ("channel".equalsIgnoreCase(sourcePage)) {
					position = 1003;
				} else if ("billboardList".equalsIgnoreCase(sourcePage)) {
					position = 151;
				} else {
					position = 0;
				}
			} else {
				position = 0;
			}

			LogReporter.reportBook(position, 105, channel, card, null, null, null);
		} else {
			LogReporter.reportBook(53, 105, channel, card, null, null, null);
		}
		// A null sourcePage is reported as browser.
		AnalyticsReporter.reportEventWithValues(webView.activity, "createChannel", sourcePage == null ? "browser" : sourcePage, values);

		if (webView.activity instanceof HipuWebViewActivity) {
			HipuWebViewActivity webViewActivity = (HipuWebViewActivity) webView.activity;
			// Bookings made from a web view activity with source type 26 and push metadata are
			// also reported as push subscriptions, with the current time.
			if (webViewActivity.mSourceType == 26 &&
					webViewActivity.mPushMeta != null) {
				LogReporter.reportPushBook(webViewActivity.getPageEnumId(), channel, webViewActivity.mPushMeta, DateUtils.now());
				AnalyticsReporter.reportEvent(webViewActivity, "SubscribePushChannel");
			}
		}
	}

	/**
	 * Overload without extra info; forwards null.
	 */
	@JavascriptInterface
	public void browseQuoraImages(String docId, int startIndex, int total, String[] imageUrls) {
		browseQuoraImages(docId, startIndex, total, imageUrls, null);
	}

	/**
	 * Copies the image URLs into a list and opens the slide viewer at startIndex. extraInfo
	 * travels in the bundle under extra_info and may be null.
	 */
	@JavascriptInterface
	public void browseQuoraImages(String docId, int startIndex, int total, String[] imageUrls, int[] extraInfo) {
		checkAccess();
		ArrayList<String> images = new ArrayList<>();
		Collections.addAll(images, imageUrls);
		Bundle bundle = new Bundle();
		bundle.putIntArray("extra_info", extraInfo);
		SlideViewActivity.launchActivityFromTopic(webView.activity, docId, images, startIndex, total, bundle);
	}

	/**
	 * Passes the page's comment count to the host on the UI thread. Only a web view activity uses
	 * it; other hosts ignore the call.
	 */
	@JavascriptInterface
	public void callNativeCommentsInfo(String articleId, int commentsCount) {
		FragmentActivity activity = (FragmentActivity) webView.activity;
		activity.runOnUiThread(() -> {
			if (activity instanceof HipuWebViewActivity) {
				((HipuWebViewActivity) activity).setCardCommentCount(commentsCount);
			}
		});
	}

	/**
	 * Builds the publish menu from the bit mask in entranceOptions and shows the publisher over
	 * the web view. Entries are added from the high bit to the low bit: 32 draft box, 16 short
	 * content, 8 atlas, 4 short video, 2 video, 1 article. For example, options 5 gives short
	 * video, then article. activityInfo is itself a JSON string; if either object fails to parse,
	 * the error is logged and nothing is shown.
	 */
	@JavascriptInterface
	public void callPublisher(String data) {
		try {
			JSONObject object = new JSONObject(data);
			int options = object.optInt("entranceOptions");
			String activityInfo = object.optString("activityInfo");
			JSONObject activityObject = new JSONObject(activityInfo);
			int pageId = activityObject.optInt("pageId");
			String fromId = activityObject.optString("");

			List<ArticleLink> itemList = new ArrayList<>();
			if ((options & 0b100000) == 32) {
				ArticleLink item = new ArticleLink(ContextHolder4.getContext().getString(R.string.draft_box), "draft_box");
				itemList.add(item);
			}
			if ((options & 0b10000) == 16) {
				ArticleLink item = new ArticleLink(ContextHolder4.getContext().getString(R.string.publish_short_content), "publish_short_content");
				itemList.add(item);
			}
			if ((options & 0b1000) == 8) {
				ArticleLink item = new ArticleLink(ContextHolder4.getContext().getString(R.string.publish_atlas), "publish_atlas");
				itemList.add(item);
			}
			if ((options & 0b0100) == 4) {
				ArticleLink item = new ArticleLink(ContextHolder4.getContext().getString(R.string.publish_short_video), "publish_short_video");
				itemList.add(item);
			}
			if ((options & 0b0010) == 2) {
				ArticleLink item = new ArticleLink(ContextHolder4.getContext().getString(R.string.publish_video), "publish_video");
				itemList.add(item);
			}
			if ((options & 0b0001) == 1) {
				ArticleLink item = new ArticleLink(ContextHolder4.getContext().getString(R.string.publish_article), "publish_article");
				itemList.add(item);
			}

			// Entries and the source id are stored in the shared manager first. The publisher is
			// then shown on the UI thread with the page id taken from activityInfo.
			PublishEntryManager.getInstance().setEntries(itemList, true, fromId);
			webView.activity.runOnUiThread(() -> MineTabNavigator.showPublisher(webView.activity, webView.contentWebView, true, pageId));
		} catch (JSONException e) {
			LogUtils3.logException(e);
		}
	}

	/**
	 * Only a topic web activity can switch orientation; other hosts ignore the call.
	 */
	@JavascriptInterface
	public void changeOrientation(boolean landscape) {
		if (webView.activity instanceof TopicWebActivity) {
			((TopicWebActivity) webView.activity).changeOrientation(landscape);
		}
	}

	/**
	 * Switches the status bar icon style on the UI thread: dark true selects the dark style, false
	 * the light one. A host that is already gone makes the call a no-op.
	 */
	@JavascriptInterface
	public void changeSystemStatusbarColor(final boolean dark) {
		if (webView.activity != null) {
			try {
				webView.activity.runOnUiThread(() -> {
					if (dark) {
						SystemBarUtil2.setDarkStatusBar(webView.activity);
					} else {
						SystemBarUtil2.setLightStatusBar(webView.activity);
					}
				});
			} catch (Exception e) {
				LogUtils3.logException(e);
			}
		}
	}

	/**
	 * Shows an action sheet built from comma-separated items. The tapped index is reported by
	 * calling HB_onChoiceItemSelected(position, callback), so the page routes the answer by the
	 * callback name it passed. Cancelling sends nothing. The host must be a FragmentActivity to
	 * show the sheet.
	 */
	@JavascriptInterface
	public void choiceDlg(String items, final String callback) {
		checkAccess();
		// "a,b,c" yields three items; an empty string still yields one empty item.
		String[] mItems = items.split(",");
		final ActionSheetDialogFragment actionSheet = ActionSheetDialogFragment.newInstance(
				new ArrayList<>(Arrays.asList(mItems)),
				new ActionSheetDialogFragment.ActionSheetListener() {
					@Override
					public void onCancel() {
					}

					@Override
					public void onItemSelected(int position, String txt) {
						YdContentWebView contentWebView = webView.contentWebView;
						JsCallBuilder builder = new JsCallBuilder();
						builder.setFunction("HB_onChoiceItemSelected");
						builder.addParam(position, int.class);
						builder.addParam(callback, String.class);
						contentWebView.loadUrl(builder.build());
					}
				});

		FragmentActivity activity = (FragmentActivity) webView.activity;
		actionSheet.show(activity.getSupportFragmentManager(), null);
	}

	/**
	 * Turns off the swipe-back exclusion regions added by setDisableSwipeBackArea. Only news
	 * activities keep such regions.
	 */
	@JavascriptInterface
	public void clearDisableSwipeBackArea() {
		if (webView.activity instanceof NewsActivity) {
			((NewsActivity) webView.activity).setHasDisableSwipeBackArea(false);
		}
	}

	/**
	 * Resets search tracing so the next search is attributed to the entry search_doc_wemedia.
	 */
	@JavascriptInterface
	public void clickNewsPageWeMedia() {
		if (!hasAccess("clickNewsPageWeMedia")) {
			return;
		}
		SearchActionTracer.getInstance().reset();
		SearchActionTracer.getInstance().setSearchEntry("search_doc_wemedia");
	}

	/**
	 * Resets search tracing so the next search is attributed to the entry wemedia_list.
	 */
	@JavascriptInterface
	public void clickWeMediaListItem() {
		if (!hasAccess("clickWeMediaListItem")) {
			return;
		}
		SearchActionTracer.getInstance().reset();
		SearchActionTracer.getInstance().setSearchEntry("wemedia_list");
	}

	/**
	 * Finishes the host with RESULT_OK, so an activity that started it for a result sees success.
	 * Unlike closePage, it acts on the calling thread and does not close a dialog web view.
	 */
	@JavascriptInterface
	public void close() {
		if (!hasAccess("close")) {
			return;
		}
		Activity activity = webView.activity;
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	/**
	 * Closes whatever hosts this page, on the main thread: a dialog web view closes its dialog,
	 * and any other host finishes its activity. It has no access check, and the bind and login
	 * flows in this class call it directly.
	 */
	@JavascriptInterface
	public void closePage() {
		ThreadUtil.postToMainThread(() -> {
			if (webView.contentWebView instanceof DialogWebView) {
				((DialogWebView) webView.contentWebView).closeDialog();
			} else {
				webView.activity.finish();
			}
		});
	}

	/**
	 * Clears the close callback before finishing, so back handling during the finish does not run
	 * page script.
	 */
	@JavascriptInterface
	public void closeWebviewWindow() {
		if (!hasAccess("closeWebviewWindow")) {
			return;
		}
		if (null != webView.activity) {
			LogUtil2.verbose(logTag, "closeWebviewWindow");
			closeCallback = null;
			webView.activity.finish();
		}
	}

	/**
	 * In a news activity, opens the comment composer prefilled with the page's text. When the
	 * account type is 0, it starts login instead, with request code 113 and the web-request login
	 * position. Other hosts are ignored.
	 */
	@JavascriptInterface
	public void commentDialog(final String prefillText) {
		if (!hasAccess("commentDialog")) {
			return;
		}

		Activity activity = webView.activity;
		if (!(activity instanceof NewsActivity)) {
			return;
		}

		final NewsActivity newsActivity = (NewsActivity) activity;
		newsActivity.runOnUiThread(() -> {
			if (UserDataStore.getInstance().getAccount().accountType == 0) {
				ComponentRegistry
						.get(LoginService.class).launchLogin(
								newsActivity,
								null,
								113,
								NormalLoginPosition.WEB_REQUEST);
			} else {
				String entryRegion = "webViewCard_commentDialog";

				newsActivity.launchAddCommentUi(prefillText, entryRegion);
			}
		});
	}

	/**
	 * Opens the comment list on the news activity as if its comment button were tapped.
	 */
	@JavascriptInterface
	public void commentView() {
		if (!hasAccess("commentView")) {
			return;
		}

		Activity activity = webView.activity;
		if (!(activity instanceof NewsActivity)) {
			return;
		}

		final NewsActivity newsActivity = (NewsActivity) activity;
		newsActivity.runOnUiThread(() -> newsActivity.onCommentClicked(null));
	}

	/**
	 * Forwards favourite data from the page's context menu to the news activity on the UI thread.
	 */
	@JavascriptInterface
	public void contextMenuFavourite(final String data) {
		Activity activity = webView.activity;
		if (!(activity instanceof NewsActivity)) {
			return;
		}

		final NewsActivity newsActivity = (NewsActivity) activity;
		newsActivity.runOnUiThread(() -> newsActivity.contextMenuFavourite(data));
	}

	/**
	 * Handles an app-group request from the page. If the user already has a local group matching
	 * the name and id, its native preview opens on page 52. Otherwise, groups of type groupext,
	 * groupext2 to groupext5 or groupurl are installed through addGroupFromUrl. Other types and
	 * malformed JSON are ignored.
	 */
	@JavascriptInterface
	public void createAppGroup(String params, String source) {
		if (!hasAccess("createAppGroup")) {
			return;
		}

		if (TextUtils.isEmpty(params)) {
			return;
		}

		try {
			JSONObject jsonObject = new JSONObject(params);
			String groupId = jsonObject.optString("");
			String groupName = jsonObject.optString("name");
			String icon = jsonObject.optString("image");
			String type = jsonObject.optString("type");

			// A non-empty local id means the group is already installed, so it is previewed
			// instead of added again.
			String localId = UserDataStore.getInstance().getUserDataCache().getUserGroupId(groupName, groupId);

			Activity activity = webView.activity;
			if (!TextUtils.isEmpty(localId)) {
				Group localGroup = UserDataStore.getInstance().getUserDataCache().getGroupById(localId);
				ContentValues contentValues = new ContentValues();
				contentValues.put("groupFromId", localGroup.fromId);
				contentValues.put("groupId", localGroup.id);
				contentValues.put("actionSrc", "appGroupPage");
				AnalyticsReporter.reportNamedEvent(activity, "AppGroupView", "appGroupPage");
				AppPreviewActivity.launchActivity(webView.activity, 52, 0, localGroup.id, localGroup.fromId);
			} else if (TextUtils.equals(type, "groupext2") ||
					TextUtils.equals(type, "groupext") ||
					TextUtils.equals(type, "groupext3") ||
					TextUtils.equals(type, "groupext4") ||
					TextUtils.equals(type, "groupext5")) {
				addGroupFromUrl(groupName, groupId, icon, source, false);
			} else if (TextUtils.equals(type, "groupurl")) {
				addGroupFromUrl(groupName, groupId, icon, source, false);
			}

		} catch (JSONException e) {
			// do nothing
		}
	}

	/**
	 * Validates a shortcut request and reports failure through notifyShortcutCreated when the JSON
	 * is malformed, the id, name or icon is empty, or the type is neither groupext nor groupext2.
	 * A request that passes every check gets no callback from this method.
	 */
	@JavascriptInterface
	public void createShortcut(String params, String source) {
		if (!hasAccess("createShortcut")) {
			return;
		}
		String groupId = null;
		String groupName;
		String iconUrl;
		String type;
		try {
			JSONObject jsonObject = new JSONObject(params);
			groupId = jsonObject.optString("");
			groupName = jsonObject.optString("name");
			iconUrl = jsonObject.optString("image");
			type = jsonObject.optString("type");
		} catch (JSONException e) {
			// groupId is still null when parsing fails, so the page receives the id emptyGroupId.
			notifyShortcutCreated(groupId, false, null);
			LogUtils3.logException(e);
			return;
		}

		if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(groupName) || TextUtils.isEmpty(iconUrl)) {
			notifyShortcutCreated(groupId, false, null);
		} else if (!TextUtils.equals(type, "groupext2") && !TextUtils.equals(type, "groupext")) {
			notifyShortcutCreated(groupId, false, null);
		}
	}

	/**
	 * After the user confirms the authorization dialog, logs in with WeChat and passes the token
	 * as a JSON object to window.wellatro.<javascript>. expires_in changes from a lifetime in
	 * seconds to an absolute epoch time in milliseconds: 7200 seconds issued at time t becomes t +
	 * 7,200,000. Cancel and error send nothing to the page.
	 */
	public final void fetchWeChatToken(final String javascript) {
		if (null == webView) {
			return;
		}
		WechatBindDialogs.showAuthorDialog(webView.activity, new BindMobileHelper.DialogConfirmCallback() {
			@Override
			public void onConfirm() {
				WeChatLoginHandler.loginWithWeChat(new SelectionCallback() {
					@Override
					public void onSuccess(@NonNull SelectionItem token, @NonNull WeChatUserInfo weChatUserInfo) {
						try {
							JSONObject jsonObject = new JSONObject();
							jsonObject.put("access_token", token.getAccessToken());
							jsonObject.put("expires_in", token.getExpiresIn() * 1000L + System.currentTimeMillis());
							jsonObject.put("openid", token.getOpenId());
							jsonObject.put("unionid", weChatUserInfo.getUnionId());

							String s = jsonObject.toString();
							final String script = "javascript:window.wellatro." + javascript + "(" + s + ");void(0);";
							// The script is loaded from a main-thread task, which checks the
							// holder again when it runs.
							ThreadUtil.postToMainThread(() -> {
								if (null != webView) {
									webView.contentWebView.loadJavascript(script);
								}
							});
						} catch (Exception e) {
							LogUtils3.logException(e);
						}
					}

					@Override
					public void onCancel() {
					}

					@Override
					public void onError(String errorMessage) {
					}
				});
			}
		});
	}

	@JavascriptInterface
	public void deeplink(String deeplinkUrl, String fallbackUrl) {
		checkAccess();
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplinkUrl));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (webView.activity.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
			HashMap<String, String> params = new HashMap<>();
			if (!TextUtils.isEmpty(deeplinkUrl)) {
				int index = deeplinkUrl.indexOf("://");
				if (index != -1) {
					params.put("scheme", deeplinkUrl.substring(0, index));
				}
			}
			AnalyticsReporter.reportEventWithParams(webView.activity, "content_deeplink", params);
			webView.activity.startActivity(intent);
		} else {
			HipuWebViewActivity.WebViewIntentBuilder builder = new HipuWebViewActivity.WebViewIntentBuilder(webView.activity);
			builder.setUrl(fallbackUrl);
			HipuWebViewActivity.launch(builder);
		}
	}

	/**
	 * Forwards to the host only when it implements the upload listener; other hosts ignore the
	 * call.
	 */
	@JavascriptInterface
	public void deleteUploadFile(String id) {
		if (!hasAccess("deleteUploadFile")) {
			return;
		}

		FragmentActivity fragmentActivity = (FragmentActivity) webView.activity;
		if (fragmentActivity instanceof UploadListener2) {
			((UploadListener2) fragmentActivity).deleteUploadFile(id);
		}
	}

	/**
	 * Calls a named method of a hybrid service with JSON arguments. params must parse or nothing
	 * is sent, and callback is then not parsed either. If params parses but callback does not, the
	 * service is called with a null callback.
	 */
	@JavascriptInterface
	public void dispatchCall(String className, String methodName, String params, String callback) {
		if (!hasAccess("dispatchCall")) {
			return;
		}

		JSONObject jsonParam = null;
		JSONObject jsonCallback = null;
		try {
			jsonParam = new JSONObject(params);
			jsonCallback = new JSONObject(callback);
		} catch (JSONException e) {
			LogUtils3.logException(e);
		}
		if (jsonParam == null) {
			return;
		}
		hybridAdapter.callService(className, methodName, jsonParam, jsonCallback);
	}

	/**
	 * On the main thread, builds a talk descriptor from the numeric refDocId and the source. If
	 * the package checked by name is installed, it opens the talk by deeplink; otherwise it hands
	 * the talk to the install manager with the top activity. Below API 21 only a toast is shown.
	 */
	@JavascriptInterface
	public void downloadOrActiveApp(final String refDocId, final String source) {
		ThreadUtil.runOnMainThread(() -> {
			if (Build.VERSION.SDK_INT < 21) {
				ToastUtil2.showText(webView.activity, "您的系统版本暂不支持");
				return;
			}
			TalkInfo t = new TalkInfo();
			t.talkId = Integer.valueOf(refDocId);
			t.name = source;
			if (InstalledAppScanner.isInstalled("com.wellatro.local")) {
				AppConfig.getInstance().launchSource = "";
				SchemeUtil.openTalkDeeplink(ContextHolder4.getContext(), t);
			} else {
				LocalAppInstallManager.getInstance().launchTalk(AppEventRegistry.getInstance().getTopActivity(), t);
			}
		});
	}

	public final boolean isUrlAllowed() {
		String openedUrl = webView.contentWebView.getOpenedUrl();
		if (WebAppManager.getInstance().isTrustAll()) {
			return true;
		}
		boolean isAllow = false;
		if (!TextUtils.isEmpty(openedUrl)) {
			if (openedUrl.startsWith("file:///") || WebAppManager.getInstance().getUrlWhitelist().contains(openedUrl)) {
				isAllow = true;
			}
			if (AppConfig.getInstance().isDebugEnabled()) {
				isAllow |= openedUrl.startsWith("");
			}
		}
		return isAllow;
	}

	/**
	 * Takes the image field, strips the data:image/jpeg;base64, prefix and posts the Base64
	 * payload as publish event code 4. The offset 23 is the length of that prefix.
	 */
	@JavascriptInterface
	public void editImage(String base64) {
		try {
			JSONObject jsonObject = new JSONObject(base64);
			String imageValue = jsonObject.optString("image");
			String str = imageValue.substring(imageValue.indexOf("data:image/jpeg;base64,") + 23);
			EventBus.getDefault().post(new WmPublishEvent(4, str));
		} catch (JSONException e) {
			LogUtils3.logException(e);
		}
	}

	/**
	 * Reads the editor's formatting state and posts it as publish event code 1. Bold is read from
	 * the key blod. Missing keys read as false, so an empty object reports every style off.
	 */
	@JavascriptInterface
	public void editStateChange(String data) {
		try {
			JSONObject jsonObject = new JSONObject(data);
			boolean enable = jsonObject.optBoolean("enable");
			boolean bold = jsonObject.optBoolean("blod");
			boolean italic = jsonObject.optBoolean("italic");
			boolean under = jsonObject.optBoolean("");
			boolean blick = jsonObject.optBoolean("blockQuote");
			EventBus.getDefault().post(new WmPublishEvent(1, enable, bold, italic, under, blick));
		} catch (JSONException e) {
			LogUtils3.logException(e);
		}
	}

	/**
	 * Overload that closes the page after entering the group.
	 */
	@JavascriptInterface
	public void enterAppGroupById(String groupId) {
		enterAppGroupById(groupId, "true");
	}

	/**
	 * Switches the home screen to the group. Without a host activity, the request goes out as an
	 * EnterGroupEvent instead. An isPop of "true" then calls close, which finishes the host with
	 * RESULT_OK.
	 */
	@JavascriptInterface
	public void enterAppGroupById(String groupId, String isPop) {
		if (!hasAccess("enterAppGroupById")) {
			return;
		}

		if (TextUtils.isEmpty(groupId)) {
			return;
		}
		if (null != webView.activity) {
			NavibarHomeActivity.launchToGroup(webView.activity, groupId, null, false);
		} else {
			EventBus.getDefault().post(new EnterGroupEvent(groupId));
		}
		if ("true".equals(isPop)) {
			close();
		}
	}

	/**
	 * Storage and internet permissions requested by selectImage before picking an image.
	 */
	public String[] getPermissions() {
		List<String> permissions = new ArrayList<>();
		permissions.add("android.permission.READ_EXTERNAL_STORAGE");
		permissions.add("android.permission.INTERNET");
		permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
		return permissions.toArray(new String[permissions.size()]);
	}

	/**
	 * Forwards the re-upload request to a host that implements the upload listener.
	 */
	@JavascriptInterface
	public void fileReUpload(String param) {
		if (!hasAccess("fileReUpload")) {
			return;
		}

		FragmentActivity fragmentActivity = (FragmentActivity) webView.activity;
		if (fragmentActivity instanceof UploadListener2) {
			((UploadListener2) fragmentActivity).reUploadInfo(param);
		}
	}

	/**
	 * Extra share destinations held by the web view activity, or null for other hosts.
	 * shareWithContentWithUrl passes them to its dialog and chooses scenario 15 or 5 from them.
	 */
	public String[] getH5ShareDestinations() {
		if (webView.activity instanceof HipuWebViewActivity) {
			return ((HipuWebViewActivity) webView.activity).h5OtherShareDestination;
		}
		return null;
	}

	/**
	 * Runs a named general action through the hybrid adapter. A fresh web refresh record is stored
	 * under the current millisecond timestamp, and that key is added to the params as refreshdata
	 * so the action can look the record up. params must be a JSON object string; if it is not, the
	 * stored record is left unused and the error is logged.
	 */
	@JavascriptInterface
	public void generalAction(String name, String params) {
		if (!hasAccess("generalAction")) {
			return;
		}
		try {
			String timeStamp = String.valueOf(System.currentTimeMillis());
			RefreshData refreshData = RefreshData.fromWeb(12);
			RefreshDataProvider.getInstance().putData(timeStamp, refreshData);

			JSONObject jsonObject = new JSONObject(params);
			//将refreshdata加入到generalAction参数中
			jsonObject.put("refreshdata", timeStamp);

			hybridAdapter.callService("generalAction", name, jsonObject, new JSONObject());
		} catch (JSONException e) {
			LogUtils3.logException(e);
		}
	}

	/**
	 * Page-initiated GET with method code 0. expire is in seconds; performRequest handles the
	 * cache and the callback.
	 */
	@JavascriptInterface
	public void get(String cb, String url, long expire) {
		if (!hasAccess("get")) {
			return;
		}

		performRequest(0, cb, url, null, expire);
	}

	/**
	 * Returns the server environment tag without an access check.
	 */
	@JavascriptInterface
	public String getClientEnv() {
		return ServerConfig.getInstance().getServerTag();
	}

	/**
	 * Gathers network, version, device ids, location, account, group and configuration values into
	 * one JSON string. Keys are added one at a time, so a JSONException stops the build and
	 * whatever was added so far is returned. Denied access returns an empty string instead of
	 * JSON.
	 */
	@JavascriptInterface
	public String getClientInfo() {
		if (!hasAccess("getClientInfo")) {
			return "";
		}

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("net_type", NetworkUtil.getNetType());
			jsonObject.put("version", AppConfig.getInstance().getAppVersion());
			jsonObject.put("", "");
			jsonObject.put("", WebAppManager.getInstance().getConfigVersion());
			jsonObject.put("is_night", NightModePrefs.getInstance().isNightMode());
			String deviceId = DeviceInfoUtil2.getDeviceId();
			jsonObject.put("device_id", deviceId);
			jsonObject.put("android_id", DeviceUtils.getAndroidId());
			jsonObject.put("show_img", getImageLoadMode());
			jsonObject.put("appid", "oppo");
			jsonObject.put("location", LocationHelper.getRegion());
			jsonObject.put("region", LocationHelper.getRegion());
			jsonObject.put("android_version", android.os.Build.VERSION.RELEASE);
			jsonObject.put("server_domain", "");
			jsonObject.put("is_allow", TacitManager.isAllowed());
			jsonObject.put("token", AppConfig.getInstance().getDeviceToken());
			jsonObject.put("ipAddress", BasicEquipmentUtils.getIpAddress(ContextHolder4.getContext()));
			jsonObject.put("imei", ImeiManager.getInstance().getImei());
			jsonObject.put("androidId", DeviceUtils.getAndroidId());
			jsonObject.put("macId", DeviceUtils.getMacAddress());
			jsonObject.put("phoneNumber", PhoneInfoHelper.getPhoneNumber());
			jsonObject.put("platform", String.valueOf(1));
			jsonObject.put("push_status", PushNotificationUtil.isPushEnabled());
			jsonObject.put("fake_date", AppSettings.getInstance().getFakeDate());
			jsonObject.put("yd_device_id", AppConfig.getInstance().getDeviceId());

			// Falls back to the default distribution name when no channel name is set.
			String dis = ChannelUtils.getChannelName();
			if (TextUtils.isEmpty(dis)) {
				dis = "wellatro";
			}
			jsonObject.put("distribution", dis);

			// Latitude and longitude are nested in their own object.
			JSONObject tempObj = new JSONObject();
			tempObj.put("latitude", LocationHelper.getLatitude());
			tempObj.put("longitude", LocationHelper.getLongitude());
			jsonObject.put("", tempObj);

			JSONObject apiConfigObj = new JSONObject();
			apiConfigObj.put("4g_gif_enable", AppDataManager.getInstance().isEnable4gGif());
			jsonObject.put("api_config", apiConfigObj);

			// Group fields are added only when the current group id resolves in the user cache.
			Group currentGroup = UserDataStore.getInstance().getUserDataCache().getGroupById(AppConfig.getInstance().currentGroupId);
			if (currentGroup != null) {
				jsonObject.put("app_type", currentGroup.grouptype);
				jsonObject.put("group_id", currentGroup.id);
				jsonObject.put("group_from_id", currentGroup.fromId);
				jsonObject.put("app_doc_bookable", currentGroup.docBookable);
			}

			// font_scale has its own try, so a host without resources still returns every other
			// key.
			try {
				jsonObject.put("font_scale", webView.activity.getResources().getConfiguration().fontScale);
			} catch (Exception e) {
				// do nothing
			}

			// Adds the account snapshot only for allowed pages. The false flag keeps deleted
			// groups in user_channels, unlike getUserInfo.
			if (isUrlAllowed()) {
				jsonObject.put("user_info", getUserInfoJson(false));
			}

			// 邀请码
			jsonObject.put("invitation_code", PromotionManager.getInvitationCode());
			jsonObject.put("is_binding_invite_code", PromotionManager.isBindingInviteCode());
			jsonObject.put("has_jili_entrance", AppDataManager.getInstance().isJiliEnabled());

			jsonObject.put("ad_client_info", AppConfig.getInstance().getAdClientInfo());
		} catch (JSONException e) {
			LogUtils3.logException(e);
		}
		return jsonObject.toString();
	}

	/**
	 * Shrinks the news content web view to the page's reported content height. h is in CSS pixels
	 * and is scaled by display density: 500 at density 3 becomes 1500 px. Non-positive heights,
	 * and heights not below the current view height, are ignored, so this call only ever shrinks
	 * the view.
	 */
	@JavascriptInterface
	public void getContentHeight(final int h) {
		if (!webView.isAlive()) {
			return;
		}
		if (h <= 0) {
			return;
		}
		final YdContentWebView contentWebView = webView.getContentWebView();
		int currentHeight = contentWebView.getHeight();
		final int height = (int) (h * webView.activity.getResources().getDisplayMetrics().density);
		LogUtil2.verbose("getContentHeight", currentHeight + ", " + h + " plus " + webView.activity
				.getResources().getDisplayMetrics().density);
		if (height >= currentHeight) {
			return;
		}

		// The resize needs the news content view's comment adapter; without it the call stops
		// here.
		if (((NewsActivity) webView.activity).mContentView.getNewsContentView().getAdapter() == null) {
			return;
		}

		// Posted to the view so the layout change runs on its thread. The holder is checked again
		// because it may have died in between.
		contentWebView.post(new Runnable() {
			@Override
			public void run() {
				if (!webView.isAlive()) {
					return;
				}
				FrameLayout.LayoutParams lp = new FrameLayout
						.LayoutParams(webView.activity.getResources()
						.getDisplayMetrics().widthPixels, height);
				contentWebView.setLayoutParams(lp);
				((NewsActivity) webView.activity).mContentView.getNewsContentView().setWebViewHeight(height);

				CommentListAdapter adapter = ((NewsActivity) webView.activity).mContentView.getNewsContentView()
						.getAdapter();
				// The comment list is rebuilt and redrawn after the web view height changes, so
				// rows are laid out against the new height.
				if (adapter != null) {
					adapter.refreshItems();
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

	/**
	 * Answers through a callback: calls window.wellatro.<callback>(0, level) with the brightness
	 * truncated to int.
	 */
	@JavascriptInterface
	public void getCurrentBrightness(String callback) {
		String javascript = "javascript:window.wellatro." + callback + "(0, " + String.valueOf((int) DeviceControlUtil.getBrightness()) + ");void(0);";
		ThreadUtil.runOnMainThread(() -> webView.contentWebView.loadUrl(javascript));
	}

	/**
	 * Same pattern as getCurrentBrightness: calls window.wellatro.<callback>(0, volume) with the
	 * volume truncated to int.
	 */
	@JavascriptInterface
	public void getCurrentVolume(String callback) {
		String javascript = "javascript:window.wellatro." + callback + "(0, " + String.valueOf((int) DeviceControlUtil.getVolume()) + ");void(0);";
		ThreadUtil.runOnMainThread(() -> webView.contentWebView.loadUrl(javascript));
	}

	/**
	 * Returns the experiment bucket id and, when the holder has a card, its impression id, log
	 * meta and document id under doc_meta.
	 */
	@JavascriptInterface
	public String getMeta() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("bucket_id", ExperimentManager.getInstance().getBucketId());
			if (webView.card != null) {
				JSONObject docMetaObj = new JSONObject();
				docMetaObj.put("impid", webView.card.impId);
				docMetaObj.put("meta", webView.card.log_meta);
				docMetaObj.put("docid", ((Card) webView.card).id);

				jsonObject.put("doc_meta", docMetaObj);
			}
		} catch (JSONException e) {
			LogUtils3.logException(e);
		}
		return jsonObject.toString();
	}

	/**
	 * Clears cached pre-login data, then starts the one-click login pre-fetch so the result
	 * reflects the current state. When one-click login is unavailable, nothing is sent. The code,
	 * content, securityNum and operator go as JSON to window.wellatro.onGetPrePhone on the main
	 * thread.
	 */
	@JavascriptInterface
	public void getPrePhone() {
		JVerificationInterface.clearPreLoginCache(webView.activity);
		if (!OneClickLoginHelper.getInstance().isOneClickAvailable(webView.activity)) {
			return;
		}
		OneClickLoginHelper.getInstance().preLogin(webView.activity, new PreLoginListener() {
			@Override
			public void onResult(int code, String content, String operator, String securityNum) {
				if (null != EnhancedJsInterface.this.webView) {
					try {
						JSONObject preResult = new JSONObject();
						preResult.put("code", code);
						preResult.put("content", content);
						preResult.put("securityNum", securityNum);
						preResult.put("operator", operator);
						final String s = "javascript:window.wellatro.onGetPrePhone(" + preResult.toString() + ");void(0);";
						ThreadUtil.postToMainThread(() -> {
							if (null != webView) {
								webView.contentWebView.loadJavascript(s);
							}
						});
					} catch (Exception e) {
						LogUtils3.logException(e);
					}
				}
				LogUtils3.debug(logTag, "preLogin onResult: code:" + code + ", content:" + content + ", securityNum:" + securityNum + ", operator:" +
						operator);
			}
		});
	}

	/**
	 * Fetches the one-click login access code and passes it to window.wellatro.onGetRealPhone on
	 * the main thread. Nothing is sent when one-click login is unavailable.
	 */
	@JavascriptInterface
	public void getRealPhone() {
		if (!OneClickLoginHelper.getInstance().isOneClickAvailable(webView.activity)) {
			return;
		}
		OneClickLoginHelper.getInstance().fetchLoginResult(webView.activity, new OneClickLoginHelper.ResultCallback() {
			@Override
			public void onResult2(String accessCode) {
				LogUtils3.debug(logTag, "obtainRealPhone");
				String s = "javascript:window.wellatro.onGetRealPhone(" + accessCode + ");void(0);";
				ThreadUtil.postToMainThread(() -> {
					if (null != webView) {
						webView.contentWebView.loadJavascript(s);
					}
				});
			}
		});
	}

	/**
	 * Returns the search entry and event id for page logging. When the current event id is empty,
	 * the last recorded one is used instead.
	 */
	@JavascriptInterface
	public String getSearchValuesForLog() {
		if (!hasAccess("getSearchValuesForLog")) {
			return "";
		}

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("searchentry", SearchActionTracer.getInstance().getSearchEntry());

			String eventId = SearchActionTracer.getInstance().getEventId();
			if (TextUtils.isEmpty(eventId)) {
				eventId = SearchActionTracer.getInstance().getLastEventId();
			}
			jsonObject.put("eventid", eventId);
		} catch (JSONException e) {
			LogUtils3.logException(e);
		}
		return jsonObject.toString();
	}

	/**
	 * Returns the session cookie without its JSESSIONID= prefix: "JSESSIONID=abc" gives "abc". A
	 * cookie without the prefix is returned unchanged, and a null cookie stays null.
	 */
	@JavascriptInterface
	public String getSid() {
		if (!hasAccess("")) {
			return "";
		}

		String sid = AppManager.getInstance().getCookie();
		if (null != sid) {
			if (sid.startsWith("JSESSIONID=")) {
				return sid.substring("JSESSIONID=".length());
			}
		}
		return sid;
	}

	/**
	 * Returns 0 when access is denied, which the page cannot tell apart from a real scale of 0.
	 */
	@JavascriptInterface
	public float getSystemFontScale() {
		if (!hasAccess("getSystemFontScale")) {
			return 0;
		}
		return FontSizeManager.getSystemFontScale();
	}

	/**
	 * Builds the account snapshot, returning null when the opened URL is not allowed and an empty
	 * object when there is no account. The user id is sent as a string, and stored WeChat user
	 * info is embedded as an object. hideDeletedGroup is passed to each group's serializer. A
	 * JSONException leaves the object partly filled.
	 */
	@Nullable
	public final JSONObject getUserInfoJson(boolean hideDeletedGroup) {
		JSONObject jsonObject = null;

		try {
			if (isUrlAllowed()) {
				jsonObject = new JSONObject();
				HipuAccount hipuAccount = UserDataStore.getInstance().getAccount();
				if (hipuAccount != null) {
					jsonObject.put("profile_url", hipuAccount.profileUrl);
					jsonObject.put("nickname", hipuAccount.nickname);
					jsonObject.put("username", hipuAccount.username);
					jsonObject.put("isbindmobile", hipuAccount.isBindMobile);
					jsonObject.put("maskmobile", hipuAccount.maskMobile);
					jsonObject.put("", hipuAccount.utk);
					jsonObject.put("uid", String.valueOf(hipuAccount.userId));
					jsonObject.put("account_type", hipuAccount.accountType);
					jsonObject.put("user_type", hipuAccount.userType);
					jsonObject.put("openid", hipuAccount.openId);
					if (!TextUtils.isEmpty(hipuAccount.weChatUserInfo)) {
						jsonObject.put("weChatUserInfo", new JSONObject(hipuAccount.weChatUserInfo));
					}

					List<Group> userGroups = UserDataStore.getInstance().getUserDataCache().getUserGroups();
					// user_channels is omitted entirely when the user has no groups, rather than
					// sent as an empty array.
					if (null != userGroups && !userGroups.isEmpty()) {
						JSONArray jsonArray = new JSONArray();
						for (Group group : userGroups) {
							if (group != null) {
								jsonArray.put(group.toJSON(hideDeletedGroup));
							}
						}
						jsonObject.put("user_channels", jsonArray);
					}
				}
			}
		} catch (JSONException e) {
			LogUtils3.logException(e);
		}
		return jsonObject;
	}

	/**
	 * Returns an empty string when access is denied or the opened URL is not allowed. Deleted
	 * groups are hidden here.
	 */
	@JavascriptInterface
	public String getUserInfo() {
		if (!hasAccess("getUserInfo")) {
			return "";
		}

		JSONObject jsonObject = getUserInfoJson(true);
		return jsonObject != null ? jsonObject.toString() : "";
	}

	/**
	 * Returns the account's token field, or an empty string when there is no account or no token.
	 */
	@JavascriptInterface
	public String getUtk() {
		if (!hasAccess("")) {
			return "";
		}

		HipuAccount hipuAccount = UserDataStore.getInstance().getAccount();
		if (hipuAccount != null
				&& hipuAccount.utk != null) {
			return hipuAccount.utk;
		}
		return "";
	}

	/**
	 * Parses a token JSON using the same keys that fetchWeChatToken sends into an account token,
	 * storing unionid in the sid field. Empty input or malformed JSON gives null.
	 */
	public HipuAccount.ThirdPartyToken parseThirdPartyToken(String info) {
		if (TextUtils.isEmpty(info)) {
			return null;
		}
		HipuAccount.ThirdPartyToken thirdPartyToken;
		try {
			thirdPartyToken = new HipuAccount.ThirdPartyToken();
			JSONObject jsonObject = new JSONObject(info);
			thirdPartyToken.access_token = jsonObject.optString("access_token");
			thirdPartyToken.expires_in = jsonObject.optString("expires_in");
			thirdPartyToken.openid = jsonObject.optString("openid");
			thirdPartyToken.sid = jsonObject.optString("unionid");
		} catch (Exception e) {
			LogUtils3.logException(e);
			thirdPartyToken = null;
		}
		return thirdPartyToken;
	}

	/**
	 * Logs in with WeChat, saves the returned user info on the account, then delivers it directly
	 * to a web view activity, or as a WeChatUserInfoEvent for other hosts. Errors and cancels are
	 * ignored.
	 */
	@JavascriptInterface
	public void getWeChatUserInfo() {
		WeChatLoginHandler.loginWithWeChat(new SelectionCallback() {
			@Override
			public void onError(String info) {
			}

			@Override
			public void onSuccess(@NonNull SelectionItem token, @NonNull WeChatUserInfo weChatUserInfo) {
				UserDataStore.getInstance().getAccount().weChatUserInfo = weChatUserInfo.getJson();
				UserDataStore.getInstance().getAccount().save();
				Activity activity = webView.activity;
				if (activity instanceof HipuWebViewActivity) {
					((HipuWebViewActivity) activity).getWeChatInfoToH5(weChatUserInfo.getJson());
				} else {
					EventBus.getDefault().post(new WeChatUserInfoEvent(weChatUserInfo.getJson()));
				}
			}

			@Override
			public void onCancel() {
			}
		});
	}

	/**
	 * Reads from the web_sp_data preferences file that putWebSpValue writes; a missing key gives
	 * an empty string.
	 */
	@JavascriptInterface
	public String getWebSpValue(String key) {
		if (!hasAccess("getWebSpValue")) {
			return "";
		}

		return SharedPrefUtil.getString("web_sp_data", webView.activity, key, "");
	}

	/**
	 * Applies the page's content and status bar colors to the hosting web view activity.
	 */
	@JavascriptInterface
	public void goToWebViewWithThemeColor(String webContextColor, String statusBarColor) {
		if (webView != null) {
			((HipuWebViewActivity) webView.activity).setThemeColor(webContextColor, statusBarColor);
		}
	}

	/**
	 * Opens url in a new web view activity whose toolbar type is transparent.
	 */
	@JavascriptInterface
	public void goToWebViewWithToolbarType(String url, String type) {
		HipuWebViewActivity.WebViewIntentBuilder builder =
				new HipuWebViewActivity.WebViewIntentBuilder(webView.activity);
		builder.setUrl(url);
		builder.setToolbarType("transparent");
		builder.asBuilder();
		HipuWebViewActivity.launch(builder);
	}

	/**
	 * Posts web page event code 2 carrying url; the event's listener decides how to open it.
	 */
	@JavascriptInterface
	public void gotoWebPage(String url) {
		EventBus.getDefault().post(new WebPageEvent(2, url));
	}

	/**
	 * Turns the literal string "undefined", which page script can pass for a missing argument,
	 * into null.
	 */
	public final String nullIfUndefined(final String str) {
		return "undefined".equals(str) ? null : str;
	}

	/**
	 * Passes the page's flag to the web view activity's ignore-go-back setting; other hosts ignore
	 * the call.
	 */
	@JavascriptInterface
	public void ignoreGoBack(final boolean ignore) {
		Activity activity = webView.activity;
		if (activity instanceof HipuWebViewActivity) {
			((HipuWebViewActivity) activity).setIgnoreGoBack(ignore);
		}
	}

	/**
	 * Posts publish event code 0 saying whether the editor toolbar should be shown; a missing key
	 * reads as false.
	 */
	@JavascriptInterface
	public void initKeyboard(String data) {
		try {
			JSONObject jsonObject = new JSONObject(data);
			boolean visible = jsonObject.optBoolean("showToolBar");
			EventBus.getDefault().post(new WmPublishEvent(0, visible));
		} catch (JSONException e) {
			LogUtils3.logException(e);
		}
	}

	/**
	 * Opens the comment composer for refActId in a web view activity.
	 */
	@JavascriptInterface
	public void inputHoteventComment(String refActId) {
		Activity parentActivity = webView.activity;
		if (parentActivity instanceof HipuWebViewActivity) {
			((HipuWebViewActivity) parentActivity).showWriteComment(refActId);
		}
	}

	/**
	 * Adds a calendar event, converting start and end times from seconds to milliseconds (60
	 * becomes 60000). It first tries an insert intent on the events URI, then an edit intent typed
	 * as a single event. Each is used only if it resolves to an exported activity; if neither
	 * does, a not-found toast is shown.
	 */
	@JavascriptInterface
	public void insertCalendarEvent(String title, String tag,
	                                String place, long startTimeInSeconds,
	                                long endTimeInSeconds, String fromDocId) {
		Intent intent = new Intent(Intent.ACTION_INSERT)
				.setData(CalendarContract.Events.CONTENT_URI)
				.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, TimeUnit.SECONDS.toMillis(startTimeInSeconds))
				.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, TimeUnit.SECONDS.toMillis(endTimeInSeconds))
				.putExtra(CalendarContract.Events.TITLE, title)
				.putExtra(CalendarContract.Events.DESCRIPTION, tag)
				.putExtra(CalendarContract.Events.EVENT_LOCATION, place);
		PackageManager packageManager = HipuApplication.getInstance().getApplicationContext().getPackageManager();
		if (intent.resolveActivity(packageManager) != null && intent.resolveActivityInfo(packageManager, intent.getFlags()).exported) {
			webView.activity.startActivity(intent);
		} else {
			intent = new Intent(Intent.ACTION_EDIT)
					.setType("vnd.android.cursor.item/event")
					.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, TimeUnit.SECONDS.toMillis(startTimeInSeconds))
					.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, TimeUnit.SECONDS.toMillis(endTimeInSeconds))
					.putExtra(CalendarContract.Events.TITLE, title)
					.putExtra(CalendarContract.Events.DESCRIPTION, tag)
					.putExtra(CalendarContract.Events.EVENT_LOCATION, place);
			if (intent.resolveActivity(packageManager) != null && intent.resolveActivityInfo(packageManager, intent.getFlags()).exported) {
				webView.activity.startActivity(intent);
			} else {
				ToastUtil.show(ResourceUtil.getString(R.string.calendar_not_found_tip), false);
			}
		}

	}

	/**
	 * Calls window.wellatro.<callback> with 1 when packageName is installed, otherwise 0. The
	 * check runs on the calling thread; only loading the script moves to the main thread.
	 */
	@JavascriptInterface
	public void isAppInstalled(final String packageName, final String callback) {
		final String script = "javascript:window.wellatro." + callback + "("
				+ (InstalledAppScanner.isInstalled(packageName) ? 1 : 0) + ");void(0);";

		ThreadUtil.runOnMainThread(() -> webView.contentWebView.loadUrl(script));
	}

	/**
	 * Shows or hides the web view activity's top-right close button.
	 */
	@JavascriptInterface
	public void isShowingCloseButtonAroundTopRight(boolean isShowing) {
		Activity parentActivity = webView.activity;
		if (parentActivity instanceof HipuWebViewActivity) {
			((HipuWebViewActivity) parentActivity).setRRCloseBtnVisible(isShowing);
		}
	}

	@JavascriptInterface
	public void jumpRanklist() {
		hasAccess("jumpRanklist");
	}

	/**
	 * On the main thread, shows a login dialog that cannot be cancelled. When it delivers a result
	 * intent, the page's HB_Login_Finish is called.
	 */
	@JavascriptInterface
	public void jverifyLogin() {
		ThreadUtil.runOnMainThread(() -> {
			LoginDialogRequest.Builder dialogRequestBuilder =
					new LoginDialogRequest.Builder(webView.activity, NormalLoginPosition.JS_LOGIN);
			dialogRequestBuilder.setListener(new IntentCallback() {
				@Override
				public void onIntent(Intent resultIntent) {

					webView.contentWebView.loadUrl(
							"javascript:window.wellatro.HB_Login_Finish();void(0);");
				}

				@Override
				public void onComplete() {

				}
			});
			dialogRequestBuilder.setCancelable(false);
			LoginDialogRequest request = dialogRequestBuilder.build();
			ComponentRegistry
					.get(LoginService.class).showLoginDialog(request);
		});
	}

	/**
	 * Opens the bookshelf, then sends a click statistic (event 801, page 17, action source 712)
	 * with the local channel id, or an empty id when that channel is not found.
	 */
	@JavascriptInterface
	public void launchBookShelf() {
		checkAccess();

		webView.activity.startActivity(new Intent(webView.activity, BookShelfActivity.class));

		Channel channel = ChannelManager.getInstance().getChannelByFromId("");
		String channelId = "";
		if (channel != null && !TextUtils.isEmpty(channel.id)) {
			channelId = channel.id;
		}
		StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(801);
		builder.setPage(17);
		builder.setActionSource(712);
		builder.setElement("");
		builder.setChannelId(channelId);
		builder.send();
	}

	/**
	 * Opens a channel, using the locally stored id for channelFromId when one exists and the
	 * fromId itself otherwise.
	 */
	@JavascriptInterface
	public void launchChannel(String channelFromId, String channelName) {
		checkAccess();

		Channel channel = new Channel();
		channel.name = channelName;
		channel.fromId = channelFromId;

		Channel localChannelInfo = ChannelManager.getInstance().getChannelByFromId(channelFromId);
		if (localChannelInfo != null && !TextUtils.isEmpty(localChannelInfo.id)) {
			channel.id = localChannelInfo.id;
		} else {
			channel.id = channelFromId;
		}

		ChannelLauncher.openChannel(webView.activity, channel);
	}

	/**
	 * Opens the profile editor once access is granted.
	 */
	@JavascriptInterface
	public void launchEditProfile() {
		if (!hasAccess("launchEditProfile")) {
			return;
		}

		EditProfilePageActivity.launch(webView.activity);
	}

	/**
	 * Opens a video view chosen by newset. "video" starts the immersive player with card, channel
	 * and title extras. "shortvideo" opens the theme landing page for the channel. Any other value
	 * opens vine player type 2 for the channel. A card string that fails to parse becomes an empty
	 * card.
	 */
	@JavascriptInterface
	public void launchImmerseVideo(String channelFromId, String videoCardStr, String channelName, String
			newset) {
		if (!hasAccess("launchImmerseVideo")) {
			return;
		}

		Card card;
		try {
			JSONObject jsonObject = new JSONObject(videoCardStr);
			card = CardParser3.parseCard(jsonObject);
		} catch (Exception e) {
			LogUtils3.error(logTag, "Cannot convert to json");
			card = new Card();
		}
		if ("video".equalsIgnoreCase(newset)) {
			Intent intent = new Intent(webView.activity, VideoImmerseActivity.class);
			intent.putExtra("card", card);
			intent.putExtra("pageType", Card.PageType.Video);
			intent.putExtra("fromhot", false);
			intent.putExtra("source_type", 0);
			intent.putExtra("channelid", channelFromId);
			intent.putExtra("video_live", true);
			intent.putExtra("scroll_to_comment", false);
			intent.putExtra("impid", card.impId);
			intent.putExtra("logmeta", card.log_meta);
			intent.putExtra("immerse_data_source", 2);
			intent.putExtra("immerse_title", channelName);
			intent.putExtra("from_id", channelFromId);
			intent.putExtra("immerse_from_type", 2);
			webView.activity.startActivity(intent);
			// The slide-in animation replaces the default transition for the activity just
			// started.
			webView.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
		} else if ("shortvideo".equalsIgnoreCase(newset)) {
			Channel channel = new Channel();
			channel.id = channelFromId;
			channel.fromId = channelFromId;
			KuaishouThemeLandingPageActivity.launch(webView.activity, channel);
		} else {
			VineIntentBuilder intentBuilder = new VineIntentBuilder(webView.activity, 2);
			intentBuilder.setFromId(channelFromId);
			intentBuilder.setSourceThree();
			intentBuilder.start(webView.activity);
		}
	}

	/**
	 * Opens book details for bookId; an empty id triggers the debug assertion before the activity
	 * starts.
	 */
	@JavascriptInterface
	public void launchNovelInfo(String bookId) {
		checkAccess();

		DebugException.assertIt(!TextUtils.isEmpty(bookId), "uuid is empty while calling launchNovelInfo!");
		Intent bookIntent = new Intent(webView.activity, BookInfoActivity.class);
		bookIntent.putExtra("bookinfo_uuid_key", bookId);
		webView.activity.startActivity(bookIntent);
	}

	/**
	 * Opens live TV from page parameters once the fast-click check with a 500 ms window passes.
	 * With a non-empty name it opens that TV channel with card 120; otherwise it opens the live
	 * list with card 121, which is also used when no JSON is given. Target names other than the
	 * one matched below do nothing.
	 */
	@JavascriptInterface
	public void launchPlugin(String targetActivity, String jsonStrParams) {
		if (DateUtils.isFastClick(500L)) {
			return;
		}
		if ("".equals(targetActivity)) {
			Activity activity = webView.activity;
			if (activity == null) {
				return;
			}
			try {
				PageTrackParams params = new PageTrackParams();
				params.page = 0;
				params.cardName = "tv_card";

				if (!TextUtils.isEmpty(jsonStrParams)) {
					JSONObject jsonObject = new JSONObject(jsonStrParams);
					String name = jsonObject.optString("name");
					String channelId = jsonObject.optString("channelId");
					String channelFromId = jsonObject.optString("channelFromId");

					if (!TextUtils.isEmpty(channelId)) {
						params.channelId = channelId;
					}

					// channelFromId also fills channelId when the page supplied no channelId, so
					// downstream tracking always has some channel id when either is given.
					if (!TextUtils.isEmpty(channelFromId)) {
						params.channelFromId = channelFromId;
						if (TextUtils.isEmpty(params.channelId)) {
							params.channelId = channelFromId;
						}
					}
					if (!TextUtils.isEmpty(name)) {
						params.card = 120;
						TvLiveRouter.openTvLive(activity, params, name);
					} else {
						params.card = 121;
						TvLiveRouter.openLive(activity, params);
					}
				} else {
					params.card = 121;
					TvLiveRouter.openLive(activity, params);
				}
			} catch (JSONException e) {
				LogUtils3.logException(e);
			}
		}
	}

	/**
	 * Opens the profile feed for userId.
	 */
	@JavascriptInterface
	public void launchProfile(String userId) {
		checkAccess();
		ProfileFeedActivityV2.launchActivity(webView.activity, userId);
	}

	/**
	 * Overload with titleSnValue -1, which launchPublish does not forward.
	 */
	@JavascriptInterface
	public void launchPublish(String docId) {
		launchPublish(docId, -1);
	}

	/**
	 * Opens the topic publisher for a result with request code 259. docId is added only when
	 * non-empty, and titleSnValue only when it is 1 or 2.
	 */
	@JavascriptInterface
	public void launchPublish(String docId, int titleSnValue) {
		checkAccess();

		Intent intent = new Intent(webView.activity, TopicPublishActivity.class);
		if (!TextUtils.isEmpty(docId)) {
			intent.putExtra("topic_publish_docid", docId);
		}

		if (titleSnValue == 1 || titleSnValue == 2) {
			intent.putExtra("topic_publish_titlesn", titleSnValue);
		}
		webView.activity.startActivityForResult(intent, 259);
	}

	/**
	 * Type 0 opens the short content publisher for a result; on RESULT_OK with data, it calls the
	 * page's callback with the returned card JSON, guarded by "callback &&" so an undefined
	 * function is skipped. Type 1 opens the short video receiver through the plugin launcher, with
	 * param and callback in the extras. Other types do nothing.
	 */
	@JavascriptInterface
	public void launchRebootPublish(int type, String param, String callback) {
		if (0 == type) {
			ThreadUtil.postToMainThread(() -> {
				Intent intent = new Intent(webView.activity, RebootPublishDuanneirongActivity.class);
				intent.putExtra("param", param);
				ActivityResultLauncher
						.of((FragmentActivity) webView.activity).launch(intent, (resultCode, data) -> {
							if (resultCode == Activity.RESULT_OK && null != data) {
								String card = data.getStringExtra("card");
								String s = "javascript:" + callback + " && " + callback + "(" + card + ");void(0);";
								webView.contentWebView.loadUrl(s);
							}
						});
			});
		} else if (1 == type) {
			Bundle bundle = new Bundle();
			bundle.putString("data", param);
			bundle.putString("callback", callback);
			PluginActivityLauncher.Builder pluginLauncher = new PluginActivityLauncher.Builder(webView.activity, RebootUgcReceiverActivity.class);
			pluginLauncher.setExtras(bundle);
			pluginLauncher.launch();
		}
	}

	@JavascriptInterface
	public void launchSelectInterest() {
		hasAccess("launchSelectInterest");
		CoinInterestActivity.launch(webView.activity);
	}

	/**
	 * Opens a simple theme channel with the given id and name. When the channel info JSON fails to
	 * parse, the default-constructed info object is used instead.
	 */
	@JavascriptInterface
	public void launchSimpleChannel(String channelFromId, String channelName, String simpleChannelStr) {
		if (!hasAccess("launchSimpleChannel")) {
			return;
		}

		Channel channel = new Channel();
		channel.id = channelFromId;
		channel.fromId = channelFromId;
		channel.name = channelName;

		ChannelInfo4 channelInfo = new ChannelInfo4();
		try {
			channelInfo = ChannelInfo4.fromJson(new JSONObject(simpleChannelStr));
		} catch (Exception e) {
			LogUtils3.error(logTag, "Cannot convert to json");
		}

		channel.fromId = channelFromId;
		SimpleThemeChannelActivity.launch(webView.activity, channel, channelInfo);
	}

	/**
	 * Opens the topic page for topicUrl without an access check.
	 */
	@JavascriptInterface
	public void launchTopic(String topicUrl) {
		TopicWebActivity.launch(webView.activity, topicUrl);
	}

	/**
	 * Starts light mobile binding. On success it sends statistic 3231 and passes a fresh
	 * getClientInfo JSON to window.wellatro.<javascript>, so the page sees the updated account. If
	 * access to getClientInfo is denied, the page function is called with no argument. Failure
	 * sends nothing.
	 */
	@JavascriptInterface
	public void lightBindMobile(final String javascript) {
		ComponentRegistry
				.get(LoginService.class).launchLightMobileBind(
						webView.activity,
						NormalLoginPosition.UNKNOW, new BindCallback() {
							@Override
							public void onSuccess() {
								new StatisticsEvent.EventBuilder(3231).send();
								ThreadUtil.postToMainThread(new Runnable() {
									@Override
									public void run() {
										if (null != webView) {
											String s = "javascript:window.wellatro." + javascript + "(" + getClientInfo() + ");void(0);";
											webView.contentWebView.loadJavascript(s);
										}
									}
								});
							}

							@Override
							public void onFailed() {

							}
						});
	}

	/**
	 * Likes the article in a news activity, but only when the opened URL is allowed.
	 */
	@JavascriptInterface
	public void like() {
		if (!hasAccess("like")) {
			return;
		}

		Activity activity = webView.activity;
		if (!(activity instanceof NewsActivity)) {
			return;
		}
		final NewsActivity newsActivity = (NewsActivity) activity;

		if (isUrlAllowed()) {
			newsActivity.runOnUiThread(() -> newsActivity.onLikeClicked(null));
		}
	}

	/**
	 * Opens light login on the main thread right away (request code 113); the page's
	 * HB_Login_Finish is called when a result intent arrives.
	 */
	@JavascriptInterface
	public void login() {
		ThreadUtil.runOnMainThreadNow(() -> LightLoginActivity.launchActivityWithListener(
				webView.activity,
				new IntentCallback() {
					@Override
					public void onIntent(Intent resultIntent) {
						webView.contentWebView.loadUrl(
								"javascript:window.wellatro.HB_Login_Finish();void(0);");
					}

					@Override
					public void onComplete() {

					}
				},
				113,
				NormalLoginPosition.JS_LOGIN));
	}

	/**
	 * Makes sure the user is logged in and bound, then closes this page. If a share-explain result
	 * is stored, it opens the red-packet page with that result's parameters and clears it.
	 * Otherwise it asks the server for the main entry and opens the red-packet page only when the
	 * entry allows it. onComplete also clears the stored result.
	 */
	@JavascriptInterface
	public void loginAndBindPhoneToAccountForIncentivizeCash() {
		LoginGate.checkLogin(webView.activity, NormalLoginPosition.WEB_REQUEST, true, false,
				new IntentCallback() {
					@Override
					public void onIntent(Intent resultIntent) {
						closePage();
						if (ShareExplainState.getInstance().getExplainResult() != null) {
							FindMeExplainShareCodeResponse.Result result = ShareExplainState.getInstance().getExplainResult();
							StringBuilder urlBuilder = new StringBuilder(AppDataManager.getInstance().buildRedPacketUrl(true));
							try {
								urlBuilder.append("&name=").append(result.from_user_list.nickname).append("&avator=").append(result.from_user_list.profile).append("&userId=")
										.append(result.userid).append("&activityId=").append(result.activity_id).append("&isNew=").append(result.is_news)
										.append("&playCode=").append(result.play_code).append("&word=").append(result.word);
								// Result codes 1567 to 1569 add needSupport=false to the URL; any
								// other code leaves it out.
								switch (result.code) {
									case 1567:
									case 1568:
									case 1569:
										urlBuilder.append("&needSupport=false");
										break;
									default:
										break;
								}
								HipuWebViewActivity.WebViewIntentBuilder webViewIntentBuilder = new HipuWebViewActivity.WebViewIntentBuilder(webView.activity);
								webViewIntentBuilder.setUrl(urlBuilder.toString());
								webViewIntentBuilder.setToolbarType("excitation");
								webViewIntentBuilder.setBackBtnVisible(true);
								webViewIntentBuilder.setTitle("");
								HipuWebViewActivity.launch(webViewIntentBuilder);
								ShareExplainState.getInstance().setExplainResult(null);
							} catch (Exception e) {

							}
							return;
						}
						// The request runs on the io scheduler and its result is handled on the
						// main thread; failures are ignored.
						ApiClient.create(ActivityApi.class).getFindMeMain().compose(RxTransformers.applyResult(null)).subscribeOn(Schedulers.io())
								.observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultObserver2<MainEntry>() {
							@Override
							public void onSuccess(MainEntry mainEntry) {
								if (mainEntry != null && mainEntry.result != null && mainEntry.result.is_allow) {
									HipuWebViewActivity.WebViewIntentBuilder webViewIntentBuilder = new HipuWebViewActivity.WebViewIntentBuilder(webView.activity);
									webViewIntentBuilder.setUrl(AppDataManager.getInstance().buildRedPacketUrl(
											webView.activity instanceof HipuWebViewActivity && ShareExplainState.getInstance().isShareEnabled()));
									webViewIntentBuilder.setToolbarType("excitation");
									webViewIntentBuilder.setBackBtnVisible(true);
									webViewIntentBuilder.setTitle("");
									HipuWebViewActivity.launch(webViewIntentBuilder);
								}
							}

							@Override
							public void onFailure(Throwable e) {
							}
						});


					}

					@Override
					public void onComplete() {
						ShareExplainState.getInstance().setExplainResult(null);
					}
				});
	}

	/**
	 * id is a bit set: bit 0 asks for the login dialog and bit 1 requires a bound mobile. The page
	 * hears HB_onLoginSuccess(coins, code), where code is 1 after the dialog, 0 without it, and 2
	 * or 3 from startRichManLogin. Example: id 3 with an unbound account shows the dialog, then
	 * starts the full login with forceCellphone true, ending in code 3.
	 */
	@JavascriptInterface
	public void loginWithVcode(String callback, int id, int coins) {
		checkAccess();

		boolean richManRequest = (id & 1) != 0;
		boolean forceMobile = (id & 2) != 0;
		if (richManRequest) {
			LoginDialogRequest.Builder dialogRequestBuilder =
					new LoginDialogRequest.Builder(webView.activity, NormalLoginPosition.RICH_MAN_RACE);
			dialogRequestBuilder.setListener(new IntentCallback() {
				@Override
				public void onIntent(Intent resultIntent) {
					HipuAccount account = UserDataStore.getInstance().getAccount();
					if (!forceMobile || account.isBindMobile) {
						YdContentWebView contentWebView = webView.contentWebView;
						JsCallBuilder builder = new JsCallBuilder();
						builder.setFunction("HB_onLoginSuccess");
						builder.addParam(coins, int.class);
						builder.addParam(1, int.class);
						contentWebView.loadUrl(builder.build());
					} else {
						startRichManLogin(callback, coins, true);
					}
				}

				@Override
				public void onComplete() {

				}
			});
			dialogRequestBuilder.setCallbackName(callback);
			dialogRequestBuilder.setCancelable(false);
			LoginDialogRequest request = dialogRequestBuilder.build();
			ComponentRegistry
					.get(LoginService.class).showLoginDialog(request);
		} else {
			HipuAccount account = UserDataStore.getInstance().getAccount();
			if (!forceMobile || account.isBindMobile) {
				YdContentWebView contentWebView = webView.contentWebView;
				JsCallBuilder builder = new JsCallBuilder();
				builder.setFunction("HB_onLoginSuccess");
				builder.addParam(coins, int.class);
				builder.addParam(0, int.class);
				contentWebView.loadUrl(builder.build());
			} else {
				startRichManLogin(callback, coins, false);
			}
		}
	}

	/**
	 * Starts the full login flow. On success it reports HB_onLoginSuccess with code 3 when
	 * forceCellphone is set, otherwise 2. Failure sends nothing.
	 */
	public final void startRichManLogin(final String callback, final int coins, final
	boolean forceCellphone) {
		LoginRequest.Builder builder = new LoginRequest.Builder(webView.activity, NormalLoginPosition.RICH_MAN_RACE);
		builder.setListener(new BindCallback() {
			@Override
			public void onSuccess() {
				YdContentWebView contentWebView = webView.contentWebView;
				JsCallBuilder builder = new JsCallBuilder();
				builder.setFunction("HB_onLoginSuccess");
				builder.addParam(coins, int.class);
				builder.addParam(forceCellphone ? 3 : 2, int.class);
				contentWebView.loadUrl(builder.build());
			}

			@Override
			public void onFailed() {

			}
		});
		LoginRequest request = builder.build();
		ComponentRegistry
				.get(LoginService.class).startLogin(request);
	}

	/**
	 * Forwards the media selection JSON to a host that implements the upload listener.
	 */
	@JavascriptInterface
	public void multiEntrySelectMediaFiles(String json) {
		if (!hasAccess("multiEntrySelectMediaFiles")) {
			return;
		}

		FragmentActivity fragmentActivity = (FragmentActivity) webView.activity;
		if (fragmentActivity instanceof UploadListener2) {
			((UploadListener2) fragmentActivity).selectMediaFiles(json);
		}
	}

	/**
	 * Posts a named notification with raw params on the event bus; an empty name is dropped.
	 */
	@JavascriptInterface
	public void notification(String name, String params) {
		if (TextUtils.isEmpty(name)) {
			return;
		}

		EventBus.getDefault().post(new NotificationEvent(name, params));
	}

	/**
	 * Tells an upload-listener host that the upload page has finished loading.
	 */
	@JavascriptInterface
	public void onCompletionOfPaiKePageLoading() {
		if (!hasAccess("onCompletionOfPaiKePageLoading")) {
			return;
		}

		FragmentActivity fragmentActivity = (FragmentActivity) webView.activity;
		if (fragmentActivity instanceof UploadListener2) {
			((UploadListener2) fragmentActivity).onCompletionOfPaiKePageLoading();
		}
	}

	/**
	 * Posts web page event code 1.
	 */
	@JavascriptInterface
	public void onHideWebPage() {
		EventBus.getDefault().post(new WebPageEvent(1));
	}

	/**
	 * Posts web page event code 3 with the load progress, boxed as a Double.
	 */
	@JavascriptInterface
	public void onLoadWebPage(double progress) {
		EventBus.getDefault().post(new WebPageEvent(3, Double.valueOf(progress)));
	}

	/**
	 * Passes the page's save result and info to an upload-listener host.
	 */
	@JavascriptInterface
	public void onSaveStatusOfPaiKePage(boolean success, String info) {
		if (!hasAccess("onSaveStatusOfPaiKePage")) {
			return;
		}

		FragmentActivity fragmentActivity = (FragmentActivity) webView.activity;
		if (fragmentActivity instanceof UploadListener2) {
			((UploadListener2) fragmentActivity).saveUploadInfo(success, info);
		}
	}

	/**
	 * Parses an ad card and opens it on the main thread. A null card is turned into an exception,
	 * so invalid JSON and unrecognised cards end in the same log line.
	 */
	@JavascriptInterface
	public void openAd(String jsonStr) {
		if (!hasAccess("openAd")) {
			return;
		}

		final String tag = "openAdCard with JSON:" + jsonStr;
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			final AdvertisementCard advertisementCard = AdvertisementCard.fromJSON(jsonObject);
			if (advertisementCard == null) {
				throw new IllegalArgumentException("It is not a valid ad card");
			}

			final AdCardBase actionHandler = AdCardBase.create(advertisementCard);
			ThreadUtil.runOnMainThread(() -> actionHandler.open(webView.activity));
		} catch (Exception e) {
			LogUtil2.error(logTag, "Cannot convert to json");
		}
	}

	/**
	 * On the main thread, opens the mini-game plugin and finishes the host. Below Lollipop, or
	 * when games are disabled, lack an app id or key, or permissions are missing, a toast is shown
	 * and the host finishes. A host that is already finishing is left alone.
	 */
	@JavascriptInterface
	public void openBaoQuGameList() {
		ThreadUtil.runOnMainThread(() -> {
			final Activity activity = EnhancedJsInterface.this.webView.activity;
			if (activity.isFinishing()) {
				return;
			}

			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
				ToastUtil.show("该版本暂不支持小游戏！", false);
				activity.finish();
				return;
			}

			if (GameConfig.getInstance().isGameEnabled() &&
					(!TextUtils.isEmpty(GameConfig.getInstance().getGameAppId())) &&
					(!TextUtils.isEmpty(GameConfig.getInstance().getGameAppKey())) &&
					PermissionHelper.hasPermissions()) {
				if (RePlugin.isPluginInstalled("baoqugameplug")) {
					Intent gameIntent = RePlugin
							.createIntent("baoqugameplug",
									"com.wellatro.news.baoqugameplug.MainActivity");
					RePlugin.startActivity(activity, gameIntent);
					activity.finish();
				} else {
					// When the plugin is absent it is installed first, and the game starts in the
					// completion callback unless the host is finishing by then.
					PluginInstaller
							.installPlugin(activity, "baoqugameplug", new PluginInstaller.PluginCallback() {
								@Override
								public void onComplete(boolean result) {
									if (activity.isFinishing()) {
										return;
									}
									Intent gameIntent = RePlugin
											.createIntent("baoqugameplug",
													"com.wellatro.news.baoqugameplug.MainActivity");
									RePlugin.startActivity(activity, gameIntent);
									activity.finish();
								}

								@Override
								public void onFinish(boolean loadPluginSuccess) {
								}
							});
				}
			} else {
				ToastUtil.show("暂不支持小游戏！", false);
				activity.finish();
			}
		});
	}

	/**
	 * Asks the hybrid general-action service to switch to the bottom tab tabName, with channelId
	 * as from_id.
	 */
	@JavascriptInterface
	public void openBottomTab(final String tabName, final String channelId) {
		if (!hasAccess("openBottomTab")) {
			return;
		}
		try {
			JSONObject jsonParam = new JSONObject();
			jsonParam.put("tab", tabName);
			jsonParam.put("from_id", channelId);
			hybridAdapter.callService("generalAction", "bottom_tab", jsonParam, new JSONObject());
		} catch (JSONException e) {
			LogUtils3.logException(e);
		}
	}

	/**
	 * On the UI thread, builds card data tagged daily_theme from the JSON and binds it with the
	 * host as context. Malformed JSON is ignored.
	 */
	@JavascriptInterface
	public void openDailySubjectHomePage(final String json) {
		webView.activity.runOnUiThread(() -> {
			try {
				JSONObject jsonObject = new JSONObject(json);
				CardDataBuilder builder = new CardDataBuilder();
				builder.setSourceTag("daily_theme");
				builder.createProvider(null, jsonObject);
				builder.setContext(webView.activity);
				builder.bind();
			} catch (JSONException e) {
				// do nothing
			}

		});
	}

	/**
	 * Opens the feedback message page.
	 */
	@JavascriptInterface
	public void openFeedbackMessageActivity() {
		FeedbackMessageActivity.launch(webView.activity);
	}

	/**
	 * Same flow as openAd, but stamps the page's view id on the card before opening. It is guarded
	 * by the openAd access name.
	 */
	@JavascriptInterface
	public void openH5Ad(String jsonStr, long viewId) {
		if (!hasAccess("openAd")) {
			return;
		}

		final String tag = "openAdCard with JSON:" + jsonStr;
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			final AdvertisementCard advertisementCard = AdvertisementCard.fromJSON(jsonObject);
			if (advertisementCard == null) {
				throw new IllegalArgumentException("It is not a valid ad card");
			}
			advertisementCard.viewId = viewId;
			final AdCardBase actionHandler = AdCardBase.create(advertisementCard);
			ThreadUtil.runOnMainThread(() -> actionHandler.open(webView.activity));
		} catch (Exception e) {
			LogUtil2.error(logTag, "Cannot convert to json");
		}
	}

	/**
	 * Switches the home activity to its home tab.
	 */
	@JavascriptInterface
	public void openHomeTab() {
		NavibarHomeActivity.launchHomeTab(webView.activity);
	}

	/**
	 * Opens the comment list in a web view activity.
	 */
	@JavascriptInterface
	public void openHoteventComments() {
		Activity parentActivity = webView.activity;
		if (parentActivity instanceof HipuWebViewActivity) {
			((HipuWebViewActivity) parentActivity).showComment();
		}
	}

	/**
	 * Opens the immersive player for a card parsed from JSON, without an access check or channel
	 * extras. A card that fails to parse becomes an empty card.
	 */
	@JavascriptInterface
	public void openImmersionVideo(String jsonStr) {
		Card card;
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			card = CardParser3.parseCard(jsonObject);
		} catch (Exception e) {
			LogUtils3.error(logTag, "Cannot convert to json");
			card = new Card();
		}
		Intent intent = new Intent(webView.activity, VideoImmerseActivity.class);
		intent.putExtra("card", card);
		intent.putExtra("pageType", Card.PageType.Video);
		intent.putExtra("video_live", true);
		webView.activity.startActivity(intent);
		webView.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
	}

	/**
	 * Parses an incentive ad card. On the main thread, it registers the card as a task card with
	 * taskPosition and its toast entries, then opens it with from type 0. The registration must
	 * come first, since both steps run in that order in one task.
	 */
	@JavascriptInterface
	public void openJiLiAd(String jsonStr, final int taskPosition) {
		if (!hasAccess("openAd")) {
			return;
		}

		final String tag = "openAdCard with JSON:" + jsonStr;
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			final JiLiAdCard jiLiAdCard = JiLiAdCard.fromJSON(jsonObject);
			if (jiLiAdCard == null) {
				throw new IllegalArgumentException("It is not a valid ad card");
			}
			final AdCardBase actionHandler = AdCardBase.create(jiLiAdCard);
			ThreadUtil.runOnMainThread(() -> {
				AdCardManager.getInstance().prepareTaskCard(jiLiAdCard, taskPosition, jiLiAdCard.toastEntities);
				actionHandler.openWithFromType(webView.activity, 0);
			});
		} catch (Exception e) {
			LogUtil2.error(logTag, "Cannot convert to json");
		}
	}

	/**
	 * Switches the home activity to the new-heat tab.
	 */
	@JavascriptInterface
	public void openNewHeatTab() {
		NavibarHomeActivity.launchNewHeatTab(webView.activity);
	}

	/**
	 * Opens the upload page once access is granted and a host activity exists.
	 */
	@JavascriptInterface
	public void openPaikeUploadlink() {
		if (!hasAccess("openPaikeUploadlink")) {
			return;
		}

		if (webView == null) {
			return;
		}

		Activity activity = webView.activity;
		if (activity == null) {
			return;
		}

		PaiKeUploadActivity.launch(activity);
	}

	/**
	 * Opens a channel with only its name set to query; no id or fromId is given.
	 */
	@JavascriptInterface
	public void openSearchResultPage(String query) {
		Channel channel = new Channel();
		channel.name = query;
		ChannelLauncher.openChannel(webView.activity, channel);
	}

	/**
	 * Opens vine player type 3 for one video card parsed from JSON.
	 */
	@JavascriptInterface
	public void openSingleVine(String jsonStr) {
		if (!hasAccess("openSingleVine")) {
			return;
		}

		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			VideoLiveCard videoLiveCard = VideoLiveCard.fromJSON(jsonObject);
			VineIntentBuilder vineIntentBuilder = new VineIntentBuilder(webView.activity, 3);
			vineIntentBuilder.setCard(videoLiveCard);
			vineIntentBuilder.start(webView.activity);
		} catch (JSONException e) {
			LogUtils3.logException(e);
		}
	}

	/**
	 * Opens stock details. It needs a host and a non-empty code and name; sourceChannelFromId may
	 * be empty.
	 */
	@JavascriptInterface
	public void openStock(String stockCode, String stockName, String sourceChannelFromId) {
		Activity activity = webView.activity;

		if (activity == null) {
			return;
		}

		if (TextUtils.isEmpty(stockCode)) {
			return;
		}

		if (TextUtils.isEmpty(stockName)) {
			return;
		}

		StockThirdPartyInfoActivity.launchActivity(activity, stockCode, stockName, sourceChannelFromId);
	}

	/**
	 * A null or "vertical" channelType opens a vertical channel. navi_level1 and navi_level2 open
	 * the navigation category page with the matching template. Each path reports a named event
	 * with the holder's url. Other types do nothing.
	 */
	@JavascriptInterface
	public void openVertical(final String fromId, final String name, String channelType) {
		if (!hasAccess("openVertical")) {
			return;
		}

		Activity activity = webView.activity;
		if (channelType == null || "vertical".equalsIgnoreCase(channelType)) {
			ChannelLauncher.openVerticalChannel(activity, "", fromId, name);
			ContentValues contentValues = new ContentValues();
			contentValues.put("interestId", fromId);
			AnalyticsReporter.reportNamedEvent(activity, "webOpenVertical", webView.url);
		} else if ("navi_level1".equalsIgnoreCase(channelType)) {
			Intent intent = new Intent(activity, NaviCategoryActivity.class);
			intent.putExtra("template", FullContentNaviItem.TEMPLATE.NAVI_LEVEL1);
			intent.putExtra("interestId", fromId);
			intent.putExtra("title", name);
			activity.startActivity(intent);

			ContentValues contentValues = new ContentValues();
			contentValues.put("interestId", fromId);
			AnalyticsReporter.reportNamedEvent(activity, "webOpenNavi1", webView.url);
		} else if ("navi_level2".equalsIgnoreCase(channelType)) {
			Intent intent = new Intent(activity, NaviCategoryActivity.class);
			intent.putExtra("template", FullContentNaviItem.TEMPLATE.NAVI_LEVEL2);
			intent.putExtra("interestId", fromId);
			intent.putExtra("title", name);
			activity.startActivity(intent);

			ContentValues contentValues = new ContentValues();
			contentValues.put("interestId", fromId);
			AnalyticsReporter.reportNamedEvent(activity, "webOpenNavi2", webView.url);
		}
	}

	/**
	 * Switches the home activity to the video tab.
	 */
	@JavascriptInterface
	public void openVideoTab() {
		NavibarHomeActivity.launchVideoTab(webView.activity);
	}

	/**
	 * Reads type, docData, docid and impid from the query string of url. Nothing happens without
	 * both type and docData, or when the card fails to parse. hotevent opens vine type 6 for docid
	 * and the card's id. Other types open the card directly, carrying push metadata when hosted by
	 * a web view activity.
	 */
	@JavascriptInterface
	public void openVine(String url) {
		if (TextUtils.isEmpty(url)) {
			return;
		}

		Uri uri = Uri.parse(url);
		String docId = null;
		String type = null;
		String jsonCard = null;
		String impId = null;

		for (String key : uri.getQueryParameterNames()) {
			String value = uri.getQueryParameter(key);
			switch (key) {
				case "type":
					type = value;
					break;
				case "docData":
					jsonCard = value;
					break;
				case "docid":
					docId = value;
					break;
				case "impid":
					impId = value;
					break;
				default:
					break;
			}
		}

		if (TextUtils.isEmpty(type) || TextUtils.isEmpty(jsonCard)) {
			return;
		}

		VideoLiveCard videoLiveCard;
		try {
			JSONObject jsonObject = new JSONObject(jsonCard);
			videoLiveCard = VideoLiveCard.fromJSON(jsonObject);
			videoLiveCard.impId = impId;
		} catch (JSONException e) {
			LogUtils3.logException(e);
			return;
		}

		if (null == videoLiveCard) {
			return;
		}

		if ("hotevent".equalsIgnoreCase(type)) {
			// A hotevent needs a document id; without one the call stops.
			if (docId == null) {
				return;
			}
			VineIntentBuilder vineIntentBuilder = new VineIntentBuilder(webView.activity, 6);
			vineIntentBuilder.setDocId(docId);
			vineIntentBuilder.setPlayCardId(videoLiveCard.id);
			vineIntentBuilder.setPlayCardImpId(impId);
			vineIntentBuilder.start(webView.activity);
		} else {
			Activity parent = webView.activity;
			if (parent instanceof HipuWebViewActivity) {
				videoLiveCard.pushMeta = ((HipuWebViewActivity) parent).mPushMeta;
			}

			// "direct" opens type 1, every other type opens type 3
			int videoType = "direct".equals(type) ? 1 : 3;

			VineIntentBuilder vineIntentBuilder = new VineIntentBuilder(webView.activity, videoType);
			vineIntentBuilder.setCard(videoLiveCard);
			vineIntentBuilder.setPlayCardImpId(impId);
			vineIntentBuilder.start(webView.activity);
		}
	}

	/**
	 * Starts the web view activity with FLAG_ACTIVITY_CLEAR_TOP, so if one is already in the task,
	 * the activities above it are closed.
	 */
	@JavascriptInterface
	public void openWorldCupResult() {
		if (!hasAccess("openWorldCupResult")) {
			return;
		}

		Intent intent = new Intent(webView.activity, HipuWebViewActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("url", "");
		webView.activity.startActivity(intent);
		webView.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
	}

	/**
	 * Deserialises the payment data with Gson and hands it to the pay activity as a serialisable
	 * extra; empty data is ignored.
	 */
	@JavascriptInterface
	public void payFee(String data) {
		checkAccess();

		if (TextUtils.isEmpty(data)) {
			return;
		}

		Intent intent = new Intent(webView.activity, PayFeeActivity.class);
		PayFeeData payFeeData = new Gson().fromJson(data, PayFeeData.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("pay_fee_data", payFeeData);
		intent.putExtras(bundle);
		webView.activity.startActivity(intent);
	}

	/**
	 * Turns shake handling on or off in a web view activity.
	 */
	@JavascriptInterface
	public void phoneShakeHandler(boolean enable) {
		Activity parentActivity = webView.activity;
		if (parentActivity instanceof HipuWebViewActivity) {
			((HipuWebViewActivity) parentActivity).phoneShakeHandler(enable);
		}
	}

	/**
	 * Parses the preview items, skipping any that parse to null, then opens the preview at
	 * position if the host is still alive. stuff decides whether delete is offered.
	 */
	@JavascriptInterface
	public void photoGalleryPreviewer(final boolean stuff, final int position, String data) {
		hasAccess("photoGalleryPreviewer");
		try {
			JSONArray jsonArray = new JSONArray(data);
			final int length = jsonArray.length();
			final ArrayList<PaikePreViewData> dataList = new ArrayList<>();
			for (int i = 0; i < length; ++i) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				final PaikePreViewData paikePreViewData = PaikePreViewData.fromJson(jsonObject);
				if (null != paikePreViewData) {
					dataList.add(paikePreViewData);
				}
			}
			ThreadUtil.runIfAlive(webView.activity, new Runnable() {
				@Override
				public void run() {
					PaikePreviewBuilder paikePreviewBuilder = new PaikePreviewBuilder(webView.activity);
					paikePreviewBuilder.setDataList(dataList, position);
					paikePreviewBuilder.setShowDelete(stuff);
					paikePreviewBuilder.start();
				}
			});
		} catch (JSONException e) {
			LogUtils3.logException(e);
		}
	}

	/**
	 * Overload with chest type 0.
	 */
	@JavascriptInterface
	public void playRewardVideo() {
		playRewardVideo(0);
	}

	/**
	 * Posts reward video event code 5 with the chest type.
	 */
	@JavascriptInterface
	public void playRewardVideo(int chestType) {
		LogUtils3.debug(logTag, "start play reward video");
		EventBus.getDefault().post(new RewardVideoEvent(5, chestType));
	}

	/**
	 * Page-initiated POST with method code 1 and param as the body; performRequest handles the
	 * cache and the callback.
	 */
	@JavascriptInterface
	public void post(String cb, String url, String param, long expire) {
		if (!hasAccess("post")) {
			return;
		}

		performRequest(1, cb, url, param, expire);
	}

	/**
	 * Overload without a preview URL, so the native preview is used.
	 */
	@JavascriptInterface
	public void previewApp(String params, String sourcePageType) {
		previewApp(params, sourcePageType, "");
	}

	/**
	 * Opens an app-group preview on page type 34 when sourcePageType is news, otherwise 52. A
	 * non-empty url opens the web preview for the group; otherwise the native preview opens, with
	 * the group id passed as both ids. Malformed JSON goes to the debug exception helper.
	 */
	@JavascriptInterface
	public void previewApp(String params, String sourcePageType, String url) {
		if (!hasAccess("previewApp")) {
			return;
		}

		if (TextUtils.isEmpty(params)) {
			return;
		}

		try {
			JSONObject jsonObject = new JSONObject(params);
			String groupId = jsonObject.optString("");
			jsonObject.optString("name");
			jsonObject.optString("image");
			jsonObject.optString("type");

			int pageType;
			if ("news".equals(sourcePageType)) {
				pageType = 34;
			} else {
				pageType = 52;
			}

			if (!TextUtils.isEmpty(url)) {
				AppPreviewActivity.launchWebActivity(webView.activity, pageType, groupId, url);
			} else {
				AppPreviewActivity.launchActivity(webView.activity, pageType, 0, groupId, groupId);
			}
		} catch (JSONException e) {
			DebugException.throwIt("JS interface previewApp: invalid parameter jsonParam");
		}
	}

	/**
	 * On the UI thread, wraps each URL as preview data and opens the slide viewer at startIdx with
	 * a new empty card and image_type 1. A null or empty array is ignored.
	 */
	@JavascriptInterface
	public void previewImages(String[] imageUrlList, final int startIdx, Object idx1) {
		if (!hasItems(imageUrlList)) {
			return;
		}
		webView.activity.runOnUiThread(() -> {
			ArrayList<PreviewData> images = new ArrayList<>();
			for (String s : imageUrlList) {
				PreviewData imageData = new PreviewData(s, null);
				images.add(imageData);
			}
			JikeCard card = new JikeCard();
			Intent intent = new Intent(webView.activity, SlideViewDuanneirongActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("previewDataList", images);
			bundle.putSerializable("card", card);
			bundle.putInt("position", startIdx);
			bundle.putInt("image_type", 1);
			intent.putExtra("bundle", bundle);
			webView.activity.startActivity(intent);
		});
	}

	/**
	 * Writes to the web_sp_data preferences file that getWebSpValue reads. Unlike the reader, it
	 * has no access check.
	 */
	@JavascriptInterface
	public void putWebSpValue(String key, String value) {
		SharedPrefUtil.putPrefValue("web_sp_data", webView.activity, key, value);
	}

	/**
	 * Posts a recommendation refresh with the page's raw parameters.
	 */
	@JavascriptInterface
	public void refreshRecommendList(String refreshParams) {
		if (!hasAccess("refreshRecommendList")) {
			return;
		}

		String tag = "refreshParams:" + refreshParams;
		EventBus.getDefault().post(new RefreshRecommendEvent(refreshParams));
	}

	/**
	 * Reports the page's anti-spam token and score.
	 */
	@JavascriptInterface
	public void reportAntiSpam(String token, double score) {
		LogReporter.logAntiSpamReport(token, score);
	}

	/**
	 * Reports an ad view for an ad the page rendered, using the page's view id. shouldResetViewId
	 * is set to false so that view id is kept.
	 */
	@JavascriptInterface
	public void reportH5AdViewEvent(String jsonStr, long viewId) {
		if (!hasAccess("")) {
			return;
		}

		final String tag = "reportAdCard with JSON:" + jsonStr;
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			final AdvertisementCard advertisementCard = AdvertisementCard.fromJSON(jsonObject);
			if (advertisementCard == null) {
				throw new IllegalArgumentException("It is not a valid ad card");
			}
			advertisementCard.viewId = viewId;
			advertisementCard.shouldResetViewId = false;
			AdReporter.reportView(advertisementCard);
		} catch (Exception e) {
			LogUtil2.error(logTag, "Cannot convert to json");
		}
	}

	/**
	 * Parses an ad card, stamps the view id and, on the main thread, shows the submit toast and
	 * reserves the ad for channelId and url.
	 */
	@JavascriptInterface
	public void reserveH5Ad(String jsonStr, long viewId, final String channelId, final String url) {
		if (!hasAccess("")) {
			return;
		}

		final String tag = "reserveAdCard with JSON:" + jsonStr;
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			final AdvertisementCard advertisementCard = AdvertisementCard.fromJSON(jsonObject);
			if (advertisementCard == null) {
				throw new IllegalArgumentException("It is not a valid ad card");
			}
			advertisementCard.viewId = viewId;
			final AdCardBase actionHandler = AdCardBase.create(advertisementCard);
			ThreadUtil.runOnMainThread(() -> {
				SubmitToast.showSubmitToast();
				actionHandler.reserve(channelId, url, webView.activity);
			});
		} catch (Exception e) {
			LogUtil2.error(logTag, "Cannot convert to json");
		}
	}

	/**
	 * Scrolls to the bottom by subtracting the view height from the scroll range: a range of 5000
	 * and a height of 1800 scroll to 3200. Posted so it runs on the view's thread.
	 */
	@JavascriptInterface
	public void scrollToEnd() {
		if (!hasAccess("scrollToEnd")) {
			return;
		}

		final YdContentWebView contentWebView = webView.contentWebView;
		contentWebView.post(new Runnable() {
			@Override
			public void run() {
				contentWebView.scrollTo(0, contentWebView.computeVerticalScrollRange() - contentWebView.getHeight());
			}
		});
	}

	/**
	 * Posts publish event code 3 with the image type the page chose.
	 */
	@JavascriptInterface
	public void select_image(int type) {
		EventBus.getDefault().post(new WmPublishEvent(3, type));
	}

	/**
	 * Overload with id 0.
	 */
	@JavascriptInterface
	public void selectImage() {
		selectImage(0L);
	}

	/**
	 * True only for a non-null array with at least one element.
	 */
	public final boolean hasItems(String[] items) {
		return items != null && items.length != 0;
	}

	/**
	 * On the UI thread, asks for storage permissions with an explanatory tip, then passes the
	 * outcome to an image pick callback that carries this interface and id. The host must be a
	 * HipuBaseAppCompatActivity.
	 */
	@JavascriptInterface
	public void selectImage(final long id) {
		checkAccess();

		webView.activity.runOnUiThread(() -> {
			Activity activity = webView.activity;
			((HipuBaseAppCompatActivity) activity).requestPermissionWithSimpleTipV4(
					(HipuBaseAppCompatActivity) activity,
					"存储权限弹窗说明",
					((HipuBaseAppCompatActivity) activity).getPicNecessaryPermissionTip(), getPermissions(),
					new ImagePickCallback(this, id));
		});
	}

	/**
	 * Opens media selection with an empty argument on an upload-listener host.
	 */
	@JavascriptInterface
	public void selectMediaFiles() {
		if (!hasAccess("selectMediaFiles")) {
			return;
		}

		FragmentActivity fragmentActivity = (FragmentActivity) webView.activity;
		if (fragmentActivity instanceof UploadListener2) {
			((UploadListener2) fragmentActivity).selectMediaFiles("");
		}
	}

	/**
	 * Opens media selection with the page's data on an upload-listener host.
	 */
	@JavascriptInterface
	public void selectMediaFiles(String data) {
		if (!hasAccess("selectMediaFiles")) {
			return;
		}

		FragmentActivity fragmentActivity = (FragmentActivity) webView.activity;
		if (fragmentActivity instanceof UploadListener2) {
			((UploadListener2) fragmentActivity).selectMediaFiles(data);
		}
	}

	/**
	 * Sets the title, subtitle and author icon on a news or web view activity. A subtitle or icon
	 * passed as "undefined" becomes null.
	 */
	@JavascriptInterface
	public void setArticleHeader(final String title, String subtitle, String authorIcon) {
		if (!hasAccess("setArticleHeader")) {
			return;
		}

		final String p = nullIfUndefined(subtitle);
		final String q = nullIfUndefined(authorIcon);

		Activity activity = webView.activity;
		if (activity instanceof NewsActivity) {
			final NewsActivity newsActivity = (NewsActivity) activity;
			newsActivity.runOnUiThread(() -> newsActivity.setHeader(title, p, q));
		} else if (activity instanceof HipuWebViewActivity) {
			final HipuWebViewActivity webViewActivity = (HipuWebViewActivity) activity;
			webViewActivity.runOnUiThread(() -> webViewActivity.setHeader(title, p, q));
		}
	}

	/**
	 * Marks the invite code as bound locally; getClientInfo reports this as
	 * is_binding_invite_code.
	 */
	@JavascriptInterface
	public void setBindInviteCode() {
		PromotionManager.setBindInviteCode(true);
	}

	/**
	 * Parses the channel metadata and sets it as the news activity's header on the UI thread;
	 * other hosts and malformed JSON are ignored.
	 */
	@JavascriptInterface
	public void setChannelHeader(String metaData) {
		checkAccess();

		Activity activity = webView.activity;
		if (!(activity instanceof NewsActivity)) {
			return;
		}

		final NewsActivity newsActivity = (NewsActivity) activity;
		try {
			JSONObject jsonObject = new JSONObject(metaData);
			final WebChannelData data = WebChannelData.fromJson(jsonObject);
			newsActivity.runOnUiThread(() -> newsActivity.setHeader(data));
		} catch (JSONException e) {
			LogUtils3.logException(e);
		}
	}

	/**
	 * Sets the window brightness on the main thread through the host window's attributes.
	 */
	@JavascriptInterface
	public void setCurrentBrightness(final float val) {
		ThreadUtil.runOnMainThread(() -> {
			Activity parentActivity = webView.activity;
			DeviceControlUtil.setBrightness(parentActivity, val, parentActivity.getWindow().getAttributes());
		});
	}

	/**
	 * Sets the device volume on the main thread.
	 */
	@JavascriptInterface
	public void setCurrentVolume(final float val) {
		ThreadUtil.runOnMainThread(() -> {
			Activity parentActivity = webView.activity;
			DeviceControlUtil.setVolume(parentActivity, val);
		});
	}

	/**
	 * Adds a rectangle, given in CSS pixels, where swipe-back is disabled on a news activity. Each
	 * coordinate is scaled by density and rounded: 10 at density 2.75 becomes (int)(27.5 + 0.5) =
	 * 28. A rectangle whose startY is not above stopY is rejected.
	 */
	@JavascriptInterface
	public void setDisableSwipeBackArea(int startX, int startY, int stopX, int stopY) {
		if (startY >= stopY) {
			return;
		}

		startX = (int) (startX * webView.activity.getResources().getDisplayMetrics().density + 0.5f);
		startY = (int) (startY * webView.activity.getResources().getDisplayMetrics().density + 0.5f);
		stopX = (int) (stopX * webView.activity.getResources().getDisplayMetrics().density + 0.5f);
		stopY = (int) (stopY * webView.activity.getResources().getDisplayMetrics().density + 0.5f);

		if (webView.activity instanceof NewsActivity) {
			NewsActivity newsActivity = (NewsActivity) webView.activity;
			newsActivity.setHasDisableSwipeBackArea(true);
			newsActivity.addDisableSwipeBackArea(new Point(startX, startY), new Point(stopX, stopY));
		}
	}

	/**
	 * Calls setSwipeBackEnable by reflection on a BaseActivity host; that method name and its
	 * boolean signature must match the activity's method.
	 */
	@JavascriptInterface
	@SuppressLint("Reflect")
	public void setGestureSlide(final boolean enable) {
		Activity parentActivity = webView.activity;
		if (parentActivity instanceof BaseActivity) {
			ReflectUtil2.invoke(parentActivity, "setSwipeBackEnable", new Class[]{boolean.class}, Boolean.valueOf(enable));
		}
	}

	/**
	 * Sets the hot-ranking background from url in a web view activity, on the UI thread.
	 */
	@JavascriptInterface
	public void setHotRankingBg(final String url) {
		Activity parentActivity = webView.activity;
		if (parentActivity instanceof HipuWebViewActivity) {
			parentActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					((HipuWebViewActivity) webView.activity).setHotRankingBg(url);
				}
			});
		}
	}

	/**
	 * Sets the hot-ranking title in a web view activity, on the UI thread.
	 */
	@JavascriptInterface
	public void setHotRankingTitle(final String title) {
		Activity parentActivity = webView.activity;
		if (parentActivity instanceof HipuWebViewActivity) {
			parentActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					((HipuWebViewActivity) webView.activity).setHotRankingTitle(title);
				}
			});
		}
	}

	/**
	 * Enables or disables long-press image handling on the content web view.
	 */
	@JavascriptInterface
	public void setSaveImageEnabled(boolean enabled) {
		webView.contentWebView.setLongPressImage(enabled);
	}

	/**
	 * Marks the news activity to share with the session id.
	 */
	@JavascriptInterface
	public void setShareWithSid() {
		if (!hasAccess("setShareWithSid")) {
			return;
		}

		Activity activity = webView.activity;
		if (activity instanceof NewsActivity) {
			((NewsActivity) activity).setShareWithSid();
			LogUtil2.info(logTag, "setShareWithSid");
		}
	}

	/**
	 * Sets which swipe directions close a news activity that is not finishing.
	 */
	@JavascriptInterface
	public void setSwipeCloseDirection(final boolean right, final boolean left) {
		Activity activity = webView.activity;
		if (!(activity instanceof NewsActivity)) {
			return;
		}

		final NewsActivity newsActivity = (NewsActivity) activity;
		if (newsActivity.isFinishing()) {
			return;
		}
		ThreadUtil.runOnMainThread(() -> newsActivity.setSwipeFromRecommendedGallery(right, left));
	}

	/**
	 * Asks the system to enable push notifications for the app from the host activity.
	 */
	@JavascriptInterface
	public void setTaskRemind() {
		PushNotificationUtil.enablePushNotification(webView.activity);
	}

	/**
	 * Sets the web view's text zoom percentage on the UI thread.
	 */
	@JavascriptInterface
	public void setTextZoom(final int textZoom) {
		webView.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				webView.getContentWebView().getSettings().setTextZoom(textZoom);
			}
		});
	}

	/**
	 * Applies the theme and title colors to a web view activity. Any failure, including a host of
	 * another type, is swallowed.
	 */
	@JavascriptInterface
	public void setTopBarStyle(String contextColor, String contextText, String statusBarColor) {
		try {
			if (null != webView) {
				((HipuWebViewActivity) webView.activity).setThemeColor(contextColor, statusBarColor);
				((HipuWebViewActivity) webView.activity).setTitleColor(contextColor, contextText);
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Passes the page's content height to the observable web view when it exists.
	 */
	@JavascriptInterface
	public void setWebViewContentHeight(int height) {
		ObservableWebView contentWebView = webView.contentWebView;
		if (null != contentWebView) {
			contentWebView.setWebViewContentHeight(height);
		}
	}

	/**
	 * Passes the page's scroll offset to the observable web view when it exists.
	 */
	@JavascriptInterface
	public void setWebViewContentScrollY(int scrollY) {
		ObservableWebView contentWebView = webView.contentWebView;
		if (null != contentWebView) {
			contentWebView.setWebViewContentScrollY(scrollY);
		}
	}

	/**
	 * Resizes the news content view to the page height. The page height h loses 2 CSS pixels
	 * before scaling, so 402 at density 2.5 becomes 1000 px. Non-positive input, a dead holder or
	 * a missing comment adapter stops the call.
	 */
	@JavascriptInterface
	public void setWebViewHeight(final int h) {
		if (!webView.isAlive()) {
			return;
		}
		if (h <= 0) {
			return;
		}

		final WebView contentWebView = webView.getContentWebView();
		this.clientAreaHeight = Math.max(contentWebView.getHeight(), this.clientAreaHeight);
		final int webViewHeight = (int) ((h - 2) * webView.activity.getResources().getDisplayMetrics().density);
		LogUtil2.verbose("getContentHeight", "clientAreaHeightInPx = " + clientAreaHeight + ", webViewHeight = " + h + " plus " + webView
				.activity.getResources().getDisplayMetrics().density);
		if (((NewsActivity) webView.activity).mContentView.getNewsContentView().getAdapter() == null) {
			return;
		}

		// Posted to the view, where liveness is checked again before the resize and the comment
		// list refresh.
		contentWebView.post(new Runnable() {
			@Override
			public void run() {
				if (!webView.isAlive()) {
					return;
				}
				((NewsActivity) webView.activity)
						.mContentView.getNewsContentView()
						.resizeWebView(clientAreaHeight, webViewHeight);
				CommentListAdapter adapter = ((NewsActivity) webView.activity).mContentView.getNewsContentView().getAdapter();
				if (adapter != null) {
					adapter.refreshItems();
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

	/**
	 * Sets the right toolbar item on a host that implements the web action listener, on the UI
	 * thread.
	 */
	@JavascriptInterface
	public void setWebViewRightNavBarItem(String icon, String link) {
		if (!hasAccess("setWebViewRightNavBarItem")) {
			return;
		}

		Activity activity = webView.activity;
		if (activity instanceof WebActionListener) {
			activity.runOnUiThread(() -> ((WebActionListener) webView.activity).setWebViewRightNavBarItem(icon, link));
		}
	}

	/**
	 * Stores the script that handleBackPressed will run; an empty value disables the interception.
	 */
	@JavascriptInterface
	public void setWebviewCloseCallback(String callback) {
		if (!hasAccess("setWebviewCloseCallback")) {
			return;
		}
		this.closeCallback = callback;
	}

	/**
	 * Reads the share fields from the query string of infoJson, which is parsed as a URI. A
	 * non-empty pengyouquan parameter targets moments; otherwise the share goes to chat. event
	 * picks the flow, and an empty event means common.
	 */
	@JavascriptInterface
	public void shareToWX(String infoJson) {
		Uri uri = Uri.parse(infoJson);
		News news = new News();
		news.id = Uri.decode(uri.getQueryParameter(""));
		news.title = Uri.decode(uri.getQueryParameter("title"));
		news.image = Uri.decode(uri.getQueryParameter("image"));
		news.summary = Uri.decode(uri.getQueryParameter("desc"));
		news.url = Uri.decode(uri.getQueryParameter("url"));
		String event = Uri.decode(uri.getQueryParameter("event"));
		if (TextUtils.isEmpty(event)) {
			event = "common";
		}

		YdSocialMedia socialMedia;
		String pengyouquan = Uri.decode(uri.getQueryParameter("pengyouquan"));
		if (!TextUtils.isEmpty(pengyouquan)) {
			socialMedia = YdSocialMedia.PENGYOUQUAN;
		} else {
			socialMedia = YdSocialMedia.WEIXIN;
		}
		// common shares the news card. jili_url shares an invitation. jili_doc shares the card
		// with mini programs turned off and invitation_code appended to the document URL, after
		// sending statistic 2502. Unknown events show a toast.
		switch (event) {
			case "common": {
				BaseCardShareDataAdapter adapter = BaseCardShareDataAdapter.create(news, null);
				ThreadUtil.runOnMainThread(() -> ShareManager.getInstance().share(
						webView.activity, adapter.getWeiXinShareData(socialMedia), socialMedia,
						new ShareCallbackHandler(webView.activity, adapter, socialMedia, false)));
				break;
			}
			case "jili_url":
				PromotionManager.shareInvitation(webView.activity, news, socialMedia);
				break;
			case "jili_doc": {
				BaseCardShareDataAdapter adapter = BaseCardShareDataAdapter.create(news, null);
				adapter.setForbitMiniProgram(true);
				adapter.setShareDataInterceptor(new IShareDataInterceptor() {
					@Override
					public String getDocUrl(String docUrl) {
						Uri uri = Uri.parse(docUrl);
						Uri.Builder builder = uri.buildUpon();
						builder.appendQueryParameter("invitation_code", PromotionManager.getInvitationCode());
						return builder.build().toString();
					}
				});
				StatisticsEvent.EventBuilder shareEvent = new StatisticsEvent.EventBuilder(2502);
				shareEvent.setPage(34);
				shareEvent.setActionSource(6505);
				shareEvent.send();

				ThreadUtil.runOnMainThread(() -> ShareManager.getInstance().share(
						webView.activity, adapter.getWeiXinShareData(socialMedia), socialMedia,
						new ShareCallbackHandler(webView.activity, adapter, socialMedia, false)));
				break;
			}
			default:
				ToastUtil2.showText(webView.activity, "未知的分享事件");
				break;
		}

	}

	/**
	 * Sends title as a WeChat text message to a chat. A registration failure returns silently, and
	 * a missing client shows a download hint. The send result is stored as the share-enabled flag
	 * that the red-packet URL builders read, and the title is copied to the clipboard.
	 */
	@JavascriptInterface
	public void shareToWeChatOnlyText(String title) {
		IWXAPI api = WXAPIFactory.createWXAPI(ContextHolder4.getContext(), ShareManager.getInstance().getConfig().getWeChatAppId(), true);
		try {
			api.registerApp(ShareManager.getInstance().getConfig().getWeChatAppId());
		} catch (Exception e) {
			return;
		}
		// 判断微信客户端是否安装，如果未安装则弹出提示框
		if (!api.isWXAppInstalled()) {
			ToastUtil2.showRes(ContextHolder4.getContext(), R.string.hint_download_weichat_at_login, 1000);
			return;
		}
		WXTextObject textObject = new WXTextObject();
		textObject.text = title;

		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = textObject;
		msg.description = title;

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = "text";
		req.message = msg;
		req.scene = SendMessageToWX.Req.WXSceneSession;
		boolean weixinShared;

		try {
			weixinShared = api.sendReq(req);
			ShareExplainState.getInstance().setShareEnabled(weixinShared);
			ClipboardManager clipboardManager = (ClipboardManager) webView.activity.getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clipData = ClipData.newPlainText("Label", title);
			clipboardManager.setPrimaryClip(clipData);
		} catch (Exception e) {
		}

	}

	@JavascriptInterface
	public void shareToWechat(final String title, String desc, String thumbUrl) {
		final Activity activity = webView.activity;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (activity.isFinishing()) {
					return;
				}
			}
		});
	}

	@JavascriptInterface
	public void shareToWechatDialog(String title, String desc, String iconUrl, int type, String browserLink) {
		final Activity activity = webView.activity;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (activity.isFinishing()) {
					return;
				}
			}
		});
	}

	@JavascriptInterface
	public void shareToWechatMoments(String title, String desc, String thumbUrl) {
		final Activity activity = webView.activity;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (activity.isFinishing()) {
					return;
				}
			}
		});
	}

	/**
	 * Opens the news activity's share flow for its current card on the UI thread.
	 */
	@JavascriptInterface
	public void shareView() {
		Activity activity = webView.activity;
		if (activity instanceof NewsActivity) {
			final NewsActivity newsActivity = (NewsActivity) activity;
			newsActivity.runOnUiThread(() -> newsActivity.onShareClicked(null, newsActivity.mCard));
		}
	}

	/**
	 * Shows the share dialog for a news item built on the spot, with href as its image and text as
	 * its content and an empty title.
	 */
	@JavascriptInterface
	public void shareWithContent(final String text, final String href) {
		final Activity activity = webView.activity;
		activity.runOnUiThread(() -> {
			if (activity.isFinishing()) {
				return;
			}

			News news = new News();
			news.title = "";
			news.image = href;
			news.content = text;
			Channel channel = ChannelManager.getInstance().getChannelByFromId(news.channelFromId);
			BaseCardShareDataAdapter adapter = BaseCardShareDataAdapter.create(news, channel);

			ShareDialogFragment.ShareDialogBuilder dialogBuilder = new ShareDialogFragment.ShareDialogBuilder();
			dialogBuilder.setShareDataAdapter(adapter);

			ShareDialogFragment dialogFragment = ShareDialogFragment.create(dialogBuilder);
			dialogFragment.show(((FragmentActivity) activity).getSupportFragmentManager(),
					null);
		});

	}

	/**
	 * Shows the share dialog for a titled link. The image is downloaded into its cache path in the
	 * background when missing; the dialog does not wait for the download. Scenario 15 is used when
	 * extra destinations exist, otherwise 5. Menu action 40 reloads the page.
	 */
	@JavascriptInterface
	public void shareWithContentWithUrl(final String title, final String desc,
			final String link, final
			String imageUrl) {
		final Activity activity = webView.activity;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (activity.isFinishing()) {
					return;
				}
				String path = FileCacheUtil.buildImagePath(imageUrl, 3, null);
				File imageFile = new File(path);
				if (!imageFile.exists()) {
					FileDownloadTask task = new FileDownloadTask();
					task.downloadAsync(imageUrl, path, false);
				}

				if (activity instanceof FragmentActivity) {
					final WebAdShareDataAdapter adapter = new WebAdShareDataAdapter(title, desc, link, imageUrl, webView.sourceInfo);
					ShareDialogFragment.ShareDialogBuilder dialogBuilder = new ShareDialogFragment.ShareDialogBuilder();
					dialogBuilder.setShareDataAdapter(adapter);
					dialogBuilder.setShareDataAdapter(adapter);
					dialogBuilder.setOtherShareDestinations(getH5ShareDestinations());
					dialogBuilder.setScenario(hasItems(getH5ShareDestinations()) ? 15 : 5);

					ShareDialogFragment dialogFragment = ShareDialogFragment.newInstanceWithCallback(dialogBuilder, new ShareCallback2() {
						@Override
						public void onStart(YdSocialMedia ydSocialMedia) {

						}

						@Override
						public void onSuccess(YdSocialMedia ydSocialMedia, @Nullable String info) {
							// 1500 ms after a successful share, if the host is still alive, the
							// page's HB_luckywheel_setCurrentCoin is called with the stored coin
							// count, provided the function exists.
							ThreadUtil.postDelayedIfAlive(webView.activity, new Runnable() {
								@Override
								public void run() {
									int currentCoin = UserDataStore.getInstance().getDataStore().getCoinCount();
									webView.contentWebView.loadUrl(
											"javascript:window.wellatro.HB_luckywheel_setCurrentCoin && window.wellatro.HB_luckywheel_setCurrentCoin(" + currentCoin + ");void(0);");
								}
							}, 1500L);
						}

						@Override
						public void onError(YdSocialMedia ydSocialMedia, int i, @Nullable String s) {

						}

						@Override
						public void onCancel(YdSocialMedia ydSocialMedia) {

						}
					});
					dialogFragment.show(((FragmentActivity) activity).getSupportFragmentManager(),
							null);
					dialogFragment.setMoreMenuListener(new ShareDialogFragment.MoreMenuListener() {
						@Override
						public void onMenuAction(int id) {
							if (id == 40) {
								webView.contentWebView.reload();
							}
						}
					});
				}
			}
		});

	}

	/**
	 * Shows or hides the news activity's bottom bar and toolbar on the main thread, unless it is
	 * finishing.
	 */
	@JavascriptInterface
	public void showBottomBarAndToolbar(final boolean show) {
		Activity activity = webView.activity;
		if (!(activity instanceof NewsActivity)) {
			return;
		}

		final NewsActivity newsActivity = (NewsActivity) activity;
		if (newsActivity.isFinishing()) {
			return;
		}
		ThreadUtil.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				newsActivity.showBottomBarAndToolbar(show);
			}
		});
	}

	/**
	 * Posts a reward event with true; the overload below shows the progress node directly.
	 */
	@JavascriptInterface
	public void showProgressNode() {
		EventBus.getDefault().post(new LoveRewardEvent(true));
	}

	/**
	 * Sets the stay time before showing the progress node on the UI thread with type 4.
	 */
	@JavascriptInterface
	public void showProgressNode(final int status, final int requestState, boolean isShowRequestError, float showStayTime) {
		webView.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ProgressNodeManager.getInstance().setStayTime(showStayTime);
				ProgressNodeManager.getInstance().show(webView.activity, status, requestState, 4, isShowRequestError);
			}
		});
	}

	/**
	 * Switches a news activity that is not finishing to the related-recommendation toolbar on the
	 * main thread.
	 */
	@JavascriptInterface
	public void showRelatedRecommendationToolbarTitle() {
		Activity activity = webView.activity;
		if (!(activity instanceof NewsActivity)) {
			return;
		}

		final NewsActivity newsActivity = (NewsActivity) activity;
		if (newsActivity.isFinishing()) {
			return;
		}
		ThreadUtil.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				newsActivity.showRecommendedToolbar();
			}
		});
	}

	/**
	 * Shows or hides the share button of a web view activity, with no extra destinations.
	 */
	@JavascriptInterface
	public void showShareButton(final boolean show) {
		Activity parentActivity = webView.activity;
		if (parentActivity instanceof HipuWebViewActivity) {
			final HipuWebViewActivity webViewActivity = (HipuWebViewActivity) parentActivity;
			webViewActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					webViewActivity.showShareButton(show, null);
				}
			});
		}
	}

	/**
	 * Same as the one-argument form, but passes the page's extra share destinations along.
	 */
	@JavascriptInterface
	public void showShareButton(final boolean show, final String[] h5OtherShareDestination) {
		Activity parentActivity = webView.activity;
		if (parentActivity instanceof HipuWebViewActivity) {
			final HipuWebViewActivity webViewActivity = (HipuWebViewActivity) parentActivity;
			webViewActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					webViewActivity.showShareButton(show, h5OtherShareDestination);
				}
			});
		}
	}

	/**
	 * Shows the keyboard for the content web view, or hides it using the decor view's window
	 * token.
	 */
	@JavascriptInterface
	public void showSoftInput(final boolean show) {
		checkAccess();
		InputMethodManager imm = (InputMethodManager) webView.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (show) {
			imm.showSoftInput(webView.contentWebView, 0);
		} else {
			imm.hideSoftInputFromWindow(webView.activity.getWindow().getDecorView().getWindowToken(), 0);
		}
	}

	/**
	 * Opens the custom content page for a result with request code 8.
	 */
	@JavascriptInterface
	public void subscribePushTask() {
		webView.activity.runOnUiThread(() -> {
			Intent intent = new Intent(webView.activity, CustomContentActivity.class);
			webView.activity.startActivityForResult(intent, 8);
		});
	}

	/**
	 * For a news activity, posts a state change keyed by the activity's hash code with the page's
	 * flag.
	 */
	@JavascriptInterface
	public void toggleWemediaHeader(boolean flag) {
		Activity activity = webView.activity;
		if (activity instanceof NewsActivity) {
			EventBus.getDefault().post(new StateChangedEvent(activity.hashCode(), flag, true));
		}
	}

	/**
	 * Overload without a document id; forwards an empty docId.
	 */
	@JavascriptInterface
	public void unBookChannel(String fromId, String name, String type, String sourcePage) {
		unBookChannel(fromId, name, type, sourcePage, "");
	}

	/**
	 * Unsubscribes from a channel and reports status 3 on success or 4 on failure through
	 * subChannelCallback. An empty fromId reports failure with the id invalidId. Only channels
	 * that are booked or typed media, and that are found locally by fromId, are processed; all
	 * others end with no callback.
	 */
	@JavascriptInterface
	public void unBookChannel(final String fromId, String name, String type, String
			sourcePage, String docId) {
		if (!hasAccess("")) {
			return;
		}

		if (TextUtils.isEmpty(fromId)) {
			notifySubChannelCallback(false, "invalidId", false);
			return;
		}
		boolean weMediaFlag = fromId.startsWith("") || "media".equalsIgnoreCase(type);

		if (weMediaFlag) {
			SessionState.setWeMediaBooked(true);
		}

		final Channel channel = new Channel();
		channel.id = fromId;
		channel.name = name;
		channel.type = type;
		if (ChannelManager.getInstance().isBooked(channel) || "media".equals(channel.type)) {
			final Channel existing = ChannelManager.getInstance().getChannelByFromId(fromId);
			if (existing != null) {
				ChannelManager.UnbookListener changeChannelListener = new ChannelManager.UnbookListener() {
					@Override
					public void onResult(int code) {
						// On success the channel leaves the manager, and the first channel in the
						// user group whose id or fromId equals fromId is removed.
						if (code == 0) {
							if (Channel.isWeMediaChannel(existing)) {
								ToastUtil.show("", true);
							}
							ChannelManager.getInstance().removeChannel(existing.id);
							Group userGroup = UserDataStore.getInstance().getUserDataCache().getGroupById("");
							if (userGroup != null) {
								for (Iterator<Channel> iter = userGroup.channels.iterator(); iter.hasNext(); ) {
									Channel channel1 = iter.next();
									if (channel1 != null
											&& (TextUtils.equals(fromId, channel1.id)
											|| TextUtils.equals(fromId, channel1.fromId))) {
										iter.remove();
										break;
									}
								}
							}
						}

						// The refresh, the page notification, a resync when the channel list is
						// not yet synced, and the change notice all run whatever the outcome.
						NotifyListUpdateUseCase.run();
						notifySubChannelCallback(false, existing.fromId, code == 0);
						if (!SessionState.isChannelListSynced()) {
							String currentGroupId = AppConfig.getInstance().currentGroupId;
							Group userGroup = UserDataStore.getInstance().getUserDataCache().getGroupById(currentGroupId);
							ChannelManager.getInstance().syncGroup(0, userGroup);
						}
						ChannelManager.getInstance().notifyChanged();
					}
				};
				ChannelManager.getInstance().unbookChannel(existing, changeChannelListener);

				final String groupId = AppConfig.getInstance().currentGroupId;
				final String groupFromId = AppConfig.getInstance().currentGroupFromId;
				ContentValues values = new ContentValues();
				values.put("", name);
				values.put("", fromId);
				values.put("", type);
				values.put("groupId", groupId);
				values.put("groupFromId", groupFromId);

				Card card = new Card();
				card.id = docId;
				card.groupFromId = groupFromId;
				card.groupId = groupId;
				// Unbook statistics use position 64 for media channels and 53 otherwise; a null
				// sourcePage is reported as browser.
				LogReporter.reportUnbook(weMediaFlag ? 64 : 53, 0, existing, card, null, null, null);
				AnalyticsReporter.reportEventWithValues(webView.activity, "deleteChannel", sourcePage == null ? "browser" : sourcePage, values);
			}
		}
	}

	/**
	 * Routes reader commands to the comic web reader: nextChapter, prevChapter, gotoChapter and
	 * callApp pass param1 on, and goBack closes the page. Unknown commands, and any command from
	 * another host, show a toast naming the type. A finishing host ignores everything.
	 */
	@JavascriptInterface
	public void updateChapter(String type, String param1) {
		Activity activity = webView.activity;
		if (activity.isFinishing()) {
			return;
		}
		if (activity instanceof ComicWebReaderActivity) {
			ComicWebReaderActivity comicWebReaderActivity = (ComicWebReaderActivity) activity;
			if ("nextChapter".equalsIgnoreCase(type)) {
				comicWebReaderActivity.onIqiyiNextChapter(param1);
				return;
			} else if ("prevChapter".equalsIgnoreCase(type)) {
				comicWebReaderActivity.onIqiyiPreviousChapter(param1);
				return;
			} else if ("gotoChapter".equalsIgnoreCase(type)) {
				comicWebReaderActivity.onIqiyiGotoChapter(param1);
				return;
			} else if ("callApp".equalsIgnoreCase(type)) {
				comicWebReaderActivity.onIqiyiLaunchApp(param1);
				return;
			} else if ("goBack".equalsIgnoreCase(type)) {
				close();
				return;
			}
		}
		ToastUtil.show("不能识别的操作" + type, false);
	}

	@JavascriptInterface
	public void updateCoinByType(int type) {
		final String openedUrl = webView.contentWebView.getOpenedUrl();
		boolean isAllow = false;
		if (!TextUtils.isEmpty(openedUrl)) {
			if (openedUrl.startsWith("file:///") || WebAppManager.getInstance().getUrlWhitelist().contains(openedUrl)) {
				isAllow = true;
			}
			if (AppConfig.getInstance().isDebugEnabled()) {
				isAllow |= openedUrl.startsWith("");
			}
		}
		if (isAllow) {
			BetPointCallback callback = null;
			if (null != webView.contentWebView) {
				callback = new BetPointCallback(webView.contentWebView);
			}
			PointUpdateTask task = new PointUpdateTask(callback);
			task.setState(type);
			task.dispatch();
		}
	}

	/**
	 * Stores the page's current tacit value; getClientInfo reads the allowed state from the same
	 * manager.
	 */
	@JavascriptInterface
	public void updateCurrentTacit(int value) {
		TacitManager.setCurrentTacit(value);
	}

	/**
	 * Parses the daily subscription JSON with Gson and updates the local subscription for that
	 * theme.
	 */
	@JavascriptInterface
	public void updateDailySubscribeStatus(String jsonStr) {
		DailyThemeInfoBean dailyThemeInfoBean = new Gson()
				.fromJson(
						jsonStr, new TypeToken<DailyThemeInfoBean>() {
						}.getType());
		if (null != dailyThemeInfoBean) {
			SubscriptionManager.Companion.getInstance().updateLocalSubscription(dailyThemeInfoBean.getDaily_theme_id(),
					dailyThemeInfoBean.getDaily_theme_title(), dailyThemeInfoBean.is_subscribed());
		}
	}

	/**
	 * Replaces the stored following list with the page's following array, marks it dirty and flags
	 * a following refresh before saving. Without the array, nothing changes.
	 */
	@JavascriptInterface
	public void updateFollowingFriend(String jsonStr) {
		checkAccess();

		try {
			JSONObject jsonObject = new JSONObject(jsonStr);

			JSONArray followings = jsonObject.optJSONArray("following");
			if (null != followings) {
				int length = followings.length();

				List<UserFriend> friendList = new ArrayList<>();
				for (int i = 0; i < length; ++i) {
					friendList.add(UserFriend.fromJson(followings.optJSONObject(i), 1));
				}

				UserDataStore.getInstance().followingFriendsDirty = true;
				UserDataStore.getInstance().followingFriends = friendList;

				RefreshControlUtil.markRefresh(RefreshControlUtil.OPERATION.REFRESH_USER_FOLLOWING);
				UserDataStore.getInstance().saveFollowingFriends();
			}

		} catch (JSONException e) {
			LogUtils3.logException(e);
		}
	}

	/**
	 * Shows a loading dialog. Then, on the UI thread, it decodes imagePath into a freshly inflated
	 * layout and hands that layout to shareWebImage, which captures it and opens the share dialog.
	 * showImageShareDialog dismisses the loading dialog.
	 */
	@JavascriptInterface
	public void webShareImage(final String imagePath) {
		loadingDialog = new YdLoadingDialog(webView.activity);
		loadingDialog.setText("");
		loadingDialog.setCanceledOnTouchOutside(false);
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		LogUtils3.error("", "url = " + imagePath);
		webView.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				imageLayout = ViewUtils.inflate(webView.activity, R.layout.web_image_layout);
				networkImageView = (YdNetworkImageView) imageLayout.findViewById(R.id.iv_web_image);
				FileCacheUtil.buildImagePath(imagePath, 0, null);
				try {
					networkImageView.setImageBitmap(BitmapUtils.decodeBitmapLimited(imagePath));
					shareWebImage(imagePath, webView.activity, imageLayout);
				} catch (Exception e) {
					LogUtils3.logException(e);
				}
			}
		});
	}

	/**
	 * Navigates back in the web view history, guarded by the webViewReloadUrl access name.
	 */
	@JavascriptInterface
	public void webViewErrorReloadUrl() {
		if (!hasAccess("webViewReloadUrl")) {
			return;
		}

		final YdContentWebView contentWebView = webView.contentWebView;
		contentWebView.post(new Runnable() {
			@Override
			public void run() {
				contentWebView.goBack();
			}
		});
	}

	/**
	 * Loads url in this web view; an empty URL is skipped when the posted task runs.
	 */
	@JavascriptInterface
	public void webViewLoadUrl(final String url) {
		checkAccess();

		final YdContentWebView contentWebView = webView.contentWebView;
		contentWebView.post(new Runnable() {
			@Override
			public void run() {
				if (!TextUtils.isEmpty(url)) {
					contentWebView.loadUrl(url);
				}
			}
		});
	}

	/**
	 * Reloads the current page from a task posted to the view.
	 */
	@JavascriptInterface
	public void webViewReloadUrl() {
		if (!hasAccess("webViewReloadUrl")) {
			return;
		}

		final YdContentWebView contentWebView = webView.contentWebView;
		contentWebView.post(new Runnable() {
			@Override
			public void run() {
				contentWebView.reload();
			}
		});
	}

	/**
	 * Runs one of three WeChat flows on the main thread, chosen by op; each calls
	 * window.wellatro.<javascript> on success. Other op values do nothing.
	 */
	@JavascriptInterface
	public void wechatAuthorize(String javascript, int op, String clientInfo) {
		if (!hasAccess("wechatAuthorize")) {
			return;
		}
		if (null == webView) {
			return;
		}

		ThreadUtil.postToMainThread(() -> {
			if (op == 0) {// 获取微信个人信息token
				fetchWeChatToken(javascript);
			} else if (op == 1) {// 绑定微信
				BindWechatActivity.launch(webView.activity, NormalLoginPosition.WEB_REQUEST,
						createJsCallback(javascript));
			} else if (op == 2) {// 绑定微信获取clientInfo
				WechatBindDialogs.showChangeBindDialog(
						webView.activity, parseThirdPartyToken(clientInfo),
						createJsCallback(javascript));
			}
		});
	}

	/**
	 * Sends the page's data as a statistics event of type 0 through the raw send path.
	 */
	@JavascriptInterface
	public void writePbLog(String data) {
		if (!hasAccess("writePbLog")) {
			return;
		}

		StatisticsEvent.EventBuilder event = new StatisticsEvent.EventBuilder(0);
		event.setPbData(data);
		event.sendRaw(true);
	}

	/**
	 * Page id for statistics; a host that is not a HipuBaseAppCompatActivity reports 0. The cast
	 * requires those hosts to implement the page enum provider.
	 */
	public int getPageEnumId(Activity activity) {
		return activity instanceof HipuBaseAppCompatActivity ? ((PageEnumProvider) activity).getPageEnumId() : 0;
	}

	/**
	 * Wraps a page function name as a bind callback that, after success, calls
	 * window.wellatro.<javascript>() with no arguments on the main thread.
	 */
	public final BindCallback createJsCallback(final String javascript) {
		return new WechatBindDialogs.NoOpLoginCallback() {
			@Override
			public void onSuccess() {
				final String script = "javascript:window.wellatro." + javascript + "();void(0);";
				ThreadUtil.postToMainThread(new Runnable() {
					@Override
					public void run() {
						if (null != webView) {
							webView.contentWebView.loadJavascript(script);
						}
					}
				});
			}
		};
	}

	/**
	 * Adds a group by name and id. When the icon is missing from the cache, it is downloaded in
	 * the background. On success, the install is reported with the group's fromId, channel
	 * listeners are notified and app-manage data is posted. A GroupInstallEvent carrying the
	 * outcome is posted in both cases.
	 */
	public final void addGroupFromUrl(final String groupName, final String groupId, final String iconUrl
			, final String source, final boolean isBind) {
		final Activity activity = webView.activity;
		if (null != iconUrl) {
			String iconPath = FileCacheUtil.buildImagePath(iconUrl, 3, null);
			ThreadUtil.runInBackground(new Runnable() {
				@Override
				public void run() {
					File iconFile = new File(iconPath);
					if (!iconFile.exists()) {
						FileDownloadTask task = new FileDownloadTask();
						task.downloadSync(iconUrl, iconPath, false);
					}
				}
			});
		}

		ChannelManager.getInstance().addGroup(groupName, groupId, null, new ChannelManager.GroupListener() {
			@Override
			public void onResult(int code, Group group) {
				if (code == 0) {
					ContentValues values = new ContentValues();
					values.put("groupId", groupId);

					// fromId comes from the returned group, falling back to the cached group, and
					// stays empty when neither has it.
					String groupFromId = "";
					if (!TextUtils.isEmpty(groupId)) {
						UserDataStore.getInstance().getUserDataCache().getGroupById(groupId);
						if (group != null) {
							groupFromId = group.fromId;
						} else if (UserDataStore.getInstance().getUserDataCache().getGroupById(groupId) != null) {
							groupFromId = UserDataStore.getInstance().getUserDataCache().getGroupById(groupId).fromId;
						}
					}
					LogReporter.reportGroupInstall(1100, groupId,
							groupFromId, getPageEnumId(activity), "", null);
					AnalyticsReporter.reportEventWithValues(ContextHolder4.getContext(), "AppGroupDirectInstall",
							source, values);
					ChannelManager.getInstance().notifyChanged();
					AppManageData appManageData = AppManageData.createNormal(group);
					EventBus.getDefault().post(appManageData);
				}
				EventBus.getDefault().post(new GroupInstallEvent(groupId, code == 0));
			}
		});
	}

	/**
	 * Starts a page HTTP request whose result reaches the page through callHttpCallback. expire is
	 * in seconds, so 60 becomes 60000 ms. Any positive value first looks for a cached entry with
	 * the same method and URL and, on a hit, answers with is_cache true. Otherwise a ReadTask is
	 * dispatched and remembered with its callback name.
	 */
	public final void performRequest(int method, String callbackName, String url, String params, long expire) {
		if (TextUtils.isEmpty(callbackName) || TextUtils.isEmpty(url)) {
			LogUtil2.error(logTag, "Request is invalid.");
			return;
		}

		if (LogUtil2.getLevel() <= 2) {
			String msg = "Timeout = " + expire + ", url = " + url;
		}
		long expireMillis = expire * 1000L;
		if (expireMillis > 0L) {
			TimedKeyValue tkv = loadCached(method == 1 ? 1 : 0, url, expireMillis);
			if (tkv != null) {
				callHttpCallback(callbackName, tkv.value, true);
				return;
			}
		}

		ReadTask task = new ReadTask(url, params, method, taskCallback);
		// The mapping is stored before dispatch, so a task that finishes quickly still finds its
		// callback name in deliverResult.
		pendingRequests.put(task, callbackName);
		// Whitelisted URLs get extra parameters appended by the task.
		if (WebAppManager.getInstance().getUrlWhitelist().contains(url)) {
			task.setAppendParams(true);
		}
		task.dispatch();
	}

	/**
	 * Looks up the web view cache under the key built from the method code and the URL, passing
	 * expire in milliseconds to the lookup.
	 */
	public final TimedKeyValue loadCached(int type, String url, long expire) {
		return HipuDBUtil.getWebViewCache(TimedKeyValue.buildKey(type, url), expire);
	}

	/**
	 * Calls window.WellatroHttpReqCallback with a status object and the callback name. A non-empty
	 * response is inserted as raw script, so it must be valid JavaScript such as JSON. An empty
	 * response gives status failed, result '' and error_code -1 when a network is available, or 1
	 * when none is. Nothing is sent once the host is finishing.
	 */
	public final void callHttpCallback(final String callbackName, final String response, final boolean isCache) {
		Activity activity = webView.activity;
		if (activity == null || activity.isFinishing()) {
			return;
		}

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				boolean success = !TextUtils.isEmpty(response);
				String status = success ? "success" : "failed";
				String result = success ? response : "''";
				int errorCode = success ? 0 : (NetworkUtil.isNetworkAvailable() ? -1 : 1);
				StringBuilder sb = new StringBuilder();
				sb.append("javascript:window.WellatroHttpReqCallback && window.WellatroHttpReqCallback({'status':'")
						.append(status).append("','result':")
						.append(result).append(", 'is_cache':")
						.append(isCache).append(", 'error_code':")
						.append(errorCode)
						.append("},'")
						.append(callbackName).append("');void(0);");
				try {
					if (LogUtil2.getLevel() <= 2) {
						String tag = "Response = " + sb.toString();
					}
					webView.contentWebView.loadJavascript(sb.toString());
				} catch (Exception e) {
					LogUtils3.logException(e);
				}
			}
		});
	}

	/**
	 * On the main thread, calls window.WellatroCreateShortcutCallback with success or failed and
	 * the id, using emptyGroupId when the id is empty. The optional completion callback runs after
	 * the script is loaded.
	 */
	public final void notifyShortcutCreated(final String id, final boolean hasCreated,
	                                         final ShortcutCallback callback) {
		ThreadUtil.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				final StringBuilder script = new StringBuilder();
				script.append("javascript:window.WellatroCreateShortcutCallback({");
				if (hasCreated) {
					script.append("status:'success', id:'");
				} else {
					script.append("status:'failed', id:'");
				}
				script.append(TextUtils.isEmpty(id) ? "emptyGroupId" : id).append("'});void(0);");

				YdContentWebView ydContentWebView = webView.contentWebView;
				if (null != ydContentWebView) {
					try {
						ydContentWebView.loadUrl(script.toString());
					} catch (Exception e) {
						LogUtils3.logException(e);
					}
				}

				if (null != callback) {
					callback.onComplete();
				}
			}
		});
	}

	/**
	 * On the main thread, loads a subChannelCallback script carrying the status and the channel
	 * id; a failure to load it is logged.
	 */
	public final void notifySubChannelCallback(boolean isBook, final String channelId, boolean success) {
		// 1/2: book succeeded/failed, 3/4: unbook succeeded/failed
		final int status = (isBook ? 1 : 3) + (!success ? 1 : 0);
		ThreadUtil.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				StringBuilder script = new StringBuilder()
						.append("javascript:window.wellatro.subChannelCallback({status:").append(String.valueOf(status))
						.append("").append(channelId).append("'});void(0);");
				YdContentWebView ydContentWebView = webView.contentWebView;
				if (null != ydContentWebView) {
					try {
						ydContentWebView.loadUrl(script.toString());
					} catch (Exception e) {
						LogUtils3.logException(e);
					}
				}
			}
		});
	}

	/**
	 * Called by RequestCallback when a ReadTask finishes. Removing the entry pairs the response
	 * with the page's callback name and frees the map slot.
	 */
	public void deliverResult(ReadTask task, String response) {
		callHttpCallback(pendingRequests.remove(task), response, false);
	}

	/**
	 * Builds the share adapter through runAsync and shows the dialog in the consumer with the
	 * shared loading dialog, so the capture and save happen in provide and the dialog waits for
	 * their result.
	 */
	public void shareWebImage(final String imagePath, final Context context, final View view) {
		ThreadUtil.runAsync(new ThreadUtil.Provider<ImageShareDataAdapter>() {
			@Override
			@SuppressLint("WrongThread")
			@Nullable
			public ImageShareDataAdapter provide() {
				return createImageShareAdapter(imagePath, view);
			}
		}, new ThreadUtil.Consumer<ImageShareDataAdapter>() {
			@Override
			public void consume(ImageShareDataAdapter adapter) {
				showImageShareDialog(adapter, context, loadingDialog);
			}
		});
	}

	/**
	 * Captures the view into a bitmap and saves it. The adapter carries the saved path, the
	 * original imagePath and an empty card.
	 */
	public ImageShareDataAdapter createImageShareAdapter(String imagePath, View view) {
		Bitmap bitmap = ViewUtils.captureView(view);
		return new ImageShareDataAdapter("", ShareUtil.saveBitmap(bitmap), imagePath, new Card());
	}

	/**
	 * Shows the image share dialog when the saved image path is set, and a failure toast when it
	 * is empty. The loading dialog is dismissed in every case, including a null adapter.
	 */
	public void showImageShareDialog(ImageShareDataAdapter adapter, Context context, YdLoadingDialog dialog) {
		if (adapter != null) {
			if (TextUtils.isEmpty(adapter.getImagePath())) {
				ToastUtil.show(context.getString(R.string.share_pic_failed), false);
			} else {
				ShareDialogFragment.ShareDialogBuilder dialogBuilder = new ShareDialogFragment.ShareDialogBuilder();
				dialogBuilder.setShareDataAdapter(adapter);
				dialogBuilder.setActionSrc("select_text");
				dialogBuilder.setScenario(11);
				BaseBottomSheetDialogFragment fragment = ShareDialogFragment.newInstanceWithCallback(dialogBuilder, new ShareCallback2() {
					@Override
					public void onStart(YdSocialMedia ydSocialMedia) {
					}

					@Override
					public void onError(YdSocialMedia ydSocialMedia, int i, @Nullable String s) {
					}

					@Override
					public void onSuccess(YdSocialMedia ydSocialMedia, @Nullable String info) {
					}

					@Override
					public void onCancel(YdSocialMedia ydSocialMedia) {
					}
				});
				if (context instanceof FragmentActivity) {
					fragment.show(((FragmentActivity) context).getSupportFragmentManager(), null);
				} else {
					ToastUtil.show("", true);
				}
			}
		}
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * Integer.MIN_VALUE is the sentinel that _saveLoadPageTime treats as a timing the page could
	 * not read.
	 */
	public final boolean isInvalidValue(int val) {
		return val == Integer.MIN_VALUE;
	}

	/**
	 * Delivers a point update result to the page's betPointCallback. The web view is held weakly,
	 * so a collected view is skipped. A missing response or data object produces a call with no
	 * argument, as in betPointCallback().
	 */
	public static class BetPointCallback implements TaskCallback {

		public final WeakReference<WebView> webViewRef;

		public BetPointCallback(WebView webView) {
			this.webViewRef = new WeakReference<>(webView);
		}

		@Override
		public void onTaskFinished(BaseTask task) {
			WebView webView = webViewRef.get();
			if (null == webView) {
				return;
			}
			ApiResponse2 response = ((BaseApiTask) task).getApiResult();
			JSONObject jsonObject;
			String rawStr = "";
			if (null != response) {
				if (null != (jsonObject = response.getData())) {
					rawStr = jsonObject.toString();
				}
			}
			String script = "javascript:window.wellatro.betPointCallback(" + rawStr + ");void(0);";
			try {
				webView.loadUrl(script);
			} catch (Exception e) {
				LogUtils3.logException(e);
			}
		}
	}

	/**
	 * Shared task listener that forwards ReadTask results to deliverResult. The interface is held
	 * weakly, so a pending request does not keep it reachable. Results that arrive after it is
	 * collected, and tasks that are not ReadTasks, are dropped.
	 */
	public static class RequestCallback implements TaskCallback {

		public final WeakReference<EnhancedJsInterface> interfaceRef;

		public RequestCallback(EnhancedJsInterface enhancedJsInterface) {
			if (enhancedJsInterface == null) {
				throw new NullPointerException();
			}
			interfaceRef = new WeakReference<>(enhancedJsInterface);
		}

		@Override
		public void onTaskFinished(BaseTask task) {
			if (!(task instanceof ReadTask)) {
				return;
			}
			EnhancedJsInterface enhancedJsInterface = interfaceRef.get();
			if (enhancedJsInterface == null) {
				return;
			}

			ReadTask readTask = (ReadTask) task;
			enhancedJsInterface.deliverResult(readTask, readTask.getResponseText());
		}
	}

	/**
	 * Completion hook that notifyShortcutCreated runs after loading its script.
	 */
	public interface ShortcutCallback {
		void onComplete();
	}
}
