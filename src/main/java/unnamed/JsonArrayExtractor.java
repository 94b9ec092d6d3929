/*
 * Looks up JSON arrays by key in an object given beforehand; setSource must come before apply,
 * since apply reads json directly.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonArrayExtractor implements TemplateParser<JSONObject, JSONArray> {
  public JSONObject json;

  @Override
  public void setSource(JSONObject json) {
    this.json = json;
  }

  @Override
  public JSONArray apply(String s) {
    // Yields null when the key is absent or its value is not an array.
    return json.optJSONArray(s);
  }

  @Override
  public final boolean accepts(String key) {
    return true;
  }
}
