/*
 * Chooses and builds feed view holders for AdvertisementCard items. getViewHolderClass maps an
 * item's template number to a holder class and falls back to DummyViewHolder for numbers it does
 * not know. createHolder calls the public constructor that takes a ViewGroup on whatever class it
 * is given. getSupportedClasses lists the ad holder classes this factory produces, and
 * getFallbackClass names AdvertisementCard as the item type. A failed construction either
 * propagates as an IllegalArgumentException in debug mode or is reported to analytics and replaced
 * by a DummyViewHolder.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.ui.feed.AdCardViewHolder10;
import com.wellatro.ad.ui.feed.AdCardViewHolder11;
import com.wellatro.ad.ui.feed.AdCardViewHolder112;
import com.wellatro.ad.ui.feed.AdCardViewHolder13;
import com.wellatro.ad.ui.feed.AdCardViewHolder15;
import com.wellatro.ad.ui.feed.AdCardViewHolder19;
import com.wellatro.ad.ui.feed.AdCardViewHolder20;
import com.wellatro.ad.ui.feed.AdCardViewHolder203;
import com.wellatro.ad.ui.feed.AdCardViewHolder207;
import com.wellatro.ad.ui.feed.AdCardViewHolder21;
import com.wellatro.ad.ui.feed.AdCardViewHolder22;
import com.wellatro.ad.ui.feed.AdCardViewHolder220;
import com.wellatro.ad.ui.feed.AdCardViewHolder221;
import com.wellatro.ad.ui.feed.AdCardViewHolder23;
import com.wellatro.ad.ui.feed.AdCardViewHolder24;
import com.wellatro.ad.ui.feed.AdCardViewHolder241;
import com.wellatro.ad.ui.feed.AdCardViewHolder25;
import com.wellatro.ad.ui.feed.AdCardViewHolder26;
import com.wellatro.ad.ui.feed.AdCardViewHolder29;
import com.wellatro.ad.ui.feed.AdCardViewHolder3;
import com.wellatro.ad.ui.feed.AdCardViewHolder30;
import com.wellatro.ad.ui.feed.AdCardViewHolder31;
import com.wellatro.ad.ui.feed.AdCardViewHolder33;
import com.wellatro.ad.ui.feed.AdCardViewHolder37;
import com.wellatro.ad.ui.feed.AdCardViewHolder39;
import com.wellatro.ad.ui.feed.AdCardViewHolder4;
import com.wellatro.ad.ui.feed.AdCardViewHolder40;
import com.wellatro.ad.ui.feed.AdCardViewHolder41;
import com.wellatro.ad.ui.feed.AdCardViewHolder43;
import com.wellatro.ad.ui.feed.AdCardViewHolder44;
import com.wellatro.ad.ui.feed.AdCardViewHolder45;
import com.wellatro.ad.ui.feed.AdCardViewHolder46;
import com.wellatro.ad.ui.feed.AdCardViewHolder474;
import com.wellatro.ad.ui.feed.AdCardViewHolder475;
import com.wellatro.ad.ui.feed.AdCardViewHolder476;
import com.wellatro.ad.ui.feed.AdCardViewHolder477;
import com.wellatro.ad.ui.feed.AdCardViewHolder49;
import com.wellatro.ad.ui.feed.AdCardViewHolder5;
import com.wellatro.ad.ui.feed.AdCardViewHolder53;
import com.wellatro.ad.ui.feed.AdCardViewHolder56;
import com.wellatro.ad.ui.feed.AdCardViewHolder59;
import com.wellatro.ad.ui.feed.AdCardViewHolder63;
import com.wellatro.ad.ui.feed.AdCardViewHolder64;
import com.wellatro.ad.ui.feed.AdCardViewHolder7;
import com.wellatro.ad.ui.feed.AdCardViewHolder70;
import com.wellatro.ad.ui.feed.AdCardViewHolder73;
import com.wellatro.ad.ui.feed.AdCardViewHolder74;
import com.wellatro.ad.ui.feed.AdCardViewHolder8;
import com.wellatro.ad.ui.feed.AdCardViewHolder80;
import com.wellatro.ad.ui.feed.AdCardViewHolder88;
import com.wellatro.ad.ui.feed.AdCardViewHolder9;
import com.wellatro.terra.DummyViewHolder;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Has no fields, and each method works only from its arguments, so the factory keeps no state
 * between calls.
 */
