/*
 * Handles a submit from the idea edit dialog. It sets a chapter idea's visibility, writes the text
 * into the open book and refreshes the note list. Then, only if an idea manager exists, it removes
 * a highlight, saves or marks the idea according to the private flag, edit mode and shouldNotify,
 * and sends an empty app message.
 */
package unnamed;

import android.text.TextUtils;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.idea.IdeaEditDialog;
import com.torbedor.iReader.idea.bean.BaseIdea;
import com.torbedor.iReader.idea.bean.NoteRemarkItem;

public class NoteSaveCallback implements IdeaEditDialog.IdeaCallback {

	public final BookmarkDialogHost presenter;

	public final boolean isEditMode;
	public final boolean shouldNotify;
	public final BaseIdea idea;

	public NoteSaveCallback(BookmarkDialogHost presenter, BaseIdea idea, boolean shouldNotify, boolean isEditMode) {
		this.presenter = presenter;
		this.idea = idea;
		this.shouldNotify = shouldNotify;
		this.isEditMode = isEditMode;
	}

	@Override
	public void onSubmit(String content, String summary, boolean onlY4Me) {

		if (idea.getChapterId() > 0) {
			// Private gives 1 and public 2, stored as noteType on a remark item or as state on a
			// highlight's attached idea; chapter ids of 0 or below skip this.
			int spec = onlY4Me ? 1 : 2;
			if (idea instanceof NoteRemarkItem) {
				((NoteRemarkItem) idea).noteType = spec;
			} else if (idea instanceof BookHighLight && ((BookHighLight) idea).mIdea != null) {
				((BookHighLight) idea).mIdea.state = spec;
			}
		}

		presenter.mBook.updateIdea(idea, content);
		presenter.mNoteMgr.notifyDataChanged();

		// Empty content counts as removing the note text.
		boolean notDelete = !TextUtils.isEmpty(content);

		// Without an idea manager nothing is saved and no app message is sent.
		if (presenter.mIdeaManager == null)
			return;

		if (idea instanceof BookHighLight)
			presenter.mIdeaManager.removeHighlight((BookHighLight) idea);

		// A private note with shouldNotify false skips saving entirely.
		if (shouldNotify || !onlY4Me) {
			if (!onlY4Me) {
				// Example: a new public note with shouldNotify true gives false, so saveIdea gets
				// true; an edit with text gives true, so it gets false.
				boolean updateNoteText = isEditMode && notDelete || !shouldNotify;
				presenter.mIdeaManager.saveIdea(idea, !updateNoteText, null);
				if (idea instanceof NoteRemarkItem && !shouldNotify) {
					presenter.mIdeaManager.updatePercentIdea((NoteRemarkItem) idea, 1);
				}
			} else {
				presenter.mIdeaManager.saveIdea(idea, true, null);
				if (!isEditMode && notDelete) {
					presenter.mIdeaManager.markIdeaDirty(idea, false);
				}

				if (idea instanceof NoteRemarkItem) {
					presenter.mIdeaManager.updatePercentIdea((NoteRemarkItem) idea, 2);
				}
			}

		}
		APP.sendEmptyMessage(300);
	}
}
