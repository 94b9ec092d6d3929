package unnamed;

import com.torbedor.iReader.idea.bean.IdeaBean;
import com.torbedor.iReader.idea.bean.IdeaEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stores what a remote idea fetch returned (IdeaFetchCallback): the list of chapters that have
 * ideas (counts of other chapters are dropped from the idea-count table), and the ideas
 * themselves, which are counted per chapter and position into IdeaNumDao and kept in
 * IdeaCacheManager for display.
 */
public class IdeaDbWriter {

    private static volatile IdeaDbWriter instance;

    public static IdeaDbWriter getInstance() {
        if (instance == null) {
            synchronized (IdeaDbWriter.class) {
                if (instance == null) {
                    instance = new IdeaDbWriter();
                }
            }
        }
        return instance;
    }

    /**
     * Keeps the stored counts of the book only for the listed chapters. localOnly (a fetch of the
     * reader's own ideas) changes nothing in the shared count table.
     */
    public void saveIdeas(int bookId, boolean localOnly, ArrayList<Integer> chapterIds) {
        if (localOnly || chapterIds == null || chapterIds.isEmpty()) {
            return;
        }
        IdeaNumDao.getInstance().deleteChaptersNotIn(bookId, chapterIds);
    }

    /** Counts the ideas per book, chapter, position and mode, replaces those rows, and keeps the ideas. */
    public void saveIdeaList(List<IdeaEntry> ideas) {
        if (ideas == null || ideas.isEmpty()) {
            return;
        }
        Map<String, IdeaBean> counts = new LinkedHashMap<>();
        Map<String, ArrayList<Integer>> chaptersByBookMode = new HashMap<>();
        for (IdeaEntry idea : ideas) {
            if (idea == null) {
                continue;
            }
            double position = idea.paragraph != null ? idea.paragraph : idea.percent;
            String key = idea.bookId + "|" + idea.chapterId + "|" + position + "|" + idea.percentMode;
            IdeaBean bean = counts.get(key);
            if (bean == null) {
                bean = new IdeaBean();
                bean.bookId = idea.bookId;
                bean.chapterId = idea.chapterId;
                bean.groupId = position;
                bean.isPercent = idea.percentMode;
                counts.put(key, bean);
                String bookMode = idea.bookId + "|" + idea.percentMode;
                ArrayList<Integer> chapters = chaptersByBookMode.get(bookMode);
                if (chapters == null) {
                    chapters = new ArrayList<>();
                    chaptersByBookMode.put(bookMode, chapters);
                }
                if (!chapters.contains(idea.chapterId)) {
                    chapters.add(idea.chapterId);
                }
            }
            bean.num++;
        }
        IdeaNumDao dao = IdeaNumDao.getInstance();
        for (Map.Entry<String, ArrayList<Integer>> entry : chaptersByBookMode.entrySet()) {
            String[] parts = entry.getKey().split("\\|");
            dao.deleteChapters(Integer.parseInt(parts[0]), Boolean.parseBoolean(parts[1]),
                    entry.getValue().toArray(new Integer[0]));
        }
        dao.insert2(new ArrayList<>(counts.values()));
        IdeaCacheManager.getInstance().saveIdeas(ideas);
    }
}
