package unnamed;

import android.content.Intent;

/**
 * EventBus event asking the home activity to open a news article; the intent's extras are those
 * for NewsActivity (posted e.g. from the audio player's notification).
 */
public class NewsIntentEvent {
    public final Intent intent;

    public NewsIntentEvent(Intent intent) {
        this.intent = intent;
    }
}
