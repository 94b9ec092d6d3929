/*
 * Holds four optional parts of a configuration; type falls back to the StringHolder.INSTANCE
 * sentinel when null.
 */
package unnamed;

public class ConfigHolder2 {
    public StringHolder type;
    public ObjectStore handler;
    public ScriptDataSource callback;
    public IntStyleAttr extra;
    public static final ConfigHolder2 EMPTY = new ConfigHolder2(null, null, null, null);

    public ConfigHolder2(StringHolder type, ObjectStore handler, ScriptDataSource callback, IntStyleAttr extra) {
        this.type = type == null ? StringHolder.INSTANCE : type;
        this.handler = handler;
        this.callback = callback;
        this.extra = extra;
    }

    public String getValue() {
        // Returns null for EMPTY and for any holder built without a type, since those carry the
        // sentinel.
        return type != null && !type.equals(StringHolder.INSTANCE) ? type.value : null;
    }
}
