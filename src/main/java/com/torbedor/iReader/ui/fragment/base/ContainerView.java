package com.torbedor.iReader.ui.fragment.base;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An activity's whole content when the activity only shows a stack of reader fragments
 * (SubscribeDetailActivity, LoginActivity); its activity's {@link CoverFragmentManager} finds it
 * and stacks the fragments' views in it.
 */
public class ContainerView extends FragmentViewContainer {

    public ContainerView(Context context) {
        super(context);
    }

    public ContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
