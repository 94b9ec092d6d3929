/*
 * Handles the edit screen's menu items, chosen by span.endIndex. Item 0 either returns the result
 * (in image-list mode) or, after a camera permission check, starts a capture through
 * StartPickImageTask. Item 1 confirms the edit. With slice upload on, it crops the displayed
 * bitmap to the crop rectangle, scales it to 300 by 300, saves it to both the upload and backup
 * paths and uploads it. Otherwise it uploads the original image path. Each validation failure
 * shows a toast and returns before any upload.
 */
package com.torbedor.iReader.uploadicon;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.extension.view.listener.OnMenuItemClickListener;

import unnamed.PermissionUtil2;
import unnamed.TextSpanInfo;

public class EditConfirmListener implements OnMenuItemClickListener
{
	public final ActivityUploadIconEdit activity;
	public EditConfirmListener( ActivityUploadIconEdit activity )
	{
		this.activity = activity;
	}

	@Override
	public void onMenuItemClick(View v, TextSpanInfo span)
	{
		// The tapped item's index is taken from span.endIndex.
		switch( span.endIndex )
		{
		case 0:
			if( AlbumItemClickListener.viewMode == 1 )
			{
				//图片列表模式下直接返回结果
				activity.setResult( activity.resultCode );
				activity.finish();
			}
			else
			{
				//检查权限后启动拍照
				PermissionUtil2.checkCamera(new StartPickImageTask(this));
			}
			break;
		//确认按钮
		case 1:
			Bitmap bitmap = ActivityUploadIconEdit.getEditImageView( activity ).getBitmap();
			//截取的图片是空的
			if (bitmap == null)
			{
				APP.showToast(APP.getString(R.string.upload_icon_edit_error));
				return;
			}

			//是否是切片上传
			if( UploadIconUtils.isSliceUpload )
			{
				//获取裁剪框四个角的坐标
				Rect bounds = ActivityUploadIconEdit.getCropView( activity ).getCropRect();
				//对坐标值进行校验，如果四个值都合法才进行裁剪
				if( bounds.top < 0 )
				{
					APP.showToast( APP.getString( R.string.upload_icon_edit_error ) );
					return;
				}
				if( bounds.left < 0 )
				{
					APP.showToast( APP.getString( R.string.upload_icon_edit_error ) );
					return;
				}
				// A width or height of zero passes these checks, but createBitmap then throws and
				// is caught below.
				if( bounds.right - bounds.left < 0 )
				{
					APP.showToast( APP.getString( R.string.upload_icon_edit_error ) );
					return;
				}
				if( bounds.bottom - bounds.top < 0 )
				{
					APP.showToast( APP.getString( R.string.upload_icon_edit_error ) );
					return;
				}
				Bitmap editImage;
				try
				{
					//创建新的bitmap
					editImage = Bitmap.createBitmap( bitmap,
							bounds.left,
							bounds.top,
							bounds.right - bounds.left,
							bounds.bottom - bounds.top, null, true );
					// The crop is resampled to a fixed 300 by 300, so a 600 by 450 crop, for
					// example, is stretched to a square.
					ActivityUploadIconEdit.setEditBitmap( activity,
							Bitmap.createScaledBitmap( editImage, 300, 300, true ) );
				}
				//裁剪区域不合法时会抛出异常
				catch(IllegalArgumentException e){
					LOG.E( "log",e.getMessage() );
					// In multi-window mode a different message is shown for this failure.
					if( APP.isInMultiWindowMode )
					{
						APP.showToast( APP.getString( R.string.tip_mulitwindow_mode_limit_m ) );
					}
					else
						APP.showToast( APP.getString( R.string.upload_icon_edit_error ) );
					return;
				}
				//存储裁剪后的图片到本地
				activity.saveBitmap( ActivityUploadIconEdit.getEditBitmap( activity ),
						ActivityUploadIconEdit.getUploadImagePath( activity ),
						100 );

				//存储裁剪后的图片到本地
				activity.saveBitmap( ActivityUploadIconEdit.getEditBitmap( activity ),
						ActivityUploadIconEdit.getBackupImagePath( activity ),
						100 );

				//上传图片
				activity.uploadIcon( ActivityUploadIconEdit.getUploadImagePath( activity ), true );
			}
			else
			{
				// Without slice upload, nothing is uploaded when no image path is set, but
				// resultCode still becomes 157.
				if( !TextUtils.isEmpty( ActivityUploadIconEdit
						.getImagePath( activity ) ) )
					activity.uploadIcon( ActivityUploadIconEdit
							.getImagePath( activity ), false );
			}
			// No break follows, so control falls into case 2, which only breaks. 157 is the value
			// that a later tap on item 0 in image-list mode passes to setResult.
			activity.resultCode = 157;
		case 2:
			default:
			break;
		}
	}
}
