/*
 * Queries the images of one album by its mAlbumId and sends the list as message 10010 to the
 * current activity's handler.
 */
package com.torbedor.iReader.uploadicon;

import android.os.Message;

import com.torbedor.iReader.app.APP;

import java.util.ArrayList;

/**
 * 扫描手机中相册里面的图片，并发一个Handler出去
 */
public class LoadAlbumItemsTask implements Runnable
{
	public final Album album;//记录当前操作的相册
	public final AlbumItemClickListener owner;

	public LoadAlbumItemsTask( AlbumItemClickListener owner,
							   Album album )
	{
		this.owner  = owner;
		this.album = album;
	}

	@Override
	public void run()
	{
		//根据相册id返回相册中的图片列表
		ArrayList<Album> items = UploadIconUtils.queryAlbumImages( album.mAlbumId, APP.getCurrActivity() );
		// AlbumItemClickListener posts this task to the current handler, so both the query and
		// this send run on that handler's thread.
		Message msg = APP.getCurrHandler().obtainMessage();
		msg.what = 10010;
		msg.obj = items;
		APP.getCurrHandler().sendMessage( msg );
	}

}
