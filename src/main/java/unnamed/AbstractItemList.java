/*
 * Abstract keyframe animation whose value type equals its keyframe type.
 */
package unnamed;

import java.util.List;

public abstract class AbstractItemList<T> extends BaseKeyframeAnimation<T, T> {
    public AbstractItemList(List<? extends Keyframe<T>> list) {
        super(list);
    }
}
