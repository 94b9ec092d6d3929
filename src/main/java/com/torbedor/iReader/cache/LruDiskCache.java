package com.torbedor.iReader.cache;

import com.bumptech.glide.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;

/**
 * The network layer's disk cache of answers (com.torbedor.net.DiskCache): a journaled LRU cache
 * of text values in a folder, limited in bytes. Hands on to Glide's DiskLruCache; keys must be
 * short and made of [a-z0-9_-].
 */
public final class LruDiskCache {

    private final DiskLruCache mCache;

    private LruDiskCache(DiskLruCache cache) {
        mCache = cache;
    }

    /**
     * Opens (or makes) the cache in directory; a cache written under another appVersion or
     * valueCount is dropped.
     */
    public static LruDiskCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        return new LruDiskCache(DiskLruCache.open(directory, appVersion, valueCount, maxSize));
    }

    /** The entry's values, or null when there is none. */
    public Snapshot get(String key) throws IOException {
        DiskLruCache.Value value = mCache.get(key);
        return value == null ? null : new Snapshot(value);
    }

    /** An editor of the entry, or null while another edit of it is under way. */
    public Editor edit(String key) throws IOException {
        DiskLruCache.Editor editor = mCache.edit(key);
        return editor == null ? null : new Editor(editor);
    }

    public boolean remove(String key) throws IOException {
        return mCache.remove(key);
    }

    public void flush() throws IOException {
        mCache.flush();
    }

    /** The bytes that the entry's first value takes, 0 when there is no entry. */
    public long size(String key) {
        try {
            DiskLruCache.Value value = mCache.get(key);
            return value == null ? 0 : value.getLength(0);
        } catch (IOException e) {
            return 0;
        }
    }

    /** The values of an entry as they were when it was read. */
    public static final class Snapshot {
        private final DiskLruCache.Value mValue;

        Snapshot(DiskLruCache.Value value) {
            mValue = value;
        }

        public String getString(int index) throws IOException {
            return mValue.getString(index);
        }
    }

    /** Writes the values of an entry; nothing is visible before {@link #commit}. */
    public static final class Editor {
        private final DiskLruCache.Editor mEditor;

        Editor(DiskLruCache.Editor editor) {
            mEditor = editor;
        }

        public void set(int index, String value) throws IOException {
            mEditor.set(index, value);
        }

        public void commit() throws IOException {
            mEditor.commit();
        }
    }
}
