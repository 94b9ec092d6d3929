/*
 * Holds one item's title, author, link, description, create, update and expire times, enabled flag
 * and count, filled through the nested Builder. Getters return the fields as set at build time,
 * though the fields are public and can be changed afterwards.
 */
package unnamed;

/**
 * The fields are public and non-final, so code holding an instance may change them directly; the
 * getters then return the changed values.
 */
public class ItemInfo {
    public String title; //标题
    public String author; //作者
    public String link; //链接
    public long createTime; //创建时间
    public String description; //描述
    public long expireTime; //过期时间
    public long updateTime; //更新时间
    public boolean enabled; //是否可用
    public int count; //数量

    /**
     * Private, so instances come only from Builder.build, which copies every builder field one for
     * one.
     */
    private ItemInfo(Builder builder) {
        title = builder.title;
        author = builder.author;
        link = builder.link;
        createTime = builder.createTime;
        description = builder.description;
        expireTime = builder.expireTime;
        updateTime = builder.updateTime;
        enabled = builder.enabled;
        count = builder.count;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getAuthor() {
        return author;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getCount() {
        return count;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getLink() {
        return link;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Each setter stores one value and returns this, so calls can be chained; any field never set
     * stays at null, 0 or false.
     */
    public static final class Builder {
        private String title;
        private String author;
        private String link;
        private long createTime;
        private String description;
        private long expireTime;
        private long updateTime;
        private boolean enabled;
        private int count;

        public Builder() {
        }

        public Builder setAuthor(String author) {
            this.author = author;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * The timestamps are stored as given, with no check or unit conversion.
         */
        public Builder setCreateTime(long ts) {
            this.createTime = ts;
            return this;
        }

        public Builder setLink(String link) {
            this.link = link;
            return this;
        }

        public Builder setExpireTime(long ts) {
            this.expireTime = ts;
            return this;
        }

        public Builder setUpdateTime(long ts) {
            this.updateTime = ts;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setCount(int count) {
            this.count = count;
            return this;
        }

        /**
         * Each call makes a new ItemInfo from the builder's current values, so one builder can
         * produce several items.
         */
        public ItemInfo build() {
            return new ItemInfo(this);
        }
    }
}
