/*
 * Reloads the album list of ActivityUploadIcon, then sends message 10086 to its handler so the
 * screen can refresh.
 */
package com.torbedor.iReader.uploadicon;

import android.os.Message;

import com.torbedor.iReader.app.APP;

/**
 * 扫描手机里的相册，完成后通知界面
 */
public class LoadAlbumsTask implements Runnable
{
	public final ActivityUploadIcon activity;

	public LoadAlbumsTask( ActivityUploadIcon activity )
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		Message msg = Message.obtain();
		msg.what = 10086;
		// The old list is cleared before it is replaced, so any adapter still holding it sees it
		// as empty until it is updated.
		if( null != ActivityUploadIcon.getAlbums( activity ) )
			ActivityUploadIcon.getAlbums( activity ).clear();
		ActivityUploadIcon.setAlbums( activity, UploadIconUtils.queryAlbums( APP.getCurrActivity() ) );
		activity.getHandler().sendMessage( msg );
	}
}
