/*
 * Hosts a web page inside a YdWebViewFragment and bridges it to native media picking and
 * uploading. The page calls in through the PaiKePageCallback methods (selectMediaFiles,
 * deleteUploadFile, reUploadInfo, saveUploadInfo), and upload events arrive through startUpdate,
 * updateProgress and updateResult. Each change lands in the shared UploadMediaCache singleton, and
 * notifyUploadProgress pushes the cache back to the page as JSON. The cache is seeded from
 * AppSettings in onCreate. Back presses and the agreements button go to page scripts only after
 * the page reports that it has loaded. Permission results for request codes 2 to 5 start the
 * matching capture or picker call on the helper.
 */
package com.wellatro.news.paikeupload.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.YdWebViewFragment;
import com.wellatro.news.ui.content.preview.bean.PaikePreViewData;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.AppSettings;
import unnamed.ConnectivityUtil;
import unnamed.IntentCallback;
import unnamed.LogUtils3;
import unnamed.LoginGate;
import unnamed.MediaPickBottomSheet;
import unnamed.MediaUploadHelper;
import unnamed.NightModePrefs;
import unnamed.OnRequestResult;
import unnamed.PaiKePageCallback;
import unnamed.PermissionDenied;
import unnamed.PermissionHelper;
import unnamed.PlainBaseEvent;
import unnamed.PushNewsConfig;
import unnamed.RequestQueue;
import unnamed.TaskQueueManager;
import unnamed.ToastUtil;
import unnamed.ToastUtil2;
import unnamed.UploadFileInfo;
import unnamed.UploadListener2;
import unnamed.UploadMediaCache;
import unnamed.UploadVideoConfig;
import unnamed.WindowResizeHelper;

/**
 * 拍客上传页，负责宿主页面容器与原生媒体选择、上传能力桥接。
 */
