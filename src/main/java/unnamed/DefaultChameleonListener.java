package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The layout parser's own node listener (XmlLayoutParser runs it first): it walks the parsed
 * template tree once and collects what binding the template needs. Script sources ("${...}")
 * become the names that ScriptDataSource has evaluated, each source getting the index of its
 * name (one name per distinct script); path sources ("@{a.b}") become the pairs, their path
 * segments, which IntStyleAttr checks for. Nested style groups ("{color:${...}}", read later by
 * AttributeReader) are looked into too, so their scripts are evaluated with the others.
 */
public class DefaultChameleonListener implements ChameleonListener {

    public final List<String> names = new ArrayList<>();
    public final List<String[]> pairs = new ArrayList<>();

    @Override
    public void preprocess(DataOwner node) {
        if (node == null) {
            return;
        }
        collect(node.getLayout());
        collect(node.getAttributes());
        collect(node.getBinding().getSource());
        collect(node.action);
        for (DataOwner child : node.getChildren()) {
            preprocess(child);
        }
    }

    public List<String> getNames() {
        return names;
    }

    public List<String[]> getPairs() {
        return pairs;
    }

    private void collect(LayoutParamsRegistry style) {
        collect(style.getLayoutParams());
        collect(style.getLayouts());
        collect(style.getAttributes());
        collect(style.getDefaultLayout());
    }

    private void collect(Map<String, SourceSpec> specs) {
        for (SourceSpec spec : specs.values()) {
            collect(spec);
        }
    }

    private void collect(SourceSpec spec) {
        if (spec == null) {
            return;
        }
        if (spec.isScript()) {
            String text = spec.getScriptText();
            int index = names.indexOf(text);
            if (index < 0) {
                names.add(text);
                index = names.size() - 1;
            }
            spec.setIndex(index);
        } else if (spec.isPath()) {
            pairs.add(spec.getPaths());
        } else if (spec.isDirect()) {
            String value = spec.getSource().trim();
            if (value.length() > 1 && value.startsWith("{") && value.endsWith("}")) {
                StyleParser.parse(value.substring(1, value.length() - 1), new StyleParser.StyleListener() {
                    @Override
                    public void onStyleParsed(StyleParser.StyleEntry entry) {
                        collect(entry.value);
                    }
                });
            }
        }
    }
}
