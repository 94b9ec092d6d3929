/*
 * Sets the placeholder of Glide request options to the loading drawable of the display options;
 * nothing else is copied.
 */
package unnamed;

import com.bumptech.glide.request.BaseRequestOptions;

public class ValueBinder {
    public static void bind(BaseRequestOptions options, DisplayOptions displayOptions) {
        options.placeholder(displayOptions.getLoadingDrawable());
    }
}
