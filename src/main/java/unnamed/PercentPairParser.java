/*
 * Reads two percentages, either bare or wrapped in a JSON array, and scales them by radius into a
 * PointPair.
 */
package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;

public class PercentPairParser implements FloatJsonParser<PointPair> {
    public static final PercentPairParser INSTANCE = new PercentPairParser();

    @Override
    public PointPair parse(JsonReader reader, float radius) throws IOException {
        boolean isArray = reader.peek() == JsonToken.BEGIN_ARRAY;
        if (isArray) {
            reader.beginArray();
        }
        float percentX = (float) reader.nextDouble();
        float percentY = (float) reader.nextDouble();
        // Any values after the first two are skipped.
        while (reader.hasNext()) {
            reader.skipValue();
        }
        if (isArray) {
            reader.endArray();
        }
        // Each value is a percent of radius. For example, 50 and 25 with a radius of 200 give 100
        // and 50.
        return new PointPair(percentX / 100F * radius, percentY / 100F * radius);
    }
}
