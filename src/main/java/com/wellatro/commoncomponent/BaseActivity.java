/*
 * Wraps each subclass screen in a shared frame. setContentView swaps the subclass layout for a
 * common base layout holding a swipe-back view plus content, cover, notch and toolbar containers,
 * inflates the subclass layout into the content container, then sets up swipe, toolbar and status
 * bar. Overridable boolean and id hooks steer each step. Back-key releases go to registered
 * listeners, newest first, before default handling. Toolbar view fields exist only when the
 * default toolbar layout is inflated, so most toolbar setters skip silently when they are null.
 * Permission helpers delegate to PermissionRequest and keep an optional two-button dialog in
 * mPermissionDlg, which onDestroy dismisses.
 */
package com.wellatro.commoncomponent;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Keep;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.StringRes;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellatro.customwidgets.dialog.SimpleDialog;
import com.wellatro.nightmode.base.NightAppCompatActivity;
import com.wellatro.nightmode.widget.YdToolbar;

import java.util.LinkedList;
import java.util.List;

import unnamed.BackPressListener;
import unnamed.LogUtils;
import unnamed.NightModeCallback;
import unnamed.NightModePrefs;
import unnamed.PermissionRequest;
import unnamed.RequestPermissionListener;
import unnamed.SystemBarUtil2;

/**
 * Implements NightModeCallback: onNightModeChanged reapplies the status bar text color, and
 * updateCover is an empty hook.
 */
public abstract class BaseActivity extends NightAppCompatActivity implements NightModeCallback {

    /**
     * Each swipe flag is a distinct bit, so flags can be OR-ed together; for example SWIPE_RIGHT |
     * SWIPE_BOTTOM is 0x5.
     */
    public static final int SWIPE_RIGHT = 0x1;
    public static final int SWIPE_LEFT = 0x2;
    public static final int SWIPE_BOTTOM = 0x4;
    public static final int SWIPE_TOP = 0x8;

    /**
     * Set in setContentView; until then setSwipeBackEnable and setSwipeEdgeEnable do nothing to
     * the layout.
     */
    public SwipeBackLayout swipeBackLayout;

    /**
     * Created lazily by addOnBackPressListener. Index 0 holds the most recently added listener, so
     * it is asked first.
     */
    public List<BackPressListener> backPressListeners;

    public FrameLayout mBaseContentContainer;

    public FrameLayout mCoverContainer;

    public FrameLayout mNotchBarContainer;

    /**
     * Written by initToolbar from R.id.toolbar_container, or lazily by getToolBarContainer from
     * R.id.base_toolbar_container, so which view it holds depends on which ran first.
     */
    public FrameLayout mToolbarContainer;

    /**
     * mToolbar, mTitleView and mRightButton are assigned only in initToolbar. They stay null when
     * a custom toolbar layout is used or when implementTranslucentBarBaseOnBaseActivity returns
     * false.
     */
    public YdToolbar mToolbar;

    public TextView mTitleView;

    public TextView mRightButton;

    /**
     * Assigned only in setToolbarContainer, so it is null when the translucent-bar hook returns
     * false.
     */
    public FrameLayout mBaseToolbarContainer;

    public RequestPermissionListener requestPermissionListener;

    /**
     * Built by the checkPermission overload that takes a message id. Either dialog button or
     * onDestroy dismisses it and clears the field.
     */
    public SimpleDialog mPermissionDlg;

    @Override
    public int getCurrentTheme(boolean isNightMode) {
        return isNightMode ? R.style.common_theme_night : R.style.common_theme_day;
    }

    /**
     * Runs at the end of setContentView, after the notch container has been looked up; a null
     * container is skipped.
     */
    private void bindNotchBarConatinerWithTag() {
        ViewGroup container = getNotchBarContainer();
        if (container != null) {
            container.setTag("notch_container");
        }
    }

    private void bindToolBarConatinerWithTag() {
        ViewGroup container = getToolBarContainer();
        if (container != null) {
            container.setTag("toolbar_container");
        }
    }

