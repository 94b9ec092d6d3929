package com.torbedor.iReader.cache.glide.load.model;

import android.content.Context;

/*
 * Stand-in for the reader's repackaged Glide 3 ModelLoaderFactory: builds the ModelLoader of one
 * model and data type; teardown() releases what it holds.
 */
public interface ModelLoaderFactory<T, Y> {
    ModelLoader<T, Y> build(Context context, GenericLoaderFactory factories);

    void teardown();
}
