/*
 * Pairs an ArticleRecord with a TransferListener and defines identity by the record's title alone.
 * equals and hashCode read only the title of info, so items with the same title, or items with no
 * record, count as equal in hash-based collections whatever their source. toString renders the
 * record's fields as one line for logging.
 */
package unnamed;

import android.text.TextUtils;

public final class CacheItem {
    /**
     * May be null. equals and hashCode then use a null title, and toString returns a fixed message
     * instead of the field list.
     */
    public ArticleRecord info;
    /**
     * Held only for callers of getSource; equals and toString never read it.
     */
    public TransferListener source;

    public final ArticleRecord getInfo() {
        return this.info;
    }

    public final void setInfo(ArticleRecord info) {
        this.info = info;
    }

    public final void setSource(TransferListener source) {
        this.source = source;
    }

    public final TransferListener getSource() {
        return this.source;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof CacheItem) {
            CacheItem item = (CacheItem) other;
            String title = this.info != null ? this.info.getTitle() : null;
            ArticleRecord otherInfo = item.info;
            String otherTitle;
            if (otherInfo != null) {
                otherTitle = otherInfo.getTitle();
            } else {
                otherTitle = null;
            }

            if (TextUtils.equals(title, otherTitle)) {
                title = null;
                otherTitle = null;
                if (this.info != null) {
                    otherTitle = this.info.getTitle();
                }

                otherInfo = item.info;
                String repeatedTitle = title;
                if (otherInfo != null) {
                    repeatedTitle = otherInfo.getTitle();
                }

                if (TextUtils.equals(otherTitle, repeatedTitle)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Computes 31 * info title hash, a null info or title counting as 0; source is not used, as in
     * equals. For example, title hash 2 gives 62.
     */
    @Override
    public int hashCode() {
        ArticleRecord currentInfo = this.info;
        int hash;
        if (currentInfo != null) {
            hash = currentInfo.getTitle() != null ? currentInfo.getTitle().hashCode() : 0;
        } else {
            hash = 0;
        }

        // Equal titles give equal products here, which keeps the result consistent with equals.
        int result = hash * 31;
        TransferListener currentSource = this.source;
        if (currentSource != null) {
            hash = currentSource.hashCode();
        } else {
            hash = 0;
        }

        return result;
    }

    @Override
    public String toString() {
        // Appends the title, URL, category, read flag, author, update time and expire time in that
        // order, each after its own fixed label.
        String result;
        if (this.info == null) {
            result = "data is null";
        } else {
            StringBuilder builder = (new StringBuilder()).append("url = ");
            ArticleRecord data = this.info;
            // Typed Object so that the strings and the boxed read flag can share one variable;
            // StringBuilder writes a null value as the text null.
            Object value;
            if (data != null) {
                value = data.getTitle();
            } else {
                value = null;
            }

            builder = builder.append(value).append("; path = ");
            if (data != null) {
                value = data.getUrl();
            } else {
                value = null;
            }

            builder = builder.append(value).append("; name = ");
            if (data != null) {
                value = data.getCategory();
            } else {
                value = null;
            }

            builder = builder.append(value).append("; isCache = ");
            if (data != null) {
                value = data.isRead();
            } else {
                value = null;
            }

            builder = builder.append(value).append("; proxyUrl = ");
            if (data != null) {
                value = data.getAuthor();
            } else {
                value = null;
            }

            builder = builder.append(value).append("; validate = ");
            if (data != null) {
                value = data.getUpdateTime();
            } else {
                value = null;
            }

            builder = builder.append(value).append("; date = ");
            if (data != null) {
                value = data.getExpireTime();
            } else {
                value = null;
            }

            result = builder.append(value).toString();
        }

        return result;
    }
}
