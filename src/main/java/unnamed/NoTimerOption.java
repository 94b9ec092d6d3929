package unnamed;

/**
 * The "no sleep timer" choice of the audio player (shown as "定时关闭"): it never runs out, so
 * playback is never paused by it; the elapsed time and finished tracks it is told about change
 * nothing. It has no remaining-time subtitle, and the player shows its title instead.
 */
public class NoTimerOption implements ReaderControls {
    public final String label;

    public NoTimerOption(String label) {
        this.label = label;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public String getTitle() {
        return label;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public String getUrl() {
        return "none";
    }

    @Override
    public void elapseSeconds(int elapsedSeconds) {
        // no countdown to advance
    }

    @Override
    public void refresh() {
        // no track count to advance
    }
}
