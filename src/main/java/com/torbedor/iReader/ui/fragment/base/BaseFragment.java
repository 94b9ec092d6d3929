/*
 * A base fragment that forwards each Android lifecycle event to an optional presenter and then to
 * an optional plugin lifecycle hook, after calling the superclass. Messages arrive through a
 * HandlerMessageHelper and go first to the presenter, then to a weakly held parent callback. When
 * a CoverFragmentManager is set, finishing and activity starts go through it instead of the
 * platform. mHelper is created in onAttach or onActivityCreated, and onResume, onPause, onStop and
 * onDestroy use it without a null check, so those calls must follow attachment.
 */
package com.torbedor.iReader.ui.fragment.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ireader.ireadersdk.IreaderApi;
import com.torbedor.iReader.Plug.ILifeCycle;
import com.torbedor.iReader.View.box.NightShadowFrameLayout;
import com.torbedor.iReader.account.AccountBase;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.GlobalObserver;
import com.torbedor.iReader.app.HandlerMessageHelper;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.globalDialog.GlobalDialogMgr;
import com.torbedor.iReader.globalDialog.PhoneTimeTipDialog;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.reject.VersionCode;
import com.torbedor.iReader.theme.base.ThemeFragment;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.presenter.FragmentPresenter;
import com.torbedor.iReader.ui.view.BaseView;
import com.torbedor.iReader.ui.view.FloatViewGroup;
import com.torbedor.iReader.ui.view.widget.dialog.helper.ListDialogHelper;
import com.torbedor.iReader.ui.view.widget.editor.ZyEditorView;
import com.torbedor.iReader.ui.window.WindowControl;

import java.lang.ref.WeakReference;

import unnamed.AudioPlayEntryUtils;
import unnamed.ImmersiveHelper;

/**
 * P is the presenter type; setPresenter stores it, and every forwarding call checks it for null,
 * so a fragment without a presenter still runs its own lifecycle.
 */
public class BaseFragment<P extends FragmentPresenter> extends ThemeFragment implements Handler.Callback, GlobalObserver.NightChangeObserver, BaseView<P> {
    public FloatViewGroup mFloatView;
    /**
     * Result reported back to the caller: it starts as RESULT_CANCELED with no data and changes
     * only through setResult or setResultCode.
     */
    public Intent resultData = null;
    public int resultCode = RESULT_CANCELED;
    /**
     * Held weakly so this fragment does not keep its parent reachable; handleMessage checks that
     * the referent still exists before using it.
     */
    public WeakReference<Handler.Callback> parentCallback;
    public int requestCode = 0;
    /**
     * Made by onCreateHandlerMessager in onAttach when absent and again in onActivityCreated;
     * getHandler returns null until then.
     */
    public HandlerMessageHelper mHelper = null;
    public boolean immersive = true;
    /**
     * Fallback answer for isFinishing when the host activity is absent or neither finishing nor
     * destroyed.
     */
    public boolean finishing = false;
    public boolean animating = false;
    /**
     * Created at most once, by setWindowControl during onResume; key handling treats null as no
     * menu.
     */
    public WindowControl mControl;
    public CoverFragmentManager coverFragmentManager;
    /**
     * Plugin hook; if still null in onViewCreated it may be loaded by reflection, and it then
     * receives create, start, resume, pause, stop and destroy events.
     */
    public ILifeCycle lifeCycle;
    /**
     * When present, receives configuration, multi-window, pause and resume events.
     */
    public ZyEditorView mEditorView;
    @VersionCode(730)
    public int mFloatOffset = 0;
    public ListDialogHelper mListDialogHelper;
    public P mPresenter;

    public static final int RESULT_CANCELED = 0;

    /**
     * Passes the key to the window control only while its menu is showing, and returns false
     * whether or not the key was passed.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (mControl != null && mControl.hasShowMenu()) {
            mControl.dispathKey(event);
            return false;
        } else {
            return false;
        }
    }

    /**
     * True only when neither the enter nor the exit animation id is set; with the base
     * onCreateAnimation returning 0 for both, the base answer is true.
     */
    public boolean enableGesture() {
        return onCreateAnimation(true) == 0 && onCreateAnimation(false) == 0;
    }

    /**
     * Searches within the fragment's root view, so it returns null before a view has been created
     * or after it is gone.
     */
    public View findViewById(int id) {
        if (getView() != null) {
            return getView().findViewById(id);
        } else {
            return null;
        }
    }

