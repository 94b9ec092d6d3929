/*
 * Claims any Set target type in canDeserialize and builds a HashSet in deserialize, so duplicate
 * converted entries collapse to one and order is not kept.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

/** Converts a JSON array into a Set, converting each entry to the set's element type. */
@SuppressWarnings("rawtypes")
public final class SetTypeAdapter implements ObjectConverter {
  @Override public final Object deserialize(Object element, Type typeOfT) {
    // The element's class must match exactly; any other class, subclasses included, yields null
    // instead of a set.
    if(!element.getClass().equals(org.json.alipay.a_2.class))
      return null;
    org.json.alipay.a_2 array = (org.json.alipay.a_2)element;
    Set<Object> set = new HashSet<Object>();
    Type type = Object.class;
    // A raw Set gives no type argument, so entries are converted to Object.
    if (typeOfT instanceof ParameterizedType) {
      Type[] types = ((ParameterizedType)typeOfT).getActualTypeArguments();
      type = types[0];
    }
    for (int i = 0; i < array.a(); i++) {
      Object entry = array.a(i);
      Object o = ArrayConverterUtils.convert(entry, type);
      set.add(o);
    }
    return set;
  }

  @Override public final boolean canDeserialize(Class<?> typeOfT) {
    return Set.class.isAssignableFrom(typeOfT);
  }
}
