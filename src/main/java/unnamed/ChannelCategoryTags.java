/*
 * Holds a fixed map from channel category names to the tag names each category covers, filled once
 * in the static initializer. The map is one shared, mutable static, so getCategoryTags on INSTANCE
 * hands every caller the same object.
 */
package unnamed;

import android.util.ArrayMap;

public final class ChannelCategoryTags {

    public static final ChannelCategoryTags INSTANCE = new ChannelCategoryTags();

    public static final ArrayMap<String, String[]> CATEGORY_TAGS = new ArrayMap<>();

    static {
        CATEGORY_TAGS.put("情感", new String[]{"情感", "两性", "颜值才艺", "星座运势"});
        CATEGORY_TAGS.put("生活", new String[]{"农村", "教育", "生活", "育儿", "萌娃", "汽车", "房产",
                "天气", "美食", "时尚", "宠物"});
        CATEGORY_TAGS.put("要闻", new String[]{"案件", "国内", "国际", "军事", "灾难故事", "正能量"});
        CATEGORY_TAGS.put("娱乐", new String[]{"娱乐", "搞笑", "动漫", "游戏", "音乐"});
        CATEGORY_TAGS.put("影视综", new String[]{"电视剧", "电影", "综艺"});
        CATEGORY_TAGS.put("科普", new String[]{"健康", "科学", "科技"});
        CATEGORY_TAGS.put("人文", new String[]{"历史", "文化艺术", "旅游"});
        CATEGORY_TAGS.put("财经", new String[]{"财经"});
        CATEGORY_TAGS.put("体育", new String[]{"体育"});
        // The last category maps to a single "all" tag rather than to named tags.
        CATEGORY_TAGS.put("其他", new String[]{"all"});
    }

    public final ArrayMap<String, String[]> getCategoryTags() {
        return CATEGORY_TAGS;
    }

}
