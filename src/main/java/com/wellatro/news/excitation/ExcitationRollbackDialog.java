/*
 * Shows a modal red-envelope dialog that counts down to expiry, keeps changing a random money
 * amount on screen, and either sends the user to a task web page or closes. Construction does all
 * the setup: it inflates the views, starts a 500 ms handler loop that rewrites the amount, starts
 * the countdown timer and reports an exposure event, all before show() is called. show() pauses
 * the current video when one is playing and a video type has been set. The close button or the end
 * of the countdown resumes that video, and dismiss() stops both the timer and the handler loop.
 * setVideoType must therefore be called before show for the pause and resume to happen.
 */
package com.wellatro.news.excitation;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.presenter.VideoPresenterFactory;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.video.VideoManager;

import java.text.DecimalFormat;
import java.util.Random;

import unnamed.AppDataManager;
import unnamed.BaseVideoPlayer;
import unnamed.LogUtils3;
import unnamed.StatisticsEvent;
import unnamed.UserDataStore;
import unnamed.WeakHandler2;

public class ExcitationRollbackDialog extends Dialog implements View.OnClickListener {
    public CountDownTimer countDownTimer;
    public TextView countdownText;
    public ImageView openBtn;
    public ImageView closeBtn;
    public TextView moneyText;
    /**
     * Total countdown length in milliseconds, taken from the constructor; the timer ticks once per
     * second over this span.
     */
    public long countdownMillis;
    public MoneyHandler handler;
    public static Random random = new Random();
    /**
     * Amounts displayed by MoneyHandler; only indices 0 to 14 are drawn, because it calls
     * nextInt(15).
     */
    public static final double[] moneyAmounts = new double[]{10.14, 5.12, 8.9, 18.21, 3.21, 30.21, 40.32, 51.33, 40.54, 20.43, 23.21
            , 7.23, 9.09, 78.21, 26.21, 6.22};
    /**
     * Set by show() when it paused a playing video; it is read on close and on countdown finish to
     * resume that same video type.
     */
    public boolean videoPlaying;
    /**
     * Whether the user already takes part in the activity; every statistics event reports it as
     * activity_status.
     */
    public boolean participated;
    public VideoPresenterFactory.VIDEO_TYPE videoType;

    /**
     * The views, the handler loop and the countdown all start here, so the timer runs from
     * construction even if show() comes later. Event 2501 reports login state and participation
     * once for each dialog built.
     */
    public ExcitationRollbackDialog(@NonNull Activity context, int themeResId, long countDownMills, boolean isHold) {
        super(context, themeResId);
        countdownMillis = countDownMills;
        participated = isHold;
        initViews(context);
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(2501);
        eventBuilder.setType(34);
        eventBuilder.setPageId(6624);
        eventBuilder.setEventId("YD_O_1637721464157");
        eventBuilder.addParam("login_status", UserDataStore.getInstance().getAccount().isGuest() ?
                "not_login" : "login");
        eventBuilder.addParam("activity_status", isHold ? "participated" : "not_participated");
        eventBuilder.build();
    }

