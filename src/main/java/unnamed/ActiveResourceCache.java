/*
 * Keeps resources that are in use in a map of weak references keyed by CacheKey, so a lookup finds
 * a resource while something still holds it. activate and deactivate add and drop entries; the
 * first activate lazily creates the reference queue and starts a background thread that blocks on
 * it. When the garbage collector clears a reference, that thread posts it to a main-looper
 * handler. cleanupResource then removes the map entry and, for a cacheable entry that kept its
 * inner resource, hands a new wrapper to the listener set by setListener.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import com.bumptech.glide.load.engine.Resource;

public final class ActiveResourceCache {

    /**
     * Passed to every ResourceWeakReference; when false, no reference keeps its inner resource, so
     * cleanupResource has nothing to hand back.
     */
    public final boolean cacheEnabled;
    @VisibleForTesting
    public final Map<CacheKey, ResourceWeakReference> activeResources =
            new HashMap<>();
    /**
     * Null until the first activate calls getReferenceQueue; the cleanup thread is started only
     * after this is assigned, so cleanReferences always sees it set.
     */
    @Nullable
    public ReferenceQueue<EngineResource<?>> referenceQueue;
    @Nullable
    public Thread cleanupThread;
    /**
     * Checked by the cleanup loop only after each blocking remove returns; volatile so a write
     * from another thread is seen.
     */
    public volatile boolean shutdown;
    /**
     * cleanupResource calls this without a null check for cacheable references, so it must be set
     * through setListener before any such reference is collected.
     */
    public EngineResource.ResourceListener listener;
    @Nullable
    public volatile ResourceRemovedListener removeListener;

    public final Handler handler =
            new Handler(
                    Looper.getMainLooper(),
                    new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            // Code 1 is the only code cleanReferences sends, with the cleared
                            // reference in obj; returning false leaves other codes unhandled.
                            if (msg.what == 1) {
                                final ResourceWeakReference msgResourceWeakReference = (ResourceWeakReference) msg.obj;
                                cleanupResource(msgResourceWeakReference);
                                return true;
                            }
                            return false;
                        }
                    });

    public ActiveResourceCache(boolean isActiveResourceRetentionAllowed) {
        this.cacheEnabled = isActiveResourceRetentionAllowed;
    }

    public void setListener(EngineResource.ResourceListener listener) {
        this.listener = listener;
    }

    @Nullable
    public EngineResource<?> get(CacheKey key) {
        ResourceWeakReference activeRef = activeResources.get(key);
        if (activeRef == null) {
            return null;
        }

        // Returns null once the collector has cleared the resource; the stale entry is then
        // cleaned up right away instead of waiting for the queue, so this path must run on the
        // main thread.
        EngineResource<?> cached = activeRef.get();
        if (cached == null) {
            cleanupResource(activeRef);
        }

        return cached;
    }

    public void activate(CacheKey key, EngineResource<?> resource) {
        ResourceWeakReference toPut =
                new ResourceWeakReference(
                        key, resource, getReferenceQueue(), cacheEnabled);
        // A second activate for the same key replaces the older reference; reset drops its inner
        // resource and clears it, so a later cleanup of that old reference hands nothing to the
        // listener.
        ResourceWeakReference removed = activeResources.put(key, toPut);
        if (removed != null) {
            removed.reset();
        }
    }

    /**
     * Creates the queue and its single cleanup thread on the first call only; every later call
     * returns the same queue.
     */
    public final ReferenceQueue<EngineResource<?>> getReferenceQueue() {
        if (referenceQueue == null) {
            referenceQueue = new ReferenceQueue<>();
            cleanupThread =
                    new Thread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    // Background priority keeps the blocking loop from competing
                                    // with UI work.
                                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                                    cleanReferences();
                                }
                            }, "glide-active-resources");
            cleanupThread.start();
        }
        return referenceQueue;
    }

    public void deactivate(CacheKey key) {
        ResourceWeakReference removed = activeResources.remove(key);
        if (removed != null) {
            removed.reset();
        }
    }

    public void cleanupResource(@NonNull ResourceWeakReference ref) {
        // Both callers reach this on the main thread: the main-looper handler and get.
        BitmapUtil2.assertMainThread();
        activeResources.remove(ref.key);
        // Non-cacheable resources are only dropped from the map; nothing is passed on.
        if (!ref.isCacheable) {
            return;
        }
        final Resource<?> resource = ref.resource;
        if (resource != null) {
            // Wraps the retained inner resource in a fresh EngineResource and reports it as
            // released, so its data is passed on after the old wrapper was collected. Example: a
            // cacheable resource activated with retention on keeps its inner Resource here; once
            // its wrapper is collected, the listener gets a new wrapper around that same inner
            // Resource.
            EngineResource<?> newResource =
                    new EngineResource<>(resource, true, false);
            newResource.setResourceListener(ref.key, listener);
            listener.onResourceReleased(ref.key, newResource);
        }
    }

    public void cleanReferences() {
        while (!shutdown) {
            try {
                // Blocks until the collector enqueues a reference; the cast holds because this
                // queue is only given to ResourceWeakReference objects.
                ResourceWeakReference ref = (ResourceWeakReference) referenceQueue.remove();
                // Hand the cleared reference to the main thread for cleanup.
                handler.obtainMessage(1, ref).sendToTarget();

                // Copied to a local so a change of the volatile field between the null check and
                // the call cannot lead to a call on null.
                final ResourceRemovedListener removedListener = removeListener;
                if (removedListener != null) {
                    removedListener.onResourceRemoved();
                }
            } catch (InterruptedException e) {
                // Restores the interrupt flag; the loop still keeps running until shutdown is set.
                Thread.currentThread().interrupt();
            }
        }
    }

    @VisibleForTesting
    public interface ResourceRemovedListener {
        void onResourceRemoved();
    }

    @VisibleForTesting
    public static final class ResourceWeakReference extends WeakReference<EngineResource<?>> {
        @Nullable
        public Resource<?> resource;
        public final boolean isCacheable;
        public final CacheKey key;

        public ResourceWeakReference(
                @NonNull CacheKey key,
                @NonNull EngineResource<?> referent,
                @NonNull ReferenceQueue<? super EngineResource<?>> queue,
                boolean isActiveResourceRetentionAllowed) {
            super(referent, queue);
            this.key = Preconditions2.checkNotNull(key);
            // The inner resource is kept only when the referent is cacheable and retention is
            // allowed, and in that case it must not be null; otherwise it is null and cleanup
            // passes nothing on.
            this.resource =
                    referent.isCacheable() && isActiveResourceRetentionAllowed
                            ? Preconditions2.checkNotNull(referent.getResource())
                            : null;
            isCacheable = referent.isCacheable();
        }

        /**
         * Called when activate replaces an entry or deactivate removes one.
         */
        public void reset() {
            resource = null;
            clear();
        }
    }
}
