/*
 * Handles clicks for a ChapterNotesView: only a click on that view's loading-error view, matched
 * by reference, resets and reloads it, and any other view is ignored.
 */
package unnamed;

import android.view.View;

public class NavigationClickListener implements View.OnClickListener
{
    public final ChapterNotesView owner;

    public NavigationClickListener(ChapterNotesView chapterNotesView) {owner = chapterNotesView;}

    @Override
    public void onClick(View view)
    {
        if(view == ChapterNotesView.loadingErrorOf(owner))
        {
            owner.resetAndReload();
        }
    }
}
