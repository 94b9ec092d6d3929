/*
 * Contract for reading one value of type V from a JsonReader, with a float scale passed alongside
 * the reader.
 */
package unnamed;

import android.util.JsonReader;

import java.io.IOException;

public interface FloatJsonParser<V> {
    V parse(JsonReader reader, float scale) throws IOException;
}
