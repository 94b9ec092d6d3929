/*
 * Reads a JSON number as a float, scales it and rounds to the nearest Integer, e.g. 1.26 at scale
 * 2 gives 3.
 */
package unnamed;

import android.util.JsonReader;

import java.io.IOException;

public class IntegerJsonReader implements FloatJsonParser<Integer> {
    public static final IntegerJsonReader instance = new IntegerJsonReader();

    @Override
    public Integer parse(JsonReader jsonReader, float scale) throws IOException {
        return Math.round(LottieValueParser.parseFloat(jsonReader) * scale);
    }
}
