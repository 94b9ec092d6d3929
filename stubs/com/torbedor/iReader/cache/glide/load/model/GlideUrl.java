package com.torbedor.iReader.cache.glide.load.model;

/*
 * Stand-in for the reader's repackaged Glide 3 GlideUrl: a URL with headers, as Glide 4's GlideUrl
 * (it is one), so toStringUrl(), getHeaders() and getCacheKey() hand on to Glide.
 */
public class GlideUrl extends com.bumptech.glide.load.model.GlideUrl {

    public GlideUrl(String url) {
        super(url);
    }
}
