package com.torbedor.iReader.cache.glide.load.model;

/*
 * Stand-in for the reader's repackaged Glide 3 GenericLoaderFactory: the registry of model
 * loaders that Glide hands to ModelLoaderFactory.build (the reader's factories don't read it).
 */
public class GenericLoaderFactory {
}
