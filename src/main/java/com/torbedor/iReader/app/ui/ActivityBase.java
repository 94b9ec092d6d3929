package com.torbedor.iReader.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

import com.torbedor.iReader.Entrance.BookLauncher;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.HandlerMessageHelper;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.ProgressDialogHelper;
import com.torbedor.iReader.globalDialog.GlobalDialogMgr;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.Config_Read;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.fragment.base.CoverFragmentManager;
import com.torbedor.iReader.ui.view.widget.dialog.AlertDialogController;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;
import com.torbedor.iReader.ui.view.widget.dialog.helper.ListDialogHelper;

import unnamed.ImmersiveHelper;
import unnamed.ReadOrderTaskManager;

/**
 * Base of the reader's activities. It registers itself with {@link APP} as the screen in front,
 * owns the screen's message handler (messages sent to it that it does not handle itself go on to
 * the top cover fragment; those a fragment hands up to it end here), the stack of cover fragments, the alert dialog controller and the progress dialog.
 *
 * Message 3103 shows a question dialog: obj = {title, text}, arg1 = string-array of its buttons;
 * the answer goes to the listener set by {@link #setDialogEventListener}.
 */
public class ActivityBase extends FragmentActivity implements Handler.Callback {

    public static final int MSG_SHOW_DIALOG = 3103;
    /** A global pop-up's picture was loaded (ImageReadyListener). */
    public static final int MSG_POP_PICTURE_READY = 920013;
    /** A store book's file is to be opened (ChapterDownloadQueue.sendOpenChapterMessage): path and chapter id. */
    public static final int MSG_OPEN_BOOK = 110;

    private HandlerMessageHelper mHelper;
    private CoverFragmentManager mCoverFragmentManager;
    private AlertDialogController mAlertDialogController;
    private IDefaultFooterListener mDialogEventListener;
    private Object mDialogEventTag;
    private APP.CancelCallback mDialogCancelListener;
    private Object mDialogCancelTag;
    private boolean mStoped;
    protected boolean mEnableGesture = true;
    /** The list dialog the screen shows (a subclass sets it). */
    public ListDialogHelper mListDialogHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IreaderApplication.init(this);
        APP.setCurrActivity(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mStoped = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mStoped = false;
        APP.setCurrActivity(this);
        getHelper().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getHelper().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mStoped = true;
        getHelper().onStop();
    }

    @Override
    protected void onDestroy() {
        if (ProgressDialogHelper.isShowingOn(this)) {
            ProgressDialogHelper.dismiss();
        }
        getHelper().onDestroy();
        if (APP.getCurrActivity() == this) {
            APP.setCurrActivity(null);
        }
        super.onDestroy();
    }

