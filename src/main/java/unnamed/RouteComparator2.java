/*
 * Declares a single method that compares a given route with the current route and returns an int.
 */
package unnamed;

import cz.msebera.android.httpclient.conn.routing.RouteInfo;

public interface RouteComparator2 {
	/**
	 * 用于对比两个路由
	 */
	public int compare(RouteInfo comparedOne, RouteInfo currentRoute) ;
}
