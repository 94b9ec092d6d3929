/*
 * A POST to contents/related-news2 that fetches cards related to a document and exposes them as
 * one page of a list. The constructor turns CardListener4 fields into query parameters. writeBody
 * sends a gzipped ad request body. parseResponse fills offset, freshCount and cards from the JSON
 * reply, and the list getters return those values. hasMore stays false until a parse has kept at
 * least one card.
 */
package unnamed;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.util.AdImageDownloadUtil;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 查看相似新闻
 */
public class RelatedNewsRequest extends BaseApiTask implements NewsApiRequests.JsonTask, ListRequestSupplier<Card> {
    public final CardListener4 params;
    public int offset;
    public int freshCount;
    public List<Card> cards;
    public JSONObject responseJson;

    public RelatedNewsRequest(TaskCallback l, CardListener4 params) {
        super(l);
        apiUrlBuilder = new ApiRequest("contents/related-news2");
        apiUrlBuilder.setMethod("POST");
        apiUrlBuilder.setCacheable(true);
        apiUrlBuilder.setAdVersionEnabled(true);
        taskName = "contents/related-news2";

        this.params = params;
        // addStringParam drops null or empty values, so only the fields set in params reach the
        // request. requestId goes out twice, as ad_reqid and as mul_ref_id.
        this.addStringParam("docid", this.params.docId);
        this.addStringParam("ad_reqid", this.params.requestId);
        this.addStringParam("ctype", this.params.cType);
        this.addStringParam("video_type", this.params.videoType);
        this.addStringParam("source_id", this.params.sourceId);
        this.addStringParam("mul_ref_id", this.params.requestId);
        this.addStringParam("rectype", this.params.recType);
        this.addStringParam("related_entity_type", this.params.relatedEntityType);
        this.addStringParam("related_entity_id", this.params.relatedEntityId);
        // source and push_doc_type are always sent; they default to "plain" and "unknown" when
        // empty.
        this.addStringParam("source", TextUtil.isEmpty(params.source) ? "plain" : params.source);
        this.addStringParam("push_doc_type", TextUtil.isEmpty(params.pushDocType) ? "unknown" : params.pushDocType);
        if (!TextUtil.isEmpty(this.params.weMediaId)) {
            this.addStringParam("wemediaid", this.params.weMediaId);
        }
        if (!TextUtil.isEmpty(this.params.fromId)) {
            this.addStringParam("from_id", this.params.fromId);
        }
        this.addStringParam("presetId", this.params.presetId);
        if (!TextUtil.isEmpty(this.params.immersiveSource)) {
            this.addStringParam("immersive_source", this.params.immersiveSource);
        }
        if (!TextUtil.isEmpty(this.params.openSource)) {
            this.addStringParam("open_source", this.params.openSource);
        }

    }

    @Override
    public int writeBody(OutputStream outputStream) {
        ConfigBuilder bl = new ConfigBuilder();
        bl.setDescription(params.description);
        bl.setFooter(AppSettings.getInstance().getFooter());
        // The ad manager builds the body text from the description and the footer. Its bytes are
        // written gzipped, and the method returns whatever writeGzipBody reports.
        byte[] bytes = AdvertisementModule.getInstance().getAdManager().buildRequestBody(bl).getBytes();
        return writeGzipBody(outputStream, bytes);
    }

    @Override
    public boolean hasMore() {
        // True whenever the last parse kept at least one card; an empty page reads as the end of
        // paging.
        return cards != null && !cards.isEmpty();
    }

    @Override
    public int getPageIndex() {
        return offset;
    }

    @Override
    public int getPageSize() {
        return freshCount;
    }

    @Override
    public List<Card> getItems() {
        return cards;
    }

    @Override
    public JSONObject getJson() {
        return responseJson;
    }

    @Override
    public void parseResponse(JSONObject jsonObject) {
        // A null reply leaves every earlier field, including responseJson, untouched.
        if (jsonObject == null) {
            return;
        }
        responseJson = jsonObject;
        try {
            // offset becomes -1 when the reply has no offset, and fresh_count defaults to 0.
            offset = jsonObject.optInt("offset", -1);
            freshCount = JsonUtils.optInt(jsonObject, "fresh_count", 0);

            cards = new ArrayList<>(50);
            // getJSONArray throws when documents is missing or is not an array. The catch then
            // leaves an empty cards list, so hasMore is false, while offset and freshCount keep
            // the values already read.
            JSONArray documents = jsonObject.getJSONArray("documents");
            JSONObject jsonObj;
            for (int i = 0; i < documents.length(); i++) {
                jsonObj = documents.optJSONObject(i);
                if (jsonObj != null) {
                    Card card = CardParser.parseCard(jsonObj);
                    // Skips entries that fail to parse and ComplexListCards with no children. Ad
                    // cards skip the deletion check and have their exposure recorded and images
                    // downloaded during parsing. Other cards are kept only if UserDataStore
                    // reports them as not deleted.
                    if (card != null && (!(card instanceof ComplexListCard) || ((ComplexListCard) card).size() >= 1)) {
                        if (card instanceof AdvertisementCard) {
                            AdvertisementCard adCard = (AdvertisementCard) card;
                            cards.add(card);
                            AdExposeManager.recordExpose(adCard);
                            AdImageDownloadUtil.downloadImages(adCard);
                        } else if (UserDataStore.getInstance().isNotDeleted(card)) {
                            cards.add(card);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            cards = new ArrayList<>(5);
            e.printStackTrace();
            LogUtils.errorWithThrowable("NewsRelatedApi", "parse news related list json result failed", e);
        }
    }

    /**
     * Silently ignores an empty name or value, and any call made before apiUrlBuilder is set.
     */
    public void addStringParam(String name, String value) {
        if (apiUrlBuilder != null && !TextUtil.isEmpty(name) && !TextUtil.isEmpty(value)) {
            apiUrlBuilder.putParam(name, value);
        }
    }

    /**
     * Unlike addStringParam, any int value is added, including zero and negatives.
     */
    public void addIntParam(String name, int value) {
        if (apiUrlBuilder != null && !TextUtil.isEmpty(name)) {
            apiUrlBuilder.putParam(name, value);
        }
    }


    @Override
    public BaseApiTask createRequest() {
        // Returns this same instance, so the object that runs the request is the one holding the
        // parsed cards.
        return this;
    }

}
