/*
 * Builds an InteractionType whose interactive flag is 1 exactly when the name equals "互动", and 0
 * otherwise, null included.
 */
package unnamed;

import android.text.TextUtils;

public class InteractionType {
    public int interactive;

    // 初始化互动类型
    public static InteractionType fromTypeName(String typeName) {
        InteractionType stream = new InteractionType();
        stream.interactive = TextUtils.equals(typeName, "互动") ? 1 : 0;
        return stream;
    }
}
