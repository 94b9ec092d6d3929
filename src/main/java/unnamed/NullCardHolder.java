package unnamed;

import android.support.annotation.Nullable;
import android.view.View;

import com.wellatro.news.data.card.Card;

/**
 * A shared no-op AdInfoData. Getters return null or 0 and setters discard their input. isNullable
 * returning true lets callers tell it apart from real data.
 */
public final class NullCardHolder implements AdInfoData {

    public volatile static NullCardHolder INSTANCE;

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
        return true;
    }

    @Override
    @Nullable
    public String getDesc() {
        return null;
    }

    @Override
    @Nullable
    public String getSubtitle() {
        return null;
    }

    @Override
    @Nullable
    public Card getCard() {
        return null;
    }

    @Override
    public int getIndex() {
        return 0;
    }

    @Override
    public View getHostView() {
        return null;
    }

    @Override
    public void setCard(Card card) {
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
    public void setDuration(int duration) {
    }

    @Override
    public void setDesc(String desc) {
    }

    @Override
    public void setHostView(View hostView) {
    }

    @Override
    public void setPosition(int position) {
    }

    @Override
    public void setTitle(String title) {
    }

    @Override
    public void setState(int state) {
    }
}
