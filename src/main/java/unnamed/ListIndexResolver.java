/*
 * Looks up a list element by a numeric string key.
 */
package unnamed;

import java.util.List;

public class ListIndexResolver<T> implements TemplateParser<List<T>, T> {
    public List<T> items;

    @Override
    public T apply(String key) {
        try {
            // A non-numeric key such as "x", or an unset list, is logged and gives null. "3" on a
            // three-item list is out of range and also gives null.
            int index = Integer.valueOf(key);
            if (index >= 0 && index < items.size()) {
                return items.get(index);
            }
        } catch (Exception e) {
            LogUtils3.logException(e);
        }
        return null;
    }

    @Override
    public void setSource(List<T> items) {
        this.items = items;
    }

    @Override
    public boolean accepts(String data) {
        return items != null && items.size() > 0;
    }
}
