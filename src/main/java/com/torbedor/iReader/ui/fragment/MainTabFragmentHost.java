package com.torbedor.iReader.ui.fragment;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentHostCallback;
import android.view.LayoutInflater;

/**
 * Fragment host callback for a MainTabFragment. onGetHost always returns null, so callers get no
 * host object.
 */
public class MainTabFragmentHost extends FragmentHostCallback {

    public final MainTabFragment fragment;

    public MainTabFragmentHost(MainTabFragment mainTabFragment, Context context, Handler handler,
                               int flags) {
        super(context, handler, flags);
        this.fragment = mainTabFragment;
    }

    @Override
    public Object onGetHost() {
        return null;
    }

    /** Each tab fragment gets its own copy of the host's inflater, as an activity's host gives. */
    @Override
    public LayoutInflater onGetLayoutInflater() {
        return fragment.getActivity().getLayoutInflater().cloneInContext(fragment.getActivity());
    }

}
