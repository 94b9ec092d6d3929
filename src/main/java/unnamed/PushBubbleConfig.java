/*
 * Holds the push bubble settings in public mutable fields, with setters that return this so calls
 * can be chained. The constructor resets the flags to false, both strings to empty and showTips to
 * 0, the same values the field initialisers and defaults already give. duration is left at its
 * default of 0.
 */
package unnamed;

public class PushBubbleConfig {
    public boolean bubbleBucket;
    public String bubbleContent = "";
    public String bubbleExtra = "";
    public boolean hasGetPushMoreInfo;
    public boolean showBubble;
    public int showTips;
    /** How long the bubble stays, in seconds; 0 when the server gave none. */
    public int duration;

    public PushBubbleConfig() {
        setHasGetPushMoreInfo(false);
        setShowBubble(false);
        setBubbleContent("");
        setBubbleExtra("");
        setShowTips(0);
        setBubbleBucket(false);
    }

    public String getBubbleContent() {
        return this.bubbleContent;
    }

    public String getBubbleExtra() {
        return this.bubbleExtra;
    }

    public int getShowTips() {
        return this.showTips;
    }

    public boolean isBubbleBucket() {
        return this.bubbleBucket;
    }

    public boolean isShowBubble() {
        return this.showBubble;
    }

    public PushBubbleConfig setBubbleBucket(boolean bucket) {
        this.bubbleBucket = bucket;
        return this;
    }

    public PushBubbleConfig setBubbleContent(String content) {
        this.bubbleContent = content;
        return this;
    }

    public PushBubbleConfig setBubbleExtra(String extra) {
        this.bubbleExtra = extra;
        return this;
    }

    public PushBubbleConfig setHasGetPushMoreInfo(boolean hasInfo) {
        this.hasGetPushMoreInfo = hasInfo;
        return this;
    }

    public PushBubbleConfig setShowBubble(boolean show) {
        this.showBubble = show;
        return this;
    }

    public PushBubbleConfig setDuration(int seconds) {
        this.duration = seconds;
        return this;
    }

    /**
     * The value is stored as given; nothing here checks its range.
     */
    public PushBubbleConfig setShowTips(int i) {
        this.showTips = i;
        return this;
    }

    /**
     * Prints five fields, one per line; bubbleExtra and duration are left out.
     */
    @Override
    public String toString() {
        return "hasGetPushMoreInfo=" + this.hasGetPushMoreInfo + "\nshowBubble=" + this.showBubble + "\nbubbleContent=" + this.bubbleContent + "\nbubbleBucket=" + this.bubbleBucket + "\nshowTips=" + this.showTips;
    }
}
