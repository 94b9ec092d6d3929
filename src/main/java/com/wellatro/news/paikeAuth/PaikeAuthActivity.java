/*
 * Hosts a web page in YdWebViewFragment that drives image uploads for identity verification, and
 * pushes the upload list back to the page as JSON. The page calls the PaiKePageCallback methods to
 * pick, capture, retry or delete images. MediaUploadHelper reports through startUpdate and
 * updateResult, which change the shared UploadMediaCache and then call notifyUploadProgress. A
 * network callback shows a toast when the connection switches to a non-WiFi type. onDestroy
 * cancels queued work and unregisters the callback and the EventBus subscription.
 */
package com.wellatro.news.paikeAuth;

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
import com.wellatro.news.ui.guide.NormalLoginPosition;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.PaiKePageCallback;
import unnamed.PushNewsConfig;
import unnamed.UploadMediaCache;
import unnamed.RequestQueue;
import unnamed.IntentCallback;
import unnamed.ConnectivityUtil;
import unnamed.TaskQueueManager;
import unnamed.LoginGate;
import unnamed.PlainBaseEvent;
import unnamed.PermissionHelper;
import unnamed.NightModePrefs;
import unnamed.ToastUtil;
import unnamed.MediaPickBottomSheet;
import unnamed.PermissionDenied;
import unnamed.MediaUploadHelper;
import unnamed.OnRequestResult;
import unnamed.UploadFileInfo;
import unnamed.LogUtils3;
import unnamed.UploadListener2;
import unnamed.CardFilterUtil;
import unnamed.UploadVideoConfig;

