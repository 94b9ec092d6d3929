/*
 * Singleton that fetches server-set campaign pop-ups and floating windows, caches the JSON and
 * pictures, and chooses what to show for the current page. fetchDialogData sends the request, and
 * GlobalDialogHttpListener passes the reply to parseResponse, or loads the cache file on failure.
 * parseResponse fills mPopDialogs and mFloatDialogs and starts caching their pictures.
 * checkToShowDialog stores target and key and posts DialogShowRunnable, which calls
 * showPopDialogFor, and the chosen bean goes to ShowDialogRunnable. checkToShowFloat handles
 * floats directly through findFloatBean and showFloat.
 */
package com.torbedor.iReader.globalDialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.globalDialog.bean.GlobalDialogBean;
import com.torbedor.iReader.module.proxy.BusinessProxy;
import com.torbedor.iReader.module.proxy.ProxyFactory;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.DATE;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.view.widget.dialog.ZYDialog;
import com.torbedor.net.NetRequest;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GlobalDialogMgr {
    /**
     * Name of the file holding the last fresh response, placed under PATH.getCacheDir().
     */
    public static final String FILE_JSON_DIALOG = "global_dialog.json";
    public static final String KEY = "key";
    public static final String KEY_TARGET = "target";
    /**
     * Preference key holding an int id: findFloatBean skips any float with that id, and the
     * default is -1.
     */
    public static final String SP_DELETED_FLOAT_ID = "deleted_float_id";
    /**
     * Preference key for the "<id>_<date>" record written on dialog click or dismiss and parsed by
     * findPopBean.
     */
    public static final String SP_SHOW_DATE = "dialog_show_date";
    /**
     * Current page key and target, set by checkToShowDialog and checkToShowFloat and read back
     * through getTargetParam. Both entry points share them, so the latest call decides later
     * lookups.
     */
    public String key;
    public String target;
    /**
     * The pop-up last built by ShowDialogRunnable. DialogDismissListener resets it to null, but a
     * dismiss from shouldKeepDialog leaves it in place.
     */
    public ZYDialog mDialog;
    /**
     * Both lists are created lazily on the first parsed item, and beans are only appended, never
     * removed, so each parse adds to what earlier parses left.
     */
    public CopyOnWriteArrayList<GlobalDialogBean> mPopDialogs;
    public CopyOnWriteArrayList<GlobalDialogBean> mFloatDialogs;

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and the JVM's
     * class initialization makes that thread-safe.
     */
    public static class InstanceHolder {
        public static final GlobalDialogMgr INSTANCE = new GlobalDialogMgr();

        public static GlobalDialogMgr get() {
            return INSTANCE;
        }
    }

    public GlobalDialogMgr() {
    }

    public static final GlobalDialogMgr getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Returns true only when a picture load for a new float was started. It returns false when no
     * float matches, in which case any attached float view is removed, and also when the same bean
     * is already shown. reportExpose makes a match send exposure tracking.
     */
    public boolean checkToShowFloat(BaseFragment baseFragment, String targetPage, String targetKey, boolean reportExpose) {
        this.target = targetPage;
        this.key = targetKey;
        return showFloat(baseFragment, targetPage, findFloatBean(buildTargetParam(targetPage, targetKey), reportExpose));
    }

    /**
     * Only stores the page and posts the check. The pop-up is chosen later on the handler, using
     * whatever target and key are current at that moment.
     */
    public void checkToShowDialog(String targetPage, String targetKey) {
        this.target = targetPage;
        this.key = targetKey;
        IreaderApplication.getInstance().getHandler().post(new DialogShowRunnable(this, targetPage));
    }

    /**
     * Sends a GET to the global dialog URL with the common parameters appended; the result arrives
     * in GlobalDialogHttpListener.
     */
    public void fetchDialogData() {
        StringBuilder sb = new StringBuilder(URL.URL_GLOBAL_DIALOG);
        String url = URL.appendURLParam(sb.toString());
        NetRequest netRequest = new NetRequest();
        netRequest.setListener(new GlobalDialogHttpListener(this));
        LOG.I("fetchDialogData", url);
        netRequest.get3(url);
    }

    /**
     * Expects {code, body:{list:{pop:[], float:[]}, time}} and acts only when code is 0 and a body
     * is present. Fresh text is written to the cache file before the lists are read.
     */
    private void parseResponse(String json, boolean fromCache) {
        try {
            JSONObject root = new JSONObject(json);
            if (root.optInt("code") == 0) {
                JSONObject body = root.optJSONObject("body");
                if (body == null) {
                    return;
                }
                if (!fromCache) {
                    saveCache(json);
                }
                JSONObject list = body.optJSONObject("list");
                if (list != null) {
                    JSONArray popArray = list.optJSONArray("pop");
                    JSONArray floatArray = list.optJSONArray("float");
                    if (popArray != null && popArray.length() > 0) {
                        // Walks each array from its last element down, so beans are stored in
                        // reverse server order. For pop [A, B] the list becomes [B, A], and
                        // findPopBean tests B first.
                        for (int index = popArray.length() - 1; index >= 0; index--) {
                            JSONObject item = (JSONObject) popArray.get(index);
                            if (this.mPopDialogs == null) {
                                this.mPopDialogs = new CopyOnWriteArrayList<>();
                            }
                            GlobalDialogBean globalDialogBean = JSON.parseObject(item.toString(), GlobalDialogBean.class);
                            if (globalDialogBean != null) {
                                // The picture download starts while the bean is parsed, so it is
                                // usually on disk by the time ShowDialogRunnable looks for it.
                                cacheDialogPic(globalDialogBean.picUrl);
                                this.mPopDialogs.add(globalDialogBean);
                            }
                        }
                    }
                    if (floatArray != null && floatArray.length() > 0) {
                        for (int index = floatArray.length() - 1; index >= 0; index--) {
                            JSONObject item = (JSONObject) floatArray.get(index);
                            if (this.mFloatDialogs == null) {
                                this.mFloatDialogs = new CopyOnWriteArrayList<>();
                            }
                            GlobalDialogBean globalDialogBean = JSON.parseObject(item.toString(), GlobalDialogBean.class);
                            if (globalDialogBean != null) {
                                cacheFloatPic(globalDialogBean.picUrl);
                                this.mFloatDialogs.add(globalDialogBean);
                            }
                        }
                    }
                }
                if (fromCache) {
                    return;
                }
                // Server time comes only from fresh responses, and only when none is set yet
                // (getServerTime returns -1) and the body's time is positive. It arrives in
                // seconds and is stored in milliseconds, so 1700 becomes 1700000.
                long serverTime = body.optLong("time");
                if (Util.getServerTime() != -1 || serverTime <= 0) {
                    return;
                }
                Util.setServerTime(serverTime * 1000);
            }
        } catch (Throwable error) {
            LOG.e(error);
            if (fromCache) {
                return;
            }
            loadCachedData();
        }
    }

    /**
     * Parses the saved file with fromCache set to true, so it is not saved again and not used for
     * server time.
     */
    private void loadCachedData() {
        String cacheFilePath = getCacheFilePath();
        if (FILE.isExist(cacheFilePath)) {
            parseResponse(FILE.read(cacheFilePath), true);
        }
    }

    /**
     * Replaces the previous cache file with the raw bytes of the new response.
     */
    private void saveCache(String json) {
        String cacheFilePath = getCacheFilePath();
        FILE.delete(cacheFilePath);
        FILE.writeFile(json.getBytes(), cacheFilePath);
    }

    private String getCacheFilePath() {
        return PATH.getCacheDir() + FILE_JSON_DIALOG;
    }

    private String getTargetParam() {
        return buildTargetParam(this.target, this.key);
    }

    /**
     * Builds e.g. "target=shelf&key=k1". The key part is dropped when targetKey is null or empty,
     * giving "target=shelf". A null targetPage yields "target=null".
     */
    private String buildTargetParam(String targetPage, String targetKey) {
        StringBuilder sb = new StringBuilder();
        sb.append(KEY_TARGET);
        sb.append("=");
        sb.append(targetPage);
        sb.append(TextUtils.isEmpty(targetKey) ? "" : "&" + KEY + "=" + targetKey);
        return sb.toString();
    }

    /**
     * Returns the first pop bean that is inside its time window, matches the network rule, is not
     * suppressed by the last close record, and has a page entry contained in targetParam.
     */
    private GlobalDialogBean findPopBean(String targetParam) {
        if (TextUtils.isEmpty(targetParam)) {
            return null;
        }
        CopyOnWriteArrayList<GlobalDialogBean> popDialogs = this.mPopDialogs;
        if (popDialogs == null || popDialogs.size() == 0) {
            return null;
        }
        // stored as "<id>_<date>" of the last closed dialog
        String closeRecord = SPHelperTemp.getInstance().getString(SP_SHOW_DATE, "");
        // With no record, shownId stays -1 and shownDate stays null, so only a bean with id -1
        // could be held back.
        int shownId = -1;
        String shownDate;
        if (!TextUtils.isEmpty(closeRecord)) {
            // A record "12_<ymd>" gives shownId 12 and shownDate "<ymd>".
            String[] parts = closeRecord.split("_");
            shownId = Integer.parseInt(parts[0]);
            shownDate = parts[1];
        } else {
            shownDate = null;
        }
        // Bean start and end times are in seconds, hence the division of the millisecond clock;
        // both bounds are inclusive.
        long now = Util.getServerTimeOrPhoneTime() / 1000;
        for (GlobalDialogBean bean : this.mPopDialogs) {
            if (now >= bean.startTime && now <= bean.endTime && isNetMatch(bean)) {
                try {
                    // showType 1 holds back a bean only on the day it was last closed. Any other
                    // showType holds it back for as long as the record carries its id.
                    if (bean.showType == 1) {
                        // shown once a day: skip only if already closed today
                        String dateYMD = DATE.getDateYMD(now * 1000);
                        if (bean.id == shownId && dateYMD.equals(shownDate)) {
                            continue;
                        }
                    } else if (bean.id == shownId) {
                        continue;
                    }
                    // pageLocation is a comma-separated list of substrings, and a bean matches
                    // when any of them occurs in targetParam. For example, "target=shelf" matches
                    // "target=shelf&key=k1", so an entry with no key matches every key on that
                    // page.
                    List pages = Arrays.asList(bean.pageLocation.split(","));
                    for (int i = 0; i < pages.size(); i++) {
                        if (targetParam.contains((CharSequence) pages.get(i))) {
                            return bean;
                        }
                    }
                } catch (Throwable error) {
                    LOG.e(error);
                }
            }
        }
        return null;
    }

    /**
     * Works like findPopBean, minus the network rule and the close record: a float is skipped only
     * when it is outside its time window or its id equals the stored deleted id. With reportExpose
     * set, the first match sends a third-party exposure ping when it has that URL, plus a show
     * event keyed by the matching page entry.
     */
    private GlobalDialogBean findFloatBean(String targetParam, boolean reportExpose) {
        if (TextUtils.isEmpty(targetParam) || this.mFloatDialogs == null) {
            return null;
        }
        int deletedId = SPHelperTemp.getInstance().getInt(SP_DELETED_FLOAT_ID, -1);
        long now = Util.getServerTimeOrPhoneTime() / 1000;
        for (GlobalDialogBean bean : this.mFloatDialogs) {
            if (now >= bean.startTime && now <= bean.endTime && bean.id != deletedId) {
                List pages = Arrays.asList(bean.pageLocation.split(","));
                for (int i = 0; i < pages.size(); i++) {
                    if (targetParam.contains((CharSequence) pages.get(i))) {
                        if (reportExpose) {
                            if (!TextUtils.isEmpty(bean.miaozhenExposeUrl)) {
                                ProxyFactory.createProxy(BusinessProxy.class).onExpose(bean.miaozhenExposeUrl);
                                LOG.E("gdt", "浮窗秒针显示曝光");
                            }
                            ArrayMap arrayMap = new ArrayMap();
                            arrayMap.put("page_type", "float_window");
                            arrayMap.put("page_key", pages.get(i));
                            arrayMap.put("cli_res_type", "expose");
                            arrayMap.put("cli_res_id", bean.actId);
                            arrayMap.put("block_type", "float_window");
                            arrayMap.put("block_name", "浮窗");
                            arrayMap.put("block_id", String.valueOf(bean.id));
                            BEvent.showEvent(arrayMap, true, null);
                        }
                        return bean;
                    }
                }
            }
        }
        return null;
    }

    /**
     * With no bean, removes an attached float view and clears the fragment's reference. A float
     * view with no parent is left as it is. Otherwise the picture is loaded from the same
     * hash-based path that cacheFloatPic fills, and the rest is left to GlobalFloatImageListener.
     */
    private boolean showFloat(BaseFragment baseFragment, String targetPage, GlobalDialogBean globalDialogBean) {
        if (globalDialogBean == null) {
            FrameLayout floatView = baseFragment.mFloatView;
            if (floatView != null && floatView.getParent() != null) {
                ((ViewGroup) baseFragment.mFloatView.getParent()).removeView(baseFragment.mFloatView);
                baseFragment.mFloatView = null;
            }
            return false;
        }
        FrameLayout floatView = baseFragment.mFloatView;
        // The tag is compared by reference, so a bean from a later parse with equal content counts
        // as new and is loaded again.
        if (floatView != null && floatView.getTag() == globalDialogBean) {
            return false;
        }
        VolleyLoader.getInstance().get(globalDialogBean.picUrl, PluginRely.getCacheDir() + globalDialogBean.picUrl.hashCode(), new GlobalFloatImageListener(this, baseFragment, globalDialogBean));
        return true;
    }

    /**
     * Unlike shouldKeepDialog, leaves the dismiss listener attached.
     */
    private void dismissIfShowing() {
        ZYDialog dialog = this.mDialog;
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        this.mDialog.dismiss();
    }

    /**
     * Returns true only when a dialog is showing, a pop bean still matches targetParam, and the dialog was
     * built for this same param. Otherwise a showing dialog is dismissed with its listener removed
     * first, so DialogDismissListener neither records a close nor clears mDialog.
     */
    private boolean shouldKeepDialog(String targetParam) {
        if (!TextUtils.isEmpty(targetParam)) {
            ZYDialog dialog = this.mDialog;
            if (dialog != null && dialog.isShowing()) {
                GlobalDialogBean bean = findPopBean(targetParam);
                if (bean == null) {
                    this.mDialog.setOnDismissListener(null);
                    this.mDialog.dismiss();
                    return false;
                }
                // ShowDialogRunnable tags the root view with the targetParam it was built for, so
                // a different tag means the dialog belongs to another page or key.
                if (this.mDialog.getContentView() != null && !targetParam.equals(this.mDialog.getRootView().getTag())) {
                    this.mDialog.setOnDismissListener(null);
                    this.mDialog.dismiss();
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Inflates the global dialog layout and gives the picture and the close button the same click
     * listener, which tells them apart by view id.
     */
    private ZYDialog buildDialog(Context context, View.OnClickListener onClickListener, DialogInterface.OnDismissListener onDismissListener) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_global, null);
        ImageView dialogImage = (ImageView) dialogView.findViewById(R.id.iv_dialog);
        ImageView closeView = (ImageView) dialogView.findViewById(R.id.iv_close);
        closeView.setOnClickListener(onClickListener);
        dialogImage.setOnClickListener(onClickListener);
        ZYDialog.setTagOnZYClick(dialogImage);
        ZYDialog.setTagOnZYClick(closeView);
        return ZYDialog.newDialog(context).setBackgroundResource(R.color.transparent).setGravity(Gravity.CENTER).setRootView(dialogView).setOnDismissListener(onDismissListener).create();
    }

    /**
     * Both picture caches use the cache dir plus picUrl.hashCode() as the path. Float pictures are
     * fetched through the application's execute, while pop pictures are posted to the handler.
     */
    private void cacheFloatPic(String picUrl) {
        String cachePath = PluginRely.getCacheDir() + picUrl.hashCode();
        IreaderApplication.getInstance().execute(new GlobalDialogImageLoaderAlt(this, picUrl, cachePath));
    }

    private void cacheDialogPic(String picUrl) {
        String cachePath = PluginRely.getCacheDir() + picUrl.hashCode();
        IreaderApplication.getInstance().getHandler().post(new GlobalDialogImageLoader(this, picUrl, cachePath));
    }

    /**
     * Runs ShowDialogRunnable through the application's execute rather than the handler that
     * checkToShowDialog posts to.
     */
    private void scheduleShow(Activity activity, GlobalDialogBean globalDialogBean) {
        IreaderApplication.getInstance().execute(new ShowDialogRunnable(this, globalDialogBean, activity));
    }

    /**
     * internetType 1 always matches; 2 matches only when getNetType returns 3; 3 matches when it
     * returns neither -1 nor 3; any other value always matches.
     */
    private boolean isNetMatch(GlobalDialogBean globalDialogBean) {
        int i = globalDialogBean.internetType;
        return i != 1 ? i != 2 ? i != 3 || (DeviceInfor.getNetType(APP.getAppContext()) != -1 && DeviceInfor.getNetType(APP.getAppContext()) != 3) : DeviceInfor.getNetType(APP.getAppContext()) == 3 : true;
    }

    /** Shows the pop-up that matches the current page (target and key), if any, over the activity. */
    public static void showPopDialogFor(GlobalDialogMgr mgr, Activity activity) {
        GlobalDialogBean bean = mgr.findPopBean(mgr.getTargetParam());
        // Nothing is scheduled when no bean matches or APP.getCurrActivity returned null.
        if (bean != null && activity != null) {
            mgr.scheduleShow(activity, bean);
        }
    }

    /**
     * These static helpers forward to private members and fields, giving the listener and runnable
     * classes in this package access to them.
     */
    public static ZYDialog buildDialogFor(GlobalDialogMgr mgr, Context context, View.OnClickListener onClickListener, DialogInterface.OnDismissListener onDismissListener) {
        return mgr.buildDialog(context, onClickListener, onDismissListener);
    }

    public static GlobalDialogBean findPopBeanFor(GlobalDialogMgr mgr, String targetParam) {
        return mgr.findPopBean(targetParam);
    }

    public static String getKey(GlobalDialogMgr mgr) {
        return mgr.key;
    }

    public static ZYDialog getCurrentDialog(GlobalDialogMgr mgr) {
        return mgr.mDialog;
    }

    public static String getTargetParamFor(GlobalDialogMgr mgr) {
        return mgr.getTargetParam();
    }

    public static void dismissCurrentDialog(GlobalDialogMgr mgr) {
        mgr.dismissIfShowing();
    }

    /**
     * Returns the dialog it stored, so a caller can set and use it in one expression.
     */
    public static ZYDialog setCurrentDialog(GlobalDialogMgr mgr, ZYDialog dialog) {
        mgr.mDialog = dialog;
        return dialog;
    }

    public static String getTarget(GlobalDialogMgr mgr) {
        return mgr.target;
    }

    public static void cacheDialogPicFor(GlobalDialogMgr mgr, String picUrl) {
        mgr.cacheDialogPic(picUrl);
    }

    public static String buildTargetParamFor(GlobalDialogMgr mgr, String targetPage, String targetKey) {
        return mgr.buildTargetParam(targetPage, targetKey);
    }

    public static void loadCachedDataFor(GlobalDialogMgr mgr) {
        mgr.loadCachedData();
    }

    public static void parseResponseFor(GlobalDialogMgr mgr, String json, boolean fromCache) {
        mgr.parseResponse(json, fromCache);
    }

    public static boolean shouldKeepDialogFor(GlobalDialogMgr mgr, String targetParam) {
        return mgr.shouldKeepDialog(targetParam);
    }
}
