/*
 * Full-screen, bottom-anchored dialog where the user writes an idea next to a summary text and
 * chooses whether it is visible only to them. A Bundle carries the summary, saved content, hint,
 * visibility and book data; it is built with the static create and putBookInfo helpers. The
 * constructor inflates the views, and onCreate fills them from the Bundle. Closing compares the
 * text with the saved content and asks before discarding changes. Submitting sends public ideas
 * through a login check and self-only ideas straight to the IdeaCallback after dismissing.
 */
package com.torbedor.iReader.idea;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.LoginLauncher;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.ScreenPaddingUtil;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.iReader.ui.view.widget.editor.ZyEditText;
import com.torbedor.iReader.ui.view.widget.editor.ZyEditorHelper;
import com.torbedor.iReader.ui.view.widget.editor.ZyEditorView;

import java.util.HashMap;

public class IdeaEditDialog extends Dialog {
    public static final String SUMMARY_KEY = "Summary";
    public static final String CONTENT_KEY = "Content";
    public static final String HINT_KEY = "Hint";
    public static final String ONLY_FOR_SELF_KEY = "OnlyForSelf";
    public static final String ONLINE_BOOK_KEY = "onlineBook";
    public static final String BOOK_ID_KEY = "bookID";
    public static final String BOOK_NAME_KEY = "bookName";
    public static final boolean DEFAULT_ONLINE_BOOK = true;
    /**
     * Read once when the class loads, so later changes to the read config do not change this
     * default.
     */
    public static final boolean DEFAULT_ONLY_FOR_SELF = ConfigMgr.getInstance()
            .getReadConfig().mEnableSendIdeaOnlyForself;
    /**
     * Host activity. It receives user-interaction notices, and it shows alerts when it is an
     * ActivityBase.
     */
    private Activity activity;
    private int animationStyle;
    private int gravity;
    private Bundle arguments;
    private RelativeLayout rootView;
    //IdeaCloseButton
    private ImageView closeButton;
    private ImageView permissionIcon;
    private TextView permissionText;
    //选取提交权限
    private boolean forSelf = DEFAULT_ONLY_FOR_SELF;
    //是否在线书籍
    private boolean onlineBook = DEFAULT_ONLINE_BOOK;
    //原始书摘
    private TextView summaryView;
    private ViewGroup summaryLayout;
    private ViewGroup headLayout;
    private ViewGroup permissionLayout;
    private ViewGroup popupLayout;
    //书摘
    private String summaryText;
    //提示（无提示的地方空）
    private String hintText;
    //已存书摘（不包含hint）
    private String originalContent;
    private ScrollView scrollLayout;
    private ViewGroup bottomLayout;
    private ZyEditText editText;
    private ZyEditorView editorView;
    private TextView contentTintView;
    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * initViews attaches it.
     */
    private View.OnClickListener clickListener = new IdeaClickListener(this);
    private int allColor;
    private int selfColor;
    private IdeaCallback callback;
    private boolean hasSubmitted = false;

    private ZyEditorHelper.IInteractListener interactListener = new EditorInteractListener(this);

    /**
     * Views are inflated here rather than in onCreate, so the fields are set before the first
     * show. Filling them from the arguments waits for onCreate.
     */
    public IdeaEditDialog(Activity context, IdeaCallback listener, Bundle arguments) {
        super(context, R.style.DialogYesDimEnabled);
        activity = context;
        animationStyle = R.style.Animation_menuAnim;
        gravity = Gravity.BOTTOM;
        callback = listener;
        this.arguments = arguments;
        initViews(activity);
    }

    ScrollView getScrollLayout() {
        return scrollLayout;
    }

    Activity getActivity() {
        return activity;
    }

    ViewGroup getPopupLayout() {
        return popupLayout;
    }

    ImageView getCloseButton() {
        return closeButton;
    }

    /**
     * Package-private entry points like this one let IdeaClickListener and the runnables reach
     * private behavior.
     */
    void callClose() {
        onCloseRequested();
    }

    ViewGroup getPermissionLayout() {
        return permissionLayout;
    }

    boolean isForSelf() {
        return forSelf;
    }

