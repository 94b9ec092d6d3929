/*
 * Reads an attribute from the local context first and falls back to the default context when the
 * local value is null. Writes go only to the local context, so the defaults are never changed
 * through this wrapper.
 */
package unnamed;

@Deprecated
public final class LayeredHttpContext implements AttributeStore2 {

    public final AttributeStore2 httpContext;
    public final AttributeStore2 defaultContext;

    public LayeredHttpContext(final AttributeStore2 context, final AttributeStore2 defaultContext) {
        super();
        Args.notNull(context, "HTTP context");
        httpContext = context;
        this.defaultContext = defaultContext;
    }

    @Override
    public void setAttribute(final String id, final Object obj) {
        httpContext.setAttribute(id, obj);
    }

    @Override
    public Object getAttribute(final String id) {
        final Object obj = httpContext.getAttribute(id);
        if (obj == null) {
            return defaultContext.getAttribute(id);
        } else {
            return obj;
        }
    }

    @Override
    public String toString() {
        return "[local: " + httpContext + "defaults: " + defaultContext + "]";
    }
}
