/*
 * Base activity that gives every subclass page hooks, analytics, task cleanup, deep-link back
 * handling, night-mode dimming and runtime permission flows. onCreate fetches a PageHooks object
 * from AppFlags before super.onCreate and keeps it in activityHelper. Later lifecycle, swipe-back,
 * theme and page-type queries all delegate to that object, so they need onCreate to have run
 * first. Background tasks register through addTaskToList as weak references, and onDestroy
 * detaches and cancels them. The permission helpers choose between a tip dialog, a toast or a
 * direct request, based on current grant state and PermissionPrefs. Their request paths record
 * results in PermissionPrefs and dismiss permissionTipDialog once the outcome arrives.
 */
package com.wellatro.news.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;

import com.wellatro.news.common.PermissionTipDialog;
import com.wellatro.news.common.R;
import com.wellatro.news.report.protoc.EnumNames;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.AbstractSequentialList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import unnamed.AppFlags;
import unnamed.DeepLinkBackButton;
import unnamed.DeepLinkBackHelper;
import unnamed.OfflineEventParamsProvider;
import unnamed.StatisticsEvent;
import unnamed.DimOverlay;
import unnamed.OnlinePlayLogBuilder;
import unnamed.LogFacade2;
import unnamed.LogUtils3;
import unnamed.NightModePrefs;
import unnamed.PageEnumProvider;
import unnamed.PageEnumResolver;
import unnamed.PageHooksProvider;
import unnamed.PermissionCallback;
import unnamed.PermissionCallbackAdapter;
import unnamed.PermissionDenied;
import unnamed.PermissionHelper;
import unnamed.PermissionLauncher;
import unnamed.PermissionPrefs;
import unnamed.PermissionRequest;
import unnamed.ResourceUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ToastUtil2;
import unnamed.AnalyticsReporter;
import unnamed.ActivityResultReceiver;
import unnamed.TaskCallback;
import unnamed.LoginReceiverHost;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public abstract class HipuBaseAppCompatActivity extends BaseActivity implements PageEnumProvider, LoginReceiverHost,
        OfflineEventParamsProvider {
    /**
     * Target for forwarded onActivityResult calls; set through setReceiver and set back to null in
     * onDestroy, so results arriving after destruction are not forwarded.
     */
    public ActivityResultReceiver receiver;
    /**
     * Holds weak references, so registering a task here does not keep it alive; entries whose task
     * was already collected are skipped in onDestroy. On this LinkedList, get(i) walks from an
     * end, so each indexed lookup in removeTaskFromList is linear.
     */
    public final AbstractSequentialList<Reference<BaseTask>> taskList = new LinkedList<>();
    public DeepLinkBackButton deepLinkBackView;
    /**
     * Simple class name passed to the lifecycle log calls in onCreate, onResume,
     * onWindowFocusChanged and onDestroy.
     */
    public final String className = this.getClass().getSimpleName();
    /**
     * Tip dialog shown by the V3 and V4 helpers while the system prompt is up; dismissed in
     * onRequestPermissionsResult and by every callback in requestPermissionsWithCallback.
     */
    public PermissionTipDialog permissionTipDialog;
    public int mSourceType;
    public boolean reportEnabled = true;
    /**
     * Created in onPostCreate with the current night-mode flag, or lazily by updateCover if that
     * runs earlier.
     */
    public DimOverlay coverHelper;
    /**
     * Assigned in onCreate; allowSwipeBack, getCurrentTheme, shouldForbidSwipeBack, isPush,
     * isDeepLink and onDestroy dereference it without a null check.
     */
    public PageHooksProvider.PageHooks activityHelper;

    /**
     * Wall-clock milliseconds taken as the very first step of onCreate.
     */
    public long pageStartTime;
    /**
     * True from onCreate/onStart until onStop.
     */
    public boolean isActive;

    /**
     * Both group fields are filled in onCreate from the hooks, after super.onCreate.
     */
    public String currentGroupId;
    public String currentGroupFromId;
    /**
     * Playback log builder: onPause stops it and onResume resets its start time; both guard
     * against it being null.
     */
    public OnlinePlayLogBuilder reporter;

    public String getPhoneStatePermissionTip() {
        return ResourceUtil.getString(R.string.request_photo_state_tip);
    }

    @Override
    public int getPageEnumIdIncludeFragment() {
        return PageEnumResolver.resolvePageEnumId(this);
    }

    public String getPageName() {
        // Resolves the name from getPageEnumId, which returns 0 here unless a subclass overrides
        // it.
        return EnumNames.fromPage(getPageEnumId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding happens after the framework's own handling, and only while a receiver is set.
        if (receiver != null)
            receiver.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Timing starts before anything else, and the hooks receive the saved state before
        // super.onCreate runs.
        pageStartTime = System.currentTimeMillis();
        activityHelper = AppFlags.getListener().getHooks();
        activityHelper.onRestore(this, savedInstanceState);
        super.onCreate(savedInstanceState);
        isActive = true;

        LogFacade2.logDebug(className);

        currentGroupId = activityHelper.getPageName();
        currentGroupFromId = activityHelper.getPageId();

        // The back button is only created if the feature is enabled at creation; onResume later
        // shows or hides this same instance.
        if (DeepLinkBackHelper.isBackViewEnabled()) {
            deepLinkBackView = new DeepLinkBackButton(this);
        }

        // Subclasses return false from needEnterPageReport to skip the enterPage event.
        if (needEnterPageReport()) {
            reportEnterPage();
        }
    }

    /** The page's own parameters for its offline statistics events; a plain page adds none. */
    @Override
    public void addOfflineEventParams(StatisticsEvent.EventBuilder builder) {
    }

    public void reportEnterPage() {
        // The hooks are prepared before the enterPage event is sent with this page's name.
        activityHelper.onPrepare(this);
        AnalyticsReporter.reportEventWithPair(this, "enterPage", "page", getPageName());
    }

    @Override
    protected void onDestroy() {
        LogFacade2.logInfo(className);
        super.onDestroy();

        receiver = null;
        // The hooks are notified after the base teardown and after the receiver is cleared.
        activityHelper.onFinish(this);

        // cancel all tasks when this activity is destroyed.
        for (Reference<BaseTask> reference : taskList) {
            BaseTask task = reference.get();
            if (task != null) {
                // The listener is cleared before cancel so that a cancelled task's callbacks no
                // longer reach this activity.
                task.setListener((TaskCallback) null);
                task.cancel();
            }
        }

        // Drops callbacks still posted for this activity, so none of them run after destruction.
        ThreadUtil.removeCallbacks(this);
        ThreadUtil.removeCallbacksDelayed(this, 2 * 1000);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // When the helper claims the back key, the button is hidden and the helper's result
        // decides whether the event is consumed; any other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && DeepLinkBackHelper.shouldInterceptBack()) {
            if (deepLinkBackView != null) {
                deepLinkBackView.hide();
            }
            return DeepLinkBackHelper.handleBack(this);
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (reporter != null) {
            // Subclasses that return false from isNeedReportData keep the reporter running through
            // pause.
            if (isNeedReportData())
                reporter.stop();
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Built before super.onPostCreate so the overlay exists by the time the base class
        // finishes post-creation.
        coverHelper = new DimOverlay(this, NightModePrefs.getInstance().isNightMode());

        super.onPostCreate(savedInstanceState);
    }

    /**
     * Opens this app's system details settings page; failures to start it are logged, not thrown.
     */
    @PermissionDenied(requestCode = 1222)
    public void onRequestPermissionSuccess() {
        try {
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception e) {
            LogUtils3.logException(e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The tip dialog is dismissed for every request code, since the system prompt has closed.
        if (permissionTipDialog != null) {
            permissionTipDialog.dismiss();
        }

        // Only the first result counts for code 1222: results [DENIED, GRANTED] open the settings
        // page, [GRANTED, DENIED] do not, and an empty array does nothing.
        if ((requestCode == 1222) && grantResults.length > 0 && (grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            try {
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            } catch (Exception e) {
                LogUtils3.logException(e);
            }
        }
        // Every result is recorded first, then dispatched to PermissionRequest, then passed to the
        // base class.
        PermissionPrefs.getInstance().recordPermissionResult(this, permissions, grantResults);
        PermissionRequest.dispatchResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (reporter != null) {
            reporter.setStartTimeNow();
        }

        // Shown only when the feature is still enabled and the button exists; otherwise an
        // existing button is hidden.
        if (DeepLinkBackHelper.isBackViewEnabled() && deepLinkBackView != null) {
            deepLinkBackView.show();
        } else if (deepLinkBackView != null) {
            deepLinkBackView.hide();
        }
        LogFacade2.logError(className);
    }

    @Override
    protected void onStart() {
        super.onStart();
        isActive = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActive = false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            LogFacade2.logWarn(className);
        }
    }

    public void addTaskToList(BaseTask task) {
        // There is no duplicate check, so adding the same task twice gives two entries, both
        // cancelled on destroy.
        taskList.add(new WeakReference<>(task));
    }

    public void removeTaskFromList(BaseTask task) {
        // Entries are matched by the hashCode of the referenced task rather than by identity;
        // cleared references and a null task never match, and any exception during the comparison
        // is swallowed.
        for (int i = 0; i < taskList.size(); i++) {
            Reference<BaseTask> weakReference = taskList.get(i);
            if (weakReference != null) {
                try {
                    if (weakReference.get() != null && task != null && weakReference.get().hashCode() == task.hashCode()) {
                        taskList.remove(i);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * A null array returns at once. An empty array counts as granted and goes straight to
     * checkPermission. The dialog appears only when some permission is missing and the tip is
     * non-empty.
     */
    public void requestPermissionWithSimpleTip(final int requestCode, String tip, final String... permissions) {
        if (permissions == null) {
            return;
        }
        boolean granted = true;
        for (String p : permissions) {
            if (!PermissionHelper.isPermissionGranted(p)) {
                granted = false;
                break;
            }
        }
        if (!granted && !TextUtils.isEmpty(tip)) {
            SimpleDialog.Builder builder = new SimpleDialog.Builder();
            builder.setMessage(tip)
                    .setGravity(Gravity.LEFT)
                    .setLeftText("取消")
                    .setRightText("同意")
                    .setListener(new SimpleDialog.ButtonClickListener() {
                        @Override
                        public void onLeftClick(Dialog dialog) {
                            if (dialog != null)
                                dialog.dismiss();
                        }

                        @Override
                        public void onRightClick(Dialog dialog) {
                            // The right button requests the permissions before dismissing the
                            // dialog; the left button only dismisses.
                            if (dialog != null) {
                                checkPermission(requestCode, permissions);
                                dialog.dismiss();
                            }
                        }
                    });
            Dialog dialog = builder.build(this);

            if (dialog != null) {
                // Touching outside cancels this dialog without requesting anything.
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }

        } else {
            checkPermission(requestCode, permissions);
        }
    }

    /**
     * Unlike the other variants, this always shows the dialog without checking current grants;
     * PermissionDialogListener launches the request when the right button is pressed.
     */
    public void requestPermissionWithSimpleTipV2(FragmentActivity activity, String message, String[] permissions, final unnamed.PermissionCallback callback) {
        if (permissions == null || permissions.length == 0) {
            return;
        }
        SimpleDialog.Builder builder = new SimpleDialog.Builder();
        builder.setMessage(message)
                .setGravity(Gravity.LEFT)
                .setLeftText("取消")
                .setRightText("同意")
                .setListener(new PermissionDialogListener(this, activity, permissions, callback));
        Dialog dialog = builder.build(this);

        if (dialog != null) {
            // Outside touches do not cancel here, so the user has to press one of the two buttons.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }

    }

    /**
     * Empty message or empty permissions return without doing anything. Otherwise there are three
     * cases: something missing with PermissionPrefs.checkPermissions true shows the tip and
     * requests; something missing with it false shows a toast, or nothing at all if
     * READ_PHONE_STATE is among the permissions; everything granted records a grant and requests.
     */
    public void requestPermissionWithSimpleTipV3(FragmentActivity activity, int requestCode, String title, String message, final String... permissions) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (permissions == null || permissions.length == 0) {
            return;
        }

        boolean granted = true;
        for (String p : permissions) {
            if (!PermissionHelper.isPermissionGranted(p)) {
                granted = false;
                break;
            }
        }

        if (!granted && PermissionPrefs.getInstance().checkPermissions(permissions)) {
            permissionTipDialog = new PermissionTipDialog(activity, R.style.excitation_dialog, title, message);
            // The tip dialog is shown and the request starts at once; onRequestPermissionsResult
            // dismisses the dialog.
            permissionTipDialog.show();
            checkPermission(requestCode, permissions);
        } else if (!granted && !PermissionPrefs.getInstance().checkPermissions(permissions)) {
            for (String p : permissions) {
                if (TextUtils.equals(p, READ_PHONE_STATE)) {
                    return;
                }
            }
            ToastUtil.showToastIfNotEmpty("请前往“设置”更改允许应用使用外部存储", false);

        } else {
            // Builds an all-granted result of matching length; two permissions give [GRANTED,
            // GRANTED].
            int[] grantResults = new int[permissions.length];
            Arrays.fill(grantResults, PackageManager.PERMISSION_GRANTED);
            PermissionPrefs.getInstance().recordPermissionResult(HipuBaseAppCompatActivity.this, permissions, grantResults);
            checkPermission(requestCode, permissions);
        }

    }

    /**
     * Follows the same three cases as V3, but gathers every missing permission. The toast appears
     * only when a storage permission is missing, and the callback gets the missing list in the
     * permanently denied case.
     */
    public void requestPermissionWithSimpleTipV4(FragmentActivity activity, String title, String message, final String[] permissions, final PermissionCallbackAdapter callback) {
        if (permissions == null || permissions.length == 0) {
            return;
        }

        // Unlike V3, this loop does not stop at the first missing permission; for [CAMERA,
        // STORAGE] with only CAMERA missing, the list is [CAMERA].
        List<String> deniedPermissions = new ArrayList<>();
        boolean granted = true;
        for (String p : permissions) {
            if (!PermissionHelper.isPermissionGranted(p)) {
                granted = false;
                deniedPermissions.add(p);
            }
        }

        if (!granted && PermissionPrefs.getInstance().checkPermissions(permissions)) {
            permissionTipDialog = new PermissionTipDialog(activity, R.style.excitation_dialog, title, message);
            permissionTipDialog.show();
            // The tip stays visible until one of the wrapped callbacks in
            // requestPermissionsWithCallback dismisses it.
            requestPermissionsWithCallback(activity, permissions, callback);
        } else if (!granted && !PermissionPrefs.getInstance().checkPermissions(permissions)) {
            for (String p : permissions) {
                if (TextUtils.equals(p, WRITE_EXTERNAL_STORAGE) || TextUtils.equals(p, READ_EXTERNAL_STORAGE)) {
                    ToastUtil2.show(this, "请前往“设置”更改允许应用使用外部存储");
                    break;
                }
            }

            if (callback != null)
                callback.onPermanentlyDenied(deniedPermissions);

        } else {
            int[] grantResults = new int[permissions.length];
            Arrays.fill(grantResults, PackageManager.PERMISSION_GRANTED);
            PermissionPrefs.getInstance().recordPermissionResult(HipuBaseAppCompatActivity.this, permissions, grantResults);

            requestPermissionsWithCallback(activity, permissions, callback);
        }

    }

    @Override
    public void setReceiver(ActivityResultReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public boolean allowSwipeBack() {
        // Swipe-back is allowed only when shouldForbidSwipeBack is false and the hooks' shouldSkip
        // returns true.
        return !shouldForbidSwipeBack() && activityHelper.shouldSkip(this);
    }

    @Override
    public int getCurrentTheme(boolean transparent) {
        return activityHelper.handleResult(this, transparent);
    }

    @Override
    public final void updateCover(boolean coverEnabled) {
        // Lazy creation covers calls that come before onPostCreate has built the overlay.
        if (coverHelper == null) {
            coverHelper = new DimOverlay(this, NightModePrefs.getInstance().isNightMode());
        }

        coverHelper.setVisible(coverEnabled);
    }

    /**
     * 是否在进入页面时发送日志
     */
    public boolean needEnterPageReport() {
        return true;
    }

    public boolean shouldForbidSwipeBack() {
        return activityHelper.isReady(this);
    }

    public boolean isNeedReportData() {
        return true;
    }

    public boolean isPush() {
        return activityHelper.isSwipeEnabled(this);
    }

    public boolean isDeepLink() {
        return activityHelper.isEnabled(this);
    }

    @Override
    public int getPageEnumId() {
        // Default page id; subclasses override it, and getPageName derives from it.
        return 0;
    }

    public String getPicNecessaryPermissionTip() {
        return ResourceUtil.getString(R.string.request_image_permission_tip);
    }

    public String getVideoNecessaryPermissionTip() {
        return ResourceUtil.getString(R.string.request_video_permission_tip);
    }

    /**
     * The anonymous callbacks read the dialog through this at result time, so they see whichever
     * dialog is current then rather than the one that existed when the request started.
     */
    private static PermissionTipDialog getPermissionTipDialog(HipuBaseAppCompatActivity activity) {
        return activity.permissionTipDialog;
    }

    /**
     * Uses a new launcher per call. Grant records all requested permissions as GRANTED, dismisses
     * the tip and forwards. Denial dismisses and forwards. A permanent denial records every
     * requested permission as DENIED, not just the listed ones, then dismisses and forwards. A
     * null callback is tolerated.
     */
    public final void requestPermissionsWithCallback(final FragmentActivity activity, final String[] permissions, final PermissionCallbackAdapter callback) {
        PermissionLauncher launcher = new PermissionLauncher(activity);
        launcher.requestPermissions(permissions, new PermissionCallbackAdapter() {
            @Override
            public void onGranted() {
                int[] grantResults = new int[permissions.length];
                Arrays.fill(grantResults, PackageManager.PERMISSION_GRANTED);
                PermissionPrefs.getInstance().recordPermissionResult(activity, permissions, grantResults);
                LogUtils3.debug("PermissionHelperFragmentV4", "step1");
                if (getPermissionTipDialog(HipuBaseAppCompatActivity.this) != null) {
                    getPermissionTipDialog(HipuBaseAppCompatActivity.this).dismiss();
                }
                if (callback != null)
                    callback.onGranted();
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                super.onDenied(deniedPermissions);
                if (getPermissionTipDialog(HipuBaseAppCompatActivity.this) != null) {
                    getPermissionTipDialog(HipuBaseAppCompatActivity.this).dismiss();
                }
                if (callback != null)
                    callback.onDenied(deniedPermissions);
            }

            @Override
            public void onPermanentlyDenied(List<String> foreverDeniedPermissions) {
                super.onPermanentlyDenied(foreverDeniedPermissions);

                int[] grantResults = new int[permissions.length];
                Arrays.fill(grantResults, PackageManager.PERMISSION_DENIED);
                PermissionPrefs.getInstance().recordPermissionResult(activity, permissions, grantResults);
                if (getPermissionTipDialog(HipuBaseAppCompatActivity.this) != null) {
                    getPermissionTipDialog(HipuBaseAppCompatActivity.this).dismiss();
                }
                if (callback != null)
                    callback.onPermanentlyDenied(foreverDeniedPermissions);

            }
        });
    }
}
