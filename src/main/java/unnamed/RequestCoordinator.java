/*
 * Pairs a primary and a thumbnail image request so they behave as one request, and acts as the
 * ResourceTracker for both. Each permission check first asks the parent coordinator, if there is
 * one, about this coordinator, then decides between the two children. Start, stop, recycle and
 * status calls go to both children or to the primary alone. setRequests must run before begin,
 * clear, recycle or any status call, because those read the children directly.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

public class RequestCoordinator implements ResourceTracker , Request2 {

    @Nullable
    public final ResourceTracker parentCoordinator;
    public Request2 primaryRequest;

    public Request2 thumbnailRequest;

    /**
     * Set by begin and reset by clear.
     */
    public boolean isRunning;

    @VisibleForTesting
    public RequestCoordinator(){
        this(null);
    }

    public RequestCoordinator(@Nullable ResourceTracker parentCoordinator){
        this.parentCoordinator = parentCoordinator ;
    }

    public void setRequests(Request2 primaryRequest, Request2 thumbnailRequest) {
        this.primaryRequest = primaryRequest;
        this.thumbnailRequest = thumbnailRequest;
    }

    public final boolean parentCanNotifyStatusChanged(){
        return parentCoordinator == null ||
                parentCoordinator.isLoaded(this);
    }


    @Override
    public void markLoaded(Request2 request) {
        // Only the primary's load is passed up; a thumbnail load is not reported to the parent.
        if (!request.equals(primaryRequest)){
            return;
        }
        if (parentCoordinator != null){
            parentCoordinator.markLoaded(this);
        }
    }

    public final boolean parentCanNotifyCleared(){
        return parentCoordinator == null
                || parentCoordinator.isRecycled(this);
    }

    @Override
    public boolean isRecycled(Request2 request) {
        return parentCanNotifyCleared() && request.equals(primaryRequest);
    }

    public final boolean parentCanSetImage(){
        return parentCoordinator == null
                || parentCoordinator.isBound(this);
    }

    @Override
    public boolean isBound(Request2 request) {
        // The primary may set its image, and the thumbnail only until the primary has a resource;
        // both only if the parent allows it.
        return parentCanSetImage()
                && (request.equals(primaryRequest) || !primaryRequest.isResourceSet());
    }


    @Override
    public boolean isLoaded(Request2 request) {
        // Same rule as isBound, but gated by the parent's isLoaded answer. For example, the
        // thumbnail gets true while the primary has no resource, and false once the primary has
        // one.
        return parentCanNotifyStatusChanged()
                && (request.equals(primaryRequest) || !primaryRequest.isResourceSet());
    }

    @Override
    public void release(Request2 request) {
        // Releasing the thumbnail does nothing. Releasing any other request passes the release to
        // the parent and clears the thumbnail unless it has completed.
        if (request.equals(thumbnailRequest)) {
            return;
        }
        if (parentCoordinator != null){
            parentCoordinator.release(this);
        }
        if (!thumbnailRequest.isComplete()){
            thumbnailRequest.clear();
        }
    }

    public final boolean parentIsAnyResourceSet(){
        return parentCoordinator != null
                && parentCoordinator.isAnyResourceSet();
    }

    @Override
    public boolean isAnyResourceSet() {
        // True if the parent reports a resource or either child has one.
        return parentIsAnyResourceSet() || isResourceSet();
    }

    @Override
    public void begin() {
        this.isRunning = true;
        // The thumbnail starts only while the primary is incomplete and the thumbnail is not
        // already running; the primary starts unless it is already running.
        if (!primaryRequest.isComplete()
                && !thumbnailRequest.isRunning()){
            thumbnailRequest.begin();
        }
        if (isRunning && !primaryRequest.isRunning()){
            primaryRequest.begin();
        }
    }

    @Override
    public void recycle() {
        primaryRequest.recycle();
        thumbnailRequest.recycle();
    }

    @Override
    public boolean isComplete() {
        // Complete once either child completes, whereas failed, running and cancelled state come
        // from the primary alone.
        return primaryRequest.isComplete() ||
                thumbnailRequest.isComplete();
    }

    @Override
    public boolean isFailed() {
        return primaryRequest.isFailed();
    }

    @Override
    public boolean isResourceSet() {
        return primaryRequest.isResourceSet() || thumbnailRequest.isResourceSet();
    }

    @Override
    public boolean isRunning() {
        return primaryRequest.isRunning();
    }

    @Override
    public void clear() {
        isRunning = false;
        thumbnailRequest.clear();
        primaryRequest.clear();
    }

    @Override
    public boolean isCancelled() {
        return primaryRequest.isCancelled();
    }

    @Override
    public boolean isEquivalentTo(Request2 other) {
        if (other instanceof RequestCoordinator){
            RequestCoordinator second = (RequestCoordinator) other;
            // Equivalent only to another coordinator whose primaries are equivalent and whose
            // thumbnails are equivalent, with null matching only null.
            return (this.primaryRequest == null ? second.primaryRequest == null :
                    this.primaryRequest.isEquivalentTo(second.primaryRequest))
                    && (this.thumbnailRequest == null ? second.thumbnailRequest == null
                        :thumbnailRequest.isEquivalentTo(second.thumbnailRequest));
        }
        return false;
    }
}
