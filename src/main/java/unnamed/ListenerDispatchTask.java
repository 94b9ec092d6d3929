package unnamed;

/**
 * When run, hands the holder's current book item and the fixed (old) book id to the holder's
 * callback (onDetailLoaded). The book item is read at run time, not at construction.
 * Its one user, BookInfoHttpListener, posts it after moving a book record to a new id.
 */
public class ListenerDispatchTask implements Runnable {
  public final BookInfoHttpListener holder;
  public final int position;

  public ListenerDispatchTask(BookInfoHttpListener holder, int position) {
    this.holder = holder;
    this.position = position;
  }

  @Override
  public void run() {
    holder.callback.onDetailLoaded(position, holder.bookItem);
  }
}
