/*
 * Parses a video card with background music, media-author info and video collection data on top of
 * BaseVideoLiveCard. fromJSON(jo) creates a card and hands it to fromJSON(card, jo), which runs
 * parseCardFields, then applies the display-type 25 checks and reads video_type; subclasses can
 * call parseCardFields directly to skip those checks. parseCardFields chains to the base parser
 * before adding its own fields, and parseWeMiaInfo copies the wemedia_info object into a
 * WeMediaInfoBean. The collection getters treat the first collection id as the card's collection
 * id.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Video Live Card
 * 添加音乐信息，与{@link VideoLiveJikeCard}数据基本一致，
 * 音乐信息添加在{@link #bgmName}字段
 */
public class VideoLiveCard extends BaseVideoLiveCard {

    public String bgmName;

    /**
     * Never null after parseCardFields, because parseWeMiaInfo returns an empty bean when
     * wemedia_info is absent.
     */
    public WeMediaInfoBean weMediaInfoBean;
    //vc_ids
    public List<String> videoCollection;

    public String videoCollectionTitle;

    public int videoCollectionCount;

    //vc_docs
    public List<VideoCollectionDocs> videoCollectionDocs;

    /**
     * One entry of the vc_docs array, filled through its setters by parseCardFields; missing keys
     * become empty strings or 0.
     */
    public static class VideoCollectionDocs implements Serializable {

        //docid
        public String docid;

        //标题
        public String title;

        //图片
        public String image;

        //合集内对应的数字
        public int c_vc_doc_ids;

        //获取当前对象的docId
        public String getDocid() {
            return docid;
        }


        public void setDocid(String docid) {
            this.docid = docid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        //获取当前对象在合集内部所对应的数字
        public int getCVcDocIds() {
            return c_vc_doc_ids;
        }

        public void setCVcDocIds(int c_vc_doc_ids) {
            this.c_vc_doc_ids = c_vc_doc_ids;
        }

    }

    /**
     * 从服务端返回json转为对象
     */
    @Nullable
    public static VideoLiveCard fromJSON(final JSONObject jo) {
        if (null == jo) {
            return null;
        }

        // A null result here means the display-type 25 checks rejected the card.
        return fromJSON(new VideoLiveCard(), jo);
    }

    /**
     * 从服务端返回json填充给定的对象
     */
    @Nullable
    public static VideoLiveCard fromJSON(VideoLiveCard card, final JSONObject jo) {
        if (null == jo) {
            return null;
        }

        // 解析通用字段
        parseCardFields(jo, card);
        // A display type of 25 needs a positive picture height and a cover picture, otherwise the
        // card is dropped; a display mode of 0 is then raised to 1.
        if (card.displayType == 25) {
            if (card.picHeight <= 0 || TextUtils.isEmpty(card.mCoverPicture))
                return null;
            if (card.mDisplayMode == 0) {
                card.mDisplayMode = 1;
            }
        }

        card.videoType = jo.optString("video_type");

        return card;
    }

