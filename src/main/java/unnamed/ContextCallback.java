/*
 * Initializable callback that is handed a Context and a Postcard when attached.
 */
package unnamed;

import android.content.Context;

public interface ContextCallback extends Initializable {
    void onAttach(Context context, Postcard postcard);
}
