/*
 * Cancel callback that dismisses the progress dialog, drops queued message 606 and sends message
 * 603. The constructor's task is not kept.
 */
package unnamed;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ProgressDialogHelper;

public class CancelMessageListener implements APP.CancelCallback
{
	public CancelMessageListener(ProgressTask task)
	{
	}

	@Override
	public void onCancel(Object msg)
	{
		ProgressDialogHelper.dismiss();
		APP.removeMessage(606);
		APP.sendEmptyMessage(603);
		
	}
}
