package com.torbedor.iReader.cache.glide.load.model;

import com.torbedor.iReader.cache.glide.load.data.DataFetcher;

/*
 * Stand-in for the reader's repackaged Glide 3 ModelLoader: turns a model into a DataFetcher for
 * the wanted size.
 */
public interface ModelLoader<T, Y> {
    DataFetcher<Y> getResourceFetcher(T model, int width, int height);
}
