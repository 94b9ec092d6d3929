/*
 * Configures and parses a POST call to the recommend-ads-list endpoint for ads placed at numbered
 * positions in a page. Setters add query parameters to apiUrlBuilder, writeBody sends a gzip body
 * built by the ad manager, and parseResponse reads the "ads" object keyed by position. Positions
 * and docId must be set before the response is parsed, because parsing looks up ads only at the
 * stored positions and stamps each card with the stored docId. The getters then read the parsed
 * cards by position.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseArray;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.util.AdImageDownloadUtil;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RecommendAdsRequest extends BaseApiTask {
   public boolean adsEnabled;
   public JSONObject adsJson;
   public ArrayList<AdvertisementCard> ads;
   /**
    * Cards by position. Unlike ads, this array is never cleared, so a second parse keeps entries
    * at positions the new response lacks.
    */
   public final SparseArray<AdvertisementCard> adCards;
   public String docId;
   public boolean featured;
   /**
    * Defaults to empty, so parseResponse picks no ads until setPositions runs.
    */
   public List<Integer> positions;
   public String source;

   public RecommendAdsRequest(TaskCallback callback) {
      super(callback);
      this.docId = "";
      this.adsEnabled = true;
      this.adCards = new SparseArray<>();
      this.positions = new ArrayList<>();
      this.featured = false;
      this.apiUrlBuilder = new ApiRequest("contents/recommend-ads-list");
      this.apiUrlBuilder.setMethod("POST");
      this.apiUrlBuilder.setCacheable(true);
      this.apiUrlBuilder.setAdVersionEnabled(true);
      this.taskName = "recommend-ads-list";
   }

   public boolean isFeatured() {
      return this.featured;
   }

   // Sends the positions as a JSON-like list, e.g. "[1,5]".
   public void setPositions(ArrayList<Integer> positions) {
      this.positions = positions;
      StringBuilder builder = new StringBuilder();

      // An empty list appends nothing, so the position parameter becomes an empty string. A single
      // value 3 gives "[3]", because the trailing comma is replaced on the same pass.
      for(int i = 0; i < positions.size(); ++i) {
         if(i == 0) {
            builder.append('[');
         }

         builder.append(positions.get(i));
         builder.append(',');
         if(i == positions.size() - 1) {
            builder.deleteCharAt(builder.length() - 1).append(']');
         }
      }

      this.apiUrlBuilder.putParam("position", builder.toString());
   }

   @Nullable
   public String getAdJson(int position) {
      String json = null;
      if(this.adsJson != null) {
         // Reads the raw JSON kept from the last parse, so it returns null before any response
         // arrives or for a position the server left out.
         JSONObject adJson = this.adsJson.optJSONObject(String.valueOf(position));
         if(adJson != null) {
            json = adJson.toString();
         }
      }

      return json;
   }

   @Override
   public void parseResponse(JSONObject response) {
      if(response != null) {
         this.featured = response.optBoolean("fubiao", false);
         JSONObject adsObject = response.optJSONObject("ads");
         this.adsJson = adsObject;
         this.ads = new ArrayList<>();
         if(adsObject != null) {
            for(int i = 0; i < this.positions.size(); ++i) {
               // Keys are the positions as strings. A position absent from the object is skipped,
               // so ads may hold fewer cards than there are positions.
               JSONObject adJson = adsObject.optJSONObject(String.valueOf(this.positions.get(i)));
               if(adJson != null) {
                  AdvertisementCard card = AdvertisementCard.fromJSON(adJson);
                  // Each card's images are requested and its exposure is recorded as soon as it is
                  // parsed, before any caller reads it.
                  AdImageDownloadUtil.downloadImages(card);
                  card.mContentDocId = this.docId;
                  this.ads.add(card);
                  this.adCards.put(this.positions.get(i).intValue(), card);
                  AdExposeManager.recordExpose(card);
               }
            }
         }

      }
   }

   public void setSource(String source) {
      this.source = source;
   }

   public void setBType(boolean bType) {
      this.apiUrlBuilder.putParam("btype", bType?1:0);
   }

   public void setAdsEnabled(boolean adsEnabled) {
      this.adsEnabled = adsEnabled;
   }

   @Override
   public int writeBody(OutputStream stream) {
      ConfigBuilder config = new ConfigBuilder();
      config.setEnabled(this.adsEnabled);
      config.setDescription(this.source);
      // The body comes from the ad manager, not from the query parameters set above; adsEnabled
      // and source are its only inputs from this task.
      return this.writeGzipBody(stream, AdvertisementModule.getInstance().getAdManager().buildRequestBody(config).getBytes());
   }

   public void setFromId(String fromId) {
      // Null or empty ids are left out of the query, while setDocId and setWeMediaId always add
      // their value.
      if(!TextUtils.isEmpty(fromId)) {
         this.apiUrlBuilder.putParam("from_id", fromId);
      }

   }

   public void setDocId(String docId) {
      this.docId = docId;
      this.apiUrlBuilder.putParam("docid", this.docId);
   }

   public void setRequestId(String requestId) {
      if(!TextUtils.isEmpty(requestId)) {
         this.apiUrlBuilder.putParam("ad_reqid", requestId);
      }

   }

   public void setWeMediaId(String weMediaId) {
      this.apiUrlBuilder.putParam("wemediaid", weMediaId);
   }

   /**
    * SparseArray.get returns null when no card was parsed at that position.
    */
   public AdvertisementCard getAdCard(int position) {
      return this.adCards.get(position);
   }

   // The article page (CommentListAdapter) calls the setters and getters below under these names.
   public AdvertisementCard getAd(int position) {
      return getAdCard(position);
   }

   /** Id of the ad at this position (the in-article element to scroll to), null if none came. */
   public String getAdId(int position) {
      AdvertisementCard card = getAd(position);
      return card == null ? null : String.valueOf(card.aid);
   }

   /** Whether the answer holds the floating (buoy) ad, asked for at position 5. */
   public boolean hasBuoyAd() {
      return getAd(5) != null;
   }

   /** The task's outcome (TaskResult.isOk once the request went through). */
   public TaskResult getResponse() {
      return getResult();
   }

   public void setChannelFromId(String fromId) {
      setFromId(fromId);
   }

   public void setAdTypes(ArrayList<Integer> positions) {
      setPositions(positions);
   }

   public void setBusiness(boolean business) {
      setBType(business);
   }

   public void setAudioSource(String source) {
      setSource(source);
   }

   public void setImpId(String impId) {
      if(!TextUtils.isEmpty(impId)) {
         this.apiUrlBuilder.putParam("impid", impId);
      }
   }

   public void setNewsPage(boolean newsPage) {
      this.apiUrlBuilder.putParam("news_page", newsPage?1:0);
   }
}
