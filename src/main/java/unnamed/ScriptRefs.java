package unnamed;

import java.util.regex.Pattern;

/**
 * Tells a script source of a chameleon template apart from paths ("@{a.b}", ResourceRefs) and
 * plain data: a script is a JavaScript expression in "${...}", e.g. "${data.count > 0}".
 * ScriptDataSource has all the template's script expressions evaluated together in the engine's
 * WebView (ScriptRequest) and hands out the results. The tree holds no template that shows the
 * original marker; "${...}" is the plainest form distinct from the path syntax.
 */
public final class ScriptRefs {

    public static final String PREFIX = "${";
    public static final String SUFFIX = "}";

    private static final Pattern SCRIPT_REF = Pattern.compile("\\$\\{[\\s\\S]*\\}");

    private ScriptRefs() {
    }

    public static boolean isScriptRef(String ref) {
        return ref != null && SCRIPT_REF.matcher(ref).matches();
    }

    /** Fails for a source that is no script ref: only script sources may be read as scripts. */
    public static void checkScriptRef(String ref) {
        if (!isScriptRef(ref)) {
            throw new IllegalArgumentException("not a script reference: " + ref);
        }
    }

    /** The expression inside "${...}". */
    public static String getExpression(String ref) {
        checkScriptRef(ref);
        return ref.substring(PREFIX.length(), ref.length() - SUFFIX.length()).trim();
    }
}
