/*
 * Contract for an ad card view: bind a card with its callback, or an advertisement, then hand out
 * the root View.
 */
package unnamed;

import android.view.View;

import com.wellatro.ad.data.AdvertisementCard;

/**
 * 广告卡片view抽象
 *
 */
public interface AdCardView {

    void bindCardView(AdCardCallback callback, AdCardBase card);

    void bindAdvertisement(AdvertisementCard card, boolean is4LeftMode);

    View getView();
}
