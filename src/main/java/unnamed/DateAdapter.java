package unnamed;

import java.lang.reflect.Type;
import java.util.Date;

public final class DateAdapter implements ObjectConverter, TypeConverter {
    /**
     * 序列化Date对象为Long
     * @param date date对象
     * @return 返回时间戳
     */
    @Override
    public final Object convert(Object date) {
        // The input must be a non-null Date, or the cast or getTime() throws.
        return ((Date) date).getTime();
    }

    /**
     * 反序列化为Date对象
     *
     * @param source 时间戳
     * @param type   源类型
     * @return 返回date对象
     */
    @Override
    public final Object deserialize(Object source, Type type) {
        // source must be a Long. An Integer or other Number fails the cast.
        return new java.util.Date((Long) source);
    }

    /**
     * 是否可以处理
     *
     * @param type 类型
     */
    @Override
    public final boolean canDeserialize(Class<?> type) {
        // Also accepts subclasses such as java.sql.Date, but deserialize always builds a plain
        // java.util.Date.
        return Date.class.isAssignableFrom(type);
    }

}
