package com.torbedor.iReader.ui.fragment;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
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

    /**
     * A layout inflater of its own for each fragment (as an activity's host gives it): each
     * fragment sets its child fragments' factory on the inflater it gets.
     */
    @Override
    public LayoutInflater onGetLayoutInflater() {
        Context context = fragment.getHostActivity();
        return LayoutInflater.from(context).cloneInContext(context);
    }
}
