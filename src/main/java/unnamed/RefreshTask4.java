/*
 * Runnable that updates a ChapterNotesView after a load. It first clears the empty view's status.
 * When animate is false, it either shows the no-notes state or pushes the notes into the adapter
 * and re-enables load-more. When animate is true, it shows the load error instead.
 */
package unnamed;

public class RefreshTask4 implements Runnable
{
    public final ChapterNotesView owner;
    public final boolean animate;

    public RefreshTask4(ChapterNotesView chapterNotesView, boolean animate)
    {
        owner = chapterNotesView;
        this.animate = animate;
    }

    @Override
    public void run()
    {
        ChapterNotesView.emptyViewOf(owner).setStatus(0, "");
        if(!animate)
        {
            // In local mode the list is left untouched after the status reset.
            if(owner.isLocalMode()) return;
            if(ChapterNotesView.notesOf(owner).isEmpty()) // empty list
            {
                ChapterNotesView.showNoNotesOf(owner);
            }
            else // show list
            {
                ChapterNotesView.adapterOf(owner).setItems(ChapterNotesView.notesOf(owner)); // update data
                ChapterNotesView.recyclerViewOf(owner).getAdapter().notifyDataSetChanged(); // notify adapter
                ChapterNotesView.recyclerViewOf(owner).setLoadingMore(false);
                ChapterNotesView.recyclerViewOf(owner).setLoadMoreEnabled(true);
            }
        }
        else
        {
            // A failed load-more keeps the list and shows the retry footer.
            owner.showLoadError();
        }
    }
}
