/*
 * Serializable value naming a program list by category id, request time and description. It is
 * built through a fluent Builder and passed between screens under the MIGUPARAMS_FULLPROGRAMDATA
 * key.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram;

import java.io.Serializable;

public class MiguFullProgramData implements Serializable {

    public static final String MIGUPARAMS_FULLPROGRAMDATA = "miguFullProgramData";

    public static final long serialVersionUID = 2596692912239874996L;

    /**
     * Setters return the builder for chaining; any field never set stays null or 0 in the built
     * object.
     */
    public static class Builder {
        public String categoryId;
        public long programListTime;
        public String description; // 节目单的描述

        public Builder setCategoryId(String categoryId) {
            this.categoryId = categoryId;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setProgramListTime(long programListTime) {
            this.programListTime = programListTime;
            return this;
        }

        public MiguFullProgramData build() {
            return new MiguFullProgramData(this);
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String categoryId; // 唯一标识符
    public long programListTime; // 请求时间戳
    public String description;

    /**
     * Copies the three builder fields, so later changes to the builder do not affect this
     * instance.
     */
    public MiguFullProgramData(Builder builder) {
        this.categoryId = builder.categoryId;
        this.programListTime = builder.programListTime;
        this.description = builder.description;
    }
}
