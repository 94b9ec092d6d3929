package unnamed;

import android.text.TextUtils;

/**
 * Reads the style strings of a chameleon template: the "layout" and "attr" attributes of a
 * template element (DataOwner.setAttributes through StyleApplier) and the compound values inside
 * them, such as a background (AttributeReader). The form is an inline CSS style,
 * "name:value;name:value": entries are split at ';', name and value at the first ':', both
 * trimmed. A ';' or ':' inside braces, brackets, parentheses or quotes does not split, so a
 * value may be a path ref "@{a.b}", a script ref "${a ? 'x' : 'y'}" or a nested style group
 * "{color:#fff;radius:4dp}". Each entry goes to the listener as a SourceSpec; entries without a
 * name are skipped. The tree holds no template files, so this syntax is the plainest one that
 * the existing readers (StyleApplier, SourceSpec, ResourceRefs) work with.
 */
public final class StyleParser {

    private StyleParser() {
    }

    /** Told of each name/value entry of a parsed style string, in string order. */
    public interface StyleListener {
        void onStyleParsed(StyleEntry entry);
    }

    /** One "name:value" entry of a style string. */
    public static class StyleEntry {
        public final String name;
        public final SourceSpec value;

        public StyleEntry(String name, SourceSpec value) {
            this.name = name;
            this.value = value;
        }
    }

    /** Parses the style string and hands each entry to the listener; null or empty does nothing. */
    public static void parse(String style, StyleListener listener) {
        if (TextUtils.isEmpty(style) || listener == null) {
            return;
        }
        int start = 0;
        int depth = 0;
        char quote = 0;
        for (int i = 0; i <= style.length(); i++) {
            char c = i < style.length() ? style.charAt(i) : ';';
            if (quote != 0) {
                if (c == quote) {
                    quote = 0;
                }
                if (i < style.length()) {
                    continue;
                }
            } else if (c == '\'' || c == '"') {
                quote = c;
                continue;
            } else if (c == '{' || c == '(' || c == '[') {
                depth++;
                continue;
            } else if (c == '}' || c == ')' || c == ']') {
                depth = Math.max(0, depth - 1);
                continue;
            }
            if (c == ';' && (depth == 0 || i == style.length())) {
                parseEntry(style.substring(start, Math.min(i, style.length())), listener);
                start = i + 1;
            }
        }
    }

    /** Splits one entry at its first top-level ':' and reports it. */
    private static void parseEntry(String entry, StyleListener listener) {
        int depth = 0;
        char quote = 0;
        for (int i = 0; i < entry.length(); i++) {
            char c = entry.charAt(i);
            if (quote != 0) {
                if (c == quote) {
                    quote = 0;
                }
            } else if (c == '\'' || c == '"') {
                quote = c;
            } else if (c == '{' || c == '(' || c == '[') {
                depth++;
            } else if (c == '}' || c == ')' || c == ']') {
                depth = Math.max(0, depth - 1);
            } else if (c == ':' && depth == 0) {
                String name = entry.substring(0, i).trim();
                String value = entry.substring(i + 1).trim();
                if (!name.isEmpty()) {
                    listener.onStyleParsed(new StyleEntry(name, new SourceSpec(value)));
                }
                return;
            }
        }
    }
}
