package unnamed;

import com.wellatro.news.extensions.audio.service.Audio;

import java.util.HashMap;

/**
 * Reports plays of partner-sourced audio (Audio.AUDIO_FROM_IFENG) from AudioPlayerService: a
 * playback error with its code, and, when a play stops, how long it was listened to. Both go out
 * as analytics events carrying the audio id and the page the play started from.
 */
public final class AudioPlayReporter {

    private AudioPlayReporter() {
    }

    /** A play of the audio (audioInfo = its audio id) failed with the player's error code. */
    public static void reportError(String audioInfo, String errorCode) {
        HashMap<String, String> params = new HashMap<>();
        AnalyticsReporter.putParam(params, "audioId", audioInfo);
        AnalyticsReporter.putParam(params, "errorCode", errorCode);
        AnalyticsReporter.reportEventWithParams(null, "audio_play_error", params);
    }

    /**
     * A play stopped: the track length, the position it started from and the seconds played
     * (all in seconds), the audio id and the page it was started on.
     */
    public static void reportPlayDuration(int durationSeconds, int startPosition, int playedSeconds,
                                          String audioInfo, Audio.PageInfo pageInfo) {
        HashMap<String, String> params = new HashMap<>();
        AnalyticsReporter.putParam(params, "audioId", audioInfo);
        AnalyticsReporter.putParam(params, "duration", durationSeconds);
        AnalyticsReporter.putParam(params, "startPosition", startPosition);
        AnalyticsReporter.putParam(params, "playTime", playedSeconds);
        if (pageInfo != null) {
            AnalyticsReporter.putParam(params, "pageId", pageInfo.pageId);
            AnalyticsReporter.putParam(params, "pageType", pageInfo.pageType);
            AnalyticsReporter.putParam(params, "pageSource", pageInfo.pageSource);
        }
        AnalyticsReporter.reportEventWithParams(null, "audio_play_duration", params);
    }
}