    /**
     * Posts the animated finish to the UI thread; it does nothing when no cover manager is set or
     * when mHelper has not been created yet, because getHandler is then null.
     */
    public void finish() {
        if (getCoverFragmentManager() != null && getHandler() != null)
            IreaderApplication.getInstance().runOnUiThread(new FinishWithAnimationRunnable(this));
    }

    /**
     * Needs only the cover manager, unlike finish, which also needs a handler.
     */
    public void finishWithoutAnimation() {
        if (getCoverFragmentManager() != null)
            IreaderApplication.getInstance().runOnUiThread(new FinishRunnable(this));
    }
    public CoverFragmentManager getCoverFragmentManager() {
        return coverFragmentManager;
    }

    @VersionCode(720)
    public String getFragmentKey() {
        return getKey();
    }

    /**
     * Base key is null; onResume and onViewCreated pass it with the class simple name to
     * GlobalDialogMgr.
     */
    public String getKey() {
        return null;
    }

    public Handler getHandler() {
        if (mHelper != null)
            return mHelper.getHandler();
        else return null;
    }

    /** The fragment's handler, as the presenters and listeners ask for it. */
    public Handler getFragmentHandler() {
        return getHandler();
    }

    public boolean getIsImmersive() {
        return this.immersive;
    }

    @Override
    public LayoutInflater getLayoutInflater(Bundle savedInstanceState) {
        return super.getLayoutInflater(savedInstanceState);
    }

