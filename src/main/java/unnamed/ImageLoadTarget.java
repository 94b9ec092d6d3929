/*
 * Glide target that draws a loaded drawable into an ImageView and also manages the view's
 * background and scale type. While loading, or after a clear, the display options' failed drawable
 * is the background and the options' scale type applies. On success the background turns
 * transparent and the scale type comes from scaleType. Each outcome is also reported to
 * ReportTracker and ImageCallbackManager for requestParams.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.wellatro.news.report.ReportStatisticsInfo;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

public class ImageLoadTarget extends DrawableImageViewTarget {
    public DisplayOptions options;
    public ImageRequest2 requestParams;
    public ImageDisplayOptions scaleType;
    public ReportStatisticsInfo reportInfo;

    public ImageLoadTarget(ImageView imageView, DisplayOptions options,
                           ImageRequest2 requestParams, ImageDisplayOptions scaleType,
                           ReportStatisticsInfo reportInfo) {
        super(imageView);
        this.options = options;
        this.requestParams = requestParams;
        this.scaleType = scaleType;
        this.reportInfo = reportInfo;
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        view.setBackground(options.getFailedDrawable());
        view.setScaleType(options.getScaleType());

        super.onLoadStarted(placeholder);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        view.setBackground(options.getFailedDrawable());
        view.setScaleType(options.getScaleType());

        super.onLoadCleared(placeholder);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        ReportTracker.markLoadFailed();

        view.setBackground(options.getFailedDrawable());
        super.onLoadFailed(errorDrawable);

        ImageCallbackManager.getInstance().notifyFailure(requestParams);
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        // The old image and background are cleared before super sets the new drawable, so nothing
        // from the loading state stays visible around it.
        view.setImageDrawable(null);
        view.setBackgroundResource(android.R.color.transparent);
        view.setScaleType(scaleType.getScaleType());
        super.onResourceReady(resource, transition);
        ReportTracker.markLoadSuccess();

        // Timing is reported only for bitmap results that have report info; the end time is
        // stamped now, after the drawable is set.
        boolean isBitmap = resource instanceof BitmapDrawable;
        if (isBitmap && reportInfo != null) {
            reportInfo.setEndTime(System.currentTimeMillis());
            ReportTracker.reportStatistics(reportInfo);
        }

        if (resource instanceof GifDrawable) {
            // A positive value from getCornerRadius becomes the GIF loop count; zero or less
            // leaves the GIF's own setting.
            int cornerRadius = scaleType.getCornerRadius();
            if (cornerRadius > 0) ((GifDrawable) resource).setLoopCount(cornerRadius);
        }

        // Success callbacks run off the main thread, so listeners registered with
        // ImageCallbackManager must not touch views directly.
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                ImageCallbackManager.getInstance().notifySuccess(requestParams, resource);
            }
        });

        // Bitmaps are reported under the request URL, and only when a bitmap listener is set.
        if (isBitmap && AppHelper.getManager().getBitmapLoadListener() != null) {
            AppHelper.getManager().getBitmapLoadListener().onBitmapLoaded(requestParams.getUrl(), ((BitmapDrawable) resource).getBitmap());
        }
    }
}
