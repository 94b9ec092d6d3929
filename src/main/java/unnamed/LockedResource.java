/*
 * Pooled wrapper that holds a Glide resource and defers recycling it while locked. obtain takes a
 * wrapper from POOL and locks it; recycle marks it recycled and frees the inner resource only once
 * unlocked, and unlock completes a recycle requested earlier. After that the wrapper drops its
 * reference and returns to the pool.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.util.Pools;
import com.bumptech.glide.load.engine.Resource;

public final class LockedResource<Z> implements Resource<Z>,
        FactoryPools.Poolable {
    public static final Pools.Pool<LockedResource<?>> POOL =
            FactoryPools.createPool(20, new FactoryPools.Factory<LockedResource<?>>() {
                @Override
                public LockedResource<?> create() {
                    return new LockedResource<>();
                }
            });
    public final ReleaseGuard stateVerifier = ReleaseGuard.create();
    public Resource<Z> resource;
    public boolean isLocked;
    public boolean isRecycled;

    @NonNull
    public static <Z> LockedResource<Z> obtain(Resource<Z> resource) {
        LockedResource<Z> result = (LockedResource<Z>) POOL.acquire();
        Preconditions2.checkNotNull(result);
        result.init(resource);
        return result;
    }

    public final void init(Resource<Z> resource) {
        isRecycled = false;
        isLocked = true;
        this.resource = resource;
    }

    /**
     * Clears the inner reference before returning the wrapper to the pool, so the pooled wrapper
     * no longer keeps the resource reachable.
     */
    public final void release() {
        resource = null;
        POOL.release(this);
    }

    /**
     * A second unlock throws; if recycle came first, as in recycle then unlock, the inner resource
     * is recycled here.
     */
    public synchronized void unlock() {
        stateVerifier.throwIfReleased();
        if (!isLocked) {
            throw new IllegalStateException("Already unlocked");
        }
        isLocked = false;
        if (isRecycled) {
            recycle();
        }
    }

    @NonNull
    @Override
    public Z get() {
        return resource.get();
    }

    @NonNull
    @Override
    public Class<Z> getResourceClass() {
        return resource.getResourceClass();
    }

    @Override
    public int getSize() {
        return resource.getSize();
    }

    @Override
    public synchronized void recycle() {
        stateVerifier.throwIfReleased();
        isRecycled = true;
        if (!isLocked) {
            resource.recycle();
            release();
        }
    }

    @NonNull
    @Override
    public ReleaseGuard getStateVerifier() {
        return stateVerifier;
    }
}
