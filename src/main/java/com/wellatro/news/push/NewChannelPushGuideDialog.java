/*
 * Shows a borderless bar near the bottom of the screen that prompts the user to turn on push for a
 * channel they added. onCreateDialog builds the window and inflates the layout, and initViews
 * routes clicks to onClick. Tapping anywhere except the close icon either opens system
 * notification settings, when notifications are off, or turns on the app's push switch, when they
 * are on, and then dismisses. The close icon only dismisses. Both paths report a statistics event
 * tagged with the static source field, so that field must be assigned before a click for the event
 * to carry a value.
 */
package com.wellatro.news.push;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.oppo.news.R;
import com.wellatro.news.lockscreen.permission.PermissionSettingUtil;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.PushHelper;
import unnamed.PushManager2;
import unnamed.ScreenUtil;
import unnamed.StatisticsEvent;
import unnamed.ToastUtil;
import unnamed.UserPreferences;
import unnamed.XiaomiPushBindRequest;

public class NewChannelPushGuideDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Shared by every instance and read in both click branches. Because it is static, a value set
     * for one showing persists into the next.
     */
    public static String source;
    public YdImageView closeButton;

    /**
     * The root itself is a click target, so a tap anywhere on the bar except the close icon takes
     * the enable branch of onClick.
     */
    public final void initViews(ViewGroup root) {
        root.setOnClickListener(this);
        closeButton = (YdImageView) root.findViewById(R.id.close);
        closeButton.setOnClickListener(this);
        YdTextView title = (YdTextView) root.findViewById(R.id.title);
        YdTextView button = (YdTextView) root.findViewById(R.id.button);
    }

    @Override
    public void onClick(View view) {
        // Clicks that arrive after the fragment is detached are ignored, because dismiss and
        // getActivity need an attached fragment.
        if (!isAdded()) {
            return;
        }
        if (view.getId() != R.id.close) {
            // While system notifications are off the app switch cannot take effect, so the user is
            // sent to the settings screen and the preference records that the change came from the
            // system side.
            if (!YdPushUtil.areNotificationsEnabled2()) {
                try {
                    if (getActivity() != null) {
                        PermissionSettingUtil.GoNotificationSetting(getActivity());
                        UserPreferences.getInstance().setFormSystem(true);
                    }
                } catch (Exception e) {
                    // opening the notification settings is best effort
                }
            }

            // The app enables push itself only when system notifications are already on and its
            // own switch is off. It then marks the change as coming from the news side, rebinds
            // and restarts the push service; in every other case the dialog just closes.
            if (!PushHelper.getInstance().getPushEnabled() && YdPushUtil.areNotificationsEnabled2()) {
                PushHelper.getInstance().setPushEnabled(true);
                UserPreferences.getInstance().setFormNews(true);
                // The extra bind request is sent only when the current provider's name equals this
                // fixed string.
                if (TextUtils.equals("xiaomiPush", PushManager2.getInstance().getPushName())) {
                    new XiaomiPushBindRequest(null).dispatch();
                }
                PushHelper.getInstance().resumePushService();
                ToastUtil.showToastIfNotEmpty("成功开启推送提醒", true);
                dismiss();
            } else {
                dismiss();
            }

            if (YdPushUtil.areNotificationsEnabled2() && PushHelper.getInstance().getPushEnabled()) {
                ToastUtil.showToastIfNotEmpty("成功开启推送提醒", true);
                dismiss();
            }

            // Event 1904 on page 6514 records the enable tap, and the close branch below reports
            // 1906 on the same page with the same parameter.
            StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(1904);
            eventBuilder.setPageId(6514);
            eventBuilder
                    .addParam("type", "SelfAddChannel");
            eventBuilder.setSource(source);
            eventBuilder.report();
        } else {
            StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(1906);
            eventBuilder.setPageId(6514);
            eventBuilder
                    .addParam("type", "SelfAddChannel");
            eventBuilder.setSource(source);
            eventBuilder.report();
            dismiss();
        }
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back presses are forwarded to the host activity instead of only closing the dialog.
        Dialog dlg = new Dialog(getActivity()) {
            @Override
            public void onBackPressed() {
                getActivity().onBackPressed();
            }
        };
        Window window = dlg.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // requestFeature has to run before setContentView further down, or Android throws.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            // FLAG_NOT_TOUCH_MODAL lets touches outside the bar reach the activity beneath, and
            // clearing FLAG_DIM_BEHIND leaves that activity undimmed, so the bar floats like a
            // banner.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            lp.format = PixelFormat.TRANSPARENT;
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            // With bottom gravity, y is the offset upward from the bottom edge, which lifts the
            // bar 52dp.
            lp.y = ScreenUtil.dpToPx(52.0F);
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        ViewGroup root = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.push_new_channel_guide_layout, null);
        dlg.setContentView(root);
        if (window != null) {
            // This is applied after setContentView so the size here takes effect: the screen width
            // minus 30dp, which leaves 15dp per side when centred, by a fixed 39dp height. For
            // example, if dpToPx scales by density 3 on a 1080px-wide screen, the bar is 1080 - 90
            // = 990px wide and 117px tall.
            window.setLayout(ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(30.0F), ScreenUtil.dpToPx(39.0F));
        }
        initViews(root);
        return dlg;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Activity activity = getActivity();
        if (activity instanceof NavibarHomeActivity) {
            if (activity.isFinishing()) {
            }
        }
    }
}
