/*
 * Bridges APP.CancelCallback to a BookDetailHost: every cancel, whatever object it carries, marks
 * the stored host cancelled through the static setCancelled.
 */
package unnamed;

import com.torbedor.iReader.app.APP;

public class CancelCallbackAdapter implements APP.CancelCallback {

    public final BookUpdateModel.BookDetailHost callback;

    public CancelCallbackAdapter(BookUpdateModel.BookDetailHost callback) {
        this.callback = callback;
    }

    @Override
    public void onCancel(Object obj) {
        BookUpdateModel.BookDetailHost.setCancelled(callback, true);
    }
}
