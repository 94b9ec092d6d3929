package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * The path source of a chameleon (template) card: it holds the card's data and resolves the
 * path references of the layout ("@{a.b.0}") against it, one segment at a time through JSON
 * objects, JSON arrays, lists and maps. pairs are the path references that the layout parser
 * found; parserMap holds the template parsers of the builder.
 */
public class IntStyleAttr {
    public final List<String[]> pairs;
    public Map<String, TemplateParser> parserMap;
    public Object root;

    public IntStyleAttr(List<String[]> pairs) {
        this.pairs = pairs;
    }

    public void setParserMap(Map<String, TemplateParser> parserMap) {
        this.parserMap = parserMap;
    }

    /** Takes the data to resolve against; fails only when the layout has paths but no data. */
    public Observable<Boolean> validate(Object data) {
        this.root = data;
        return Observable.just(data != null || pairs == null || pairs.isEmpty());
    }

    /** The value at the spec's path, or null when a segment is missing. */
    public Object resolve(SourceSpec spec) {
        Object node = root;
        for (String segment : spec.getPaths()) {
            if (node == null) {
                return null;
            }
            node = child(node, segment);
        }
        return node;
    }

    public static Object child(Object node, String segment) {
        if (node instanceof JSONObject) {
            return ((JSONObject) node).opt(segment);
        }
        if (node instanceof Map) {
            return ((Map<?, ?>) node).get(segment);
        }
        int index;
        try {
            index = Integer.parseInt(segment);
        } catch (NumberFormatException e) {
            return null;
        }
        if (node instanceof JSONArray) {
            return ((JSONArray) node).opt(index);
        }
        if (node instanceof List) {
            List<?> list = (List<?>) node;
            return index >= 0 && index < list.size() ? list.get(index) : null;
        }
        return null;
    }
}
