/*
 * Album filter options and the lists an adapter shows for them. parse reads the "result" array
 * into FilterGroup objects, where each group holds FilterValue entries, each value holds
 * FilterChild entries, and each child holds FilterAttr entries. getAdapterData flattens this into
 * rows of FilterItem: a fixed sort row comes first, then one row per group that starts with a
 * title item. Nested child lists end up under each FilterItem's children, which getChildren
 * exposes.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.bean;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.TreeNode;

public class XiMaFilterBean extends AlbumBean {

    /**
     * Sort keys stored in FilterItem.type for the fixed sort row. The trailing comments are the
     * labels shown for them.
     */
    public static final int CALC_DIMENSION_HOT = 1;//综合排序
    public static final int CALC_DIMENSION_NEW = 2;//最近更新
    public static final int CALC_DIMENSION_COUNT = 3;//播放最多

    public static final long serialVersionUID = -2814345358535756929L;
    public List<FilterGroup> filterBeans;
    /**
     * Rows stored through setAdapterData. While this list is non-empty, getAdapterData returns it
     * unchanged.
     */
    public List<List<FilterItem>> adapterData;

    public XiMaFilterBean() {
        filterBeans = new ArrayList<>();
        adapterData = new ArrayList<>();
    }

    /**
     * Returns the stored rows if there are any. Otherwise it returns null when parse found no
     * groups, and in every other case it builds new rows. Built rows are not stored, so each call
     * creates new FilterItem objects until setAdapterData saves a list.
     */
    public List<List<FilterItem>> getAdapterData() {
        if (adapterData != null && !adapterData.isEmpty()) {
            return adapterData;
        }

        if (filterBeans.isEmpty()) {
            return null;
        }

        List<List<FilterItem>> data = new ArrayList<>();
        // The sort row always comes first and has three entries, and only the first is expanded.
        // For two parsed groups the result has three rows.
        List<FilterItem> sortData = new ArrayList<>();
        sortData.add(new FilterItem("综合排序", CALC_DIMENSION_HOT, true));
        sortData.add(new FilterItem("最近更新", CALC_DIMENSION_NEW, false));
        sortData.add(new FilterItem("播放最多", CALC_DIMENSION_COUNT, false));
        data.add(sortData);

        for (FilterGroup group : filterBeans) {
            List<FilterItem> groupData = new ArrayList<>();
            // Each group row starts with a header item that carries only the group name and is
            // marked expanded. The group's values follow in their parsed order.
            FilterItem title = new FilterItem();
            title.displayName = group.displayName;
            title.expanded = true;
            groupData.add(title);
            if (!group.attributes.isEmpty()) {
                for (FilterValue value : group.attributes) {
                    groupData.add(new FilterItem().fromFilterValue(value));
                }
            }
            data.add(groupData);
        }
        return data;
    }

    /**
     * Appends to filterBeans without clearing it, so calling parse twice on the same bean doubles
     * the groups. A null jsonObject would throw at optJSONArray.
     */
    public XiMaFilterBean parse(JSONObject jsonObject) {
        JSONArray array = jsonObject.optJSONArray("result");
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                FilterGroup group = new FilterGroup();
                group.fromJson(array.optJSONObject(i));
                filterBeans.add(group);
            }
        }
        return this;
    }

    /**
     * Ignores null or empty input, so an empty list cannot clear rows that were stored earlier.
     * Otherwise the stored rows are replaced by a shallow copy of the given list.
     */
    public void setAdapterData(List adapterData) {
        if (adapterData == null || adapterData.isEmpty()) {
            return;
        }
        this.adapterData.clear();
        this.adapterData.addAll(adapterData);
    }

    /**
     * A node in the filter tree. It holds an attribute key and value, a label, and the sort type
     * for sort-row items. Each entry in children is a list that starts with a header item followed
     * by the attribute items under it.
     */
    public static class FilterItem extends TreeNode {

        public int attrKey;
        public String attrValue;
        public String displayName;

        public int index;
        public int type;// 1 热门  2最新 3播放最多

        public List<List<FilterItem>> children = new ArrayList<>();

        public FilterItem() {
        }


        /**
         * Used only for sort-row items. It sets the inherited expanded and selected fields, and
         * selected is set to true whatever expand is.
         */
        public FilterItem(String name, int type, boolean expand) {
            displayName = name;
            this.type = type;
            this.expanded = expand;
            selected = true;
        }

        /**
         * Copies the value's key, value and label. It then adds one list to children for each
         * FilterChild: a header item named after the child, followed by one item per attribute. A
         * value with no children returns after the copy.
         */
        public FilterItem fromFilterValue(FilterValue filterValue) {
            attrKey = filterValue.attrKey;
            attrValue = filterValue.attrValue;
            displayName = filterValue.displayName;
            if (filterValue.children.isEmpty()) {
                return this;
            }

            for (FilterChild child : filterValue.children) {
                List<FilterItem> itemWithHead = new ArrayList<>();
                FilterItem head = new FilterItem();
                head.displayName = child.displayName;
                head.expanded = true;
                itemWithHead.add(head);
                for (FilterAttr attr : child.attributes) {
                    FilterItem item = new FilterItem().fromFilterAttr(attr);
                    itemWithHead.add(item);
                }
                children.add(itemWithHead);
            }
            return this;
        }

        public FilterItem fromFilterAttr(FilterAttr child) {
            attrKey = child.attrKey;
            attrValue = child.attrValue;
            displayName = child.displayName;
            return this;
        }

        /**
         * Copies children into a new outer list typed for TreeNode, so callers can add to or
         * remove from that outer list without changing children. The inner lists are the same
         * objects.
         */
        @Override
        public List<List<? extends TreeNode>> getChildren() {
            List<List<? extends TreeNode>> chid = new ArrayList<>();
            chid.addAll(children);
            return chid;
        }

        @Override
        public String getTitle() {
            return displayName;
        }
    }

    /**
     * One filter group from the "result" array: a display name and its FilterValue entries, in
     * JSON order.
     */
    public static class FilterGroup {
        public String displayName;
        public List<FilterValue> attributes;

        public FilterGroup() {
            attributes = new ArrayList<>();
        }

        public void fromJson(JSONObject jsonObject) {
            if (jsonObject == null) {
                return;
            }
            String kind = jsonObject.optString("kind");
            displayName = jsonObject.optString("display_name");
            // A null entry in the array still adds a FilterValue, because FilterValue.fromJson
            // returns early and leaves that value's fields unset.
            JSONArray array = jsonObject.optJSONArray("attributes");
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject child = array.optJSONObject(i);
                    FilterValue filterValue = new FilterValue();
                    filterValue.fromJson(child);
                    attributes.add(filterValue);
                }
            }
        }
    }

    /**
     * One selectable filter value. attrKey defaults to 0 when attr_key is absent. Its children
     * come from child_metadatas.
     */
    public static class FilterValue {
        public int attrKey;
        public String attrValue;
        public String displayName;
        public List<FilterChild> children;

        public FilterValue() {
            children = new ArrayList<>();
        }

        public void fromJson(JSONObject jsonObject) {
            if (jsonObject == null) {
                return;
            }
            attrKey = jsonObject.optInt("attr_key");
            attrValue = jsonObject.optString("attr_value");
            displayName = jsonObject.optString("display_name");

            JSONArray array = jsonObject.optJSONArray("child_metadatas");
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject child = array.optJSONObject(i);
                    FilterChild filterChild = new FilterChild();
                    filterChild.fromJson(child);
                    children.add(filterChild);
                }
            }
        }
    }

    /**
     * A sub-group under a filter value: a display name and its FilterAttr entries, in JSON order.
     */
    public static class FilterChild {
        public String displayName;
        public List<FilterAttr> attributes;

        public FilterChild() {
            attributes = new ArrayList<>();
        }

        public void fromJson(JSONObject jsonObject) {
            if (jsonObject == null) {
                return;
            }
            String kind = jsonObject.optString("kind");
            displayName = jsonObject.optString("display_name");
            JSONArray array = jsonObject.optJSONArray("attributes");
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject child = array.optJSONObject(i);
                    FilterAttr filterAttr = new FilterAttr();
                    filterAttr.fromJson(child);
                    attributes.add(filterAttr);
                }
            }
        }
    }

    /**
     * A leaf filter option with only a key, a value and a display name.
     */
    public static class FilterAttr {
        public int attrKey;
        public String attrValue;
        public String displayName;

        public void fromJson(JSONObject jsonObject) {
            if (jsonObject == null) {
                return;
            }
            attrKey = jsonObject.optInt("attr_key");
            attrValue = jsonObject.optString("attr_value");
            displayName = jsonObject.optString("display_name");
        }
    }
}
