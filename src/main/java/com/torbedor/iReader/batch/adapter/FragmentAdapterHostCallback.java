/*
 * Fragment host callback built from a context, a handler and an int passed on to
 * FragmentHostCallback, and keeping a FragmentPagerAdapter reference. onGetHost returns null, so
 * it supplies no host object.
 */
package com.torbedor.iReader.batch.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentHostCallback;
import android.support.v4.app.FragmentPagerAdapter;

public class FragmentAdapterHostCallback extends FragmentHostCallback {
    public final FragmentPagerAdapter pagerAdapter;

    public FragmentAdapterHostCallback(FragmentPagerAdapter pagerAdapter, Context context, Handler handler, int theme) {
        super(context, handler, theme);
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public Object onGetHost() {
        return null;
    }

}
