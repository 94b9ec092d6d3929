/*
 * Downloads an image and decodes the bytes into a Bitmap with a BitmapScaleDecoder built from the
 * maximum width, maximum height, scale type and bitmap config. Each request runs at LOW priority,
 * skips the cache and uses BackoffRetryPolicy(1000, 2, 2.0f). Parsing decodes under a lock shared
 * by every instance. Delivery reads the listener under cancelLock, so once cancel() has cleared
 * the listener, later results are dropped.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.annotation.GuardedBy;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bytedance.sdk.adnet.core.Request;

public class ImageRequest extends Request<Bitmap> {
    /**
     * Static, so only one decode runs at a time across all ImageRequest instances.
     */
    public static final Object DECODE_LOCK = new Object();
    /**
     * The listener is read and cleared only while this lock is held.
     */
    public final Object cancelLock = new Object();
    @GuardedBy("mLock")
    @Nullable
    public NetworkResponse3.ResponseListener<Bitmap> listener;
    public final BitmapDecoder imageResizer;

    public ImageRequest(String url, NetworkResponse3.ResponseListener<Bitmap> listener, int maxWidthIn,
                        int maxHeightIn, ImageView.ScaleType scaleTypeIn, Bitmap.Config decodeConfig) {
        super(0, url, listener);
        setRetryPolicy(new BackoffRetryPolicy(1000, 2, 2.0f));
        this.listener = listener;
        imageResizer = new BitmapScaleDecoder(maxWidthIn, maxHeightIn, scaleTypeIn, decodeConfig);
        setShouldCache(false);
    }

    @Override // com.bytedance.sdk.adnet.core.Request
    public Request.b getPriority() {
        return Request.b.LOW;
    }

    // Parses the network response; decoding is serialized to limit memory use.
    @Override // com.bytedance.sdk.adnet.core.Request
    public NetworkResponse3<Bitmap> a(HttpResponse2 response) {
        NetworkResponse3<Bitmap> parsed;
        synchronized (DECODE_LOCK) {
            try {
                parsed = decodeResponse(response);
            } catch (OutOfMemoryError error) {
                AdNetLog.error("Caught OOM for %d byte image, url=%s", Integer.valueOf(response.data.length), getUrl());
                return NetworkResponse3.failure(new com.bytedance.sdk.adnet.err.e(error, 612));
            }
        }
        return parsed;
    }

    public final NetworkResponse3<Bitmap> decodeResponse(HttpResponse2 response) {
        Bitmap decodedBitmap = decodeBytes(response.data);
        // If the decoder returns null, the request fails with an error that wraps the raw
        // response.
        if (decodedBitmap == null) {
            return NetworkResponse3.failure(new com.bytedance.sdk.adnet.err.e(response));
        }
        // A successful result carries the cache entry that CharsetUtils.parseCacheEntry builds
        // from the response.
        return NetworkResponse3.success(decodedBitmap, CharsetUtils.parseCacheEntry(response));
    }

    public Bitmap decodeBytes(byte[] bytes) {
        return imageResizer.decode(bytes);
    }

    @Override // com.bytedance.sdk.adnet.core.Request
    public void cancel() {
        // The base cancel runs first, and then the listener is cleared under the lock.
        super.cancel();
        synchronized (cancelLock) {
            listener = null;
        }
    }

    // Delivers the response unless the request was cancelled.
    @Override // com.bytedance.sdk.adnet.core.Request
    public void a(NetworkResponse3<Bitmap> response) {
        NetworkResponse3.ResponseListener<Bitmap> delivery;
        synchronized (cancelLock) {
            // The listener is copied under the lock and called outside it, so the callback never
            // runs while cancelLock is held.
            delivery = listener;
        }
        if (delivery != null) {
            // onSuccess is called for whatever response is passed in; nothing here checks it.
            delivery.onSuccess(response);
        }
    }
}
