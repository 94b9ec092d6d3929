/*
 * Countdown entry that starts at a given count, drops by one on each refresh, and reports ready
 * once the count reaches zero or below. Its subtitle shows the count that remains.
 */
package unnamed;

public class CountdownItem2 implements ReaderControls {
    public String label;
    public int remainingCount;
    public int totalCount;

    public CountdownItem2(int count, String label) {
        this.totalCount = count;
        this.remainingCount = count;
        this.label = label;
    }

    @Override
    public String getTitle() {
        return label;
    }

    @Override
    public String getSubtitle() {
        return "还剩" + String.valueOf(remainingCount) + "条";
    }

    @Override
    public void refresh() {
        remainingCount--;
    }

    @Override
    public void elapseSeconds(int mode) {

    }

    @Override
    public String getUrl() {
        return "count_" + String.valueOf(totalCount);
    }

    @Override
    public boolean isReady() {
        // With a starting count of 0 or less, the entry is ready at once; with 3, it becomes ready
        // after the third refresh.
        return remainingCount <= 0;
    }
}
