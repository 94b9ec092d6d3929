/*
 * Decodes, scales, compresses, encodes and saves Android bitmaps, and builds a shareable long
 * image. Sampled decoding follows one pattern: a bounds-only pass with inJustDecodeBounds fills
 * outWidth and outHeight, an inSampleSize is picked from them, then a second pass decodes the
 * pixels. composeShareImage stitches captured pieces onto one canvas with a footer and hands the
 * result to saveScaledBitmap. That method chains scaleDownBitmap, which cuts resolution by
 * sampling, and saveBitmapUnderSize, which lowers JPEG quality until a byte limit is met and
 * writes one cache file. filterToBase64 chains decodeBitmapLimited, a rotation and
 * encodeBitmapBase64.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Base64;

import com.oppo.news.R;
import com.wellatro.news.common.exception.DebugException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class BitmapUtils {
    public BitmapUtils() {
    }

    /**
     * Bytes the bitmap's pixels take in memory (the allocation, which a reused bitmap may hold
     * larger than its current size); 0 for a null or recycled bitmap.
     */
    public static long getAllocationSize(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return 0;
        }
        return bitmap.getAllocationByteCount();
    }

    /**
     * Writes the bitmap as a quality-100 JPEG to the external storage root, named after the
     * current time in milliseconds, and returns its absolute path. A null bitmap returns null;
     * after an exception it also returns null, unless DebugException.throwIt throws. The stream is
     * closed on every path through the try.
     */
    public static String saveBitmapToSdcard(Bitmap bitmap) {
        if (bitmap == null) {
            LogUtil2.error("Bitmap", "Can not decode bitmap!");
            return null;
        } else {
            FileOutputStream fos = null;

            try {
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
                File f = new File(path);
                fos = new FileOutputStream(f);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                String absolutePath = f.getAbsolutePath();
                return absolutePath;
            } catch (Exception e) {
                DebugException.throwIt(e.getMessage());
            } finally {
                KeyboardUtils.closeQuietly(fos);
            }

            return null;
        }
    }

    /**
     * Reads only the header: with inJustDecodeBounds set no pixel memory is allocated, and the
     * caller reads outWidth, outHeight and outMimeType from the returned options.
     */
    public static BitmapFactory.Options readBitmapOptions(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        return options;
    }

    /**
     * Expects a data-URI style string: the segment after the first comma, up to the next comma or
     * the end, is Base64-decoded with default flags (0) and then decoded as an image. A null
     * string, one without a comma, or bad Base64 is caught and gives null; undecodable image bytes
     * also give null.
     */
    public static Bitmap decodeBase64Image(String image) {
        Bitmap bitmap = null;
        try {
            byte[] videoByte = Base64.decode(image.split(",")[1], 0);
            bitmap = BitmapFactory.decodeByteArray(videoByte, 0, videoByte.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Samples the bitmap down towards decodeWidth x decodeHeight, then saves it as a JPEG within
     * size bytes; returns the saved path or null.
     */
    public static String saveScaledBitmap(Bitmap origin, int decodeWidth, int decodeHeight, long size) {
        return saveBitmapUnderSize(scaleDownBitmap(origin, decodeWidth, decodeHeight), size);
    }

    public static Bitmap scaleDownBitmap(Bitmap origin, int decodeWidth, int decodeHeight) {
        // Re-encodes the bitmap as a quality-100 JPEG in memory, because inSampleSize applies only
        // when decoding encoded data; the same bytes are read twice, once for bounds and once for
        // pixels.
        ByteArrayOutputStream originOutputStream = new ByteArrayOutputStream();
        origin.compress(Bitmap.CompressFormat.JPEG, 100, originOutputStream);
        ByteArrayInputStream originInputStream = new ByteArrayInputStream(originOutputStream.toByteArray());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(originInputStream, null, options);
        options.inJustDecodeBounds = false;
        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;
        // Sampling is used only when a positive target width is given and the image exceeds the
        // target in either dimension. The sample size starts at 2 and doubles while either half
        // dimension divided by it still reaches its target. Example: 1080x4000 with target
        // 540x2000 gives halves 540 and 2000; at 2 these become 270 and 1000, both below target,
        // so the image decodes at 540x2000.
        if (decodeWidth > 0 && (imageWidth > decodeWidth || imageHeight > decodeHeight)) {
            options.inSampleSize = 2;
            int halfHeight = imageHeight / 2;
            for (int halfWidth = imageWidth / 2;
                 halfHeight / options.inSampleSize >= decodeHeight || halfWidth / options.inSampleSize >= decodeWidth;
                 options.inSampleSize <<= 1) {
            }
        } else {
            options.inSampleSize = 1;
        }
        // A fresh stream over the same bytes is needed because the bounds pass has already
        // consumed the first one.
        return BitmapFactory.decodeStream(new ByteArrayInputStream(originOutputStream.toByteArray()), null, options);
    }

    /**
     * Compresses to JPEG, lowering the quality until the bytes fit in size, writes them to
     * cache.jpg in the app cache directory, replacing the previous file, and returns its path. It
     * returns null for a null bitmap, when external storage is not in the mounted state, or when
     * the final bytes do not decode back into a bitmap.
     */
    public static String saveBitmapUnderSize(Bitmap bitmap, long size) {
        if (bitmap == null) {
            LogUtil2.error("Bitmap", "Can not decode bitmap!");
            return null;
        } else {
            ByteArrayInputStream bis = null;
            ByteArrayOutputStream bos = null;
            FileOutputStream fos = null;

            Bitmap videoDate;
            try {
                bos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                int options = 100;
                // lower the quality step by step until the data fits into size
                while (bos.toByteArray().length > size && options > 0) {
                    bos.reset();

                    // Quality drops by 10 down to 10, then halves with integer division: 100, 90,
                    // ..., 10, 5, 2, 1, 0. At 0 the loop stops even if the data is still larger
                    // than size.
                    if (options > 10) {
                        options -= 10;
                    } else {
                        options /= 2;
                    }

                    bitmap.compress(Bitmap.CompressFormat.JPEG, options, bos);
                }

                bis = new ByteArrayInputStream(bos.toByteArray());
                // Decoded only to confirm that the compressed bytes form a readable image; the
                // bitmap itself is not used afterwards.
                videoDate = BitmapFactory.decodeStream(bis, null, null);
                if (!"mounted".equals(Environment.getExternalStorageState())) {
                    return null;
                } else {
                    String path = ContextHolder4.getContext().getCacheDir().getAbsolutePath() + "/" + "cache.jpg";
                    File f = new File(path);
                    fos = new FileOutputStream(f);
                    if (videoDate == null) {
                        return null;
                    }
                    fos.write(bos.toByteArray());

                    String absolutePath = f.getAbsolutePath();
                    return absolutePath;
                }
            } catch (IOException e) {
                DebugException.throwIt(e.getMessage());
            } finally {
                KeyboardUtils.closeQuietly((Closeable) bis);
                KeyboardUtils.closeQuietly(bos);
                KeyboardUtils.closeQuietly(fos);
            }

            return null;
        }
    }

    /**
     * Stacks the captured pieces top to bottom and adds a footer with a shaded band, a dashed
     * divider, the share text, a QR code for shareContentUrl and the app logo. It then saves a
     * half-size JPEG of at most 819200 bytes and returns its path. It returns an empty string when
     * either view dimension is not positive or saving fails. Every input bitmap is recycled, so
     * the caller must not use them afterwards.
     */
    public static String composeShareImage(List<Bitmap> scrollingsListBitmap, int viewWidth, int viewHeight, int lastPartCutHeight, String shareContentText, String shareContentUrl) {
        if (viewWidth > 0 && viewHeight > 0) {
            int linePadding = ScreenUtil.dpToPx(12.0F);
            int contentRightPadding = ScreenUtil.dpToPx(12.0F);
            int contentBottomPadding = ScreenUtil.dpToPx(20.0F);
            int qrCodeRightPadding = ScreenUtil.dpToPx(16.0F);
            int contentTextSize = ScreenUtil.dpToPx(17.0F);
            int qrCodePaddingBottom = ScreenUtil.dpToPx(1.0F);
            int contentTextAreaHeight = 0;
            Drawable logoDrawable = ResourceUtil.getDrawable(R.drawable.app_full_logo);
            int logoWidth = logoDrawable.getIntrinsicWidth();
            int logoHeight = logoDrawable.getIntrinsicHeight();
            // The QR code is 10dp narrower than the logo, so it fits in the same right-hand column
            // above it.
            int qrCodeSize = ScreenUtil.dpToPx((float) (ScreenUtil.pxToDp(logoWidth) - 10));
            // Footer height is 57dp plus the stacked QR code, its bottom padding, the logo and the
            // bottom padding. The first 45dp of it becomes the shaded band, and the next 12dp is
            // the gap down to the dashed divider.
            contentTextAreaHeight = contentTextAreaHeight + ScreenUtil.dpToPx(57.0F) + qrCodeSize + qrCodePaddingBottom + logoHeight + contentBottomPadding;
            // full height of the shared image: captured content plus the footer area
            int bitmapHeight = viewHeight + contentTextAreaHeight;
            Bitmap qrCodeBitmap = null;
            // With no URL, or when QR generation throws, the footer is drawn without a QR code.
            if (!TextUtils.isEmpty(shareContentUrl)) {
                try {
                    qrCodeBitmap = QrCodeHandler.createQrBitmap(shareContentUrl, qrCodeSize);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // RGB_565 has no alpha and uses two bytes per pixel; the canvas is filled with -1,
            // which is opaque white as ARGB, before anything is drawn.
            Bitmap bitmap = Bitmap.createBitmap(viewWidth, viewHeight + contentTextAreaHeight, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(-1);
            Paint bitmapPaint = new Paint();
            int scrollingsCount = scrollingsListBitmap.size();
            int partOffsetHeight = 0;
            for (int i = 0; i < scrollingsCount; ++i) {
                Bitmap scrollingsBitmap = scrollingsListBitmap.get(i);
                Rect src;
                RectF dst;
                // Only the last piece can be cropped: when lastPartCutHeight is positive, just the
                // bottom lastPartCutHeight rows of that capture are drawn at the current offset.
                // Other pieces are drawn whole at their own height.
                if (i == scrollingsCount - 1 && lastPartCutHeight > 0) {
                    src = new Rect(0, scrollingsBitmap.getHeight() - lastPartCutHeight, viewWidth, scrollingsBitmap.getHeight());
                    dst = new RectF(0.0F, partOffsetHeight, viewWidth, partOffsetHeight + lastPartCutHeight);
                } else {
                    src = new Rect(0, 0, viewWidth, scrollingsBitmap.getHeight());
                    dst = new RectF(0.0F, partOffsetHeight, viewWidth, scrollingsBitmap.getHeight() + partOffsetHeight);
                }
                canvas.drawBitmap(scrollingsBitmap, src, dst, bitmapPaint);
                // Offsets accumulate each piece's full height, and the footer is placed at
                // viewHeight regardless of this total.
                partOffsetHeight += scrollingsBitmap.getHeight();
                if (!scrollingsBitmap.isRecycled()) {
                    scrollingsBitmap.recycle();
                }
            }
            int contentRect = ScreenUtil.dpToPx(45.0F);
            Paint contentPaint = new Paint();
            contentPaint.reset();
            contentPaint.setStyle(Paint.Style.FILL);
            contentPaint.setAntiAlias(true);
            contentPaint.setColor(ResourceUtil.getColor(NightModePrefs.getInstance().isNightMode() ? R.color.panel_bg_nt : R.color.panel_bg));
            // Shaded band covering the 45dp just below the captured content, with separate night
            // and day colours.
            canvas.drawRect(new Rect(0, viewHeight, viewWidth, viewHeight + contentRect), contentPaint);
            contentPaint.reset();
            contentPaint.setStyle(Paint.Style.STROKE);
            contentPaint.setAntiAlias(true);
            contentPaint.setStrokeWidth(1.0F);
            contentPaint.setColor(ResourceUtil.getColor(R.color.black_000000));
            DashPathEffect partition = new DashPathEffect(new float[]{(float) ScreenUtil.dpToPx(3.0F), (float) ScreenUtil.dpToPx(4.0F)}, 0.0F);
            contentPaint.setPathEffect(partition);
            Path line = new Path();
            // The divider sits 12dp + QR + padding + logo + bottom padding above the bottom edge,
            // which works out to exactly 45dp below viewHeight, the band's lower edge.
            line.moveTo((float) linePadding, (float) (bitmapHeight - (ScreenUtil.dpToPx(12.0F) + qrCodeSize + qrCodePaddingBottom + logoHeight + contentBottomPadding)));
            line.lineTo((float) (viewWidth - linePadding), (float) (bitmapHeight - (ScreenUtil.dpToPx(12.0F) + qrCodeSize + qrCodePaddingBottom + logoHeight + contentBottomPadding)));
            canvas.drawPath(line, contentPaint);
            // The logo is anchored bottom-right above contentBottomPadding and inset by 4.5dp on
            // each side and 1.5dp top and bottom, so it is drawn slightly smaller than its
            // intrinsic size.
            int logoLeft = viewWidth - contentRightPadding - logoWidth + ScreenUtil.dpToPx(4.5F);
            int logoTop = bitmapHeight - contentBottomPadding - logoHeight + ScreenUtil.dpToPx(1.5F);
            int logoRight = viewWidth - contentRightPadding - ScreenUtil.dpToPx(4.5F);
            int logoBottom = bitmapHeight - contentBottomPadding - ScreenUtil.dpToPx(1.5F);
            logoDrawable.setBounds(logoLeft, logoTop, logoRight, logoBottom);
            logoDrawable.draw(canvas);
            Paint qrCodePaint = new Paint();
            qrCodePaint.setColor(ResourceUtil.getColor(R.color.black_222222));
            if (qrCodeBitmap != null) {
                // The QR code's right edge is 16dp from the image edge, and its bottom sits
                // qrCodePaddingBottom above the top of the logo's slot.
                canvas.drawBitmap(qrCodeBitmap, (float) (viewWidth - qrCodeRightPadding - qrCodeSize), (float) (bitmapHeight - logoHeight - qrCodePaddingBottom - contentBottomPadding - qrCodeSize), qrCodePaint);
            }

            TextPaint textPaint = new TextPaint();
            textPaint.setAntiAlias(true);
            textPaint.setColor(ResourceUtil.getColor(R.color.black_222222));
            textPaint.setTextSize((float) contentTextSize);
            // Text wraps within the width left of the logo column (12dp, 14dp and 12dp margins
            // plus the logo width), with a 1.4 line-spacing multiplier.
            StaticLayout layout = new StaticLayout(shareContentText, textPaint, viewWidth - linePadding - ScreenUtil.dpToPx(14.0F) - logoWidth - contentRightPadding, Layout.Alignment.ALIGN_NORMAL, 1.4F, 1.0F, false);
            canvas.save();
            // The top y is bitmapHeight - (D + h) / 2, where D is the divider's distance from the
            // bottom and h is the text height; the block's centre therefore lands at bitmapHeight
            // - D/2, midway between the divider and the bottom edge.
            canvas.translate((float) linePadding, (float) (bitmapHeight - (ScreenUtil.dpToPx(12.0F) + qrCodeSize + qrCodePaddingBottom + logoHeight + contentBottomPadding + layout.getHeight()) / 2));
            layout.draw(canvas);
            canvas.restore();
            Paint rectPaint = new Paint();
            rectPaint.reset();
            rectPaint.setStyle(Paint.Style.STROKE);
            rectPaint.setAntiAlias(true);
            rectPaint.setStrokeWidth(0.5F);
            rectPaint.setColor(ResourceUtil.getColor(NightModePrefs.getInstance().isNightMode() ? R.color.gray_404040 : R.color.white_e4e4e4));
            // Thin border around the whole image, grey in night mode and light grey otherwise.
            canvas.drawRect(new Rect(0, 0, viewWidth, viewHeight + contentTextAreaHeight), rectPaint);
            // The target is half of each dimension, with an 800 KiB cap on the JPEG.
            String resultSavePath = saveScaledBitmap(bitmap, viewWidth / 2, (viewHeight + contentTextAreaHeight) / 2, 819200L);
            return !TextUtils.isEmpty(resultSavePath) ? resultSavePath : "";
        } else {
            return "";
        }
    }

    /**
     * Decodes the file near width x height by power-of-two sampling, then stretches the result to
     * exactly width x height without filtering, so the aspect ratio is not kept. There is no
     * sampling unless one side is at least twice its target. Example: 4000x3000 to 1000x750 gives
     * halves 2000 and 1500; at 2 the height quotient 750 still reaches 750, at 4 both fall below,
     * so it decodes at 1000x750. Returns null if the file cannot be decoded.
     */
    public static Bitmap loadScaledBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;
        if (imageWidth < width * 2 && imageHeight < height * 2) {
            options.inSampleSize = 1;
        } else {
            options.inSampleSize = 2;
            int halfWidth = imageWidth / 2;

            for (int halfHeight = imageHeight / 2; halfHeight / options.inSampleSize >= height || halfWidth / options.inSampleSize >= width; options.inSampleSize <<= 1) {
            }
        }

        options.inJustDecodeBounds = false;
        Bitmap bmp = BitmapFactory.decodeFile(path, options);
        if (bmp == null) {
            return null;
        } else {
            Bitmap scaledBmp = Bitmap.createScaledBitmap(bmp, width, height, false);
            return scaledBmp;
        }
    }

    /**
     * Decodes the file with the smallest whole sample size that brings its pixel count down to
     * 204800 or fewer. Returns null for an empty path, a missing file or undecodable data.
     */
    public static Bitmap decodeBitmapLimited(String filePath) {
        Bitmap bm = null;
        if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, opts);
            // The product is taken in long so that large images cannot overflow int. Example:
            // 1920x1080 is 2073600 pixels; sample 2 leaves 518400, 3 leaves 230400 and 4 leaves
            // 129600, so 4 is chosen.
            long pixls = (long) opts.outWidth * opts.outHeight;

            // grow the sample size until the decoded pixel count is small enough
            for (opts.inSampleSize = 1; pixls / ((long) opts.inSampleSize * opts.inSampleSize) > 204800L; ++opts.inSampleSize) {
            }

            opts.inJustDecodeBounds = false;
            bm = BitmapFactory.decodeFile(filePath, opts);
        }

        return bm;
    }

    /**
     * Compresses with the given format and quality, then Base64-encodes the bytes with the given
     * Base64 flags; a null bitmap gives an empty string.
     */
    public static String encodeBitmapBase64(Bitmap bmp, Bitmap.CompressFormat ca, int quality, int flag) {
        if (bmp == null) {
            return "";
        } else {
            String result = "";
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bmp.compress(ca, quality, bos);
            byte[] imgBytes = bos.toByteArray();
            result = Base64.encodeToString(imgBytes, flag);
            return result;
        }
    }

    /**
     * Decodes the file within the pixel limit, rotates it by angle and returns it as a quality-100
     * JPEG in default-flag Base64. If rotation throws, the unrotated bitmap is encoded instead; a
     * null bitmap at the end gives an empty string.
     */
    public static String filterToBase64(int angle, String filePath) {
        Bitmap inputBmp = decodeBitmapLimited(filePath);

        try {
            inputBmp = ImageRotationUtil.rotateBitmap(angle, inputBmp);
        } catch (Exception e) {
            LogUtils3.logException(e);
        }

        return encodeBitmapBase64(inputBmp, Bitmap.CompressFormat.JPEG, 100, 0);
    }
}
