package unnamed;

/**
 * One list row that is on screen: its adapter position and how much of its height shows
 * (0..1). ExposureHelper fills these per scroll for the message list's exposure reports.
 */
public class ExposureItem {

    public final int position;
    public final double visibleRatio;

    public ExposureItem(int position, double visibleRatio) {
        this.position = position;
        this.visibleRatio = visibleRatio;
    }
}
