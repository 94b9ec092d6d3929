/*
 * Reads one JSON object into a PlayerStyle by mapping short keys to fields and skipping unknown
 * keys; INSTANCE is a single reader for the ValueParser2 interface. Any key missing from the
 * object keeps its default: null for the two strings, zero for numbers and colors, and true for
 * newLine. dpScale is accepted but not applied to any value here.
 */
package unnamed;

import android.util.JsonReader;

import java.io.IOException;

public class ProgrammeJsonReader implements ValueParser2<PlayerStyle> {

    /**
     * The parser holds no fields, so this one instance can serve every parse.
     */
    public static final ProgrammeJsonReader INSTANCE = new ProgrammeJsonReader();

    @Override
    public PlayerStyle parse(JsonReader reader, final float dpScale) throws IOException {
        String name = null;
        double size = 0;
        int tracking = 0;
        double lineHeight = 0;
        String font = null;
        int justification = 0;
        double blurRadius = 0;
        int fillColor = 0;
        int strokeColor = 0;
        double strokeWidth = 0;
        boolean newLine = true;

        // The reader must be positioned at the start of an object, or beginObject throws.
        // endObject consumes the closing brace, so the caller continues after this object.
        reader.beginObject();
        while (reader.hasNext()) {
            // If a key repeats, the last value wins.
            switch (reader.nextName()) {
                case "t":
                    name = reader.nextString();
                    break;
                case "f":
                    font = reader.nextString();
                    break;
                case "s":
                    size = reader.nextDouble();
                    break;
                case "j":
                    justification = reader.nextInt();
                    break;
                case "tr":
                    tracking = reader.nextInt();
                    break;
                case "lh":
                    lineHeight = reader.nextDouble();
                    break;
                case "ls":
                    blurRadius = reader.nextDouble();
                    break;
                case "fc":
                    // Colors are read through LottieValueParser.parseColor rather than as plain
                    // numbers.
                    fillColor = LottieValueParser.parseColor(reader);
                    break;
                case "sc":
                    strokeColor = LottieValueParser.parseColor(reader);
                    break;
                case "sw":
                    strokeWidth = reader.nextDouble();
                    break;
                case "of":
                    // Example: {"t":"A","s":14,"of":false} gives name A, size 14 and newLine
                    // false, with all other fields left at their defaults.
                    newLine = reader.nextBoolean();
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();

        return new PlayerStyle(name,font,size,justification,tracking,lineHeight,blurRadius,
                fillColor,strokeColor,strokeWidth,newLine);
    }
}
