package unnamed;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.Socket;
import java.util.List;

/**
 * This class coordinates the relationship between connections, streams and calls.
 *
 * <p>Instances of this class act on behalf of the call, using one or more streams over one or more
 * connections. This class has APIs to release each of these resources:
 *
 * <ul>
 *   <li>{@link #noNewStreams()} prevents the connection from being used for new streams in the
 *       future.
 *   <li>{@link #codecFinished} releases the active stream from this allocation.
 *   <li>{@link #release()} removes the call's reference to the connection. If this is the last
 *       reference to the connection, the pool decides whether its socket gets closed.
 * </ul>
 */
public final class StreamAllocation
{
    public final Address2 address;
    public RouteSelector.Selection2 selection;
    public final ConnectionPool3 connectionPool;

    /**
     * Note the swapped names: call receives every connection event, and eventListener is passed as
     * its first argument.
     */
    public final Call2 eventListener;
    public final ConnectionEventListener call;

    public final RouteSelector routeSelector;
    public int refusedStreamCount;
    public RealConnection connection;
    /**
     * Whether the current connection counts as acquired, so that its release gets reported.
     */
    public boolean noNewStreams;
    public boolean released;
    public boolean canceled;
    public RequestCodec codec;

    // State guarded by connectionPool.
    public Route route;

    public StreamAllocation(ConnectionPool3 connectionPool, Address2 address, Call2 eventListener, ConnectionEventListener call, Object callStackTrace)
    {
        this.connectionPool = connectionPool;
        this.address = address;
        this.eventListener = eventListener;
        this.call = call;
        this.routeSelector = new RouteSelector(address, getRouteDatabase(), eventListener, call);
        this.callStackTrace = callStackTrace;
    }

    public RequestCodec newCodec(HttpClient2 client, Interceptor2.Chain chain, boolean doExtensiveHealthChecks)
    {
        int connectTimeout = chain.connectTimeoutMillis();
        int readTimeout = chain.readTimeoutMillis();
        int writeTimeout = chain.writeTimeoutMillis();
        boolean connectionRetryEnabled = client.retryOnConnectionFailure();
        try
        {
            RealConnection resultConnection = findHealthyConnection(connectTimeout, readTimeout, writeTimeout,
                connectionRetryEnabled, doExtensiveHealthChecks);
            RequestCodec resultCodec = resultConnection.newCodec(client, chain, this);

            // The codec is published under the pool lock because releaseAndAcquire reads and
            // clears it under that lock.
            synchronized(connectionPool)
            {
                codec = resultCodec;
                return resultCodec;
            }
        }
        catch(IOException e)
        {
            // newCodec declares no IOException, so the failure leaves wrapped.
            throw new com.bytedance.sdk.a.b.a.b.e(e);
        }
    }

    public synchronized RealConnection getConnection()
    {
        return connection;
    }

    /**
     * Releases the connection held by this allocation.
     */
    public void release()
    {
        Socket socket;
        RealConnection releasedConnection;
        synchronized(connectionPool)
        {
            releasedConnection = connection;
            // If a connection is still held afterwards, nothing was released and no release event
            // is sent.
            socket = releaseAndAcquire(false, true, false);
            if(connection != null) releasedConnection = null;
        }
        // The socket is closed after leaving the pool lock, and the listener is called outside it
        // too.
        HostUtils.closeQuietly(socket);
        if(releasedConnection != null)
        {
            call.connectionReleasedFromRoute(eventListener, releasedConnection);
        }
    }

    /** Forbid new streams from being created on the connection that hosts this allocation. */
    public void noNewStreams()
    {
        Socket socket;
        RealConnection releasedConnection;
        synchronized(connectionPool)
        {
            releasedConnection = connection;
            socket = releaseAndAcquire(true, false, false);
            if(connection != null) releasedConnection = null;
        }
        HostUtils.closeQuietly(socket);
        if(releasedConnection != null)
        {
            call.connectionReleasedFromRoute(eventListener, releasedConnection);
        }
    }

    public boolean hasMoreRoutes()
    {
        // True while a route is pinned, the current selection has more, or the selector can
        // produce more.
        return route != null
            || (selection != null && selection.hasNext())
            || routeSelector.hasNext();
    }

