package unnamed;

/**
 * The picture viewer a news page asked for (WebNewsBridge.image/images): the picture urls, the one
 * to show first, their total and each picture's kind (picsStatus; 1 marks an animated picture).
 * It is kept until the page reports where the pictures sit (_picClickInfo), and the viewer opens
 * with those values then.
 */
public class SlideState {
    public final String[] urls;
    public final int index;
    public final int total;
    public final int[] picTypes;

    public SlideState(String[] urls, int index, int total, int[] picTypes) {
        this.urls = urls;
        this.index = index;
        this.total = total;
        this.picTypes = picTypes;
    }
}
