package unnamed;

/**
 * EventBus message from the publishing page's JS bridge (EnhancedJsInterface) to
 * WmPublishWebActivity. type tells which fields are set: 0 keyboard/tool bar shown
 * (showKeyboard), 1 editor format state (showEditBar and the four button states), 3 image pick
 * requested (imageCount), 4 image to crop (clipPath, the base64 image data).
 */
public class WmPublishEvent {
    public final int type;
    public boolean showKeyboard;
    public boolean showEditBar;
    public boolean bold;
    public boolean italic;
    public boolean title;
    public boolean block;
    public int imageCount;
    public String clipPath;

    /** Type 0: whether the keyboard and the format bar are shown. */
    public WmPublishEvent(int type, boolean showKeyboard) {
        this.type = type;
        this.showKeyboard = showKeyboard;
    }

    /** Type 1: whether the format bar is enabled and which formats the selection has. */
    public WmPublishEvent(int type, boolean showEditBar, boolean bold, boolean italic, boolean title, boolean block) {
        this.type = type;
        this.showEditBar = showEditBar;
        this.bold = bold;
        this.italic = italic;
        this.title = title;
        this.block = block;
    }

    /** Type 3: the page asks for images; imageCount is the value the page passed. */
    public WmPublishEvent(int type, int imageCount) {
        this.type = type;
        this.imageCount = imageCount;
    }

    /** Type 4: the image to crop. */
    public WmPublishEvent(int type, String clipPath) {
        this.type = type;
        this.clipPath = clipPath;
    }
}
