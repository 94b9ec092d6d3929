package com.torbedor.iReader.cache;

import com.torbedor.iReader.cache.base.ErrorVolley;

/**
 * Hears a picture request: the container (first with no bitmap while loading, isImmediate true,
 * then with the bitmap), or the error.
 */
public interface ImageListener {

    void onResponse(ImageContainer response, boolean isImmediate);

    void onErrorResponse(ErrorVolley error);
}
