/*
 * Pairs a Bundle with a flag telling whether it has been used; markConsumed only sets the flag to
 * true, and setBundle can swap the bundle.
 */
package com.torbedor.iReader.idea;

import android.os.Bundle;

public class IdeaBundleHolder {

    /** 传递进来的参数是否已经被使用 */
    public boolean consumed;

    public Bundle bundle;

    public IdeaBundleHolder(Bundle bundle) {
        this.bundle = bundle;
    }

    public boolean isConsumed() {
        return consumed;
    }

    public void markConsumed() {
        consumed = true;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }
}
