/*
 * Abstract reward dialog with two buttons and two clickable text links. Every tap is reported as
 * statistics event 2502 with the current stat id, from type and a button name. bindContentView2
 * finds the views in the content view and builds the link texts. showDialog checks push status
 * again each time, so the reminder link hides once push is on. The chat button opens a
 * LoveRewardQuestionDialog and the read button opens the home tab, and each then dismisses this
 * dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.nightmode.widget.YdTextView;

public abstract class LoveRewardCard extends LoveRewardDialog implements View.OnClickListener {

    public YdTextView chatButton;
    public YdTextView readButton;
    public YdTextView addCalendarView;
    public YdTextView openReminderView;

    public LoveRewardCard(Context context) {
        super(context);
    }

    @Override
    public void bindContentView2(View contentView) {
        super.bindContentView2(contentView);
        // The content view must contain btn_chat, btn_read, add_to_calendar and open_app_remind. A
        // missing id gives null here, and the calls that follow throw NullPointerException.
        chatButton = (YdTextView) contentView.findViewById(R.id.btn_chat);
        readButton = (YdTextView) contentView.findViewById(R.id.btn_read);

        chatButton.setOnClickListener(this);
        readButton.setOnClickListener(this);
        addCalendarView = (YdTextView) contentView.findViewById(R.id.add_to_calendar);
        openReminderView = (YdTextView) contentView.findViewById(R.id.open_app_remind);
        String addCalendar = ResourceUtil.getString(R.string.love_reward_add_to_calendar);
        String addCalendarSpan = ResourceUtil.getString(R.string.love_reward_add_to_calendar_spannable);
        String openReminder = ResourceUtil.getString(R.string.love_reward_open_reminder);
        String openReminderSpan = ResourceUtil.getString(R.string.love_reward_open_reminder_spannable);
        // A transparent highlight colour hides the tinted background TextView draws while a link
        // is pressed.
        addCalendarView.setHighlightColor(getContext().getResources().getColor(R.color.transparent));
        openReminderView.setHighlightColor(getContext().getResources().getColor(R.color.transparent));
        addCalendarView.setText(PushNotificationUtil.buildClickableText(addCalendar, addCalendarSpan, new TextClickSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2502);
                builder.statId(getStatId());
                builder.fromType(getFromType());
                builder.addParam("button", "addcalendar");
                builder.send();
            }
        }, ResourceUtil.getColor(R.color.c_4A90E2), 0));
        openReminderView.setText(PushNotificationUtil.buildClickableText(openReminder, openReminderSpan, new TextClickSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2502);
                builder.statId(getStatId());
                builder.fromType(getFromType());
                builder.addParam("button", "opennotification");
                builder.send();
                // getContext must be an Activity here and in the read-button branch, or the cast
                // throws ClassCastException.
                PushNotificationUtil.enablePushNotification((Activity) getContext());
            }
        }, ResourceUtil.getColor(R.color.c_4A90E2), 0));
        // A TextView passes touches to clickable spans only when it has a LinkMovementMethod.
        addCalendarView.setMovementMethod(LinkMovementMethod.getInstance());
        openReminderView.setMovementMethod(LinkMovementMethod.getInstance());
        openReminderView.setVisibility(PushNotificationUtil.isPushEnabled() ? View.GONE : View.VISIBLE);
    }

    @Override
    public synchronized void showDialog() {
        super.showDialog();
        // Checked again on every show, so a user who turned push on since the last show no longer
        // sees the reminder link.
        openReminderView.setVisibility(PushNotificationUtil.isPushEnabled() ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getRewardType() {
        return 1;
    }

    @Override
    public View createContentView2(LayoutInflater layoutInflater) {
        return null;
    }

    @Override
    public void onClick(View v) {
        // The parent handles the click first; this class then acts only on its own two button ids.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.btn_chat) {
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2502);
            builder.statId(getStatId());
            builder.fromType(getFromType());
            builder.addParam("button", "chat");
            builder.send();
            // The question dialog is shown before this dialog is dismissed.
            LoveRewardQuestionDialog loveRewardQuestionDialog = new LoveRewardQuestionDialog(getContext(), true);
            loveRewardQuestionDialog.showDialog();
            dismissDialog();
        } else if (id == R.id.btn_read) {
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2502);
            builder.statId(getStatId());
            builder.fromType(getFromType());
            builder.addParam("button", "view_news");
            builder.send();
            NavibarHomeActivity.launchHomeTab((Activity) getContext());
            dismissDialog();
        }
    }
}
