/*
 * Describes a named, labelled group of ShapeGroup entries with a separator and a weight.
 */
package unnamed;

import android.support.annotation.RestrictTo;

import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class HashKey {

    public final List<ShapeGroup> entries;
    public final char separator;
    public final double weight;
    public final String name;
    public final String label;

    /**
     * The threshold argument is accepted but not stored.
     */
    public HashKey(List<ShapeGroup> entries, char separator, double threshold, double weight, String name, String label) {
        this.entries = entries;
        this.separator = separator;
        this.weight = weight;
        this.name = name;
        this.label = label;
    }

    public double getWeight() {
        return weight;
    }

    /**
     * Hash depends only on separator, label and name, so entries and weight do not affect it.
     */
    @Override
    public int hashCode() {
        return hashOf(separator, label, name);
    }

    /**
     * Standard 31-multiplier fold; label and name must be non-null, because hashCode is called on
     * both.
     */
    public static int hashOf(char separator, String label, String name) {
        int result = 0;

        result = 31 * result + separator;

        result = 31 * result + label.hashCode();

        result = 31 * result + name.hashCode();

        return result;
    }

    public List<ShapeGroup> getEntries() {
        return entries;
    }

}
