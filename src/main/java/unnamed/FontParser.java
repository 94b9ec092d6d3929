package unnamed;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FontParser {
    public static HashKey parse(JsonReader reader, AnimationComposition composition) throws IOException {
        List<ShapeGroup> shapes = new ArrayList<>();
        double size = 0;
        double style = 0;
        char ch = '\u0000';
        String fontFamily = null;
        String layers = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "ch":
                    ch = reader.nextString().charAt(0);
                    break;
                case "size":
                    size = reader.nextDouble();
                    break;
                case "w":
                    style = reader.nextDouble();
                    break;
                case "style":
                    fontFamily = reader.nextString();
                    break;
                case "fFamily":
                    layers = reader.nextString();
                    break;
                case "data":
                    reader.beginObject();
                    while (reader.hasNext()) {
                        switch (reader.nextName()) {
                            case "shapes":
                                reader.beginArray();
                                while (reader.hasNext()) {
                                    ShapeGroup group = (ShapeGroup) ShapeJsonParser.parseShape(reader, composition);
                                    shapes.add(group);
                                }
                                reader.endArray();
                                break;
                            default:
                                reader.skipValue();
                                break;
                        }
                    }
                    reader.endObject();
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return new HashKey(shapes, ch, size, style, fontFamily, layers);
    }
}
