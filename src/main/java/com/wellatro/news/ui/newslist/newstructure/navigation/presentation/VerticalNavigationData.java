/*
 * Serializable holder of an interest id and a navigation template. A mutable Builder is filled,
 * then its values are copied into final fields.
 */
package com.wellatro.news.ui.newslist.newstructure.navigation.presentation;

import com.wellatro.news.ui.newslist.data.FullContentNaviItem;

import java.io.Serializable;

public class VerticalNavigationData implements Serializable {

    /* VerticalNavigationData serial ID */
    public static final long serialVersionUID = 1L;

    public static final String VERTICAL_NAVIGATION_DATA = "vertical_navigation_data";

    public final String interestId;
    public final FullContentNaviItem.TEMPLATE template;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public String interestId;
        public FullContentNaviItem.TEMPLATE template;

        public Builder() {
        }
    }

    /**
     * Fields left unset on the builder stay null here. The builder has no build method, so this
     * constructor is the way to create the data.
     */
    public VerticalNavigationData(Builder builder) {
        this.interestId = builder.interestId;
        this.template = builder.template;
    }
}
