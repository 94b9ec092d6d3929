/*
 * Shows each change event's message as a toast through APP.showToast.
 */
package unnamed;

import com.torbedor.iReader.app.APP;

public class ToastDisplayer implements ChangeListener {
    @Override
    public void onChanged(ChangeEvent event) {
        APP.showToast(event.getMessage());
    }
}
