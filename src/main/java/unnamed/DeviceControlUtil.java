package unnamed;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * Screen brightness and media volume for the web bridge (getCurrentBrightness/Volume,
 * setCurrentBrightness/Volume), both on a 0-100 scale. Brightness is set on the page's window
 * only; the system setting is just read.
 */
public final class DeviceControlUtil {

    private DeviceControlUtil() {
    }

    /** The system screen brightness (0-255 in Settings) as 0-100. */
    public static float getBrightness() {
        Context context = ContextHolder4.getContext();
        if (context == null) {
            return 0;
        }
        try {
            int value = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
            return value * 100f / 255f;
        } catch (Settings.SettingNotFoundException e) {
            return 0;
        }
    }

    /** The media stream's volume as 0-100 of its maximum. */
    public static float getVolume() {
        AudioManager audio = audioManager(ContextHolder4.getContext());
        if (audio == null) {
            return 0;
        }
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return max <= 0 ? 0 : audio.getStreamVolume(AudioManager.STREAM_MUSIC) * 100f / max;
    }

    /** Sets the window's brightness to value (0-100) through the given window attributes. */
    public static void setBrightness(Activity activity, float value, WindowManager.LayoutParams params) {
        if (activity == null || params == null) {
            return;
        }
        params.screenBrightness = Math.max(0.01f, Math.min(1f, value / 100f));
        activity.getWindow().setAttributes(params);
    }

    /** Sets the media stream's volume to value (0-100) of its maximum. */
    public static void setVolume(Activity activity, float value) {
        AudioManager audio = audioManager(activity);
        if (audio == null) {
            return;
        }
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int volume = Math.round(Math.max(0f, Math.min(100f, value)) * max / 100f);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }

    private static AudioManager audioManager(Context context) {
        return context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }
}
