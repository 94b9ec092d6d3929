/*
 * Builds the floating ad overlay for one advertisement card from a layout, sized to the narrower
 * screen side. The constructor does all the work. It inflates the views, sizes the image area,
 * loads the card's already downloaded local image as either an animated view or a bitmap, and
 * wires taps to the listener. When no usable local file exists, rootView is set to null, which
 * getRootView then returns to signal that nothing can be shown.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.util.AdImageDownloadUtil;
import com.wellatro.news.image.YdNetworkImageView;

/**
 * 浮层View
 */
public class FloatingAdView {

    /**
     * Taps on the image or animation report the card through onClick; taps on the mask or the
     * close button call onClose.
     */
    public static interface FloatingAdListener{
        void onClick(AdvertisementCard card);
        void onClose();
    }

    public Context context;
    public FloatingAdListener listener;
    public RelativeLayout rootView;
    public YdNetworkImageView gifView;
    public ImageView imageView;
    public View maskView;
    public View closeView;

    public AdvertisementCard card;

    public FloatingAdView(Context context, AdvertisementCard card, FloatingAdListener listener) {
        this.context = context;
        this.card = card;
        this.listener = listener;
        setupViews();
    }

    /**
     * Width is the shorter screen side minus the left margin twice. Height is width divided by 9
     * and then multiplied by 11, in integer steps. Example: a side of 1080 and a margin of 40 give
     * width 1000; 1000 / 9 = 111, and 111 times 11 = 1221, not 1222.
     */
    public static int[] calculateImageSize() {
        int[] imageSize = new int[2];
        float width = Math.min(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight());
        float leftMargin = AdvertisementModule.getAppContext().getResources().getDimension(R.dimen.ad_floating_left_margin);
        imageSize[0] = (int) (width - 2 * leftMargin);
        imageSize[1] = imageSize[0] / 9 * 11;
        LogUtil2.log("FloatingAdLog", "calculateImageSize : " + imageSize[0] + ", " + imageSize[1]);
        return  imageSize;

    }

    public RelativeLayout getRootView(){
        return rootView;
    }

    public final void setupViews() {
        rootView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.ad_floating_layout, null);
        maskView = rootView.findViewById(R.id.ad_floating_mask);
        imageView = (ImageView) rootView.findViewById(R.id.ad_floating_image);
        gifView = (YdNetworkImageView) rootView.findViewById(R.id.ad_floating_gif);
        gifView.setStrokeColor(0);
        closeView = rootView.findViewById(R.id.ad_floating_close);
        rootView.findViewById(R.id.ad_floating_logo);
        // One params object is shared by the static and animated views, so both get the same
        // computed size. The cast requires the image to sit in a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = calculateImageSize()[0];
        layoutParams.height = calculateImageSize()[1];
        imageView.setLayoutParams(layoutParams);
        gifView.setLayoutParams(layoutParams);

        String imageUrl = card.getImageUrl();
        // 模板 97 以动图展示
        if(card.getTemplate() == 97) {
            gifView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            // Only an already cached local copy is used; nothing is downloaded here.
            String path = AdvertisementCardRepository.findLocalImagePath(imageUrl);
            // The file must exist and decode to at least 10 by 10 pixels; otherwise rootView is
            // set to null.
            if(AdImageDownloadUtil.isFileExist(path) && isValidGif(path)){
                try {
                    gifView.setUrl2(path).build();

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            else {
                // Setting rootView to null is how failure is reported; the tap listeners below are
                // still attached in this case.
                rootView = null;
            }
        }
        else {
            imageView.setVisibility(View.VISIBLE);
            gifView.setVisibility(View.GONE);
            String path = AdvertisementCardRepository.findLocalImagePath(imageUrl);
            if(AdImageDownloadUtil.isFileExist(path)){
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                // An undecodable file returns here, before any tap listener is set.
                if(bitmap == null){
                    rootView = null;
                    return;
                }
                imageView.setImageBitmap(bitmap);
            } else {
                rootView = null;
            }
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null)
                    listener.onClick(card);
            }
        });
        gifView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null)
                    listener.onClick(card);
            }
        });
        // Tapping the mask area calls onClose, the same as the close button.
        maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null)
                    listener.onClose();
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null)
                    listener.onClose();
            }
        });
    }

    /**
     * Decodes only the bounds, so no pixel memory is used. A file that cannot be decoded leaves
     * width and height at -1, which also fails the 10-pixel check.
     */
    public static boolean isValidGif(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if(options.outWidth < 10 || options.outHeight < 10) {
            Log.e("AdvertisementLog", "Gif's width or height is < 10 ");
            return false;
        }
        return true;
    }
}