public class PaiKeUploadActivity extends HipuBaseAppCompatActivity implements UploadVideoConfig,
        UploadListener2, PaiKePageCallback {

    private static final String TAG = "PaiKeUploadActivity";
    /**
     * Set in initWidgets; every script sent to the page goes through this fragment.
     */
    public YdWebViewFragment webFragment;
    public MediaUploadHelper uploadHelper;
    /**
     * Stays false until the page calls onCompletionOfPaiKePageLoading; while false, back finishes
     * the activity directly and the right button only shows a toast.
     */
    public boolean pageLoaded;
    /**
     * Static, so the last seen type and the time of the last reported change outlive a single
     * instance; the connectivity callback compares against them to detect a switch.
     */
    public static String sLastNetworkType = "";
    public static Long sLastNetworkChangeTime = 0L;
    /**
     * The upload limit from the page's parameters, or 6 by default. A parameter object without
     * maxCount gives 0 through optInt, which makes isUploadLimitReached true even with an empty
     * cache.
     */
    public int maxCount = 0;
    /**
     * The number of further items the mixed picker may return; getRemainingCount clamps it to at
     * least 0.
     */
    public int remainCount = 0;

    /**
     * 启动拍客上传页。
     * @param context 启动上下文
     */
    public static void launch(Context context) {
        // A null context is ignored without starting anything.
        if (context == null) {
            return;
        }

        context.startActivity(new Intent(context, PaiKeUploadActivity.class));
    }

    @Override
    public boolean needShowUploadVideo() {
        return true;
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.toolbar_common_layout;
    }

    @Override
    public boolean allowSwipeBack() {
        return false;
    }

    @Override
    public boolean showMixedImageAndVideo() {
        return true;
    }

    @Override
    public void onCompletionOfPaiKePageLoading() {
        pageLoaded = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paikepublish);
        WindowResizeHelper.attach(this);
        initWidgets();
        // Restores the list stored through saveUploadInfo into the cache before any callback reads
        // or changes it.
        UploadMediaCache.getInstance().loadFromJson(AppSettings.getInstance().getUploadJson());
        uploadHelper = new MediaUploadHelper("feidian");
        pageLoaded = false;
        // Registration is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    public final void initWidgets() {
        webFragment = (YdWebViewFragment) getSupportFragmentManager()
                .findFragmentById(R.id.webFragment);
        // The page address depends on whether the app is configured for the test environment.
        webFragment.loadPageUrl(AppConfig.getInstance().isTestEnvironment() ?
                "http://test.paike.example:7066/app/paike/paike-upload" : "https://paike" +
                ".example/app/paike/paike-upload");
        TextView titleView = (TextView) findViewById(R.id.title_view);
        TextView menuBtn = (YdTextView) findViewById(R.id.right_button);
        menuBtn.setTextSize(14);
        titleView.setText(getResources().getString(R.string.pai_ke_edit_title));
        menuBtn.setText(getResources().getString(R.string.pai_ke_right_button));
        menuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pageLoaded) {
                    webFragment.evaluateJs("javascript:window.wellatro.openPaikeAgreementsPage();");
                } else {
                    ToastUtil2.showToast(PaiKeUploadActivity.this, "请确保网络连接前提下查看哦～");
                }
            }
        });
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        toolbar.setNavigationIcon(getResources().getDrawable(NightModePrefs.getInstance().isNightMode() ?
                R.drawable.selector_big_back_black_button_nt : R.drawable.selector_big_back_black_button));
        // The check is posted with runOnUiThread so the toast and the static fields are handled on
        // the UI thread, whatever thread the callback arrives on.
        ConnectivityUtil.runWhenConnected(this, new Runnable() {
            @Override
            public void run() {
                if (null != webFragment) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String networkType = ConnectivityUtil.getCurrentNetworkType();
                            long currentTime = System.currentTimeMillis();
                            // Warns only when the new type is known, differs from a previously
                            // recorded non-empty type, and more than 800 ms have passed since the
                            // last counted change. For example, a switch from WIFI to a mobile
                            // type 1000 ms after the previous change shows the toast, a switch
                            // back to WIFI updates the time but shows nothing, and the first
                            // callback after start only records the type.
                            if (!"unknown".equalsIgnoreCase(networkType) &&
                                    !TextUtils.isEmpty(sLastNetworkType) &&
                                    !TextUtils.equals(networkType, sLastNetworkType) &&
                                    currentTime - sLastNetworkChangeTime > 800) {
                                sLastNetworkChangeTime = currentTime;
                                if (!TextUtils.equals(ConnectivityUtil.getCurrentNetworkType()
                                        .toUpperCase(), "WIFI")) {
                                    ToastUtil.showToastIfNotEmpty("当前为非WiFi环境，请注意上传素材的流量消耗", false);
                                }
                            }
                            // Recorded on every callback, including "unknown", so the next
                            // comparison uses the latest reading.
                            sLastNetworkType = ConnectivityUtil.getCurrentNetworkType();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 预览页删除素材后返回
        if (requestCode == 33059 && resultCode ==
                RESULT_OK) {
            // Removes the entry matching the returned type and url; only when the cache finds one
            // is it handed to submitToServer and the page refreshed.
            if (data != null && data.getExtras() != null) {
                Bundle bundle = data.getExtras();
                PaikePreViewData deleteData = bundle.getParcelable("delete_data");
                if (deleteData != null) {
                    UploadFileInfo fileInfo = UploadMediaCache.getInstance()
                            .removeMedia(deleteData.type, deleteData.url);
                    if (fileInfo != null) {
                        uploadHelper.submitToServer(fileInfo);
                        notifyUploadProgress();
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Once the page has loaded, its close script handles back and the activity is not finished
        // here.
        if (pageLoaded) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webFragment.evaluateJs("javascript:window.wellatro.onCloseOfPaiKePage();");
                }
            });
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels work on the shared request, task and video-upload singletons, then releases the
        // connectivity watcher set up in initWidgets.
        RequestQueue.getInstance().cancelAll();
        TaskQueueManager.getInstance().cancelAll();
        VideoUploaderWrapper.Companion.getInstance().cancelAll();
        ConnectivityUtil.release();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlainBaseEvent event) {
        // Any PlainBaseEvent re-runs onResume, which resumes the web view again.
        onResume();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The web view is resumed only after the fragment has created its view.
        if (webFragment != null && webFragment.getView() != null) {
            Objects.requireNonNull(webFragment.getWebViewIfAttached()).onResume();
        }
    }

    @Override
    public void deleteUploadFile(String uniqueID) {
        // Follows the same removal path as onActivityResult, but keyed by the id the page
        // supplies.
        UploadFileInfo fileInfo = UploadMediaCache.getInstance().removeById(uniqueID);
        if (fileInfo != null) {
            uploadHelper.submitToServer(fileInfo);
            notifyUploadProgress();
        }
    }

    @Override
    public void reUploadInfo(String uniqueID) {
        UploadFileInfo fileInfo = UploadMediaCache.getInstance().findById(uniqueID);
        if (fileInfo == null) {
            return;
        }
        // Types other than "video" and "image" start no upload, but the page is still sent the
        // current state.
        if ("video".equals(fileInfo.type)) {
            uploadHelper.ensureUploadedUrl(this, fileInfo);
        } else if ("image".equals(fileInfo.type)) {
            uploadHelper.uploadImage(this, fileInfo);
        }
        notifyUploadProgress();
    }

    /**
     * 生成上传结果缓存 JSON 并写入本地。
     */
    @Override
    public void saveUploadInfo(boolean force, String result) {
        // The cache builds the JSON from the flag and the page's result; onCreate reloads this
        // string on the next launch.
        String json = UploadMediaCache.getInstance().parseUploadMediaData(force, result);
        AppSettings.getInstance().saveUploadJson(json);
    }

    @PermissionDenied(requestCode = 5)
    public void selectImageAndVideoFailed() {
        // Every denied request code shows the same helper dialog.
        uploadHelper.showPermissionDialog(this);
    }

    @OnRequestResult(requestCode = 5)
    public void selectImageAndVideoSuccess() {
        // Passes the clamped remainder, so a negative value from the page becomes 0.
        uploadHelper.pickMixedMedia(this, getRemainingCount());
    }

    /**
     * 提供给H5调起混合选择器的入口，接入原生图片/视频选择流程。
     * @param param H5传入的参数，包含 maxCount 与 remainCount
     */
    @Override
    public void selectMediaFiles(String param) {
        // An empty or unparsable parameter falls back to a limit of 6 and a remainder of 6 minus
        // the cached count. For example, 4 cached items give remainCount 2, and 7 give -1, which
        // getRemainingCount later turns into 0.
        if (!TextUtils.isEmpty(param)) {
            try {
                JSONObject paramObj = new JSONObject(param);
                maxCount = paramObj.optInt("maxCount");
                remainCount = paramObj.optInt("remainCount");
            } catch (Exception e) {
                maxCount = 6;
                remainCount = 6 - UploadMediaCache.getInstance().size();
                LogUtils3.logException(e);
            }
        } else {
            maxCount = 6;
            remainCount = 6 - UploadMediaCache.getInstance().size();
        }
        // The picker sheet opens only when the login check answers through onIntent; onComplete
        // shows a failure toast instead.
        LoginGate.checkLoginDefault(this, NormalLoginPosition.PAIKE_UPLOAD, true, new IntentCallback() {
            @Override
            public void onIntent(Intent intent) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked when the callback runs, so items cached meanwhile count toward
                        // the limit.
                        if (PaiKeUploadActivity.this.isUploadLimitReached()) {
                            ToastUtil.showToastIfNotEmpty("已经超过最大上传数了～", false);
                            return;
                        }
                        PaiKeUploadActivity.this.showNetworkWarning();
                        MediaPickBottomSheet mediaPickBottomSheet = MediaPickBottomSheet.newInstance();
                        mediaPickBottomSheet.setActivity(PaiKeUploadActivity.this);
                        mediaPickBottomSheet.show(PaiKeUploadActivity.this.getSupportFragmentManager(), null);
                    }
                });
            }

            @Override
            public void onComplete() {
                ToastUtil.showToastIfNotEmpty("实名制失败,请稍后重试～", false);
            }
        });
    }

    @PermissionDenied(requestCode = 4)
    public void takeVideoFailed() {
        uploadHelper.showPermissionDialog(this);
    }

    @OnRequestResult(requestCode = 4)
    public void takeVideoSuccess() {
        // Even after the permission is granted, a camera that cannot be used is handled as a
        // denial.
        if (!PermissionHelper.canUseCamera()) {
            takeVideoFailed();
            return;
        }
        uploadHelper.captureVideo(this);
    }

    @PermissionDenied(requestCode = 3)
    public void selectVideoFailed() {
        uploadHelper.showPermissionDialog(this);
    }

    @OnRequestResult(requestCode = 3)
    public void selectVideoSuccess() {
        uploadHelper.pickVideos(this, 1);
    }

    @PermissionDenied(requestCode = 2)
    public void takeImageFailed() {
        uploadHelper.showPermissionDialog(this);
    }

    @OnRequestResult(requestCode = 2)
    public void takeImageSuccess() {
        if (!PermissionHelper.canUseCamera()) {
            takeImageFailed();
            return;
        }
        uploadHelper.captureImage(this);
    }

    @Override
    public boolean startUpdate(UploadFileInfo info) {
        // The page is refreshed only when the cache accepted the item, and the same flag is
        // returned to the caller.
        boolean updated = UploadMediaCache.getInstance().add(info);
        if (updated) {
            notifyUploadProgress();
        }
        return updated;
    }

    @Override
    public void updateProgress(UploadFileInfo info) {
        // Progress and result events both replace the cached entry and skip the refresh when
        // nothing was replaced.
        boolean changed = UploadMediaCache.getInstance().replace(info);
        if (changed) {
            notifyUploadProgress();
        }
    }

    @Override
    public void updateResult(UploadFileInfo info) {
        boolean changed = UploadMediaCache.getInstance().replace(info);
        if (changed) {
            notifyUploadProgress();
        }
    }

    public final void notifyUploadProgress() {
        // Runs on the UI thread, where the web view is evaluated. The cache's toJson output
        // becomes the script argument, and the trailing void(0) keeps the expression from yielding
        // a value.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String result = UploadMediaCache.getInstance().toJson();
                LogUtils3.debug(TAG, "result=" + result);
                String target = "javascript:window.wellatro.paikeUploadProgress(" + result + ");void(0);";
                getWebFragment().evaluateJs(target);
            }
        });
    }

    public final void showNetworkWarning() {
        // Warns unless the network label is "wifi" or "4g" in any letter case; any other label, an
        // empty one included, shows the toast.
        if (!"wifi".equalsIgnoreCase(PushNewsConfig.getNetworkLabel()) && !"4g".equalsIgnoreCase(PushNewsConfig.getNetworkLabel())) {
            ToastUtil.showToastIfNotEmpty("请确保网络连接前提下上传素材～", false);
        }
    }

    public final int getRemainingCount() {
        return Math.max(0, remainCount);
    }

    public final boolean isUploadLimitReached() {
        // True once the cache holds maxCount or more items.
        return UploadMediaCache.getInstance().size() >= maxCount;
    }

    private YdWebViewFragment getWebFragment() {
        return webFragment;
    }
}
