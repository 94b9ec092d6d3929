/*
 * Reacts to a dialog footer event by wiping a book's stored bookmarks, or its ideas and
 * highlights, depending on the type of the object it was built with, and then refreshing the
 * owner's views. Only message 11 does anything; any other id returns at once, before even the
 * final message 300 is sent.
 */
package unnamed;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.idea.bean.BaseIdea;
import com.torbedor.iReader.read.Book.BookMark;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

import java.util.HashMap;

public class BookmarkFooterListener implements IDefaultFooterListener {
  public final BookmarkDialogHost owner;
  public final Object object;

  public BookmarkFooterListener(BookmarkDialogHost owner, Object object) {
    this.owner = owner;
    this.object = object;
  }

  @Override
  public void onEvent(int messageID, Object arg) {
    if (messageID != 11) {
      return;
    }
    if (object instanceof BookMark) {
      BookMark book = (BookMark) object;
      // The owner syncs first, while the rows for this book id still exist; the delete comes after
      // it.
      owner.syncBookmarks();
      DBAdapter.getInstance().deleteBookMarkByBookId(book.mBookID);
      // The in-memory list is emptied and redrawn, then the empty view is updated from the
      // now-empty adapter.
      owner.mMarkListAdapter.clearItems();
      owner.mMarkListAdapter.notifyDataSetChanged();
      owner.updateEmptyView(owner.mMarkListAdapter, owner.mListPager);
      HashMap<String, String> hashMap = new HashMap<>();
      hashMap.put("set", "3");
      BEvent.event("uc0102", hashMap);
      APP.sendEmptyMessage(309);
    } else if (object instanceof BaseIdea) {
      BaseIdea idea = (BaseIdea) object;
      // One book id drives both the idea delete and the highlight delete below.
      long bookId = idea.bookId;
      if (owner.mIdeaManager != null) {
        // owner.mBook must be non-null whenever an idea manager exists.
        owner.mIdeaManager.clearIdeas(owner.mBook.getBookItem());
      }
      owner.syncHighlights();
      IdeaDao.getInstance().deleteByBookId(bookId);
      DBAdapter.getInstance().deleteHighLightByBookId(bookId);
      owner.mBook.reloadHighlights();
      if (owner.mNoteMgr != null) {
        owner.mNoteMgr.clearNotes();
      }
    }
    // Sent for either object type, and also when the object is neither, as long as the id was 11.
    APP.sendEmptyMessage(300);
  }
}
