/*
 * Parses a hot-list card from JSON. Common card fields come through Card.fromJson, then the
 * summary, heat, tag, image, media and action fields, then a list of event modules, each holding
 * its own list of articles. HotEventModule and Article are plain serializable holders that
 * fromJson fills directly. canScroll returns false for this card.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 热榜卡片
 */
public class ReBangCard extends ContentCard implements Serializable{

    public String hotListSummary;//话题描述
    public int hotNum ; //话题热度
    public String tagWord ;//热榜标签等
    public String imageUrl ;//热榜图片url
    public String bannerMedia;//视频
    public String action;//点击跳转的行为
    public String actionParams;//点击跳转时的业务参数
    public List<HotEventModule> hotEventModules;//热榜事件模块的数组
    public boolean isLast;

    public static class HotEventModule implements Serializable {
        public int order;//模块的展示顺序
        public String title;//标题
        public String key;
        public List<Article> articles;

        public List<Article> getArticles() {
            return articles;
        }

        public String getKey() {
            return key;
        }

        public int getOrder() {
            return order;
        }

        public String getTitle() {
            return title;
        }

        public void setArticles(List<Article> articles) {
            this.articles = articles;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }

    public static class Article implements Serializable {
        public String title;//文章标题或话题描述
        public String docids;//文章们的docid

        public String getDocids() {
            return docids;
        }

        public String getTitle() {
            return title;
        }

        public void setDocids(String docids) {
            this.docids = docids;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    @Override
    public Card createFrom(@NonNull JSONObject content) {
        return fromJson(content);
    }

    /**
     * Returns null only for a null object; missing scalar keys become empty strings or 0, and
     * actionParams holds the nested object's JSON text or stays null.
     */
    @Nullable
    public static ReBangCard fromJson(JSONObject json){
        if (json == null){
            return null;
        }
        ReBangCard card = new ReBangCard();
        Card.fromJson(card,json);
        card.hotListSummary = json.optString("hot_list_summary");
        card.hotNum = json.optInt("hot_num");
        card.tagWord = json.optString("tag_word");
        card.imageUrl = json.optString("image_url");
        card.bannerMedia = json.optString("banner_media");
        card.action = json.optString("action");
        JSONObject actionParamsJson = json.optJSONObject("actionParams");
        if (actionParamsJson != null) {
            card.actionParams = actionParamsJson.toString();
        }
        JSONArray hotEventModulesArray = json.optJSONArray("hot_event_modules");

        // hotEventModules stays null when the key is absent and is an empty list when the array is
        // empty; non-object entries are skipped, so a three-entry array whose second entry is not
        // an object gives two modules.
        if (hotEventModulesArray != null){
            List<HotEventModule> hotEventModuleList = new ArrayList<>();
           for (int i=0;i<hotEventModulesArray.length();i++){
               JSONObject hotObj = hotEventModulesArray.optJSONObject(i);
               HotEventModule hotEventModule = new HotEventModule();
               if (hotObj == null){
                   continue;
               }

               hotEventModule.key = hotObj.optString("key");
               // Modules keep the array order, and order is stored as given; this method does not
               // sort by it.
               hotEventModule.order = hotObj.optInt("order");
               hotEventModule.title = hotObj.optString("title");
               JSONArray articlesArray = hotObj.optJSONArray("articles");
               // articles stays null for a module that has no "articles" array; otherwise each
               // article takes title and docids from the object at the same index.
               if (articlesArray != null){
                   List<Article> articleList = new ArrayList<>();
                   for (int j=0;j<articlesArray.length();j++){
                       Article article = new Article();
                       article.title = articlesArray.optJSONObject(j).optString("title");
                       article.docids = articlesArray.optJSONObject(j).optString("docids");
                       articleList.add(article);
                   }
                   hotEventModule.articles = articleList;
               }

               hotEventModuleList.add(hotEventModule);
           }

            card.hotEventModules = hotEventModuleList;
        }

        return card;
    }

    @Override
    public boolean canScroll() {
        return false;
    }

}
