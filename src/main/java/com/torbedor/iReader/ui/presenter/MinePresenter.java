/*
 * Drives the mine page of MineHostFragment: MineDataLoader fetches the signed-in user's data, its
 * callback stores it in mineData, and the public open methods turn into page opens plus click
 * reports. onCreate must run first, since it captures the activity, builds the loader and
 * registers the account callback that onDestroy removes; onViewCreated then binds cached data and
 * each onResume reloads from the network. Actions needing an account go through
 * runAfterLoginCheck, which runs them on the UI thread at once or hands them to PluginRely.login.
 * Card and medal checks compare mineData with per-user records kept in shared preferences.
 */
package com.torbedor.iReader.ui.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.SimpleArrayMap;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.EventMapData;
import com.torbedor.iReader.account.IAccountChangeCallback;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cache.glide.ZyImageLoader;
import com.torbedor.iReader.cache.glide.ZyImageLoaderListener;
import com.torbedor.iReader.mine.model.MineData;
import com.torbedor.iReader.plugin.MineRely;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.fragment.MineHostFragment;
import com.torbedor.net.NetRequest.CachePolicy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.DebugLog;
import unnamed.EventReporter;
import unnamed.MineDataLoader;

/**
 * 我的页面Presenter
 */
public class MinePresenter extends FragmentPresenter<MineHostFragment> {
    public MinePresenter(MineHostFragment mineHostFragment) {
        super(mineHostFragment);
    }

    /**
     * Values for the state argument of the view's updateState; bindMineData passes STATE_IDLE when
     * logged out.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_DONE = 2;

    public static final String TEXT_OPEN_FREE_READ = "开启免费阅读模式";
    public static final String TEXT_EXIT_FREE_MODE = "退出免费模式";
    public static final String TEXT_OPEN_AD_FREE_PRIVILEGE = "开通去广告特权";
    public static final String TEXT_MY_PRIVILEGE = "我的特权";
    public static final String TEXT_PURE_READ_NO_AD = "纯净阅读无广告";

    /**
     * Preference key of a JSON array of card records shaped
     * currentTimeMillis_cardTimestamp_userName, appended by saveCardRecord (at most five kept) and
     * read by isCardValid.
     */
    public static final String SP_KEY_MINE_CARD = "sp_key_mine_card";
    /**
     * Preference key of a JSON array of underscore-joined per-user records that hasNewMedal reads,
     * using each record's second field as the last seen medal time.
     */
    public static final String SP_KEY_MINE_MEDAL = "sp_key_mine_medal";

    public String pageKey;
    public String userKey;
    /**
     * Captured in onCreate and used by openSettings; null until then.
     */
    public Activity activity;
    /**
     * Built in onCreate; bindMineData and onResume use it without a null check, so they must not
     * run before onCreate.
     */
    public MineDataLoader mineDataLoader;
    /**
     * Latest loaded data, set by the load callback through setMineData; null until a load
     * succeeds, so each reader here checks it and its parts for null.
     */
    public MineData mineData;
    /**
     * Created lazily by loadAvatar and reused for later loads.
     */
    public AvatarLoadListener avatarListener;
    /**
     * Read and then cleared by MessageCenterRunnable once the message page opens.
     */
    public String redPointKey;

    /**
     * When logged in, opens the homepage URL from the loaded data with the user name in a bundle,
     * doing nothing if that URL is absent; when logged out it starts a plain login with no
     * follow-up action.
     */
    private void openHomepage() {
        if (PluginRely.isLoginSuccess()) {
            Bundle bundle = new Bundle();
            bundle.putString("userName", PluginRely.getUserName());
            if (mineData != null && mineData.userInfo != null && !TextUtils.isEmpty(mineData.userInfo.homepageUrl)) {
                PluginRely.startActivityOrFragment(mView.getActivity(), mineData.userInfo.homepageUrl, bundle);
            }
        } else {
            login();
        }
    }

    /**
     * Created with the presenter so it already exists when onCreate hands it to MineDataLoader.
     */
    public MineDataLoader.MineDataCallback loadCallback = new MineLoadCallback(this);

    public void setGuideShown(boolean shown) {
        PluginRely.setSPBoolean("guide_mine_books", shown);
    }