public class AdvertisementCardFactory implements ItemHolderFactory<AdvertisementCard> {


    /**
     * Returns the item type, not a holder class; AdvertisementCard is the type this factory is
     * parameterized on.
     */
    @Override
    public Class<?> getFallbackClass() {
        return AdvertisementCard.class;
    }

    /**
     * Builds a new array on every call, so a caller that changes it does not affect later results.
     * The array names each holder class that getViewHolderClass can return except DummyViewHolder,
     * and keeping it in step with the switch keeps the two methods consistent.
     */
    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class[] {
                AdCardViewHolder3.class,
                AdCardViewHolder4.class,
                AdCardViewHolder5.class,
                AdCardViewHolder7.class,
                AdCardViewHolder8.class,
                AdCardViewHolder9.class,
                AdCardViewHolder10.class,
                AdCardViewHolder11.class,
                AdCardViewHolder13.class,
                AdCardViewHolder15.class,
                AdCardViewHolder19.class,
                AdCardViewHolder20.class,
                AdCardViewHolder21.class,
                AdCardViewHolder22.class,
                AdCardViewHolder24.class,
                AdCardViewHolder23.class,
                AdCardViewHolder25.class,
                AdCardViewHolder26.class,
                AdCardViewHolder29.class,
                AdCardViewHolder30.class,
                AdCardViewHolder31.class,
                AdCardViewHolder33.class,
                AdCardViewHolder37.class,
                AdCardViewHolder39.class,
                AdCardViewHolder40.class,
                AdCardViewHolder41.class,
                AdCardViewHolder43.class,
                AdCardViewHolder44.class,
                AdCardViewHolder45.class,
                AdCardViewHolder46.class,
                AdCardViewHolder49.class,
                AdCardViewHolder53.class,
                AdCardViewHolder56.class,
                AdCardViewHolder59.class,
                AdCardViewHolder63.class,
                AdCardViewHolder64.class,
                AdCardViewHolder70.class,
                AdCardViewHolder73.class,
                AdCardViewHolder74.class,
                AdCardViewHolder80.class,
                AdCardViewHolder88.class,
                AdCardViewHolder112.class,
                AdCardViewHolder203.class,
                AdCardViewHolder207.class,
                AdCardViewHolder220.class,
                AdCardViewHolder221.class,
                AdCardViewHolder241.class,
                AdCardViewHolder474.class,
                AdCardViewHolder475.class,
                AdCardViewHolder476.class,
                AdCardViewHolder477.class
        };
    }

    /**
     * Selects the holder from item.getTemplate() alone and reads nothing else from the card.
     * Example: a card with template 44 gets AdCardViewHolder44, while template 6, which has no
     * case, gets DummyViewHolder.
     */
    @Override
    public Class<?> getViewHolderClass(AdvertisementCard item) {
        switch (item.getTemplate()) {
            case 3:
                return AdCardViewHolder3.class;

            case 4:
                return AdCardViewHolder4.class;

            case 5:
                return AdCardViewHolder5.class;

            case 7:
                return AdCardViewHolder7.class;

            case 8:
                return AdCardViewHolder8.class;

            case 9:
                return AdCardViewHolder9.class;

            case 10:
                return AdCardViewHolder10.class;

            case 11:
                return AdCardViewHolder11.class;

            case 13:
                return AdCardViewHolder13.class;

            case 15:
                return AdCardViewHolder15.class;

            case 19:
                return AdCardViewHolder19.class;

            case 20:
                return AdCardViewHolder20.class;

            case 21:
                return AdCardViewHolder21.class;

            case 22:
                return AdCardViewHolder22.class;

            case 23:
                return AdCardViewHolder23.class;

            case 24:
                return AdCardViewHolder24.class;

            case 25:
                return AdCardViewHolder25.class;

            case 26:
                return AdCardViewHolder26.class;

            case 29:
                return AdCardViewHolder29.class;

            case 30:
                return AdCardViewHolder30.class;

            case 31:
                return AdCardViewHolder31.class;

            case 33:
                return AdCardViewHolder33.class;

            case 37:
                return AdCardViewHolder37.class;

            case 39:
                return AdCardViewHolder39.class;

            case 40:
                return AdCardViewHolder40.class;

            case 41:
                return AdCardViewHolder41.class;

            case 43:
                return AdCardViewHolder43.class;

            case 44:
                return AdCardViewHolder44.class;

            case 45:
                return AdCardViewHolder45.class;

            case 46:
                return AdCardViewHolder46.class;

            case 49:
                return AdCardViewHolder49.class;

            case 53:
                return AdCardViewHolder53.class;

            case 56:
                return AdCardViewHolder56.class;

            case 59:
                return AdCardViewHolder59.class;

            case 63:
                return AdCardViewHolder63.class;

            case 64:
                return AdCardViewHolder64.class;

            case 70:
                return AdCardViewHolder70.class;

            case 73:
                return AdCardViewHolder73.class;

            case 74:
                return AdCardViewHolder74.class;

            case 80:
                return AdCardViewHolder80.class;

            case 88:
                return AdCardViewHolder88.class;

            // Templates 112 and 114 share one holder class: both fall through to
            // AdCardViewHolder112, and no separate class appears for 114.
            case 112:
            case 114:
                return AdCardViewHolder112.class;

            case 203:
                return AdCardViewHolder203.class;

            case 207:
                return AdCardViewHolder207.class;

            case 220:
                return AdCardViewHolder220.class;

            case 221:
                return AdCardViewHolder221.class;

            case 241:
                return AdCardViewHolder241.class;

            case 474:
                return AdCardViewHolder474.class;

            case 475:
                return AdCardViewHolder475.class;

            case 476:
                return AdCardViewHolder476.class;

            case 477:
                return AdCardViewHolder477.class;

            // Any template without a case, including zero or negative numbers, yields
            // DummyViewHolder, which is also the class createHolder substitutes when construction
            // fails.
            default:
                return DummyViewHolder.class;
        }
    }

    /**
     * Instantiates clazz by passing parent to its ViewGroup constructor. clazz is a raw Class, so
     * any class can arrive here, and the new instance is cast to BaseViewHolder5.
     */
    @Override
    public BaseViewHolder5 createHolder(ViewGroup parent, Class clazz) {
        Exception exception = null;
        BaseViewHolder5 holder = null;
        try {
            // getConstructor finds only public constructors whose single parameter type is exactly
            // ViewGroup. A holder that declares View or a ViewGroup subclass there fails at this
            // point with NoSuchMethodException.
            Constructor constructor = clazz.getConstructor(ViewGroup.class);
            holder = (BaseViewHolder5) constructor.newInstance(parent);
        } catch (NoSuchMethodException
                | IllegalAccessException
                | InstantiationException
                | InvocationTargetException e) {
            // The failure is kept rather than handled here, so the debug and release paths below
            // can each decide what to do with it.
            exception = e;
        }

        // In debug mode a construction failure propagates as an IllegalArgumentException instead
        // of turning into a placeholder card.
        if (exception != null && AppConfig.getInstance().isDebugMode()) {
            IllegalArgumentException e;
            // InvocationTargetException means the holder's own constructor threw. Unwrapping it
            // and copying the inner stack trace makes the thrown exception point at that
            // constructor rather than at Constructor.newInstance. Example: a NullPointerException
            // inside a holder's constructor is rethrown as an IllegalArgumentException whose cause
            // and stack trace are that NullPointerException's.
            if (exception instanceof InvocationTargetException) {
                e = new IllegalArgumentException(((InvocationTargetException) exception).getTargetException());
                e.setStackTrace(((InvocationTargetException) exception).getTargetException().getStackTrace());
            } else {
                e = new IllegalArgumentException(exception);
                e.setStackTrace(exception.getStackTrace());
            }
            throw e;
        }

        // holder is null here only after a caught failure outside debug mode. Example: if
        // AdCardViewHolder44 cannot be built, the event broken_card is sent with
        // onCreateViewHolder and AdCardViewHolder44. A DummyViewHolder then takes its place, so
        // the list still gets a holder.
        if (holder == null) {
            AnalyticsReporter.reportEventWithPair((Context) null, "broken_card", "onCreateViewHolder", clazz.getSimpleName());
            holder = new DummyViewHolder(parent);
        }
        return holder;
    }
}
