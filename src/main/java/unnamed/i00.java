package unnamed;

import com.bumptech.glide.load.Transformation;

/**
 * Stands for Glide's Transformation (com.bumptech.glide.load.Transformation) under its shrunk
 * name: a change applied to a decoded resource (request options take it as a transform).
 */
public interface i00<T> extends Transformation<T> {
}
