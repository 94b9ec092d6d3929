/*
 * Fills an AttributeMap from a style string. load hands non-empty text to StyleParser with this
 * object as listener, and each parsed entry is stored under its name in the owner's attributes.
 * Entries named "id" are also passed to addAttribute first.
 */
package unnamed;

import android.text.TextUtils;

public class ResourceBinder implements StyleParser.StyleListener {
    public AttributeMap owner;

    public ResourceBinder(AttributeMap map) {
        this.owner = map;
    }

    @Override
    public void onStyleParsed(StyleParser.StyleEntry style) {
        put2(style.name, style.value);
    }

    public final boolean isIdKey(String key) {
        return "id".equals(key);
    }

    public void load(String s) {
        if (!TextUtils.isEmpty(s)) {
            StyleParser.parse(s, this);
        }
    }

    public void put2(String key, SourceSpec value) {
        if (isIdKey(key)) {
            owner.addAttribute(value);
        }
        owner.getAttributes().put(key, value);
    }
}
