package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Groups the image of a text-with-image widget with its corner tag: both go into one FrameLayout,
 * the image filling it and the tag over its top right corner, so the layout can place the pair
 * as one view. setViews may be called again with a new image; the group is then rebuilt.
 */
public class ImageOverlayGroup {
    public FrameLayout group;
    public ImageView imageView;
    public ImageView cornerTagView;

    public void setViews(ImageView image, ImageView cornerTag) {
        this.imageView = image;
        this.cornerTagView = cornerTag;
        if (group == null) {
            group = new FrameLayout(image.getContext());
            // ImageTextLayout copies the group's params when it places it beside the text.
            group.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            group.removeAllViews();
        }
        detach(image);
        detach(cornerTag);
        group.addView(image, frameParams(image, Gravity.NO_GRAVITY));
        if (cornerTag != null) {
            group.addView(cornerTag, frameParams(cornerTag, Gravity.TOP | Gravity.END));
        }
    }

    public View getGroup() {
        return group;
    }

    /** Frame params keeping the view's own size and margins (WRAP_CONTENT when it has none). */
    private static FrameLayout.LayoutParams frameParams(View view, int gravity) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        FrameLayout.LayoutParams frameParams;
        if (params instanceof ViewGroup.MarginLayoutParams) {
            frameParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) params);
        } else if (params != null) {
            frameParams = new FrameLayout.LayoutParams(params);
        } else {
            frameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        frameParams.gravity = gravity;
        return frameParams;
    }

    private static void detach(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
