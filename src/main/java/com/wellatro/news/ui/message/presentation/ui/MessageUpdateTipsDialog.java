/*
 * Shows a non-modal tip bubble near the bottom of the screen when the message badge has text, and
 * opens the message list when the bubble is tapped. The static createTipsDialog checks the badge
 * state and the popup rules. It copies the badge text into static fields, hides the badge and
 * returns an instance, or null. onCreateDialog builds the window and views. onResume fills in the
 * text and registers a night-mode receiver, and onPause unregisters it. Any click dismisses the
 * bubble, and dismissal or cancel tells the home activity the tip is no longer active.
 */
package com.wellatro.news.ui.message.presentation.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.textview.ShrinkTextView2BackUp;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.util.PopupTipsManager;
import com.wellatro.nightmode.widget.YdImageView;

import unnamed.AppDataManager;
import unnamed.BroadcastHelper;
import unnamed.CommentSpanHelper;
import unnamed.EmotionHelper;
import unnamed.FloatingAdManager2;
import unnamed.NightModePrefs;
import unnamed.ScreenUtil;
import unnamed.StatisticsEvent;
import unnamed.ViewState;

/**
 * 消息中心有新消息时弹出的气泡提示框。
 */
public class MessageUpdateTipsDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Root view whose background updateBackground swaps between the night and day drawables.
     */
    public View container;

    public YdImageView closeButton;

    public ShrinkTextView2BackUp messageView;

    public TextView gifMessageView;

    /**
     * Static, shared by all instances. loadTipsMessage sets it and onResume renders it, so it must
     * be loaded before the dialog resumes.
     */
    public static String tipsText;

    /**
     * Set to true by loadTipsMessage when the text contains "#gif#"; onResume uses it to choose
     * which text view to fill.
     */
    public static boolean isGifMessage;

    /**
     * Night-mode value last applied to the background; it is compared with the current preference
     * so the background is redrawn only when the mode changes.
     */
    public boolean isNightMode;

    public NightModeReceiver nightModeReceiver = null;

    /**
     * onReceive refreshes the background only while this is true.
     */
    public boolean isTipsShown = false;

    /**
     * The order matters: loadTipsMessage copies the text and then hides the badge, and the tip is
     * marked seen before the instance is returned. When either check fails, or the text is empty,
     * this returns null, so callers must handle null.
     */
    public static MessageUpdateTipsDialog createTipsDialog() {
        if (hasUpdateTips() && canShowTips()) {
            loadTipsMessage();
            if (!TextUtils.isEmpty(tipsText)) {
                PopupTipsManager.getInstance().markHomePageTipSeen();
                return new MessageUpdateTipsDialog();
            }
        }
        return null;
    }
    

    /**
     * All four conditions must hold: the home popup is allowed and none of the three floating-ad
     * states is active.
     */
    public static boolean canShowTips() {
        return PopupTipsManager.getInstance().canShowHomePopup()
                && !FloatingAdManager2.getInstance().isBlossomShown()
                && !FloatingAdManager2.getInstance().isFloatingShown()
                && !FloatingAdManager2.getInstance().isBuoyVisible();
    }

    /**
     * Returns false for a null state or empty text.
     */
    public static boolean hasUpdateTips() {
        ViewState state = AppDataManager.getInstance().getBadgeStateField();
        return state != null && !TextUtils.isEmpty(state.text);
    }
    
    /**
     * Dereferences the badge state with no null check, so call this only after hasUpdateTips
     * returned true. The text is copied before onBadgeHidden runs.
     */
    public static void loadTipsMessage() {
        tipsText = AppDataManager.getInstance().getBadgeStateField().text;
        if (tipsText.indexOf("#gif#") != -1) {
            isGifMessage = true;
        }
        AppDataManager.getInstance().onBadgeHidden();
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Anonymous Dialog that forwards the back key to the host activity instead of only closing
        // itself, and dismisses on touches outside the window.
        final Dialog dialog = new Dialog(getActivity()) {
            @Override
            public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
                if (getActivity() != null && keyCode == KeyEvent.KEYCODE_BACK) {
                    getActivity().onBackPressed();
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            }

            @Override
            public boolean onTouchEvent(@NonNull MotionEvent event) {
                // ACTION_OUTSIDE arrives only because FLAG_WATCH_OUTSIDE_TOUCH is set on the
                // window below.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE)
                    dismiss();
                return super.onTouchEvent(event);
            }
        };

        final Window window = dialog.getWindow();
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            // requestFeature must come before setContentView, which happens further down.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            // With FLAG_NOT_TOUCH_MODAL, touches outside the bubble reach the activity underneath,
            // while WATCH_OUTSIDE_TOUCH still reports them to the dialog.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            window.setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            params.format = PixelFormat.TRANSLUCENT;
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            // The window is centered horizontally and offset 52 dp up from the bottom edge.
            params.y = ScreenUtil.dpToPx(52.0F);
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable(0));
        }

        ViewGroup viewGroup = (ViewGroup) (getActivity().getLayoutInflater().inflate(R.layout.message_update_popup_layout, null));
        dialog.setContentView(viewGroup);
        if (window != null) {
            // Width is the screen width minus 22 dp, which leaves 11 dp on each side of the
            // centered window. For example, a 1080 px screen at density 3 gives 1080 - 66 = 1014
            // px.
            window.setLayout(ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(22.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        initViews(viewGroup);
        return dialog;
    }

    public final void initViews(ViewGroup viewGroup) {
        container = viewGroup.findViewById(R.id.container);
        closeButton = (YdImageView) viewGroup.findViewById(R.id.close);
        messageView = (ShrinkTextView2BackUp) viewGroup.findViewById(R.id.message);
        gifMessageView = (TextView) viewGroup.findViewById(R.id.message_with_gif);
        messageView.setMaxLines(2);
        messageView.setHighlightText("详情 >>");
        messageView.setHightlightColor(getResources().getColor(R.color.red_fc4246));
        messageView.setHightLightTextSize(ScreenUtil.dpToPx(14.0F));
        // A click on the root has a non-close id, so onClick opens the message list.
        viewGroup.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        updateBackground();
    }

    public final void updateBackground() {
        isNightMode = NightModePrefs.getInstance().isNightMode();
        if (isNightMode) {
            container.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_rect_radius6_333333));
        } else {
            container.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_rect_radius6_ffffff));
        }
    }

    @Override
    public void onClick(View v) {
        // Any view other than the close button logs event 2502 and opens the list; both paths then
        // dismiss.
        if (v.getId() != R.id.close) {
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2502);
            builder.setActionMethod(1000);
            builder.submit();
            openMessageList();
        }
        dismiss();
    }

    public final void openMessageList() {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            // The badge style maps to a tab through the int overload: 1 gives the default tab and
            // any other value the alternate one.
            activity.startActivity(MessageListActivity.generateLaunchIntent(activity, AppDataManager.getInstance().getBadgeStateField().style));
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the background if night mode changed while the dialog was paused.
        if (NightModePrefs.getInstance().isNightMode() != isNightMode) {
            updateBackground();
        }
        // The static flag decides whether the GIF-capable view or the shrinking text view is
        // shown; the other view is hidden.
        if (isGifMessage) {
            messageView.setVisibility(View.GONE);
            gifMessageView.setVisibility(View.VISIBLE);
            gifMessageView.setText(CommentSpanHelper.buildTextWithGif((String) EmotionHelper.replaceEmotionText(tipsText, gifMessageView.getTextSize()), gifMessageView.getTextSize()));
        } else {
            gifMessageView.setVisibility(View.GONE);
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(EmotionHelper.replaceEmotionText(tipsText, messageView.getTextSize()));
        }
        // A new receiver is created on each resume and paired with the unregister call in onPause.
        nightModeReceiver = new NightModeReceiver();
        nightModeReceiver.register(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        nightModeReceiver.unregister(getActivity());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Both dismiss and cancel reset the flag, but resetNavibarTips acts only when the host is
        // a NavibarHomeActivity that is not finishing.
        resetNavibarTips();
        super.onDismiss(dialog);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        resetNavibarTips();
        super.onCancel(dialog);
    }

    public final void resetNavibarTips() {
        Activity activity = getActivity();
        if (activity instanceof NavibarHomeActivity && !activity.isFinishing()) {
            ((NavibarHomeActivity) activity).setMessageUpdateTipsActive(false);
        }
    }

    public class NightModeReceiver extends BroadcastReceiver {

        private NightModeReceiver() {
        }

        public void register(Context context) {
            // Registered as a local receiver for the night-mode switch action.
            BroadcastHelper.registerLocalReceiver(context, this, new IntentFilter("com.wellatro.nightmode.util.ACTION_NIGHTMODE_SWITCH"));
        }

        public void unregister(Context context) {
            BroadcastHelper.unregisterLocalReceiver(context, this);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Refreshes only while isTipsShown is true and the preference differs from the applied
            // mode.
            if (isTipsShown && isNightMode != NightModePrefs.getInstance().isNightMode()) {
                updateBackground();
            }
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Event 2301 is logged after the superclass has scheduled the dialog.
        super.show(manager, tag);
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2301);
        builder.setActionMethod(1000);
        builder.submit();
    }
}
