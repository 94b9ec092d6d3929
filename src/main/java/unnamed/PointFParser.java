/*
 * Reads a JSON point into a PointF scaled by scale, delegating to LottieValueParser; INSTANCE is a
 * shared stateless parser.
 */
package unnamed;

import android.graphics.PointF;
import android.util.JsonReader;

import java.io.IOException;

public class PointFParser implements FloatJsonParser<PointF> {
    public static final PointFParser INSTANCE = new PointFParser();

    @Override
    public PointF parse(JsonReader reader, float scale) throws IOException {
        return LottieValueParser.parsePoint(reader, scale);
    }
}
