/*
 * Contract for components that are set up with a Context through a single init call.
 */
package unnamed;

import android.content.Context;

public interface Initializable {
    void init(Context context);
}
