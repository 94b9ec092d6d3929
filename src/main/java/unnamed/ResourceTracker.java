/*
 * Contract for querying and changing the loaded, bound and recycled state of Glide Resources, and
 * for releasing them.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceTracker {
    boolean isLoaded(Resource resource);

    void markLoaded(Resource resource);

    boolean isBound(Resource resource);

    boolean isRecycled(Resource resource);

    boolean isAnyResourceSet();

    void release(Resource resource);
}
