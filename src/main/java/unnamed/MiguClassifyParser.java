/*
 * Parses a news-list reply that also carries categories. The optional mapper fills the response
 * part, then each category object becomes a MiguClassify added to the result.
 */
package unnamed;

import com.wellatro.news.ui.migu.MiguClassify;

import org.json.JSONArray;
import org.json.JSONObject;

public class MiguClassifyParser implements Holder<CardListData> {
   public FetchNewsListParser mapper;
   public CardListData result;

   public MiguClassifyParser(FetchNewsListParser mapper) {
      this.mapper = mapper;
   }

   public final void parseCategories(JSONObject object) {
      JSONArray array = object.optJSONArray("categories");
      if(array != null) {
         // Entries that are not JSON objects are skipped, and a missing categories array adds
         // nothing.
         for(int i = 0; i < array.length(); ++i) {
            JSONObject item = array.optJSONObject(i);
            if(item != null) {
               MiguClassify c = new MiguClassify();
               c.channelClassifyName = item.optString("name");
               c.tabType = item.optString("tab_type");
               c.classifyId = item.optString("id");
               this.result.classifyList.add(c);
            }
         }

      }
   }

   public CardListData parseResponse(JSONObject object) {
      // A new result is made on every call, so results already returned are not altered by later
      // parses.
      this.result = new CardListData();
      if(this.mapper != null) {
         this.result.response = this.mapper.parseResponse(object);
      }

      this.parseCategories(object);
      return this.result;
   }
}
