/*
 * Classifies a source string once, in the constructor, as @all, a resource path, a script
 * reference or direct data. The kinds are tested in that order and the first match wins, so at
 * most one flag is set. resolve sends the spec to the resolver for its kind and turns the result
 * into a string. Equality and hash use only the source text, so index plays no part in them.
 */
package unnamed;

import android.text.TextUtils;

/**
 * 图源的输入类型：@all、路径、脚本或者直接数据
 */
public class SourceSpec {
    /**
     * A separate empty instance, returned by resolve whenever no value is found.
     */
    public static final String EMPTY = new String("");
    public boolean direct; // 直接数据
    public boolean path; // 路径
    public boolean script; // 脚本
    public boolean all; // 是@all
    public String source;
    /**
     * Starts at -1 and changes only through setIndex.
     */
    public int index;

    public SourceSpec(String source) {
        this.source = source;
        this.index = -1;
        classify();
    }

    public String getSource() {
        return source;
    }

    public int getIndex() {
        return index;
    }

    public String[] getPaths() {
        return ResourceRefs.splitResourceRef(source);
    }

    public String getScriptText() {
        String scriptText = source;
        ScriptRefs.checkScriptRef(scriptText);
        return scriptText;
    }

    /**
     * 这个图源可解析，因为它做了词法分析，分出了四种类型。
     * 这个判断仅仅是表明，它成功的分出来了，但是不代表资源就一定能得到到，得到的资源一定非空。
     */
    public boolean isResolvable() {
        // Direct data is excluded, so a plain string is classified but does not count as
        // resolvable.
        return all || path || script;
    }

    @Override
    public int hashCode() {
        return source.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SourceSpec)) {
            return false;
        }

        if (o == this) {
            return true;
        }

        return TextUtils.equals(source, ((SourceSpec) o).source);
    }

    public void classify() {
        // Clears all flags first so that, on a repeat call, only the kind just found stays set; a
        // source that matches no branch and is empty leaves all four flags false.
        script = false;
        path = false;
        direct = false;
        all = false;

        if ("@all".equals(source)) {
            all = true;
        } else if (ResourceRefs.isResourceRef(source)) {
            path = true;
        } else if (ScriptRefs.isScriptRef(source)) {
            script = true;

        } else if (!TextUtils.isEmpty(source)) {
            direct = true;
        }
    }

    public boolean isDirect() {
        return direct;
    }

    public boolean isPath() {
        return path;
    }

    public boolean isAll() {
        return all;
    }

    public boolean isScript() {
        return script;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String resolve(ObjectStore store, IntStyleAttr renderContext, ScriptDataSource scriptDataSource) {
        Object value = null;
        // If the resolver for the spec's kind is null, no other branch applies and the result is
        // EMPTY, just as for a null value; any other non-string value goes through String.valueOf,
        // so Integer 5 becomes "5".
        if (isAll() && store != null) {
            value = store.resolveValue(this);
        } else if (isPath() && renderContext != null) {
            value = renderContext.resolve(this);
        } else if (isScript() && scriptDataSource != null) {
            value = scriptDataSource.resolveValue(this);
        } else if (isDirect()) {
            value = getSource();
        }

        if (value instanceof String) {
            return (String) value;
        } else if (value != null) {
            return String.valueOf(value);
        } else {
            return EMPTY;
        }
    }

    @Override
    public String toString() {
        // An @all spec, or one with no kind, prints as an empty string.
        if (this.script) {
            return "script: " + getScriptText();
        } else if (this.isPath()) {
            return "path: " + getPaths();
        } else if (this.direct) {
            return "direct data: " + getSource();
        }
        return "";
    }
}
