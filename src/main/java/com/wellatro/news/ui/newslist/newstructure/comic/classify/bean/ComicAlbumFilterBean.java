/*
 * Turns a list of category contexts into groups of tag choices for a filter UI, and turns a
 * finished selection back into request parameters. getAdapterData builds one group per category
 * that has tags, and marks each item selected when its tag appears in that category's selected
 * list. setAdapterData stores an edited set of groups, and getAdapterData then returns that set
 * instead of rebuilding one. getSelectedItem walks the groups and joins the selected tags of each
 * group into one comma-separated value keyed by category name. The class extends ComicAlbum, so it
 * can sit as an entry in the album list the adapter shows.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.classify.bean;

import android.text.TextUtils;

import com.wellatro.news.data.comic.CategoryContext;
import com.wellatro.news.data.comic.ComicAlbum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.TextUtil;
import unnamed.TreeNode;

public class ComicAlbumFilterBean extends ComicAlbum {
    /**
     * Holds only what setAdapterData stores, because getAdapterData never writes its built result
     * here; while it is non-empty, getAdapterData returns it unchanged.
     */
    public List<List<FilterItem>> adapterData = new ArrayList<>();
    public List<CategoryContext> categoryContexts;

    public ComicAlbumFilterBean(List<CategoryContext> categoryContexts) {
        this.categoryContexts = categoryContexts;
    }

    /**
     * One selectable tag; its title is the tag itself, and nothing here adds to its children list.
     */
    public static class FilterItem extends TreeNode {
        public String categoryName;
        public String tag;
        public List<List<? extends TreeNode>> children = new ArrayList<>();

        @Override
        public String getTitle() {
            return tag;
        }

        @Override
        public List<List<? extends TreeNode>> getChildren() {
            return children;
        }
    }

    /**
     * Matches without regard to case, so the tag "Action" counts as selected when the list holds
     * "action"; an empty tag or a null or empty list gives false.
     */
    private boolean isSelected(List<String> selectedTag, String tag) {
        if (TextUtils.isEmpty(tag)) {
            return false;
        }

        if (selectedTag == null || selectedTag.isEmpty()) {
            return false;
        }

        for (String item : selectedTag) {
            if (tag.equalsIgnoreCase(item)) {
                return true;
            }
        }

        return false;
    }

    public List<List<FilterItem>> getAdapterData() {
        if (adapterData != null && !adapterData.isEmpty()) {
            return adapterData;
        }

        // Returns null, not an empty list, when nothing is stored and there are no contexts, so
        // callers must handle null.
        if (categoryContexts == null || categoryContexts.isEmpty()) {
            return null;
        }

        List<List<FilterItem>> result = new ArrayList<>();
        for (CategoryContext contextItem : categoryContexts) {
            // Categories without tags are skipped, so group indexes need not match category
            // indexes.
            if (contextItem.tags == null || contextItem.tags.isEmpty()) {
                continue;
            }

            List<FilterItem> singleSubGroup = new ArrayList<>();
            for (String tag : contextItem.tags) {
                FilterItem item = new FilterItem();
                item.tag = tag;
                // The inherited expanded flag carries the selected state, and getSelectedItem
                // reads it back.
                item.expanded = isSelected(contextItem.selected, tag);
                item.categoryName = contextItem.categoryName;
                // The inherited visible flag carries the category's multi setting rather than
                // visibility.
                item.visible = contextItem.multi;
                item.enabled = true;
                singleSubGroup.add(item);
            }
            result.add(singleSubGroup);
        }

        return result;
    }

    /**
     * A null or empty list is ignored, so an earlier stored selection survives; otherwise the same
     * adapterData list is cleared and refilled in place.
     */
    public void setAdapterData(List data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        adapterData.clear();
        adapterData.addAll(data);
    }

    /**
     * treeNode must not be null. For example, a "genre" group with A and C selected and B not
     * gives {"genre": "A,C"}. Groups with nothing selected are left out. A group's key is the
     * category name of its last item, and a later group with the same name overwrites an earlier
     * one.
     */
    public static Map<String, String> getSelectedItem(List<List<FilterItem>> treeNode) {
        Map<String, String> result = new HashMap<>();
        for (List<FilterItem> singleSubGroup: treeNode){
            StringBuilder tags = new StringBuilder();
            String categoryName = "";
            for (FilterItem item : singleSubGroup) {
                categoryName = item.categoryName;
                if (item.expanded && !TextUtil.isEmpty(item.tag)) {
                    // The first selected tag starts the string, and each later tag is added after
                    // a comma.
                    if (tags.length() == 0) {
                        tags = new StringBuilder(item.tag);
                    } else {
                        tags.append(',').append(item.tag);
                    }
                }
            }
            if (!tags.toString().isEmpty()) {
                result.put(categoryName, tags.toString());
            }
        }
        return result;
    }
}
