package unnamed;

import com.bumptech.glide.load.Key;

import java.nio.charset.Charset;

/**
 * Stands for Glide's Key (com.bumptech.glide.load.Key) under its shrunk name: a cache key that
 * writes itself into a disk-cache digest. a = Key.CHARSET.
 */
public interface c00 extends Key {
    /** Key.CHARSET. */
    Charset a = Key.CHARSET;
}
