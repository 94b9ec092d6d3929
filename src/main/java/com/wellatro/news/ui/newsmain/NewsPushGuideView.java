/*
 * A dismissible banner that asks the reader to turn on push alerts for an article. setShow makes
 * it visible, records that the guide was shown and logs an impression for the given doc id. The
 * close button and the open-push button each hide the banner again through setGone, which logs its
 * own event with the same doc id. The open-push path can send the user to the system notification
 * settings through the listener, and it also switches the app's own push setting on.
 */
package com.wellatro.news.ui.newsmain;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.push.YdPushUtil;
import com.wellatro.nightmode.widget.YdConstraintLayout;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.PushHelper;
import unnamed.PushManager2;
import unnamed.StatisticsEvent;
import unnamed.ToastUtil;
import unnamed.UserPreferences;
import unnamed.XiaomiPushBindRequest;

public class NewsPushGuideView extends YdConstraintLayout implements View.OnClickListener {
    public GoNotificationListener goNotificationListener;
    public YdTextView openPushButton;
    public YdImageView closeButton;
    public String docId = "";

    /**
     * Shared exit path for both buttons. The event id tells a dismissal (1906) from an accepted
     * prompt (1904), and docId is whatever the last setShow stored, or empty if setShow was never
     * called.
     */
    private void setGone(boolean isClose) {
        setVisibility(GONE);
        String type = "HotArticle";
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(isClose ? 1906 : 1904);
        builder.setModuleId(6514);
        builder.addParam("type", type);
        builder.setItemId(docId);
        builder.submit();
    }

    public NewsPushGuideView(Context context) {
        super(context);
        initViews();
    }

    public NewsPushGuideView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    public NewsPushGuideView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initViews();
    }

    /**
     * Inflates the layout into this view itself, so findViewById finds both buttons inside it, and
     * each button routes its clicks to onClick.
     */
    public final void initViews() {
        ViewGroup.inflate(getContext(), R.layout.layout_news_push_guide, this);
        closeButton = (YdImageView) findViewById(R.id.close);
        openPushButton = (YdTextView) findViewById(R.id.open_push);

        closeButton.setOnClickListener(this);
        openPushButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                setGone(true);
                break;
            case R.id.open_push:
                // This check (system-level notifications) and the app push check below are
                // independent, so one click can both call the listener and turn app push on.
                if (!YdPushUtil.areNotificationsEnabled2()) {
                    goNotificationListener.onGoNotificationSettings();
                }
                // Runs only when the app's own push flag is off. The flag is set in both
                // PushHelper and UserPreferences, a bind request is sent when the active provider
                // reports the name xiaomiPush, the push service is resumed and a success toast is
                // shown.
                if (!PushHelper.getInstance().getPushEnabled()) {
                    PushHelper.getInstance().setPushEnabled(true);
                    UserPreferences.getInstance().setEnablePush(true);
                    if (TextUtils.equals("xiaomiPush", PushManager2.getInstance().getPushName())) {
                        XiaomiPushBindRequest request = new XiaomiPushBindRequest(null);
                        request.dispatch();
                    }
                    PushHelper.getInstance().resumePushService();
                    ToastUtil.showToastIfNotEmpty("成功开启推送提醒", true);
                }
                setGone(false);
                break;

        }
    }

    public void setGoNotificationListener(GoNotificationListener listener) {
        this.goNotificationListener = listener;
    }

    public interface GoNotificationListener {
        void onGoNotificationSettings();
    }

    /**
     * Stores docId so that the later close or open event is tied to the same item as this
     * impression event (1905).
     */
    public void setShow(String docId) {
        setVisibility(VISIBLE);
        UserPreferences.getInstance().saveShowPushGuide();
        this.docId = docId;
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(1905);
        builder.setModuleId(6514);
        builder.addParam("type", "HotArticle");
        builder.setItemId(this.docId);
        builder.submit();
    }

}
