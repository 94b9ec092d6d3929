/*
 * Value key made of a string, two ints and a boolean, with equality and hashing that use all four
 * fields.
 */
package unnamed;

public class CompositeKey2 {
    public String key;
    public int firstValue;
    public int secondValue;
    public boolean flag;

    /**
     * Defaults flag to false, so a key built here equals a four-argument key only when that one
     * also passes false.
     */
    public CompositeKey2(String key, int firstValue, int secondValue) {
        this(key, firstValue, secondValue, false);
    }

    public CompositeKey2(String key, int firstValue, int secondValue, boolean flag) {
        this.key = key;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.flag = flag;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact same class, so an instance of a subclass never equals a
        // CompositeKey2.
        if (obj == null || CompositeKey2.class != obj.getClass()) {
            return false;
        }
        CompositeKey2 key1 = (CompositeKey2) obj;
        if (this.firstValue != key1.firstValue || this.secondValue != key1.secondValue) {
            return false;
        }
        if (flag != key1.flag) {
            return false;
        }
        String key = this.key;
        String key2 = key1.key;
        // Null-safe string comparison: two null keys are equal, and a null key never equals a
        // non-null one.
        return key != null ? key.equals(key2) : key2 == null;

    }

    @Override
    public int hashCode() {
        // Folds fields in with multiplier 31, e.g. null key, 1, 2, false gives 0, then 1, then 33,
        // then 1023.
        int result = key != null ? key.hashCode() : 0;
        result = 31 * result + firstValue;
        result = 31 * result + secondValue;
        result = 31 * result + (flag ? 1 : 0);
        return result;
    }
}
