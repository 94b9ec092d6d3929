package unnamed;

import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

import org.json.JSONObject;

/**
 * The "download the book?" dialog that BookDownloadHelper shows on the fee screen when a book that
 * is already here needs no payment (blank fee URL). Its tag is the book's JSON; confirming (event
 * 11) downloads the book again the way the re-download dialog does (AddBookToShelfListener); any
 * other button leaves it.
 */
public class FeeDialogCallback implements IDefaultFooterListener {
    public final BookDownloadHelper helper;

    public FeeDialogCallback(BookDownloadHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onEvent(int type, Object data) {
        if (type == 11 && data instanceof JSONObject) {
            JSONObject json = (JSONObject) data;
            new AddBookToShelfListener(helper, json.optString("filePathName"), json).onEvent(type, data);
        }
    }
}
