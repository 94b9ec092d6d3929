/*
 * ObjectHolder that keeps a marker and a value: getValue returns the value, and toString shows the
 * marker's text. NamedNode is one such marker; it holds a name and an ArgumentList and renders
 * them as the formatted name followed by the arguments in parentheses.
 */
package unnamed;

public class Wrapper2 implements ObjectHolder {

    public ObjectHolder.Marker delegate;

    public Object value;

    public Wrapper2(ObjectHolder.Marker delegate, Object key, Object value, Object[] builder) {
        this.delegate = delegate;
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public final String toString() {
        return delegate.toString();
    }

    public static class NamedNode implements ObjectHolder.Marker {

        public String name;

        public ArgumentList arguments;

        public NamedNode(int i, String absPathBeforePortion, ArgumentList absArguments, ArgumentMeta meta) {
            this.name = absPathBeforePortion;
            this.arguments = absArguments;
        }

        public String getName() {
            return name;
        }

        public ArgumentList getArguments() {
            return arguments;
        }

        @Override
        public final String toString() {
            // Always uses Formatter.DEFAULT; call format directly to choose another formatter.
            return format(Formatter.DEFAULT);
        }

        public String format(Formatter formatter) {
            // Example: a name "foo" whose argument list's cached value is "a, b" prints
            // formatter.formatName("foo") followed by "(a, b)". The arguments must be a
            // ReflectiveMember, or the cast throws ClassCastException.
            return new StringBuffer()
                    .append(formatter.formatName(getName()))
                    .append("(")
                    .append(((ReflectiveMember) getArguments()).getCachedValue(formatter))
                    .append(")")
                    .toString();
        }
    }
}
