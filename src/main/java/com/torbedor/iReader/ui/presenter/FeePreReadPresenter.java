/*
 * Builds and drives the paid-chapter preview page shown inside the reader. buildHtmlItem fills an
 * HTML template with the chapter title, a truncated preview and purchase buttons, and
 * handleApiCommand reacts to the links those buttons carry. Per-chapter order data lives in the
 * static orderCache, keyed by a book or page key followed by the 1-based chapter number, and
 * rendering, command handling and analytics all read it. Network work starts here but is finished
 * by separate listener objects that receive this presenter and reach its private state through the
 * static accessor methods. Many user actions also send click or exposure analytics events built
 * from the same cached order.
 */
package com.torbedor.iReader.ui.presenter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.ui.JNIHtmlItem;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.EventMapData;
import com.torbedor.iReader.Platform.Collection.behavior.ExposeBlock;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.LoginLauncher;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.core.serializedEpub.bean.FeeButton;
import com.torbedor.iReader.core.serializedEpub.bean.ReadOrder;
import com.torbedor.iReader.online.ui.ActivityFee;
import com.torbedor.iReader.plugin.dync.PluginLauncher;
import com.torbedor.iReader.read.Book.BaseBook;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.ui.BookBrowserFragment;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.widget.dialog.ZYDialog;
import com.torbedor.net.NetRequest;

import unnamed.BookReadBean.OrderResult2;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import unnamed.FreeLimitManager;
import unnamed.AudioPlayInfo;
import unnamed.BookContentLoader;
import unnamed.RelatedBooksLoader;
import unnamed.VoiceCacheUtil;

/**
 * Uses the reader fragment as its view through mView and getView; several methods return early
 * when the view is detached.
 */
public class FeePreReadPresenter extends FragmentPresenter<BookBrowserFragment> {

    public static final String FEE_RELOAD = "fee_reload";
    public static final String CHAPTER_ORDER = "chapter_order";
    public static final String AD_BUTTON_HREF = "ad_button_href";
    public static final String BATCH_ORDER = "batch_order";
    public static final String FEE_PREVIEW_LOAD_ERROR = "fee_preview_load_error";
    public static final String API_COMMAND = "api_command";
    public static final String API_POP = "api_pop";
    public static final String HALF_H5 = "half_h5";
    public static final String FULL_H5 = "full_h5";
    public static final String AUTO_BUY_CHECK_ON = "auto_buy_check_on";
    public static final String AUTO_BUY_CHECK_OFF = "auto_buy_check_off";
    /**
     * Static, so every presenter instance shares it, and nothing here removes entries. Keys are a
     * page or book key with the 1-based chapter number appended, so key B and chapter 3 give B3.
     */
    public static HashMap<String, ReadOrder> orderCache = new HashMap<>();
    /**
     * Zero-based index of the chapter whose fee buttons were last reported as exposed. It starts
     * at INVALID_INDEX, and no chapter has index -1, so the first fee page drawn always reports.
     */
    public int lastFeeIndex = INVALID_INDEX;
    /**
     * Stored order lookup result; while set, loadOrder applies it directly instead of loading
     * again.
     */
    public OrderResult2 orderResult;

    public BookContentLoader contentLoader;
    public BookContentLoader.ContentCallback contentCallback;
    /**
     * Compared with MODE_FULL_BUY and MODE_BATCH in fillTemplate; any other value hides the
     * purchase buttons.
     */
    public int mode;
    public static final long DELAY_MS = 1000L;
    /**
     * The three cover templates are read lazily from the cover directory, and each is reread only
     * while it holds no text.
     */
    public String verticalCover;
    public String horizontalCover;
    public String twoPageCover;
    public static boolean sLoaded = false;
    /**
     * Chapter content template with chapatername and book_content placeholders; the reader core
     * measures it to decide how much preview fits above the cover.
     */
    public String orderContentTemplate;
    /**
     * Taken from the book on first use and reused afterwards.
     */
    public ArrayList<ChapterItem> chapterItems;
    /**
     * When false, buildHtmlItem shows only the chapter title and no preview text.
     */
    public boolean showPreReadText = true;

    public static final int INVALID_INDEX = -1;
    public static final int INVALID_OFFSET = -2;
    public static final int MODE_FULL_BUY = 10;
    public static final int MODE_BATCH = 20;
    public static final int PRE_READ_CODE_A = 65;
    public static final int PRE_READ_CODE_B = 68;


    public FeePreReadPresenter(BookBrowserFragment view) {
        super(view);
    }

    // Static entry points used by the request listeners of this package.
    public static OrderResult2 getOrderResult(FeePreReadPresenter presenter) {
        return presenter.orderResult;
    }

    /**
     * Returns the stored value, so a listener can assign and use it in one expression.
     */
    public static OrderResult2 setOrderResult(FeePreReadPresenter presenter, OrderResult2 result) {
        presenter.orderResult = result;
        return result;
    }

    public static String getRechargeUrl(FeePreReadPresenter presenter) {
        return presenter.rechargeUrl;
    }

    public static String getRechargeName(FeePreReadPresenter presenter) {
        return presenter.rechargeName;
    }

    public static FeeButton findFeeButtonFor(FeePreReadPresenter presenter, String url, int index) {
        return presenter.findFeeButton(url, index);
    }

    public static String buildHtmlFor(FeePreReadPresenter presenter, String content, boolean isReal) {
        return presenter.buildHtml(content, isReal);
    }

