/*
 * Connection limits per route: a map of per-route maximums, with a shared default for routes that
 * are not in the map. The default is checked with Args.checkPositive and is 2 when the no-argument
 * constructor is used. The concurrent map and the volatile default let lookups run alongside
 * updates from other threads.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

@Deprecated
public final class RouteConnectionLimits implements RouteConnectionPolicy
{
    public volatile int defaultMaxPerRoute;
    public final ConcurrentHashMap<TaskCallable, Integer> maxPerRoute = new ConcurrentHashMap<>();

    public RouteConnectionLimits(int defaultMax)
    {
        setDefaultMaxPerRoute(defaultMax);
    }

    public void setDefaultMaxPerRoute(int defaultMax)
    {
        Args.checkPositive(defaultMax, "Default max per route");
        this.defaultMaxPerRoute = defaultMax;
    }

    @Override
    public String toString()
    {
        return this.maxPerRoute.toString();
    }

    @Override
    public int getMaxForRoute(TaskCallable route)
    {
        Args.checkNotNull(route, "HTTP route");
        // A mapped value wins over the default; a null route is rejected by the check above before
        // the lookup.
        Integer max = this.maxPerRoute.get(route);
        if (max != null) {
            return max;
        }
        return this.defaultMaxPerRoute;
    }

    public RouteConnectionLimits()
    {
        this(2);
    }
}
