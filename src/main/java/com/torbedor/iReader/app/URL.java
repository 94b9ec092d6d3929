package com.torbedor.iReader.app;

import android.net.Uri;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.tools.MD5;

/**
 * The reader's server endpoints, all in one place. Every URL hangs off {@link #URL_BASE_PHP}, which
 * the system property ireader.api.base replaces (runs and tests point it at the stand-in server in
 * stubs/). Most endpoints are actions of the server's app.php front ("?ca=Module.Action"); those
 * that callers finish with an id end in the name of that parameter.
 *
 * {@link #appendURLParam} adds the common client parameters (user, device, version, screen,
 * network) and a session signature; {@link #appendURLParamNoSign} the same without signature.
 */
public class URL {

    /** Base of the reader's server, without a trailing slash. */
    public static final String URL_BASE_PHP = trimSlash(System.getProperty("ireader.api.base", "http://reader.api.invalid"));

    private static final String APP_PHP = URL_BASE_PHP + "/zybook3/app/app.php?ca=";
    private static final String API = URL_BASE_PHP + "/zyapi";

    // ---- store pages (H5) --------------------------------------------------------------------
    public static final String URL_ONLINE_HOMEPAGE = APP_PHP + "Channel.Index&key=ch_feature";
    public static final String URL_ONLINE_CATEGORY = APP_PHP + "Category.Index";
    public static final String URL_ONLINE_SPECIAL_BOOK = APP_PHP + "Special.Index";
    public static final String URL_ONLINE_ACCOUNT = APP_PHP + "User.Account";
    public static final String URL_MARKET = APP_PHP + "Market.Index";
    public static final String URL_CHANNEL_CARTOON = APP_PHP + "Channel.Index&key=ch_cartoon";
    public static final String URL_CHANNEL_LISTEN_BOOK = APP_PHP + "Channel.Index&key=ch_listen";
    public static final String URL_BOOK_ONLINE_DETAIL = APP_PHP + "Detail.Index&bid=";
    public static final String URL_BOOK_ONLINE_DETAIL3 = APP_PHP + "Detail.Index&style=3&bid=";
    public static final String URL_BOOK_BBS = APP_PHP + "Bbs.Index&bid=";
    public static final String URL_BOOK_REWARD = APP_PHP + "Reward.Index&bid=";
    public static final String URL_BOOKLIST = APP_PHP + "Booklist.Index";
    public static final String URL_CIRCLE = APP_PHP + "Circle.Index";
    public static final String URL_READ_RANK = APP_PHP + "Rank.Read";
    public static final String URL_MINE = APP_PHP + "User.Mine";
    public static final String URL_ACCOUNT = APP_PHP + "User.Assets";
    public static final String URL_VIP = APP_PHP + "Vip.Index";
    public static final String URL_CARD = APP_PHP + "Vip.Card";
    public static final String URL_RECHARGE = URL_BASE_PHP + "/zytc/public/index.php?ca=Recharge.Index";
    public static final String URL_MY_ORDER = APP_PHP + "Order.Index";
    public static final String URL_MY_FEEDBACK = APP_PHP + "Feedback.Index";
    public static final String URL_HELPER_CENTER = APP_PHP + "Help.Index";
    public static final String URL_UNBIND_PAGE = APP_PHP + "User_SecureCenter.Unbind";
    public static final String URL_SIGN = APP_PHP + "Sign.Index";
    public static final String URL_SIGN_JUMP_DEFAULT = APP_PHP + "Sign.Jump";
    public static final String URL_AVATAR_FRAME = APP_PHP + "User.AvatarFrame";

    // ---- client data (JSON) ------------------------------------------------------------------
    public static final String URL_SYS_INIT = APP_PHP + "Sys.Init";
    public static final String URL_INIT_MSG_TASK = APP_PHP + "Msg.Task";
    public static final String URL_MSG_CHANNEL = APP_PHP + "Msg.Channel";
    public static final String URL_GLOBAL_DIALOG = APP_PHP + "Sys.Dialog";
    public static final String URL_CLIENT_PLUGIN = API + "/client/plugin";
    public static final String URL_DOWNLOAD_LIST = APP_PHP + "Download.List";
    public static final String URL_CHANNEL_NAV = API + "/bookstore/channel/nav";
    public static final String URL_SAVE_USER_CHANNEL_NAV = API + "/bookstore/channel/save";
    public static final String URL_GET_SEARCH_KEYS = APP_PHP + "Search.Keys";
    public static final String URL_USER_INFO = APP_PHP + "User.Info";
    public static final String URL_USER_ACT_MENU = API + "/bookstore/user/menu";
    public static final String URL_SIGN_DATA = APP_PHP + "Sign.Data";
    public static final String URL_BUTTONINFO = API + "/book/buttoninfo";
    public static final String URL_VERSION = API + "/book/version";
    public static final String URL_MAGAZINE_BOOK_RECOMEND = APP_PHP + "Magazine.Recommend";
    public static final String URL_BOOK_FREETIME = APP_PHP + "Book.Freetime";
    public static final String URL_COVER_DOWNLOAD = APP_PHP + "Book.Cover&bid=";
    /** Where the reader's behaviour events go (JSON batches). */
    public static final String URL_EVENT_UPLOAD = URL_BASE_PHP + "/log_agent/event";

