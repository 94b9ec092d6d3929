package unnamed;

/**
 * The request of a theme discovery list page (ThemeDiscoverListPresenter): the title carries the
 * album id and the subtitle the content ids, which DiscoverListRequestFactory sends as
 * "album_id" and "contentids".
 */
public class ContentItem extends BaseCardData {
    public final String title;
    public final String subtitle;

    public ContentItem(Builder builder) {
        this.title = builder.title;
        this.subtitle = builder.subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public static final class Builder {
        public String title;
        public String subtitle;

        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder withSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public ContentItem build() {
            return new ContentItem(this);
        }
    }
}
