/*
 * Shows one floating ad card at a time inside a FrameLayout found by id in the host Activity, and
 * reacts to card changes, hides, closes and clicks. onAttach registers this overlay as a listener
 * on BuoyAdManager and AdCardManager and shows the best available card; onDetach unregisters it
 * and removes the view. Incoming cards go through onAdChanged, which hides on no-ad or placeholder
 * cards and otherwise shows or swaps through showCardView and hideCardView. JiLiAdCard cards get a
 * JiLiAdView and are not displaced by other cards, whose display is gated by FloatingAdManager2.
 * The static suppressed and disabled flags are shared by every instance.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.data.JiLiAdCard;

public abstract class AbstractAdOverlay implements BuoyAdManager.BuoyAdListener, AdBuoyController.AdClickListener {
    /**
     * Shared by every overlay; while true, shouldShowCard rejects all cards and showCardView
     * refuses shows at the horizontal position.
     */
    public static volatile boolean suppressed = false;
    /**
     * Looked up lazily in showCardView from getContainerId() on the host Activity and kept
     * afterwards; null means no lookup has succeeded yet.
     */
    public FrameLayout container;
    /**
     * The single view currently attached to container, or null; showCardView does nothing while it
     * is set, and hideCardView clears it after removing the view.
     */
    public AdBuoyController cardView;
    /**
     * Static like suppressed, so setEnabled on any instance affects all of them.
     */
    public static volatile boolean disabled = false;
    /**
     * Lets onAttach request a fresh ad card only once per instance, on the first attach in gif
     * mode.
     */
    public boolean firstShow = true;
    /**
     * Card last shown, used by shouldShowCard to drop duplicates; hideCardView resets it to null.
     */
    public AdvertisementCard currentCard;
    /**
     * Created on the first non-dummy click and rebound to each later card instead of being
     * rebuilt.
     */
    public AdClickHandler3 helper;

    /**
     * Must return an Activity for the container lookup in showCardView to succeed; null makes
     * showCardView do nothing.
     */
    public abstract Context getContext();

    public abstract int getContainerId();

    /**
     * Switches the shared overlay on or off (NewsActivity turns it off while its push navigation
     * takes the float layout); while off no card view is shown.
     */
    public void setEnabled(boolean enabled) {
        disabled = !enabled;
    }

    public boolean hasCardView() {
        return cardView != null;
    }

    /**
     * Checks run in order and the first match wins: a no-ad JiLiAdCard or a no-ad-tagged other
     * card hides the view and empties its manager, a placeholder only hides, and any other card is
     * shown if shouldShowCard allows it, directly when nothing is current, otherwise through
     * replaceCard.
     */
    @Override
    public void onAdChanged(final AdvertisementCard card) {
        if (card instanceof JiLiAdCard && AdCardManager.isNoAdCard(card)) {
            hideCardView(card, true);
            AdCardManager.getInstance().clearCards();
        } else if (!(card instanceof JiLiAdCard) && BuoyAdManager.hasNoAdTag(card)) {
            hideCardView(card, true);
            BuoyAdManager.getInstance().clearAds();
        } else if (isPlaceholderCard(card)) {
            hideCardView(card, true);
        } else if (shouldShowCard(card)) {
            if (currentCard == null) {
                showCardView(card, true, true);
            } else {
                replaceCard(currentCard, card);
            }
        }
    }

    /**
     * Rejects null, a card already on screen, a dummy card without device id, anything while
     * suppressed or disabled, a non-JiLi card while a JiLiAdCard is current, and a non-JiLi card
     * that FloatingAdManager2 refuses.
     */
    public final boolean shouldShowCard(AdvertisementCard card) {
        if (card == null) {
            return false;
        }

        // For JiLiAdCard a duplicate needs both the same aid and the same tid. Example: current
        // JiLiAdCard aid 5 tid "a"; an incoming JiLiAdCard aid 5 tid "b" passes, while a plain
        // card with aid 5 is rejected by the branch below.
        if (card instanceof JiLiAdCard) {
            if (currentCard != null && card.getAid() == currentCard.getAid()) {
                if (currentCard.getTid().equals(card.getTid())) {
                    return false;
                }
            }
        } else {
            if (currentCard != null && card.getAid() == currentCard.getAid()) {
                return false;
            }
        }

        // Dummy cards need a device id to be shown
        if (BuoyAdManager.isDummyAd(card) && TextUtils.isEmpty(AppConfig.getInstance().getDeviceId())) {
            return false;
        }

        // JiLiAdCard cards skip the canShowBuoy gate; other cards need it and cannot replace a
        // current JiLiAdCard.
        return !suppressed && !disabled && !(currentCard instanceof JiLiAdCard && !(card instanceof JiLiAdCard)) && (card instanceof JiLiAdCard || FloatingAdManager2.getInstance().canShowBuoy(card));
    }

    /**
     * Compares the aid against one fixed value; adCard must be non-null since getAid is called on
     * it.
     */
    public static boolean isPlaceholderCard(AdvertisementCard adCard) {
        return adCard.getAid() == 8080808080L;
    }

    /**
     * Returns at once when no view is shown; otherwise the hide runs on the main thread.
     */
    @Override
    public void onAdHidden(final AdvertisementCard drawCard) {
        if (cardView == null) {
            return;
        }

        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Read again on the main thread because cardView may have been cleared after the
                // post.
                AdBuoyController controller = getCardView(AbstractAdOverlay.this);
                if (controller == null) {
                    return;
                }
                // Read before hiding, since hideCardView sets cardView to null.
                boolean gifMode = controller.isGifMode();
                showCardOf(AbstractAdOverlay.this, drawCard, true);
                // For a JiLiAdCard the manager's cards are cleared and onAttach re-registers and
                // shows whatever card refreshCard now finds, in the same gif mode.
                if (drawCard instanceof JiLiAdCard) {
                    AdCardManager.getInstance().clearCards();
                    onAttach(gifMode);
                }
            }
        });
    }

    /**
     * Hides the card view on the given overlay; reached from the Runnable in onAdHidden.
     */
    public static void showCardOf(AbstractAdOverlay buoy, AdvertisementCard drawCard, boolean animated) {
        buoy.hideCardView(drawCard, animated);
    }

    /**
     * Returns cardView of the given overlay; used from the Runnable in onAdHidden.
     */
    public static AdBuoyController getCardView(AbstractAdOverlay AdBuoyController) {
        return AdBuoyController.cardView;
    }

    /**
     * Dummy cards only get a debug toast and are not sent to AdReporter; every card, dummy or not,
     * is then passed to the loader's onAdShown when a loader is set.
     */
    public void reportCardShown(AdvertisementCard card) {
        if (BuoyAdManager.isDummyAd(card)) {
            if (AppConfig.getInstance().isDebugMode()) {
                ToastUtil.showToastIfNotEmpty("发送红包的展示事件", true);
            }
        } else {
            if (AppConfig.getInstance().isDebugMode()) {
                ToastUtil.showToastIfNotEmpty("发送广告的展示事件", true);
            }
            AdReporter.reportView(card);
        }

        AdvertisementCardListener cardLoader = AdvertisementModule.getInstance().getAdLoader();
        if (cardLoader != null) {
            cardLoader.onAdShown(card);
        }
    }

    /**
     * Ignored when no view is shown. gifMode is read first because hideCardView clears cardView.
     */
    @Override
    public void onAdClose(AdvertisementCard card) {
        AdBuoyController controller = cardView;
        if (controller == null) {
            return;
        }
        boolean gifMode = controller.isGifMode();
        hideCardView(card, true);
        // A closed JiLiAdCard empties AdCardManager and re-attaches so the next card can appear;
        // any other card empties BuoyAdManager and tells FloatingAdManager2 it was closed.
        boolean isJiLiCard = card instanceof JiLiAdCard;
        if (isJiLiCard) {
            AdCardManager.getInstance().clearCards();
            onAttach(gifMode);
        }
        if (!isJiLiCard) {
            BuoyAdManager.getInstance().clearAds();
            FloatingAdManager2.getInstance().onBuoyClosed(card);
        }

        // Same split as reportCardShown: dummy cards get only a debug toast, others a "close"
        // event; the loader is told in both cases.
        if (BuoyAdManager.isDummyAd(card)) {
            if (AppConfig.getInstance().isDebugMode()) {
                ToastUtil.showToastIfNotEmpty("发送红包的关闭事件", true);
            }
        } else {
            if (AppConfig.getInstance().isDebugMode()) {
                ToastUtil.showToastIfNotEmpty("发送广告的关闭事件", true);
            }
            AdReporter.reportEvent(card, "close", true);
        }

        AdvertisementCardListener cardLoader = AdvertisementModule.getInstance().getAdLoader();
        if (cardLoader != null) {
            cardLoader.onAdClosed(card);
        }
    }

    /**
     * A dummy card opens its signed click URL in the ad web view route and returns early, so the
     * loader's onAdClicked is not called for it; an empty URL ends the click.
     */
    @Override
    public void onAdClick(AdvertisementCard card) {
        if (card == null) {
            return;
        }

        if (BuoyAdManager.isDummyAd(card)) {
            String clickUrl = AdClickUrlBuilder.buildClickUrl(card);

            if (TextUtils.isEmpty(clickUrl)) {
                return;
            }
            if (container != null) {
                final Context context = container.getContext();
                RouterHelper.RouteRequest builder = RouterHelper.getInstance().build("/m/adwebview");
                builder.withString("url", clickUrl);
                builder.withString("webview_toolbar_type", "bottom");
                builder.navigate(context);
            }
            return;
        } else {
            if (helper == null) {
                helper = new AdClickHandler3(card);
            } else {
                helper.bind(card);
            }

            // Without a container there is no context, so nothing is opened, but the loader is
            // still notified below.
            if (container != null) {
                final Context context = container.getContext();
                // JiLiAdCard clicks send statistics event 2502 and prepare the video card before
                // opening it; other cards go through handleClick.
                if (card instanceof JiLiAdCard) {
                    StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(2502);
                    eventBuilder.setPageId(6619);
                    eventBuilder.send();
                    AdCardManager.getInstance().prepareVideoCard((JiLiAdCard) card, 1, ((JiLiAdCard) card).toastEntities);
                    helper.openAd(context, 1, null);
                } else {
                    helper.handleClick(context);
                }
            }
        }

        AdvertisementCardListener cardLoader = AdvertisementModule.getInstance().getAdLoader();
        if (cardLoader != null) {
            cardLoader.onAdClicked(card);
        }
    }

    /**
     * Builds the click URL for dummy cards, adding device, channel, location and user parameters
     * plus a signature over the same values.
     */
    public static class AdClickUrlBuilder {
        private static final String UTK = "utk";
        private static final String PLATFORM = "platform";
        private static final String ANDROID_ID = "android_id";
        private static final String MAC_ID = "mac_id";
        private static final String SIGNATURE = "signature";
        private static final String CLIENT_PLATFORM = "1";
        private static final String distribution = "distribution";
        private static final String imei = "imei";
        private static final String lbs = "lbs";
        private static final String ts = "ts";
        private static final String did = "did";

        /**
         * Returns null when the card or its click URL is empty or the builder is null; otherwise
         * the card's URL with the extra query parameters.
         */
        @Nullable
        public static String buildClickUrl(AdvertisementCard card) {
            if (card == null || TextUtils.isEmpty(card.getClickUrl())) {
                return null;
            }

            Uri url = Uri.parse(card.getClickUrl());
            final Uri.Builder builder = url.buildUpon();
            if (builder == null) {
                return null;
            }

            String utk = UserDataStore.getInstance().getAccount().utk;
            String clientId = DeviceUtils.getAndroidId();
            String imeiStr = ImeiManager.getInstance().getImei();
            String mac = DeviceUtils.getMacAddress();
            String channelId = AppChannelUtil.getChannel();
            // Always contains the comma, so the emptiness checks on gps never skip it.
            String gps = String.valueOf(LocationHelper.getLatitude()) + ',' + String.valueOf(LocationHelper.getLongitude());
            String timestamp = String.valueOf(DateUtils.toTimestamp(System.currentTimeMillis()));
            String did = AppConfig.getInstance().getDeviceId();
            // Signature input is the non-empty values concatenated in this order: android id, did,
            // channel, imei, gps, mac, the literal "1", timestamp, utk. It differs from the query
            // parameter order below, and changing it changes the digest. Example: android id "a1",
            // channel "c", gps "1.0,2.0", timestamp "100", utk "u", others empty gives
            // "a1c1.0,2.01100u".
            StringBuilder clientSign = new StringBuilder();

            if (!TextUtils.isEmpty(clientId)) {
                clientSign.append(clientId);
            }

            if (!TextUtils.isEmpty(did)) {
                clientSign.append(did);
            }

            if (!TextUtils.isEmpty(channelId)) {
                clientSign.append(channelId);
            }

            if (!TextUtils.isEmpty(imeiStr)) {
                clientSign.append(imeiStr);
            }

            if (!TextUtils.isEmpty(gps)) {
                clientSign.append(gps);
            }

            if (!TextUtils.isEmpty(mac)) {
                clientSign.append(mac);
            }

            clientSign.append("1");

            clientSign.append(timestamp);

            if (!TextUtils.isEmpty(utk)) {
                clientSign.append(utk);
            }

            // Query parameters are appended under the key constants, skipping empty values;
            // platform and ts are always added.
            if (!TextUtils.isEmpty(utk)) {
                builder.appendQueryParameter(UTK, utk);
            }

            builder.appendQueryParameter(PLATFORM, CLIENT_PLATFORM);

            if (!TextUtils.isEmpty(clientId)) {
                builder.appendQueryParameter(ANDROID_ID, clientId);
            }

            if (!TextUtils.isEmpty(imeiStr)) {
                builder.appendQueryParameter(imei, imeiStr);
            }

            if (!TextUtils.isEmpty(mac)) {
                builder.appendQueryParameter(MAC_ID, mac);
            }

            if (!TextUtils.isEmpty(channelId)) {
                builder.appendQueryParameter(distribution, channelId);
            }

            if (!TextUtils.isEmpty(gps)) {
                builder.appendQueryParameter(lbs, gps);
            }

            builder.appendQueryParameter(ts, timestamp);

            if (!TextUtils.isEmpty(did)) {
                builder.appendQueryParameter(AdClickUrlBuilder.did, did);
            }

            final Md5Hasher passwordDigester = new Md5Hasher();
            String text = clientSign.toString();
            // getBytes uses the platform default charset, so non-ASCII values are hashed in that
            // encoding. The signature is appended after all other parameters.
            passwordDigester.update(text.getBytes(), text.getBytes().length);
            builder.appendQueryParameter(SIGNATURE, passwordDigester.hexDigest());

            builder.build().toString();

            return builder.build().toString();
        }
    }

    /**
     * Registers with both managers, asks AdCardManager for a card only on the first attach in gif
     * mode, then shows the best available card; gifMode is passed on as the isCardHorizontal flag.
     */
    public void onAttach(boolean gifMode) {
        BuoyAdManager.getInstance().addListener(this);
        AdCardManager.getInstance().addListener(this);
        if (firstShow && gifMode) {
            firstShow = false;
            AdCardManager.getInstance().requestAdCard(false, null);
        }
        refreshCard(true, gifMode);
    }

    /**
     * Unregisters from both managers and removes the card view without animation.
     */
    public void onDetach(boolean gifMode) {
        BuoyAdManager.getInstance().removeListener(this);
        AdCardManager.getInstance().removeListener(this);
        refreshCard(false, gifMode);
    }

    /**
     * True means the card must not be shown in this mode: display position 2 when horizontal, 1
     * otherwise. A null card gives false.
     */
    public final boolean isCardAtPosition(AdvertisementCard card, boolean isCardHorizontal) {
        return card != null && (isCardHorizontal && card.getDisplayPosition() == 2 || !isCardHorizontal && card.getDisplayPosition() == 1);
    }

    /**
     * Prefers AdCardManager's video card and falls back to BuoyAdManager's current ad when there
     * is no video card or it is excluded for this mode. Example: horizontal with a video card at
     * position 2 uses the current buoy ad instead.
     */
    public final void refreshCard(boolean showCard, boolean isCardHorizontal) {
        AdvertisementCard card = AdCardManager.getInstance().getVideoCard();
        if (card == null || isCardAtPosition(card, isCardHorizontal)) {
            card = BuoyAdManager.getInstance().getCurrentAd();
        }

        if (card != null) {
            if (showCard) {
                showCardView(card, true, isCardHorizontal);
            } else {
                hideCardView(card, false);
            }
        } else {
            // With no card at all, any view left on screen is removed.
            if (cardView != null) {
                hideCardView(null, false);
            }
        }
    }

    /**
     * Shows nothing unless every gate passes, in this order: position not excluded,
     * FloatingAdManager2 allows a non-JiLi card, horizontal shows need the "g181" channel
     * (case-insensitive) and no suppression, not disabled, no view already attached, context and
     * container available, and a view built. currentCard is set only when the view was added.
     */
    public final synchronized void showCardView(AdvertisementCard adCard, boolean allowReport, boolean isAtHorizontalPosition) {
        if (isCardAtPosition(adCard, isAtHorizontalPosition)) {
            return;
        }

        if (!(adCard instanceof JiLiAdCard) && !FloatingAdManager2.getInstance().canShowBuoy(adCard)) {
            return;
        }

        if (isAtHorizontalPosition) {
            if (!"g181".equalsIgnoreCase(AppConfig.getInstance().channel)) {
                return;
            }

            if (suppressed) {
                return;
            }
        }

        if (disabled) {
            return;
        }

        if (cardView != null) {
            return;
        }

        Context context = getContext();
        if (context == null) {
            return;
        }

        // The context is cast to Activity; any exception, such as a non-Activity context or a view
        // that is not a FrameLayout, leaves container null and the show is abandoned.
        if (container == null) {
            try {
                container = (FrameLayout) ((Activity) context).findViewById(getContainerId());
            } catch (Exception e) {
                container = null;
            }

        }

        if (container == null) {
            return;
        }

        if (cardView == null) {
            if (adCard instanceof JiLiAdCard) {
                cardView = new JiLiAdView(context, (JiLiAdCard) adCard, this, isAtHorizontalPosition);
            } else {
                cardView = new AdBuoyController(context, adCard, this, isAtHorizontalPosition);
            }
        }

        // A controller without a view is dropped so the cardView check does not block the next
        // show.
        if (cardView.getView() == null) {
            cardView = null;
            return;
        }

        final DisplayMetrics displayMetrics = AdvertisementModule.getAppContext().getResources().getDisplayMetrics();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        // The right margin uses scaledDensity, which follows the user's font scale; for example
        // scaledDensity 3 gives 42 px. The bottom margin is a fixed 9 dp.
        lp.rightMargin = (int) (14 * displayMetrics.scaledDensity);
        lp.bottomMargin = ScreenUtil.dpToPx(9f);

        // Scale-in from 10% to full size about the centre over 300 ms, only for non-JiLi views not
        // on template 38, at the horizontal position and with allowReport set. setAnimation lets
        // it run when the view is first drawn after addView.
        if (!(cardView instanceof JiLiAdView) && adCard.getTemplate() != 38 && isAtHorizontalPosition && allowReport) {
            ScaleAnimation as = new ScaleAnimation(0.1f, 1f, 0.1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            as.setInterpolator(new AccelerateInterpolator());
            as.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(as);
            animationSet.setDuration(300);
            cardView.getView().setAnimation(animationSet);
        }
        container.addView(cardView.getView(), lp);

        // Non-JiLi cards tell FloatingAdManager2 the buoy is showing.
        if (!(adCard instanceof JiLiAdCard)) {
            FloatingAdManager2.getInstance().showBuoy();
        }
        if (adCard instanceof JiLiAdCard) {
            // A JiLiAdCard is reported once per card object through hasReportView, together with
            // statistics event 2501.
            if (!((JiLiAdCard) adCard).hasReportView) {
                ((JiLiAdCard) adCard).hasReportView = true;
                reportCardShown(adCard);
                StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2501);
                builder.setPageId(6619);
                builder.send();
            }
        } else {
            // Other cards are reported only while BuoyAdManager.refreshPending is true; clearing
            // it keeps later shows from reporting until the flag is set again.
            if (BuoyAdManager.refreshPending) {
                reportCardShown(adCard);
                BuoyAdManager.refreshPending = false;
            }
        }

        currentCard = adCard;
    }

    /**
     * currentCard is cleared even when no view exists. cardView is reset only when both container
     * and the view are present, otherwise it stays set. With animate, a 300 ms shrink to the
     * centre is started before the view is hidden and removed.
     */
    public final void hideCardView(AdvertisementCard adCard, boolean animate) {
        currentCard = null;
        if (cardView == null) {
            return;
        }

        if (container != null && cardView.getView() != null) {
            if (animate) {
                ScaleAnimation as = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                as.setInterpolator(new AccelerateInterpolator());
                as.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                AnimationSet animationSet = new AnimationSet(true);
                animationSet.addAnimation(as);
                animationSet.setDuration(300);
                cardView.getView().startAnimation(animationSet);
                cardView.getView().setVisibility(View.GONE);
                container.removeView(cardView.getView());
            } else {
                cardView.getView().setVisibility(View.GONE);
                container.removeView(cardView.getView());
            }
            cardView = null;
        }
    }

    /**
     * Skips when the new card is excluded for the current view's gif mode; otherwise hides the
     * current view and shows the new card at the horizontal position.
     */
    public final void replaceCard(AdvertisementCard currentAdCard, AdvertisementCard adCard) {
        if (cardView != null && isCardAtPosition(adCard, cardView.isGifMode())) {
            return;
        }
        hideCardView(currentCard, true);
        showCardView(adCard, true, true);
        // Set even if showCardView declined the card, so shouldShowCard then treats adCard as the
        // current card.
        currentCard = adCard;
    }
}
