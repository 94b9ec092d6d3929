/*
 * Applies one fetched page of chapter notes from a WonderfulNoteInfo to a ChapterNotesView,
 * reaching the view's internals through its static accessors. The refresh and no-more state is set
 * first from the page info. When appendMode is false, the adapter list is rebuilt from the view's
 * current notes, a header and, outside local mode, the fetched notes; otherwise the fetched notes
 * go straight to the adapter. A non-empty list ends with nextPageOf on the view.
 */
package unnamed;

import android.view.View;

import com.torbedor.iReader.idea.bean.Note;
import com.torbedor.iReader.idea.bean.NoteListHeader;
import com.torbedor.iReader.idea.bean.NotePageInfo;
import com.torbedor.iReader.idea.bean.WonderfulNoteInfo;

import java.util.LinkedList;
import java.util.List;

public class NoteListUpdateTask implements Runnable {
    public final ChapterNotesView owner;
    public final boolean refreshFirst;
    public final WonderfulNoteInfo info;
    public final boolean appendMode;

    public NoteListUpdateTask(ChapterNotesView owner, boolean refreshFirst, WonderfulNoteInfo info, boolean appendMode) {
        this.owner = owner;
        this.refreshFirst = refreshFirst;
        this.info = info;
        this.appendMode = appendMode;
    }

    @Override
    public void run() {
        if (refreshFirst) {
            ChapterNotesView.setLocalModeOf(owner, true);
        }
        ChapterNotesView.emptyViewOf(owner).setStatus(0, "");
        NotePageInfo pageInfo = info.getPageInfo();

        // Only page info that is present and whose current page is below the total counts as more
        // to load, e.g. page 2 of 5; null page info or page 5 of 5 takes the else branch and shows
        // the no-more state.
        if (pageInfo != null && pageInfo.getCurrentPage() < pageInfo.getTotalPage()) {
            owner.setRefreshing(false);
        } else {
            owner.setRefreshing(true);
            owner.showNoMore();
        }

        if (!appendMode) {
            List tmpNotes = new LinkedList<>();
            tmpNotes.addAll(ChapterNotesView.notesOf(owner));

            if (tmpNotes.isEmpty()) {
                ChapterNotesView.emptyNoteTextOf(owner).setVisibility(View.VISIBLE);
            }

            // Header item carrying the chapter name of the first note
            NoteListHeader header = new NoteListHeader();
            // This reads the first fetched note, so info.getNotes() must not be empty here; a note
            // with no chapter gives an empty title.
            header.setTitle(((Note) info.getNotes().get(0)).getChapter() != null ? ((Note) info.getNotes().get(0)).getChapter().getName() : "");
            tmpNotes.add(header);
            // Outside local mode the fetched notes also replace the contents of the view's local
            // note list, not just the adapter items.
            if (!owner.isLocalMode()) {
                tmpNotes.addAll(info.getNotes());
                ChapterNotesView.localNotesOf(owner).clear();
                ChapterNotesView.localNotesOf(owner).addAll(info.getNotes());
            } else {
                ChapterNotesView.recyclerViewOf(owner).setLoadMoreEnabled(false);
                owner.setRefreshing(true);
                ChapterNotesView.footerViewOf(owner).setVisibility(View.INVISIBLE);
            }
            ChapterNotesView.adapterOf(owner).setItems(tmpNotes);
            ChapterNotesView.recyclerViewOf(owner).getAdapter().notifyDataSetChanged();
            ChapterNotesView.setPageOf(owner, 1);
        } else {
            ChapterNotesView.adapterOf(owner).setItems(info.getNotes());
            ChapterNotesView.recyclerViewOf(owner).setLoadingMore(false);
            ChapterNotesView.localNotesOf(owner).addAll(info.getNotes());
        }

        if (!owner.isListEmpty()) {
            ChapterNotesView.nextPageOf(owner);
        }
    }
}