    /**
     * Releases the connection if no new streams may be created on it. Callers must be synchronized
     * on the connection pool.
     */
    public final Socket releaseIfNoNewStreams()
    {
        assert (Thread.holdsLock(connectionPool));
        RealConnection allocatedConnection = this.connection;
        if(allocatedConnection != null && allocatedConnection.noNewStreams)
        {
            // codec is already null on the only path shown, so streamFinished changes nothing
            // here.
            return releaseAndAcquire(false, false, true);
        }
        return null;
    }

    public final ListenerRegistry getRouteDatabase()
    {
        return ConnectionBridge.instance.getConnectionPool(connectionPool);
    }

    @Override
    public String toString()
    {
        RealConnection connection = getConnection();
        return connection != null ? connection.toString() : address.toString();
    }

    /** Remove this allocation from the connection's list of allocations. */
    public final void removeCallReference(RealConnection connection)
    {
        // Matches by referent identity; entries whose referent has been cleared never match.
        for(int i = 0, size = connection.allocations.size();i < size;i++)
        {
            Reference<StreamAllocation> reference = connection.allocations.get(i);
            if(reference.get() == this)
            {
                connection.allocations.remove(i);
                return;
            }
        }
        // An allocation holding a connection must be in that connection's list; anything else is a
        // broken invariant.
        throw new IllegalStateException();
    }

    /**
     * Finds a connection and returns it if it is healthy, repeating until a healthy one is found.
     */
    public final RealConnection findHealthyConnection(int connectTimeout, int readTimeout,
        int writeTimeout, boolean connectionRetryEnabled, boolean doExtensiveHealthChecks) throws IOException
    {
        while(true)
        {
            RealConnection candidate = findConnection(connectTimeout, readTimeout, writeTimeout,
                connectionRetryEnabled);

            // If this is a brand new connection, we can skip the extensive health checks.
            synchronized(connectionPool)
            {
                if(candidate.successCount == 0)
                {
                    return candidate;
                }
            }

            // Do a (potentially slow) check to confirm that the pooled connection is still good. If it
            // isn't, take it out of the pool and start again.
            if(!candidate.isHealthy(doExtensiveHealthChecks))
            {
                // Marks the connection closed to new streams and drops it from this allocation, so
                // the next findConnection will not return it.
                noNewStreams();
                continue;
            }

            return candidate;
        }
    }

