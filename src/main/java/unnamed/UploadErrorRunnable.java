/*
 * Shows an upload-file error dialog whose message is the event's message followed by
 * FileUploader.getErrorDetail(), with buttons from upload_error_btn and a listener built around
 * this runnable.
 */
package unnamed;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;

public class UploadErrorRunnable implements Runnable {
    public final FileUploader model;
    public final ChangeEvent eventThis;

    public UploadErrorRunnable(FileUploader error, ChangeEvent event) {
        this.model = error;
        this.eventThis = event;
    }

    @Override
    public void run() {
        APP.showDialog(APP.getString(R.string.upload_file), this.eventThis.getMessage() + FileUploader.getErrorDetail(),
                R.array.upload_error_btn, new ErrorReportUploadListener(this), Boolean.valueOf(false));
    }
}
