/*
 * Wraps a layout element that has children in a new ConstraintLayout element and returns the tree
 * root to use. transform records the element and its parent in fields. buildLayout then runs fixed
 * steps on them. It copies the element's layout params onto the wrapper and pins the element to
 * all four parent edges. It puts the element under the wrapper and moves the element's children
 * there too, turning their left/right/top/bottom into parent constraints and margins. Last, it
 * puts the wrapper where the element was.
 */
package unnamed;

import android.util.Log;

import java.util.Iterator;
import java.util.Map;

public class ConstraintLayoutConverter implements Interceptor3 {

    public DataOwner sourceElement;

    @Override
    public DataOwner transform(DataOwner root) {
        // A childless element needs no wrapper and comes back unchanged, with no fields touched.
        if (root.getChildren().isEmpty()) {
            return root;
        }
        sourceElement = root;
        // This may be null; attachToRoot either splices the wrapper into this parent or, when it
        // is null, makes the wrapper itself the returned element.
        convertedElement = root.getParent();
        buildLayout();
        Log.e("tester", "convert element : " + convertedElement.toString());
        return convertedElement;
    }

    public ConstraintLayoutConverter(LayoutContext dataRequest) {

    }

    public DataOwner convertedElement;

    public DataOwner constraintLayout;

    /**
     * constraintLayout must be created first, because every later step reads it.
     */
    public final void buildLayout() {
        constraintLayout = new DataOwner();
        constraintLayout.setName("ConstraintLayout");

        copyWidgetAttributes(sourceElement.getAttributeSet());
        addParentConstraints();
        linkSourceToLayout();
        moveChildrenToLayout();
        attachToRoot();
    }

    public final void moveChildrenToLayout() {
        Iterator<DataOwner> iterator = sourceElement.getChildren().iterator();
        while (iterator.hasNext()) {
            DataOwner child = iterator.next();
            convertMargins("parent", child);
            // The child is detached from the source before it is added to the wrapper.
            // iterator.remove then drops it from the source's child list without a
            // ConcurrentModificationException.
            child.detachParent();
            constraintLayout.addChild(child);

            iterator.remove();
        }
    }

    public final void linkSourceToLayout() {
        sourceElement.setParent(constraintLayout);
        constraintLayout.addChild(sourceElement);
    }

    public final void attachToRoot() {
        if (convertedElement != null) {
            constraintLayout.setParent(convertedElement);
            convertedElement.replaceChild(sourceElement, constraintLayout);
        } else {
            convertedElement = constraintLayout;
        }
    }

    public final void addParentConstraints() {
        sourceElement.setAttribute("leftToLeft", "parent");
        sourceElement.setAttribute("rightToRight", "parent");
        sourceElement.setAttribute("topToTop", "parent");
        sourceElement.setAttribute("bottomToBottom", "parent");
    }

    /**
     * Example: a child with position param left=16 ends with leftToLeft=targetId and
     * marginLeft=16, and left is removed from its position params; params with other names stay. A
     * null element is ignored.
     */
    public final void convertMargins(String targetId, DataOwner element) {
        if (element == null) {
            return;
        }

        Iterator<Map.Entry<String, SourceSpec>> iterator = element.getAttributeSet().getPositionParams().entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, SourceSpec> entry = iterator.next();
            String name = entry.getKey();
            SourceSpec attribute = entry.getValue();
            if ("left".equals(name)) {
                element.setAttribute("leftToLeft", targetId);
                element.putAttribute("marginLeft", attribute);

                iterator.remove();
            } else if ("right".equals(name)) {
                element.setAttribute("rightToRight", targetId);
                element.putAttribute("marginRight", attribute);

                iterator.remove();
            } else if ("top".equals(name)) {
                element.setAttribute("topToTop", targetId);
                element.putAttribute("marginTop", attribute);

                iterator.remove();
            } else if ("bottom".equals(name)) {
                element.setAttribute("bottomToBottom", targetId);
                element.putAttribute("marginBottom", attribute);

                iterator.remove();
            }
        }
    }

    /**
     * width and height are skipped, so they stay on the source element while the wrapper gets
     * wrapContent for both; every other layout param moves from the source to the wrapper.
     */
    public final void copyWidgetAttributes(LayoutParamsRegistry source) {
        constraintLayout.setAttribute("width", "wrapContent");
        constraintLayout.setAttribute("height", "wrapContent");

        Iterator<Map.Entry<String, SourceSpec>> iterator = source.getLayoutParams().entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, SourceSpec> entry = iterator.next();
            String name = entry.getKey();
            SourceSpec attribute = entry.getValue();
            if ("width".equals(name) || "height".equals(name)) {
                continue;
            }

            constraintLayout.putAttribute(name, attribute);
            iterator.remove();
        }
    }
}
