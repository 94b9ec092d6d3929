package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.wellatro.ad.data.AdvertisementCard;

/**
 * Keeps the bottom panel (source, tag, share and feedback buttons: AdFlowPanel / AdContentPanel)
 * of an ad image card (AdDynamicPanelImageView), the ad counterpart of the news cards'
 * NewsCardLayoutHelper. The panel comes from the factory the card's holder sets (AdPanelProvider,
 * which reuses one panel while the display scope stays the same); a new panel replaces the old one
 * at the bottom of the host.
 */
public class AdBottomPanelManager {
    public final ViewGroup host;
    public AdViewFactory2 factory;
    public AdCardView panel;

    public AdBottomPanelManager(ViewGroup host) {
        this.host = host;
    }

    public void setFactory(AdViewFactory2 factory) {
        this.factory = factory;
    }

    /** The panel shown now, or null before the first bind. */
    public AdCardView getView() {
        return panel;
    }

    /** Shows the ad in the panel; without a factory the card has no panel. */
    public void bind(AdvertisementCard card, AdCardCallback callback, AdCardBase handler) {
        if (factory == null || card == null) {
            return;
        }
        AdCardView next = factory.createAdCard(host.getContext(), card);
        if (next == null) {
            return;
        }
        if (next != panel) {
            if (panel != null && panel.getView() != null) {
                host.removeView(panel.getView());
            }
            panel = next;
            View panelView = panel.getView();
            if (panelView.getParent() instanceof ViewGroup) {
                ((ViewGroup) panelView.getParent()).removeView(panelView);
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            host.addView(panelView, params);
        }
        panel.bindAdvertisement(card, false);
        panel.bindCardView(callback, handler);
    }
}
