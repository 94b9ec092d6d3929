/*
 * Tracks which chapter of a comic album is current. apply loads an album, starts at its first
 * chapter and asks lastReadUseCase for the last read chapter, whose asynchronous result either
 * replaces that chapter or reports chapter 1 to the ReadingHistoryListener. setCurrentChapter
 * records a chosen chapter and saves it through chapterUseCase, while setChapter only changes
 * memory. notifyReadingChapter posts the current chapter on the default EventBus. apply must run
 * before the other methods, since they read comicAlbum.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.data.comic.ComicChapter;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.event.SetChapterCurrentReadingEvent;
import com.wellatro.thor.domain.exception.NullDataException;

import org.greenrobot.eventbus.EventBus;

public class ComicChapterPresenter {
	public ComicAlbum comicAlbum;
	public RepositoryUseCase chapterUseCase;
	public ComicChapterUseCase lastReadUseCase;
	/**
	 * Holds the Dummy chapter until apply sets a real one.
	 */
	public ComicChapter currentChapter = ComicChapter.Dummy;
	/**
	 * Set by any chapter assignment from setChapter and cleared again by apply or a
	 * NullDataException.
	 */
	public boolean chapterChanged = false;

	public ReadingHistoryListener listener;

	public ComicChapterPresenter(ComicChapterUseCase lastReadUseCase, RepositoryUseCase chapterUseCase) {
		this.lastReadUseCase = lastReadUseCase;
		this.chapterUseCase = chapterUseCase;
	}

	public interface ReadingHistoryListener {
		void updateCurrentReadingHistory(boolean readed, int orderNum);
	}

	public boolean isChapterChanged() {
		return chapterChanged;
	}

	public ComicChapter getCurrentChapter() {
		return currentChapter;
	}

	public void setListener(ReadingHistoryListener listener) {
		this.listener = listener;
	}

	public void apply(ComicAlbum album, ReadingHistoryListener listener) {
		comicAlbum = album;
		// The first chapter stands in until the asynchronous last-read lookup finishes.
		currentChapter = comicAlbum.firstChapter;
		chapterChanged = false;
		fetchLastReadChapter();
	}

	public void setCurrentChapter(ComicChapter chapter) {
		setChapter(chapter);
		// Persists the choice as a reading-history entry built from the album and the chapter's
		// id, url and order number.
		chapterUseCase.execute(new ReadingHistoryEntry(comicAlbum, chapter.id, chapter.url, chapter.orderNum), new ResultObserver());
	}

	public void setChapter(ComicChapter chapter) {
		currentChapter = chapter;
		chapterChanged = true;
	}

	public void notifyReadingChapter(boolean currentAlbum) {
		EventBus.getDefault().post(new SetChapterCurrentReadingEvent(comicAlbum.docid, currentChapter, currentAlbum));
	}

	public void fetchLastReadChapter() {
		lastReadUseCase.execute(comicAlbum.docid, new ResultObserver<ComicChapter>() {
			@Override
			public void onNext(ComicChapter lastReadChapter) {
				// A null chapter means no reading history, reported as unread at order 1.
				if (lastReadChapter != null) {
					setChapter(lastReadChapter);
					// Removed albums get no listener callbacks.
					if (listener != null && !comicAlbum.isRemoved) {
						listener.updateCurrentReadingHistory(true, lastReadChapter.orderNum);
					}
				} else {
					if (listener != null && !comicAlbum.isRemoved) {
						listener.updateCurrentReadingHistory(false, 1);
					}
				}

			}

			@Override
			public void onError(Throwable e) {
				// Only NullDataException resets to the first chapter; any other error leaves the
				// state as it was.
				if (e instanceof NullDataException) {
					currentChapter = comicAlbum.firstChapter;
					chapterChanged = false;
					if (listener != null && !comicAlbum.isRemoved) {
						listener.updateCurrentReadingHistory(false, 1);
					}
				}
			}
		});
	}
}
