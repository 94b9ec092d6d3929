package com.torbedor.iReader.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.AbsListView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.EventMapData;
import com.torbedor.iReader.Platform.Collection.behavior.repair.EventConfig;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.AccountBase;
import com.torbedor.iReader.account.LoginEntrySource;
import com.torbedor.iReader.account.LoginLauncher;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.core.download.logic.DownloadManager;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.online.JavascriptAction;
import com.torbedor.iReader.plugin.dync.PluginLauncher;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.JsonUtil;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;
import com.torbedor.iReader.voice.down.DownloadStatus;
import com.torbedor.iReader.voice.media.VoicePlayer;
import com.torbedor.net.NetRequest;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;

import unnamed.BookDownloadHelper;
import unnamed.ChapterPlayInfo;

/**
 * What the reader offers its plug-ins (store, mine, voice, comic pages): the context and
 * resources, the user and sign-in, settings, statistics, requests, images, opening pages,
 * the shelf, and the audio player. Most calls hand on to the reader's own parts.
 */
public class PluginRely {

    /** Base of the reader's server. */
    public static final String URL_BASE_PHP = URL.URL_BASE_PHP;

    /** Hears the answer of a plug-in request: event 5 with the text, 0 on failure. */
    public interface IPluginHttpListener {
        <T> void onHttpEvent(int event, Object data, Object... extra);
    }

    /** Told when the user long-presses a book of the shelf (the book's type). */
    public interface IPluginShelfLongClickListener {
        void onLongClick(int type);
    }

    /** Result of loading the chapter list of an audio book or comic. */
    public interface OnChapterLoadListener {
        void onError(Exception e);

        void onFinish(int bookId, int type, String data, List list);
    }

    /** Result of loading a book's information. */
    public interface OnLoadBookInfoListener {
        void onFinish(int id, int type, String data);

        void onError(Exception e);
    }

    /** Progress of a book's download. */
    public interface OnDownloadStateChangedListener {
        void onStart(int bookId, int state);

        void onWait(int bookId, int state);

        void onStop(int bookId, int state);

        void onCancelFee(int bookId, int errorCode);

        void onProgressChanged(int bookId, int state, int percent);

        void onCompleted(int bookId, int state);

        void onError(int errorId, int state, Exception exception);

        void onLoadTasker(int bookId, int state);
    }

    /** Told when a paid chapter was bought in a plug-in. */
    public interface ClubFeeCallback {
        void onActionSuccess(ChapterPlayInfo result);
    }

    /** The callback of the fee page that is open, if any. */
    public static ClubFeeCallback mClubFeeCallback;
    /** Set when a book's detail page must reload (after buying, adding to the shelf). */
    public static boolean mRefreshBookDetail;

    private static final String KEY_UGC_SWITCH = "ugc_switch";
    private static final String KEY_VOICE_SWITCH = "voice_switch";

    // ---- context, resources, user ------------------------------------------------------------

    public static Context getAppContext() {
        return APP.getAppContext();
    }

    public static int getColor(int resId) {
        return APP.getResources().getColor(resId);
    }

    public static int getDimen(int resId) {
        return APP.getResources().getDimensionPixelSize(resId);
    }

    public static String getCacheDir() {
        return PATH.getCacheDir();
    }

    public static String getUserName() {
        return Account.getInstance().getUserName();
    }

    public static boolean isLoginSuccess() {
        return Account.getInstance().isLogin();
    }

    public static int getNetType() {
        return Device.getNetType();
    }

    /** Whether user content (ideas, comments) is switched on by the server. */
    public static boolean getUGCSwitch() {
        return SPHelper.getInstance().getBoolean(KEY_UGC_SWITCH, true);
    }

    /** Whether listening (audio books) is switched on. */
    public static boolean enableVoice() {
        return SPHelper.getInstance().getBoolean(KEY_VOICE_SWITCH, true);
    }

    public static boolean inQuickClick() {
        return Util.inQuickClick();
    }

    public static void showToast(String message) {
        APP.showToast(message);
    }

    public static void showToast(int resId) {
        APP.showToast(resId);
    }

    public static void showDialog(String title, String message, int buttonsRes, IDefaultFooterListener listener, Object tag) {
        APP.showDialog(title, message, buttonsRes, listener, tag);
    }

    public static void runOnUiThread(Runnable task) {
        IreaderApplication.getInstance().runOnUiThread(task);
    }

    public static void overridePendingTransition() {
        Util.setStartActivitTransition(APP.getCurrActivity());
    }

