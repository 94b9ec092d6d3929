package unnamed;

import com.torbedor.iReader.idea.bean.NoteItem;

public class IdeaItemClickListener implements NotesListener {

    public final ChapterNotesView ideaPresenter;

    public IdeaItemClickListener(ChapterNotesView viewPresenter) {
        this.ideaPresenter = viewPresenter;
    }

    @Override
    public void onItemClick(int pos) {
        // UI types 2 and 3 open the note at pos, type 6 (the chapter header) reloads the notes,
        // and other types and null items are ignored.
        NoteItem item = ChapterNotesView.adapterOf(ideaPresenter).getItem(pos);
        if (item == null) {
            return;
        }
        int uiType = item.getUIType();
        if ((2 == uiType || 3 == uiType)) {
            ChapterNotesView.openNoteAtOf(ideaPresenter, pos);
        } else if (6 == uiType) {
            ideaPresenter.loadNotes(false);
        }
    }

    @Override
    public void onItemLongClick(int pos) {
        // A long click needs both the note callback and the adapter. Only note types 2 and 3 are
        // passed on, to the callback's remove path.
        if (ChapterNotesView.noteCallbackOf(ideaPresenter) == null || ChapterNotesView.adapterOf(ideaPresenter) == null) {
            return;
        }
        NoteItem item = ChapterNotesView.adapterOf(ideaPresenter).getItem(pos);
        if (item == null || !((2 == item.getUIType() || 3 == item.getUIType()))) {
            return;
        }
        ChapterNotesView.noteCallbackOf(ideaPresenter).onPairRemoved(item,
                ChapterNotesView.adapterOf(ideaPresenter), pos);
    }
}
