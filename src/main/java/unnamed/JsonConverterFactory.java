/*
 * Retrofit converter factory that handles only JSONObject. Request bodies of that declared type go
 * through JsonRequestBodyConverter, and responses go through ApiResponseConverter. For any other
 * type both methods return null, which makes Retrofit ask the next registered factory.
 */
package unnamed;

import android.support.annotation.Nullable;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class JsonConverterFactory extends Converter.Factory {
    public static JsonConverterFactory create() {
        return new JsonConverterFactory();
    }

    @Nullable
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations,
                                                          Retrofit retrofit) {
        // The identity check matches JSONObject exactly; subclasses and parameterized types fall
        // through to null.
        if (type == JSONObject.class) {
            return new JsonRequestBodyConverter<>();
        }
        return null;
    }

    @Nullable
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations,
                                                            Retrofit retrofit) {
        if (type == JSONObject.class) {
            return new ApiResponseConverter<>();
        }
        return null;
    }
}
