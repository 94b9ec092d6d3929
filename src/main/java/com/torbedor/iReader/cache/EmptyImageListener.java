/*
 * Listener that ignores success and failure; ImageLoader substitutes it when a request passes
 * none, so callbacks need no null check.
 */
package com.torbedor.iReader.cache;

import com.torbedor.iReader.cache.base.ErrorVolley;

public class EmptyImageListener implements ImageListener {
    public final ImageLoader loader;

    public EmptyImageListener(ImageLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onErrorResponse(ErrorVolley error) {
    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
    }
}
