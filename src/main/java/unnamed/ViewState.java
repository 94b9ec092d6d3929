/*
 * Mutable view-state holder filled from MessageParams fields; list mode leaves text empty, and
 * reset restores the defaults for every field except style.
 */
package unnamed;

public class ViewState {
    public int type = 0;
    public int width = 0;
    public int height = 0;
    public String text = "";
    public int style;

    public ViewState(MessageParams params, boolean isList) {
        this.type = params.index;
        // In list mode the title is not copied, so text stays empty.
        this.text = isList ? "" : params.title;
        this.style = params.pageSize;
        this.width = params.count;
        this.height = params.offset;
    }

    public void reset() {
        this.text = "";
        this.type = 0;
        this.width = 0;
        this.height = 0;
    }

    public void clearText() {
        this.text = "";
    }
}
