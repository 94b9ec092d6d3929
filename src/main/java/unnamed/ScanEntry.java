package unnamed;

/**
 * One access point of a Wi-Fi scan as the location cache compares scans: its key (the access
 * point's MAC address as a number) and its score (the signal level; higher is stronger).
 * SearchResultSelector reports a scan only when its keys differ enough from the last one, and
 * then keeps the strongest entries.
 */
public final class ScanEntry {

    public long key;
    public int score;

    public ScanEntry(long key, int score) {
        this.key = key;
        this.score = score;
    }
}