    /** Images pause while a list flings. */
    public static void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            VolleyLoader.getInstance().pauseLoadBitmap();
        } else {
            VolleyLoader.getInstance().resumeLoadBitmap();
        }
    }

    // ---- settings ----------------------------------------------------------------------------

    public static boolean getSPBoolean(String key, boolean def) {
        return SPHelper.getInstance().getBoolean(key, def);
    }

    public static void setSPBoolean(String key, boolean value) {
        SPHelper.getInstance().setBoolean(key, value);
    }

    public static String getSPString(String key, String def) {
        return SPHelper.getInstance().getString(key, def);
    }

    public static void setSPString(String key, String value) {
        SPHelper.getInstance().setString(key, value);
    }

    // ---- statistics --------------------------------------------------------------------------

    public static void event(String name) {
        BEvent.event(name);
    }

    public static void clickEvent(EventMapData data) {
        BEvent.clickEvent(data, true, null);
    }

    public static void clickEvent(Map<String, String> params, boolean isCache, EventConfig config) {
        BEvent.clickEvent(params, isCache, config);
    }

    public static void showEvent(Map<String, String> params, boolean isCache, EventConfig config) {
        BEvent.showEvent(params, isCache, config);
    }

    // ---- requests ----------------------------------------------------------------------------

    public static String appendURLParam(String url) {
        return URL.appendURLParam(url);
    }

    /** Signs request parameters with the account (timestamp and sign). */
    public static void addUserSignParam(Map<String, String> params) {
        AccountBase.addAccountSignature(params);
    }

    /** Signs request parameters without the account (timestamp and sign). */
    public static void addSignParam(Map<String, String> params) {
        AccountBase.addSignature(params);
    }

    /**
     * GET request; the listener hears 5 with the text or 0, the error listener 0 as well. With
     * useCache a cached answer comes first.
     */
    public static void getUrlString(boolean useCache, String url, IPluginHttpListener listener, IPluginHttpListener errorListener) {
        getUrlString(useCache ? NetRequest.CachePolicy.CACHE_THEN_NET.getCode() : NetRequest.CachePolicy.NET_ONLY.getCode(),
                url, listener, errorListener);
    }

    /** GET request with a cache policy code (see NetRequest.CachePolicy). */
    public static void getUrlString(int cachePolicy, String url, IPluginHttpListener listener, IPluginHttpListener errorListener) {
        NetRequest request = new NetRequest();
        request.setListener(new PluginHttpBridge(listener, errorListener));
        request.requestInternal(url, cachePolicy, 0);
    }

    /** POST request of a form text. */
    public static void postUrlString(boolean useCache, String url, IPluginHttpListener listener, IPluginHttpListener errorListener, String body) {
        NetRequest request = new NetRequest();
        request.setListener(new PluginHttpBridge(listener, errorListener));
        request.requestWithBody(url, body == null ? new byte[0] : body.getBytes(),
                useCache ? NetRequest.CachePolicy.CACHE_THEN_NET.getCode() : NetRequest.CachePolicy.NET_ONLY.getCode(), 0);
    }

    /**
     * The object in the JSON text. Text that is no JSON object throws JSONException; a server
     * answer whose "code" is not 0 throws JSONCodeException with that code and its "msg".
     */
    public static <T> T jsonToObject(String json, Class<T> cls)
            throws com.torbedor.iReader.exception.JSONCodeException, org.json.JSONException {
        org.json.JSONObject object = new org.json.JSONObject(json == null ? "" : json);
        if (object.has("code") && object.optInt("code", 0) != 0) {
            throw new com.torbedor.iReader.exception.JSONCodeException(object.optInt("code"), object.optString("msg"));
        }
        T result = JsonUtil.fromJson(json, cls);
        if (result == null) {
            throw new org.json.JSONException("not a " + cls.getSimpleName() + ": " + json);
        }
        return result;
    }

    public static <T> List<T> jsonToArray(String json, Class<T> cls) {
        return JsonUtil.parseList(json, cls);
    }

    // ---- images ------------------------------------------------------------------------------

    public static String getDownloadFullIconPathHashCode(String url) {
        return FileDownloadConfig.getDownloadFullIconPathHashCode(url);
    }

    /** Loads a picture (kept at path) scaled to width and height (0: as it is). */
    public static void volleyGetWh(ImageListener listener, String url, String path, int width, int height, Bitmap.Config config) {
        VolleyLoader.getInstance().get(url, path, listener, width, height, config);
    }

    // ---- pages and sign-in -------------------------------------------------------------------

    public static void startActivityOrFragment(Activity activity, String url, Bundle bundle) {
        PluginLauncher.startActivityOrFragment(activity, url, bundle);
    }

    public static void startActivityOrFragmentForResult(Activity activity, String url, Bundle bundle, int requestCode, boolean animate) {
        PluginLauncher.startForResult(activity, url, bundle, requestCode, animate);
    }

    /** Opens the reader's settings page. */
    public static void startSetting(Activity activity) {
        PluginLauncher.startActivityOrFragment(activity, PluginLauncher.buildFragmentUrl("FragmentSetting"), null);
    }

    public static void login(Activity activity) {
        LoginLauncher.startLoginActivity();
    }

    /** Runs the task once the user has signed in (at once when signed in already). */
    public static void login(Activity activity, Runnable onLogin) {
        LoginLauncher.loginIfNeeded(activity, onLogin, 0, 0, false, LoginEntrySource.Unknow);
    }

    /** Runs a command of the store's JavaScript bridge. */
    public static void invokeJavascriptActionDoCommend(String command) {
        new JavascriptAction().do_command(command);
    }

    // ---- shelf -------------------------------------------------------------------------------

    public static boolean isExistInBookshelf(int bookId) {
        return DBAdapter.getInstance().queryBookIDIsExist(bookId);
    }

    /** Whether a book of that type (comic, audio album, ...) with the id is on the shelf. */
    public static boolean isExistInBookshelf(int type, int bookId) {
        BookItem item = DBAdapter.getInstance().queryBookID(bookId);
        return item != null && item.mType == type;
    }

    /**
     * Puts a book of the store on the shelf (downloads it): the server gives the book's download
     * command (as the store's own download button carries it), which then runs.
     */
    public static void addToBookShelf(int bookId) {
        mRefreshBookDetail = true;
        if (isExistInBookshelf(bookId)) {
            return;
        }
        getUrlString(false, URL.appendURLParam(URL.URL_BOOKSHELF_DOWNLOAD_BOOK + bookId), new IPluginHttpListener() {
            @Override
            public <T> void onHttpEvent(int event, Object data, Object... extra) {
                if (event == 0) {
                    APP.showToast(R.string.online_net_error_tip);
                } else if (event == 5) {
                    try {
                        JSONObject json = new JSONObject(String.valueOf(data));
                        JSONObject command = json.optJSONObject("command");
                        if (command == null) {
                            APP.showToast(json.optString("msg"));
                        } else {
                            new BookDownloadHelper().download(command);
                        }
                    } catch (Exception e) {
                        LOG.e(e);
                    }
                }
            }
        }, null);
    }

    /**
     * Puts an audio album or comic on the shelf: type, albumId, albumName and pic (cover URL) from
     * the store page.
     */
    public static void add2Bookshelf(Map<String, String> params) {
        int id;
        try {
            id = Integer.parseInt(params.get("albumId"));
        } catch (RuntimeException e) {
            return;
        }
        if (id <= 0 || isExistInBookshelf(id)) {
            return;
        }
        BookItem item = new BookItem(PATH.getBookDir() + "album_" + id);
        item.mBookID = id;
        try {
            item.mType = Integer.parseInt(params.get("type"));
        } catch (RuntimeException e) {
            item.mType = 26;
        }
        if (params.get("albumName") != null) {
            item.mName = params.get("albumName");
        }
        item.mPicUrl = params.get("pic");
        DBAdapter.getInstance().insertBook(item);
        mRefreshBookDetail = true;
    }

    // ---- audio -------------------------------------------------------------------------------

    public static void play(int bookId, String bookName, int chapterId, String chapterName, int type) {
        VoicePlayer.getInstance().playChapter(bookId, chapterId, type);
    }

    /** Sets the chapters that play one after another. */
    public static void setPlaylist(List list, Object playlistInfo) {
        VoicePlayer.getInstance().setChapters(list, playlistInfo == null ? null : String.valueOf(playlistInfo));
    }

    public static void closeVoicePlayer() {
        VoicePlayer.getInstance().stop();
    }

    /** The book and chapter that play now (mBookId, mChapterId, mType), or null. */
    public static Bundle getCurPlayTaskerClub() {
        VoicePlayer player = VoicePlayer.getInstance();
        if (player.getCurrentChapter() == null) {
            return null;
        }
        Bundle b = new Bundle();
        b.putInt("mBookId", VoicePlayer.getBookId(player));
        b.putInt("mChapterId", VoicePlayer.getChapterId(player));
        b.putInt("mType", VoicePlayer.getBookType(player));
        return b;
    }

    public static DownloadStatus getDownloadStatus(int albumId, int chapterId, int type) {
        return DownloadManager.getInstance().getDownloadStatus(albumId, chapterId, type);
    }

    /** Starts one of the reader's services (kind 2: the audio notification) with an action. */
    public static void startService(int kind, Context context, Bundle bundle, String action) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.putExtra("serviceKind", kind);
        try {
            context.startService(intent);
        } catch (Exception e) {
            // no such service in the host
            context.sendBroadcast(intent);
        }
    }

    /** Forwards request events to a plug-in's listeners. */
    private static final class PluginHttpBridge implements com.torbedor.net.HttpEventListener {
        private final IPluginHttpListener listener;
        private final IPluginHttpListener errorListener;

        PluginHttpBridge(IPluginHttpListener listener, IPluginHttpListener errorListener) {
            this.listener = listener;
            this.errorListener = errorListener;
        }

        @Override
        public void onHttpEvent(com.torbedor.net.HttpRequest task, int event, Object data) {
            if (listener != null) {
                listener.onHttpEvent(event, data);
            }
            if (event == 0 && errorListener != null) {
                errorListener.onHttpEvent(event, data);
            }
        }
    }
}
