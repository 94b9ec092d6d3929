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
        // The status is reset on every run, whichever branch follows.
        ChapterNotesView.getEmptyView(owner).setStatus(0, "");
        if(!animate)
        {
            // In local mode a non-animated refresh stops after resetting the status.
            if(ChapterNotesView.isLocalMode(owner)) return;
            if(ChapterNotesView.getNotes(owner).isEmpty()) // empty list
            {
                ChapterNotesView.showEmpty(owner);
            }
            else // show list
            {
                ChapterNotesView.adapterOf(owner).setData(ChapterNotesView.getNotes(owner)); // update data
                ChapterNotesView.recyclerViewOf(owner).getAdapter().notifyDataSetChanged(); // notify adapter
                ChapterNotesView.recyclerViewOf(owner).setLoading(false);
                owner.setLoadMoreEnabled(true);
            }
        }
        else
        {
            // The animated path leaves all list updates to reload.
            owner.reload();
        }
    }
}
