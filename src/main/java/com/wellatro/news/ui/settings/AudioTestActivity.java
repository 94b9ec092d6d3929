/*
 * A manual test screen for AudioPlayerService. It binds to and starts the service in onResume and
 * unbinds in onPause. Buttons load a fixed three-track queue, pause, stop, resume, or seek to the
 * millisecond value typed in. The activity is the service's PlaybackCallback: it shows status
 * names and errors and polls position and duration once a second on a static Handler. All button
 * clicks are ignored until the service connection has delivered the service.
 */
package com.wellatro.news.ui.settings;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout;
import com.wellatro.news.extensions.audio.service.Audio;
import com.wellatro.news.extensions.audio.service.AudioPlayerService;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.data.AudioCard;

import java.math.BigDecimal;
import java.util.ArrayList;

import unnamed.AudioCardQueue;
import unnamed.LogUtil2;
import unnamed.NightModePrefs;

public class AudioTestActivity extends HipuBaseAppCompatActivity
        implements SwipableVerticalLinearLayout.OnSwipingListener, View.OnClickListener, AudioPlayerService.PlaybackCallback {

    /**
     * Shared by all instances and used only to run progressUpdater; onPause removes the callback
     * to end the loop.
     */
    public static final Handler MAIN_HANDLER = new Handler();
    /**
     * Indexed by the status code passed to onStatusChanged, so position in the array must match
     * the service's status numbers; for example 3 shows "playing".
     */
    public static final String[] STATUS_NAMES = {"idle", "preparing", "prepared", "playing", "paused", "end"};
    public TextView titleText;
    public TextView urlText;
    public Button playButton;
    public Button pauseButton;
    public Button stopButton;
    public Button resumeButton;
    public Button jumpButton;
    public EditText jumpInput;
    public TextView totalText, curPosText, curStatusText;
    public TextView errMsgText;
    /**
     * Reschedules itself every 1000 ms until removed. It shows "unknown" for both values while no
     * service is bound.
     */
    public final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            String curPosRaw = "unknown", totalRaw = "unknown";
            if (service != null) {
                curPosRaw = String.valueOf(service.getCurrentPosition());
                totalRaw = String.valueOf(service.getDuration());
            }
            curPosText.setText(curPosRaw);
            totalText.setText(totalRaw);
            MAIN_HANDLER.postDelayed(this, 1000);
        }
    };
    public AudioPlayerService service;
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            // The cast assumes a local, same-process binder from AudioPlayerService. Registering
            // here makes this activity receive status and error callbacks.
            service = ((AudioPlayerService.LocalBinder) iBinder).getService();
            service.registerCallback(AudioTestActivity.this);
            Audio audio = service.getAudio();
            String title = null;
            String url = null;
            if (audio != null) {
                title = audio.mTitle;
                url = audio.mUrl;
            }
            // An empty or missing title falls back to a fixed text; the url may be shown as null.
            if (TextUtils.isEmpty(title)) {
                title = "没有设置新闻";
            }
            titleText.setText(title);
            urlText.setText(url);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clears the reference so onClick returns early and progressUpdater falls back to
            // "unknown".
            if (service != null) {
                service.unRegisterCallback(AudioTestActivity.this);
                service.clearCallbackList();
                service = null;
            }
        }
    };

    @Override
    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView so the layout is inflated with the current night mode.
        NightModePrefs.getInstance().apply();
        setContentView(R.layout.audio_test_activity_layout);
        titleText = (TextView) findViewById(R.id.title);
        urlText = (TextView) findViewById(R.id.url);
        playButton = (Button) findViewById(R.id.play);
        playButton.setOnClickListener(this);
        pauseButton = (Button) findViewById(R.id.pause);
        pauseButton.setOnClickListener(this);
        stopButton = (Button) findViewById(R.id.stop);
        stopButton.setOnClickListener(this);
        resumeButton = (Button) findViewById(R.id.resume);
        resumeButton.setOnClickListener(this);
        jumpButton = (Button) findViewById(R.id.jump);
        jumpButton.setOnClickListener(this);
        jumpInput = (EditText) findViewById(R.id.jumpTo);
        totalText = (TextView) findViewById(R.id.total);
        curPosText = (TextView) findViewById(R.id.curPos);
        curStatusText = (TextView) findViewById(R.id.curStatus);
        errMsgText = (TextView) findViewById(R.id.errMsg);
    }

    @Override
    public void showNextItem() {

    }

    @Override
    public void showPreviousItem() {

    }

    @Override
    public void onDoubleClicked() {

    }

    @Override
    public void onClick(View v) {
        // Covers clicks between onResume and onServiceConnected, and after a disconnect.
        if (service == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.play:
                // Builds one AudioCard holding three RelatedAudio entries with indices 0, 1 and 2,
                // wraps it in a queue starting at index 0, and hands it to the service. The labels
                // below are set locally and are not read back from the service.
                AudioCard audioCard = new AudioCard();
                audioCard.id = null;
                audioCard.title = "我的音乐docId";
                audioCard.mRelatedAudios = new ArrayList<>();
                AudioCard.RelatedAudio relatedAudio;
                relatedAudio = new AudioCard.RelatedAudio("姚贝娜 爱无反顾",
                        "http://192.168.11.6:8080/ybn.mp3", 0, "mocked_audioSrc", "mocked_audioInfo");
                audioCard.mRelatedAudios.add(relatedAudio);
                relatedAudio = new AudioCard.RelatedAudio("刘若英 后来",
                        "http://192.168.11.6:8080/houlai.mp3", 1, "mocked_audioSrc", "mocked_audioInfo");
                audioCard.mRelatedAudios.add(relatedAudio);
                relatedAudio = new AudioCard.RelatedAudio("宫崎骏 天空之城",
                        "http://192.168.11.6:8080/laputa.mp3", 2, "mocked_audioSrc", "mocked_audioInfo");
                audioCard.mRelatedAudios.add(relatedAudio);
                ArrayList<AudioCard> audioList = new ArrayList<>();
                audioList.add(audioCard);
                AudioCardQueue audioQueue = new AudioCardQueue(audioList, 0);
                service.setPlayList(audioQueue);
                titleText.setText("没有设置新闻");
                urlText.setText("http://192.168.11.6:8080/laputa.mp3");
                break;
            case R.id.pause:
                service.pause();
                break;
            case R.id.stop:
                service.stop(true);
                break;
            case R.id.resume:
                service.resume();
                break;
            case R.id.jump:
                // Input that is not an integer is logged and leaves ms at 0. Example: "1500" seeks
                // to 1500 ms, while "abc" or an empty field seeks to 0.
                int ms = 0;
                try {
                    ms = Integer.parseInt(jumpInput.getText().toString());
                } catch (NumberFormatException ex) {
                    LogUtil2.log("AudioPlayer", "could not parse " + ex);
                }
                service.seekTo(ms);
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        // Unregisters, unbinds and stops polling, mirroring the three steps in onResume.
        if (service != null) {
            service.unRegisterCallback(this);
        }
        unbindService(serviceConnection);
        MAIN_HANDLER.removeCallbacks(progressUpdater);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Binding with BIND_AUTO_CREATE gives this screen a service reference. The additional
        // startService makes it a started service, so it keeps running after onPause unbinds.
        bindService(new Intent(this, AudioPlayerService.class),
                serviceConnection,
                Context.BIND_AUTO_CREATE);
        startService(new Intent(this, AudioPlayerService.class));
        // Starts the one-second polling loop, which onPause cancels.
        MAIN_HANDLER.post(progressUpdater);
    }

    @Override
    public void onStatusChanged(int oldStatus, int newStatus) {
        // 2 is the "prepared" status
        if (newStatus == 2) {
            // Shows the duration as soon as playback is prepared instead of waiting for the next
            // poll.
            totalText.setText(String.valueOf(service.getDuration()));
        }
        curStatusText.setText(STATUS_NAMES[newStatus]);
    }

    @Override
    public void onError(int errno, String errMsg) {
        // Shows the latest error code and message; a later error overwrites it.
        errMsgText.setText("Error " + String.valueOf(errno) + " " + errMsg);
    }

    @Override
    public Activity getAudioRunActivity() {
        // No activity is supplied to the service from this screen.
        return null;
    }

    @Override
    public void askForMoney(String audioId, String title, BigDecimal lowestPrice, String form) {

    }
}
