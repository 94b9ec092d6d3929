/*
 * Request data carrying a list of strings as its items, stored as passed in.
 */
package unnamed;

import java.util.List;

/**
 * 封装参数信息
 */
public class StringListRequest extends BaseCardData {
    public List<String> items;

    public StringListRequest(List<String> items) {
        this.items = items;
    }
}
