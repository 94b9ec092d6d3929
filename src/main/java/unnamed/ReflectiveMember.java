/*
 * Describes a class member whose index, name and type are read lazily from tokens of a
 * '-'-separated signature, with class names resolved through this object's class loader. Rendered
 * strings are cached per format in a softly referenced array, so the collector may drop them and
 * they are then recomputed.
 */
package unnamed;

import java.lang.ref.SoftReference;
import java.util.StringTokenizer;

// Member description decoded lazily from a '-'-separated signature string.
public abstract class ReflectiveMember implements MemberSignature {

    // The encoded signature; its tokens are separated by '-'.
    public String signature;

    // Hex value of token 0, parsed on first use.
    public int index = -1;

    // The type for the member.
    public Class type;

    public ClassLoader classLoader = null;

    public StringCache cache;

    public static boolean cacheEnabled = true;

    public String fieldName;

    public String name;  // if not present, use type.getName()

    public ReflectiveMember(int index, String name, Class type) {
        this.index = index;
        this.fieldName = name;
        this.type = type;
    }

    public static final class SoftStringCache implements StringCache {
        @Override
        public void put(int i, String s) {
            // If the collector cleared the array, a fresh empty one replaces it, so only this
            // latest value survives.
            String[] array = getArray();
            if (array == null) array = allocate();
            array[i] = s;
        }

        @Override
        public String get(int i) {
            String[] array = getArray();
            if (array == null) {
                return null;
            }
            return array[i];
        }

        public final String[] allocate() {
            // Three slots, so every format's cacheIndex must be 0, 1 or 2.
            String[] newArray = new String[3];
            arrayRef = new SoftReference<String[]>(newArray);
            return newArray;
        }

        public final String[] getArray() {
            return arrayRef.get();
        }

        public SoftReference<String[]> arrayRef;

        {
            allocate();
        }
    }

    public Class getType() {
        if (type == null) {
            type = loadClass(2 /*typeToken*/);
        }
        return type;
    }

    public String getTypeName() {
        if (name == null) {
            name = getType().getName();
        }
        return name;
    }

    public String getFieldName() {
        if (fieldName == null) {
            fieldName = getToken(1 /*nameToken*/);
        }
        return fieldName;
    }

    @Override
    public final String toString() {
        return getCachedValue(SignatureFormat.defaultFormat);
    }

    // Cache of rendered strings, indexed by the format's cache index.
    public interface StringCache {
        public void put(int index, String s);

        public String get(int index);
    }

    public int getIndex() {
        // -1 marks the index as not yet parsed, so it is read from token 0 on the first call only.
        if (index == -1) {
            index = parseIndex(0);
        }
        return index;
    }

    public int parseIndex(int tokenIndex) {
        final String res = getToken(tokenIndex);
        // Token 0 is parsed as hexadecimal, so "1f" gives 31; a non-hex token throws
        // NumberFormatException.
        final int i = Integer.parseInt(res, /*radix*/16);
        return i;
    }

    public Class loadClass(int tokenIndex) {
        final String typeName = getToken(tokenIndex);
        return ClassResolver.resolve(typeName, getClassLoader2());
    }

    /**
     * Token ":"-split into type names, so "int:java.lang.String" resolves to two classes; an empty
     * token gives an empty array.
     */
    public Class[] loadClasses(int tokenIndex) {
        final String token = getToken(tokenIndex);
        StringTokenizer paramTypes = new StringTokenizer(token, ":");
        int len = paramTypes.countTokens();
        Class[] classes = new Class[len];
        for (int i = 0; i < len; i++) {
            String typeName = paramTypes.nextToken();
            Class type = ClassResolver.resolve(typeName, getClassLoader2());
            classes[i] = type;
        }
        return classes;
    }

    public final ClassLoader getClassLoader2() {
        if (classLoader == null) {
            classLoader = this.getClass().getClassLoader();
        }
        return classLoader;
    }

    public abstract String computeValue(SignatureFormat format);

    public String getCachedValue(SignatureFormat format) {
        String value = null;

        // The first call only creates the cache and still computes the value. A failure while
        // creating it turns caching off for every instance, since the flag is static.
        if (cacheEnabled) {
            if (cache != null) {
                value = cache.get(format.cacheIndex);
            } else {
                try {
                    cache = new SoftStringCache();
                } catch (Throwable t) {
                    cacheEnabled = false;
                }
            }
        }

        // A cache miss, or a value dropped by the collector, is recomputed and then stored again.
        if (value == null) {
            value = computeValue(format);
        }

        if (cacheEnabled) {
            cache.put(format.cacheIndex, value);
        }

        return value;
    }

    /**
     * @return token at index in the '-'-separated signature
     */
    public String getToken(int tokenIndex) {
        // Walks '-' separators to the requested token. For "a-b-c", token 1 starts at 2 and ends
        // at 3, giving "b". For token 2 no later '-' is found, so the end falls back to the length
        // and gives "c".
        int startIndex = 0;
        int endIndex = 0;

        endIndex = signature.indexOf('-');

        while (tokenIndex-- > 0) {
            startIndex = endIndex + 1;
            endIndex = signature.indexOf('-', startIndex);
        }

        if (endIndex == -1)
            endIndex = signature.length();

        String token = signature.substring(startIndex, endIndex);
        return token;
    }
}