    // ---- books, chapters, fees, DRM ----------------------------------------------------------
    public static final String URL_CHAP_FEE = APP_PHP + "Fee.Chapter&bid=";
    public static final String URL_CHAP_FEE_PREVIEW = APP_PHP + "Fee.Preview&bid=";
    public static final String URL_CHAP_GIFT = APP_PHP + "Fee.Gift";
    public static final String URL_CHAP_LIST_NEW = APP_PHP + "Chapter.List";
    public static final String URL_CHAPTER_UPDATE = APP_PHP + "Chapter.Update";
    public static final String URL_GET_UPDATE_NOTIFY = APP_PHP + "Chapter.GetNotify";
    public static final String URL_CHANGE_UPDATE_NOTIFY = APP_PHP + "Chapter.SetNotify";
    public static final String URL_EPUB_HEADER_DOWNLOAD = APP_PHP + "Epub.Header&bid=";
    public static final String URL_EPUB_ZIP_DOWNLOAD = APP_PHP + "Epub.Zip&bid=";
    public static final String URL_EPUB_PUB_RES_DOWNLOAD = APP_PHP + "Epub.PubRes";
    public static final String URL_EBK3_KEY_DOWNLOAD = APP_PHP + "Drm.Ebk3Key&bid=";
    public static final String URL_DRM_TOKEN_DOWNLOAD = APP_PHP + "Drm.Token";
    public static final String URL_DRM_TIME = APP_PHP + "Drm.Time";
    public static final String URL_DRM_CHAP_TOKEN_DOWNLOAD = APP_PHP + "Drm.ChapterToken";
    public static final String URL_DRM_TOKEN_CARTOON_DOWNLOAD = APP_PHP + "Drm.CartoonToken";
    public static final String URL_CARTOON_ASSET = APP_PHP + "Cartoon.Asset&";
    public static final String URL_CARTOON_DANMU = APP_PHP + "Cartoon.Danmu";
    public static final String URL_CARTOON_DANMU_COUNT = APP_PHP + "Cartoon.DanmuCount";
    public static final String URL_CARTOON_DANMU_PUBLISH = APP_PHP + "Cartoon.DanmuPublish";
    public static final String URL_VOICE_ALBUM_INFO = APP_PHP + "Voice.Album";
    public static final String URL_VOICE_CHAPTER_LIST = APP_PHP + "Voice.ChapterList";
    public static final String URL_VOICE_ASSET_LIST = APP_PHP + "Voice.AssetList";
    public static final String URL_VOICE_BATCH_FEE = APP_PHP + "Voice.BatchFee";
    public static final String URL_VOICE_COVER = APP_PHP + "Voice.Cover&id=";

    // ---- ideas (notes of other readers) ------------------------------------------------------
    public static final String URL_IDEA_NUM_PERCENT = APP_PHP + "Idea.NumPercent";
    public static final String URL_IDEA_NUM_PARAGRAPH = APP_PHP + "Idea.NumParagraph";
    public static final String URL_IDEA_LIST_PERCENT = APP_PHP + "Idea.ListPercent";
    public static final String URL_IDEA_LIST_PARAGRAPH_V720 = APP_PHP + "Idea.ListParagraph&v=720";
    public static final String URL_WONDERFUL_NOTES = APP_PHP + "Idea.Wonderful";
    public static final String URL_EDITOR_EMOT = APP_PHP + "Editor.Emot";
    public static final String URL_EDITOR_EMOT_ASSET = APP_PHP + "Editor.EmotAsset&";
    public static final String URL_EDITOR_IMG_UPLOAD = APP_PHP + "Editor.ImgUpload&circleId=";

    // ---- cloud shelf, backup ------------------------------------------------------------------
    public static final String URL_CLOUDBOOKLIST_ALL = API + "/cloud/booklist";
    public static final String URL_CLOUDBOOK_DETAIL = API + "/cloud/bookdetail";
    public static final String URL_CLOUD_RESERVE = APP_PHP + "Cloud.Reserve";
    public static final String URL_CLOUD_DEL = APP_PHP + "Cloud.Del";
    public static final String URL_CLOUD_DELBOOK = APP_PHP + "Cloud.DelBook";
    public static final String URL_CLOUD_DELRESERVE = APP_PHP + "Cloud.DelReserve";
    public static final String URL_CLOUD_MY_NOTEBOOK = APP_PHP + "Cloud.Notebook";
    public static final String URL_EXIST_ASSET_BOOK = APP_PHP + "Cloud.ExistAsset";
    public static final String URL_BACKUP = APP_PHP + "Backup.Upload";
    public static final String URL_RESTORE = APP_PHP + "Backup.Restore";
    public static final String URL_BOOKSHELF_UPLOAD = APP_PHP + "Shelf.Upload";
    public static final String URL_BOOKSHELF_DOWNLOAD = APP_PHP + "Shelf.Download";
    public static final String URL_BOOKSHELF_DOWNLOAD_BOOK = APP_PHP + "Shelf.DownloadBook&bid=";
    public static final String URL_BOOKSHELF_SEND_BOOK = APP_PHP + "Shelf.SendBook";
    public static final String URL_BOOKSHELF_DIGEST_LIST = APP_PHP + "Shelf.DigestList";
    public static final String URL_BOOKSHELF_DIGEST_READTIME = APP_PHP + "Shelf.ReadTime";
    /** Bookshelf recommendation switch (FragmentSettingDefault): read it, set it ("&status=" 1/0). */
    public static final String URL_BOOKSHELF_RECOMMEND_STATUS = APP_PHP + "Shelf.RecommendStatus";
    public static final String URL_BOOKSHELF_RECOMMEND_SET = APP_PHP + "Shelf.SetRecommend";

