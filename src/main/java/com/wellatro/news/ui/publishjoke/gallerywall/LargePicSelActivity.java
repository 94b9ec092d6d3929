/*
 * Shows one gallery picture full screen and lets the user toggle whether it is selected. The
 * picture is decoded again by a power-of-two sample size when either side exceeds 512 pixels, then
 * rotated by its EXIF angle. launch passes the picture's LocalMediaData, the slot a new selection
 * would take and the selection limit as extras; onCreate reads them in parseIntent before
 * initViews uses them. Tapping the check badge flips mediaData.selectedIndex in place and redraws
 * it through updateCheckView. Leaving by the finish button or by back both return RESULT_OK with
 * the uri, the entry index and the current index, plus a flag telling which way was used.
 */
package com.wellatro.news.ui.publishjoke.gallerywall;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.pinch2zoom.YdSampledScaleImageView;

import java.io.FileDescriptor;

import unnamed.ImageRotationUtil;
import unnamed.LogUtils3;
import unnamed.ToastUtil;

/**
 *  发布画面，系统相册大图选择页
 */

public class LargePicSelActivity extends HipuBaseAppCompatActivity {

    /**
     * Result extra keys read by the caller: KEY_RES_POS_ORIGIN and KEY_RES_POS_NEW together show
     * whether the selection changed, and the publish flag is true only when the toolbar button was
     * used.
     */
    public static final String KEY_RES_IMAGE_URI = "key_image_uri";
    public static final String KEY_RES_POS_ORIGIN = "key_pos_origin";
    public static final String KEY_RES_POS_NEW = "key_pos_new";
    public static final String KEY_RES_OPERATION_PUBLISH = "key_operation_publish";

    public YdSampledScaleImageView picView;
    public TextView checkText;

    public LocalMediaData mediaData; // 图片数据
    /**
     * Index the picture takes when selected here; it is also compared with maxPicAllows to refuse
     * a selection once the limit is reached.
     */
    public int posReserve; // 图片位置
    public int maxPicAllows; // 最大图片数量

    /**
     * selectedIndex as received, kept apart because the check badge changes
     * mediaData.selectedIndex in place.
     */
    public int originPos; // 原始位置

