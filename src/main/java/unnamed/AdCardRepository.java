/*
 * Singleton repository that reads currently valid ad cards from the greenDAO card table.
 * getAvailableCards takes a query builder from the session returned by AdDaoFactory.getCardHelper.
 * It narrows that builder through buildQuery to the chosen templates, then to a time window around
 * now. It then rebuilds each card's monitor URL arrays from their stored string forms.
 */
package unnamed;

import android.support.annotation.Nullable;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.data.AdvertisementCardDao;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public final class AdCardRepository extends AdvertisementCardRepository {

   public AdCardRepository() {}

   /**
    * The holder class defers creating the instance until the first call here.
    */
   public static AdCardRepository getInstance() {
      return AdCardRepository.InstanceHolder.INSTANCE;
   }

   // Restricts the query to the icon ad templates.
   @Override
   public AdQueryBuilder buildQuery(AdQueryBuilder builder) {
      builder.whereOr(AdvertisementCardDao.Properties.Template.eq(Integer.valueOf(28)), AdvertisementCardDao.Properties.Template.eq(Integer.valueOf(38)));
      return builder;
   }

   /**
    * Returns null when no session is available or the query returns null. A card qualifies only if
    * its start time is strictly before, and its expire time strictly after, the normalized current
    * time.
    */
   @Nullable
   public List<AdvertisementCard> getAvailableCards() {
      AdCardSession session = AdDaoFactory.getCardHelper();
      List cards = null;
      if(session != null) {
         LogUtil2.log("IconAdLog", "Get available Ad Card");
         long now = DateUtils.normalizeTime(System.currentTimeMillis());
         AdQueryBuilder builder = session.queryBuilder();
         this.buildQuery(builder);
         builder.where(AdvertisementCardDao.Properties.StartTime.lt(Long.valueOf(now)), new WhereCondition[0]);
         builder.where(AdvertisementCardDao.Properties.ExpireTime.gt(Long.valueOf(now)), new WhereCondition[0]);
         List result = builder.list();
         cards = result;
         if(result != null) {
            Iterator iterator = result.iterator();

            while(iterator.hasNext()) {
               AdvertisementCard card = (AdvertisementCard)iterator.next();
               // The array fields are set from the stored string columns on each loaded card
               // before the list is returned.
               card.clickMonitorUrls = AdvertisementCard.convertStringArray(card.getClickMonitorUrlsStr());
               card.viewMonitorUrls = AdvertisementCard.convertStringArray(card.getViewMonitorUrlsStr());
            }

            cards = result;
         }
      }

      return cards;
   }

   public static class InstanceHolder {

      public static AdCardRepository INSTANCE = new AdCardRepository();
   }
}
