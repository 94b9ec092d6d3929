/*
 * Holds a title and a countdown in seconds, where -1 means no countdown is set.
 */
package unnamed;

public class CountdownItem implements ReaderControls {
    public String label;
    public int remainingSeconds;

    public CountdownItem( String title) {
        label = title;
        remainingSeconds = -1;
    }

    @Override
    public String getTitle() {
        return label;
    }


    @Override
    public void refresh() {

    }


    @Override
    public void elapseSeconds(int i) {
        // The count can go below zero. Set to 5, elapsing 3 leaves 2, and elapsing 3 more leaves
        // -1, so the subtitle turns null and the item is ready.
        remainingSeconds -= i;
    }

    public void setRemainingSeconds(int i) {
        remainingSeconds = i;
    }

    @Override
    public String getSubtitle() {
        return remainingSeconds < 0 ? null : TimeUtils2.formatDuration(remainingSeconds);
    }

    @Override
    public boolean isReady() {
        return remainingSeconds <= 0;
    }

    @Override
    public String getUrl() {
        return "customize";
    }

}
