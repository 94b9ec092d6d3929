/*
 * Compares a planned connection route with the route established so far and returns a code. The
 * code is -1 when the established route cannot lead to the plan, 0 when the two match, and a
 * positive code for the other cases marked in compareTunnelledRoutes. With no established route or
 * no hops yet, only the planned route's hop count decides. Otherwise a plan with more than one hop
 * goes to the tunnelled check, and any other plan goes to the simple check.
 */
package unnamed;

import cz.msebera.android.httpclient.conn.routing.RouteInfo;

public class RouteComparator implements RouteComparator2 {

    @Override
    public int compare(final RouteInfo planned, final RouteInfo fact) {
        dt6.a(planned, "Planned route");
        int result;

        // A null fact or a fact with zero hops means nothing is established yet. Example: a 3-hop
        // plan then yields 2, and a 1-hop plan yields 1.
        if ((fact == null) || (fact.getHopCount() < 1)) {
            result = getSingleRouteRank(planned);

        } else if (planned.getHopCount() > 1) {
            result = compareTunnelledRoutes(planned, fact);

        } else {
            result = compareSimpleRoutes(planned, fact);
        }

        return result;
    }

    public int getSingleRouteRank(final RouteInfo route) {
        int result;

        if (route.getHopCount() > 1) {
            result = 2;
        } else {
            result = 1;
        }

        return result;
    }

    public int compareSimpleRoutes(final RouteInfo planned,
            final RouteInfo fact) {
        int result = 0; // both routes are equal, so far

        // A fact with more than one hop can never match a direct plan. The local address is
        // compared only when the plan names one, so a null planned address accepts any local
        // address.
        if (fact.getHopCount() > 1) {
            result = -1;
        } else if (!planned.getTargetHost().equals(fact.getTargetHost())) {
            result = -1; // different target host
        } else if (planned.isSecure() != fact.isSecure()) {
            result = -1; // different security
        } else if ((planned.getLocalAddress() != null) &&
                   !planned.getLocalAddress().equals(fact.getLocalAddress())) {
            result = -1; // different local address
        }

        return result;
    }

    public int compareTunnelledRoutes(final RouteInfo planned,
            final RouteInfo fact) {

        int result = 0; // both routes are equal, so far

        // A tunnelled plan needs a fact that already has more than one hop; anything shorter is
        // rejected at once.
        if (fact.getHopCount() <= 1) {
            result = -1;
        } else if (!planned.getTargetHost().equals(fact.getTargetHost())) {
            result = -1; // different target host
        } else { // both are tunnelled to the same target:
            final int plhops = planned.getHopCount();
            final int flhops = fact.getHopCount();

            // A fact longer than the plan can never be narrowed back down to it.
            if (plhops < flhops) {
                result = -1; // more actual hops
            } else {
                // check hops to the proxies, if any
                for (int i = 0; i < flhops-1; i++) {
                    if (!planned.getHopTarget(i).equals(fact.getHopTarget(i))) {
                        result = -1;
                        break;
                    }
                } // check hops

                // Order matters here. Extra planned hops are reported before tunnelling or
                // layering are examined, and security is compared only when none of those cases
                // applies.
                if (result == 0) {
                    if (plhops > flhops) {
                        result = 4; // more planned hops
                    }
                    else if (fact.isTunnelled() && !planned.isTunnelled()) {
                        result = -1; // 'leaked' CONNECT
                    }
                    else if (fact.isLayered() && !planned.isLayered()) {
                        result = -1; // 'leaked' LAYER_PROTOCOL
                    } else if (planned.isTunnelled() && !fact.isTunnelled()) {
                        result = 3;  // CONNECT not used yet
                    } else if (planned.isLayered() && !fact.isLayered()) {
                        result = 5;  // LAYER_PROTOCOL not used yet
                    }
                    else if (planned.isSecure() != fact.isSecure()) {
                        result = -1; // different security
                    }

                } // proxies match
            }
        }

        return result;
    }

}