    public static void parseCardFields(JSONObject jo, VideoLiveCard card) {
        // Runs the base parser first; everything below only adds this class's own fields.
        BaseVideoLiveCard.parseCardFields(jo, card);
        card.bgmName = jo.optString("ugc_bgm_name");
        card.weMediaInfoBean = parseWeMiaInfo(jo);

        // The list is created only when vc_ids is present as an array; otherwise videoCollection
        // keeps its current value, and isVideoCollection reports false for a fresh card.
        if (jo.has("vc_ids")) {
            JSONArray vcIds = jo.optJSONArray("vc_ids");
            if (null != vcIds) {
                card.videoCollection = new ArrayList<>();
                for (int i = 0; i < vcIds.length(); i++) {
                    // optString turns non-string entries into text, e.g. 123 becomes "123".
                    card.videoCollection.add(vcIds.optString(i));
                }
            }
        }
        try {
            if (jo.has("vc_docs")) {
                JSONArray vcDocs = jo.optJSONArray("vc_docs");
                if (vcDocs != null) {
                    card.videoCollectionDocs = new ArrayList<>();
                    for (int i = 0; i < vcDocs.length(); i++) {
                        VideoCollectionDocs vcDocsObject = new VideoCollectionDocs();
                        // getJSONObject throws for an entry that is not an object, which jumps to
                        // the catch and leaves the docs parsed before it in the list.
                        JSONObject vcDocsJSONObject = vcDocs.getJSONObject(i);
                        vcDocsObject.setDocid(vcDocsJSONObject.optString("docid"));
                        vcDocsObject.setTitle(vcDocsJSONObject.optString("title"));
                        vcDocsObject.setImage(vcDocsJSONObject.optString("image"));
                        vcDocsObject.setCVcDocIds(vcDocsJSONObject.optInt("c_vc_doc_ids"));
                        card.videoCollectionDocs.add(vcDocsObject);
                    }

                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 专门解析wemedia_info部分
     */
    public static WeMediaInfoBean parseWeMiaInfo(JSONObject jo) {
        // The bean is always returned, empty when wemedia_info is missing, so callers need no null
        // check.
        WeMediaInfoBean channelModel = new WeMediaInfoBean();
        JSONObject jsonObject = jo.optJSONObject("wemedia_info");
        if (jsonObject == null) {
            return channelModel;
        }
        channelModel.setImage(jsonObject.optString("image"));
        channelModel.setName(jsonObject.optString("name"));
        channelModel.setChannelId(jsonObject.optString("channel_id"));
        channelModel.setSummary(jsonObject.optString("summary"));
        channelModel.setMediaDomain(jsonObject.optString("media_domain"));
        channelModel.setSourceType(jsonObject.optInt("source_type"));
        channelModel.setPlusV(jsonObject.optInt("plus_v"));
        channelModel.setPostcount(jsonObject.optInt("postcount"));
        channelModel.setAuthentication(jsonObject.optString("authentication"));
        channelModel.setSunnyplan_mark(jsonObject.optInt("sunnyplan_mark"));
        channelModel.setSunnyplan_snnum(jsonObject.optString("sunnyplan_snnum"));
        channelModel.setCopy_right_mark(jsonObject.optInt("copy_right_mark"));
        channelModel.setSunnyplan_certlevel(jsonObject.optString("sunnyplan_certlevel"));
        channelModel.setIs_changfeng(jsonObject.optInt("is_changfeng"));
        channelModel.setAccount_click(jsonObject.optInt("account_click"));
        channelModel.setUserid(jsonObject.optInt("userid"));
        channelModel.setRank(jsonObject.optInt("rank"));
        channelModel.setFromId(jsonObject.optString("fromId"));
        channelModel.setType(jsonObject.optString("type"));
        return channelModel;
    }

    @Override
    public void copyContent(Card card, boolean isRefresh) {
        super.copyContent(card, isRefresh);
        // Only bgmName is copied beyond the parent's fields, and only when the source is also a
        // VideoLiveCard.
        if (!(card instanceof VideoLiveCard)) return;

        // 特有字段
        bgmName = ((VideoLiveCard) card).bgmName;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJSON(jsonObject);
    }

    public String getBgmName() {
        return bgmName;
    }

    public List<String> getVideoCollection() {
        return videoCollection;
    }

    /**
     * Returns the first id in videoCollection, or an empty string when there is none.
     */
    public String getVideoCollectionId() {
        if (videoCollection != null && !videoCollection.isEmpty())
            return videoCollection.get(0);
        return "";
    }

    public String getVideoCollectionTitle() {
        return videoCollectionTitle;
    }

    public int getVideoCollectionCount() {
        return videoCollectionCount;
    }


    public boolean isValid() {
        // Valid only when the inherited url is non-empty.
        return !TextUtils.isEmpty(url);
    }

    public void setVideoCollection(List<String> videoCollection) {
        this.videoCollection = videoCollection;
    }

    public void setVideoCollectionTitle(String videoCollectionTitle) {
        this.videoCollectionTitle = videoCollectionTitle;
    }

    public void setVideoCollectionCount(int videoCollectionCount) {
        this.videoCollectionCount = videoCollectionCount;
    }

    /**
     * True when at least one collection id is held, matching the cases where getVideoCollectionId
     * returns a real id.
     */
    public boolean isVideoCollection() {
        return videoCollection != null && !videoCollection.isEmpty();
    }
}