    void setForSelf(boolean forSelf) {
        this.forSelf = forSelf;
    }

    void refreshPermission() {
        updatePermissionView();
    }

    void callSubmit() {
        submitContent();
    }

    /**
     * Events in the dialog's window do not pass through the activity, so they are forwarded to it
     * here.
     */
    private void notifyUserInteraction() {
        activity.onUserInteraction();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        notifyUserInteraction();
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        hasSubmitted = false;
        notifyUserInteraction();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent ev) {
        notifyUserInteraction();
        return super.dispatchTrackballEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the same close path as the close button and is consumed here, so the
        // default cancel handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onCloseRequested();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private String getBookId(Bundle bundle) {
        // A missing bundle or key gives an empty string.
        return bundle == null ? "" : bundle.getString(BOOK_ID_KEY, "");
    }

    private String getBookName(Bundle bundle) {
        return bundle == null ? "" : bundle.getString(BOOK_NAME_KEY, "");
    }

    public String getContent(Bundle bundle) {
        // Unlike the book helpers, this gives no default, so a bundle without the key yields null.
        // createArguments always stores this key.
        return bundle == null ? "" : bundle.getString(CONTENT_KEY);
    }

    public String getHint(Bundle bundle) {
        return bundle == null ? "" : bundle.getString(HINT_KEY);
    }

    public boolean getOnlineBook(Bundle bundle) {
        // A missing bundle or key falls back to the class defaults.
        return bundle == null ? DEFAULT_ONLINE_BOOK : bundle.getBoolean(ONLINE_BOOK_KEY, DEFAULT_ONLINE_BOOK);
    }

    public boolean getOnlyForSelf(Bundle bundle) {
        return bundle == null ? DEFAULT_ONLY_FOR_SELF : bundle.getBoolean(ONLY_FOR_SELF_KEY, DEFAULT_ONLY_FOR_SELF);
    }

    public void resumeEditor() {
        editorView.onResume();
    }

    public void pauseEditor() {
        editorView.onPause();
    }

    public String getSummary(Bundle bundle) {
        return bundle == null ? "" : bundle.getString(SUMMARY_KEY);
    }

