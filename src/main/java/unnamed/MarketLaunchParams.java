package unnamed;

/**
 * The fields of an app-store deep link ("market://details?id=..&caller=..&token=..&atd=..&style=..")
 * that MarketLauncher opens in the OPPO/HeyTap store: the package to show (appId), the calling
 * source, a token, whether the store auto-downloads (atd) and the page style. Built through
 * Builder, whose setters carry the names ReaderSdkManager uses.
 */
public class MarketLaunchParams {

    public final String appId;
    public final String caller;
    public final String token;
    public final String atd;
    public final String style;

    public MarketLaunchParams(Builder builder) {
        this.appId = builder.packageName;
        this.caller = builder.source;
        this.token = builder.path;
        this.atd = builder.enabled;
        this.style = builder.type;
    }

    public static final class Builder {
        public String source;
        public String packageName;
        public String path;
        public String enabled;
        public String type;

        /** The caller that opens the store. */
        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        /** The package whose store page opens. */
        public Builder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        /** The token handed to the store. */
        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        /** "true" lets the store start the download at once. */
        public Builder setEnabled(String enabled) {
            this.enabled = enabled;
            return this;
        }

        /** The store page style. */
        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public MarketLaunchParams build() {
            return new MarketLaunchParams(this);
        }
    }
}