    public static void applyRechargeFor(FeePreReadPresenter presenter, TextView textView, Drawable drawable,
                                        JSONObject json, String url) {
        presenter.applyRecharge(textView, drawable, json, url);
    }

    public static void receiveGiftFor(FeePreReadPresenter presenter, String url, ZYDialog zyDialog, int lotteryId,
                                      int index) {
        presenter.receiveGift(url, zyDialog, lotteryId, index);
    }


    public String getPageKey() {
        return getView().getPageKey();
    }

    /**
     * Returns empty text when the view has no book or the book has no item.
     */
    public String getBookName() {
        BaseBook book = getView().mBook;
        if (book == null || book.getBookItem() == null)
            return "";
        return book.getBookItem().mName;
    }

    public String getBookIdText() {
        return String.valueOf(getView().getBookId());
    }

    /**
     * Converts the book's zero-based chapter index to a 1-based number and returns -1 without a
     * view or book; loadOrder sends this number to the content loader.
     */
    public int getChapterNumber() {
        if (getView() != null && getView().mBook != null) {
            return getView().mBook.getChapterIndex() + 1;
        }
        return -1;
    }

    // Matches the url against the first two fee buttons of the chapter's order.
    private FeeButton findFeeButton(String url, int index) {
        if (url == null)
            return null;
        try {
            // Each button url is URL-decoded as UTF-8 before it is compared with the given url.
            // The second button is checked only when the first does not match, and later buttons
            // are never matched.
            String key = mView.getPageKey() + index;
            ReadOrder order = orderCache.get(key);
            if (order != null && order.mFeePreInfo != null && order.mFeePreInfo.mFeeButtons != null) {
                if (order.mFeePreInfo.mFeeButtons.length >= 1
                        && url.equals(URLDecoder.decode(order.mFeePreInfo.mFeeButtons[0].mUrl, "utf-8"))) {
                    return order.mFeePreInfo.mFeeButtons[0];
                }
                if (order.mFeePreInfo.mFeeButtons.length >= 2
                        && url.equals(URLDecoder.decode(order.mFeePreInfo.mFeeButtons[1].mUrl, "utf-8"))) {
                    return order.mFeePreInfo.mFeeButtons[1];
                }
            }
        } catch (Exception e) {
            // an undecodable url matches no button
        }
        return null;
    }

