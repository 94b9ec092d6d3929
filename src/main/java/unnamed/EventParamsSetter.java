/*
 * Implementations receive the event's JSON parameter object through one method.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 负责给event设置参数
 */

public interface EventParamsSetter {

    void setEventParmas(JSONObject params);
}
