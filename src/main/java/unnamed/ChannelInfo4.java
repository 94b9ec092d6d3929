/*
 * Holds what is shown for a theme channel: a display flag, page-view and document counts, a target
 * image, a tag, an update time and the wrapped Channel. The setters return this, so values can be
 * chained. fromJson builds an instance from a JSON object. name, themeTag and channel are not read
 * from the JSON and keep their constructor defaults.
 */
package unnamed;

import com.wellatro.news.data.Channel;

import org.json.JSONObject;

public class ChannelInfo4 {
   public int targetDisplayFlag = 0;
   public int themePv;
   public int themeDocCount;
   public String name;
   public String targetImg;
   public Channel channel;
   public String themeTag;
   /** When the theme channel was last updated (0 = unknown; the text header then hides its time row). */
   public long updateTime;

   /**
    * channel starts as a new Channel, and targetImg and themeTag start as "", so their getters do
    * not return null on a fresh instance. name is left null.
    */
   public ChannelInfo4() {
      this.channel = new Channel();
      this.targetImg = "";
      this.themeDocCount = 0;
      this.themePv = 0;
      this.themeTag = "";
   }

   public ChannelInfo4 setThemeTag(String tag) {
      this.themeTag = tag;
      return this;
   }

   public ChannelInfo4 setThemePv(int pv) {
      this.themePv = pv;
      return this;
   }

   public ChannelInfo4 setTargetDisplayFlag(int flag) {
      this.targetDisplayFlag = flag;
      return this;
   }

   public int getThemePv() {
      return this.themePv;
   }

   public String getName() {
      return this.name;
   }

   public int getTargetDisplayFlag() {
      return this.targetDisplayFlag;
   }

   public String getTargetImg() {
      return this.targetImg;
   }

   public ChannelInfo4 setChannel(Channel channel) {
      this.channel = channel;
      return this;
   }

   public ChannelInfo4 setName(String name) {
      this.name = name;
      return this;
   }

   /**
    * A null JSON object gives a default instance rather than null. The JSON keys differ from the
    * field names: themeDocCnt fills themeDocCount and targetNameImg fills targetImg. The opt*
    * calls give 0 or "" for absent keys, so a missing key never throws.
    */
   public static ChannelInfo4 fromJson(JSONObject json) {
      if(json == null) {
         return new ChannelInfo4();
      } else {
         ChannelInfo4 celebrityInfo = new ChannelInfo4();
         celebrityInfo.targetDisplayFlag = json.optInt("targetDisplayFlag");
         celebrityInfo.themePv = json.optInt("themePv");
         celebrityInfo.themeDocCount = json.optInt("themeDocCnt");
         celebrityInfo.targetImg = json.optString("targetNameImg");
         // Key name follows the camel-case keys above (the JSON is the JS bridge's simpleChannel).
         celebrityInfo.updateTime = json.optLong("updateTime");
         return celebrityInfo;
      }
   }

   public ChannelInfo4 setTargetImg(String img) {
      this.targetImg = img;
      return this;
   }

   public ChannelInfo4 setThemeDocCount(int count) {
      this.themeDocCount = count;
      return this;
   }

   public int getThemeDocCount() {
      return this.themeDocCount;
   }

   public Channel getChannel() {
      return this.channel;
   }

   public long getUpdateTime() {
      return this.updateTime;
   }

   public String getThemeTag() {
      return this.themeTag;
   }
}
