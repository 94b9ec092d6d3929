package unnamed;

import com.torbedor.iReader.idea.bean.IdeaItem;

public class IdeaItemClickListener implements NotesListener {

    public final ChapterNotesView ideaPresenter;

    public IdeaItemClickListener(ChapterNotesView viewPresenter) {
        this.ideaPresenter = viewPresenter;
    }

    @Override
    public void onItemClick(int pos) {
        // UI types 2 and 3 open the note at pos, type 6 refreshes, and other types and null items
        // are ignored.
        IdeaItem item = ChapterNotesView.getAdapter(ideaPresenter).getItem(pos);
        if (item == null) {
            return;
        }
        int uiType = item.getUIType();
        if ((2 == uiType || 3 == uiType)) {
            ChapterNotesView.openNoteAt(ideaPresenter, pos);
        } else if (6 == uiType) {
            ChapterNotesView.refresh(ideaPresenter);
        }
    }

    @Override
    public void onItemLongClick(int pos) {
        // A long click needs both the note callback and the adapter. Only note types 2 and 3 are
        // passed on.
        if (ChapterNotesView.getNoteCallback(ideaPresenter) == null || ChapterNotesView.getAdapter(ideaPresenter) == null) {
            return;
        }
        IdeaItem item = ChapterNotesView.getAdapter(ideaPresenter).getItem(pos);
        if (item == null || !((2 == item.getUIType() || 3 == item.getUIType()))) {
            return;
        }
        ChapterNotesView.getNoteCallback(ideaPresenter).onNoteLongClick(
                ChapterNotesView.getAdapter(ideaPresenter).getItem(pos),
                ChapterNotesView.getAdapter(ideaPresenter), pos);
    }
}
