/*
 * Static helpers for choosing, filtering, thumbnailing, compressing and uploading user images, all
 * sharing mutable static state. handleUploadRequest and notifyUploadUrl store uploadUrl.
 * startUpload later reads it when it starts a FileUploader whose results go to
 * UploadResultCallback. loadThumbnails fills thumbnailPaths, which getThumbnail checks before it
 * falls back to scaling the full image to the size updateThumbSize set. queryAlbums and
 * queryAlbumImages read the external image provider and drop rows through isValidImage, and
 * compressImage downsamples a picture and writes it as a JPEG into the cache directory.
 */
package com.torbedor.iReader.uploadicon;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.bookshelf.ui.ActivityBookShelf;
import com.torbedor.iReader.online.ui.ActivityOnlineBase;
import com.torbedor.iReader.online.ui.CustomWebView;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.PathUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.fragment.base.CoverFragmentManager;
import com.torbedor.iReader.ui.view.AbsDownloadWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import unnamed.FileUploader;

public class UploadIconUtils
{
	public static final int REQUEST_CAMERA = 186;
	public static final int REQUEST_GALLERY = 187;
	public static final int REQUEST_CROP = 188;
	
	/**
	 * Size floor in bytes used by isValidImage: 1024 * 5 = 5120 bytes. Rows reporting a size of 0
	 * are not rejected by it.
	 */
	public static int minFileSize = 1024 * 5;	// 图片最小的大小限制, 5K
	public static String cacheBucketName = "cache";
	/**
	 * The camera intent writes to this fixed file, and getCameraUri parses the same path.
	 */
	public static String cameraFilePath = PATH.getCacheDir() + "user_carame.jpg";
	/**
	 * Maps a MediaStore image id, as a string, to its gallery thumbnail file path. loadThumbnails
	 * fills it, and getThumbnail and getThumbnailPath read it.
	 */
	public static HashMap<String, String> thumbnailPaths = new HashMap<String, String>();
	public static boolean isFilePathMode = false;		// 是否为文件路径模式
	
	/**
	 * Target thumbnail size for extractThumbnailBitmap. updateThumbSize may raise it, so call that
	 * first for the device-specific size to apply.
	 */
	public static int thumbWidth = 160;
	public static int thumbHeight = 120;

	/**
	 * Upload endpoint shared between calls: notifyUploadUrl or handleUploadRequest sets it, and
	 * startUpload reads it later.
	 */
	public static String uploadUrl = "";
	public static String uploadCallback = "";

	public static String	 pendingPath = "";
	public static int 		 pendingIndex = 0;
	public static boolean    uploadFlag = false;
	public static boolean    isSliceUpload = true;
	
	public static final String KEY_FILE_PATH = "filePath";
	
	public static Uri getCameraUri()
	{
		// Parses the raw file path, so the Uri carries no scheme and getPath on it gives back
		// cameraFilePath.
		return Uri.parse(cameraFilePath);
	}

	public static void updateThumbSize()
	{
		// Pads get 240x180. Phones whose pixel area reaches 1280*800 = 1,024,000 get 200x150, e.g.
		// 1920x1080 = 2,073,600. A 1280x720 phone (921,600) and any other screen type keep the
		// current values.
		DeviceInfor.ScreenType nScreenType = DeviceInfor.mScreenType;
		int areaSize = DeviceInfor.DisplayHeight() * DeviceInfor.DisplayWidth();
		if (nScreenType == DeviceInfor.ScreenType.PAD)
		{
			thumbWidth = 240;
			thumbHeight = 180;
		}
		else if (nScreenType == DeviceInfor.ScreenType.PHONE)
		{
			if (areaSize >= 1280 * 800)
			{
				thumbWidth = 200;
				thumbHeight = 150;
			}
		}
	}

	public static Intent createCaptureIntent()
	{
		File file = new File(cameraFilePath);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera app is told to write its photo to the URL Util.getFileUrl builds for
		// cameraFilePath, so the capture ends up in that file.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Util.getFileUrl(APP.getAppContext(), file));
		return intent;
	}
	