    public boolean handleApiCommand(String command, int index) {
        if (!isViewAttached()) {
            return false;
        }

        // With fillTemplate, which swaps AUTO_BUY_CHECK_ON for AUTO_BUY_CHECK_OFF while the switch
        // is off, these two commands form a toggle. The link shown for an enabled switch disables
        // it, and the re-rendered page then carries the link that enables it again.
        if (command.equals(AUTO_BUY_CHECK_ON)) {
            // The index is appended unchanged, so it must already be the 1-based chapter number
            // that the cache keys use. refreshFeePage receives that same number, as in
            // clearPreReadAndLoad.
            String key = mView.getPageKey() + index;
            ReadOrder order = orderCache.get(key);
            if (order != null && order.mFeePreInfo != null) {
                order.mFeePreInfo.mAutoBuySwitch = false;
                mView.refreshFeePage(index);
            }
            return true;
        } else if (command.equals(AUTO_BUY_CHECK_OFF)) {
            String key = mView.getPageKey() + index;
            ReadOrder order = orderCache.get(key);
            if (order != null && order.mFeePreInfo != null) {
                order.mFeePreInfo.mAutoBuySwitch = true;
                mView.refreshFeePage(index);
            }
            return true;
        } else if (command.startsWith(API_COMMAND)) {
            // Only the part between the first @@ and any second one is used as the url, so
            // api_command@@u gives u.
            String[] parts = command.split("@@");
            if (parts.length > 1 && !TextUtils.isEmpty(parts[1])) {
                // Purchase requests need an account with both a user name and a token; otherwise
                // the login screen opens and nothing is requested.
                if (Account.getInstance().hasUserName() &&
                        Account.getInstance().hasToken()) {
                    requestUrl(parts[1], index);

                    String key = mView.getPageKey() + index;
                    ReadOrder order = orderCache.get(key);
                    if (order != null && order.mFeePreInfo != null) {
                        EventMapData data = new EventMapData();
                        data.page_type = "reading";
                        data.page_key = mView.getPageKey();
                        data.page_name = mView.getPageName();
                        data.cli_res_type = "button";
                        data.cli_res_name = "";
                        ArrayMap<String, String> ext = new ArrayMap<>();

                        // The click event records the auto-buy state at the moment of the click.
                        // It also records whether the matched button is highlighted, and leaves
                        // that out when no button matches the url.
                        ext.put("is_buy", order.mFeePreInfo.mAutoBuySwitch ? "1" : "2");
                        ext.put("type", "inset_page");
                        ext.put("buy_type", "buy");
                        ext.put("see_video", APP.mIsSeeVideo ? "1" : "2");

                        FeeButton btn = findFeeButton(parts[1], index);
                        if (btn != null) {
                            ext.put("button_type", btn.isLight ? "selected" : "unselected");
                        }

                        data.ext = ext;
                        Util.clickEvent(data);
                    }
                } else {
                    LoginLauncher.login(mView.getActivity());
                }
                return true;
            }
        } else if (command.startsWith(API_POP)) {
            String[] parts = command.split("@@");
            if (parts.length > 1 && !TextUtils.isEmpty(parts[1])) {
                if (Account.getInstance().hasUserName() &&
                        Account.getInstance().hasToken()) {
                    requestPopUrl(parts[1], index);
                } else {
                    LoginLauncher.login(mView.getActivity());
                }
            }
            return true;
        } else if (command.startsWith(HALF_H5)) {
            String[] parts = command.split("@@");
            if (parts.length > 1 && !TextUtils.isEmpty(parts[1])) {

                if (Account.getInstance().hasUserName() &&
                        Account.getInstance().hasToken()) {
                    // Opens the half-screen fee activity for a result, passing the url and a start
                    // source of 1.
                    Intent intent = new Intent(mView.getActivity(), ActivityFee.class);
                    String url = parts[1];

                    String key = mView.getPageKey() + index;
                    ReadOrder order = orderCache.get(key);
                    if (order != null && order.mFeePreInfo != null) {
                        // The current auto-buy state travels with the url as nextChapterAutoBuy 1
                        // or 0, joined with an ampersand, and only when a cached order exists.
                        url += "&nextChapterAutoBuy=" + (order.mFeePreInfo.mAutoBuySwitch ? 1 : 0);
                    }

                    intent.putExtra("", url);
                    intent.putExtra("start_from", 1);
                    mView.startActivityForResult(intent, 4096);
                    Util.overridePendingTransition(mView.getActivity(), R.anim.slide_in_bottom_500, 0);

                    if (order != null && order.mFeePreInfo != null) {
                        // Tracking depends on the exact name of the matched button. The
                        // recharge-purchase label additionally records the auto-buy state and
                        // buy_type recharge, and a url that matches no button sends no event.
                        FeeButton btn = findFeeButton(parts[1], index);

                        if (btn != null && "".equals(btn.mName)) {
                            EventMapData data = new EventMapData();
                            data.page_type = "reading";
                            data.page_key = mView.getPageKey();
                            data.page_name = mView.getPageName();
                            data.cli_res_type = "button";
                            data.cli_res_name = "";
                            ArrayMap<String, String> ext = new ArrayMap<>();

                            ext.put("type", "inset_page");
                            ext.put("see_video", APP.mIsSeeVideo ? "1" : "2");

                            ext.put("button_type", btn.isLight ? "selected" : "unselected");

                            data.ext = ext;
                            Util.clickEvent(data);
                        }

                        if (btn != null && "充值购买本章".equals(btn.mName)) {
                            EventMapData data = new EventMapData();
                            data.page_type = "reading";
                            data.page_key = mView.getPageKey();
                            data.page_name = mView.getPageName();
                            data.cli_res_type = "button";
                            data.cli_res_name = "";
                            ArrayMap<String, String> ext = new ArrayMap<>();

                            ext.put("is_buy", order.mFeePreInfo.mAutoBuySwitch ? "1" : "2");
                            ext.put("type", "inset_page");
                            ext.put("buy_type", "recharge");
                            ext.put("see_video", APP.mIsSeeVideo ? "1" : "2");

                            ext.put("button_type", btn.isLight ? "selected" : "unselected");

                            data.ext = ext;
                            Util.clickEvent(data);
                        }
                    }
                } else {
                    LoginLauncher.login(mView.getActivity());
                }
            }
            return true;
        } else if (command.startsWith(FULL_H5)) {
            String[] parts = command.split("@@");
            if (parts.length > 1 && !TextUtils.isEmpty(parts[1])) {
                // Full-screen pages open through the plugin launcher without the login check that
                // the other commands apply.
                PluginLauncher.openUrl(true, mView.getActivity(), parts[1], null, -1, true);
            }
            return true;
        }

        return false;
    }

    /**
     * Shows a cancellable progress dialog whose listener holds the request. It then sends the
     * request with FeeOrderCallback, which receives the same index that handleApiCommand used.
     */
    private void requestUrl(String url, int index) {
        if (!isViewAttached())
            return;
        NetRequest request = new NetRequest();
        APP.showProgressDialog(APP.getString(R.string.dealing_tip), new RequestCancelListener(this, request));
        request.setListener(new FeeOrderCallback(this, index));
        request.get3(URL.appendURLParam(url));
    }

    /**
     * Takes a zero-based chapter index and converts it to the 1-based cache key. Clearing the
     * cached preview first makes buildHtmlItem draw the processing hint while new text is fetched.
     */
    public void clearPreReadAndLoad(String bookKey, int index) {
        if (orderCache == null)
            return;
        int trueIndex = index + 1;
        String key = bookKey + trueIndex;
        ReadOrder readOrder = orderCache.get(key);

        if (readOrder != null && !TextUtils.isEmpty(readOrder.mPreReadValue)) {
            readOrder.mPreReadValue = null;
            mView.refreshFeePage(trueIndex);
        }

        // Chapters whose download info has a non-zero fee unit fetch the preview again. Every
        // other case, including a missing cache entry, reloads the chapter by its zero-based
        // index.
        if (readOrder != null && readOrder.downloadInfo != null && readOrder.downloadInfo.feeUnit != 0) {
            loadChapterPreRead(bookKey, readOrder);
        } else
            mView.reloadChapter(index);
    }

    /**
     * Does nothing without an order, download info or preview url. ChapterDownloadCallback
     * receives the key and the order entry that the response belongs to.
     */
    public void loadChapterPreRead(String key, ReadOrder readOrder) {
        if (readOrder == null || readOrder.downloadInfo == null || TextUtils.isEmpty(readOrder.downloadInfo.chapterPreReadUrl))
            return;
        String url = readOrder.downloadInfo.chapterPreReadUrl;
        NetRequest request = new NetRequest();
        request.setListener(new ChapterDownloadCallback(this, key, readOrder));
        request.get3(url);
    }

