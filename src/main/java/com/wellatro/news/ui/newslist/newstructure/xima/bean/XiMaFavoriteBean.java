/*
 * A favorite entry parsed from JSON. It wraps a Favorite and adds the sticky, removed and ctype
 * fields. fromJSON returns null for null input, for JSON that Favorite.fromJson cannot turn into
 * an object, and for a favorite with an empty title. Two beans count as equal when their favorites
 * share an mFavoriteId.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.bean;

import android.support.annotation.NonNull;

import com.wellatro.news.favorite.content.Favorite;

import java.io.Serializable;

import org.json.JSONObject;

import unnamed.TextUtil;

/**
 * 喜马拉雅-收藏bean
 */
public class XiMaFavoriteBean implements Serializable {
    public static final long serialVersionUID = -2814345358535756929L;
    // 小卡片实体
    public Favorite favorite;
    // 小卡片置顶标识
    public int sticky;
    // 小卡片删除标识
    public boolean removed;
    // 标识名字
    public String cType;

    public static XiMaFavoriteBean fromJSON(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        XiMaFavoriteBean bean = new XiMaFavoriteBean();
        bean.favorite = Favorite.fromJson(jsonObject);
        // Entries without a title are dropped here, before the sticky, removed and ctype fields
        // are read.
        if (bean.favorite == null || TextUtil.isEmpty(bean.favorite.mTitle)) {
            return null;
        }
        bean.sticky = jsonObject.optInt("sticky");
        bean.removed = jsonObject.optBoolean("removed");
        bean.cType = jsonObject.optString("ctype");
        return bean;
    }

    public XiMaFavoriteBean createFrom(@NonNull JSONObject jsonObject) {
        return XiMaFavoriteBean.fromJSON(jsonObject);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof XiMaFavoriteBean)) {
            return false;
        }
        // Equality depends only on the favorite id. Two different beans whose favorites are both
        // null are never equal.
        return favorite != null
                && ((XiMaFavoriteBean) obj).favorite != null
                && TextUtil.isEqual(favorite.mFavoriteId, ((XiMaFavoriteBean) obj).favorite.mFavoriteId);
    }
}
