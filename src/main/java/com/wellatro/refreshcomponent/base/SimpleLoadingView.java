/*
 * A frame layout whose whole content is an inflated loading layout. Every constructor inflates it
 * into this view as children, so no further setup is needed.
 */
package com.wellatro.refreshcomponent.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.refreshcomponent.R;

public class SimpleLoadingView extends YdFrameLayout {
    public SimpleLoadingView(Context context) {
        super(context);
        inflateLayout();
    }

    public SimpleLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public SimpleLoadingView(Context context, AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    public final void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.refresh_simple_loading_view_layout, this, true);
    }
}
