/*
 * Maps integer codes to fixed message strings; only 44 and 46 have entries, and SparseArray.get
 * returns null for any other code.
 */
package unnamed;

import android.util.SparseArray;

public class ErrorMessageMap implements IndexToStringMapper {

    private static final SparseArray<String> MESSAGES = new SparseArray<>();

    static {
        MESSAGES.put(44, "根据相关法律法规和政策，搜索结果未予显示。");
        MESSAGES.put(46, "关注一点号，更多内容等你哟");
    }

    @Override
    public String map(int index) {
        return MESSAGES.get(index);
    }
}