    public int getRequestCode() {
        return this.requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getResultData() {
        return resultData;
    }

    public WindowControl getWindowControl() {
        return mControl;
    }

    /**
     * setIsAnimating passes its flag here, so enter is true when animating starts and false when
     * it stops.
     */
    public void onAnimation(boolean enter) {
        AudioPlayEntryUtils.animateViews(enter);
    }

    public boolean onBackPress() {
        return false;
    }

    public boolean onMenuOpened() {
        return false;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * A menu key reports handled only if a window control exists, its menu is not already showing
     * and onMenuOpened returns true; the base onMenuOpened returns false, so the base result for
     * every key is false.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (mControl == null) {
                return false;
            } else {
                if (!mControl.hasShowMenu() && onMenuOpened()) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    @VersionCode(770)
    public boolean enableScrollRight() {
        return true;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (mPresenter != null) {
            if (mPresenter.handleMessage(msg))
                return true;
        }
        if (parentCallback != null && parentCallback.get() != null) {
            return parentCallback.get().handleMessage(msg);
        }
        return false;
    }

    /**
     * Uses the cover manager's context as the activity when one is set, else the host activity;
     * that context must be an Activity or the cast throws.
     */
    public HandlerMessageHelper onCreateHandlerMessager() {
        return new HandlerMessageHelper(coverFragmentManager == null ?
                getActivity() : (Activity) coverFragmentManager.getContext(), this, this);
    }

    public boolean isAnimating() {
        return animating;
    }

    /**
     * True when the host activity is finishing or, on API 17 and later, destroyed; otherwise, or
     * if those checks throw, the finishing flag decides.
     */
    public boolean isFinishing() {
        try {
            if (getActivity() != null) {
                if (getActivity().isFinishing()) {
                    return true;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                        && getActivity().isDestroyed())
                    return true;
            }
        } catch (Throwable e) {
        }
        return finishing;
    }

    /**
     * Delegates to the host, which must be an ActivityBase; a detached fragment or another host
     * type throws here.
     */
    public boolean isShowDialog() {
        return ((ActivityBase) getActivity()).isShowDialog();
    }

    /**
     * True only when the root view exists and is shown on screen; any exception is logged and
     * yields false.
     */
    public boolean isShowing() {
        try {
            if (getView() != null && getView().isShown())
                return true;
            else
                return false;
        } catch (Throwable e) {
            LOG.E("log", e.getMessage());
        }
        return false;

    }

    /**
     * Same host requirement as isShowDialog.
     */
    public boolean isStoped() {
        return ((ActivityBase) getActivity()).isStoped();
    }

    /**
     * Applies immersive mode when ImmersiveHelper.mode is still 0, then allows a transparent
     * status bar only when the subclass supports it, mode is at least 2 and the class's simple
     * name is neither of the two PDF names listed. For example, mode 2 with the base
     * isSupportTranslucentBar gives true.
     */
    public final boolean isTransparentStatusBarAble() {
        if (ImmersiveHelper.mode == 0) {
            ImmersiveHelper.applyImmersive(getActivity(), true);
        }
        if (isSupportTranslucentBar() && ImmersiveHelper.mode >= 2
                && !(getClass().getSimpleName().equals("ActivityPDFCrop")
                || getClass().getSimpleName().equals("ActivityPDF2"))) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isSupportTranslucentBar() {
        return true;
    }

    public boolean isTranslucentStatus() {
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.mHelper = onCreateHandlerMessager();
        if (mPresenter != null) mPresenter.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof Handler.Callback) {
            parentCallback = new WeakReference<Handler.Callback>((Handler.Callback) activity);
        }
        if (mPresenter != null) mPresenter.onAttach(activity);
        if (mHelper == null) {
            mHelper = onCreateHandlerMessager();
        }
        this.immersive = isTransparentStatusBarAble();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (APP.isInMultiWindowMode) {
            tryDismissDialog();
        }
        if (mEditorView != null) {
            mEditorView.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mPresenter != null) mPresenter.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public int onCreateAnimation(boolean enter) {
        return 0;
    }

    /**
     * Stops night updates first, then tears down the helper, the presenter (onDestroy, then
     * destroyUI) and last the plugin hook.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        GlobalObserver.getInstance().unRegisterNightChangeObserver(this);
        this.mHelper.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter.destroyUI();
        }
        if (lifeCycle != null)
            lifeCycle.onDestory(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.onDestroyView();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mPresenter != null) {
            mPresenter.onDetach();
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        if (mEditorView != null) {
            mEditorView.onMultiWindowModeChanged(isInMultiWindowMode);
        }
    }

    @Override
    public void onNightChanged() {
        if (getView() != null && getView() instanceof NightShadowFrameLayout) {
        }
    }

    /**
     * Deactivates the float view and pauses the helper before the presenter, editor view and
     * plugin hook are told.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mFloatView != null)
            mFloatView.setActive(false);
        this.mHelper.onPause();
        if (mPresenter != null) mPresenter.onPause();
        if (mEditorView != null) {
            mEditorView.onPause();
        }
        if (lifeCycle != null)
            lifeCycle.onPause(this);
    }

    /**
     * Marks this as the current fragment, resumes the helper, creates the window control if needed
     * and checks for due floats and dialogs by class simple name and getKey.
     */
    @Override
    public void onResume() {
        super.onResume();
        LOG.I("OnResume", "Fragment " + this);
        LOG.E("LifeTime", "BaseFragment OnResume " + this.getClass().getSimpleName() + " " + System.currentTimeMillis());
        APP.setCurrentFragment(this);
        AccountBase.checkLoginState();
        this.mHelper.onResume();

        PhoneTimeTipDialog.showTipIfNeeded(this);
        if (mPresenter != null) mPresenter.onResume();
        setWindowControl();
        AccountBase.checkLoginState();
        AudioPlayEntryUtils.animateViews(false);
        GlobalDialogMgr.getInstance().checkToShowFloat(this, getClass().getSimpleName(), getKey(), false);
        if (mEditorView != null) {
            mEditorView.onResume();
        }
        if (lifeCycle != null)
            lifeCycle.onResume(this);
        //检测是否有需要显示的弹窗
        GlobalDialogMgr.getInstance().checkToShowDialog(this.getClass().getSimpleName(), getKey());
        // The host API's show listener fires on a resume of a fragment whose simple name is
        // BookStoreFragment or WebFragment, and is then reset so later resumes skip it.
        if (IreaderApi.getShowListener() != null && ("BookStoreFragment"
                .equals(this.getClass().getSimpleName()) ||
                "WebFragment"
                        .equals(this.getClass().getSimpleName()))) {
            IreaderApi.getShowListener()
                    .onNovelShow();
            IreaderApi.resetShowListener();
        }
        // Schedules the system-init request 800 ms after each resume, only when the helper has a
        // handler.
        if(getHandler() != null){
            getHandler().postDelayed(new InitSysRunnable(this),800);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mPresenter != null) mPresenter.onSaveInstanceState(outState);
    }

    public void onSmoothScrollToTop() {
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mPresenter != null) mPresenter.onStart();
        if (lifeCycle != null)
            lifeCycle.onStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        this.mHelper.onStop();
        if (mPresenter != null) mPresenter.onStop();
        if (lifeCycle != null)
            lifeCycle.onStop(this);
    }

    /**
     * Night change updates are registered only when the root view is a NightShadowFrameLayout.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getView() != null && getView() instanceof NightShadowFrameLayout) {
            GlobalObserver.getInstance().registerNightChangeObserver(this);
        }
        if (mPresenter != null) mPresenter.onViewCreated(view, savedInstanceState);
        // The plugin hook is loaded only when none is set and that plugin is loaded; the class is
        // looked up in FragmentRecord's shared cache, loaded and cached on a miss, and any failure
        // is logged and leaves lifeCycle null.
        String qm_plugin = "pluginwebdiff_common";
        if (lifeCycle == null && PluginManager.isLoaded(qm_plugin)){
            try {
                String name = "com.torbedor.common.plugin.CommonPlugin";
                Class clazz = FragmentRecord.getClassByName(name);
                if (clazz == null){
                    clazz = IreaderApplication.getInstance().getClassLoader().loadClass(name);
                    FragmentRecord.registerClass(name,clazz);
                }
                lifeCycle = (ILifeCycle) clazz.newInstance();
            } catch (Throwable e) {
                LOG.e(e);
            }
        }
        if (lifeCycle != null)
            lifeCycle.onCreate(this);
        GlobalDialogMgr.getInstance().checkToShowFloat(this, getClass().getSimpleName(), getKey(), true);

    }

    public boolean hasWebView() {
        return false;
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

    }

    public void replaceFragment(BaseFragment fragmentOriginal, BaseFragment fragmentNew) {
    }

    public void setCoverFragmentManager(CoverFragmentManager coverFragmentManager) {
        this.coverFragmentManager = coverFragmentManager;
    }

    /**
     * Final so the flag is always stored before onAnimation is told of it.
     */
    public final void setIsAnimating(boolean animating) {
        this.animating = animating;
        onAnimation(animating);
    }

    public void setIsFinishing(boolean finishing) {
        this.finishing = finishing;
    }

    /**
     * Wraps the callback weakly; onAttach replaces it if the activity is itself a
     * Handler.Callback.
     */
    public void setParentCallbak(Handler.Callback parentCallback) {
        this.parentCallback = new WeakReference<Handler.Callback>(parentCallback);

    }

    /**
     * 设置resultCode， resultData为null
     *
     * @param resultCode
     */
    public final void setResult(int resultCode) {
        // The lock pairs code and data, so another thread synchronizing on this fragment never
        // sees the code of one call with the data of another.
        synchronized (this) {
            this.resultCode = resultCode;
            this.resultData = null;
        }
    }

    /**
     * 设置resultCode,resultData
     *
     * @param resultCode
     * @param resultData
     */
    public final void setResult(int resultCode, Intent resultData) {
        synchronized (this) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * Creates the control once; later calls keep the existing one.
     */
    public void setWindowControl() {
        if (mControl == null)
            mControl = new WindowControl(this);
    }

    /**
     * show progress dialog with the given message
     *
     * @param strId 显示信息
     */
    public void showProgressDialog(String strId) {
        ((ActivityBase) getActivity()).showProgressDialog(strId);
    }

    /**
     * show progress dialog with a cancel callback and a tag
     *
     * @param strMsg 显示信息
     */
    public void showProgressDialog(String strMsg,
                                   APP.CancelCallback cb, Object tag) {
        ((ActivityBase) getActivity()).showProgressDialog(strMsg, cb, tag);
    }

    public void tryDismissDialog() {
        if (mListDialogHelper != null) {
            mListDialogHelper.tryDimissAlertDialog();
        }
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void onFragmentResult(int requestCode, int resultCode,
                                 Intent resultData) {
    }

    public void hideProgressDialog() {
        ((ActivityBase) getActivity()).hideProgressDialog();
    }

    /**
     * Routes through the cover manager when one is set, otherwise through the platform's
     * single-argument start; an exception, such as no activity matching the intent, is logged and
     * the start is dropped.
     */
    @Override
    public void startActivity(android.content.Intent intent, @Nullable android.os.Bundle options) {
        try {
            if (coverFragmentManager != null) {
                coverFragmentManager.startActivity(this, intent);
            } else {
                super.startActivity(intent);
            }
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        }

    }

    /**
     * Same routing as startActivity, carrying requestCode to the cover manager or the platform.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        try {
            if (coverFragmentManager != null) {
                coverFragmentManager.startActivityForResult(this, intent, requestCode);

            } else {
                super.startActivityForResult(intent, requestCode);
            }
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        }
    }

    public boolean canRecyle() {
        return true;
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        return false;
    }

    public int getInputMode() {
        return 32;
    }

    public boolean isFullScreen() {
        return true;
    }

    public boolean needsetFitsSystemWindows() {
        return false;
    }

    /**
     * Set the presenter before the lifecycle begins; each callback checks for null, so a presenter
     * set later misses the earlier events.
     */
    @Override
    public void setPresenter(P presenter) {
        this.mPresenter = presenter;
    }
}