    @Override
    public void dismiss() {
        // super.dismiss runs first, then the timer and the handler's pending messages are cleared
        // so neither touches the views after closing. Both references are nulled, so a second
        // dismiss skips them, and any exception here is swallowed.
        try {
            super.dismiss();
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean isShowing() {
        return super.isShowing();
    }

    @Override
    public void onClick(View view) {
        // Open launches the web page, reports the action and closes; unlike close, it does not
        // resume a paused video.
        if (view.getId() == R.id.open_btn) {
            // 跳转到H5页面
            HipuWebViewActivity.WebViewIntentBuilder builder = new HipuWebViewActivity.WebViewIntentBuilder(getOwnerActivity());
            builder.setUrl(AppDataManager.getInstance().getTaskUrlWithParam());
            builder.setToolbarType("excitation");
            builder.setBackBtnVisible(true);
            builder.setTitle("");
            HipuWebViewActivity.launch(builder);
            StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(2502);
            eventBuilder.setType(34);
            eventBuilder.setPageId(6624);
            eventBuilder.setEventId("YD_O_1637722963038");
            eventBuilder.setAction("open");
            eventBuilder.addParam("activity_status", participated ? "participated" : "not_participated");
            eventBuilder.addParam("login_status", !UserDataStore.getInstance().getAccount().isGuest() ?
                    "login" : "not_login");
            eventBuilder.build();
            dismiss();
        } else if (view.getId() == R.id.iv_close) {
            StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(2502);
            eventBuilder.setType(34);
            eventBuilder.setPageId(6624);
            eventBuilder.setEventId("YD_O_1637722963038");
            eventBuilder.setAction("close");
            eventBuilder.addParam("login_status", !UserDataStore.getInstance().getAccount().isGuest() ?
                    "login" : "not_login");
            eventBuilder.addParam("activity_status", participated ? "participated" : "not_participated");
            eventBuilder.build();
            // Resumes only a video that show() paused; findPresenter looks it up by the videoType
            // set before show.
            if (videoPlaying) {
                VideoManager.getInstance().<BaseVideoPlayer>findPresenter(videoType).resumePlayback();
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Gives the dialog full width and wrapped height, centers it, and dims the background
        // behind it by 0.8.
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        lp.dimAmount = 0.8f;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void show() {
        super.show();
        try {
            // Needs both a playing video and a set videoType; otherwise videoPlaying stays false
            // and nothing is resumed later. Failures from the video lookup are logged, not thrown,
            // so the dialog still shows.
            if (VideoManager.getInstance().isPlaying() && videoType != null) {
                videoPlaying = true;
                VideoManager.getInstance().<BaseVideoPlayer>findPresenter(videoType).pausePlayback();
            }
        } catch (Exception e) {
            LogUtils3.logException(e);
        }
    }

    public void setVideoType(VideoPresenterFactory.VIDEO_TYPE videoType) {
        this.videoType = videoType;
    }

    public final void startCountdown() {
        countDownTimer = new CountDownTimer(countdownMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long mMilliseconds = millisUntilFinished;
                // Splits the remaining time into days, hours, minutes and seconds by subtracting
                // each larger unit in turn; e.g. 3,725,000 ms gives 0 days, 1 hour, 2 minutes and
                // 5 seconds, shown as 01:02:05.
                long mDay = mMilliseconds / (1000 * 60 * 60 * 24);
                long mHour = (mMilliseconds - mDay * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                long mMinute = (mMilliseconds - mDay * (1000 * 60 * 60 * 24) - mHour * (1000 * 60 * 60)) / (1000 * 60);
                long mSecond = (mMilliseconds - mDay * (1000 * 60 * 60 * 24) - mHour * (1000 * 60 * 60) - mMinute * (1000 * 60)) / 1000;
                // Pads each part to two digits, so 5 becomes 05.
                DecimalFormat format = new DecimalFormat("00");
                countdownText.setText(format.format(mHour) + ":" + format.format(mMinute) + ":" + format.format(mSecond) + " 后红包失效");
            }

            @Override
            public void onFinish() {
                // Follows the same resume rule as the close button, then the dialog closes itself
                // when time runs out.
                if (videoPlaying) {
                    VideoManager.getInstance().<BaseVideoPlayer>findPresenter(videoType).resumePlayback();
                }
                dismiss();
            }
        };

        countDownTimer.start();
    }

    public final void initViews(Activity activity) {
        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.rollback_dialog_layout);
        setOwnerActivity(activity);
        countdownText = findViewById(R.id.countdown_text);
        openBtn = findViewById(R.id.open_btn);
        closeBtn = findViewById(R.id.iv_close);
        moneyText = findViewById(R.id.tv_money);
        handler = new MoneyHandler(this);
        // The first amount change comes after 500 ms; from then on MoneyHandler reschedules
        // itself.
        handler.sendEmptyMessageDelayed(0, 500 + 0L);
        startCountdown();
        bindClickListeners();

    }

    public final void bindClickListeners() {
        closeBtn.setOnClickListener(this);
        openBtn.setOnClickListener(this);
    }

    /**
     * Drives the amount animation: message 0 writes a random amount and posts itself again 500 ms
     * later. The loop repeats until dismiss removes its messages.
     */
    public static class MoneyHandler extends WeakHandler2<ExcitationRollbackDialog> {

        public MoneyHandler(ExcitationRollbackDialog object) {
            super(object);
        }

        @Override
        public void onMessage(Message msg, @NonNull ExcitationRollbackDialog object) {
            if (msg.what == 0) {
                object.moneyText.setText(getMoneyAmounts()[getRandom().nextInt(15)] + "");
                sendEmptyMessageDelayed(0, 500 + 0L);
            }
        }
    }

    public static double[] getMoneyAmounts() {
        return moneyAmounts;
    }

    public static Random getRandom() {
        return random;
    }
}
