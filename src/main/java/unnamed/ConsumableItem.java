package unnamed;

public class ConsumableItem implements ReaderControls {
    public int fixNumber;
    public int remaining;
    public String label;

    /**
     * An item starts with remaining equal to fixNumber.
     */
    public ConsumableItem(int fixNumber, String label) {
        this.fixNumber = fixNumber;
        this.remaining = fixNumber;
        this.label = label;
    }

    @Override
    public void refresh() {

    }

    @Override
    public void elapseSeconds(int val) {
        // elapseSeconds subtracts its argument from remaining. The value can drop below zero, and
        // isReady stays true from then on.
        remaining -= val;

    }

    @Override
    public String getSubtitle() {
        return TimeUtils2.formatDuration(remaining);
    }

    @Override
    public String getUrl() {

        // For example, fixNumber 7 gives "fix_7".
        return "fix_" + String.valueOf(fixNumber);
    }

    @Override
    public boolean isReady() {
        return remaining <= 0;
    }

    @Override
    public String getTitle() {
        return label;
    }
}
