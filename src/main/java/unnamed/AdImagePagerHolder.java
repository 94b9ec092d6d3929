/*
 * Binds an ad card whose template shows images in a ViewPager. bindTemplate builds a fresh
 * AdBannerHelper over the pager and the holder's advertisement, then has it bind the images.
 * onAdEvent resets auto-scroll, lets the superclass handle the event, then restarts auto-scroll.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;

public class AdImagePagerHolder extends AdCardViewHolder {
    public AdBannerHelper adapter;

    public final ViewPager imagePager;

    public AdImagePagerHolder(View itemView) {
        super(itemView);
        imagePager = (ViewPager) itemView.findViewById(R.id.ad_image_pager);
    }

    @Override
    public void bindTemplate() {
        createAdapter();
        adapter.bindImages(this);
    }

    @Override
    public void onAdEvent(AdvertisementCard ad, String event) {
        if (adapter != null) {
            adapter.resetAutoScroll();
        }
    	super.onAdEvent(ad, event);
        adapter.startAutoScroll();
    }

    public final void createAdapter() {
        adapter = new AdBannerHelper(itemView.getContext(), imagePager, advertisement);
    }

}
