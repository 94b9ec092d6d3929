/*
 * Deserialization hook: a caller checks canDeserialize for a class before asking for a conversion
 * to a Type.
 */
package unnamed;

import java.lang.reflect.Type;

public interface ObjectConverter {
  boolean canDeserialize(final Class<?> type);
  Object deserialize(final Object data, final Type type);
}
