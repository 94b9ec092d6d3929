/*
 * Gson factory that wraps the next adapter for every type and, after reading, calls postProcess on
 * any result that implements PostProcessor. Writing passes through unchanged.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class PostProcessTypeAdapterFactory implements TypeAdapterFactory {
    @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Passing this factory makes Gson skip it and return the next adapter in line, so the
        // wrapper does not wrap itself.
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);

        return new TypeAdapter<T>() {
            @Override public void write(JsonWriter out, T value) throws IOException {
                delegate.write(out, value);
            }

            @Override public T read(JsonReader in) throws IOException {
                T value = delegate.read(in);
                // A JSON null or a non-PostProcessor value is returned untouched.
                if (value instanceof PostProcessor) {
                    ((PostProcessor) value).postProcess();
                }
                return value;
            }
        };
    }
}