    @Override
    public void show() {
        // Window size, gravity and animation are applied only when the dialog is not already
        // showing. The two listeners are replaced on every call.
        if (!this.isShowing()) {
            WindowManager.LayoutParams paramsShow = getWindow().getAttributes();
            paramsShow.height = WindowManager.LayoutParams.MATCH_PARENT;// 满屏高度
            paramsShow.width = WindowManager.LayoutParams.MATCH_PARENT;// 满屏宽度
            paramsShow.gravity = gravity;
            getWindow().setAttributes(paramsShow);
            if (animationStyle != 0) {
                getWindow().setWindowAnimations(animationStyle);
            }
        }
        setOnCancelListener(new CancelNavigationListener(this));
        setOnDismissListener(new DismissNavigationListener(this));
        try {
            // Any exception from the framework show is logged and swallowed, so a failed show does
            // not reach the caller.
            super.show();
        } catch (Exception e) {
            LOG.e(e);
        }

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs on the first show. The views from initViews already exist, so only their content
        // and the editor setup happen here.
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // 布局延伸到整个屏幕（含装饰区域）
            params.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
            getWindow().setAttributes(params);
        }
        // The summary is clipped to one line in landscape and two in portrait.
        summaryView.setMaxLines(ZyEditorHelper.isLandscape() ? 1 : 2);
        editorView.initControlBar(4, editText, 500, contentTintView, interactListener, true);
        editorView.initBEvent(getBookId(arguments), getBookName(arguments), 4);
        editorView.setVisibility(View.VISIBLE);
        summaryText = getSummary(arguments);
        // An empty summary hides its whole row.
        if (StringUtils2.isEmpty(summaryText)) {
            summaryLayout.setVisibility(View.GONE);
        } else {
            summaryLayout.setVisibility(View.VISIBLE);
            summaryView.setText(summaryText);
        }
        hintText = getHint(arguments);
        if (!TextUtils.isEmpty(hintText)) {
            editText.setHint(hintText);
        }
        originalContent = getContent(arguments);
        // The saved content is loaded in formatted form; onCloseRequested later compares it with
        // the trimmed formatted text.
        if (!TextUtils.isEmpty(originalContent)) {
            editText.setTextFormated(originalContent);
            //插入content后延迟滚动到底部
            scrollLayout.postDelayed(new ScrollToBottomTask(this), 400);
        }
        // These are read here so updatePermissionView draws from the Bundle values instead of the
        // field defaults.
        onlineBook = getOnlineBook(arguments);
        forSelf = getOnlyForSelf(arguments);
        updatePermissionView();
    }

    /**
     * For an offline book the row is locked: forSelf is forced to true and the row is disabled, so
     * a click cannot toggle it. Example: with onlineBook false and forSelf false in the Bundle,
     * the idea is still submitted as self-only.
     */
    private void updatePermissionView() {
        if (onlineBook) {
            if (forSelf) {
                permissionText.setText(APP.getString(R.string.booklist_detail_for_self));
                permissionText.setTextColor(selfColor);
                permissionIcon.setImageResource(R.drawable.icon_for_self);
            } else {
                permissionText.setText(APP.getString(R.string.booklist_detail_for_all));
                permissionText.setTextColor(allColor);
                permissionIcon.setImageResource(R.drawable.icon_for_all);
            }
        } else {
            forSelf = true;
            permissionText.setText(APP.getString(R.string.booklist_detail_for_self));
            permissionIcon.setImageResource(R.drawable.icon_for_self);
        }
        permissionLayout.setEnabled(onlineBook);
    }
    public void setMultiWindowMode(boolean isInMultiWindowMode) {
        editorView.onMultiWindowModeChanged(isInMultiWindowMode);
    }

    /**
     * Example: if the saved content is "abc" and the editor holds "abc  ", the trimmed text
     * matches and the dialog dismisses at once. If the editor holds "abcd", the abandon-changes
     * alert opens, and its confirm runs DismissRunnable.
     */
    private void onCloseRequested() {
        BEvent.event("idear_close");
        // A visible popup is hidden and the dialog stays open; the next close request goes on to
        // the content check.
        if (popupLayout != null && popupLayout.getVisibility() == View.VISIBLE) {
            popupLayout.setVisibility(View.INVISIBLE);
        } else {
            if (!originalContent.equals(editText.getTextFormated().trim())) {
                showAlert(APP.getString(R.string.abandon_change),
                        APP.getString(R.string.dialog_idea_content_close), R.array.alert_btn_d, new DismissRunnable(this));
            } else {
                dismiss();
            }
        }

    }

    @SuppressLint("InflateParams")
    private void initViews(Context context) {
        // Inflated with no parent. The root takes the screen's left and right paddings from
        // ScreenPaddingUtil and gets zero top and bottom padding.
        rootView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.dialog_idea, null);
        rootView.setPadding(ScreenPaddingUtil.getPaddings()[0], 0, ScreenPaddingUtil.getPaddings()[2], 0);
        setContentView(rootView);

        closeButton = (ImageView) findViewById(R.id.iv_idea_close);
        contentTintView = (TextView) findViewById(R.id.tv_content_tint);
        permissionIcon = (ImageView) findViewById(R.id.iv_for_permission);
        editText = (ZyEditText) findViewById(R.id.share_edit_note);
        editorView = (ZyEditorView) findViewById(R.id.zyeditor_view);
        permissionText = (TextView) findViewById(R.id.tv_for_permission);
        summaryView = (TextView) findViewById(R.id.tv_edit_summary);
        summaryLayout = (ViewGroup) findViewById(R.id.ll_edit_summary);
        headLayout = (ViewGroup) findViewById(R.id.ll_head);
        permissionLayout = (ViewGroup) findViewById(R.id.ll_for_permission);
        scrollLayout = (ScrollView) findViewById(R.id.center_layout);
        bottomLayout = (ViewGroup) findViewById(R.id.ll_bottom);

        closeButton.setOnClickListener(clickListener);
        permissionLayout.setOnClickListener(clickListener);
        // When the UGC switch is off the visibility row is hidden, so forSelf keeps its default or
        // Bundle value.
        if (!PluginRely.getUGCSwitch()) {
            permissionLayout.setVisibility(View.GONE);
        }
        // Colors for the two visibility states, used by updatePermissionView.
        selfColor = context.getResources().getColor(R.color.color_A6222222);
        allColor = context.getResources().getColor(R.color.color_FF60a6f8);

    }

    /**
     * Dismisses before calling back, so the dismiss listener runs first. The callback gets the
     * trimmed formatted text, the summary and the visibility.
     */
    private void submitContent() {
        dismiss();
        if (callback != null) {
            callback.onSubmit(editText.getTextFormated().trim(), summaryText, forSelf);
        }
    }

    /**
     * Entry point from the editor's submit button, through EditorInteractListener.
     */
    public void submit() {
        hasSubmitted = true;
        HashMap<String, String> map = new HashMap<>();
        //是否有输入内容
        map.put("tg", editText.getTextFormated().trim().length() > 0 ? "1" : "0");
        //读者身份
        map.put("uname", Account.getInstance().getUserName());
        //书摘完成点击阅读页点击完成时
        BEvent.event("idear_complete", map);
        // Self-only ideas are submitted directly. Public ones go to LoginLauncher.authorizeTopic,
        // which receives the submit, phone-login and login-success actions, the prompt strings and
        // the text. The phone path and the login-success path both set forSelf to true before
        // submitting.
        if (forSelf) {
            submitContent();
        } else {
            LoginLauncher.authorizeTopic("idea", new SubmitRunnable(this), new PhoneLoginRunnable(this),
                    APP.getString(R.string.dialog_idea_content_login),
                    APP.getString(R.string.dialog_idea_content_phone), editText.getTextFormated().trim(),
                    new LoginSuccessRunnable(this));
        }
    }

    /**
     * Receives the final idea after the dialog has been dismissed.
     */
    public interface IdeaCallback {
        public void onSubmit(String content, String summary, boolean onlyForSelf);
    }

    public void setCallback(IdeaCallback callback) {
        this.callback = callback;
    }

    /**
     * A null or empty hint is stored as an empty string, which onCreate treats as no hint.
     */
    public static Bundle createArgumentsWithHint(String summary, String hint, String content, boolean onlyForSelf, boolean onlineBook) {
        Bundle arguments = createArguments(summary, content, onlyForSelf, onlineBook);
        arguments.putString(HINT_KEY, StringUtils2.isEmpty(hint) ? "" : hint);
        return arguments;
    }

    /**
     * Every string key is stored non-null, because null or empty inputs become empty strings. As a
     * result, the dialog's getters never return null for bundles built here.
     */
    public static Bundle createArguments(String summary, String content, boolean onlyForSelf, boolean onlineBook) {
        Bundle arguments = new Bundle();
        arguments.putString(CONTENT_KEY, StringUtils2.isEmpty(content) ? "" : content);
        arguments.putString(SUMMARY_KEY, StringUtils2.isEmpty(summary) ? "" : summary);
        arguments.putBoolean(ONLY_FOR_SELF_KEY, onlyForSelf);
        arguments.putBoolean(ONLINE_BOOK_KEY, onlineBook);
        return arguments;
    }

    /**
     * Does nothing on a null bundle; otherwise the values are stored as given, null included.
     */
    public static void putBookInfo(Bundle bundle, String bookId, String bookName) {
        if (bundle != null) {
            bundle.putString(BOOK_ID_KEY, bookId);
            bundle.putString(BOOK_NAME_KEY, bookName);
        }
    }

    /**
     * Shows the alert only when the activity is an ActivityBase; otherwise the request is dropped
     * and the runnable never runs. The footer listener is set before the alert shows, so its
     * button event reaches the runnable.
     */
    public void showAlert(String title, String dialiText, int array,
                           final Runnable runnable) {
        if (activity != null && activity instanceof ActivityBase) {
            ((ActivityBase) activity).getAlertDialogController()
                    .setListenerResult(new FooterResultListener(this,runnable));
            ((ActivityBase) activity).getAlertDialogController().showDialog(activity,
                    dialiText, title, array);
        }
    }
}
