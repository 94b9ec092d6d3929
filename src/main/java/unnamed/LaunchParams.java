/*
 * Groups a Context, a name and an integer version set at construction; the getters return the
 * fields as stored.
 */
package unnamed;

import android.content.Context;

public class LaunchParams {
    public Context context;
    public String name;
    public int version;

    public LaunchParams(Context ctx, String name, int ver) {
        this.context = ctx;
        this.name = name;
        this.version = ver;
    }

    public Context getContext() {
        return context;
    }

    public String getName() {
        return name;
    }

    public int getVersion() {
        return version;
    }
}
