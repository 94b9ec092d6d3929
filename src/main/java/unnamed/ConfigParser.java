/*
 * Turns one configuration JSON object into a Section. Top-level values fill its title, count and
 * flag; the box_config object becomes its header, jump_config its footer, and each nav_config
 * entry an item. Missing keys fall back to the org.json defaults of 0, false or an empty string,
 * and a missing nested object or array leaves that part unset.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 单个配置类解析器
 */
public class ConfigParser implements Holder<Section> {

    /**
     * Holds the Section built by the latest parse call; each call replaces it with a fresh
     * instance.
     */
    public Section config;

    public Section parse(JSONObject json) {
        config = new Section();
        // title receives the entire JSON text, not a single field.
        config.title = json.toString();
        config.count = json.optInt("exp");
        config.enabled = json.optBoolean("silence_user");

        JSONObject boxObject = json.optJSONObject("box_config");
        if (boxObject != null) {
            Section.Header2 header = new Section.Header2();
            boxObject.optString("content");
            boxObject.optString("image_url");
            header.title = boxObject.optString("action");
            header.subtitle = boxObject.optString("actionParams");
            boxObject.optString("content_color");
            config.header = header;
        }

        JSONObject jumpObject = json.optJSONObject("jump_config");
        if (jumpObject != null) {
            Section.Footer footer = new Section.Footer();
            footer.text = jumpObject.optString("action");
            footer.url = jumpObject.optString("actionParams");
            config.footer = footer;
        }

        JSONArray navArray = json.optJSONArray("nav_config");
        if (navArray != null) {
            for (int i = 0; i < navArray.length(); i++) {
                JSONObject navObject = navArray.optJSONObject(i);
                Section.Item item = new Section.Item();
                item.name = navObject.optString("content");
                item.value = navObject.optString("action");
                item.hint = navObject.optString("actionParams");
                config.items.add(item);
            }
        }
        return config;
    }
}
