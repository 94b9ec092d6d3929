/*
 * Shows an image inside editor text as a box that uploads a local picture or downloads a remote
 * one, and draws itself by its state code. initLayout runs on construction: it may replace a
 * camera file with a compressed copy, builds paints and texts, sizes the box from the image and
 * host width, measures the text rows and starts the upload or download. The upload and download
 * listeners receive this span, and the mark methods stop the spinner, set the state and ask the
 * host to redraw. draw records the reload area in failure states, and taps there restart the
 * failed operation.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.MaterialProgressDrawable;
import com.torbedor.iReader.ui.view.widget.editor.bean.ImgInsertInfo;
import com.torbedor.iReader.uploadicon.UploadIconUtils;

public class EditorImageSpan extends DrawableHost {
	/** 图标和文字间距 */
	public static final int PADDING_SMALL = Util.dipToPixel2(8);
	/** 正在进行转圈的图标宽高 */
	public static final int PADDING_LARGE = Util.dipToPixel2(16);
	/** 重新加载区域上下间距 */
	public static final int RELOAD_MARGIN = Util.dipToPixel2(5);
	/** 图片原始尺寸数据 */
	public ImgInsertInfo info;
	/** 当前状态: 1上传中 2上传失败 3完成 4下载中 5下载失败 6本地路径错误 */
	public int state;
	/** 预览bitmap */
	public Bitmap previewBitmap;
	/** 预览的bitmap占位框宽度 */
	public int boxWidth;
	/** 预览的bitmap占位区域的高度 */
	public int boxHeight;
	/** 图片实际高度 */
	public int imageHeight;
	/** 图片内容宽度 */
	public int imageWidth;
	/** 重新加载图标 */
	public Drawable reloadIcon;
	/** 中间文字高度 */
	public int textHeight;
	/** 显示在中间的文字 */
	public String currentText;
	/** 正在上传文案 */
	public String uploadingText;
	/** uploadingText 文字宽度 */
	public int uploadingTextWidth;
	/** 正在上传失败文案 */
	public String uploadFailText;
	/** uploadFailText 文字宽度 */
	public int uploadFailTextWidth;
	/** 正在下载文案 */
	public String downloadingText;
	/** downloadingText 文字宽度 */
	public int downloadingTextWidth;
	/** 下载失败文案 */
	public String downloadFailText;
	/** downloadFailText 文字宽度 */
	public int downloadFailTextWidth;
	/** 加载失败文案 */
	public String loadFailText;
	/** 图片路径错误文案 */
	public String pathErrorText;
	/** pathErrorText 文字宽度 */
	public int pathErrorTextWidth;
	/** 转圈图标 */
	public MaterialProgressDrawable progressDrawable;
	/** 上传工具类 */
	public FileUploader uploader;
	/** drawable回调 */
	public Drawable.Callback progressCallback;
	/** 重新加载图标区域 */
	public Rect reloadBounds;
	/** 编辑器图片压缩之后的缓存地址 */
	public String tempPath;
	// 绘制相关paint
	/** 背景画笔 */
	public Paint backgroundPaint;
	/** 文字画笔 */
	public Paint textPaint;
	/** bitmap 画笔 */
	public Paint bitmapPaint;
	/** 原图矩形 */
	public Rect imageRect;

	public EditorImageSpan(ImgInsertInfo info) {
		this.info = info;
		// Images that are not remote are handled as local uploads.
		initLayout(!this.info.isRemoteImage());
	}

	/**
	 * 图片上传span
	 */
	public EditorImageSpan(String localPath,String circleId) {
		info = new ImgInsertInfo();
		info.mLocalPath = localPath;
		info.mCircleId = circleId;
		initLayout(true);
	}

	/**
	 * 初始化一些布局信息
	 * 
	 * @param isUpload
	 *            是上传还是下载
	 */
	public final void initLayout(boolean isUpload) {
		// 上传则复制一份work path
		copyToTempFile(isUpload);
		// 暗底画笔
		backgroundPaint = new Paint();
		backgroundPaint.setColor(APP.getResources().getColor(R.color.color_fff5f5f5));
		// bitmap画笔
		bitmapPaint = new Paint();
		// 文字画笔
		textPaint = new Paint();
		textPaint.setTextSize(Util.dipToPixel2(13));
		textPaint.setAntiAlias(true);
		textPaint.setColor(APP.getResources().getColor(R.color.color_A6222222));
		Paint.FontMetrics metrics = textPaint.getFontMetrics();
		// Full line height from the font metrics; draw uses it with ascent() to center a text line
		// beside the spinner or the reload icon.
		textHeight = (int) (metrics.bottom - metrics.top);
		// 文案
		if (isUpload) {
			uploadingText = APP.getString(R.string.editor_zyimgspan_uploading);
			uploadFailText = APP.getString(R.string.editor_zyimgspan_uploadfail);
			pathErrorText = APP.getString(R.string.editor_zyimgspan_path_error);
		} else {
			downloadingText = APP.getString(R.string.editor_zyimgspan_downloading);
			downloadFailText = APP.getString(R.string.editor_zyimgspan_downloadfail);
		}
		loadFailText = APP.getString(R.string.editor_zyimgspan_loadfailsimple);
		// 转圈图标
		initProgressDrawable();
		// 重新上传图标
		reloadIcon = APP.getResources().getDrawable(R.drawable.zyeditor_span_reload);
		int reloadWidth = Util.dipToPixel2(20);
		reloadIcon.setBounds(0, 0, reloadWidth, reloadWidth);
		// 计算相关尺寸，以至于有正确的宽高值而返回
		computeSize(isUpload);
		// The failure-text checks below compare against getWidth(), which returns the boxWidth
		// that computeSize has just set.
		if (isUpload) {
			// Width of the whole spinner-plus-text row: 16dp spinner, 8dp gap, then the text; draw
			// centers this row horizontally.
			uploadingTextWidth = PADDING_LARGE + PADDING_SMALL + (int) textPaint.measureText(uploadingText);
			currentText = uploadFailText;
			uploadFailTextWidth = reloadIcon.getIntrinsicWidth() + PADDING_SMALL + (int) textPaint.measureText(currentText);
			// If the reload icon plus the full failure text is wider than the box, the shorter
			// generic load-failure text is shown instead and the row width is remeasured.
			if (uploadFailTextWidth > getWidth()) {
				currentText = loadFailText;
				uploadFailTextWidth = reloadIcon.getIntrinsicWidth() + PADDING_SMALL + (int) textPaint.measureText(currentText);
			}
			pathErrorTextWidth = (int) textPaint.measureText(pathErrorText);
		} else {
			downloadingTextWidth = PADDING_LARGE + PADDING_SMALL + (int) textPaint.measureText(downloadingText);
			currentText = downloadFailText;
			downloadFailTextWidth = reloadIcon.getIntrinsicWidth() + PADDING_SMALL + (int) textPaint.measureText(currentText);
			if (downloadFailTextWidth > getWidth()) {
				currentText = loadFailText;
				downloadFailTextWidth = reloadIcon.getIntrinsicWidth() + PADDING_SMALL + (int) textPaint.measureText(currentText);
			}
		}
		updateLayout();
		// Stays empty until draw runs in a failure state; isInReloadArea reads it for taps.
		reloadBounds = new Rect();
		if (isUpload)
			startUpload();
		else
			startDownload();
	}

	/**
	 * 初始化progressdrawable
	 */
	public final void initProgressDrawable() {
		int radius = PADDING_LARGE;
		int strokeWidth = Util.dipToPixel2(2);
		progressDrawable = new MaterialProgressDrawable(APP.getAppContext());
		progressDrawable.setBackgroundColor(APP.getResources().getColor(R.color.theme_color_font));
		progressDrawable.setColorSchemeColors(APP.getResources().getColor(R.color.theme_color_font));
		progressDrawable.setSizeParameters(radius, radius, (radius - strokeWidth * 2) / 2, strokeWidth, 0, 0);
		progressDrawable.setAlpha(255);
		progressDrawable.setBounds(0, 0, radius, radius);
		progressCallback = new DrawableCallbackAdapter(this);
		progressDrawable.setCallback(progressCallback);
	}

	/**
	 * 本地路径为上传临时图片时,另存一份新的缓存文件并删除原文件
	 * 
	 * @param isUpload
	 *            是否上传
	 */
	public final void copyToTempFile(boolean isUpload) {
		// Acts only for an upload whose local path is the shared camera capture file and exists.
		// The file is compressed under a name hashed from the path plus the current time, the
		// original is deleted and the span uses the copy; if the copy is missing, tempPath is
		// cleared and the original stays in place.
		if (isUpload && !StringUtils2.isEmpty(info.mLocalPath)
				&& UploadIconUtils.cameraFilePath.equals(info.mLocalPath) && FILE.isExist(info.mLocalPath)) {
			String newName = info.mLocalPath + System.currentTimeMillis();
			tempPath = UploadIconUtils.compressImage(info.mLocalPath, String.valueOf(newName.hashCode()));
			if (FILE.isExist(tempPath)) {
				FILE.deleteFileSafe(info.mLocalPath);
				info.mLocalPath = tempPath;
			} else {
				tempPath = "";
			}
		}
	}

	/**
	 * 判断localpath是否为空或者localpath对应的文件不存在
	 * 
	 * @return true localpath 可用
	 */
	public final boolean ensureLocalFile() {
		// A blank or absent local file sets the path-error state and stops startUpload before any
		// request.
		if (StringUtils2.isEmpty(info.mLocalPath) || !FILE.isExist(info.mLocalPath)) {
			state = 6;
			return false;
		}
		// When tempPath already is the local file, as after copyToTempFile, it is uploaded as is;
		// otherwise the local file is compressed into a cache file named from its path's hash.
		if (!StringUtils2.isEmpty(tempPath) && tempPath.equals(info.mLocalPath))
			return true;
		tempPath = UploadIconUtils.compressImage(info.mLocalPath, String.valueOf(info.mLocalPath.hashCode()));
		return true;
	}

	/**
	 * 开始上传
	 */
	public final void startUpload() {
		if (!ensureLocalFile())
			return;
		String uploadUrl = URL.URL_EDITOR_IMG_UPLOAD + info.mCircleId;
		// A retry cancels the previous uploader before a new one replaces it.
		if (uploader != null)
			uploader.cancel();
		uploader = new FileUploader();
		// EventDispatcher hands the result on the main thread: a failure marks the upload failed,
		// the server's answer sets the image URLs and the preview (ImageInsertTask).
		uploader.setListener(new EventDispatcher(this));
		// The preview is fetched from the compressed file at the computed display size and drawn
		// dimmed until the state reaches 3.
		previewBitmap = VolleyLoader.getInstance().get(APP.getAppContext(), tempPath, imageWidth, imageHeight);
		uploader.prepare(tempPath, uploadUrl, "upfile", false);
		progressDrawable.start();
		state = 1;
		uploader.upload();
	}

	/**
	 * 开始下载
	 */
	public final void startDownload() {
		// 检查图片地址
		if (info == null || StringUtils2.isEmpty(info.showImgurl)) {
			markDownloadFailed();
			return;
		}
		progressDrawable.start();
		state = 4;
		// The save location is derived from the image URL and also handed to the load listener.
		String saveDir = PluginRely.getDownloadFullIconPathHashCode(info.showImgurl);
		// The listener keeps the bitmap as the preview and reports success, or reports a failed
		// download for a missing bitmap or one of another key.
		VolleyLoader.getInstance().get(info.showImgurl, saveDir, new ImageLoadListener3(this, saveDir));
	}

	/**
	 * 标志上传失败
	 */
	public final void markUploadFailed() {
		progressDrawable.stop();
		state = 2;
		// 上传失败,删除work path
		if (StringUtils2.isEmpty(tempPath) || !tempPath.equals(info.mLocalPath))
			FILE.delete(tempPath);
		// Lets the host redraw the span in its new state.
		if (listener != null)
			listener.onDrawableChanged(this);
	}

	/**
	 * 标志上传成功
	 */
	public final void markUploadSucceeded() {
		progressDrawable.stop();
		state = 3;
		if (listener != null)
			listener.onDrawableChanged(this);
	}

	/**
	 * 标志下载失败
	 */
	public final void markDownloadFailed() {
		progressDrawable.stop();
		state = 5;
		if (listener != null)
			listener.onDrawableChanged(this);
	}

	/**
	 * 计算imageView尺寸
	 * 
	 * @param isUpload
	 *            是否上传
	 */
	public final void computeSize(boolean isUpload) {
		// 占位宽度取固定的134dp
		int boxDefaultWidth = Util.dipToPixel2(134);
		// 占位框宽度取100dp
		boxWidth = Util.dipToPixel2(100);
		// Starts as a 100dp square; it only grows to fit the scaled image.
		boxHeight = boxWidth;
		// 如果width异常,直接返回了
		if (viewWidth <= 0)
			return;
		// 上传时取本地图片原始大小
		if (isUpload && !StringUtils2.isEmpty(info.mLocalPath) && FILE.isExist(info.mLocalPath)) {
			// Only outWidth and outHeight are read; they are written back into info so the
			// inserted image carries its original size.
			BitmapFactory.Options options = new BitmapFactory.Options();
			BitmapFactory.decodeFile(info.mLocalPath, options);
			imageWidth = options.outWidth;
			imageHeight = options.outHeight;
			info.width = imageWidth;
			info.height = imageHeight;
		} else if (!isUpload) {
			if (info != null) {
				imageWidth = info.width;
				imageHeight = info.height;
			}
		}
		// 减去两边边距
		int maxViewWidth = viewWidth - SIDE_MARGIN * 2;
		// 最大高度取16:9比例
		int maxViewHeight = maxViewWidth * 16 / 9;
		// 以宽度作为参照,如果大于占位宽度且小于上限值,宽度取上限值,高度随比例调大
		if (imageWidth > boxDefaultWidth && imageWidth < maxViewWidth) {
			imageHeight = (int) (imageHeight / ((0f + imageWidth) / maxViewWidth));
			imageWidth = maxViewWidth;
		}
		// 如果高度大于16:9则高度取上限值,宽度随比例调小
		if (imageHeight > maxViewHeight) {
			imageWidth = (int) (imageWidth / ((0f + imageHeight) / maxViewHeight));
			imageHeight = maxViewHeight;

		}
		// 如果宽度大于上限值,则宽度取上限值,高度随比例调小
		if (imageWidth > maxViewWidth) {
			imageHeight = (int) (imageHeight / ((0f + imageWidth) / maxViewWidth));
			imageWidth = maxViewWidth;
		}
		// The box is at least 100dp each way and otherwise matches the scaled image, so
		// drawPreview can center a smaller image inside it.
		if (boxWidth < imageWidth)
			boxWidth = imageWidth;
		if (boxHeight < imageHeight)
			boxHeight = imageHeight;
		// Serves as both source and destination rect in drawPreview, so the preview is drawn
		// unscaled from the bitmap's top-left corner.
		imageRect = new Rect(0, 0, imageWidth, imageHeight);
	}

	/**
	 * 判断点击区域是否在重新上传区域
	 * 
	 * @param x
	 * @param y
	 * @return
	 */
	private boolean isInReloadArea(int x, int y) {
		// Only the upload-failed and download-failed states have a reload target, and points on
		// its edges do not count.
		if ((state == 2 || state == 5)
				&& (x > reloadBounds.left && x < reloadBounds.right && y > reloadBounds.top && y < reloadBounds.bottom))
			return true;
		return false;
	}

	@Override
	public int getHeight() {
		return boxHeight;
	}

	@Override
	public int getWidth() {
		return boxWidth;
	}

	@Override
	public boolean hitTest(int x, int y) {
		// The host's own hit test wins; the reload area is checked only when it misses.
		boolean result = super.hitTest(x, y);
		if (result)
			return result;
		// 检查是否点击了重新加载区域
		result = isInReloadArea(x, y);
		return result;
	}

	@Override
	public boolean onTap(int x, int y) {
		boolean result = super.onTap(x, y);
		if (result)
			return result;
		// 检查是否点击了重新加载区域
		result = isInReloadArea(x, y);
		if (!result)
			return result;
		// A tap on the reload area retries the operation that failed, chosen by the state.
		if (2 == state)
			startUpload();
		else if (5 == state)
			startDownload();
		return result;
	}

	@Override
	public int getLeftInset() {
		return DEFAULT_SIZE;
	}

	@Override
	public int getRightInset() {
		return DEFAULT_SIZE;
	}

	/**
	 * 绘制预览图
	 * 
	 * @param canvas
	 */
	public final void drawPreview(Canvas canvas) {
		// Only states 1 to 3 draw the bitmap; every other state draws just the background box.
		if ((1 == state || 2 == state || 3 == state) && previewBitmap != null && !previewBitmap.isRecycled()) {
			// 完成之后透明度为1,其他为0.15
			bitmapPaint.setAlpha(3 == state ? 255 : 38);
			// 判断占位框是否和bitmap宽高一致
			int diffWidth = boxWidth - imageWidth;
			int diffHeight = boxHeight - imageHeight;
			if (diffWidth != 0 || diffHeight != 0) {
				// 不一致需要移动位置
				// 先绘制背景
				canvas.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);
				canvas.save();
				// Centers the image in the larger box: a 200x150 image in a 300x300 box is shifted
				// by 50 and 75.
				canvas.translate(diffWidth / 2, diffHeight / 2);
				canvas.drawBitmap(previewBitmap, imageRect, imageRect, bitmapPaint);
				canvas.restore();
			} else {
				// 占位宽高和bitmap一致时,不绘制背景
				canvas.drawBitmap(previewBitmap, imageRect, imageRect, bitmapPaint);
			}

		} else {
			// 绘制背景
			canvas.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);
		}
	}

	/**
	 * 根据当前状态调整绘制方式
	 */
	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
		// 完成状态只绘制预览图
		if (3 == state)
			drawPreview(canvas);
		// 正在上传或正在下载
		else if (1 == state || 4 == state) {
			// 绘制背景和预览图
			drawPreview(canvas);
			// 中间转圈圈
			int diffWidth = (getWidth() > (1 == state ? uploadingTextWidth : downloadingTextWidth)) ? (getWidth() - (1 == state ? uploadingTextWidth
					: downloadingTextWidth))
					/ 2
					: 0;
			// diffWidth centers the spinner-and-text row when it fits the box and starts it at the
			// left edge when wider; diffHeight centers the spinner square vertically.
			int diffHeight = (getHeight() - PADDING_LARGE) / 2;
			canvas.save();
			canvas.translate(diffWidth, diffHeight);
			progressDrawable.draw(canvas);
			// Moves past the spinner and the gap, then down so the text line is centered against
			// the spinner; subtracting the negative ascent puts the origin on the baseline.
			canvas.translate(PADDING_LARGE + PADDING_SMALL, (PADDING_LARGE - textHeight) / 2 - textPaint.ascent());
			canvas.drawText((1 == state) ? uploadingText : downloadingText, 0, 0, textPaint);
			canvas.restore();
		}
		// 上传或下载失败
		else if (2 == state || 5 == state) {
			// 同样是绘制背景和预览图
			drawPreview(canvas);
			// Same centering for the failure row of reload icon and text, using the widths
			// measured in initLayout.
			int diffWidth = (getWidth() > (2 == state ? uploadFailTextWidth : downloadFailTextWidth)) ? (getWidth() - (2 == state ? uploadFailTextWidth
					: downloadFailTextWidth))
					/ 2
					: 0;
			int diffHeight = (getHeight() - reloadIcon.getIntrinsicHeight()) / 2;
			canvas.save();
			canvas.translate(diffWidth, diffHeight);
			// 设置重新加载区域
			reloadBounds.left = bounds.left + diffWidth;
			reloadBounds.top = bounds.top + diffHeight - RELOAD_MARGIN;
			reloadBounds.right = reloadBounds.left + (2 == state ? uploadFailTextWidth : downloadFailTextWidth);
			reloadBounds.bottom = reloadBounds.top + reloadIcon.getIntrinsicHeight() + RELOAD_MARGIN * 2;
			reloadIcon.draw(canvas);
			canvas.translate(reloadIcon.getIntrinsicWidth() + PADDING_SMALL, (reloadIcon.getIntrinsicHeight() - textHeight) / 2 - textPaint.ascent());
			canvas.drawText(currentText, 0, 0, textPaint);
			canvas.restore();
		}
		// 图片路径错误
		else if (6 == state) {
			// 同样是绘制背景和预览图
			drawPreview(canvas);
			// The path-error text has no icon and is centered on both axes.
			int diffWidth = (getWidth() > pathErrorTextWidth) ? (getWidth() - pathErrorTextWidth) / 2 : 0;
			float textY = (getHeight() - textHeight) / 2 - textPaint.ascent();
			canvas.save();
			canvas.translate(diffWidth, textY);
			canvas.drawText(pathErrorText, 0, 0, textPaint);
			canvas.restore();
		}
	}

	/**
	 * 获取数据
	 * 
	 * @return
	 */
	public ImgInsertInfo getImageInfo() {
		return info;
	}

	public void cancelUpload() {
		// Has effect only while an upload is in progress.
		if (1 == state) {
			if (uploader != null)
				uploader.cancel();
			if (progressDrawable != null)
				progressDrawable.stop();
		}
	}
}