    /**
     * Reports a mine-page click that carries one extra key and value in the event's ext map.
     */
    private void reportClickWithExt(String cliResType, String extKey, String extValue) {
        EventMapData event = new EventMapData();
        event.page_type = "mine";
        event.page_name = "我的首页";
        event.cli_res_type = cliResType;
        SimpleArrayMap extMap = new ArrayMap<>();
        extMap.put(extKey, extValue);
        event.ext = extMap;
        PluginRely.clickEvent(event);
    }

    private void openUrlAfterLogin(String url) {
        runAfterLoginCheck(new LoginOpenUrlRunnable(this, url));
    }

    private void openUrlWithLoginState(String url, boolean isLogin) {
        runWithLoginState(new OpenUrlAfterCheckRunnable(this, url), isLogin);
    }

    /**
     * Like runAfterLoginCheck but trusts the caller's isLogin flag instead of asking PluginRely,
     * and uses the current activity without falling back to the view's.
     */
    private void runWithLoginState(Runnable runnable, boolean isLogin) {
        DebugLog.log("LOGaccountLOG login doWithCheckLogin" + runnable + " isLogin " + isLogin);
        if (isLogin) {
            DebugLog.log("LOGaccountLOG login doWithCheckLogin" + runnable + " isLoginSuccess ");
            IreaderApplication.getInstance().runOnUiThread(runnable);
        } else {
            DebugLog.log("LOGaccountLOG login doWithCheckLogin PluginRely.login ");
            PluginRely.login(APP.getCurrActivity(), runnable);
        }
    }

    /**
     * Prefers the server-supplied VIP URL and falls back to URL_VIP when the data, its vip part or
     * the URL is missing; the pk and pca parameters are pinned after appendURLParam, and the click
     * is reported even when openUrl opens nothing because the view detached.
     */
    public void openVip() {
        String url;
        if (mineData != null && mineData.vip != null && !TextUtils.isEmpty(mineData.vip.url)) {
            url = mineData.vip.url;
        } else {
            url = URL.URL_VIP;
        }
        url = Util.pinUrlParam(PluginRely.appendURLParam(url), "pk=CLI_my_vip&pca=mine");
        openUrl(url);
        reportMineClick("my_vip");
    }


    /**
     * The click is reported at once, whether the recharge page opens now or only after login.
     */
    public void openRecharge() {
        runAfterLoginCheck(new RechargeRunnable(this));
        reportMineClick("recharge");
    }


    public boolean isFreeReadMode() {
        return false;
    }

    public void openMyBook() {
        runAfterLoginCheck(new CloudRunnable(this));
        reportMineClick("my_book");
    }

