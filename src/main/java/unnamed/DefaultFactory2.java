/*
 * Both factory methods ignore their argument and return a new EmptyCookieSpec on each call.
 */
package unnamed;

@Deprecated
public class DefaultFactory2 implements RequestHandlerFactory, CardMapperFactory {
    @Override
    public hm6 create(ParameterStore parameterStore) {
        return new EmptyCookieSpec();
    }

    @Override
    public hm6 createFromAttributes(AttributeStore2 attributes) {
        return new EmptyCookieSpec();
    }
}
