/*
 * Helpers for the push prompt: text with a styled clickable button at its end, a label that begins
 * with a choice icon, and turning push on. enablePushNotification first opens the system
 * notification settings when notifications are off; then, if notifications are on but the push
 * switch is off, it turns the switch on, sends a bind request when needed, resumes the push
 * service and shows a toast. isPushEnabled needs both the system permission and the switch.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.lockscreen.permission.PermissionSettingUtil;
import com.wellatro.news.push.YdPushUtil;

public class PushNotificationUtil {
    public static CommentSpanHelper.CommentActionListener pushDialog;

    static {
        new TextClickSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                pushDialog.onMoreClick();
            }
        };
    }

    public static CharSequence buildClickableText(@NonNull String mainText, @NonNull String buttonText,
                                                  TextClickSpan clickSpan, int buttonTextColor, int buttonTextSize) {
        SpannableStringBuilder builder = new SpannableStringBuilder(mainText);
        builder.append(buttonText);
        // Start of the appended button text; the spans run from start to start +
        // buttonText.length(), so "Hi " plus "Open" gives 3 to 7.
        int start = builder.length() - buttonText.length();
        // A color or size of 0 leaves that style unset.
        if (buttonTextColor != 0) {
            builder.setSpan(new ForegroundColorSpan(buttonTextColor), start, start + buttonText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (buttonTextSize != 0) {
            // The size is in dp because the second AbsoluteSizeSpan argument is true.
            builder.setSpan(new AbsoluteSizeSpan(buttonTextSize, true), start, start + buttonText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (clickSpan != null) {
            builder.setSpan(clickSpan, start, start + buttonText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    public static CharSequence buildRewardLabel(@NonNull String label, @NonNull String extra, boolean forSingleChoice) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // These 11 characters are covered by the icon span set over 0 to 11, so the icon shows in
        // their place.
        builder.append("placeholder");
        // Two spaces keep the label apart from the icon.
        String text = "  " + label;
        Drawable d;
        if (forSingleChoice) {
            d = ResourceUtil.getDrawable(R.drawable.love_reward_single_choice);
        } else {
            d = ResourceUtil.getDrawable(R.drawable.love_reward_multi_choice);
        }
        // The left edge sits 4dp in and the right edge 5dp past the minimum width, so the drawn
        // icon is 1dp wider than that width.
        d.setBounds(ScreenUtil.dp2px(4.0F), 0,
                d.getMinimumWidth() + ScreenUtil.dp2px(5.0F),
                d.getMinimumHeight());
        VerticalImageSpan verticalImageSpan = new VerticalImageSpan(d);
        builder.setSpan(verticalImageSpan, 0, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(text);
        if (!TextUtils.isEmpty(extra)) {
            builder.append(extra);
        }
        return builder;
    }

    public static void enablePushNotification(Activity activity) {
        if (!YdPushUtil.areNotificationsEnabled2() && activity != null) // 权限未开
        {
            try {
                PermissionSettingUtil.GoNotificationSetting(activity);
                UserPreferences.getInstance().setFormSystem(true);
            } catch (Exception e) {
            }
        }
        if (!PushHelper.getInstance().getPushEnabled() && YdPushUtil.areNotificationsEnabled2()) // 服务器关，权限开
        {
            PushHelper.getInstance().setPushEnabled(true);
            UserPreferences.getInstance().setEnablePush(true);
            final String pushId = PushManager2.getInstance().getPushName();
            if (TextUtils.equals("", pushId))
            {
                //注册
                new XiaomiPushBindRequest(null).dispatch();
            }
            PushHelper.getInstance().resumePushService();
            ToastUtil.showCustomToast("成功开启推送提醒", true);
        }
        // Also reached when push was already fully on, so the user still gets the confirmation.
        if (YdPushUtil.areNotificationsEnabled2()
                && PushHelper.getInstance().getPushEnabled()) {
            ToastUtil.showCustomToast("成功开启推送提醒", true);
        }
    }

    public static boolean isPushEnabled() {
        return (YdPushUtil.areNotificationsEnabled2() && PushHelper.getInstance().getPushEnabled());
    }
}