	public static void insertImageToMediaStore(String path)
	{
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DATA, path);
		values.put(MediaStore.Images.ImageColumns.DESCRIPTION, "save image ---");
		values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
		// Registers an existing file with the external image provider through the current
		// activity's resolver, so the gallery queries below can list it; the file itself is not
		// written here.
		APP.getCurrActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	}

	public static void loadThumbnails(Context context)
	{
		Cursor cursor = null;
		try
		{
			ContentResolver cr = context.getContentResolver();
			String[] thumbColumns = new String[] { MediaStore.Images.Thumbnails._ID, 
					MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA };
			// Each row adds or overwrites an entry keyed by IMAGE_ID. The map is never cleared
			// here, so repeated calls accumulate entries.
			cursor = cr.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, thumbColumns, null, null, null);
			if (cursor != null && cursor.getCount() > 0)
			{
				cursor.moveToFirst();
				int num = cursor.getCount();
				for (int index = 0; index < num; index++)
				{
					String id = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID));
					String thumbPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA));
					thumbnailPaths.put(id, thumbPath);
					cursor.moveToNext();
				}
			}
		}
		finally
		{
			if (cursor != null)
				cursor.close();
		}
	}

	/** 获取系统剩余内存（以MB为单位） */
	public static int getAvailableMemoryMb(Context context)
	{
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(mi);
		// Converts bytes to megabytes by two integer divisions, e.g. 1,610,612,736 bytes gives
		// 1536.
		return (int) (mi.availMem / 1024 / 1024);
	}

	public static void notifyUploadUrl(Activity aty, String url)
	{
		// The url is stored even when no screen is notified; only an ActivityOnlineBase receives
		// it directly.
		uploadUrl = url;
		if (aty instanceof ActivityUploadIcon) // 上传头像界面，不通知
		{

		}
		else if (aty instanceof ActivityOnlineBase) // 在线读内容界面
		{
			((ActivityOnlineBase) aty).setUploadUrl(url);
		}
		else if (aty instanceof ActivityBookShelf)// 书架连载界面
		{
		}
	}

	public static void handleUploadRequest(final Activity aty, AbsDownloadWebView webView, JSONObject jsoUrl)
	{
		// Missing keys fall back to an empty string, slicing on, position 0 and file path mode
		// off. All four settings are stored globally before dispatch, so later steps see them.
		final String url = jsoUrl.optString("uploadUrl");
		final String callback = jsoUrl.optString("uploadCallback");
		final boolean isSlice = jsoUrl.optBoolean("isSlice", true);
		final int pos = jsoUrl.optInt("pos", 0);		
		final boolean filePathMode = jsoUrl.optBoolean(KEY_FILE_PATH, false);
		
		/**赋值给全局*/
		uploadUrl = url ;
		uploadCallback = callback ;
		isSliceUpload = isSlice ;
		isFilePathMode = filePathMode ;
		
		// Order of checks matters: the upload-icon screen ignores the request, online reading
		// screens handle it, then a CustomWebView's fragment does. Otherwise aty must be an
		// ActivityBase, and its cover fragment manager receives the request asynchronously through
		// the application handler.
		if (aty instanceof ActivityUploadIcon) // 上传头像界面，不通知
		{

		}
		else if (aty instanceof ActivityOnlineBase) // 在线读内容界面
		{
			((ActivityOnlineBase)aty).onUploadRequest(url, pos);
		}
		else if(webView!= null && webView instanceof CustomWebView){
			((CustomWebView)webView).getFragment().onUploadRequest(url, pos);
		} else{
			CoverFragmentManager coverFragmentManager = ((ActivityBase)aty).getCoverFragmentManager() ; 
			UploadUrlMessageTask uploadUrlMessageTask = new UploadUrlMessageTask( coverFragmentManager, url, pos);
			IreaderApplication.getInstance().getHandler().post(uploadUrlMessageTask);
		}
	}

	/** 查询系统内的相册，包含专辑名和封面 */
	public static ArrayList<Album> queryAlbums(Context context)
	{
		String[] albumInfo = { MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.SIZE };
		// Newest photos come first, so the first kept row of each album supplies the id and path
		// stored for it.
		String albumOrder = MediaStore.Images.Media.DATE_TAKEN + " DESC";
		Cursor cur = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, albumInfo, null, null, albumOrder);
		ArrayList<Album> albumlist = new ArrayList<Album>();

		if (cur != null)
		{
			try
			{
				String cacheDir = PATH.getWorkDir();
				String protectDir = PathUtil.getBaseDir() + ".";
				while (cur.moveToNext())
				{
					if (!isValidImage(cur, cacheDir, protectDir))
						continue;
					String id = cur.getString(cur.getColumnIndex(MediaStore.Images.Media._ID));
					int bucket_id = cur.getInt(cur.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
					String bucket_display_name = cur.getString(cur.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
					String path = cur.getString(cur.getColumnIndex(MediaStore.Images.Media.DATA));
					Album temp = new Album(id, bucket_id, bucket_display_name, path, 0);
					// Rows are grouped by Album equality. The first row of a group is added with
					// count 0 and each later row increments mNum, so mNum counts the images beyond
					// the first.
					if (!albumlist.contains(temp))
					{
						albumlist.add(temp);
					}
					else
					{
						albumlist.get(albumlist.indexOf(temp)).mNum++;
					}
				}
			}
			finally
			{
				Util.close(cur);
			}
		}
		return albumlist;
	}

	/** 查询某一个相册里所有图片的路径和名字 */
	public static ArrayList<Album> queryAlbumImages(int bucket_id, Context context)
	{
		ArrayList<Album> list = new ArrayList<Album>();
		ContentResolver cr = context.getContentResolver();
		// The bucket id is embedded as a quoted literal in the selection rather than passed as a
		// selection argument.
		final String WHERE = "bucket_id = \"" + bucket_id + "\"";
		final String[] IMAGE_PROJECTION = { MediaStore.Images.Media.DATA, MediaStore.Images.Media.TITLE, MediaStore.Images.Media._ID,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.MIME_TYPE // 文件格式名如image/png，image/jpeg等
		};
		String albumOrder = MediaStore.Images.Media.DATE_ADDED + " DESC";
		Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION, WHERE, null, albumOrder);
		if (cur != null)
		{

			String cacheDir = PATH.getWorkDir();
			String protectDir = PathUtil.getBaseDir() + ".";
			while (cur.moveToNext())
			{
				if (!isValidImage(cur, cacheDir, protectDir))
					continue;
				String path = cur.getString(cur.getColumnIndex(MediaStore.Images.Media.DATA));
				String title = cur.getString(cur.getColumnIndex(MediaStore.Images.Media.TITLE));
				int id = cur.getInt(cur.getColumnIndex(MediaStore.Images.Media._ID));
				String bucket_display_name = cur.getString(cur.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
				String mime_type = cur.getString(cur.getColumnIndex(MediaStore.Images.Media.MIME_TYPE));
				Album temp = new Album("" + id, path, bucket_display_name, title, 1, 0, 0, mime_type);
				list.add(temp);
			}
			cur.close();
		}
		return list;
	}

	/**
	 * Rejects a row when its path is empty, when its size is non-zero but below minFileSize (a
	 * 3000-byte file fails, size 0 passes), when it lies under the work or hidden base directory,
	 * or when its bucket is named cacheBucketName. The cursor must project SIZE,
	 * BUCKET_DISPLAY_NAME and DATA.
	 */
	public static boolean isValidImage(Cursor cur, String cacheDir, String protectDir)
	{
		int size = cur.getInt(cur.getColumnIndex(MediaStore.Images.Media.SIZE));
		String bd = cur.getString(cur.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
		String path = cur.getString(cur.getColumnIndex(MediaStore.Images.Media.DATA));

		// 过滤条件
		if (TextUtils.isEmpty(path) || ((size < minFileSize) && (size > 0)) || path.startsWith(cacheDir) || path.startsWith(protectDir)
				|| cacheBucketName.equals(bd))
		{
			return false;
		}

		return true;
	}

	/** 获取缩略图，如果有图库缩略图，则直接取已有的缩略图，否则将原图压缩成缩略图 */
	public static Bitmap getThumbnail(Album sd, Context context)
	{
		// Records on sd whether a gallery thumbnail was used; without one, the full image is
		// decoded and scaled instead.
		if (thumbnailPaths != null && thumbnailPaths.get(sd.mId) != null)
		{
			sd.hasThum = true;
			return BitmapFactory.decodeFile(thumbnailPaths.get(sd.mId));
		}
		else
		{
			sd.hasThum = false;
			return getAlbumThumbnail(sd);
		}
	}

	/** 获取图库的缩略图 */
	public static Bitmap getAlbumThumbnail(Album sd)
	{
		return extractThumbnailBitmap(sd.getUri());
	}

	public static String getThumbnailPath(Album sd)
	{
		return thumbnailPaths.get(sd.mId);
	}

	@SuppressLint("NewApi")
	public static Bitmap extractThumbnailBitmap(Uri uri)
	{
		// OPTIONS_RECYCLE_INPUT lets ThumbnailUtils recycle the source, and the isRecycled check
		// below keeps the bitmap from being recycled twice.
		int options = ThumbnailUtils.OPTIONS_RECYCLE_INPUT;
		// 使用BitmapFactory decode方式:
		Bitmap bm = BitmapFactory.decodeFile(uri.getPath());
		Bitmap thumb = ThumbnailUtils.extractThumbnail(bm, thumbWidth, thumbHeight, options);
		if (bm != null && bm.isRecycled() == false)
			bm.recycle();
		return thumb;
	}

	/** 压缩图片 */
	public static String getCacheIconPath(String path)
	{
		// Every call reuses this one cache file name, so each compression replaces the previous
		// result.
		String filename = "icon_photo_cache.jpg";	// 使用缓存图标名
		return compressImage(path, filename);

	}

	public static String compressImage(String srcPath, String filename)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the dimensions, without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(srcPath, options);

		// The sample size is the square root of the ARGB_8888 byte count in MB, aiming for about 1
		// MB decoded. A 4000x3000 image gives 48,000,000 bytes, which is 45 MB after integer
		// division; the square root is 6.7, so 6. The decoder may round that down to a power of
		// two.
		options.inSampleSize = (int) Math.sqrt(((long) options.outWidth * options.outHeight * 4) / (1024 * 1024)); // 4: ARGB_8888

		options.inJustDecodeBounds = false;
		Bitmap resultBmp = BitmapFactory.decodeFile(srcPath, options);
		String dstPath = PATH.getCacheDir() + filename;
		// saveBitmap logs errors rather than throwing them, so dstPath is returned even when
		// writing fails.
		saveBitmap(resultBmp, dstPath);
		return dstPath;
	}

	public static void saveBitmap(Bitmap bitmap, String path)
	{
		File file = new File(path);
		try
		{
			// The existing file is removed first so the new JPEG fully replaces it; quality 100 is
			// the maximum JPEG quality.
			if (file.exists())
				file.delete();

			file.createNewFile();
			FileOutputStream fos = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
		}
		catch (Exception e)
		{
			LOG.e(e);
		}
	}

	/** dp转换为px */
	public static int dpToPx(int dp)
	{
		Resources r1 = APP.getAppContext().getResources();
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r1.getDisplayMetrics());
		// Truncates and then adds one pixel: 10 dp at density 1.5 gives 15.0, returned as 16.
		return (int) (px + 1);
	}

	public static FileUploader startUpload(ActivityBase aty, String filePath, boolean isSpliceUpload)
	{

		// 显示对话框
		APP.showProgressDialog(APP.getString(R.string.upload_icon_msg_wait));

		FileUploader task = new FileUploader();
		task.setListener(new UploadResultCallback(aty)); // 设置异步回调消息
		// Reads the static uploadUrl, so handleUploadRequest or notifyUploadUrl must run first.
		task.prepare(filePath, uploadUrl, "upfile", isSpliceUpload);
		task.upload();

		return task;
	}
	
}
