/*
 * Arranges two views side by side or stacked inside a centred, wrap-content LinearLayout that it
 * adds to a FrameLayout root. The ImagePosition says where firstView sits relative to secondView,
 * and spacing is the gap on firstView's side facing secondView. The constructor creates the
 * container before the first layout. Each setter stores its value and rebuilds the whole
 * arrangement through layoutViews.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.wellatro.customwidgets.imagetextview.ImagePosition;

public class ImageTextLayout {
    public final View secondView;
    public View firstView;
    public LinearLayout container;
    public ImagePosition position;
    public int spacing;

    public ImageTextLayout(FrameLayout root, View view, View secondView, ImagePosition position, int spacing) {
        this.firstView = view;
        this.secondView = secondView;
        this.position = position;
        this.spacing = spacing;
        attachContainer(root);
        // Must follow attachContainer, since layoutViews uses the container.
        layoutViews();
    }

    public final void attachContainer(FrameLayout root) {
        container = new LinearLayout(root.getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        root.addView(container, params);
    }

    /**
     * The previous firstView leaves the container through the relayout's removeAllViews.
     */
    public void setFirstView(View view) {
        this.firstView = view;
        layoutViews();
    }

    public final void setOrientation(int verticalOrHorizontal) {
        container.setOrientation(verticalOrHorizontal);
    }

    public void setPosition(ImagePosition position) {
        this.position = position;
        layoutViews();
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
        layoutViews();
    }

    public final void layoutViews() {
        // Clearing first lets both views be added again; a view still attached to the container
        // would make addView throw.
        container.removeAllViews();

        // Built from each view's current params, which copies only width and height, so margins
        // and gravity start fresh every time. Both views must already have layout params, or this
        // throws.
        LinearLayout.LayoutParams firstParams = new LinearLayout.LayoutParams(firstView.getLayoutParams());
        LinearLayout.LayoutParams secondParams = new LinearLayout.LayoutParams(secondView.getLayoutParams());

        // For example, LEFT with spacing 8 gives a row of firstView then secondView, with an 8 px
        // right margin on firstView. BOTTOM gives a column of secondView then firstView, with an 8
        // px top margin on firstView.
        switch (position) {
            case LEFT:
                setOrientation(LinearLayout.HORIZONTAL);
                addToContainer(firstView);
                addToContainer(secondView);
                firstParams.gravity = Gravity.CENTER_VERTICAL;
                secondParams.gravity = Gravity.CENTER_VERTICAL;
                firstParams.topMargin = 0;
                firstParams.bottomMargin = 0;
                // Only firstView carries the gap; secondView's params get just a gravity.
                firstParams.rightMargin = spacing;
                firstParams.leftMargin = 0;
                break;
            case RIGHT:
                setOrientation(LinearLayout.HORIZONTAL);
                addToContainer(secondView);
                addToContainer(firstView);
                firstParams.gravity = Gravity.CENTER_VERTICAL;
                secondParams.gravity = Gravity.CENTER_VERTICAL;
                firstParams.topMargin = 0;
                firstParams.bottomMargin = 0;
                firstParams.rightMargin = 0;
                firstParams.leftMargin = spacing;
                break;
            case TOP:
                setOrientation(LinearLayout.VERTICAL);
                addToContainer(firstView);
                addToContainer(secondView);
                firstParams.gravity = Gravity.CENTER_HORIZONTAL;
                secondParams.gravity = Gravity.CENTER_HORIZONTAL;
                firstParams.topMargin = 0;
                firstParams.bottomMargin = spacing;
                firstParams.rightMargin = 0;
                firstParams.leftMargin = 0;
                break;
            case BOTTOM:
                setOrientation(LinearLayout.VERTICAL);
                addToContainer(secondView);
                addToContainer(firstView);
                firstParams.gravity = Gravity.CENTER_HORIZONTAL;
                secondParams.gravity = Gravity.CENTER_HORIZONTAL;
                firstParams.topMargin = spacing;
                firstParams.bottomMargin = 0;
                firstParams.rightMargin = 0;
                firstParams.leftMargin = 0;
                break;
            // Any other position is laid out the same way as LEFT.
            default:
                setOrientation(LinearLayout.HORIZONTAL);
                addToContainer(firstView);
                addToContainer(secondView);
                firstParams.gravity = Gravity.CENTER_VERTICAL;
                secondParams.gravity = Gravity.CENTER_VERTICAL;
                firstParams.topMargin = 0;
                firstParams.bottomMargin = 0;
                firstParams.rightMargin = spacing;
                firstParams.leftMargin = 0;
                break;
        }
        // The rebuilt params take effect here, after both views are in the container.
        firstView.setLayoutParams(firstParams);
        secondView.setLayoutParams(secondParams);
    }

    public final void addToContainer(View previewView) {
        container.addView(previewView);
    }
}
