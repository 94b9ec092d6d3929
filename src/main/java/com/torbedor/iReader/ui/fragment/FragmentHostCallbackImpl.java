package com.torbedor.iReader.ui.fragment;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentHostCallback;

/**
 * 不提供宿主对象的 {@link FragmentHostCallback}
 */
public class FragmentHostCallbackImpl extends FragmentHostCallback {

    public final BaseSupportFragment fragment;

    public FragmentHostCallbackImpl(BaseSupportFragment fragment, Context context, Handler handler, int windowAnimations) {
        super(context, handler, windowAnimations);
        this.fragment = fragment;
    }

    /**
     * Returns null, so anything asking this host for its host object gets no object and must
     * handle null.
     */
    @Override
    public Object onGetHost() {
        return null;
    }

}
