/*
 * A BaseViewHolder2 that only passes its view to the superclass.
 */
package unnamed;

import android.view.View;

public class SimpleVineViewHolder extends BaseViewHolder2 {
    public SimpleVineViewHolder(View view) {
        super(view);
    }
}