    public void loadOrder() {
        if (orderResult == null) {
            // The loader and its callback are created once and kept, so later calls reuse them.
            if (contentLoader == null) {
                contentCallback = new PresenterLoadCallback(this);
                contentLoader = new BookContentLoader(contentCallback);
            }
            contentLoader.loadChapter(getPageKey(), String.valueOf(getChapterNumber()));
        } else {
            applyOrderResult(orderResult);
        }
    }

    /**
     * A block with status 1 takes precedence and is shown with the first flag true. Otherwise the
     * result's own status 1 shows its value and extra, and any other state, or a null result,
     * hides the tip.
     */
    public void applyOrderResult(OrderResult2 result) {
        if (getView() == null)
            return;
        if (result == null) {
            getView().hideOrderTip(0);
            return;
        }
        if (result.block != null && result.block.status == 1) {
            getView().showOrderTip(true, result.block.value, result.block.extra);
        } else if (result.status == 1) {
            getView().showOrderTip(false, result.value, result.extra);
        } else {
            getView().hideOrderTip(0);
        }
    }

    /**
     * Always sends a generic event with the book id, position, source and name. Books whose source
     * is 2 also send a click event that carries the book id and name with book type 1.
     */
    public void trackBookClick(BookItem bookItem, int trackPosition, String trackType) {
        String bookId = String.valueOf(bookItem.mBookID);
        ArrayMap<String, String> reportParams = new ArrayMap<>();
        reportParams.put("", bookId);
        reportParams.put("", String.valueOf(trackPosition));
        reportParams.put("src", String.valueOf(bookItem.mBookSrc));
        reportParams.put("bookname", bookItem.mName);
        reportParams.put("", trackType);
        BEvent.event("", reportParams);

        if (bookItem.mBookSrc == 2) {
            EventMapData data = new EventMapData();
            data.page_type = "bookshelf";
            data.page_name = "";
            data.cli_res_type = "";
            data.cli_res_id = bookId;
            data.cli_res_name = bookItem.mName;
            ArrayMap<String, String> ext = new ArrayMap<>();
            int bookType = 1;
            ext.put("book_type", String.valueOf(bookType));
            ext.put("activity_type", FreeLimitManager.getInstance().isLimited(bookId) ? "" : "");
            data.ext = ext;
            Util.clickEvent(data);
        }
    }

