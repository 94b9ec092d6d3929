package com.torbedor.iReader.cache;

import android.content.Context;

import com.torbedor.iReader.cache.glide.load.data.DataFetcher;
import com.torbedor.iReader.cache.glide.load.model.GenericLoaderFactory;
import com.torbedor.iReader.cache.glide.load.model.GlideUrl;
import com.torbedor.iReader.cache.glide.load.model.ModelLoader;
import com.torbedor.iReader.cache.glide.load.model.ModelLoaderFactory;
import com.torbedor.iReader.reject.VersionCode;

import java.io.InputStream;

import okhttp3.OkHttpClient;

/**
 * An {@link ModelLoader} for translating {@link GlideUrl} (which wrap URL Strings) into
 * {@link
 * InputStream}s using {@link OkHttpClient} (or
 * any other OkHttp client with the right
 * {@link OkHttpModelLoaderFactory}.
 *
 * @see OkHttpModelLoaderFactory
 * @see ModelLoaderFactory
 */
@VersionCode(710000)
public class OkHttpModelLoader implements ModelLoader<GlideUrl, InputStream> {

    /**
     * The default factory for {@link OkHttpModelLoader}s.
     */
    public static class OkHttpModelLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {
        public OkHttpClient client;

        public static volatile OkHttpClient sharedClient;

        /**
         * Lazily initializes the shared client using a double checked lock to ensure safe access between multiple threads and makes sure it
         * doesn't initialize unless it is needed.
         *
         * @return OkHttpClient
         */
        public static OkHttpClient getSharedClient() {
            if (sharedClient == null) {
                synchronized (OkHttpModelLoaderFactory.class) {
                    if (sharedClient == null) {
                        sharedClient = UnsafeOkHttpClients.createUnsafeClient();
                    }
                }
            }
            return sharedClient;
        }

        /**
         * Constructor for a new Factory that runs requests using a static singleton client.
         */
        public OkHttpModelLoaderFactory() {
            this(getSharedClient());
        }

        /**
         * Constructor for a new Factory that runs requests using given client.
         *
         * @param client this is typically an instance of {@code OkHttpClient}.
         */
        public OkHttpModelLoaderFactory(OkHttpClient client) {
            this.client = client;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
            return new OkHttpModelLoader(client);
        }

        @Override
        public void teardown() {
            // Do nothing, this instance doesn't own the client.
        }
    }

    public final OkHttpClient client;

    public OkHttpModelLoader(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(GlideUrl model, int width, int height) {
        return new OkHttpDataFetcher(client, model);
    }
}
