/*
 * Holds a required name, an optional value and an ordered array of parameters. Parameters can be
 * looked up by name ignoring case, or by index. Equality and hashing compare name, value and
 * parameters. toString renders the name, then "=value" when a value is present, then each
 * parameter after "; ".
 */
package unnamed;

public class nr6 implements ch6, Cloneable {

    public final String n;

    public final String o;

    public final rh6[] p;

    /**
     * The name must pass dt6.a, while the value may be null. A null parameter array becomes an
     * empty one, so p is never null and the loops and length reads below need no null check.
     */
    public nr6(final String name, final String value, final rh6[] parameters) {
        dt6.a((Object) name, "Name");
        this.n = name;
        this.o = value;
        if (parameters != null) {
            this.p = parameters;
        } else {
            this.p = new rh6[] {};
        }
    }

    public nr6(final String name, final String value) {
        this(name, value, null);
    }

    /**
     * Parameter by name, ignoring case.
     * @param name name
     * @return the matching parameter, or null
     */
    @Override
    public rh6 a(final String name) {
        dt6.a((Object) name, "Name");
        rh6 found = null;
        // Linear scan in array order; when names repeat, the first match wins, and no match
        // returns null.
        for (rh6 current : this.p) {
            if (current.getName().equalsIgnoreCase(name)) {
                found = current;
                break;
            }
        }
        return found;
    }

    @Override
    public String getName() {
        return this.n;
    }

    @Override
    public String getValue() {
        return this.o;
    }

    @Override
    public rh6[] getParameters() {
        // Returns a clone of the array, so callers can't replace or reorder the entries held in p.
        return this.p.clone();
    }

    @Override
    public int b() {
        return this.p.length;
    }

    @Override
    public rh6 a(final int index) {
        // The index must lie between 0 and b() - 1, or the array access throws.
        return this.p[index];
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof ch6) {
            final nr6 that = (nr6) object;
            return this.n.equals(that.n)
                    && HashUtils.equalsSafe(this.o, that.o)
                    && HashUtils.arraysEqual(this.p, that.p);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Starts at 17, folds in the name and the value, then each parameter in array order.
        int hash = 17;
        hash = HashUtils.hashCombine(hash, this.n);
        hash = HashUtils.hashCombine(hash, this.o);
        for (final rh6 parameter: this.p) {
            hash = HashUtils.hashCombine(hash, parameter);
        }
        return hash;
    }

    @Override
    public String toString() {
        // For name "a", value "b" and two parameters, the output is "a=b; " followed by the first
        // parameter's string, "; ", then the second's. With a null value the "=" part is left out.
        final StringBuilder buffer = new StringBuilder();
        buffer.append(this.n);
        if (this.o != null) {
            buffer.append("=");
            buffer.append(this.o);
        }
        for (final rh6 parameter : this.p) {
            buffer.append("; ");
            buffer.append(parameter);
        }
        return buffer.toString();
    }

}
