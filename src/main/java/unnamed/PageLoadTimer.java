/*
 * Times the loading of a content page and logs the results under TAG. startFetch and
 * recordFetchDuration bracket the data fetch. recordPageStarted stamps only the first page start.
 * setTimings stores network timings, which reportMeasure later logs through logTimings. The value
 * -1 marks a time that was never recorded.
 */
package unnamed;

import android.support.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.ContentContainer;
import com.wellatro.news.ui.content.web.WebViewCard;

import java.net.URL;

public class PageLoadTimer {
   public static final String TAG;
   public int dnsTime;
   public int connectTime;
   public int ttfbTime;
   public int basePageTime;
   public int frontEndTime;
   public URL pageUrl;
   /**
    * reportMeasure reads fetchStartTime still being -1 as data served from cache.
    */
   public long fetchStartTime = -1L;
   public long fetchDuration = -1L;
   public long pageStartTime = -1L;

   static {
      TAG = "vx2";
   }

   /**
    * Must follow startFetch. If called before it, the start is still -1 and the result is the
    * current time plus one. Example: a start of 1000 and a current time of 1250 give 250.
    */
   public void recordFetchDuration() {
      this.fetchDuration = System.currentTimeMillis() - this.fetchStartTime;
   }

   /**
    * Only the first call stamps the time; later calls just log.
    */
   public void recordPageStarted() {
      if(this.pageStartTime == -1L) {
         this.pageStartTime = System.currentTimeMillis();
      }

      LogUtil2.log(TAG, "onPageStarted");
   }

   public void startFetch() {
      this.fetchStartTime = System.currentTimeMillis();
      LogUtil2.log(TAG, "Fetch fetchCardContent:" + this.fetchStartTime);
   }

   /**
    * A null card returns without logging anything. For contentType 0, the fetch time is logged,
    * and it is computed now if recordFetchDuration was never called. The web load result is logged
    * when present. Network timings are logged only when the card's mediaType is not 0. Any other
    * content type logs that no measure is needed.
    */
   public void reportMeasure(ContentContainer container, @Nullable Card card) {
      if(card == null) {
         return;
      }
      if(container.contentType == 0) {
         String errMsg;
         boolean isPictures = card.mediaType == 0;
         if(this.fetchStartTime == -1L) {
            errMsg = "Fetch data from cache.";
            LogUtil2.log(TAG, errMsg);
         } else {
            if(this.fetchDuration == -1L) {
               this.fetchDuration = System.currentTimeMillis() - this.fetchStartTime;
            }

            errMsg = "Fetch time = " + this.fetchDuration + "ms.";
            LogUtil2.log(TAG, errMsg);
         }

         WebViewCard.PageTiming labelTime = container.getWebPageLoadData();
         if(labelTime != null) {
            errMsg = "load duration = " + labelTime.loadMs + ", isSuccessful = " + labelTime.isLoaded;
            LogUtil2.log(TAG, errMsg);
         }

         if(!isPictures) {
            this.logTimings(this.pageUrl, this.dnsTime, this.connectTime, this.ttfbTime, this.basePageTime, this.frontEndTime);
         }
      } else {
         LogUtil2.log(TAG, "No need to send measure data.");
      }

   }

   public void setTimings(URL url, int dns, int connect, int ttfb, int basePage, int frontEnd) {
      this.pageUrl = url;
      this.dnsTime = dns;
      this.connectTime = connect;
      this.ttfbTime = ttfb;
      this.basePageTime = basePage;
      this.frontEndTime = frontEnd;
   }

   /**
    * The closing parenthesis is appended only together with host and path. With a null url, the
    * logged text stays open after the frontEnd value.
    */
   public final void logTimings(URL url, int dns, int connect, int ttfb, int basePage, int frontEnd) {
      StringBuilder builder = new StringBuilder();
      builder.append("(dns:").append(dns).append(", connect = ").append(connect).append(", ttfb = ").append(ttfb).append(", basePage = ").append(basePage).append(", frontEnd = ").append(frontEnd);
      if(url != null) {
         builder.append(", host = ").append(url.getHost()).append(", path = ").append(url.getPath()).append(")");
      }

      LogUtil2.log(TAG, builder.toString());
   }
}
