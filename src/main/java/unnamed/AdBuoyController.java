/*
 * Builds the floating ad view for one AdvertisementCard and routes its clicks to an
 * AdClickListener. The constructor runs setupViews at once, which inflates the layout and styles
 * the logo tag. It then fills either the GIF view (template 38) or the still image view from the
 * locally cached copy of the ad image, and finally attaches the click handlers. When no usable
 * local image is found, buoyLayout is set to null, so getView returns null and callers must check
 * for it before showing the ad.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.util.AdImageDownloadUtil;
import com.wellatro.news.image.YdNetworkImageView;

import java.io.File;

public class AdBuoyController {
    public View logoView;
    public Context context;
    public AdvertisementCard ad;
    public ImageView adImage;
    public View closeView;
    public AdClickListener listener;
    public RelativeLayout buoyLayout;
    /**
     * When true, template 38 ads show the local file through YdNetworkImageView; otherwise Glide
     * loads the image URL and only a still bitmap is shown.
     */
    public boolean gifMode;
    public YdNetworkImageView gifImage;

    public AdBuoyController(Context context, AdvertisementCard ad, AdClickListener listener, boolean gifMode) {
        this.context = context;
        this.ad = ad;
        this.listener = listener;
        this.gifMode = gifMode;
        // Runs last so that context, ad, listener and gifMode are already set when the views are
        // built.
        setupViews();
    }

    public final void setupViews() {
        buoyLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.ad_buoy_layout, null);
        adImage = (ImageView) buoyLayout.findViewById(R.id.ad_image);
        gifImage = (YdNetworkImageView) buoyLayout.findViewById(R.id.buoy_gif);
        closeView = buoyLayout.findViewById(R.id.ad_close);
        logoView = buoyLayout.findViewById(R.id.ad_logo);
        GradientDrawable gd = (GradientDrawable) buoyLayout.getResources().getDrawable(R.drawable.ad_dynamic_tag);
        // Draws a 1-pixel border in the tag text color around the tag drawable.
        gd.setStroke(1, buoyLayout.getResources().getColor(R.color.ad_tag_text));
        // setBackground exists only from API 16; older versions need setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
            this.logoView.setBackground(gd);
        } else {
            this.logoView.setBackgroundDrawable(gd);
        }
        String imageUrl = ad.getImageUrl();

        // dynamic (GIF) template
        if(ad.getTemplate() == 38){
            gifImage.setVisibility(View.VISIBLE);
            adImage.setVisibility(View.GONE);
            gifImage.setStrokeColor(0);
            String local = AdvertisementCardRepository.findLocalImagePath(imageUrl);
            // The GIF view is used only if the cached file exists and its bounds are at least 10
            // by 10 pixels.
            if (AdImageDownloadUtil.fileExists(local)&&isValidGif(local)) {
                if(gifMode){
                    gifImage.setUrl2(local)
                            .setErrorDrawableRes(1).build();
                }else{
                    Glide.with(context).load(imageUrl).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            // Only a BitmapDrawable result is shown; any other drawable type is
                            // ignored and the view stays empty.
                            if(resource instanceof BitmapDrawable){
                                getGifImage(AdBuoyController.this).setImageBitmap(((BitmapDrawable) resource).getBitmap());
                            }
                        }
                    });
                }
            }else {
                // Dropping the layout makes getView return null for this ad.
                buoyLayout = null;
            }
        }else{
            adImage.setVisibility(View.VISIBLE);
            gifImage.setVisibility(View.GONE);
            String imagePath = AdvertisementCardRepository.findLocalImagePath(imageUrl);
            if (AdImageDownloadUtil.fileExists(imagePath)) {
                File imageFile = new File(imagePath);
                Bitmap bm = BitmapFactory.decodeFile(imagePath);
                // A null decode means the cached file can't be read as an image. It is deleted and
                // queued for download again, and on success the repository records its local path
                // so a later controller can use it.
                if (bm == null) {
                    try {
                        imageFile.delete();
                        DownloadManager.getInstance().enqueueSmall(imageUrl, imagePath, new DownloadManager.DownloadListener2() {
                            @Override
                            public void onSuccess(String url, String path) {
                                if (AdImageDownloadUtil.fileExists(path))
                                    AdCardRepository.getInstance().setLocalImagePath(url, path);
                            }

                            @Override
                            public void onError(String error) {
                            }
                        });
                    } catch (Exception ignored) {
                    }
                    buoyLayout = null;
                    // Returns before the click listeners are set, since this view will not be
                    // shown.
                    return;
                } else {
                    adImage.setImageBitmap(bm);
                }
            } else
                buoyLayout = null;
        }
        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so a null listener makes the click do
                // nothing.
                if (getListener(AdBuoyController.this) != null) {
                    getListener(AdBuoyController.this).onAdClick(getAd(AdBuoyController.this));
                }
            }
        });
        gifImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener(AdBuoyController.this) != null) {
                    getListener(AdBuoyController.this).onAdClick(getAd(AdBuoyController.this));
                }
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener(AdBuoyController.this) != null) {
                    getListener(AdBuoyController.this).onAdClose(getAd(AdBuoyController.this));
                }
            }
        });

    }
    /**
     * Decodes only the header (inJustDecodeBounds), so no pixel memory is allocated. When decoding
     * fails, BitmapFactory leaves outWidth and outHeight at -1, which also fails the 10-pixel
     * check.
     */
    public static boolean isValidGif(String path){
        BitmapFactory.Options tmpOptions = new BitmapFactory.Options();
        tmpOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path,tmpOptions);
        if(tmpOptions.outWidth>=10&&tmpOptions.outHeight>=10){
            return true;
        }else {
            Log.e("AdvertisementLog","Gif's width or height is < 10 ");
            return false;
        }
    }

    /**
     * Static accessors that the anonymous listeners and the Glide target use to reach this
     * controller's fields.
     */
    public static YdNetworkImageView getGifImage(AdBuoyController controller) {
        return controller.gifImage;
    }

    public static AdClickListener getListener(AdBuoyController controller) {
        return controller.listener;
    }

    public static AdvertisementCard getAd(AdBuoyController controller) {
        return controller.ad;
    }

    public boolean isGifMode() {
        return gifMode;
    }

    public interface AdClickListener {
        void onAdClick(AdvertisementCard card);

        void onAdClose(AdvertisementCard card);
    }

    /**
     * Null when setupViews found no usable image.
     */
    public View getView() {
        return buoyLayout;
    }

}
