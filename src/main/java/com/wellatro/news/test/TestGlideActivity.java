/*
 * Exercises YdNetworkImageView's chained setter API on one image. Four buttons load a network or
 * local image, spin the view, or apply a fixed rounded style. Three seek bars adjust radius,
 * stroke and elevation as they move. The activity is its own click listener and dispatches by view
 * id, and each image load is started by a setter chain ending in build().
 */
package com.wellatro.news.test;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.ImageLoadListener4;

public class TestGlideActivity extends HipuBaseAppCompatActivity implements View.OnClickListener {

    public YdNetworkImageView imageView;
    public Button netButton;
    public Button localButton;
    public Button rotateButton;
    public Button roundButton;
    public SeekBar roundSeekBar;
    public SeekBar strokeSeekBar;
    public SeekBar shadowSeekBar;

    @Override
    public void onClick(View v) {
        // Ids other than the four buttons fall through to default and do nothing.
        switch (v.getId()) {
            case R.id.test_glide_net:
                loadNetImage();
                break;
            case R.id.test_glide_local:
                loadLocalImage();
                break;
            case R.id.test_glide_rotate:
                rotateImage();
                break;
            case R.id.test_glide_round:
                applyRoundStyle();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_glide);
        imageView = findViewById(R.id.glideimg);
        // Stroke starts at 100 before any seek bar moves, and the stroke bar later overrides it
        // with its progress.
        imageView.setStrokeColor(100);
        netButton = findViewById(R.id.test_glide_net);
        netButton.setOnClickListener(this);
        localButton = findViewById(R.id.test_glide_local);
        localButton.setOnClickListener(this);
        rotateButton = findViewById(R.id.test_glide_rotate);
        rotateButton.setOnClickListener(this);
        roundButton = findViewById(R.id.test_glide_round);
        roundButton.setOnClickListener(this);
        roundSeekBar = findViewById(R.id.test_seekbar_round);
        strokeSeekBar = findViewById(R.id.test_seekbar_stroke);
        shadowSeekBar = findViewById(R.id.test_seekbar_shadow);
        // An initial load runs at creation with rounding enabled, but with no scale type or
        // listener, unlike loadNetImage.
        imageView.setFallbackUrl2("http://i3.images.example/image/0LLJRCR0fd?type=webp_219x146&net=wifi").setRoundedEnabled(true).build();
        roundSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Radius follows the bar's progress directly; for example, progress 40 sets radius
                // 40.
                imageView.setRadius(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        strokeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each change resets the border colour to red, so a black border set by
                // applyRoundStyle is replaced on the next move of this bar.
                imageView.setRoundBorderColor(Color.RED);
                imageView.setStrokeColor(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        shadowSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The elevation takes the raw progress, and the alpha is set back to 1.0 on every
                // change.
                imageView.setRoundElevation(progress);
                imageView.setRoundAlpha(1.0F);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    public final void loadLocalImage() {
        // Sets only a drawable resource as placeholder and center-crop scaling, with no URL in
        // this chain; the listener callbacks are empty.
        imageView.setPlaceholderResId(R.drawable.migu_live_large_gif)
                .setmScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadListener(new ImageLoadListener4() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int percent, long bytesRead, long totalBytes) {

            }

            @Override
            public void onResult(Drawable result) {

            }
        }).build();
    }

    public final void loadNetImage() {
        // Uses the same URL as the initial load, now with center-crop scaling and an empty
        // listener.
        imageView.setFallbackUrl2("http://i3.images.example/image/0LLJRCR0fd?type=webp_219x146&net=wifi")
                .setRoundedEnabled(true)
                .setmScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadListener(new ImageLoadListener4() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onProgress(int percent, long bytesRead, long totalBytes) {

                    }

                    @Override
                    public void onResult(Drawable result) {

                    }
                }).build();
    }

    public final void rotateImage() {
        // One full turn from 0 to 360 degrees over 4000 ms, and each click starts a new animator
        // from 0.
        ObjectAnimator anim = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 360f);
        anim.setDuration(4000);
        anim.start();
    }

    public final void applyRoundStyle() {
        // Applies fixed values in one chain: radius 100, stroke 30, black border, elevation 50 and
        // alpha 1.0. The seek bars change these values one at a time afterwards.
        imageView.setRadius(100).setStrokeColor(30)
                .setRoundBorderColor(Color.BLACK).setRoundElevation(50).setRoundAlpha(1.0F);
    }
}
