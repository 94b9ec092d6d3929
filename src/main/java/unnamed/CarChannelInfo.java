/*
 * Gson model of a car channel, with helpers that pick the first listed model and render it as an
 * HTML snippet. fromJson maps an org.json object onto this class through its string form.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.wellatro.news.data.Channel;

import java.util.List;

import org.json.JSONObject;

public class CarChannelInfo {
    @SerializedName("bookCount")
    public String bookCount;
    @SerializedName("carName")
    public String carName;
    @SerializedName("cardDisplayInfo")
    public CardDisplayInfo2 cardDisplayInfo;
    public Channel channel;
    @SerializedName("channelImage")
    public String channelImage;
    @SerializedName("models")
    public List<Model> models;

    @Nullable
    public Model getFirstModel() {
        List<Model> list = this.models;
        // Null or empty models gives null, which buildDescriptionHtml turns into an empty string.
        return (list == null || list.isEmpty()) ? null : this.models.get(0);
    }

    public String buildDescriptionHtml() {
        Model firstModel = getFirstModel();
        if (firstModel == null) {
            return "";
        }
        // Default price color, replaced only when cardDisplayInfo exists and has a non-empty
        // headerNameColor. Both prices use the same color.
        String str = "#ef52ee";
        CardDisplayInfo2 cardDisplayInfo2 = this.cardDisplayInfo;
        if (!(cardDisplayInfo2 == null || TextUtils.isEmpty(cardDisplayInfo2.headerNameColor))) {
            str = this.cardDisplayInfo.headerNameColor;
        }
        // The order is name, a line break, trans, then the guide price and the reference price,
        // each in a font tag with the chosen color. A null model field is concatenated as the text
        // "null".
        return "<div>" + firstModel.name + "<br/>" + firstModel.trans + "&nbsp;&nbsp;&nbsp;指导价:<font color='" + str + "'>" + firstModel.guidePrice + "</font>&nbsp;&nbsp;&nbsp;参考底价:<font color='" + str + "'>" + firstModel.price + "</font>" + "</div>";
    }

    public static class CardDisplayInfo2 {
        @SerializedName("headerNameColor")
        public String headerNameColor;
    }

    public static class Model {
        @SerializedName("guide_price")
        public String guidePrice;
        @SerializedName("name")
        public String name;
        @SerializedName("price")
        public String price;
        @SerializedName("trans")
        public String trans;
    }

    /**
     * A null jSONObject throws on toString. Otherwise Gson fills the fields by their
     * SerializedName keys, and unannotated fields such as channel by field name.
     */
    public static CarChannelInfo fromJson(JSONObject jSONObject) {
        Gson gson = new Gson();
        String jSONObject2 = jSONObject.toString();
        if (TextUtils.isEmpty(jSONObject2)) {
            return null;
        }
        return (CarChannelInfo) gson.fromJson(jSONObject2, CarChannelInfo.class);
    }
}
