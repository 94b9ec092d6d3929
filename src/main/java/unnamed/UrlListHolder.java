/*
 * Holds a singleton list of URL strings loaded from the values of a JSON object.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public final class UrlListHolder {

    public static UrlListHolder instance;

    public static class UrlList {

        public ArrayList<String> items;

        public UrlList() {
            items = new ArrayList<>();
            new Bundle();
        }
    }

    public static UrlListHolder getInstance() {
        if (instance == null) {
            synchronized (UrlListHolder.class) {
                if (instance == null)
                    instance = new UrlListHolder();
            }
        }

        return instance;
    }

    public final UrlList urls = new UrlList();

    /**
     * Returns the live list, so callers see later loads and can change it.
     */
    public ArrayList<String> getUrls() {
        return urls.items;
    }

    public boolean hasUrls() {
        return !urls.items.isEmpty();
    }

    /**
     * A null object leaves the list as it was. Otherwise the list is replaced by each key's value
     * as a string, in the object's key iteration order. Example: {"a":"x","b":"y"} gives x and y.
     */
    public void loadUrls(JSONObject jsonobject) {
        if(jsonobject != null) {
            urls.items.clear();
            Iterator<String> iterator = jsonobject.keys();

            while(iterator.hasNext())
                urls.items.add(jsonobject.optString(iterator.next()));
        }
    }

}
