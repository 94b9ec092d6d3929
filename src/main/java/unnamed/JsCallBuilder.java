package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the "javascript:" URL that calls a function of the page in a WebView, e.g.
 * setFunction("HB_onLoginSuccess"), addParam(5, int.class), addParam(1, int.class) and build()
 * give "javascript:HB_onLoginSuccess(5,1)". Strings are passed as quoted JavaScript strings,
 * numbers and booleans as they are, null as null.
 */
public class JsCallBuilder {
    public String function;
    public final List<String> params = new ArrayList<>();

    public JsCallBuilder setFunction(String function) {
        this.function = function;
        return this;
    }

    /** Appends an argument; type tells how it is written (String.class is quoted). */
    public JsCallBuilder addParam(Object value, Class<?> type) {
        if (value == null) {
            params.add("null");
        } else if (type == String.class || type == CharSequence.class || value instanceof CharSequence) {
            params.add(JSONObject.quote(value.toString()));
        } else {
            params.add(String.valueOf(value));
        }
        return this;
    }

    public String build() {
        StringBuilder sb = new StringBuilder("javascript:").append(function).append('(');
        for (int i = 0; i < params.size(); i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(params.get(i));
        }
        return sb.append(')').toString();
    }
}