    private void reportDataCentreShow() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("page_type", "personal");
        params.put("page_name", "个人中心");
        params.put("page_key", PluginRely.getUserName());
        params.put("cli_res_type", "data_centre");
        EventReporter.reportClick(params, true, null);
    }


    public void closeActivity() {
        if (getView() != null && getView().getActivity() != null) {
            getView().getActivity().finish();
        }
    }

    /**
     * Reports a login click only when logged out, in which case openHomepage has already started
     * login.
     */
    public void onAvatarClick() {
        openHomepage();
        if (!PluginRely.isLoginSuccess()) {
            reportMineClick("login");
        }
    }

    /**
     * Uses the activity captured in onCreate, not the view's current one.
     */
    public void openSettings() {
        PluginRely.event("mu05");
        PluginRely.startSetting(activity);
        reportMineClick("setting");
    }

    /**
     * Plain login with no follow-up action; does nothing while the view is detached.
     */
    public void login() {
        if (!isViewAttached()) return;
        PluginRely.login(getView().getActivity());
    }

    public void openMessageCenter() {
        runAfterLoginCheck(new MessageCenterRunnable(this));
        reportMineClick("message");
    }

    public void openAccount() {
        DebugLog.log("LOGaccountLOG login jumpToAccount");
        openUrlAfterLogin(Util.pinUrlParam(URL.URL_ACCOUNT, "pk=CLI_MyProperty&pca=mine"));
        reportMineClick("my_account");
    }

    /**
     * Shared click report for the mine page; cliResType names the tapped entry.
     */
    private void reportMineClick(String cliResType) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("page_type", "mine");
        params.put("page_name", "我的首页");
        params.put("cli_res_type", cliResType);
        EventReporter.reportClick(params, true, null);
    }

    /**
     * Runs runnable on the UI thread when already logged in. Otherwise it passes runnable to
     * PluginRely.login on the app's current activity, falling back to the view's activity when
     * there is none; with neither, a null activity is passed.
     */
    private void runAfterLoginCheck(Runnable runnable) {
        DebugLog.log("LOGaccountLOG login doWithCheckLogin" + runnable);
        if (PluginRely.isLoginSuccess()) {
            DebugLog.log("LOGaccountLOG login doWithCheckLogin" + runnable + " isLoginSuccess ");
            IreaderApplication.getInstance().runOnUiThread(runnable);
        } else {
            DebugLog.log("LOGaccountLOG login doWithCheckLogin PluginRely.login ");
            Activity activity = APP.getCurrActivity();
            if (activity == null && getView() != null) {
                activity = getView().getActivity();
            }
            DebugLog.log("LOGaccountLOG login doWithCheckLogin PluginRely.login activity" + activity);

            PluginRely.login(activity, runnable);
        }
    }

    /**
     * When logged in, asks the loader for data under the given policy and lets the callback bind
     * it; when logged out, shows the logged-out view, forgets userKey and sets the view to not
     * successful and STATE_IDLE.
     */
    public void bindMineData(CachePolicy policy) {
        if (!isViewAttached()) return;
        DebugLog.log("LOGaccountLOG bindMineData" + policy);
        if (PluginRely.isLoginSuccess()) {
            DebugLog.log("LOGaccountLOG bindMineData fetch");
            mineDataLoader.requestMine(policy);
        } else {
            DebugLog.log("LOGaccountLOG bindMineData bindUnLoginView");
            getView().bindUnLoginView();
            userKey = null;
            updateViewState(false, STATE_IDLE);
        }
    }

    private void updateViewState(boolean isSuccess, int statusIdle) {
        if (isViewAttached()) {
            getView().updateState(isSuccess, statusIdle);
        }
    }

    public void openUrl(String url) {
        openPage(url, null);
    }

    /**
     * Every page open in this package funnels here; nothing opens while the view is detached, and
     * bundle may be null.
     */
    public void openPage(String url, Bundle bundle) {
        if (!isViewAttached()) return;
        PluginRely.startActivityOrFragment(getView().getActivity(), url, bundle);
    }

    /**
     * Registered globally in onCreate and removed in onDestroy, so account switches reload data
     * only between those two calls.
     */
    public IAccountChangeCallback accountChangeCallback = new AccountChangeCallback(this);
    public static final String FREE_AD_BROADCAST_CLASS = "com.torbedor.iReader.free.FreeAdBroadCast";
    public static final String FREE_AD_TAG = "free_ad";


    /**
     * Reports a switch click with an empty page key; static, so it needs no presenter.
     */
    public static void reportFreeModeSwitch() {
        EventMapData event = new EventMapData();
        event.page_type = "mine";
        event.page_name = "我的首页";
        event.page_key = "";
        event.cli_res_type = "switch";
        PluginRely.clickEvent(event);
    }

    /**
     * Each resume fetches data from the network only, uploads pending tasks, requests the activity
     * menus and reports a page show.
     */
    @Override
    public void onResume() {
        bindMineData(CachePolicy.NET_ONLY);
        MineRely.uploadTasks();
        mineDataLoader.requestActMenus();
        Map<String, String> params = new ArrayMap<>();
        params.put("page_type", "mine");
        params.put("page_name", "我的首页");
        params.put("cli_res_type", "show");
        BEvent.showEvent(params, false, null);

    }

    /**
     * Binds cached data first; onResume follows with a network-only load that replaces it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindMineData(CachePolicy.CACHE_ONLE);
    }

    /**
     * Must run before any load: it sets activity and mineDataLoader, which later methods use
     * unchecked.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        activity = getView().getActivity();
        mineDataLoader = new MineDataLoader(loadCallback, this);
        MineRely.addGlobalAccountChangeCallback(accountChangeCallback);
    }

    public MineData getMineData() {
        return mineData;
    }

    /**
     * Static accessors that the callback and runnables in this package use to read and write the
     * presenter's fields.
     */
    public static MineData getMineDataFrom(MinePresenter presenter) {
        return presenter.mineData;
    }

    /**
     * Returns the value it stored so a caller can use it in the same expression.
     */
    public static MineData setMineData(MinePresenter presenter, MineData mineData) {
        presenter.mineData = mineData;
        return mineData;
    }

    public static String getRedPointKeyFrom(MinePresenter presenter) {
        return presenter.redPointKey;
    }

    public static String setRedPointKey(MinePresenter presenter, String redPointKey) {
        presenter.redPointKey = redPointKey;
        return redPointKey;
    }

    /**
     * Unregisters the account callback added in onCreate before the base class tears down.
     */
    @Override
    public void onDestroy() {
        MineRely.removeGlobalAccountChangeCallback(accountChangeCallback);
        super.onDestroy();
    }


    public void openHelpCenter() {
        String url = Util.pinUrlParam(URL.URL_HELPER_CENTER, "pk=CLI_myFeedback&pca=mine");
        openUrl(url);
        reportMineClick("help");
    }

    /**
     * Receives avatar bitmaps from ZyImageLoader and hands each to ShowBitmapTask on the UI
     * thread; load errors are ignored.
     */
    public class AvatarLoadListener implements ZyImageLoaderListener {
        /** The presenter, as ShowBitmapTask reaches it. */
        public final MinePresenter presenter = MinePresenter.this;

        @Override
        public void onResponse(Bitmap bitmap, String uriString, boolean isImmediate) {
            // Drops bitmaps that arrive after the view detached.
            if (!isViewAttached()) return;
            PluginRely.runOnUiThread(new ShowBitmapTask(this, bitmap, isImmediate));
        }

        @Override
        public void onError(Exception e, String s, Drawable drawable) {

        }
    }


    /**
     * Codes 910030 and 910031 are consumed here; a 910030 arriving while the view is detached
     * returns false without reaching the base class, and every other code goes to the base
     * handler.
     */
    @Override
    public boolean handleMessage(Message msg) {
        boolean handled = false;
        switch (msg.what) {
            case 910030:
                if (!isViewAttached()) return false;
                getView().onPushMessage();
                // 处理后继续按已处理返回
            case 910031:
                handled = true;
                break;
        }

        if (handled) {
            return handled;
        }
        return super.handleMessage(msg);
    }

    /**
     * object must be a String URL, or the cast throws; null is ignored. After opening it sends the
     * same code MessageCenterRunnable sends and reports a data-centre show.
     */
    public void openResultUrl(Object object) {
        if (object == null) return;
        openUrl(PluginRely.appendURLParam((String) object));
        Message m = getView().getHandler().obtainMessage();
        m.what = 910031;
        getView().getHandler().sendMessage(m);
        reportDataCentreShow();
    }

    /**
     * Needs a rank URL in the loaded data; without one nothing happens, not even login.
     */
    public void openAuthorRank() {
        if (mineData != null && mineData.userInfo != null && mineData.userInfo.authorRank != null && !StringUtils2.isEmpty(mineData.userInfo.authorRank.url)) {
            if (PluginRely.isLoginSuccess()) {
                openUrl(mineData.userInfo.authorRank.url);
            } else {
                login();
            }
        }
    }

    public void onHomepageClick() {
        openHomepage();
        reportMineClick("personal");
    }

    /**
     * Saves a card record before opening, which makes isCardValid return false for a while; falls
     * back to URL_CARD when no server URL is present.
     */
    public void openCardVoucher() {
        saveCardRecord();
        String url;
        if (mineData != null && mineData.card != null && !TextUtils.isEmpty(mineData.card.url)) {
            url = mineData.card.url;
        } else {
            url = URL.URL_CARD;
        }
        String cardUrl = Util.pinUrlParam(PluginRely.appendURLParam(url), "pk=CLI_my_vip&pca=mine");
        runAfterLoginCheck(new ShowTextTask(this, cardUrl));
        reportMineClick("my_voucher");
    }

    /**
     * Records only while the card counts as valid. Appends now_cardTimestamp_userName after
     * dropping the oldest entries until fewer than five remain. Example: with five stored records
     * the first is removed, and the new one makes five again.
     */
    private void saveCardRecord() {
        if (mineData != null && mineData.card != null && isCardValid()) {
            String cardString = PluginRely.getSPString(SP_KEY_MINE_CARD, "");
            String record = System.currentTimeMillis() + "_" + mineData.card.timestamp + "_" + PluginRely.getUserName();
            List<String> cardList = new ArrayList<>();
            if (!TextUtils.isEmpty(cardString)) {
                cardList = JSON.parseArray(cardString, String.class);
                while (cardList.size() >= 5) {
                    cardList.remove(0);
                }
            }
            cardList.add(record);
            PluginRely.setSPString(SP_KEY_MINE_CARD, JSON.toJSONString(cardList));
        }
    }

    private void reportVoucherExpose() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("page_type", "mine");
        params.put("page_name", "我的首页");
        params.put("cli_res_type", "expose");
        params.put("block_type", "red_voucher");
        params.put("block_name", "我的卡券");
        EventReporter.reportShow(params, true, null);
    }


    /**
     * Reports the voucher expose event only when the card is valid, and returns that result.
     */
    public boolean checkCardAndExpose() {
        boolean cardValid = isCardValid();
        if (cardValid) {
            reportVoucherExpose();
        }
        return cardValid;
    }

    /**
     * Same pattern as checkCardAndExpose, driven by hasNewMedal.
     */
    public boolean checkMedalAndExpose() {
        boolean medalValid = hasNewMedal();
        if (medalValid) {
            reportVoucherExpose();
        }
        return medalValid;
    }


    /**
     * With no stored record mentioning the user, any positive lastReceivedTime counts as new.
     * Otherwise it takes the newest record containing the user name, scanning from the end, and
     * compares with its second field. Example: record 1000_500_u1 with lastReceivedTime 600 gives
     * true; with 500 it gives false.
     */
    private boolean hasNewMedal() {
        String userName = PluginRely.getUserName();
        if (mineData != null && mineData.medal != null && !TextUtils.isEmpty(userName)) {
            String recordString = PluginRely.getSPString(SP_KEY_MINE_MEDAL, "");
            if (TextUtils.isEmpty(recordString) || !recordString.contains(userName)) {
                if (mineData.medal.lastReceivedTime > 0) {
                    return true;
                }
            } else {
                // Kept when no single entry matches; its second field 0 makes any positive time
                // count as new.
                String lastRecord = "0_0_0";
                List<String> recordList = JSON.parseArray(recordString, String.class);
                for (int i = recordList.size() - 1; i >= 0; i--) {
                    if (recordList.get(i).contains(userName)) {
                        lastRecord = recordList.get(i);
                        break;
                    }
                }
                String[] lastParam = lastRecord.split("_");
                long lastTimestamp = Long.valueOf(lastParam[1]);
                return mineData.medal.lastReceivedTime - lastTimestamp > 0;
            }
        }
        return false;
    }


    /**
     * With a stored record for the user, returns false until 24 hours after Util.getStartTimestamp
     * of the record's time; after that, true when expiring is above zero or the card timestamp is
     * newer than the recorded one. Example: recorded 500 and current 700 outside that window gives
     * true.
     */
    public boolean isCardValid() {
        String userName = PluginRely.getUserName();
        if (mineData != null && mineData.card != null && !TextUtils.isEmpty(userName)) {
            String recordString = PluginRely.getSPString(SP_KEY_MINE_CARD, "");
            if (!TextUtils.isEmpty(recordString) && recordString.contains(userName)) {
                String lastRecord = "0_0_0";
                List<String> cardList = null;
                // A malformed stored string is logged and leaves the default record in place.
                try {
                    cardList = JSON.parseArray(recordString, String.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (cardList != null) {
                    for (int i = cardList.size() - 1; i >= 0; i--) {
                        if (cardList.get(i).contains(userName)) {
                            lastRecord = cardList.get(i);
                            break;
                        }
                    }
                }
                String[] lastParam = lastRecord.split("_");
                long lastTimestamp;
                long lastCardValue;
                // Unparsable record fields make the card count as invalid instead of throwing.
                try {
                    lastTimestamp = Long.valueOf(lastParam[0]);
                    lastCardValue = Long.valueOf(lastParam[1]);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return false;
                }
                long pastStart = Util.getStartTimestamp(lastTimestamp);

                long currentTime = System.currentTimeMillis();
                if (currentTime > pastStart && currentTime < pastStart + 24 * 3600 * 1000) {
                    return false;
                }
                if (!TextUtils.isEmpty(mineData.card.expiring) && Double.valueOf(mineData.card.expiring) > 0) {
                    return true;
                } else if (mineData.card.timestamp - lastCardValue > 0) {
                    return true;
                }
                return false;
            }
            // 无该用户记录时，按卡券本身状态判断
            if (!TextUtils.isEmpty(mineData.card.expiring) && Double.valueOf(mineData.card.expiring) > 0) {
                return true;
            } else if (mineData.card.timestamp > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The URL is built before the attach check, but the page opens and the click is reported only
     * while the view is attached.
     */
    public void openSign() {
        String url;
        if (mineData != null && mineData.sign != null && !TextUtils.isEmpty(mineData.sign.url)) {
            url = mineData.sign.url;
        } else {
            url = URL.URL_SIGN;
        }
        String signUrl = Util.pinUrlParam(PluginRely.appendURLParam(url), "pk=CLI_my_sign&pca=mine");
        if (!isViewAttached()) return;
        openUrl(signUrl);
        reportMineClick("my_sign");
    }

    /**
     * Picks the URL as openCardVoucher does, then sets any lowercase act or Act value to upgrade,
     * but only where another parameter follows. Example: &act=buy&pk=x becomes &act=upgrade&pk=x,
     * while a trailing &act=buy stays unchanged.
     */
    public void openUpgradeCard() {
        saveCardRecord();
        String url;
        if (mineData != null && mineData.card != null && !TextUtils.isEmpty(mineData.card.url)) {
            url = mineData.card.url;
        } else {
            url = URL.URL_CARD;
        }
        String cardUrl = Util.pinUrlParam(PluginRely.appendURLParam(url), "pk=CLI_my_vip&pca=mine");
        if (!TextUtils.isEmpty(cardUrl)) {
            cardUrl = cardUrl.replaceAll("&act=[a-z]+&", "&act=upgrade&");
            cardUrl = cardUrl.replaceAll("&Act=[a-z]+&", "&Act=upgrade&");
        }
        runAfterLoginCheck(new ShowTextTaskAlt(this, cardUrl));
        reportMineClick("my_voucher");
    }

    public void openBookList() {
        runAfterLoginCheck(new BookListTask(this));
        reportMineClick("my_bl");
    }

    /**
     * Opens without a login check.
     */
    public void openBookClub() {
        openUrl(PluginRely.appendURLParam(URL.URL_CIRCLE));
        reportMineClick("bookClub");
    }

    public void openMyPost() {
        runAfterLoginCheck(new FeedbackRunnable(this));
        reportMineClick("my_post");
    }

    /**
     * Reports the click whether the page opens or login starts.
     */
    public void openReadRank() {
        if (PluginRely.isLoginSuccess()) {
            openUrl(PluginRely.appendURLParam(URL.URL_READ_RANK));
        } else {
            login();
        }
        reportMineClick("readtime");
    }

    /**
     * Passes runnable to login on the view's activity; does nothing while detached.
     */
    public void loginThen(Runnable runnable) {
        if (isViewAttached()) {
            PluginRely.login(getView().getActivity(), runnable);
        }
    }

    /**
     * Prefers the avatar from loaded data, else MineRely's stored avatar, and loads it in RGB_565
     * into the shared listener before setting the frame URL on the view.
     */
    public void loadAvatar() {
        if (!isViewAttached()) return;
        String avatar;
        if (mineData != null && mineData.userInfo != null && !TextUtils.isEmpty(mineData.userInfo.avatar)) {
            avatar = mineData.userInfo.avatar;
        } else {
            avatar = MineRely.getUserAvatar();
        }
        if (avatarListener == null) {
            avatarListener = new AvatarLoadListener();
        }
        ZyImageLoader.getInstance().get(avatar, avatarListener, 0, 0, Bitmap.Config.RGB_565);
        getView().setAvatarFrameUrl(MineRely.getAvatarFrameUrl());
    }

}
