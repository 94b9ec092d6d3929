/*
 * Holds a fixed table from numeric error codes to user-facing Chinese messages, filled once in a
 * static block and read through getMessage.
 */
package unnamed;

import android.util.SparseArray;

public abstract class ErrorMessages {

    public static SparseArray<String> sMessages = new SparseArray<>();

    static {
        sMessages.put(0, "操作成功");
        sMessages.put(3, "网络已断开，请检查网络连接后重试");
        sMessages.put(4, "数据传输失败，请稍后重试");
        sMessages.put(7, "网络不给力，请稍后重试");
        sMessages.put(8, "操作失败，请稍后重试");
        sMessages.put(10, "操作失败，请稍后重试");
        sMessages.put(25, "数据错误，请稍后重试");
    }

    public static String getMessage(int errCode) {
        // SparseArray.get returns null for any code not put in the table, such as 5.
        return sMessages.get(errCode);
    }
}
