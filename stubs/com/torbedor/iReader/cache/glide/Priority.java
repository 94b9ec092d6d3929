package com.torbedor.iReader.cache.glide;

/*
 * Stand-in for the Glide 3 copy that the reader carries under its own package (Glide 3 repackaged;
 * the reader's loaders run on Glide 4): the priority of a load, as Glide's Priority.
 */
public enum Priority {
    IMMEDIATE, HIGH, NORMAL, LOW
}
