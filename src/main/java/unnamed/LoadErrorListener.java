package unnamed;

import com.torbedor.iReader.plugin.PluginRely;

/**
 * Error listener of the wonderful-notes request of ChapterNotesView: a failed request (event 0)
 * ends the load, unless the answer listener already did (the view is then no longer loading).
 */
public class LoadErrorListener implements PluginRely.IPluginHttpListener {

    public final ChapterNotesView owner;
    public final boolean loadMore;

    public LoadErrorListener(ChapterNotesView owner, boolean loadMore) {
        this.owner = owner;
        this.loadMore = loadMore;
    }

    @Override
    public <T> void onHttpEvent(int event, Object data, Object... extra) {
        if (event == 0 && owner.loading) {
            ChapterNotesView.postLoadTaskOf(owner, loadMore);
        }
    }
}
