/*
 * Looks up resource IDs by name within the app's own package, with shortcuts for view IDs and raw
 * resources. getIdentifier returns 0 when no resource matches.
 */
package unnamed;

import android.content.Context;

public class ResourceIdHelper {

    public static int getResourceId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getViewId(Context context, String name) {
        return getResourceId(context, name, "id");
    }

    public static int getRawResourceId(Context context, String name) {
        return getResourceId(context, name, "raw");
    }
}
