/*
 * Shows a bookshelf popup that recommends up to three books, driven by pop messages cached in the
 * message channel. showPopIfInRange and showFirstOpenPop each pick a cached message and check its
 * time window. When the time is in range they call showWindow, which records popId and isForced
 * and sends a signed request for the books. showWithData is the entry that builds the view from
 * parsed WindowData: it marks the pop as used, inflates the layout, adds it hidden to the decor
 * view and calls register(). onShow fades the view in, and onHide fades it out; the fade-out ends
 * through FadeOutAnimationListener and RemoveViewRunnable, which detach the view and call reset.
 */
package com.torbedor.iReader.ui.view.bookCityWindow;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.BookWindowSpHelper;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.msg.channel.MessageChannel;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.AccountBase;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.online.JavascriptAction;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.view.AnimImageView;
import com.torbedor.net.NetRequest;

import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.FragmentPresenterBase;

/**
 * 推荐至书架弹窗,包含了逻辑与U层
 */
public class BookshelfAddBookWindow extends FragmentPresenterBase {

    /**
     * Set once a view has been built and added, and never cleared in this class.
     * dismissPendingWindow registers again only while it is true.
     */
    public boolean windowShown;

    /**
     * Called from reset after the fade-out and then cleared, so a listener that was set fires at
     * most once.
     */
    public WindowDismissListener dismissListener;

    /**
     * Null until buildAndShowWindow inflates it, and null again after reset. Every method that
     * uses it checks it for null first.
     */
    public View windowView;

    /**
     * Id of the pop message being handled. It is sent as the request's id parameter and is also
     * used for reporting and removing the message.
     */
    public int popId;

    /**
     * Decor view of the activity that was current when showWindow ran. The popup is added to this
     * view and later removed from it.
     */
    public ViewGroup decorView;

    /**
     * True only for the first-open message. buildAndShowWindow encodes it in bit 30 of the report
     * id.
     */
    public boolean isForced;

    public static final int FLAG_THIRD = 3;

    public static final int TYPE_BOOK_POP = 1;
    public static final String FIRST_OPEN_TYPE = "oduf";

    public static final int MAX_DAYS = 30;
    public static final int FLAG_OFF = 0;
    public static final int FLAG_ON = 1;
    public static final String OLD_USR_AND_FIRST_SHOW_KEY = "oldUsrAndFirstShow";
    /**
     * Device.APP_UPDATE_VERSION is part of the key, so each update version gets its own key.
     */
    public static final String RUN_TIMES_KEY = "RunTimes" + Device.APP_UPDATE_VERSION;

    public BookshelfAddBookWindow(BaseFragment fragment) {
        super(fragment);
    }

    /**
     * These static bridges let the listener and runnable classes in this package reach this
     * window's view fields and its private methods.
     */
    public static View getWindowView(BookshelfAddBookWindow window) {
        return window.windowView;
    }

    public static ViewGroup getDecorView2(BookshelfAddBookWindow window) {
        return window.decorView;
    }

    public static void resetFromAnimation(BookshelfAddBookWindow window) {
        window.reset();
    }

    public static void performItemAction(BookshelfAddBookWindow window, JavascriptAction action, WindowData.WindowItem item) {
        window.doItemAction(action, item);
    }

    public static void showWithData(BookshelfAddBookWindow window, WindowData windowData) {
        window.buildAndShowWindow(windowData);
    }

    /**
     * Takes the message with the smallest id from cached channel "10". If that message has not
     * started yet, it stays cached and is picked again next time, so messages with larger ids wait
     * behind it.
     */
    public void showPopIfInRange() {
        String jsonStr = MessageChannel.getInstance().getMessageArray("10"); // 拉取缓存消息
        JSONObject jsonObject = WindowDataHelper.findEarliestItem(jsonStr);
        if (jsonObject == null) {
            return;
        }
        TimedPopConfig config = new TimedPopConfig();
        config.parseFromJson(jsonObject);
        long currentTimeMillis = System.currentTimeMillis();
        // Both bounds are strict, so a current time exactly equal to startTime or endTime does
        // nothing.
        if (currentTimeMillis > config.startTime && currentTimeMillis < config.endTime) {
            showWindow(jsonObject, false);
        } else if (currentTimeMillis > config.endTime) {
            WindowDataHelper.removeItemById(config.popId);
        }
    }