    @Override
    public void addOnBackPressListener(BackPressListener callBack) {
        if (this.backPressListeners == null) {
            this.backPressListeners = new LinkedList<>();
        }
        // Inserting at the head makes the newest listener win. No duplicate check is made, so a
        // listener added twice is asked twice.
        this.backPressListeners.add(0, callBack);
    }

    /**
     * Text color changes only when SystemBarUtil2 supports the status bar and the brand, and the
     * subclass has not opted out.
     */
    private boolean allowChangeStatusBarTextColor() {
        if (SystemBarUtil2.isStatusBarSupported() && SystemBarUtil2.isCustomStatusBarBrand() && changeStatusBarTextColorBaseOnBaseActivity()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The request only starts the system flow; results come back through
     * onRequestPermissionsResult to requestPermissionListener.
     */
    public void checkPermission(final int requestCode, final String... permissions) {
        PermissionRequest request = PermissionRequest.from(this);
        request.setRequestCode(requestCode);
        request.setPermissions(permissions);
        request.request();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the release of the back key is offered to listeners; the press passes straight to
        // super. If a listener consumes the release, super never sees it.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (dispatchBackPressEvent()) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Stops at the first listener that returns true. A null or empty list yields false, so the key
     * event falls through to super.
     */
    private boolean dispatchBackPressEvent() {
        if (this.backPressListeners != null && !this.backPressListeners.isEmpty()) {
            for (BackPressListener listener : this.backPressListeners) {
                if (listener.onBackPressed()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Read in setContentView and again on every non-landscape configuration change.
     */
    public boolean allowSwipeBack() {
        return true;
    }

    public boolean allowSwipeEdge() {
        return false;
    }

    public FrameLayout getBaseToolbarContainer() {
        return mBaseToolbarContainer;
    }

    /**
     * 使用该方法获取内容容器。
     *
     * @return 内容容器
     */
    public ViewGroup getContentContainer() {
        return mBaseContentContainer;
    }

    /**
     * -1 means no cover: setCoverContainer hides the cover container instead of inflating into it.
     */
    public int getCoverLayoutId() {
        return -1;
    }

    public FrameLayout getCoverContainer() {
        return mCoverContainer;
    }

    /**
     * -1 selects the common toolbar layout, which initToolbar wires up. Any other id is inflated
     * as is, and the toolbar, title and right-button fields stay null.
     */
    @LayoutRes
    public int getCustomToolbarLayoutId() {
        return -1;
    }

    /**
     * 用于获取刘海屏的通知栏容器
     * @return 如果存在，返回通知图容器，不存在返回null
     */
    public ViewGroup getNotchBarContainer() {
        // Cached once found. Before the base layout is set, findViewById returns null and nothing
        // is cached, so a later call looks it up again.
        if (this.mNotchBarContainer != null) {
            return this.mNotchBarContainer;
        }
        this.mNotchBarContainer = (FrameLayout)findViewById(R.id.base_notch_container);
        return this.mNotchBarContainer;
    }

    /**
     * The cache may already hold the view that initToolbar found under R.id.toolbar_container; in
     * that case no lookup of R.id.base_toolbar_container happens.
     */
    public ViewGroup getToolBarContainer() {
        if (this.mToolbarContainer != null) {
            return this.mToolbarContainer;
        }
        this.mToolbarContainer = (FrameLayout)findViewById(R.id.base_toolbar_container);
        return this.mToolbarContainer;
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    public TextView getToolbarRightButton() {
        if (mRightButton == null) {
            // Unlike the setters, which silently skip a missing view, these getters throw when the
            // default toolbar was not inflated.
            throw new NullPointerException("Toolbar right button is null");
        }
        return mRightButton;
    }

    public TextView getToolbarTitleView() {
        if (mTitleView == null) {
            throw new NullPointerException("Toolbar title view is null");
        }
        return mTitleView;
    }

    private void initToolbar() {
        // The ids looked up here come from common_toolbar_common_layout, which setToolbarContainer
        // has just inflated.
        mToolbarContainer = (FrameLayout) findViewById(R.id.toolbar_container);

        mToolbar = (YdToolbar) findViewById(R.id.toolbar);
        mTitleView = (TextView) findViewById(R.id.title_view);
        mRightButton = (TextView) findViewById(R.id.right_button);
        // The toolbar becomes the support action bar. Its built-in title is then turned off
        // because mTitleView shows the title.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The navigation icon calls onBack, which is empty by default, so the back arrow does
        // nothing unless a subclass overrides onBack.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack(v);
            }
        });
        mRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightButtonClicked(v);
            }
        });
    }

    /**
     * When false, setContentView skips setToolbarContainer entirely: no toolbar is inflated and no
     * status bar height is added.
     */
    public boolean implementTranslucentBarBaseOnBaseActivity() {
        return true;
    }

    public void hideRightButton() {
        if (mRightButton == null) {
            return;
        }
        mRightButton.setVisibility(View.GONE);
    }

    /**
     * Consulted only when SystemBarUtil2 reports the brand as not custom, in which case
     * addFakeStatusBar is applied to the toolbar container.
     */
    public boolean needStatusBarCoverWhenCannotChangeStatusBarTextColor() {
        return true;
    }

    public void onBack(View backButton) {

    }

    @Override
    public void onBackPressed() {
        // Any exception thrown by the default back handling falls back to finishing the activity.
        try {
            super.onBackPressed();
        } catch (Exception e) {
            finish();
        }
    }

    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape always turns swipe-back off; any other orientation restores what
        // allowSwipeBack returns.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setSwipeBackEnable(false);
        } else {
            setSwipeBackEnable(allowSwipeBack());
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        printActivityName();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismisses a permission dialog still held when the activity is destroyed and drops the
        // reference.
        if (mPermissionDlg != null) {
            mPermissionDlg.dismiss();
            mPermissionDlg = null;
        }
    }

    @CallSuper
    @Override public void onNightModeChanged(boolean isNight) {
        super.onNightModeChanged(isNight);
        // Same conditions as setContentView: text color changes only when allowed and the status
        // bar is made transparent.
        if (allowChangeStatusBarTextColor() && setStatusBarTransparentBaseOnBaseActivity()) {
            setStatusBarTextColor(isNight);
        }
    }

    /**
     * 只使用该方法对backPressListeners队列进行操作
     */
    @Override
    public void removeOnBackPressListener(BackPressListener callBack) {
        if (this.backPressListeners != null) {
            // Removes only the first occurrence; a null list makes this a no-op.
            this.backPressListeners.remove(callBack);
        }
    }

    public void onRightButtonClicked(View rightButton) {

    }

    public void onSetToolbarTitleText(String title) {
    }

    public void onSwipeBack() {

    }

    /**
     * Forwarded to the swipe layout through the listener set in setSwipeBackListener; the default
     * allows swiping from any touch point.
     */
    public boolean queryAllowSwipeBackAtPosition(float downX, float downY) {
        return true;
    }

    public boolean queryHasDisableSwipeBackArea() {
        return false;
    }

    @Override public void setContentView(@LayoutRes int layoutResID) {
        // Window transparency and the status bar text color are applied before any layout is
        // attached.
        if (SystemBarUtil2.isStatusBarSupported() && setStatusBarTransparentBaseOnBaseActivity()) {
            SystemBarUtil2.setWindowTransparent(getWindow());
        }
        if (allowChangeStatusBarTextColor() && setStatusBarTransparentBaseOnBaseActivity()) {
            setStatusBarTextColor(NightModePrefs.getInstance().isNightMode());
        }
        // The given id is not passed to super: the window gets the base layout, and the subclass
        // layout goes into the content container below.
        super.setContentView(R.layout.common_base_activity_layout);
        // Must be found before the three swipe setters below, which otherwise skip the layout.
        swipeBackLayout = (SwipeBackLayout) findViewById(R.id.swipe_back_view);
        setContentContainer(layoutResID);
        setCoverContainer();
        setSwipeBackEnable(allowSwipeBack());
        setSwipeEdgeEnable(allowSwipeEdge());
        setSwipeDirection(getSwipeDirection());
        // The toolbar setup comes after the content and cover containers are filled; the tags come
        // last so both containers have already been looked up.
        setNotchBarContainer();
        if (this.implementTranslucentBarBaseOnBaseActivity()) {
            setToolbarContainer();
        }
        bindNotchBarConatinerWithTag();
        bindToolBarConatinerWithTag();
    }

    private void setContentContainer(@LayoutRes int layoutResID) {
        mBaseContentContainer = (FrameLayout)findViewById(R.id.base_content_container);
        // Attached to the container, so the inflated root becomes a child of
        // mBaseContentContainer.
        LayoutInflater.from(this).inflate(layoutResID, mBaseContentContainer, true);
    }

    private void setCoverContainer() {
        mCoverContainer = (FrameLayout)findViewById(R.id.cover_container);
        int coverLayoutId = getCoverLayoutId();
        if(coverLayoutId != -1) {
            LayoutInflater.from(this).inflate(coverLayoutId, mCoverContainer, true);
        } else {
            mCoverContainer.setVisibility(View.GONE);
        }
    }

    public void setRequestPermissionListener(RequestPermissionListener listener) {
        this.requestPermissionListener = listener;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestPermissionListener != null) {
            requestPermissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public boolean setNeedAddStatusBarHeightOnBaseActivity() {
        return true;
    }

    private void setNotchBarContainer() {
        // Unlike getNotchBarContainer, this overwrites the cached field unconditionally.
        this.mNotchBarContainer = (FrameLayout)findViewById(R.id.base_notch_container);
    }

    public boolean setStatusBarTransparentBaseOnBaseActivity() {
        return true;
    }

    public void setBaseToolbarContainerBackground(@NonNull Drawable drawable) {
        if (mBaseToolbarContainer != null) {
            mBaseToolbarContainer.setBackgroundDrawable(drawable);
        }
    }

    public void setStatusBarTextColor(boolean isNight) {
        // Below KitKat the status bar text color is left unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }

        // Defaults map night mode to setLightStatusBar and day mode to setDarkStatusBar; each hook
        // returning false swaps the call for its mode.
        if (isNight) {
            if (useWhiteStatusBarTextColorInNightMode()) {
                SystemBarUtil2.setLightStatusBar(this);
            } else {
                SystemBarUtil2.setDarkStatusBar(this);
            }
        } else {
            if (useBlackStatusBarTextColorInDayMode()) {
                SystemBarUtil2.setDarkStatusBar(this);
            } else {
                SystemBarUtil2.setLightStatusBar(this);
            }
        }
    }

    @Keep public final void setSwipeBackEnable(boolean enable) {
        if (swipeBackLayout != null) {
            swipeBackLayout.setEnableGesture(enable);
        }
        // The listener is installed again on every call, whether swipe-back is being enabled or
        // disabled.
        setSwipeBackListener();
    }

    private void setSwipeBackListener() {
        if (this.swipeBackLayout != null) {
            // Each callback reads the subclass override at call time, so overrides take effect
            // without reinstalling the listener.
            this.swipeBackLayout.setOnSwipeBackListener(new SwipeBackLayout.OnSwipeBackListener() {
                @Override
                public void onSwipeBack() {
                    BaseActivity.this.onSwipeBack();
                }

                @Override
                public boolean allowSwipeBackAtPosition(float downX, float downY) {
                    return BaseActivity.this.queryAllowSwipeBackAtPosition(downX, downY);
                }

                @Override
                public boolean hasDisableSwipeBackArea() {
                    return BaseActivity.this.queryHasDisableSwipeBackArea();
                }
            });
        }
    }

    public void setSwipeDirection(int swipeDirection) {
        // Keeps only the four known bits: for example 0x13 yields 0x3 (SWIPE_LEFT | SWIPE_RIGHT),
        // with 0x10 dropped.
        int edgeFlag = 0;
        if ((swipeDirection & SWIPE_LEFT) != 0) {
            edgeFlag |= SWIPE_LEFT;
        }

        if ((swipeDirection & SWIPE_RIGHT) != 0) {
            edgeFlag |= SWIPE_RIGHT;
        }

        if ((swipeDirection & SWIPE_BOTTOM) != 0) {
            edgeFlag |= SWIPE_BOTTOM;
        }

        if ((swipeDirection & SWIPE_TOP) != 0) {
            edgeFlag |= SWIPE_TOP;
        }

        // Looks the swipe view up again instead of using the field; before the base layout is set
        // it is null and nothing happens.
        SwipeBackLayout swipeBackLayout = (SwipeBackLayout)this.findViewById(R.id.swipe_back_view);
        if (swipeBackLayout != null) {
            swipeBackLayout.setEdgeTrackingEnabled(edgeFlag);
        }
    }

    @Keep public final void setSwipeEdgeEnable(boolean enable) {
        if (swipeBackLayout != null) {
            swipeBackLayout.setEdgeSlideEnabled(enable);
        }
    }

    private void setToolbarContainer() {
        mBaseToolbarContainer = (FrameLayout) findViewById(R.id.base_toolbar_container);

        int toolbarId = getCustomToolbarLayoutId();

        // -1 inflates the default toolbar and wires its views; a custom id is inflated without
        // wiring.
        if (toolbarId == -1) {
            LayoutInflater.from(this).inflate(R.layout.common_toolbar_common_layout, mBaseToolbarContainer, true);
            initToolbar();
        } else {
            LayoutInflater.from(this).inflate(toolbarId, mBaseToolbarContainer, true);
        }

        // Stretches the toolbar under the now transparent status bar.
        if (SystemBarUtil2.isStatusBarSupported() && setNeedAddStatusBarHeightOnBaseActivity()) {
            setToolbarContainerFillStatusBar();
        }

        if (!SystemBarUtil2.isCustomStatusBarBrand() && needStatusBarCoverWhenCannotChangeStatusBarTextColor()) {
            SystemBarUtil2.
                    addFakeStatusBar(mBaseToolbarContainer);
        }
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    private void setToolbarContainerFillStatusBar() {
        int height = SystemBarUtil2.getStatusBarHeight();
        // Only the first child of the toolbar container is adjusted; an empty container is
        // skipped.
        View v = mBaseToolbarContainer.getChildAt(0);
        if (v != null) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)v.getLayoutParams();
            // A fixed height grows by the status bar height, for example 144 px plus 72 px gives
            // 216 px. MATCH_PARENT or WRAP_CONTENT (not above zero) gets a top padding instead,
            // which also resets the other three paddings to 0.
            if (lp.height > 0) {
                lp.height += height;
                v.setLayoutParams(lp);
            } else {
                v.setPadding(0, height, 0, 0);
            }
        }
    }

    public void setToolbarBackDrawable(Drawable d) {
        // A null drawable leaves the current navigation icon in place; so does a missing toolbar.
        if (d == null) {
            return;
        }
        if (mToolbar != null) {
            mToolbar.addStableAttrs(new long[]{32768L});
            mToolbar.setNavigationIcon(d);
        }
    }

    public void setToolbarBackground(int color) {
        // Null until initToolbar or getToolBarContainer has assigned it; the color is then
        // dropped.
        if (mToolbarContainer == null) {
            return;
        }
        mToolbarContainer.setBackgroundColor(color);
    }

    public void setToolbarRightButtonText(CharSequence text) {
        if (mRightButton == null) {
            return;
        }
        // Null or empty text hides the button; any other text shows it again and sets the text.
        if (TextUtils.isEmpty(text)) {
            mRightButton.setVisibility(View.GONE);
        } else {
            mRightButton.setVisibility(View.VISIBLE);
            mRightButton.setText(text);
        }
    }

    public void setToolbarRightButtonTextColor(int color) {
        if (mRightButton == null) {
            return;
        }
        mRightButton.setTextColor(color);
    }

    public void setToolbarRightButtonTextSize(float textSize) {
        if (mRightButton == null) {
            return;
        }
        mRightButton.setTextSize(textSize);
    }

    public void setToolbarTitleSize(int textSize) {
        if (mTitleView == null) {
            return;
        }
        // Sizes are in pixels. Zero or below hides the title, and a later positive size does not
        // make it visible again.
        if (textSize <= 0) {
            mTitleView.setVisibility(View.GONE);
        } else {
            mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    public void setToolbarTitleText(String text) {
        if (mTitleView == null) {
            return;
        }
        // Null or empty text hides the title. Non-empty text does not set VISIBLE, so a title
        // hidden earlier stays hidden; the hook runs only for non-empty text.
        if (TextUtils.isEmpty(text)) {
            mTitleView.setVisibility(View.GONE);
        } else {
            mTitleView.setText(text);
            onSetToolbarTitleText(text);
        }
    }

    public void setToolbarTitleTextColor(int color) {
        if (mTitleView == null) {
            return;
        }
        mTitleView.setTextColor(color);
    }

    /**
     * The default allows only SWIPE_RIGHT (0x1); setContentView passes this value to
     * setSwipeDirection.
     */
    public int getSwipeDirection() {
        return SWIPE_RIGHT;
    }


    @Override
    public void updateCover(boolean isNightMode) {

    }

    public boolean useBlackStatusBarTextColorInDayMode() {
        return true;
    }

    public boolean useWhiteStatusBarTextColorInNightMode() {
        return true;
    }

    public boolean changeStatusBarTextColorBaseOnBaseActivity() {
        return true;
    }

    private void printActivityName() {
        // Logs the runtime subclass name, not BaseActivity, and only when debug logging is on.
        if (LogUtils.isDebugEnabled()) {
            LogUtils.verbose("ActivityName", this.getClass().getSimpleName());
        }
    }

    public void showRightButton() {
        if (mRightButton == null) {
            return;
        }
        mRightButton.setVisibility(View.VISIBLE);
    }

    /**
     * Starts the system permission request first, then builds the tip dialog. The callback reports
     * which dialog button was pressed, not the system result, which still arrives through
     * onRequestPermissionsResult.
     */
    public void checkPermission(final int requestCode, final String permission, @StringRes int messageId, final PermissionCallback callback) {
        checkPermission(requestCode, permission);

        SimpleDialog.Builder builder = new SimpleDialog.Builder();
        builder.setMessageText(getString(messageId));
        builder.setLeftText(getString(R.string.common_permission_deny));
        builder.setRightText(getString(R.string.common_permission_grant));
        builder.setListener(new SimpleDialog.ButtonClickListener() {
            @Override
            public void onLeftClick(Dialog dialog) {
                if (mPermissionDlg != null) {
                    mPermissionDlg.dismiss();
                    mPermissionDlg = null;
                }

                if (callback != null) {
                    callback.onPermissionDenied();
                }
            }

            @Override
            public void onRightClick(Dialog dialog) {
                if (mPermissionDlg != null) {
                    mPermissionDlg.dismiss();
                    mPermissionDlg = null;
                }

                if (callback != null) {
                    callback.onPermissionGranted();
                }
            }
        });
        // Stored so either button or onDestroy can dismiss it; a second call overwrites the field
        // without dismissing the earlier dialog.
        mPermissionDlg = builder.build(this);
    }


    /**
     * Called by the dialog from checkPermission with a message id: the left (deny) button calls
     * onPermissionDenied and the right (grant) button calls onPermissionGranted. A null callback
     * is skipped.
     */
    public interface PermissionCallback {
        void onPermissionGranted();
        void onPermissionDenied();
    }

    /**
     * Hooks of a permission request with a tip: the rationale is due, or the permission was
     * denied.
     */
    public interface PermissionTipCallback {
        void onShowRationale();
        void onPermissionDenied();
    }
}