    // ---- account -----------------------------------------------------------------------------
    private static final String UC = URL_BASE_PHP + "/zyuc/api/";
    public static final String URL_ACCOUNT_AUTH = APP_PHP + "User.Auth";
    public static final String URL_ACCOUNT_PCODE_GET = UC + "user/pcode";
    public static final String URL_ACCOUNT_SMS_LOGIN = UC + "user/smslogin";
    public static final String URL_ACCOUNT_LOGIN = UC + "user/login";
    public static final String URL_ACCOUNT_PLATFORM_LOGIN = UC + "user/platformlogin";
    public static final String URL_ACCOUNT_REGIST = UC + "user/register";
    public static final String URL_ACCOUNT_USER_INFO = UC + "user/info";
    public static final String URL_ACCOUNT_ZYEID = UC + "user/zyeid";
    public static final String URL_ACCOUNT_PWD_CHANGE_SID = UC + "user/changepwdbysid";
    public static final String URL_ACCOUNT_PWD_CHANGE_PWD = UC + "user/changepwd";
    public static final String URL_AUTO_REGISTER = UC + "user/autoregister";

    private static String trimSlash(String base) {
        return base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
    }

    /** Host of the reader's server, e.g. for cookies and the HTTP-DNS table. */
    public static String getHost() {
        return Uri.parse(URL_BASE_PHP).getHost();
    }

    /** Store channel page by its key (ch_feature, ch_cartoon, ...). */
    public static String getBookChannelUrl(String key) {
        return APP_PHP + "Channel.Index&key=" + Uri.encode(key) + "&style=1";
    }

    /** The URL with the common client parameters; URLs that already carry them are kept. */
    public static String appendURLParamNoSign(String url) {
        if (url == null) {
            return null;
        }
        if (url.contains("usr=") && url.contains("p2=")) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        sb.append(url.indexOf('?') < 0 ? '?' : (url.endsWith("?") || url.endsWith("&") ? "" : "&"));
        sb.append("usr=").append(Uri.encode(Account.getInstance().getUserName()));
        sb.append("&rgt=7");
        sb.append("&p1=").append(Uri.encode(DeviceInfor.getDeviceId()));
        sb.append("&p2=").append(Device.P2);
        sb.append("&p3=").append(Device.APP_UPDATE_VERSION);
        sb.append("&p4=").append(Device.P4_PARAM);
        sb.append("&p5=").append(DeviceInfor.getLCDType());
        sb.append("&p7=").append(Uri.encode(DeviceInfor.mModelNumber));
        sb.append("&p21=").append(Device.getNetType());
        return sb.toString();
    }

    /**
     * The URL with the common client parameters and a signature of the session: timestamp and
     * sign = MD5 of user, session id and timestamp.
     */
    public static String appendURLParam(String url) {
        if (url == null) {
            return null;
        }
        if (url.contains("zysign=")) {
            return url;
        }
        String withParams = appendURLParamNoSign(url);
        String timestamp = String.valueOf(System.currentTimeMillis());
        Account account = Account.getInstance();
        String sign = MD5.md5(account.getUserName() + account.getSessionId() + timestamp);
        return withParams + "&zyts=" + timestamp + "&zysign=" + sign;
    }

    /** The URL with the query parameter set to the value (added when it is missing). */
    public static String replaceUrlParam(String url, String key, String value) {
        if (url == null || key == null) {
            return url;
        }
        int q = url.indexOf('?');
        if (q < 0) {
            return url + "?" + key + "=" + value;
        }
        String[] parts = url.substring(q + 1).split("&", -1);
        StringBuilder sb = new StringBuilder(url.substring(0, q + 1));
        boolean found = false;
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i];
            if (part.equals(key) || part.startsWith(key + "=")) {
                part = key + "=" + value;
                found = true;
            }
            if (i > 0) {
                sb.append('&');
            }
            sb.append(part);
        }
        if (!found) {
            sb.append(sb.charAt(sb.length() - 1) == '?' || sb.charAt(sb.length() - 1) == '&' ? "" : "&")
              .append(key).append('=').append(value);
        }
        return sb.toString();
    }
}
