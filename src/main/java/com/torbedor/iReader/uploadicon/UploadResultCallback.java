/*
 * Receives upload results from FileUploader and forwards them to the activity's handler. Code 0
 * hides the progress dialog and sends empty message 8101. Code 5 hides it, sends the result text
 * as message 8100 and reports a login state change. Codes 1, 3, 4 and all others do nothing.
 */
package com.torbedor.iReader.uploadicon;

import android.os.Message;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;

import unnamed.ConfigCache;
import unnamed.ResultListener7;

public final class UploadResultCallback implements ResultListener7{
	
	public final ActivityBase activity;
	
	public UploadResultCallback(ActivityBase activity){
		this.activity = activity;
	}
	@Override
	public void onResult(int resultcode, Object jData) {
		
		switch (resultcode)
		{
		case 0:
		{
			APP.hideProgressDialog(); 
			activity.getHandler().sendEmptyMessage(8101);
			break;
		}
		case 1:
		{
			break;
		}
		case 3:
		{
			break;
		}
		case 4:
		{
			break;
		}
		case 5:
		{
			APP.hideProgressDialog(); 
			Message msg = new Message();
			msg.what = 8100; 
			msg.obj = jData.toString();
			activity.getHandler().sendMessage(msg);
			ConfigCache.getInstance().onLoginStateChanged(true);
			break;
		}
		default:
			break;
		}

		
		
	}
	
}
