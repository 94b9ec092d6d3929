/*
 * Loads, scales and caches background images for advertisement cards off the UI thread, then
 * announces each finished bitmap on the EventBus. bindAdCards keeps only template-37 ads and hands
 * each one to loadAdBackground. That method records the container's screen position and measured
 * size in static fields, then schedules background work. The work either starts a download when
 * the card has no local image path, or decodes and fits the file through loadScaledBitmap, which
 * reads the shared cardSize. Every caller shares these statics, so a load uses the size stored by
 * the most recent loadAdBackground call.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;
import android.view.View;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.util.AdImageDownloadUtil;
import com.wellatro.news.data.card.Card;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public final class AdCardImageLoader {
    /**
     * Keyed by getAid(). Entries are only added by loadScaledBitmap, and an existing entry makes
     * later loads of the same ad skip decoding.
     */
    public static LongSparseArray<Bitmap> bitmapCache = new LongSparseArray<>();
    /**
     * Starts at 278 and is replaced by the container's on-screen y coordinate on every
     * loadAdBackground call.
     */
    public static int screenTop = 278;
    /**
     * Holds the container's measured width and height. Both stay zero until a measured view is
     * passed, and a zero width makes loadScaledBitmap return null.
     */
    public static int[] cardSize = new int[2];

    /**
     * 绑定广告数据，加载背景图
     */
    public static void bindAdCards(View cardContainer, List<Card> cards) {
        for (Card card : cards) {
            if (card instanceof AdvertisementCard) {
                AdvertisementCard advertisementCard = (AdvertisementCard) card;
                // Only cards with template 37 get a background image loaded.
                if (advertisementCard.getTemplate() == 37) {
                    loadAdBackground(cardContainer, advertisementCard);
                }
            }
        }
    }

    public static void loadAdBackground(View view, final AdvertisementCard card) {
        if (view == null || card == null) {
            return;
        }
        int[] location = new int[2];
        // The size is captured on the calling thread before the background task runs. An
        // unmeasured view stores 0 × 0, so the later decode produces nothing.
        view.getLocationOnScreen(location);
        screenTop = location[1];
        cardSize[0] = view.getMeasuredWidth();
        cardSize[1] = view.getMeasuredHeight();

        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                // An empty or null path means the image is not on disk yet, so it is downloaded
                // instead of decoded.
                if (TextUtils.isEmpty(card.backgroundImagePath)) {
                    // 下载图片
                    AdImageDownloadUtil.downloadBackgroundImage(card, null);
                } else {
                    // An already cached bitmap for this ad ends the task without decoding again.
                    if (bitmapCache.get(card.getAid()) != null) {
                        return;
                    }
                    loadScaledBitmap(card);
                }
            }
        });
    }

    @Nullable
    public static Bitmap loadScaledBitmap(AdvertisementCard card) {
        if (card == null) {
            return null;
        }
        String path = card.backgroundImagePath;
        // The full decode returns null for an unreadable file, and the method then returns null
        // without caching anything.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            int scaledWidth = cardSize[0];
            int scaledHeight = cardSize[1];
            int[] imageSize = decodeImageSize(path);
            if (scaledWidth == 0 || imageSize[0] == 0) {
                return null;
            }
            // 放大图片，使图片宽度与盒子宽度相同。
            float scale = scaledWidth / (float) imageSize[0];

            // 1. 只有当盒子的高宽比小于1.35才放大；
            // 2. 只有当图片比盒子窄才放大；
            // 3. 图片不能放的过大，这里选择的上限是1.1，这里前两条限制了放大，那么这里就是用原始图片的宽放大1.1倍。
            if ((scaledHeight / (float) scaledWidth) < 1.35 &&
                    scaledWidth > imageSize[0] &&
                    (int) (imageSize[0] * 1.1) < scaledWidth) {
                // Example: a 300×400 image in a 360×300 box. The ratio 0.83 is below 1.35, 360 >
                // 300, and 330 < 360, so the image is widened to 330×400 and scale becomes 360/330
                // ≈ 1.09. The height stays the original height.
                bitmap = Bitmap.createScaledBitmap(bitmap, (int) (imageSize[0] * 1.1), imageSize[1], true);
                scale = scaledWidth / (float) (int) (imageSize[0] * 1.1);
            }
            // 放大完毕后，看看高度是否大于容器的高度，如果依然大于，就再处理图片
            if ((int) (imageSize[1] * scale) > scaledHeight) {
                // Continuing the example, 400 × 1.09 ≈ 436 is more than 300. BitmapProcessor then
                // reworks the bitmap using the scale and the box size, before the final resize to
                // exactly 360×300.
                bitmap = BitmapProcessor.process(bitmap, scale, scaledWidth, scaledHeight);
            }
            // 放大到容器大小
            bitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);

            // The bitmap is cached and AdCardEvent3 is posted only when one was produced.
            if (bitmap != null) {
                bitmapCache.put(card.getAid(), bitmap);
                EventBus.getDefault().post(new AdCardEvent3(card));
            }
        }
        // Returns null if the file could not be decoded or the box width was zero. Otherwise it
        // returns a bitmap exactly the size of the container.
        return bitmap;
    }

    /**
     * Reads only the image header to get width and height, without allocating pixels.
     */
    public static int[] decodeImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }
}
