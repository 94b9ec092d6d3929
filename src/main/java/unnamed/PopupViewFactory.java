package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.news.ui.guide.NormalLoginPosition;

import org.json.JSONObject;

/**
 * The account screens' shared part, registered as PopupViewContract (HipuApplication): signs the
 * account out and opens the login page (show; the page while prompts may show, setVisible: off
 * before privacy consent and on the lock screen), makes the login protocol texts clickable (setupTextView, handleLinkSpan: the user
 * agreement and privacy pages open in the app's web page), reloads the user's account from the
 * server for a caller (setCallback), and keeps the install's preserved channel: the source that
 * brought the user (setTitle, e.g. "xiaomiplug" after the Xiaomi plugin login), which goes with
 * the next guest login (getText, reread by refresh) and is done with once a guest login answered
 * (bindData with type 0).
 */
public class PopupViewFactory implements PopupViewContract {

    public static final String AGREEMENT_URL = "http://www.newsapp.example/landing_agreement";
    public static final String PRIVACY_URL = "http://www.newsapp.example/landing_privacy";
    private static final String PREFS = "popup_view";
    private static final String KEY_CHANNEL = "preserved_channel";

    /** bindData's type of a guest login answer (1: session renewal, 2: user login). */
    public static final int TYPE_GUEST = 0;

    private volatile boolean visible = true;
    private String preservedChannel;
    private PopupViewContract.Callback2 callback;

    @Override
    public boolean canHandle(Context context) {
        return visible && context instanceof Activity && !((Activity) context).isFinishing();
    }

    /**
     * Signs the current account out (sign-off, a deleted account, changing the account): the app
     * goes on with a new guest account, as after its start, and the login page opens over the
     * given screen for another account.
     */
    @Override
    public void show(Context context) {
        ComponentRegistry.get(LoginService.class).logout();
        HipuApplication.initAfterLaunch();
        if (canHandle(context)) {
            NormalLoginActivity.launch(context, NormalLoginPosition.UNKNOW, false);
        }
    }

    /** The session was renewed by itself: a pending account reload no longer reports. */
    @Override
    public void dismiss() {
        callback = null;
    }

    /** The answer of a login of the given type; a guest login answer used up the preserved channel. */
    @Override
    public void bindData(JSONObject data, int type) {
        if (data != null && type == TYPE_GUEST && !TextUtils.isEmpty(getText())) {
            preservedChannel = "";
            prefs().edit().remove(KEY_CHANNEL).apply();
        }
    }

    /** Rereads the preserved channel from the preferences. */
    @Override
    public void refresh() {
        preservedChannel = prefs().getString(KEY_CHANNEL, "");
    }

    @Override
    public String getText() {
        if (preservedChannel == null) {
            refresh();
        }
        return preservedChannel;
    }

    /** Reloads the user's account (user/get-info) and tells the callback how it went. */
    @Override
    public void setCallback(PopupViewContract.Callback2 callback) {
        this.callback = callback;
        new UserInfoTask(new TaskCallback() {
            @Override
            public void onTaskFinished(BaseTask task) {
                PopupViewContract.Callback2 target = PopupViewFactory.this.callback;
                if (target == null) {
                    return;
                }
                PopupViewFactory.this.callback = null;
                UserInfoTask info = (UserInfoTask) task;
                if (info.getResult() != null && info.getResult().isSuccess()
                        && info.getApiResult() != null && info.getApiResult().isSuccess()) {
                    target.onSuccess();
                } else {
                    target.onFailed();
                }
            }
        }).dispatch();
    }

    /** Keeps the source that brought the user as the preserved channel. */
    @Override
    public void setTitle(String title) {
        preservedChannel = title == null ? "" : title;
        prefs().edit().putString(KEY_CHANNEL, preservedChannel).apply();
    }

    /** The login protocol line: the user agreement and the privacy policy, each opening its page. */
    @Override
    public void setupTextView(TextView textView, Context context) {
        if (textView == null || context == null) {
            return;
        }
        String agreement = context.getString(R.string.agreement);
        String privacy = context.getString(R.string.setting_privacy_policy);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(agreement);
        URLSpan agreementSpan = new URLSpan(AGREEMENT_URL);
        builder.setSpan(agreementSpan, 0, agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(" ");
        int start = builder.length();
        builder.append(privacy);
        URLSpan privacySpan = new URLSpan(PRIVACY_URL);
        builder.setSpan(privacySpan, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        replaceSpan(builder, agreementSpan);
        handleLinkSpan(textView, builder, privacySpan);
    }

    /** Puts the text in the view with the link opening in the app's web page instead of a browser. */
    @Override
    public void handleLinkSpan(TextView textView, SpannableStringBuilder builder, URLSpan span) {
        if (textView == null || builder == null) {
            return;
        }
        if (span != null) {
            replaceSpan(builder, span);
        }
        textView.setText(builder);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(0);
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    private static void replaceSpan(SpannableStringBuilder builder, final URLSpan span) {
        int start = builder.getSpanStart(span);
        int end = builder.getSpanEnd(span);
        if (start < 0 || end < 0) {
            return;
        }
        int flags = builder.getSpanFlags(span);
        builder.removeSpan(span);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Context context = widget.getContext();
                Intent intent = new Intent(context, HipuWebViewActivity.class);
                intent.putExtra("url", span.getURL());
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setColor(paint.linkColor);
                paint.setUnderlineText(false);
            }
        }, start, end, flags);
    }

    private static SharedPreferences prefs() {
        return ContextHolder4.getPreferences(PREFS);
    }
}
