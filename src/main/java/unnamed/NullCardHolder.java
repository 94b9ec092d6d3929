/*
 * Null-object AdInfoData held as a lazily created singleton. Its getters return null or 0, its
 * setters do nothing, and isNullable reports true, so callers can hold this placeholder instead of
 * a null reference.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.view.View;

import com.wellatro.news.data.card.Card;

public final class NullCardHolder implements AdInfoData {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public volatile static NullCardHolder INSTANCE;

    /**
     * Checks once without the lock for the common case, then again inside it, so two racing
     * callers cannot both create an instance.
     */
    public static NullCardHolder getInstance() {
        if (INSTANCE == null) {
            synchronized (NullCardHolder.class) {
                if (INSTANCE == null) {
                    INSTANCE = new NullCardHolder();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public boolean isNullable() {
        // Lets callers tell this placeholder apart from real ad data before they read any fields.
        return true;
    }

    @Override
    @Nullable
    public String getDesc() {
        return null;
    }

    @Override
    @Nullable
    public String getActionText() {
        return null;
    }

    @Override
    @Nullable
    public Card getCard() {
        return null;
    }

    @Override
    public int getSourceType() {
        return 0;
    }

    @Override
    public View getNativeView() {
        return null;
    }

    /**
     * Ignored, so the shared singleton never takes on state from any caller and every caller sees
     * the same empty values.
     */
    @Override
    public void setAdCard(Card card) {
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public void setVideoDuration(int duration) {
    }

    @Override
    public void setDesc(String desc) {
    }

    @Override
    public void setAdView(View hostView) {
    }

    @Override
    public void setSourceType(int position) {
    }

    @Override
    public void setActionText(String title) {
    }

    @Override
    public void setType(int state) {
    }

    @Override
    @Nullable
    public String getImageUrl() {
        return null;
    }

    @Override
    public void setImageUrl(String imageUrl) {
    }

    @Override
    public int getAdType() {
        return 0;
    }

    @Override
    public void setAdType(int adType) {
    }
}
