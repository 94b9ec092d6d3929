/*
 * Holds a festival refresh-header image setup as a lazily created singleton whose values are read
 * and written through the inherited getInt/getLong/getStringSet and edit() calls under the name
 * "festival_refresh_header". The constructor reloads every field and derives one local cache path
 * per image URL; setters change fields in memory, save() stores them only when isConfigValid()
 * passes, and downloadImages() queues files missing from imageDir. shouldShow() combines cached
 * paths, image size, the start/end window and a per-day limit, whose counter isLimitReached() and
 * incrementShowCount() share.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.yddownload.download.YDDownloadManager;

import java.io.File;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class FestivalHeaderConfig extends UrlRequest {
    /**
     * Cached images live here, each named by its URL's hash code.
     */
    public static final String imageDir = (FileCacheUtil.getImageDir() + File.separator + "static_image" + File.separator + "festival_refresh_header");
    /**
     * Volatile so the double-checked locking in getInstance() publishes a fully built instance.
     */
    public static volatile FestivalHeaderConfig instance;
    /**
     * Defaults to -1, which never equals a real day, so the first isLimitReached() call resets the
     * counter.
     */
    public int dayOfMonth;
    /**
     * Start and end times are epoch milliseconds compared with System.currentTimeMillis(); the
     * setters take seconds.
     */
    public volatile long endTime;
    public Set<String> imageUrls;
    public volatile int imageHeight;
    public volatile int imageWidth;
    /**
     * Kept parallel to imageUrls: one cache path per URL, rebuilt whenever the URLs change.
     */
    public List<String> localPaths = new CopyOnWriteArrayList();
    /**
     * Zero means no daily limit; isLimitReached() and incrementShowCount() both stop early on it.
     */
    public volatile int maxShowCount;
    public int showCountToday;
    public volatile long startTime;

    public static FestivalHeaderConfig getInstance() {
        if (instance == null) {
            synchronized (FestivalHeaderConfig.class) {
                if (instance == null) {
                    instance = new FestivalHeaderConfig();
                }
            }
        }
        return instance;
    }

    public FestivalHeaderConfig() {
        super("festival_refresh_header");
        this.maxShowCount = getInt("maxShowCountOneDay", 0);
        this.showCountToday = getInt("showCountOneDay", 0);
        this.startTime = getLong("startTime", 0L);
        this.endTime = getLong("endTime", 0L);
        this.imageUrls = getStringSet("imageUrl", (Set<String>) new HashSet());
        this.imageWidth = getInt("imageWidth", 0);
        this.imageHeight = getInt("imageHeight", 0);
        this.dayOfMonth = getInt("dayOfMonth", -1);
        for (String url : this.imageUrls) {
            this.localPaths.add(getLocalPath(url));
        }
    }

    public FestivalHeaderConfig setEndTime(long j) {
        // Seconds to milliseconds, so 60 becomes 60000.
        this.endTime = j * 1000;
        return this;
    }

    public FestivalHeaderConfig setStartTime(long j) {
        this.startTime = j * 1000;
        return this;
    }

    public FestivalHeaderConfig setImageUrls(String... urls) {
        // Both collections are cleared first, so a null argument leaves them empty; imageUrls is a
        // Set, so duplicate URLs collapse.
        this.imageUrls.clear();
        this.localPaths.clear();
        if (urls != null) {
            int length = urls.length;
            int i = 0;
            // At most the first five entries are taken.
            while (i < length && i != 5) {
                String url = urls[i];
                // Empty or null entries are dropped but still count toward the five, so {"", a, b,
                // c, d, e} keeps only a to d.
                if (!TextUtils.isEmpty(url)) {
                    this.imageUrls.add(url);
                }
                i++;
            }
            for (String url : this.imageUrls) {
                this.localPaths.add(getLocalPath(url));
            }
        }
        return this;
    }

    public FestivalHeaderConfig setImageWidth(int i) {
        // Integer division happens before the dp conversion: 300 and 301 both become 100 dp.
        this.imageWidth = ScreenUtil.dpToPx((float) (i / 3));
        return this;
    }

    public FestivalHeaderConfig setImageHeight(int i) {
        this.imageHeight = ScreenUtil.dpToPx((float) (i / 3));
        return this;
    }

    public final String getLocalPath(String url) {
        // Must match the file name downloadImages() gives each download in imageDir.
        return imageDir + File.separator + url.hashCode();
    }

    public FestivalHeaderConfig setMaxShowCount(int i) {
        this.maxShowCount = i;
        return this;
    }

    public FestivalHeaderConfig save() {
        // An invalid setup is not written, so earlier stored values stay in place.
        if (!isConfigValid()) {
            return this;
        }
        // dayOfMonth and the daily count are not written here; only isLimitReached() and
        // incrementShowCount() store them.
        edit().putInt("maxShowCountOneDay", this.maxShowCount).putLong("startTime", this.startTime).putLong("endTime", this.endTime).putStringSet("imageUrl", this.imageUrls).putInt("imageWidth", this.imageWidth).putInt("imageHeight", this.imageHeight).apply();
        return this;
    }

    public void downloadImages() {
        if (isConfigValid()) {
            for (String url : this.imageUrls) {
                // Already-cached URLs are skipped and the remaining ones are still queued.
                if (new File(getLocalPath(url)).exists()) {
                    continue;
                }
                // Target directory and hash-code name match getLocalPath(), so the file appears
                // where shouldShow() expects it.
                YDDownloadManager manager = YDDownloadManager.Companion.getInstance();
                DownloadRequestBuilder builder = new DownloadRequestBuilder();
                builder.setUrl(url);
                builder.setPath(imageDir);
                builder.setName(String.valueOf(url.hashCode()));
                builder.setRetry(true);
                manager.addTask(builder.build(), null);
            }
        }
    }

    public int getImageHeight() {
        return this.imageHeight;
    }

    public List<String> getLocalPaths() {
        return this.localPaths;
    }

    public int getImageWidth() {
        return this.imageWidth;
    }

    public boolean isLimitReached() {
        int maxCount = this.maxShowCount;
        if (maxCount == 0) {
            return false;
        }
        // Resets the daily counter when the day of month changes.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if (this.dayOfMonth != today) {
            this.dayOfMonth = today;
            this.showCountToday = 0;
            // The reset is stored at once so a new instance built the same day reads the cleared
            // count.
            edit().putInt("dayOfMonth", this.dayOfMonth).putInt("showCountOneDay", this.showCountToday).apply();
        }
        // Example: maximum 3 and 3 shown today gives true, so the header is withheld.
        return this.showCountToday >= maxCount;
    }

    public void incrementShowCount() {
        int i = this.maxShowCount;
        if (i != 0) {
            // dayOfMonth is stored as is, so isLimitReached() should have refreshed it first, as
            // shouldShow() does.
            edit().putInt("dayOfMonth", this.dayOfMonth).putInt("showCountOneDay", ++this.showCountToday).apply();
        }
    }

    public boolean isExpired() {
        // With endTime 0, the default when nothing is stored, every setup counts as expired.
        return System.currentTimeMillis() > this.endTime;
    }

    public boolean isStarted() {
        return System.currentTimeMillis() >= this.startTime;
    }

    public final boolean isImageSizeValid() {
        // Height is capped at 120 dp in pixels and width at the larger screen side, so orientation
        // does not matter.
        return this.imageWidth > 0 && this.imageHeight > 0 && this.imageHeight <= ScreenUtil.dpToPx(120.0f) && this.imageWidth <= Math.max(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight());
    }

    public final boolean isConfigValid() {
        // Also rejects the unset case where both times are 0.
        if (this.endTime <= this.startTime) {
            return false;
        }
        if (this.imageUrls.isEmpty() || !isImageSizeValid()) {
            return false;
        }
        return true;
    }

    public boolean shouldShow() {
        // isLimitReached() runs last, so its counter reset only happens once every other check
        // passes.
        return !this.localPaths.isEmpty() && isImageSizeValid() && !isExpired() && isStarted() && !isLimitReached();
    }
}
