package unnamed;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdGifView;
import com.wellatro.news.image.YdNetworkImageView;

/**
 * Images of the list cards: whether the image mode shows them, the size of a grid image (three
 * side by side across the screen), and loading a card's picture or GIF.
 */
public class CardImageHelper {
    /** Width over height of a grid image. */
    public static final float GRID_RATIO = 1.5f;
    /** Margin at each side of the list, and gap between two grid images, in dp. */
    public static final int LIST_MARGIN_DP = 15;
    public static final int GRID_GAP_DP = 3;

    /** The image mode in the settings hides the pictures (no images, or images on Wi-Fi only and off Wi-Fi). */
    public static boolean shouldHideImage(Card card) {
        return !ProfileIconUtils.isLightMode();
    }

    /** GIFs play on their own only on Wi-Fi while pictures are shown. */
    public static boolean canAutoPlayGif() {
        return ConnectivityUtil.isWifi() && ProfileIconUtils.isLightMode();
    }

    /**
     * Loads the card's picture: the given url, else the card's own image; full URLs are loaded
     * as they are, others through the image CDN with the size code and the card's ctype.
     */
    public static void bindCardImage(YdNetworkImageView imageView, Card card, String url, int imageSizeType) {
        String imageUrl = url;
        if (TextUtils.isEmpty(imageUrl) && card != null) {
            imageUrl = card.image;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        boolean direct = imageUrl.startsWith("http://") || imageUrl.startsWith("https://");
        String category = card == null ? null : card.cType;
        imageView.setImageUrl(imageUrl, imageSizeType, category, direct);
    }

    /** Loads the GIF's still at the given size, and the animation when it may play on its own. */
    public static void bindGifView(YdGifView gifView, String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        gifView.setAspectSize(width, height);
        gifView.setUrl(url, 10, false);
        gifView.loadThumb(true);
        if (canAutoPlayGif()) {
            gifView.load();
        }
    }

    public static void applyGridImageSize(ImageView imageView, ViewGroup.LayoutParams params) {
        applyGridImageSizeByRatio(imageView, params, GRID_RATIO);
    }

    /** Sizes the view as one of three images across the list, with the given width/height ratio. */
    public static void applyGridImageSizeByRatio(ImageView imageView, ViewGroup.LayoutParams params, float ratio) {
        if (imageView == null || params == null || ratio <= 0) {
            return;
        }
        DisplayMetrics metrics = imageView.getResources().getDisplayMetrics();
        float margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, LIST_MARGIN_DP, metrics);
        float gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, GRID_GAP_DP, metrics);
        int width = (int) ((metrics.widthPixels - 2 * margin - 2 * gap) / 3);
        int height = (int) (width / ratio);
        if (params.width != width || params.height != height) {
            params.width = width;
            params.height = height;
            imageView.setLayoutParams(params);
        }
    }
}
