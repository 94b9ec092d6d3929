/*
 * Turns one JSON response into a single-item Observable holding a paged list. It reads an optional
 * wrapper object, an end flag and either an array or a lone object under the list key. Each entry
 * goes through the subclass's parseItem, and responseFactory builds the result from the items,
 * their count and the flag.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class JsonListMapper<ITEM, RESPONSE extends PagedItemList<ITEM>> implements Function<JSONObject, ObservableSource<RESPONSE>> {
    public String wrapperKey;
    public String listKey;
    public String flagKey;
    public ItemBuilder<ITEM, RESPONSE> responseFactory;

    public JsonListMapper(String wrapperKey, String listKey, String flagKey, ItemBuilder<ITEM, RESPONSE> responseFactory) {
        this.wrapperKey = wrapperKey;
        this.listKey = listKey;
        this.flagKey = flagKey;
        this.responseFactory = responseFactory;
    }

    /**
     * Subclasses turn one JSON object into an item. It can be passed null when an array entry is
     * not an object.
     */
    public abstract ITEM parseItem(JSONObject jsonObject);

    @Override
    public ObservableSource<RESPONSE> apply(JSONObject json) throws Exception {
        List<ITEM> result = new ArrayList<>();
        // If the wrapper key is absent or not an object, the top-level JSON is read instead, so
        // wrapped and flat responses both work.
        JSONObject responseJson = json.optJSONObject(wrapperKey);
        if (responseJson == null) {
            responseJson = json;
        }

        // A missing flag reads as false.
        boolean isEnd = responseJson.optBoolean(flagKey, false);
        JSONArray items = responseJson.optJSONArray(listKey);
        // With neither an array nor an object under the list key, the result is an empty list with
        // count 0.
        if (items == null) {
            // no array: fall back to a single object under the list key
            JSONObject object = responseJson.optJSONObject(listKey);
            if (object != null) {
                ITEM item = parseItem(object);
                result.add(item);
            }
        } else {
            for (int i = 0; i < items.length(); i++) {
                // optJSONObject gives null for entries that are not objects, and that null is
                // still passed to parseItem and added.
                JSONObject object = items.optJSONObject(i);
                ITEM item = parseItem(object);
                result.add(item);
            }
        }

        // The count is the number of added items, so an array of 3 entries gives 3 even if some
        // entries parsed to null.
        return Observable.just(responseFactory.build(result, result.size(), isEnd));
    }
}