    private HandlerMessageHelper getHelper() {
        if (mHelper == null) {
            mHelper = new HandlerMessageHelper(this, new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    if (ActivityBase.this.handleMessage(msg)) {
                        return true;
                    }
                    BaseFragment top = mCoverFragmentManager == null ? null : mCoverFragmentManager.getTopFragment();
                    return top != null && top.handleMessage(msg);
                }
            }, this);
        }
        return mHelper;
    }

    /** The screen's handler: messages arrive in {@link #handleMessage(Message)}. */
    public Handler getHandler() {
        return getHelper().getHandler();
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_SHOW_DIALOG && msg.obj instanceof String[]) {
            String[] texts = (String[]) msg.obj;
            IDefaultFooterListener listener = mDialogEventListener;
            Object tag = mDialogEventTag;
            mDialogEventListener = null;
            mDialogEventTag = null;
            APP.showDialog_custom(texts.length > 0 ? texts[0] : "", texts.length > 1 ? texts[1] : "",
                    msg.arg1, listener, true, tag);
            return true;
        }
        if (msg.what == MSG_OPEN_BOOK) {
            // A book whose file is not there yet waits for its download, the order's front task,
            // which sends this again once the file has come.
            String path = msg.getData().getString("BookPathName");
            if (path != null && new java.io.File(path).isFile()) {
                APP.hideProgressDialog();
                BookLauncher.openBookBrowserAtPosition(path, Math.max(0, msg.getData().getInt("ChapID", 1) - 1), 0, false, false, false);
            } else {
                ReadOrderTaskManager.getInstance().startFrontTaskAsync(null);
            }
            return true;
        }
        if (msg.what == MSG_POP_PICTURE_READY) {
            // A pop-up's picture is cached now: the page in front checks for its pop-up again.
            GlobalDialogMgr mgr = GlobalDialogMgr.getInstance();
            mgr.checkToShowDialog(GlobalDialogMgr.getTarget(mgr), GlobalDialogMgr.getKey(mgr));
            return true;
        }
        return false;
    }

    /** The stack of fragments shown over this activity. */
    public CoverFragmentManager getCoverFragmentManager() {
        if (mCoverFragmentManager == null) {
            mCoverFragmentManager = new CoverFragmentManager(this);
        }
        return mCoverFragmentManager;
    }

    public AlertDialogController getAlertDialogController() {
        if (mAlertDialogController == null) {
            mAlertDialogController = new AlertDialogController();
        }
        return mAlertDialogController;
    }

    /** Listener (and its tag) for the next question dialog shown by message 3103. */
    public void setDialogEventListener(IDefaultFooterListener listener, Object tag) {
        mDialogEventListener = listener;
        mDialogEventTag = tag;
    }

    /** Cancel listener used by progress dialogs that are shown without one. */
    public void setDialogListener(APP.CancelCallback listener, Object tag) {
        mDialogCancelListener = listener;
        mDialogCancelTag = tag;
    }

    public void showProgressDialog(String message) {
        showProgressDialog(message, null, null);
    }

    public void showProgressDialog(String message, APP.CancelCallback callback, Object tag) {
        if (callback == null) {
            callback = mDialogCancelListener;
            tag = mDialogCancelTag;
        }
        ProgressDialogHelper.show(this, message, callback, tag);
    }

    public void hideProgressDialog() {
        if (ProgressDialogHelper.isShowingOn(this)) {
            ProgressDialogHelper.dismiss();
        }
    }

    public boolean isDialogProgressShown() {
        return ProgressDialogHelper.isShowingOn(this);
    }

    /** The cancel callback of the progress dialog that is showing, if any. */
    public APP.CancelCallback getDialogProgressListener() {
        return isDialogProgressShown() ? ProgressDialogHelper.getCancelCallback() : null;
    }

    /** Whether a dialog (progress or alert) of this screen is up. */
    public boolean isShowDialog() {
        return isDialogProgressShown()
                || (mAlertDialogController != null && mAlertDialogController.isShowing());
    }

    /** Whether the screen draws under a translucent status bar (decided as in BaseFragment). */
    public boolean isTransparentStatusBarAble() {
        if (ImmersiveHelper.mode == 0) {
            ImmersiveHelper.applyImmersive(this, true);
        }
        return ImmersiveHelper.mode >= 2;
    }

    public boolean isStoped() {
        return mStoped;
    }

    /** False for real activities; a fragment's stand-in activity says true. */
    public boolean isDelegateActivity() {
        return false;
    }

    /** Whether the swipe-back gesture closes this screen. */
    public boolean isEnableGuesture() {
        return mEnableGesture;
    }

    /** Applies the reading brightness from the settings to this window (system value when auto). */
    public void setBrightnessToConfig() {
        Config_Read config = ConfigMgr.getInstance().getReadConfig();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        boolean auto = config.isNightMode() ? config.mEnableAutoBrightnessForNight : config.mEnableAutoBrightness;
        if (auto) {
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        } else {
            float value = config.isNightMode() ? config.mNightBrightness : config.mBrightness;
            lp.screenBrightness = Math.max(0.01f, Math.min(1f, value));
        }
        getWindow().setAttributes(lp);
    }
}