    /**
     * Starts the page for a result; the extra keys written here must match the ones read in
     * parseIntent.
     */
    public static void launch(Activity activity, int requestCode,
                              LocalMediaData mediaData, int posReserve, int maxPicAllows) {
        Intent intent = new Intent(activity, LargePicSelActivity.class);
        intent.putExtra("key_pos_reserve", posReserve);
        intent.putExtra("key_max_pic_allows", maxPicAllows);
        intent.putExtra("key_image_data", mediaData);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_largepicsel);
        parseIntent(getIntent());
        initViews(savedInstanceState);
    }

    @Override
    public boolean useBlackStatusBarTextColorInDayMode() {
        return false;
    }

    @Override
    public void onBack(View v) {
        onBackPressed();
    }

    /**
     * Finish button: the same result as back, but with the publish flag set to true.
     */
    @Override
    public void onRightButtonClicked(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_RES_IMAGE_URI, mediaData.uri);
        bundle.putInt(KEY_RES_POS_ORIGIN, originPos);
        bundle.putInt(KEY_RES_POS_NEW, mediaData.selectedIndex);
        bundle.putBoolean(KEY_RES_OPERATION_PUBLISH, true);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // 处理结果数据
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_RES_IMAGE_URI, mediaData.uri);
        bundle.putInt(KEY_RES_POS_ORIGIN, originPos);
        bundle.putInt(KEY_RES_POS_NEW, mediaData.selectedIndex);
        bundle.putBoolean(KEY_RES_OPERATION_PUBLISH, false);
        intent.putExtras(bundle);

        setResult(RESULT_OK, intent);
        finish();
    }

    public final void parseIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        // Defaults apply when the caller omits an extra: slot 0 and a limit of 9.
        posReserve = intent.getIntExtra("key_pos_reserve", 0);
        maxPicAllows = intent.getIntExtra("key_max_pic_allows", 9);
        mediaData = intent.getParcelableExtra("key_image_data");
        // The entry index is saved before any toggle so the result can report both the old and the
        // new position.
        originPos = mediaData.selectedIndex;
    }

    public final void initViews(Bundle savedInstanceState) {
        // init toolbar
        setToolbarBackDrawable(getResources().getDrawable(R.drawable.big_back_white));
        setToolbarBackground(getResources().getColor(R.color.gallerywall_bar));
        setToolbarRightButtonText(getResources().getString(R.string.gallerywall_selectpic_finish));
        setToolbarRightButtonTextColor(getResources().getColor(R.color.white_ffffff));
        setToolbarRightButtonTextSize(15.0f);

        picView = (YdSampledScaleImageView) findViewById(R.id.img_largepicsel_pic);
        checkText = (TextView) findViewById(R.id.txt_largepicsel_check);

        // Exceptions from opening or decoding are only logged; picView then stays empty while the
        // check badge still works.
        try {
            ParcelFileDescriptor parcelFileDescriptor =
                    getContentResolver().openFileDescriptor(mediaData.uri, "r");
            if (parcelFileDescriptor != null) {
                FileDescriptor fd = parcelFileDescriptor.getFileDescriptor();
                Bitmap bitmap = BitmapFactory.decodeFileDescriptor(fd);
                // A null result means the full decode failed, so a bounds-only pass reads just the
                // dimensions and a sampled decode is tried.
                if (bitmap == null) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFileDescriptor(fd, null, options);
                    int scale = 1;
                    if (options.outHeight > 512 || options.outWidth > 512) {
                        // scale is 2 raised to round(log2(longer side / 512)): a 2048-pixel side
                        // gives log2(4) = 2 and scale 4, and a 1500-pixel side gives about 1.55,
                        // which rounds to 2 and also gives scale 4.
                        scale = (int) Math.pow(2, (int) Math.round(Math.log(512.0 / (double) Math.max(options.outHeight, options.outWidth)) / Math.log(0.5)));
                    }
                    // Decode bitmap with inSampleSize set
                    options = new BitmapFactory.Options();
                    options.inSampleSize = scale;
                    bitmap =  BitmapFactory.decodeFileDescriptor(fd, null, options);
                } else {
                    // The full-size decode worked, but a side over 512 pixels triggers a second
                    // decode with the same power-of-two scale.
                    if (bitmap.getWidth() > 512 || bitmap.getHeight() > 512) {
                        int scale = (int) Math.pow(2, (int) Math.round(Math.log(512.0 / (double) Math.max(bitmap.getHeight(), bitmap.getWidth())) / Math.log(0.5)));
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = scale;
                        bitmap =  BitmapFactory.decodeFileDescriptor(fd, null, options);
                    }
                }

                // The EXIF rotation is applied after sampling, so the smaller bitmap is the one
                // rotated.
                int rotationAngle = ImageRotationUtil.getExifRotation(this, mediaData.uri);
                picView.setImage(ImageRotationUtil.rotateBitmap(rotationAngle, bitmap));
                parcelFileDescriptor.close();
            }
        } catch (Exception e) {
            LogUtils3.logException(e);
        }

        // Draws the badge for the incoming state before the listener can change it.
        updateCheckView();
        checkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unselected: the picture takes the reserved slot if the limit allows. For
                // example, maxPicAllows 9 with posReserve 8 selects index 8, while posReserve 9
                // shows the limit toast and leaves it unselected. Selected: tapping clears it back
                // to -1.
                if (mediaData.selectedIndex == -1) {
                    if (maxPicAllows > posReserve) {
                        mediaData.selectedIndex = posReserve;
                    } else {
                        ToastUtil.showToastIfNotEmpty(String.format(getResources().getString(R.string.gallerywall_selectpic_maxselectnum), maxPicAllows), false);
                    }
                } else {
                    mediaData.selectedIndex = -1;
                }
                updateCheckView();
            }
        });
    }

    /**
     * -1 shows an empty unselected badge; any other index shows its one-based number, so index 0
     * shows 1.
     */
    public final void updateCheckView() {
        if (mediaData.selectedIndex == -1) {
            checkText.setBackgroundResource(R.drawable.gallerywall_number_bg_unselected);
            checkText.setText("");
        } else {
            checkText.setBackgroundResource(R.drawable.gallerywall_number_bg_selected);
            checkText.setText(String.valueOf((mediaData.selectedIndex + 1)));
        }
    }

}
