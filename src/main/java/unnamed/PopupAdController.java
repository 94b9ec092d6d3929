/*
 * Contract for a pop-up content controller: it supplies views, view types and descriptions by
 * index, plus a count, refresh and close.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

public interface PopupAdController {

    int getViewType(int i);

    void close();

    void refresh();

    int getCount();

    View inflateView(int i, FrameLayout content);

    String getDescription(int i);
}
