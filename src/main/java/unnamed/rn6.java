/*
 * Derives a keep-alive duration in milliseconds from a response's Keep-Alive headers. The first
 * element named "timeout" (any case) whose value parses as a long is returned multiplied by 1000,
 * so timeout=5 gives 5000. With no such element, the result is -1.
 */
package unnamed;

/**
 * Reads the keep-alive duration from the "timeout" parameter of the response's Keep-Alive header.
 */
public class rn6 implements fk6 {

    static {
        new rn6();
    }

    public rn6() {
        super();
    }

    @Override
    public long a(final oh6 response,
            final qs6 context) {
        dt6.a(response, "HTTP response");
        final dh6 it = new or6(
                response.headerIterator("Keep-Alive"));
        while (it.hasNext()) {
            final ch6 he = it.d();
            final String param = he.getName();
            final String value = he.getValue();
            if (value != null && param.equalsIgnoreCase("timeout")) {
                try {
                    // A value that fails to parse is skipped, and the search continues with the
                    // next element.
                    return Long.parseLong(value) * 1000;
                } catch(final NumberFormatException ignore) {
                }
            }
        }
        return -1;
    }

}
