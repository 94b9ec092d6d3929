/*
 * Holds page-tracking values and copies them to and from an Intent's extras under matching keys,
 * so writeToIntent on one screen and readFromIntent on the next carry the same values.
 */
package unnamed;

import android.content.Intent;

/**
 * A model class for keeping page track params.
 */
public final class PageTrackParams {
    public int page;
    public int card;
    public String channelFromId;
    public String channelId;
    public String cardName;
    /**
     * -1 marks an unset time; readFromIntent also restores -1 when the extra is absent.
     */
    public long startTime = -1;
    public long runTime = -1;

    public void readFromIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // Missing int extras fall back to 0 and missing strings to null, so reading an Intent
        // without these extras overwrites any earlier values.
        page = intent.getIntExtra("page", 0);
        card = intent.getIntExtra("card", 0);
        channelFromId = intent.getStringExtra("channelFromId");
        channelId = intent.getStringExtra("channelId");
        cardName = intent.getStringExtra("cardName");
        startTime = intent.getLongExtra("startTime", -1);
        runTime = intent.getLongExtra("runTime", -1);
    }

    public void writeToIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        intent.putExtra("page", page);
        intent.putExtra("card", card);
        intent.putExtra("channelFromId", channelFromId);
        intent.putExtra("channelId", channelId);
        intent.putExtra("cardName", cardName);
        intent.putExtra("startTime", startTime);
        intent.putExtra("runTime", runTime);
    }
}
