package unnamed;

import java.lang.reflect.Field;

import okhttp3.ResponseBody;

/**
 * @describe Unwrap util.
 */
public final class ResponseBodyUnwrapper {
    // variables
    public static Field delegateField;

    /**
     * Unwrap a {@link ResponseBody} instance and get its wrapped instance of {@link ProgressResponseBody}, if any.
     */
    public static ProgressResponseBody unwrap(ResponseBody responseBody) {
        // A body that already has the progress type is returned as is. Any other body is read
        // through Retrofit's exception-catching wrapper.
        if (!(responseBody instanceof ProgressResponseBody)) {
            try {
                // The reflected field is looked up once and cached in a static. Concurrent first
                // calls may each repeat the lookup.
                if (delegateField == null) {
                    Class<?> bodyUnwrapperClass = Class.forName("retrofit2.OkHttpCall$ExceptionCatchingRequestBody");
                    delegateField = bodyUnwrapperClass.getDeclaredField("delegate");
                    delegateField.setAccessible(true);
                }
                // Read the wrapped delegate body
                responseBody = (ResponseBody) delegateField.get(responseBody);
            } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException e) {
                // A failed reflection lookup returns null instead of throwing.
                responseBody = null;
            }
        }
        return (ProgressResponseBody) responseBody;
    }
}
