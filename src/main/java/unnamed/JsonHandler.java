/*
 * Base for named handlers whose handle method takes a string and a version number and may throw
 * JSONException.
 */
package unnamed;

import org.json.JSONException;

public abstract class JsonHandler {
    public String name;

    public JsonHandler(String name) {
        this.name = name;
    }

    public abstract void handle(String fn, int ver) throws JSONException;
}
