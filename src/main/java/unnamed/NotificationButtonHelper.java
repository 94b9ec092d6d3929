package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.wellatro.news.HipuService;
import com.wellatro.news.data.PushData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Adds the action buttons that a push may carry to its notification (YdPushUtil.createPushNotification).
 * The arguments come in pairs: the button's text, then its text colour (a colour int or a
 * "#rrggbb" string; may be missing or null). Each button opens the push the same way as a tap on
 * the notification: through HipuService as a clicked notification (service_type 2001).
 */
public class NotificationButtonHelper {

    public static void addButtons(Context context, PushData pushData, Notification notification, int id,
                                  Object... btnTextAndColor) {
        if (context == null || notification == null || btnTextAndColor == null) {
            return;
        }
        List<Notification.Action> actions = new ArrayList<>();
        if (notification.actions != null) {
            actions.addAll(Arrays.asList(notification.actions));
        }
        for (int i = 0; i < btnTextAndColor.length; i += 2) {
            Object text = btnTextAndColor[i];
            if (text == null || TextUtils.isEmpty(String.valueOf(text))) {
                continue;
            }
            CharSequence title = colored(String.valueOf(text), i + 1 < btnTextAndColor.length ? btnTextAndColor[i + 1] : null);
            Intent serviceIntent = new Intent(context, HipuService.class);
            serviceIntent.putExtra("push_data", pushData);
            serviceIntent.putExtra("service_type", HipuService.SERVICE_CLICKED_NOTIFICATION);
            // One request code per button, so the buttons' PendingIntents don't replace each other
            // or the notification's own one (request code id).
            PendingIntent pendingIntent = PendingIntent.getService(context, id + 1 + i / 2, serviceIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT);
            actions.add(new Notification.Action(0, title, pendingIntent));
        }
        notification.actions = actions.toArray(new Notification.Action[0]);
    }

    /** The text in the given colour; without a usable colour, the plain text. */
    public static CharSequence colored(String text, Object color) {
        Integer value = null;
        if (color instanceof Integer) {
            value = (Integer) color;
        } else if (color instanceof String && !TextUtils.isEmpty((String) color)) {
            try {
                value = Color.parseColor((String) color);
            } catch (IllegalArgumentException e) {
                value = null;
            }
        }
        if (value == null) {
            return text;
        }
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(value), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
