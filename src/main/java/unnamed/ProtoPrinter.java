/*
 * Renders nano protobuf messages as JSON-like text for logs, using reflection, and rewrites
 * camelCase keys in fastjson trees to snake_case. toProtoString wraps appendField, which walks a
 * message's public instance fields and its has/get accessor pairs. It recurses into sub-messages,
 * arrays and maps and appends "name": value pairs, each followed by ", ", which the caller trims
 * afterwards. Zero numbers, empty strings, empty arrays and sub-messages that wrote nothing are
 * left out. Strings pass through escapeForLog and byte arrays through appendEscapedBytes.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.protobuf.nano.MessageNano;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ProtoPrinter {
    public static Pattern upperCasePattern;

    static {
        Pattern.compile("_(\\w)");
        // Matches a single uppercase ASCII letter; camelToSnake replaces each match.
        upperCasePattern = Pattern.compile("[A-Z]");
    }

    /**
     * Puts an underscore before each uppercase ASCII letter and lowercases it, so userId gives
     * user_id and URL gives _u_r_l. Unlike toSnakeCase, a leading capital also gets the
     * underscore.
     */
    public static String camelToSnake(String str){
        Matcher matcher = upperCasePattern.matcher(str);
        StringBuffer buffer = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(buffer, "_" + matcher.group(0).toLowerCase());
        }
        matcher.appendTail(buffer);
        return buffer.toString();
    }

    public static <T extends MessageNano> String toProtoString(T proto) {
        // A null message gives an empty string, not braces.
        if (proto == null) return "";
        StringBuffer buffer = new StringBuffer();
        try {
            buffer.append("{ ");
            // The top-level call passes a null name, so appendField writes neither a key nor
            // braces for the root and only appends its pairs.
            appendField(null, proto, new StringBuffer(), buffer);
            // Drops the ", " after the last pair, so "{ "a": 1, " ends as "{ "a": 1 }". When
            // nothing was written, the "{ " itself is removed and the result is " }".
            if (buffer.length() >= 2) {
                buffer.delete(buffer.length() - 2, buffer.length());
            }
            buffer.append(" }");

            return buffer.toString();

        } catch (IllegalAccessException e) {
            return "Error printing proto: " + e.getMessage();
        } catch (InvocationTargetException e) {
            return "Error printing proto: " + e.getMessage();
        }
    }

    // Escape all unprintable characters and quotes using Java string escape rules.
    public static String escapeUnicode(String str) {
        int length = str.length();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            char c = str.charAt(i);
            if (c < ' ' || c > '~' || c == '\"' || c == '\'') {
                // 16-bit, fixed width hex value
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public static String escapeForLog(String str) {
        String shortStr = str;
        // Strings longer than 200 characters are cut to their first 200 plus "[...]", but strings
        // starting with http are kept whole. Escaping runs after the cut, so the result can still
        // be longer.
        if (!str.startsWith("http") && str.length() > 200) {
            shortStr = str.substring(0, 200) + "[...]";
        }
        return escapeUnicode(shortStr);
    }

    /**
     * Returns whether a pair was written. A null fieldName marks the root message, which gets no
     * key and no braces. An empty name marks an array element, which gets braces but no key. Any
     * other name is written as a snake_case key. The map branch indents its entries by two spaces
     * and restores indent afterwards.
     */
    public static boolean appendField(String fieldName, Object field, StringBuffer indent, StringBuffer buffer)
            throws IllegalAccessException, InvocationTargetException {
        boolean wroteSomething = false;

        if (field == null) {
            // Null values, such as unset message or string fields, write nothing and count as not
            // written.
            return false;
        }

        final boolean isMessageNano = field instanceof MessageNano;
        if (isMessageNano) {
            MessageNano messageNano = (MessageNano) field;
            final int originalIndexLength = indent.length();

            // The key and "{ " are written up front. They are taken back at the end if the
            // sub-message turns out to be empty.
            if (fieldName != null) {
                if (!TextUtils.isEmpty(fieldName)) {
                    buffer.append(indent);
                    buffer.append('"').append(toSnakeCase(fieldName)).append('"').append(": ");
                }

                buffer.append("{ ");
            }


            Class<?> klass = messageNano.getClass();
            Field[] fields = klass.getFields();

            boolean wroteSubMessage = false;
            for (Field field1 : fields) {
                final int modifiers = field1.getModifiers();
                // Skip non-public fields
                if ((modifiers & Modifier.PUBLIC) != Modifier.PUBLIC) {
                    continue;
                }
                // Skip cached size field
                final String name = field1.getName();
                if ("cachedSize".equals(name)) {
                    continue;
                }
                // Skip static fields
                if ((modifiers & Modifier.STATIC) == Modifier.STATIC) {
                    continue;
                }
                // Names that start or end with an underscore are skipped too.
                if (name.startsWith("_") || name.endsWith("_")) {
                    continue;
                }

                Class<?> fieldType = field1.getType();
                Object struct = field1.get(messageNano);
                if (fieldType.isArray()) {
                    // byte[] is printed as a single value
                    if (fieldType.getComponentType() == byte.class) {
                        wroteSubMessage |= appendField(name, struct, indent, buffer);

                        continue;
                    }

                    // A null or empty array writes nothing, not even its key, and a written array
                    // key gets no indent.
                    int length = struct == null ? 0 : Array.getLength(struct);
                    if (length > 0) {
                        String snake = toSnakeCase(name);
                        buffer.append('"').append(snake).append('"').append(": ");
                        buffer.append('[');

                        for (int i = 0; i < length; i++) {
                            Object item = Array.get(struct, i);
                            // Elements get an empty name, so sub-messages get braces without a
                            // key, and a scalar element appears as "": 5.
                            wroteSubMessage |= appendField("", item, indent, buffer);
                        }

                        // Strips the spaces and commas left by the last element, so the list
                        // closes as [x, y] and not [x, y, ]. With no element written, the loop
                        // stops at the [ and the output is [].
                        while (true) {
                            final int length1 = buffer.length() - 1;
                            char ch1 = buffer.charAt(length1);
                            if (ch1 == ' ' || ch1 == ',') {
                                buffer.deleteCharAt(length1);
                            } else {
                                break;
                            }
                        }

                        buffer.append("], ");
                    }
                } else {
                    wroteSubMessage |= appendField(name, struct, indent, buffer);
                }
            }


            // Also prints accessor-backed values. For each public setX that has public hasX and
            // getX partners, getX is appended under the name X when hasX returns true. A setter
            // missing either partner is skipped.
            Method[] methods = klass.getMethods();
            for (Method method : methods) {
                String name = method.getName();
                if (name.startsWith("set")) {
                    String methodName = name.substring(3);
                    Method hasMethod;
                    try {
                        hasMethod = klass.getMethod("has" + methodName);
                    } catch (NoSuchMethodException e) {
                        continue;
                    }

                    Object call = hasMethod.invoke(messageNano);
                    if ((Boolean) call) {
                        Method getMethod;
                        try {
                            getMethod = klass.getMethod("get" + methodName);
                        } catch (NoSuchMethodException e) {
                            continue;
                        }

                        Object invoke = getMethod.invoke(messageNano);
                        wroteSubMessage |= appendField(methodName, invoke, indent, buffer);
                    }
                }
            }

            // Only nested messages close a brace or undo their key; for the root, toProtoString
            // does both.
            if (fieldName != null) {
                indent.setLength(originalIndexLength);
                // With an empty indent, a sub-message that wrote pairs has its final ", " replaced
                // by " }, "; for example "sub": { "a": 1, becomes "sub": { "a": 1 }, .
                if (wroteSubMessage) {
                    buffer.append(indent);
                    buffer.delete(buffer.length() - 2, buffer.length());
                    buffer.append(" }").append(", ");
                    wroteSomething = true;
                } else {
                    // Deletes exactly what was written for an empty sub-message, assuming an empty
                    // indent. For an array element that is "{ " (2 characters). For a named one it
                    // is the quoted key plus ": " (snake length + 4) and then "{ " (2); userInfo
                    // gives user_info, so 9 + 4 + 2 = 15.
                    int length = TextUtils.isEmpty(fieldName) ? 2 : toSnakeCase(fieldName).length() + 4 + 2;
                    buffer.delete(buffer.length() - length, buffer.length());
                }
            }

        } else if (field instanceof Map) {
            // Each entry is written as name < key pair, value pair, > without quotes around the
            // map name. The key and value names passed in already carry quotes, so they print
            // inside a second pair of quotes.
            Map<?, ?> map = (Map<?, ?>) field;
            fieldName = toSnakeCase(fieldName);
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                buffer.append(indent).append(fieldName).append(" < ");

                final int originalIndexLength = indent.length();
                // Entries sit two spaces deeper than the map line, and indent is reset after each
                // entry so the next entry starts at the same depth.
                indent.append("  ");

                Object key = entry.getKey();
                appendField("\"key\"", key, indent, buffer);
                appendField("\"value\"", entry.getValue(), indent, buffer);

                indent.setLength(originalIndexLength);
                buffer.append(indent).append('>').append(", ");
                wroteSomething = true;
            }
        } else {
            fieldName = toSnakeCase(fieldName);
            buffer.append(indent);

            boolean display = false;

            if (field instanceof String) {
                String val = "";
                // An empty string is treated as unset and skipped. Any other string is shortened
                // and escaped by escapeForLog and then quoted.
                if ("".equals(field)) {
                    display = false;
                } else {
                    display = true;
                    val = escapeForLog((String) field);
                    buffer.append('"').append(fieldName).append('"').append(": ");
                    buffer.append('"').append(val).append('"');
                }

            } else if (field instanceof byte[]) {
                // Byte arrays always print, even when empty, where the output is "".
                display = true;
                buffer.append('"').append(fieldName).append('"').append(": ");
                appendEscapedBytes((byte[]) field, buffer);
            } else if (field instanceof Number) {
                Number num = (Number) field;
                // Double and Float values are skipped only when they equal zero, including -0.0.
                // Other numbers are compared as long, so an int 0 is skipped while 7 prints as
                // "name": 7.
                if (field instanceof Double || field instanceof Float) {
                    display = num.doubleValue() != 0.0D;
                } else {
                    display = num.longValue() != 0L;
                }
                if (display) {
                    appendKeyValue(buffer, fieldName, field);
                }
            } else {
                // Any other value, e.g. Boolean
                appendKeyValue(buffer, fieldName, field);
                // Other values, Boolean false included, are always written through their toString.
                display = true;
                wroteSomething = true;
            }

            if (display) {
                // Each written scalar ends in ", ", which the enclosing message, array or
                // toProtoString trims.
                buffer.append(", ");
                wroteSomething = true;
            }
        }
        return wroteSomething;
    }


    public static void appendKeyValue(StringBuffer buffer, String fieldName, Object field) {
        // The value is written through toString without quotes, as in "count": 3 or "enabled":
        // true.
        buffer.append('"').append(fieldName).append('"').append(": ").append(field);
    }

    /**
     * Lowercases the first character and turns each later uppercase letter into an underscore plus
     * its lowercase form. userName gives user_name, ID gives i_d, and names already in snake_case
     * pass through unchanged.
     */
    public static String toSnakeCase(String camelCaseString) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < camelCaseString.length(); i++) {
            char currentChar = camelCaseString.charAt(i);
            if (i == 0) {
                result.append(Character.toLowerCase(currentChar));
            } else if (Character.isUpperCase(currentChar)) {
                result.append('_').append(Character.toLowerCase(currentChar));
            } else {
                result.append(currentChar);
            }
        }
        return result.toString();
    }

    /**
     * Writes the bytes as a quoted string, escaping backslash and double quote
     * and writing non-printable bytes as octal escapes; null gives an empty string.
     */
    public static void appendEscapedBytes(byte[] bytes, StringBuffer buffer) {
        if (bytes == null) {
            buffer.append("\"\"");
            return;
        }

        buffer.append('"');

        for (byte b : bytes) {
            // Masking with 0xFF maps signed bytes into 0..255, so byte -1 becomes 255 and is
            // written as \377.
            final int i = b & 0xFF;

            if (i == '\\' || i == '"') {
                buffer.append('\\').append((char) i);
                continue;
            }

            // Escape non-printable and non-ASCII bytes as octal
            if (i < 32 || i >= 127) {
                buffer.append(String.format("\\%03o", i));
                continue;
            }

            buffer.append((char) i);
        }

        buffer.append('"');
    }

    /**
     * Renames keys in place through the whole fastjson tree, arrays included, using camelToSnake,
     * then returns the root's JSON text. A value that is neither a JSONArray nor a JSONObject is
     * just returned via toString, and null throws NullPointerException.
     */
    public static String normalizeJsonKeys(Object object) {
        if (object instanceof JSONArray) {
            JSONArray jsonArray = (JSONArray) object;
            for (Object o : jsonArray) {
                normalizeJsonKeys(o);
            }
        } else if (object instanceof JSONObject) {
            JSONObject obj = (JSONObject) object;
            Set<String> strings = obj.keySet();
            // Keys are copied to an array first because the loop removes and re-adds keys, which
            // would otherwise change the key set while it is being iterated. If two keys map to
            // the same snake name, such as userId and user_id, one overwrites the other.
            String[] k = strings.toArray(new String[strings.size()]);
            for (String key : k) {
                Object value = obj.get(key);
                obj.remove(key);
                obj.put(ProtoPrinter.camelToSnake(key), value);
                if (value != null) {
                    normalizeJsonKeys(value);
                }
            }
        }
        return object.toString();
    }
}
