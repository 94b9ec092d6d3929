package unnamed;

/**
 * 纯数据持有
 * @param <T> 数据
 */
public class ValueHolder<T> {
    /**
     * Mutable and unsynchronized; null until set.
     */
    public T value;
}
