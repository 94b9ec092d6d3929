package unnamed;

import android.text.TextUtils;

import java.lang.reflect.Field;

/**
 * Checks that an object parsed from JSON (or handed over in an intent) carries every field marked
 * {@link JsonField}: a field is missing when it is null, or when it holds the annotation's banned
 * value (banString for strings, whose default bans the empty string; banInt / banLong for numbers).
 */
public final class JsonFieldChecker {

    private JsonFieldChecker() {
    }

    /**
     * Returns true when every marked field is present. With throwOnMissing, a missing field throws
     * an IllegalArgumentException carrying the annotation's message and the field name instead.
     */
    public static boolean checkRequired(Object data, boolean throwOnMissing) {
        if (data == null) {
            return false;
        }
        for (Class<?> type = data.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                JsonField rule = field.getAnnotation(JsonField.class);
                if (rule == null) {
                    continue;
                }
                field.setAccessible(true);
                Object value;
                try {
                    value = field.get(data);
                } catch (IllegalAccessException e) {
                    value = null;
                }
                if (isMissing(value, rule)) {
                    if (throwOnMissing) {
                        throw new IllegalArgumentException(rule.value() + ": " + field.getName());
                    }
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean isMissing(Object value, JsonField rule) {
        if (value == null) {
            return true;
        }
        if (value instanceof CharSequence) {
            return TextUtils.equals((CharSequence) value, rule.banString());
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).intValue() == rule.banInt();
        }
        if (value instanceof Long) {
            return (Long) value == rule.banLong();
        }
        return false;
    }
}
