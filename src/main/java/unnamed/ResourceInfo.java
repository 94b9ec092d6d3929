package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A paid audio album as pay/resource (action get_detail) describes it under "info": its ids at
 * the content provider, texts and price, whether it must be bought, and its programmes. Gson fills
 * the fields.
 */
public class ResourceInfo {
    public String rid;
    @SerializedName("cp_number")
    public String cpNumber;
    @SerializedName("global_id")
    public String globalId;
    public String title;
    public String desc;
    public String presenter;
    @SerializedName("recommend_reason")
    public String recommendReason;
    public String suitable;
    public String reward;
    public String purchase;
    @SerializedName("image_url")
    public String imageUrl;
    public String price;
    public int score;
    @SerializedName("episode_count")
    public int episodeCount;
    @SerializedName("need_pay")
    public boolean needPay;
    public List<Item> programs;

    /** One programme (episode) of the album. */
    public static class Item {
        public String title;
        /** Publication time in seconds. */
        public String timestamp;
        /** Length in seconds. */
        public String duration;
        public boolean played;
    }
}
