/*
 * Base activity that holds transient audio focus while open and turns publish-video events from
 * the EventBus into a publish, passing through login first when needed. onCreate makes the window
 * transparent where the status bar allows it, takes audio focus, runs the URL check, launches the
 * capture plugin and then registers for events. onDestroy releases focus and unregisters. Every
 * publish route ends in proceedWithPublish, which drops audio focus before handing the video to
 * the subclass's doPublish. A cancelled result from any started activity closes this one.
 */
package com.wellatro.news.plugin.ugc;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.ugcvideo.mediainfo.MusicIntentData;
import com.wellatro.news.ugcvideo.mediainfo.PublishVideoInfo;
import com.wellatro.news.ui.BaseActivity;
import com.wellatro.news.ui.guide.NormalLoginPosition;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BindCallback;
import unnamed.CapturePluginLauncher;
import unnamed.ComponentRegistry;
import unnamed.IntentCallback;
import unnamed.LoginDialogRequest;
import unnamed.LoginRequest;
import unnamed.LoginService;
import unnamed.PublishVideoEvent;
import unnamed.SystemBarUtil2;
import unnamed.UrlValidator;
import unnamed.UserDataStore;

/**
 * 接收发布视频事件的Activity
 */
public abstract class BaseUgcReceiverActivity extends BaseActivity {
    /**
     * Set only when the audio manager grants focus, so abandonAudioFocus skips releasing focus it
     * never got; cleared once focus is released.
     */
    public boolean hasAudioFocus;

    /**
     * True when the stored account is verified and has a nonzero user id; the ready flag is not
     * checked here, so an account can pass this and still fail isLoggedInAndReady.
     */
    public static boolean isLoggedIn() {
        HipuAccount account = UserDataStore.getInstance().getAccount();
        return UserDataStore.getInstance().isAccountVerified() && account.userId != 0;
    }

    /**
     * Stricter gate used second in onEvent: a logged-in account whose ready flag is false goes to
     * the full login flow instead of straight to publish.
     */
    public static boolean isLoggedInAndReady() {
        HipuAccount account = UserDataStore.getInstance().getAccount();
        return isLoggedIn() && account.ready;
    }

    /**
     * Static bridge used by the login callbacks in onEvent; it only forwards to the instance's
     * proceedWithPublish.
     */
    public static void publishFrom(BaseUgcReceiverActivity activity, final PublishVideoInfo publishVideoInfo, final HashMap<String, Object> params, boolean hasInteractionWithChoosingTopic) {
        activity.proceedWithPublish(publishVideoInfo, params, hasInteractionWithChoosingTopic);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled result, whatever the request code, ends this activity and drops its audio
        // focus.
        if (resultCode == RESULT_CANCELED) {
            finish();
            abandonAudioFocus();
        }
    }

    public void abandonAudioFocus() {
        if (hasAudioFocus) {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                // Null matches the null listener used in requestAudioFocus; the flag is cleared
                // only when a manager is found, so a missing service leaves it set.
                audioManager.abandonAudioFocus(null);
                hasAudioFocus = false;
            }
        }
    }

    public void requestAudioFocus() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // Transient gain on the music stream; any other result leaves hasAudioFocus false, so
            // no release is tried later.
            if (audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                hasAudioFocus = true;
            }
        }
    }

    /**
     * Subclass hook that does the actual publish; reached only through proceedWithPublish, after
     * audio focus is gone.
     */
    public abstract void doPublish(PublishVideoInfo publishVideoInfo, HashMap<String, Object> params, boolean hasInteractionWithTopicSelection);

    /**
     * Final so that every publish route releases audio focus before doPublish runs.
     */
    public final void proceedWithPublish(final PublishVideoInfo info, final HashMap<String, Object> params, final boolean hasInteractionWithTopicSelection) {
        abandonAudioFocus();
        doPublish(info, params, hasInteractionWithTopicSelection);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SystemBarUtil2.isStatusBarSupported()) {
            SystemBarUtil2.setWindowTransparent(getWindow());
        }
        requestAudioFocus();

        UrlValidator.check();
        CapturePluginLauncher.launchCapturePlugin(this);
        // Registered last and undone in onDestroy; without the unregister the bus would keep a
        // reference to the destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        abandonAudioFocus();
        EventBus.getDefault().unregister(this);
    }

    //从别的view/activity发送的发布事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final PublishVideoEvent event) {
        // Runs on the main thread. The params map always carries the event's topic-interaction
        // flag, and carries the music title and activity id only when music data is attached.
        final PublishVideoInfo publishVideoInfo = event.getPublishVideoInfo();
        final HashMap<String, Object> params = new HashMap<>();
        params.put("hasInteractionWithChoosingTopic", event.hasInteractionWithChoosingTopic());
        final MusicIntentData intentData = event.getMusicIntentData();
        if (intentData != null) {
            params.put("music_title", intentData.getTitle());
            params.put("activity_id", intentData.getCheckVideoId());
        }

        // No verified account opens the login dialog, a logged-in but not ready account starts
        // full login, and a ready account publishes at once. The login routes publish from their
        // success callbacks with the boolean fixed to true, the direct route passes false; the
        // event's own flag still travels in params.
        if (!isLoggedIn()) {
            final LoginDialogRequest.LoginDialogRequestBuilder loginDialogRequestBuilder = new LoginDialogRequest.LoginDialogRequestBuilder(this, NormalLoginPosition.UGC_VINE);
            loginDialogRequestBuilder.setCallback(new IntentCallback() {
                @Override
                public void onIntent(Intent intent) {
                    publishFrom(BaseUgcReceiverActivity.this, publishVideoInfo, params, true);
                }

                @Override
                public void onComplete() {

                }
            });
            loginDialogRequestBuilder.setDialogMode(true);
            LoginDialogRequest loginRequest = loginDialogRequestBuilder.build();
            ComponentRegistry.get(LoginService.class).showLoginDialog(loginRequest);
        } else if (!isLoggedInAndReady()) {
            final LoginRequest.Builder builder = new LoginRequest.Builder(this, NormalLoginPosition.UGC_VINE);
            builder.setListener(new BindCallback() {
                @Override
                public void onSuccess() {
                    publishFrom(BaseUgcReceiverActivity.this, publishVideoInfo, params, true);
                }

                @Override
                public void onFailed() {

                }
            });
            LoginRequest loginRequest = builder.build();
            ComponentRegistry.get(LoginService.class).startLogin(loginRequest);
        } else {
            proceedWithPublish(publishVideoInfo, params, false);
        }
    }
}
