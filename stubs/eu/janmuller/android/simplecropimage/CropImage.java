package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/*
 * Stand-in for simple-crop-image-lib's CropImage activity (the library is not served). It has no
 * interactive crop frame: it crops the centre of the image ("image_uri") to the asked aspect
 * ("aspectX"/"aspectY"), scales it to "outputX"/"outputY" where "scale" is set, writes a JPEG into
 * "target_folder" and returns RESULT_OK with the file's name in "file_name" (or its path in
 * "image-path"); RESULT_CANCELED when the image can't be read or written.
 */
public class CropImage extends MonitoredActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri source = in.getParcelableExtra("image_uri");
        Bitmap bitmap = source != null ? load(source) : null;
        if (bitmap == null) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        int aspectX = in.getIntExtra("aspectX", 0);
        int aspectY = in.getIntExtra("aspectY", 0);
        Rect crop = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        if (aspectX > 0 && aspectY > 0) {
            int w = bitmap.getWidth();
            int h = w * aspectY / aspectX;
            if (h > bitmap.getHeight()) {
                h = bitmap.getHeight();
                w = h * aspectX / aspectY;
            }
            int left = (bitmap.getWidth() - w) / 2;
            int top = (bitmap.getHeight() - h) / 2;
            crop.set(left, top, left + w, top + h);
        }
        Bitmap out = Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height());
        int outX = in.getIntExtra("outputX", 0);
        int outY = in.getIntExtra("outputY", 0);
        if (in.getBooleanExtra("scale", false) && outX > 0 && outY > 0) {
            out = Bitmap.createScaledBitmap(out, outX, outY, true);
        }
        String folder = in.getStringExtra("target_folder");
        File dir = folder != null ? new File(folder) : getCacheDir();
        dir.mkdirs();
        File file = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(file)) {
            out.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (IOException e) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        Intent result = new Intent();
        if (in.getBooleanExtra("file_name", false)) {
            result.putExtra("file_name", file.getName());
        }
        result.putExtra("image-path", file.getAbsolutePath());
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    private Bitmap load(Uri uri) {
        try (InputStream is = getContentResolver().openInputStream(uri)) {
            return is != null ? BitmapFactory.decodeStream(is) : null;
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
