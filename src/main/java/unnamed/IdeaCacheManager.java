package unnamed;

import android.text.TextUtils;

import com.torbedor.iReader.idea.bean.IdeaEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The other readers' ideas (notes) fetched from the server for the open books, kept in memory so
 * the reader can show them by paragraph (getIdeas) or by percent range (getIdeasInRange) without
 * asking the server again. A fetched page of a paragraph replaces what was kept for it
 * (clearIdeas, then saveIdeas); an idea already kept (same unique id) is replaced, not doubled.
 * Not to be confused with com.torbedor.iReader.idea.IdeaCacheManager, the per-book idea-count
 * window of the open book.
 */
public class IdeaCacheManager {

    private static volatile IdeaCacheManager instance;

    private final List<IdeaEntry> ideas = new ArrayList<>();

    public static IdeaCacheManager getInstance() {
        if (instance == null) {
            synchronized (IdeaCacheManager.class) {
                if (instance == null) {
                    instance = new IdeaCacheManager();
                }
            }
        }
        return instance;
    }

    /** Position of an idea in its chapter: the paragraph for paragraph ideas, else the percent. */
    private static double positionOf(IdeaEntry idea) {
        return idea.paragraph != null ? idea.paragraph : idea.percent;
    }

    private static boolean samePosition(IdeaEntry idea, Double position) {
        return position != null && Double.compare(positionOf(idea), position) == 0;
    }

    public synchronized void saveIdeas(List<IdeaEntry> list) {
        if (list == null) {
            return;
        }
        for (IdeaEntry idea : list) {
            if (idea == null) {
                continue;
            }
            if (!TextUtils.isEmpty(idea.unique)) {
                Iterator<IdeaEntry> it = ideas.iterator();
                while (it.hasNext()) {
                    IdeaEntry kept = it.next();
                    if (kept.bookId == idea.bookId && idea.unique.equals(kept.unique)) {
                        it.remove();
                    }
                }
            }
            ideas.add(idea);
        }
    }

    /**
     * Drops the ideas kept for one paragraph of a chapter. localOnly tells whether the fetch that
     * replaces them asked for the reader's own ideas only; then only the local ones are dropped.
     */
    public synchronized void clearIdeas(int bookId, boolean localOnly, int chapterId, Double paragraph) {
        Iterator<IdeaEntry> it = ideas.iterator();
        while (it.hasNext()) {
            IdeaEntry idea = it.next();
            if (idea.bookId == bookId && idea.chapterId == chapterId && samePosition(idea, paragraph)
                    && (!localOnly || idea.isLocal)) {
                it.remove();
            }
        }
    }

    /**
     * Drops the kept ideas of a chapter whose position lies between start and end (both
     * included), before a percent-range fetch stores that range anew; with localOnly only the
     * local ones.
     */
    public synchronized void clearIdeasInRange(int bookId, boolean localOnly, int chapterId, double start, double end) {
        Iterator<IdeaEntry> it = ideas.iterator();
        while (it.hasNext()) {
            IdeaEntry idea = it.next();
            double position = positionOf(idea);
            if (idea.bookId == bookId && idea.chapterId == chapterId && position >= start && position <= end
                    && (!localOnly || idea.isLocal)) {
                it.remove();
            }
        }
    }

    /** Drops the kept ideas of the book's chapters that are not in keep (the chapters near the reader). */
    public synchronized void clearChaptersNotIn(int bookId, List<Integer> keep) {
        Iterator<IdeaEntry> it = ideas.iterator();
        while (it.hasNext()) {
            IdeaEntry idea = it.next();
            if (idea.bookId == bookId && (keep == null || !keep.contains(idea.chapterId))) {
                it.remove();
            }
        }
    }

    /** The kept ideas of one paragraph of a chapter. */
    public synchronized ArrayList<IdeaEntry> getIdeas(int bookId, Integer chapterId, Double paragraph) {
        ArrayList<IdeaEntry> result = new ArrayList<>();
        for (IdeaEntry idea : ideas) {
            if (idea.bookId == bookId && chapterId != null && idea.chapterId == chapterId
                    && samePosition(idea, paragraph)) {
                result.add(idea);
            }
        }
        return result;
    }

    /** The kept ideas of a chapter whose position lies between start and end (both included). */
    public synchronized ArrayList<IdeaEntry> getIdeasInRange(int bookId, Integer chapterId, Double start, Double end) {
        ArrayList<IdeaEntry> result = new ArrayList<>();
        if (chapterId == null || start == null || end == null) {
            return result;
        }
        for (IdeaEntry idea : ideas) {
            double position = positionOf(idea);
            if (idea.bookId == bookId && idea.chapterId == chapterId && position >= start && position <= end) {
                result.add(idea);
            }
        }
        return result;
    }
}
