/*
 * Runnable that clears the host uploader's error log when run, by passing null to
 * OpenBookSlientUploader.setErrorLog.
 */
package unnamed;

public class ErrorLogResetTask implements Runnable {
	public final OpenBookSlientUploader host;

	public ErrorLogResetTask(OpenBookSlientUploader uploader) {
		host = uploader;
	}

	@Override
	public void run() {
		OpenBookSlientUploader.setErrorLog(host, (StringBuilder) null);
	}
}
