package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One element of a parsed layout-engine template (XmlLayoutParser builds the tree): the view name,
 * its parent and children, and what its XML attributes say. The "layout" style string goes into
 * the node's style (width, height, margins, flex and constraint values as layout params; the
 * left/right/top/bottom offsets as position params; the aspect ratio as default layout; anything
 * else, such as paddings or background, as view values), the "attr" string into its view
 * attributes, "data" into its data binding, "action" and "ref" into the action source and the
 * reference key. The parsers read these back when they build and rebind a view, and the
 * interceptors rewrite the tree (wrap nodes in a FlexboxLayout or a ConstraintLayout).
 */
public class DataOwner {

    /** getType() of an ordinary view. */
    public static final int TYPE_VIEW = 0;
    /** getType() of a FlexboxLayout node. */
    public static final int TYPE_FLEXBOX = 1;
    /** getType() of a ConstraintLayout node. */
    public static final int TYPE_CONSTRAINT = 2;

    public String name;
    public DataOwner parent;
    public final List<DataOwner> children = new ArrayList<>();
    /** From the "layout" attribute; also the target of setAttribute/putAttribute. */
    public final AttributeSet style = new AttributeSet();
    /** From the "attr" attribute. */
    public final AttributeSet attributes = new AttributeSet();
    public final DataSourceHolder binding = new DataSourceHolder();
    public SourceSpec action = DataSourceFactory4.DEFAULT;
    public Ref ref;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** TYPE_FLEXBOX, TYPE_CONSTRAINT or TYPE_VIEW, from the view name. */
    public int getType() {
        if ("FlexboxLayout".equals(name)) {
            return TYPE_FLEXBOX;
        }
        if ("ConstraintLayout".equals(name)) {
            return TYPE_CONSTRAINT;
        }
        return TYPE_VIEW;
    }

    /** A node that holds other nodes. */
    public boolean isLayoutContainer() {
        return !children.isEmpty();
    }

    /**
     * Takes the raw XML attribute values of the element; null or empty ones leave the part
     * unset.
     */
    public void setAttributes(String layout, String attrs, String data, String action, String refKey) {
        new StyleApplier(style).parseStyle(layout);
        new StyleApplier(attributes).parseStyle(attrs);
        if (data != null && data.length() > 0) {
            binding.setDataSource(new SourceSpec(data));
        }
        if (action != null && action.length() > 0) {
            this.action = new SourceSpec(action);
        }
        if (refKey != null && refKey.length() > 0) {
            ref = new Ref(refKey);
        }
    }

    public AttributeSet getLayout() {
        return style;
    }

    public AttributeSet getAttributeSet() {
        return style;
    }

    public AttributeSet getAttributes() {
        return attributes;
    }

    public DataSourceHolder getBinding() {
        return binding;
    }

    /** The "ref" key, or null when the element has none. */
    public Ref getRef() {
        return ref;
    }

    /** Adds a style value (see the class comment for where each name goes). */
    public void setAttribute(String name, String value) {
        putAttribute(name, new SourceSpec(value));
    }

    public void putAttribute(String name, SourceSpec value) {
        new StyleApplier(style).setStyle(name, value);
    }

    public DataOwner getParent() {
        return parent;
    }

    public void setParent(DataOwner parent) {
        this.parent = parent;
    }

    /** Drops the link to the parent; the parent's child list is left to the caller. */
    public void detachParent() {
        parent = null;
    }

    /** The live child list, in layout order. */
    public List<DataOwner> getChildren() {
        return children;
    }

    public void addChild(DataOwner child) {
        if (child == null) {
            return;
        }
        children.add(child);
        child.parent = this;
    }

    /** Puts newChild in oldChild's place; does nothing when oldChild is not a child. */
    public void replaceChild(DataOwner oldChild, DataOwner newChild) {
        int index = children.indexOf(oldChild);
        if (index < 0) {
            return;
        }
        children.set(index, newChild);
        newChild.parent = this;
    }

    @Override
    public String toString() {
        return "DataOwner{name=" + name + ", style=" + style + ", values=" + style.getValues()
                + ", attributes=" + attributes.getValues() + ", data=" + binding
                + ", children=" + children + "}";
    }

    /**
     * A node's parsed style: the layout params, position params, default layout and view values
     * that StyleApplier sorts a style string into.
     */
    public static class AttributeSet extends LayoutParamsRegistry {

        /** Values the view parser applies to the view itself (paddings, background, ...). */
        public Map<String, SourceSpec> getValues() {
            return getLayouts();
        }

        /** The left/right/top/bottom offsets. */
        public Map<String, SourceSpec> getPositionParams() {
            return getAttributes();
        }
    }

    /** The "ref" attribute: the key under which the built view is cached. */
    public static class Ref {
        public final String key;

        public Ref(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }
}
