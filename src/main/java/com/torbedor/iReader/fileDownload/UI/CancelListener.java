/*
 * Cancel callback that stops the activity's current CancelableDownload, if one is set; when none
 * is set it does nothing.
 */
package com.torbedor.iReader.fileDownload.UI;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.fileDownload.CancelableDownload;

public class CancelListener implements APP.CancelCallback 
{
	public final ActivityAllFont activity;
	
    public CancelListener(ActivityAllFont activity) 
    {
        this.activity = activity;
    }

    @Override
	public void onCancel(Object arg0) 
	{
        CancelableDownload cancelObj = this.activity.cancelableDownload;
        if (cancelObj != null) 
        {
            cancelObj.cancel();
        }
	}
}