    /**
     * Builds the fee page for a zero-based chapter index from a cover template chosen by layout,
     * adding a preview and the purchase controls from fillTemplate. Any exception, such as an
     * index past the end of the chapter list, is logged and gives null, as does a book without a
     * chapter list.
     */
    public JNIHtmlItem buildHtmlItem(String bookKey, int chapterIndex, boolean isFee) {
        JNIHtmlItem jniHtmlItem = null;
        String key = bookKey + (chapterIndex + 1);
        ReadOrder order = orderCache.get(key);
        // Exposure is reported once per change of chapter: drawing chapter 4 twice reports once,
        // but drawing 4, 5 and then 4 reports three times. Only fee pages with at least one button
        // report.
        if (isFee && lastFeeIndex != chapterIndex && order != null && order.mFeePreInfo != null &&
                order.mFeePreInfo.mFeeButtons != null && order.mFeePreInfo.mFeeButtons.length > 0) {
            lastFeeIndex = chapterIndex;
            reportExpose(order);
        }

        String coverContent = "";
        float coverHeight = 0;
        boolean vLayout = ConfigMgr.getInstance().getReadConfig().mIsVLayout;
        boolean isMirror = ConfigMgr.getInstance().getReadConfig().mScreenDirection == 1;
        boolean needTwoPage = ConfigMgr.getInstance().getReadConfig().mEnableTwoPage;
        boolean isTransverse = false;
        int lanscapeText = 0;

        // Vertical layout without mirroring, or horizontal mirrored single-page, uses the vertical
        // cover at half the display width. Mirrored two-page uses the two-page cover with a 30
        // percent hint. Every other combination, including vertical mirrored single-page and
        // unmirrored horizontal, uses the horizontal cover at 45 percent of display height with a
        // 20 percent hint and the transverse button layout.
        if ((vLayout && !isMirror) || (!vLayout && isMirror && !needTwoPage)) {
            if (TextUtils.isEmpty(verticalCover)) {
                verticalCover = Util.readString(PATH.getCoverDir() + "");
            }
            coverContent = verticalCover;
            coverHeight = DeviceInfor.DisplayWidth() * 0.5f;
        } else if (isMirror && needTwoPage) {
            if (TextUtils.isEmpty(twoPageCover)) {
                twoPageCover = Util.readString(PATH.getCoverDir() + "");
            }
            coverContent = twoPageCover;
            lanscapeText = 30;
            if (vLayout) {
                coverHeight = DeviceInfor.DisplayHeight() * 0.4f;
            } else {
                coverHeight = DeviceInfor.DisplayWidth() * 0.8f;
            }
        } else {
            if (TextUtils.isEmpty(horizontalCover)) {
                horizontalCover = Util.readString(PATH.getCoverDir() + "");
            }
            coverContent = horizontalCover;
            coverHeight = DeviceInfor.DisplayHeight() * 0.45f;
            lanscapeText = 20;
            isTransverse = true;
        }

        if (TextUtils.isEmpty(orderContentTemplate)) {
            orderContentTemplate = Util.readString(PATH.getCoverDir() + "order_content.xhtml");
        }
        String contentTemplate = orderContentTemplate;

        try {
            jniHtmlItem = new JNIHtmlItem();
            jniHtmlItem.htmlPath = "";
            // The chapter list is fetched once, and a null list makes the page unavailable.
            if (chapterItems == null) {
                chapterItems = getView().mBook.getChapterList(false);
            }
            if (chapterItems == null)
                return null;
            String chapName = chapterItems.get(chapterIndex).mName;

            if (TextUtils.isEmpty(chapName))
                chapName = "";

            if (showPreReadText) {
                String coverStr = null;
                // Without preview text, the template is drawn with empty content so the reader
                // core can return the text that fits above a height that leaves room for the hint.
                // For example, cover height 900 with display height 2000 and a 20 percent hint
                // leaves 900 - 400 = 500. If nothing fits, only the chapter title precedes the
                // processing hint.
                if (order == null || TextUtils.isEmpty(order.mPreReadValue)) {
                    String coverInfo = "<p class=\"error_hint\" style=\"width:100%;height:" + lanscapeText + "%;text-align:center;vertical-align: middle;color:text50color;font-size: 12px;zy-fontsize-adjust: fixed;\">" +
                            APP.getString(R.string.dealing_tip) + "";
                    jniHtmlItem.htmlData = contentTemplate.replace("chapatername", chapName).replaceAll("book_content", "").getBytes("utf-8");
                    String preInfo = getView().mCore.extractHtmlContentAbove(jniHtmlItem, coverHeight - DeviceInfor.DisplayHeight() * lanscapeText / 100);
                    if (preInfo != null) {
                        preInfo = "<h1 class=\"text-title-1\">" + preInfo + "";
                        coverStr = coverContent.replaceAll("book_content", preInfo + coverInfo);
                    } else {
                        String titleInfo = "<h1 class=\"text-title-1\">" + chapName + "";
                        coverStr = coverContent.replaceAll("book_content", titleInfo + coverInfo);
                    }
                } else if (order.mPreReadValue == FEE_PREVIEW_LOAD_ERROR) {
                    String coverInfo = "<p class=\"error_hint\" style=\"width:100%;height:" + lanscapeText + "%;text-align:center;vertical-align: middle;\"><a href=\"" + FEE_RELOAD + "\" style=\"color:text50color;font-size: 12px;zy-fontsize-adjust: fixed;\">" +
                            APP.getString(R.string.idea_loading_fail) + "";
                    jniHtmlItem.htmlData = contentTemplate.replace("chapatername", chapName).replaceAll("book_content", "").getBytes("utf-8");
                    String preInfo = getView().mCore.extractHtmlContentAbove(jniHtmlItem, coverHeight - DeviceInfor.DisplayHeight() * lanscapeText / 100);
                    if (preInfo != null) {
                        preInfo = "<h1 class=\"text-title-1\">" + preInfo + "";
                        coverStr = coverContent.replaceAll("book_content", preInfo + coverInfo);
                    } else {
                        String titleInfo = "<h1 class=\"text-title-1\">" + chapName + "";
                        coverStr = coverContent.replaceAll("book_content", titleInfo + coverInfo);
                    }
                } else {
                    // Real preview text is measured against the full cover height because no hint
                    // line shares the space. buildHtml then turns the fitted lines into a title,
                    // paragraphs and a trailing ellipsis.
                    String preContent = contentTemplate.replace("chapatername", chapName).replaceAll("book_content", order.mPreReadValue);
                    jniHtmlItem.htmlData = preContent.getBytes("utf-8");
                    String preInfo = getView().mCore.extractHtmlContentAbove(jniHtmlItem, coverHeight);
                    if (!TextUtils.isEmpty(preInfo))
                        coverStr = coverContent.replaceAll("book_content", buildHtml(preInfo, true));
                    else {
                        String coverInfo = "<h1 class=\"text-title-1\">" + chapName + "";
                        coverStr = coverContent.replaceAll("book_content", coverInfo);
                    }

                }

                // Purchase controls and colors are filled into the finished cover after the
                // preview has been inserted.
                coverStr = fillTemplate(coverStr, order, vLayout, isTransverse);
                jniHtmlItem.htmlData = coverStr.getBytes("utf-8");
                return jniHtmlItem;
            } else {
                // Without preview text, the controls are filled first and the title alone replaces
                // book_content.
                coverContent = fillTemplate(coverContent, order, vLayout, isTransverse);
                coverContent = coverContent.replaceAll("book_content", "<h1 class=\"text-title-1\">" + chapName + "");
                jniHtmlItem.htmlData = coverContent.getBytes("utf-8");
                return jniHtmlItem;
            }
        } catch (Exception e) {
            LOG.e(e);
        }
        return null;
    }

