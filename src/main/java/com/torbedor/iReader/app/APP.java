package com.torbedor.iReader.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.view.widget.dialog.AlertDialogController;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The reader's application-wide accessor: the context and resources, the screen in front (its
 * activity, fragment and handler), messages to that screen, toasts, the progress dialog and the
 * simple question dialogs, plus a few process-wide flags. Activities register themselves through
 * {@link #setCurrActivity(Activity)} and fragments through {@link #setCurrentFragment}.
 *
 * Dialog footers report 11 for the confirming button, 12 for the cancelling one, 13 for a third
 * button and 1 when the dialog is dismissed otherwise.
 */
public class APP {

    /** Called when the user cancels a progress dialog; gets the tag it was shown with. */
    public interface CancelCallback {
        void onCancel(Object tag);
    }

    /** Older name of {@link CancelCallback}. */
    public interface OnCancelListener extends CancelCallback {
    }

    public static boolean isInMultiWindowMode;
    public static boolean isInMultiWindowBottom;
    public static boolean mIsSeeVideo;
    public static boolean mNeedRefreshReadTime;
    public static boolean mIsWifiPlay;
    public static boolean isWeixinOpen;
    public static boolean isStartBookShelf;
    /** Hot search words of the store, loaded once per process. */
    public static ArrayList<String> mSearchKeys;

    private static WeakReference<Activity> sCurrActivity;
    private static WeakReference<BaseFragment> sCurrFragment;
    private static Handler sMainHandler;
    private static boolean sSwitchUser;
    private static String sCurrBookPath;
    private static int sCurrBookStatus;
    private static Toast sToast;

    public static Context getAppContext() {
        return IreaderApplication.getInstance();
    }

    public static Resources getResources() {
        return getAppContext().getResources();
    }

    public static String getPackageName() {
        return getAppContext().getPackageName();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    /** The string resource with the given name, or the default where the app has none. */
    public static String getString(String name, String defaultValue) {
        if (name == null) {
            return defaultValue;
        }
        int id = getResources().getIdentifier(name, "string", getPackageName());
        return id == 0 ? defaultValue : getResources().getString(id);
    }

    /** Mode for the reader's SharedPreferences files (shared with its plug-in processes). */
    @SuppressWarnings("deprecation")
    public static int getPreferenceMode() {
        return Context.MODE_MULTI_PROCESS;
    }

    public static void getMetrics(DisplayMetrics metrics) {
        metrics.setTo(getResources().getDisplayMetrics());
    }

    // ---- the screen in front -----------------------------------------------------------------

    public static void setCurrActivity(Activity activity) {
        sCurrActivity = activity == null ? null : new WeakReference<>(activity);
        if (activity != null) {
            IreaderApplication.init(activity);
        }
    }

    public static Activity getCurrActivity() {
        return sCurrActivity == null ? null : sCurrActivity.get();
    }

    /** Called by each reader fragment when it comes to the front; its activity becomes current. */
    public static void setCurrentFragment(BaseFragment fragment) {
        sCurrFragment = fragment == null ? null : new WeakReference<>(fragment);
        if (fragment != null && fragment.getActivity() != null) {
            setCurrActivity(fragment.getActivity());
        }
    }

    public static BaseFragment getBaseFragment() {
        return sCurrFragment == null ? null : sCurrFragment.get();
    }

    /**
     * Handler of the screen in front: the front fragment's (when it belongs to the activity in
     * front), else the front reader activity's, else a main-thread handler. Messages sent through
     * APP go there.
     */
    public static Handler getCurrHandler() {
        BaseFragment fragment = getBaseFragment();
        Activity activity = getCurrActivity();
        if (fragment != null && fragment.getHandler() != null
                && (activity == null || fragment.getActivity() == activity)) {
            return fragment.getHandler();
        }
        if (activity instanceof ActivityBase && ((ActivityBase) activity).getHandler() != null) {
            return ((ActivityBase) activity).getHandler();
        }
        return mainHandler();
    }

    private static synchronized Handler mainHandler() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }

    // ---- messages to the screen in front -----------------------------------------------------

    public static void sendMessage(Message msg) {
        getCurrHandler().sendMessage(msg);
    }

    public static void sendMessage(int what, Object obj) {
        Handler handler = getCurrHandler();
        handler.sendMessage(handler.obtainMessage(what, obj));
    }

    public static void sendMessage(int what, int arg1, int arg2) {
        Handler handler = getCurrHandler();
        handler.sendMessage(handler.obtainMessage(what, arg1, arg2));
    }

    /** Sends obj with a data bundle. */
    public static void sendMessage(int what, Object obj, Bundle data) {
        Handler handler = getCurrHandler();
        Message msg = handler.obtainMessage(what, obj);
        msg.setData(data);
        handler.sendMessage(msg);
    }

    public static void sendMessageDelay(int what, Object obj, long delayMillis) {
        Handler handler = getCurrHandler();
        handler.sendMessageDelayed(handler.obtainMessage(what, obj), delayMillis);
    }

    public static void sendEmptyMessage(int what) {
        getCurrHandler().sendEmptyMessage(what);
    }

    public static void sendEmptyMessage(int what, long delayMillis) {
        getCurrHandler().sendEmptyMessageDelayed(what, delayMillis);
    }

    public static void removeMessage(int what) {
        getCurrHandler().removeMessages(what);
    }

    // ---- toasts and dialogs ------------------------------------------------------------------

    public static void showToast(int resId) {
        showToast(getString(resId));
    }

    public static void showToast(String message) {
        if (message == null || message.length() == 0) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (sToast != null) {
                    sToast.cancel();
                }
                sToast = Toast.makeText(getAppContext(), message, Toast.LENGTH_SHORT);
                sToast.show();
            }
        });
    }

    /** Shows the toast after the given delay. */
    public static void showToast(int resId, long delayMillis) {
        final String message = getString(resId);
        mainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showToast(message);
            }
        }, delayMillis);
    }

    public static void showProgressDialog(String message) {
        showProgressDialog(message, null, null);
    }

    public static void showProgressDialog(String message, CancelCallback callback) {
        showProgressDialog(message, callback, null);
    }

    public static void showProgressDialog(final String message, final CancelCallback callback, final Object tag) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Activity activity = getCurrActivity();
                if (activity instanceof ActivityBase) {
                    ((ActivityBase) activity).showProgressDialog(message, callback, tag);
                } else {
                    ProgressDialogHelper.show(activity, message, callback, tag);
                }
            }
        });
    }

    public static void hideProgressDialog() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                ProgressDialogHelper.dismiss();
            }
        });
    }

    /** Closes the progress dialog as if the user had backed out, so its cancel callback runs. */
    public static void cancelProgressDialog() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                ProgressDialogHelper.cancel();
            }
        });
    }

    /** Question with the default confirm / cancel buttons. */
    public static void showDialog(String title, String message, IDefaultFooterListener listener, Object tag) {
        showDialog(title, message, 0, listener, tag);
    }

    /** Question whose buttons are the entries of a string-array resource (confirm first). */
    public static void showDialog(String title, String message, int buttonsRes, IDefaultFooterListener listener, Object tag) {
        showDialog_custom(title, message, buttonsRes, listener, true, tag);
    }

    public static void showDialog_custom(final String title, final String message, final int buttonsRes,
                                         final IDefaultFooterListener listener, final boolean cancelable, final Object tag) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Activity activity = getCurrActivity();
                AlertDialogController controller = dialogController(activity);
                if (controller == null) {
                    return;
                }
                controller.setListenerResult(listener);
                controller.setData(tag);
                if (buttonsRes != 0) {
                    controller.showDialog(activity, message, title, buttonsRes, cancelable);
                } else {
                    controller.showDialog(activity, message, title);
                }
            }
        });
    }

    /** Notice with a single OK button. */
    public static void showDialog_OK(final String title, final String message, final IDefaultFooterListener listener, final Object tag) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Activity activity = getCurrActivity();
                AlertDialogController controller = dialogController(activity);
                if (controller == null) {
                    return;
                }
                controller.setListenerResult(listener);
                controller.setData(tag);
                controller.showDialog(activity, message, title, "", "", getString(android.R.string.ok), true, true);
            }
        });
    }

    /** The dialog controller of the screen in front (a new one for screens that have none). */
    private static AlertDialogController dialogController(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        return activity instanceof ActivityBase ? ((ActivityBase) activity).getAlertDialogController()
                : new AlertDialogController();
    }

    // ---- activities, services, process -------------------------------------------------------

    /** Starts the activity from the screen in front, or as a new task from the app context. */
    public static void startActivity(Intent intent) {
        Activity activity = getCurrActivity();
        if (activity != null) {
            activity.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getAppContext().startActivity(intent);
        }
    }

    public static void openURLByBrowser(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            LOG.e(e);
        }
    }

    public static void unbindService(ServiceConnection connection) {
        if (connection == null) {
            return;
        }
        try {
            getAppContext().unbindService(connection);
        } catch (IllegalArgumentException e) {
            // was not bound
            LOG.e(e);
        }
    }

    /** Remembers that the account changed, so screens reload their user data. */
    public static void setSwitchUser(boolean switched) {
        sSwitchUser = switched;
    }

    public static boolean isSwitchUser() {
        return sSwitchUser;
    }

    /** Marks the book that is being opened and how (3: just downloaded). */
    public static void setCurrBook(String filePath, int status) {
        sCurrBookPath = filePath;
        sCurrBookStatus = status;
    }

    public static String getCurrBook() {
        return sCurrBookPath;
    }

    public static int getCurrBookStatus() {
        return sCurrBookStatus;
    }

    public static void clearBookStatus() {
        sCurrBookPath = null;
        sCurrBookStatus = 0;
    }

    /**
     * Whether the book file can be opened now: it must be a readable file and not the very book
     * that is being opened at this moment.
     */
    public static boolean canBookOpen(String filePath) {
        if (filePath == null) {
            return false;
        }
        File file = new File(filePath);
        if (!file.isFile() || !file.canRead()) {
            return false;
        }
        return !filePath.equals(sCurrBookPath);
    }

    /** Resets the per-visit state when the reader's shelf comes up inside the host. */
    public static void initOnBookShelf() {
        isStartBookShelf = true;
        clearBookStatus();
    }

    /** Leaves the reader: closes the screen in front and the progress dialog. */
    public static void onAppExit() {
        hideProgressDialog();
        clearBookStatus();
        Activity activity = getCurrActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /** Leaves the reader and ends the process (the reader's own process when it runs alone). */
    public static void killProcessWhenExit() {
        onAppExit();
        Process.killProcess(Process.myPid());
    }

    public static void pauseWebViewTimers() {
        WebViewTimers.pause();
    }

    public static void resumeWebViewTimers() {
        WebViewTimers.resume();
    }

    private static void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler().post(task);
        }
    }

    /** Pauses/resumes the process-wide timers of WebViews (one WebView serves for all). */
    private static final class WebViewTimers {
        private static android.webkit.WebView sWebView;

        static void pause() {
            webView().pauseTimers();
        }

        static void resume() {
            webView().resumeTimers();
        }

        private static android.webkit.WebView webView() {
            if (sWebView == null) {
                sWebView = new android.webkit.WebView(getAppContext());
            }
            return sWebView;
        }
    }
}
