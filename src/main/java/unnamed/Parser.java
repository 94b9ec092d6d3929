package unnamed;

import org.json.JSONObject;

/**
 * A model that fills itself from a JSON answer (for example UserAccount from a login reply) and
 * returns the result.
 */
public interface Parser<T> {

    T parseFromJson(JSONObject jsonObject);
}
