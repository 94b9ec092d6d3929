/*
 * Declares the calls a web host takes: context setup, card binding, and URL events that each carry
 * a force flag.
 */
package unnamed;

import android.content.Context;

import com.wellatro.ad.data.AdvertisementCard;

public interface AdWebHost {

    void init(Context context);

    void bindCard(AdvertisementCard card, boolean isFromAutoplay);

    void onPrimaryUrl(String url, boolean force);

    void onSecondaryUrl(String secUrl, boolean force);

    void onLoadUrl(String url, boolean force);

    void onReportUrl(String url, boolean force);
}
