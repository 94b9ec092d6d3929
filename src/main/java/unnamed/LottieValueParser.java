/*
 * Reads colors and points from an android JsonReader positioned at a value. parsePoint chooses a
 * reader by the next token: a bare number pair, an array or an object. parsePoints collects points
 * from an array of arrays, and every point is multiplied by the given scale.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.PointF;
import android.support.annotation.ColorInt;
import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LottieValueParser
{

    @ColorInt
    public static int parseColor(JsonReader reader)
        throws IOException
    {
        // Components are fractions scaled to 0..255 and truncated, so [1, 0.5, 0] gives red 255,
        // green 127 and blue 0. Any further entries are skipped, and alpha is always 255.
        reader.beginArray();
        int red = (int)(reader.nextDouble() * 255.0D);
        int green = (int)(reader.nextDouble() * 255.0D);
        int blue = (int)(reader.nextDouble() * 255.0D);
        while (reader.hasNext()) {
            reader.skipValue();
        }
        reader.endArray();
        return Color.argb(255, red, green, blue);
    }

    /**
     * Expects the caller to have opened the enclosing array already: it reads two numbers, skips
     * the rest and leaves the closing bracket to the caller.
     */
    public static PointF parseNumberPoint(JsonReader reader, float scale)
        throws IOException
    {
        float x = (float)reader.nextDouble();
        float y = (float)reader.nextDouble();
        while (reader.hasNext()) {
            reader.skipValue();
        }
        return new PointF(x * scale, y * scale);
    }

    public static PointF parseObjectPoint(JsonReader reader, float scale)
        throws IOException
    {
        reader.beginObject();
        // A missing x or y key leaves that coordinate at 0, and unknown keys are skipped.
        float x = 0.0F;
        float y = 0.0F;
        while (reader.hasNext())
        {
            String name = reader.nextName();
            switch (name)
            {
            case "x":
                x = parseFloat(reader);
                break;
            case "y":
                y = parseFloat(reader);
                break;
            default:
                reader.skipValue();
                break;
            }
        }
        reader.endObject();
        // Scale applies to both axes, so x 2 and y 4 with scale 3 give (6, 12).
        return new PointF(x * scale, y * scale);
    }

    public static PointF parsePoint(JsonReader reader, float scale)
        throws IOException
    {
        // Any token other than a number, an array start or an object start throws
        // IllegalArgumentException.
        switch (reader.peek())
        {
        default: 
            throw new IllegalArgumentException("Unknown point starts with " + reader.peek());
        case NUMBER: 
            return parseNumberPoint(reader, scale);
        case BEGIN_ARRAY: 
            return parseArrayPoint(reader, scale);
        case BEGIN_OBJECT: 
            return parseObjectPoint(reader, scale);
        }
    }

    public static List<PointF> parsePoints(JsonReader reader, float scale)
        throws IOException
    {
        List<PointF> points = new ArrayList<>();
        reader.beginArray();
        // Each element that is itself an array is opened here, so parsePoint sees a number and
        // takes the parseNumberPoint path. The loop ends at the first element that is not an
        // array.
        while (reader.peek() == JsonToken.BEGIN_ARRAY)
        {
            reader.beginArray();
            points.add(parsePoint(reader, scale));
            reader.endArray();
        }
        reader.endArray();
        return points;
    }

    public static float parseFloat(JsonReader reader)
        throws IOException
    {
        // Accepts a plain number, or an array of which only the first element is used: [0.7, 0.2]
        // gives 0.7.
        switch (reader.peek())
        {
        default: 
            throw new IllegalArgumentException("Unknown value for token of type " + reader.peek());
        case NUMBER: 
            return (float)reader.nextDouble();
        case BEGIN_ARRAY: 
            reader.beginArray();
            float value = (float)reader.nextDouble();
            while (reader.hasNext()) {
                reader.skipValue();
            }
            reader.endArray();
            return value;
        }
    }

    public static PointF parseArrayPoint(JsonReader reader, float scale)
        throws IOException
    {
        // Unlike parseNumberPoint, this method opens and closes its own array.
        reader.beginArray();
        float x = (float)reader.nextDouble();
        float y = (float)reader.nextDouble();
        while (reader.peek() != JsonToken.END_ARRAY) {
            reader.skipValue();
        }
        reader.endArray();
        return new PointF(x * scale, y * scale);
    }
}