    /**
     * Splits the text into lines and skips empty ones. With isReal, the first non-empty line
     * becomes the title, and the last line, if non-empty and not the title, loses its final
     * character and gains an ellipsis. For example, Title, One, Two. gives a Title heading, a One
     * paragraph and Two... as the last paragraph. Empty input returns null.
     */
    private String buildHtml(String content, boolean isReal) {
        if (TextUtils.isEmpty(content))
            return null;
        String[] preInfo = content.split("\n");
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < preInfo.length; i++) {
            String html = preInfo[i];
            if (!TextUtils.isEmpty(html)) {
                if (isReal && buffer.length() <= 0) {
                    buffer.append("<h1 class=\"text-title-1\">" + html + "");
                } else {
                    buffer.append("<p class=\"bodytext\">");
                    if (isReal && i == preInfo.length - 1) {
                        String text = html.substring(0, html.length() - 1);
                        buffer.append(text + "...");
                    } else {
                        buffer.append(html);
                    }
                    buffer.append("");
                }
            }
        }
        return buffer.toString();
    }


    /**
     * Fills the cover's placeholders by string replacement in a fixed order: price, ad button,
     * paths and colors, layout images, the buttons for the current mode, and finally the discount
     * text. Placeholders go through replaceAll, so they are matched as regular expressions and the
     * inserted values are read as replacement strings.
     */
    private String fillTemplate(String content, ReadOrder order, boolean vLayout, boolean isTransverse) {
        String priceStr = "";
        int max_rate = 100;
        // A price appears only for an account with a token and a positive price; it is scaled by
        // 100 and truncated, so 0.5 becomes 50 followed by the coin label.
        if (Account.getInstance().hasToken() && order != null && order.chargingInfo != null && (order.chargingInfo.price > 0)) {
            priceStr = (int) (order.chargingInfo.price * max_rate) + APP.getString(R.string.coins) + " ";
        }

        // The ad button shows only when both its url and its name are non-empty. Its link uses the
        // type@@url form that handleApiCommand parses, and highlighted ads get the light style.
        if (order != null && order.mFeePreInfo != null && order.mFeePreInfo.mAdInfo != null&&!TextUtils.isEmpty(order.mFeePreInfo.mAdInfo.mUrl)&& !TextUtils.isEmpty(order.mFeePreInfo.mAdInfo.mName)) {
            content = content.replaceAll("ad_button_is_show", "block")
                    .replaceAll("ad_button_text", order.mFeePreInfo.mAdInfo.mName)
                    .replaceAll(AD_BUTTON_HREF, order.mFeePreInfo.mAdInfo.mType + "@@" + order.mFeePreInfo.mAdInfo.mUrl);
            if (order.mFeePreInfo.mAdInfo.isLight)
                content = content.replaceAll("ad_class_button_style", "ad_light_style").replaceAll("ad_a_color_button", "");
            else
                content = content.replaceAll("ad_class_button_style", "ad_normal_style").replaceAll("ad_a_color_button", "");
        } else
            content = content.replaceAll("ad_button_is_show", "none");

        // Integer.toHexString writes the ARGB color without a leading hash, so an opaque
        // 0xFF333333 gives ff333333. The font color is also passed to Util.colorChangeAlpha to
        // make variants.
        String bgColor = "" + Integer.toHexString(mView.mRenderHolder.getRenderConfig().getBgColor());
        String fontColor = Integer.toHexString(mView.mRenderHolder.getRenderConfig().getFontColor());

        content = content.replaceAll("filepath", PATH.getCoverDir())
                .replaceAll("fee_page_hint", APP.getString(R.string.book_pre_read_to_be_continued))
                .replaceAll("", "#" + Util.colorChangeAlpha(fontColor, ""))
                .replaceAll("", "#" + Util.colorChangeAlpha(fontColor, ""))
                .replaceAll("", "#" + Util.colorChangeAlpha(fontColor, "CC"))
                .replaceAll("text_color", "#" + fontColor)
                .replaceAll("bg_color", bgColor);

        // Vertical layout swaps in the _v button and discount images with a 90 percent container;
        // other layouts use 85 percent.
        if (vLayout) {
            content = content.replaceAll("order_btn_bg", "order_btn_bg_v.png")
                    .replaceAll("discount.png", "discount_v.png")
                    .replaceAll("bottom_bottom_container_width", "90%");
        } else {
            content = content.replaceAll("order_btn_bg", "order_btn_bg.png")
                    .replaceAll("bottom_bottom_container_width", "85%");
        }

        // Full-book mode shows one highlighted top button, prefixed by the price when one is
        // known, and hides the more-chapters row and the per-chapter price.
        if (mode == MODE_FULL_BUY) {
            content = content.replaceAll("bottom_button_container_is_show", "block");
            if (TextUtils.isEmpty(priceStr))
                content = content.replaceAll("top_button_title", APP.getString(R.string.book_pre_read_full_buy));
            else
                content = content.replaceAll("top_button_title", priceStr + APP.getString(R.string.book_pre_read_full_buy));
            content = content.replaceAll("top_button_class", "light_button_style")
                    .replace("", bgColor)
                    .replaceAll("more_chap_is_show", "none")
                    .replaceAll("left_right_margin", "28")
                    .replaceAll("pre_price_is_show", "none");
        } else if (mode == MODE_BATCH) {
            // In the transverse batch layout the buttons come from the order. The first fills the
            // top button with its name and type@@url link, and the second fills the more-chapters
            // row with the BATCH_ORDER link. A missing button hides its row, and a missing button
            // array hides both the container and the price.
            if (isTransverse) {
                if (order != null && order.mFeePreInfo != null && order.mFeePreInfo.mFeeButtons != null) {
                    if (order.mFeePreInfo.mPrice != null) {
                        content = content.replaceAll("", order.mFeePreInfo.mPrice);
                    }
                    if (order.mFeePreInfo.mAmount != null) {
                        content = content.replaceAll("", order.mFeePreInfo.mAmount);
                    }
                    // Unless auto-buy is on, the unchecked image and the AUTO_BUY_CHECK_OFF link
                    // replace the checked ones; this completes the toggle handled in
                    // handleApiCommand.
                    if (!order.mFeePreInfo.mAutoBuySwitch)
                        content = content.replaceAll("read_fee_auto_buy2.png", "read_fee_auto_buy1.png")
                                .replaceAll(AUTO_BUY_CHECK_ON, AUTO_BUY_CHECK_OFF);

                    content = content.replaceAll("pre_price_is_show", "block");
                    if (order.mFeePreInfo.mFeeButtons.length >= 1) {
                        content = content.replaceAll("bottom_button_container_is_show", "block");
                        FeeButton btn = order.mFeePreInfo.mFeeButtons[0];

                        if (btn.isLight) {
                            content = content.replaceAll("top_button_class", "light_button_style")
                                    .replace("", bgColor);
                        } else {
                            content = content.replaceAll("top_button_class", "normal_button_style")
                                    .replace("", "#" + fontColor);
                        }

                        content = content.replaceAll("top_button_title", btn.mName);
                        content = content.replaceAll(CHAPTER_ORDER, btn.mType + "@@" + btn.mUrl);
                    } else {
                        content = content.replaceAll("bottom_button_container_is_show", "none");
                    }

                    if (order.mFeePreInfo.mFeeButtons.length >= 2) {
                        FeeButton btn = order.mFeePreInfo.mFeeButtons[1];

                        if (btn.isLight) {
                            content = content.replaceAll("bottom_button_class", "light_button_style")
                                    .replace("", bgColor);
                        } else {
                            content = content.replaceAll("bottom_button_class", "normal_button_style")
                                    .replace("", "#" + fontColor);
                        }
                        content = content.replaceAll("more_chap_is_show", "block")
                                .replaceAll("fee_page_download_more", btn.mName)
                                .replaceAll(BATCH_ORDER, btn.mType + "@@" + btn.mUrl);

                        // The discount badge needs a description and a name of at most four
                        // characters, so a four-character name shows it and a five-character name
                        // hides it.
                        if (!TextUtils.isEmpty(btn.mDesc) && btn.mName != null && btn.mName.length() <= 4) {
                            content = content.replaceAll("discountIsShow", "block")
                                    .replaceAll("discountText", btn.mDesc)
                                    .replaceAll("", "");
                        } else
                            content = content.replaceAll("discountIsShow", "none")
                                    .replaceAll("", "");
                    } else {
                        content = content.replaceAll("more_chap_is_show", "none");
                    }
                } else {
                    content = content.replaceAll("bottom_button_container_is_show", "none")
                            .replaceAll("pre_price_is_show", "none");
                }
                content = content.replaceAll("left_right_margin", "3");
            } else {
                // Non-transverse batch mode uses fixed labels: a download or buy label for the top
                // button, prefixed by the price when one is known, and a batch-buy label for the
                // second row.
                content = content.replaceAll("pre_price_is_show", "none")
                        .replaceAll("bottom_button_container_is_show", "block")
                        .replaceAll("fee_page_download_more", APP.getString(R.string.book_pre_read_batch_buy));
                if (TextUtils.isEmpty(priceStr))
                    content = content.replaceAll("top_button_title", APP.getString(R.string.book_pre_read_download_chapter));
                else
                    content = content.replaceAll("top_button_title", priceStr + APP.getString(R.string.book_pre_read_buy_chapter));

                content = content.replaceAll("more_chap_is_show", "block")
                        .replaceAll("left_right_margin", "3");
            }
        } else {
            // Any other mode hides the purchase buttons and the price.
            content = content.replaceAll("bottom_button_container_is_show", "none")
                    .replaceAll("left_right_margin", "3")
                    .replaceAll("pre_price_is_show", "none");
        }

        if (!isTransverse) {
            // Only non-transverse layouts show the order's discount info. discountTextIsShow is
            // replaced before discountText so that the shorter placeholder does not rewrite part
            // of the longer one.
            if (order != null && order.chargingInfo != null && !TextUtils.isEmpty(order.chargingInfo.discountInfo)) {
                content = content.replaceAll("discountTextIsShow", "block")
                        .replaceAll("discountText", order.chargingInfo.discountInfo);
            } else
                content = content.replaceAll("discountTextIsShow", "none");
        }

        return content;
    }

    /**
     * Works like requestUrl, but it uses a separate cancel listener and passes the url to
     * ActivityInfoCallback along with the index.
     */
    private void requestPopUrl(String url, int index) {
        if (!isViewAttached())
            return;
        NetRequest request = new NetRequest();
        APP.showProgressDialog(APP.getString(R.string.dealing_tip), new RequestCancelListenerAlt(this, request));
        request.setListener(new ActivityInfoCallback(this, index, url));
        request.get3(URL.appendURLParam(url));
    }

    /**
     * Puts the drawable on the left of the text view. It also stores the recharge url, with the
     * recharge_key value appended, and the display name so that getRechargeUrl and getRechargeName
     * can return them.
     */
    private void applyRecharge(TextView textView, Drawable drawable, JSONObject json, String url) {
        textView.setCompoundDrawables(drawable, null, null, null);
        String rechargeKey = json.optString("recharge_key");
        rechargeUrl = URL.appendURLParam(url) + "&rechargeKey=" + rechargeKey;
        rechargeName = json.optString("show_name");
    }

    /**
     * Written by applyRecharge and read by the listeners through the static accessors.
     */
    public String rechargeUrl = "";
    public String rechargeName = "";

    /**
     * Shows a receiving dialog that holds the request for cancellation, then lets HttpEventHandler
     * handle the response with the dialog, lottery id and index.
     */
    private void receiveGift(String url, ZYDialog zyDialog, int lotteryId, int index) {
        if (!isViewAttached())
            return;
        NetRequest request = new NetRequest();
        APP.showProgressDialog(APP.getString(R.string.read_fee_receiving), new LoginCancelCallback(this, request));
        request.setListener(new HttpEventHandler(this, index, zyDialog, lotteryId));
        request.get3(url);
    }

    /**
     * Sends one button exposure for each of the first two buttons that has a name, then one
     * activity exposure when the order carries a named ad. The ad is reported only while a button
     * array exists.
     */
    private void reportExpose(ReadOrder order) {
        if (order != null && order.mFeePreInfo != null && order.mFeePreInfo.mFeeButtons != null) {
            if (order.mFeePreInfo.mFeeButtons.length >= 1) {
                FeeButton btn = order.mFeePreInfo.mFeeButtons[0];
                if (btn != null && !TextUtils.isEmpty(btn.mName)) {
                    reportButtonExpose(btn.mName, btn.isLight, btn.mType);
                }
            }
        }

        if (order != null && order.mFeePreInfo != null && order.mFeePreInfo.mFeeButtons != null) {
            if (order.mFeePreInfo.mFeeButtons.length >= 2) {
                FeeButton btn = order.mFeePreInfo.mFeeButtons[1];
                if (btn != null && !TextUtils.isEmpty(btn.mName)) {
                    reportButtonExpose(btn.mName, btn.isLight, btn.mType);
                }
            }
        }

        if (order != null && order.mFeePreInfo != null && order.mFeePreInfo.mFeeButtons != null && order.mFeePreInfo.mAdInfo != null && !TextUtils.isEmpty(order.mFeePreInfo.mAdInfo.mName)) {
            EventMapData data = new EventMapData();
            data.page_type = "reading";
            data.page_name = getView().getPageName();
            data.page_key = getView().getPageKey();
            data.cli_res_type = "expose";
            ExposeBlock block = new ExposeBlock();
            block.id = "";
            block.name = "";
            block.type = "activity";
            block.pos = "";
            data.blocks = new ArrayList<>();
            data.blocks.add(block);
            ArrayMap<String, String> ext = new ArrayMap<>();
            ext.put("type", "inset_page");
            data.ext = ext;
            Util.showEvent(data);
        }
    }

    /**
     * Each exposure event carries a single button block and records whether that button is
     * highlighted.
     */
    private void reportButtonExpose(String name, boolean isLight, String type) {
        EventMapData data = new EventMapData();
        data.page_type = "reading";
        data.page_name = getView().getPageName();
        data.page_key = getView().getPageKey();
        data.cli_res_type = "expose";
        ExposeBlock block = new ExposeBlock();
        block.id = "";
        block.name = name;
        block.type = "button";
        block.pos = "";
        data.blocks = new ArrayList<>();
        data.blocks.add(block);
        ArrayMap<String, String> ext = new ArrayMap<>();
        ext.put("type", "inset_page");
        ext.put("button_type", isLight ? "selected" : "unselected");
        data.ext = ext;
        Util.showEvent(data);
    }

    /**
     * isStart is only forwarded to RelatedBooksCallback.
     */
    public void loadRelated(String bookName, final boolean isStart) {
        RelatedBooksLoader.getInstance()
                .loadRelatedBooks(bookName, new RelatedBooksCallback(this, isStart));
    }

    public void loadAudioChapters(AudioPlayInfo audioInfo, boolean autoPlay) {
        // The book id must be numeric, since Integer.parseInt throws NumberFormatException
        // otherwise. The chapter list is requested with the CACHE_THEN_NET policy code.
        int bookId = Integer.parseInt(audioInfo.bookId);
        VoiceCacheUtil.loadChapterList(26, bookId, -1, 0,
                new PlayChapterLoadListener(this, autoPlay, audioInfo, bookId),
                NetRequest.CachePolicy.CACHE_THEN_NET.getCode());
    }

    /**
     * Reports one listen_book block for the given book id on the reading page.
     */
    public void trackListenBookExpose(String mPageKey, String mPageName, String bookId) {
        EventMapData data = new EventMapData();
        data.page_type = "reading";
        data.page_key = mPageKey;
        data.page_name = mPageName;
        data.cli_res_type = "expose";
        ExposeBlock block = new ExposeBlock();
        block.id = bookId;
        block.name = "";
        block.type = "listen_book";
        block.pos = "";
        data.blocks = new ArrayList<>();
        data.blocks.add(block);
        Util.showEvent(data);
    }

    /**
     * The clicked resource id is also used as the earclub block id.
     */
    public void trackEarClubClick(String mPageKey, String mPageName, String cli_res_id, String cli_res_name, String cli_res_type) {
        EventMapData data = new EventMapData();
        data.page_type = "reading";
        data.page_key = mPageKey;
        data.page_name = mPageName;
        data.cli_res_type = cli_res_type;
        data.cli_res_id = cli_res_id;
        data.cli_res_name = cli_res_name;
        data.block_type = "earclub";
        data.block_id = cli_res_id;
        data.block_name = "";
        Util.clickEvent(data);
    }
}