    /**
     * 读取首次打开弹窗消息,在有效期内展示
     */
    public void showFirstOpenPop() {
        // The first-open message is cached under "10" + "oduf", and only element 0 of its array is
        // read. An empty or unparsable array throws and is logged here.
        String jsonStr = MessageChannel.getInstance().getMessageArray("10" + FIRST_OPEN_TYPE);
        try {
            JSONArray jsonArray = new JSONArray(jsonStr);
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            TimedPopConfig config = new TimedPopConfig();
            config.parseFromJson(jsonObject);

            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis > config.startTime && currentTimeMillis < config.endTime) {
                showWindow(jsonObject, true);
            } else if (currentTimeMillis > config.endTime) {
                // The whole cache file is deleted instead of one entry, because only its first
                // element is ever used.
                WindowDataHelper.deleteCachedFile("10" + FIRST_OPEN_TYPE);
            }
        } catch (Exception ex) {
            LOG.e(ex);
        }
    }

    public void setDismissListener(WindowDismissListener listener) {
        dismissListener = listener;
    }

    @Override
    public boolean isShowing() {
        // isShown also requires every ancestor to be visible and the view to be attached. It is
        // therefore false while windowView is still GONE after buildAndShowWindow.
        return windowView != null && windowView.isShown();
    }

    @Override
    public void onShow() {
        if (windowView != null) {
            // Fades in over 200 ms and sends the exposure event on every onShow call, not just the
            // first.
            AlphaAnimation sa = new AlphaAnimation(0f, 1f);
            sa.setDuration(200);
            windowView.startAnimation(sa);
            windowView.setVisibility(View.VISIBLE);
            ArrayMap<String, String> map = new ArrayMap<>();
            map.put("page_type", "bookshelf");
            map.put("cli_res_type", "expose");
            map.put("block_type", "window");
            map.put("block_name", "书架推荐书籍弹窗");
            BEvent.showEvent(map, true, null);
        }
    }

    @Override
    public void onHide() {
        // Returns early when there is no view or it is already detached, so the removal chain
        // below always has a decor view and an attached view.
        if (decorView == null || windowView == null || windowView.getParent() == null) {
            return;
        }
        AlphaAnimation aa = new AlphaAnimation(1.f, 0.0f);
        // fillAfter keeps the view at alpha 0 after the animation ends until RemoveViewRunnable
        // detaches it, so it does not flash back to full opacity.
        aa.setFillAfter(true);
        // When the animation ends, FadeOutAnimationListener posts RemoveViewRunnable. That
        // runnable removes windowView from decorView and then calls reset.
        aa.setAnimationListener(new FadeOutAnimationListener(this));
        aa.setDuration(200);

        windowView.startAnimation(aa);
    }

    /**
     * Clearing windowView makes isShowing and isWindowShowing false. The shared CityWindowManager
     * text callback is also cleared here.
     */
    private void reset() {
        windowView = null;
        if (dismissListener != null) {
            dismissListener.onDismiss();
            setDismissListener(null);
        }
        CityWindowManager.getInstance().setTextCallback(null);
    }

    @Override
    public void register() {
        // When Util.inQuickClick() returns true, registration is skipped, so a view that
        // buildAndShowWindow has just added can stay hidden.
        if (Util.inQuickClick()) {
            return;
        }
        super.register();
    }

    @Override
    public void unregister() {
        super.unregister();
    }

    /**
     * 请求弹窗推荐书籍数据
     */
    private void showWindow(JSONObject jsonObject, boolean forced) {
        // Without a current activity there is no decor view to host the popup, so no request is
        // sent.
        if (APP.getCurrActivity() == null) {
            return;
        }
        // The decor view is captured before the request. If the activity changes before the
        // response arrives, the popup still goes into this earlier decor view.
        decorView = (ViewGroup) APP.getCurrActivity().getWindow().getDecorView();
        TimedPopConfig config = new TimedPopConfig();
        // Parses the message again only to read popId; callers have already checked its time
        // window.
        config.parseFromJson(jsonObject);

        isForced = forced;
        popId = config.popId;

        sendBookRequest(String.valueOf(popId));
    }

    private void doItemAction(JavascriptAction action, WindowData.WindowItem item) {
        // Stores a flag keyed by the book id in BookWindowSpHelper, then runs the item's command
        // through the given JavascriptAction.
        BookWindowSpHelper.getInstance().setBoolean("sp_key_bk_wd_origin_" + item.bookId, true);
        action.do_command(item.command);
    }

    private void sendBookRequest(String popId) {
        // The URL is the base address with unsigned params, followed by id, usr and the entries
        // that addSignature adds to the map. Each entry is appended as &key=value exactly as
        // stored. Example: id 12 and user u add "&id=12&usr=u" plus the signature entries.
        String url = URL.appendURLParamNoSign(URL.URL_BOOKSHELF_SEND_BOOK);
        String tempUrl = "";
        ArrayMap<String, String> hashMap = new ArrayMap<>();
        hashMap.put("id", popId);
        hashMap.put("usr", Account.getInstance().getUserName());
        AccountBase.addSignature(hashMap);
        Set<String> keySet = hashMap.keySet();
        for (String temp : keySet) {
            tempUrl = tempUrl + "&" + temp + "=" + hashMap.get(temp);
        }

        url = url + tempUrl;
        NetRequest netRequest = new NetRequest();
        netRequest.setListener(new BookRecommendHttpListener(this));
        netRequest.request(url);
    }

    private void buildAndShowWindow(WindowData windowData) {
        // Null data or a null list returns before the pop is marked as shown or removed.
        if (windowData == null || windowData.items == null) {
            return;
        }
        // Today's date is stored before the empty-list check. isNotShownToday therefore returns
        // false for the rest of the day even if no view is built.
        SPHelperTemp.getInstance().setString(WindowDataHelper.SHOWED_TIME_KEY, "" + Util.getCurrDate());
        // 强制展示时在第30位打标记
        int reportId = popId;
        if (isForced) {
            // Example: a forced popId of 5 gives (1 << 30) | 5 = 1073741829, and shifting that
            // right by 30 gives 1, the first-open branch. A non-forced popId below 2^30 gives 0,
            // while a non-forced popId of 2^30 or more would also give 1.
            reportId = 1 << 30 | popId;
        }
        int flag = reportId >> 30;
        if (flag == 1) {
            // First-open branch: stores 3 under OLD_USR_AND_FIRST_SHOW_KEY, deletes the first-open
            // cache so that message is not shown again, and logs pop04.
            SPHelperTemp.getInstance().setInt(OLD_USR_AND_FIRST_SHOW_KEY, 3);
            WindowDataHelper.deleteCachedFile("10" + FIRST_OPEN_TYPE);
            BEvent.event("pop04", "1");
        } else {
            // Regular branch: reports pop05 with the id and removes that message from channel "10"
            // so findEarliestItem moves on to the next one.
            WindowDataHelper.reportPopEvent("pop05", reportId);
            WindowDataHelper.removeItemById(reportId);
        }
        // With an empty list the pop is already marked and removed above, but no view is built,
        // windowShown stays unchanged and register is not called.
        if (windowData.items.size() <= 0) {
            return;
        }
        // The view is inflated without a parent. Its own click listener makes the root clickable,
        // so taps on the blank area are consumed instead of reaching the views beneath.
        windowView = View.inflate(APP.getAppContext(), R.layout.bookshelf_add_book, null);
        windowView.setOnClickListener(new WindowClickListener(this));

        TextView titleTv = (TextView) windowView.findViewById(R.id.add_book_title);
        TextView subTitleTv = (TextView) windowView.findViewById(R.id.add_book_se_text);
        if (!TextUtils.isEmpty(windowData.title)) {
            titleTv.setText(windowData.title);
        }
        if (!TextUtils.isEmpty(windowData.subtitle)) {
            subTitleTv.setText(windowData.subtitle);
        }

        TextView leftBookName = (TextView) windowView.findViewById(R.id.left_book_name);
        TextView middleBookName = (TextView) windowView.findViewById(R.id.middle_book_name);
        TextView rightBookName = (TextView) windowView.findViewById(R.id.right_book_name);

        AnimImageView leftImageView = (AnimImageView) windowView.findViewById(R.id.left_image_view);
        AnimImageView middleImageView = (AnimImageView) windowView.findViewById(R.id.middle_image_view);
        AnimImageView rightImageView = (AnimImageView) windowView.findViewById(R.id.right_image_view);

        leftImageView.setShowGlow(true);
        leftImageView.setPaddingEnabled(true);
        leftImageView.setImageScaleFactor(1.333333333f);

        middleImageView.setShowGlow(true);
        middleImageView.setPaddingEnabled(true);
        middleImageView.setImageScaleFactor(1.333333333f);

        rightImageView.setShowGlow(true);
        rightImageView.setPaddingEnabled(true);
        rightImageView.setImageScaleFactor(1.333333333f);

        View confirmBtn = windowView.findViewById(R.id.cloud_btn_know);

        View leftClickView = windowView.findViewById(R.id.left_book_container);
        View middleClickView = windowView.findViewById(R.id.middle_book_container);
        View rightClickView = windowView.findViewById(R.id.right_book_container);

        ImageView leftCheckBox = (ImageView) windowView.findViewById(R.id.left_check_image);
        ImageView middleCheckBox = (ImageView) windowView.findViewById(R.id.middle_check_image);
        ImageView rightCheckBox = (ImageView) windowView.findViewById(R.id.right_check_image);

        BookCheckClickListener clickListener = new BookCheckClickListener(this, leftCheckBox, middleCheckBox, rightCheckBox, confirmBtn);

        // Only slots that are filled start checked: left is always filled, and middle and right
        // become true below only when enough items exist. All three are tagged because
        // BookCheckClickListener unboxes every tag.
        leftCheckBox.setTag(true);
        middleCheckBox.setTag(false);
        rightCheckBox.setTag(false);

        // The left container always gets the listener, since the list has at least one item here.
        // The middle and right containers get the listener and are made visible only when the list
        // has enough items.
        leftClickView.setOnClickListener(clickListener);
        // 图书信息展示
        leftBookName.setText(windowData.items.get(0).bookName);
        // A cover is requested only for a non-empty URL. The local cache path comes from
        // FileDownloadConfig, and a listener bound to this slot's image view receives the result.
        String iconUrl = windowData.items.get(0).iconUrl;
        if (!TextUtils.isEmpty(iconUrl)) {
            String fullIconPath = FileDownloadConfig.getDownloadFullIconPath(iconUrl);
            VolleyLoader.getInstance().get(iconUrl, fullIconPath, new BookCoverImageListener(this, leftImageView));
        }

        // Example: with two items, left and middle are shown and checked, while right keeps tag
        // false and gets no listener. Items after the third are ignored.
        if (windowData.items.size() > 1) {
            middleCheckBox.setTag(true);
            middleClickView.setOnClickListener(clickListener);
            middleClickView.setVisibility(View.VISIBLE);
            middleBookName.setText(windowData.items.get(1).bookName);
            String tempUrl = windowData.items.get(1).iconUrl;
            if (!TextUtils.isEmpty(tempUrl)) {
                String fullIconPath = FileDownloadConfig.getDownloadFullIconPath(tempUrl);
                VolleyLoader.getInstance().get(tempUrl, fullIconPath, new BookCoverImageListenerAlt(this, middleImageView));
            }
        }

        if (windowData.items.size() > 2) {
            rightCheckBox.setTag(true);
            rightClickView.setOnClickListener(clickListener);
            rightClickView.setVisibility(View.VISIBLE);
            rightBookName.setText(windowData.items.get(2).bookName);
            String anotherImgUrl = windowData.items.get(2).iconUrl;
            if (!TextUtils.isEmpty(anotherImgUrl)) {
                String fullIconPath = FileDownloadConfig.getDownloadFullIconPath(anotherImgUrl);
                VolleyLoader.getInstance().get(anotherImgUrl, fullIconPath, new BookCoverImageListenerSecond(this, rightImageView));
            }
        }

        // 确定
        confirmBtn.setOnClickListener(new AddToShelfClickListener(this, leftCheckBox, middleCheckBox, rightCheckBox, windowData));
        // 关闭
        windowView.findViewById(R.id.close_btn).setOnClickListener(new CloseWindowClickListener(this));

        // The view is added as GONE and becomes visible only in onShow.
        windowView.setVisibility(View.GONE);
        // With a null decorView the view is never attached, but windowShown is still set and
        // register is still called.
        if (decorView != null) {
            decorView.addView(windowView);
        }
        windowShown = true;

        register();
    }

    /**
     * 弹窗已构建时重新注册展示
     */
    public void dismissPendingWindow() {
        // Does nothing until a view has been built. After that it calls register again, which
        // still goes through the quick-click check.
        if (windowShown) {
            register();
        }
    }

    /**
     * 当前书架推荐弹窗已有显示
     */
    public boolean isWindowShowing() {
        return windowView != null && windowView.isShown();
    }

    /**
     * 处理优先级高的页面返回键拦截
     *
     * @return 是否拦截
     */
    public boolean handleBackPress() {
        // The back press is consumed while the popup is visible. A quick repeat is consumed
        // without unregistering. The method returns false when the popup is not visible, so other
        // handlers can act.
        if (windowView != null && windowView.isShown()) {
            if (Util.inQuickClick()) {
                return true;
            }
            unregister();
            return true;
        }
        return false;
    }

    /**
     * isExclusive and getPriority return fixed values to FragmentPresenterBase.
     */
    @Override
    public boolean isExclusive() {
        return true;
    }

    @Override
    public int getPriority() {
        return 5;
    }

}