    /**
     * Returns a connection to host a new stream. This prefers the existing connection if it exists,
     * then the pool, finally building a new connection.
     */
    public final RealConnection findConnection(int connectTimeout, int readTimeout, int writeTimeout,
        boolean connectionRetryEnabled) throws IOException
    {
        boolean foundPooledConnection = false;
        RealConnection result = null;
        Route selectedRoute = null;
        RealConnection releasedConnection;
        Socket toClose;
        synchronized(connectionPool)
        {
            // Misuse throws IllegalStateException; cancellation instead surfaces as IOException.
            if(released) throw new IllegalStateException("released");
            if(codec != null) throw new IllegalStateException("codec != null");
            if(canceled) throw new IOException("Canceled");

            // Attempt to use an already-allocated connection. We need to be careful here because our
            // already-allocated connection may have been restricted from creating new streams.
            releasedConnection = this.connection;
            // Captured before releaseIfNoNewStreams may clear this.connection, so its release can
            // still be reported.
            toClose = releaseIfNoNewStreams();
            if(this.connection != null)
            {
                // We had an already-allocated connection and it's good.
                result = this.connection;
                releasedConnection = null;
            }
            if(!noNewStreams)
            {
                // The connection never counted as acquired, so its release is not reported.
                releasedConnection = null;
            }

            // Attempt to get a connection from the pool.
            if(result == null)
            {
                // A pooled match is attached to this allocation, which is detected by
                // this.connection becoming non-null.
                ConnectionBridge.instance.findConnection(connectionPool, address, this, null);
                if(this.connection != null)
                {
                    foundPooledConnection = true;
                    result = this.connection;
                }
                else
                {
                    // A route kept from an earlier attempt is reused rather than selecting a new
                    // one.
                    selectedRoute = route;
                }
            }
        }
        HostUtils.closeQuietly(toClose);

        if(releasedConnection != null)
        {
            call.connectionReleasedFromRoute(eventListener, releasedConnection);
        }
        if(foundPooledConnection)
        {
            call.connectionAcquired(eventListener, result);
        }
        if(result != null)
        {
            return result;
        }

        // If we need a route selection, make one.
        boolean newRouteSelection = false;
        // Route selection runs outside the pool lock and only when no route is pinned and the
        // selection is used up.
        if(selectedRoute == null && (selection == null || !selection.hasNext()))
        {
            newRouteSelection = true;
            selection = routeSelector.next();
        }

        synchronized(connectionPool)
        {
            // Checked again because cancellation may have happened while the lock was not held.
            if(canceled) throw new IOException("Canceled");

            if(newRouteSelection)
            {
                // Now that we have a set of routes, make another attempt at getting a connection from
                // the pool.
                List<Route> routes = selection.getAll();
                // A fresh set of routes can match pooled connections that the plain address lookup
                // missed.
                for(int i = 0, size = routes.size();i < size;i++)
                {
                    Route route = routes.get(i);
                    ConnectionBridge.instance.findConnection(connectionPool, address, this, route);
                    if(this.connection != null)
                    {
                        foundPooledConnection = true;
                        result = this.connection;
                        this.route = route;
                        break;
                    }
                }
            }

            if(!foundPooledConnection)
            {
                if(selectedRoute == null)
                {
                    // The selection was either just fetched or confirmed to have a next route
                    // above.
                    selectedRoute = selection.next();
                }

                // Create a connection and assign it to this allocation immediately.
                route = selectedRoute;
                // Refusals are counted per connection and reset only here.
                refusedStreamCount = 0;
                result = new RealConnection(connectionPool, selectedRoute);
                // Passing false means the connection does not count as acquired yet, so a failed
                // connect reports no release.
                acquireConnection(result, false);
            }
        }

        // If we found a pooled connection on the 2nd time around, we're done.
        if(foundPooledConnection)
        {
            call.connectionAcquired(eventListener, result);
            return result;
        }

        // Connect the new connection.
        result.connect(connectTimeout, readTimeout, writeTimeout, connectionRetryEnabled, eventListener,
            call);
        getRouteDatabase().connected(result.route());

        Socket socket = null;
        synchronized(connectionPool)
        {
            // Only after a successful connect does the connection count as acquired, so later
            // releases are reported.
            noNewStreams = true;
            ConnectionBridge.instance.put(connectionPool, result);

            // If the new connection is multiplexed, let the pool deduplicate it and take whichever
            // connection this allocation now holds.
            if(result.isMultiplexed())
            {
                // The pool may swap this.connection for an existing multiplexed connection and
                // hand back the duplicate's socket to close.
                socket = ConnectionBridge.instance.findSocket(connectionPool, address, this);
                result = this.connection;
            }
        }
        HostUtils.closeQuietly(socket);

        call.connectionAcquired(eventListener, result);
        return result;
    }

    public void codecFinished(boolean noNewStreams, RequestCodec codec,
        long bytesRead, IOException e)
    {
        // Bytes are reported before the codec check, even when that check throws.
        call.responseBodyBytes(eventListener, bytesRead);
        Socket socket;
        RealConnection releasedConnection;
        boolean released;
        synchronized(connectionPool)
        {
            // Only the currently active codec may finish; a null or stale one throws.
            if(codec == null || codec != this.codec)
            {
                throw new IllegalStateException("expected " + this.codec + " but was " + codec);
            }
            if(!noNewStreams)
            {
                // Counts only streams that leave the connection reusable; a count above 0 makes
                // findHealthyConnection run health checks.
                connection.successCount++;
            }
            releasedConnection = connection;
            socket = releaseAndAcquire(noNewStreams, false, true);
            if(connection != null) releasedConnection = null;
            // Read under the lock so it agrees with the release that just happened.
            released = this.released;
        }
        HostUtils.closeQuietly(socket);
        if(releasedConnection != null)
        {
            call.connectionReleasedFromRoute(eventListener, releasedConnection);
        }

        // A failure is reported instead of body end, and body end only once the allocation is
        // released.
        if(e != null)
        {
            call.callFailed(eventListener, e);
        }
        else if(released)
        {
            call.responseBodyEnd(eventListener);
        }
    }

    public RequestCodec codec()
    {
        synchronized(connectionPool)
        {
            return codec;
        }
    }

