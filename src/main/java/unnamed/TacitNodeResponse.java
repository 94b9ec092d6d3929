/*
 * One page of TacitNode results plus a flag for whether another page exists.
 */
package unnamed;

import com.wellatro.apidatasource.api.lovereward.response.TacitNode;

import java.util.List;

public class TacitNodeResponse {

    public boolean hasMore;
    public List<TacitNode> nodes;

}
