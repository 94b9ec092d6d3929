/*
 * Describes an item by name, description, version code, status, channel and permissions. It also
 * has Context-based helpers that resolve strings, find an Address and fill a map.
 */
package unnamed;

import android.content.Context;
import android.location.Address;

import java.util.Map;

public interface ContextInfoProvider {
    String getName();

    String getDescription();

    int getVersionCode();

    int getStatus();

    String getChannel();

    String[] getPermissions();

    String resolveString(Context context, String pckName, String string);

    Address getAddress(Context context);

    void fill(Context context, Map<String, ?> map);
}