    /**
     * Releases what the flags ask for and returns a socket that needs closing, if any. Callers must
     * be synchronized on the connection pool.
     */
    public final Socket releaseAndAcquire(boolean noNewStreams, boolean release, boolean streamFinished)
    {
        assert (Thread.holdsLock(connectionPool));

        if(streamFinished)
        {
            // Clearing the codec and setting released first lets a single call both end the stream
            // and drop the connection.
            this.codec = null;
        }
        if(release)
        {
            this.released = true;
        }
        Socket socket = null;
        if(connection != null)
        {
            if(noNewStreams) connection.noNewStreams = true;
            // The connection is held while a stream is active, and dropped once released or closed
            // to new streams.
            if(codec == null && (released || connection.noNewStreams))
            {
                removeCallReference(connection);

                if(connection.allocations.isEmpty())
                {
                    // Idle time starts when the last allocation leaves.
                    connection.idleAtNanos = System.nanoTime();
                    if(ConnectionBridge.instance.isIdle(connectionPool, connection))
                    {
                        // The socket is returned, not closed, so the caller can close it outside
                        // the lock.
                        socket = connection.socket();
                    }
                }
                connection = null;
            }
        }
        return socket;
    }

    /**
     * Use this allocation to hold {@code connection}.
     */
    public void acquireConnection(RealConnection connection, boolean foundPooledConnection)
    {
        assert (Thread.holdsLock(connectionPool));
        // An allocation holds at most one connection.
        if(this.connection != null) throw new IllegalStateException();

        this.connection = connection;
        // A pooled connection counts as acquired at once; a new one only after it connects.
        this.noNewStreams = foundPooledConnection;
        connection.allocations.add(new AllocationReference(this, callStackTrace));
    }

    public Socket transferCallToConnection(RealConnection connection)
    {
        assert (Thread.holdsLock(connectionPool));
        // A transfer requires no active stream and this allocation as the connection's only user.
        if(codec != null || this.connection.allocations.size() != 1)
        {
            throw new IllegalStateException();
        }

        // Move the call from one connection to the other.
        Reference<StreamAllocation> reference = this.connection.allocations.get(0);
        Socket socket = releaseAndAcquire(true, false, false);
        this.connection = connection;
        connection.allocations.add(reference);
        return socket;
    }

    /**
     * Does not keep the allocation alive, while callReference is held strongly next to it.
     */
    public static final class AllocationReference extends WeakReference<StreamAllocation>
    {
        public final Object callReference;

        public AllocationReference(StreamAllocation referent, Object callReference)
        {
            super(referent);
            this.callReference = callReference;
        }
    }

    public final Object callStackTrace;

    public void streamFailed(IOException e)
    {
        Socket socket;
        RealConnection releasedConnection;
        synchronized(connectionPool)
        {
            boolean noNewStreams = false;
            if(e instanceof com.bytedance.sdk.a.b.a.e.o)
            {
                com.bytedance.sdk.a.b.a.e.o errorCode = (com.bytedance.sdk.a.b.a.e.o)e;
                if(errorCode.a == com.bytedance.sdk.a.b.a.e.b.REFUSED_STREAM)
                {
                    // refusedStreamCount is reset only when a new connection is created, so
                    // refusals across attempts on one connection add up.
                    this.refusedStreamCount++;
                }
                // Retry REFUSED_STREAM errors once on the same connection. All other errors must be
                // retried on a new connection.
                if(errorCode.a != com.bytedance.sdk.a.b.a.e.b.REFUSED_STREAM || this.refusedStreamCount > 1)
                {
                    noNewStreams = true;
                    route = null;
                }
            }
            else if(connection != null
                && (!connection.isMultiplexed() || e instanceof com.bytedance.sdk.a.b.a.e.a_2))
            {
                noNewStreams = true;

                // If this route hasn't completed a call, avoid it for new connections.
                if(connection.successCount == 0)
                {
                    // A failed route is recorded only if its connection never completed a call.
                    if(route != null && e != null)
                    {
                        routeSelector.connectFailed(route, e);
                    }
                    route = null;
                }
            }
            releasedConnection = connection;
            socket = releaseAndAcquire(noNewStreams, false, true);
            // Nothing is reported if the connection is still held or never counted as acquired.
            if(connection != null || !this.noNewStreams) releasedConnection = null;
        }

        HostUtils.closeQuietly(socket);
        if(releasedConnection != null)
        {
            call.connectionReleasedFromRoute(eventListener, releasedConnection);
        }
    }
}