public class PaikeAuthActivity extends HipuBaseAppCompatActivity
    implements UploadVideoConfig, UploadListener2, PaiKePageCallback {

  /**
   * These are static, so the last network type and change time are shared across instances. An
   * empty type means none has been seen yet, so the first callback only records one.
   */
  public static String lastNetworkType = "";
  public static Long lastNetworkChangeTime = 0L;

  public YdWebViewFragment webFragment;
  public static final int MAX_CHOOSE = 1;
  public MediaUploadHelper uploader;
  /**
   * Holds the "index" field sent by the page, which is later passed to the uploader as its source
   * tag.
   */
  public String selectedIndex = "";

  public static void launch(Context context) {
    if (context == null) {
      return;
    }
    Intent intent = new Intent(context, PaikeAuthActivity.class);
    context.startActivity(intent);
  }

  public final void showUploadNetworkTip() {
    // The comparison ignores case, so "WiFi" or "4G" skip the toast while "3g" or "unknown" show
    // it.
    if (!"wifi".equalsIgnoreCase(PushNewsConfig.getNetworkLabel()) &&
        !"4g".equalsIgnoreCase(PushNewsConfig.getNetworkLabel())) {
      ToastUtil.showToastIfNotEmpty("请确保网络连接前提下上传素材～", false);
    }
  }

  public final void notifyUploadProgress() {
    // Upload callbacks may arrive off the main thread, so the JSON is built and evaluated on the
    // UI thread.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        String result = UploadMediaCache.getInstance().toJson();
        LogUtils3.debug("PaikeAuthActivity", "result=" + result);
        // For a result of {"a":1}, this gives
        // javascript:window.wellatro.paikeUploadProgress({"a":1});void(0); where void(0) keeps the
        // page from navigating.
        String jsCode = "javascript:window.wellatro.paikeUploadProgress(" + result + ");void(0);";
        getWebFragment(PaikeAuthActivity.this).evaluateJs(jsCode);
      }
    });
  }

  @Override
  public void deleteUploadFile(final String id) {
    // An unknown id returns null, and then nothing is submitted and the page is not notified.
    UploadFileInfo upload = UploadMediaCache.getInstance().removeById(id);
    if (null != upload) {
      uploader.submitToServer(upload);
      // 通知web
      notifyUploadProgress();
    }
  }

  public final void initWidgets() {
    webFragment =
        (YdWebViewFragment) getSupportFragmentManager().findFragmentById(R.id.webFragment);
    webFragment.loadPageUrl("https://app.news.example/app/paike/paike-auth");

    // 设定标题栏
    TextView titleView = (TextView) findViewById(R.id.title_view);
    titleView.setText("拍客认证");
    View rightButton = findViewById(R.id.right_button);
    rightButton.setVisibility(View.INVISIBLE);

    final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    // 普通标题栏返回按钮
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onBackPressed();
      }
    });

    toolbar.setNavigationIcon(getResources().getDrawable(
        NightModePrefs.getInstance().isNightMode() ?
            R.drawable.selector_big_back_black_button_nt : R.drawable.selector_big_back_black_button));

    // The callback may run off the main thread, so it hops to the UI thread before reading or
    // updating the static network state.
    ConnectivityUtil.registerNetworkCallback(this, new Runnable() {
      @Override
      public void run() {
        if (getWebFragment(PaikeAuthActivity.this) != null) {
          PaikeAuthActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              String currentNetworkType = ConnectivityUtil.getNetworkType();
              long currentTime = System.currentTimeMillis();
              // With a last type of "WIFI", a current type of "4G" and 1000 ms since the last
              // change, the time is updated and the toast shows. An "unknown" type, no previous
              // type, the same type, or a change within 800 ms shows nothing.
              if (!"unknown".equalsIgnoreCase(currentNetworkType)
                  && !TextUtils.isEmpty(getLastNetworkType())
                  && !TextUtils.equals(currentNetworkType, getLastNetworkType())
                  && currentTime - getLastNetworkChangeTime() > 800) {
                setLastNetworkChangeTime(currentTime);
                if (!TextUtils.equals(ConnectivityUtil.getNetworkType().toUpperCase(), "WIFI")) {
                  ToastUtil.showToastIfNotEmpty("当前为非WiFi环境，请注意上传素材的流量消耗", false);
                }
              }
              // The last type is recorded on every callback, including those that were filtered
              // out above.
              setLastNetworkType(ConnectivityUtil.getNetworkType());
            }
          });
        }
      }
    });
  }

  @Override
  public void onBackPressed() {
    // Back always finishes directly instead of going through the base class handling.
    finish();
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
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The layout must be set before initWidgets, which looks up the fragment and toolbar views.
    setContentView(R.layout.activity_paikepublish); // 设置布局文件

    initWidgets();

    selectedIndex = "";

    UploadMediaCache.getInstance().loadFromJson((String) null);
    // The uploader is created only here, so the page callbacks that use it depend on onCreate
    // having completed.
    uploader = new MediaUploadHelper("idcard"); //身份证照号码认证

    EventBus.getDefault().register(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    RequestQueue.getInstance().cancelAll();
    TaskQueueManager.getInstance().cancelAll();
    ConnectivityUtil.unregisterNetworkCallback();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(PlainBaseEvent event) {
    // Any PlainBaseEvent re-runs onResume, which resumes the WebView again.
    onResume();
  }

  @Override
  public void onResume() {
    super.onResume();
    if (webFragment != null && webFragment.getView() != null) {
      // requireNonNull throws when the view exists but getWebViewIfAttached returns null.
      Objects.requireNonNull(webFragment.getWebViewIfAttached()).onResume();
    }
  }

  @Override
  public void reUploadInfo(String id) {
    UploadFileInfo info = UploadMediaCache.getInstance().findById(id);
    if (info == null) {
      return;
    }

    // Only "image" entries are uploaded again. Other types just trigger a progress update to the
    // page.
    if ("image".equals(info.type)) {
      info.imageStatus = 2;
      uploader.uploadImage(this, info);
    }

    // 通知web
    notifyUploadProgress();
  }

  @Override
  public void saveUploadInfo(boolean fromDraft, String json) {
  }

  /**
   * Request code 1 belongs to image selection and code 2 to camera capture. The annotations route
   * each permission outcome to the matching method.
   */
  @PermissionDenied(requestCode = 1)
  public void selectImageFailed() {
    uploader.showPermissionDialog(this);
  }

  @OnRequestResult(requestCode = 1)
  public void selectImageSuccess() {
    uploader.pickImages(this, getMaxChoose());
  }

  @Override public boolean showMixedImageAndVideo() {
    return CardFilterUtil.isFiltered(this);
  }

  @Override
  public boolean needShowUploadVideo() {
    return false;
  }

  @Override
  public void selectMediaFiles(String index) {
    if (!TextUtils.isEmpty(index)) {
      try {
        JSONObject jsonObject = new JSONObject(index);
        // For {"index":"2"} this stores "2", and a missing field gives "". If parsing fails, the
        // error is logged and the previous value is kept.
        selectedIndex = jsonObject.optString("index");
      } catch (Exception e) {
        LogUtils3.logException(e);
      }
    }
    // onIntent shows the network tip, opens the picker sheet and tags the uploader with
    // selectedIndex. onComplete only shows a failure toast.
    LoginGate.checkLoginDefault(this, NormalLoginPosition.PAIKE_UPLOAD, false, new IntentCallback() {
      @Override
      public void onIntent(Intent intent) {

        PaikeAuthActivity.this.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            checkUploadNetwork(PaikeAuthActivity.this);

            MediaPickBottomSheet p = MediaPickBottomSheet.newInstance();
            p.setActivity(PaikeAuthActivity.this);
            p.show(getSupportFragmentManager(), null);

            uploader.setSourceTag(getSelectedIndex(PaikeAuthActivity.this));
          }
        });
      }

      @Override
      public void onComplete() {
        ToastUtil.showToastIfNotEmpty("实名制失败,请稍后重试～", false);
      }
    });
  }

  @PermissionDenied(requestCode = 2)
  public void takeImageFailed() {
    uploader.showPermissionDialog(this);
  }

  @OnRequestResult(requestCode = 2)
  public void takeImageSuccess() {
    // The camera is checked again even after the permission is granted. If it is unusable, the
    // permission dialog is shown instead.
    if (!PermissionHelper.canUseCamera()) {
      takeImageFailed();
      return;
    }
    uploader.captureImage(this);
  }

  @Override
  public void updateResult(UploadFileInfo info) {
    // The page is notified only when the cache reports that it replaced an entry.
    if (UploadMediaCache.getInstance().replace(info)) {
      // 通知web
      notifyUploadProgress();
    }
  }

  @Override public void updateProgress(UploadFileInfo info) {}

  @Override
  public boolean startUpdate(UploadFileInfo info) {
    // The result tells the uploader whether the cache accepted the entry, and the page is notified
    // only in that case.
    boolean add = UploadMediaCache.getInstance().add(info);
    if (add) {
      // 通知web
      notifyUploadProgress();
    }
    return add;
  }

  @Override
  public void onCompletionOfPaiKePageLoading() {
  }

  public final int getMaxChoose() {
    return MAX_CHOOSE;
  }


  /**
   * These static accessors let the anonymous inner classes reach instance state through an
   * explicit activity argument.
   */
  public static YdWebViewFragment getWebFragment(PaikeAuthActivity activity) {
    return activity.webFragment;
  }

  public static void checkUploadNetwork(PaikeAuthActivity activity) {
    activity.showUploadNetworkTip();
  }

  public static String setLastNetworkType(String lastNetworkType) {
    PaikeAuthActivity.lastNetworkType = lastNetworkType;
    return lastNetworkType;
  }

  public static Long setLastNetworkChangeTime(Long lastNetworkChangeTime) {
    PaikeAuthActivity.lastNetworkChangeTime = lastNetworkChangeTime;
    return lastNetworkChangeTime;
  }

  public static String getLastNetworkType() {
    return lastNetworkType;
  }

  public static Long getLastNetworkChangeTime() {
    return lastNetworkChangeTime;
  }

  public static String getSelectedIndex(PaikeAuthActivity activity) {
    return activity.selectedIndex;
  }

  public static MediaUploadHelper getUploader(PaikeAuthActivity activity) {
    return activity.uploader;
  }
}
