package unnamed;

import cz.msebera.android.httpclient.util.Args;

/**
 * A single String value qualified with an integer type.
 */
public final class TypedValue2 {

    /** Type of the value. */
    public final int type;

    /** The value. */
    public final String value;

    public TypedValue2(final String value, final int type) {
        super();
        Args.notNull(value, "Value");
        this.value = value;
        // Args rejects a null value and a type of zero or below.
        Args.positive(type, "Type");
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
