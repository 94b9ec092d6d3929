/*
 * Comparator that orders ScanEntry objects by descending score; the selector passed to the
 * constructor is ignored.
 */
package unnamed;

import java.util.Comparator;

public final class ScoreComparator implements Comparator
{
    public ScoreComparator(SearchResultSelector selector) {
    }

    @Override
    public int compare(final Object o, final Object o2) {
        return ((ScanEntry)o2).score - ((ScanEntry)o).score;
    }
}
