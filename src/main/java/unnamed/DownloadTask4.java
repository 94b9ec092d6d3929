package unnamed;

import java.util.ArrayList;

/**
 * One fee order of the audio club (ClubFeeHelper keeps them by key and runs them one at a time
 * through BuyFeeTask): which book (album) and chapters it buys or unlocks, its order type, whether
 * it runs silently, its run state and the filter that hears the outcome.
 * Types: 1 play a chapter, 4 album order, 5 book order, 7 continue listening, 8 auto play.
 */
public class DownloadTask4 {

    public final int bookId;
    public boolean silent;
    public final int chapterIndex;
    public final ArrayList<Integer> chapterIds;
    /** The order key, under which ClubFeeHelper holds the order and reports its outcome. */
    public final String key;
    public final int type;
    public final ClubFeeFilterBase<ChapterPlayInfo> callback;
    /** 0 waiting, 1 running. */
    public int status;
    public int retryCount;
    public boolean isCanceled;
    /** A batch download: the reply's addresses are handed on but not stored. */
    public boolean isBatch;
    /** Set from the fee reply: only a preview of the chapter may be played. */
    public boolean isPreview;
    /** "single" when empty; sent with the fee query. */
    public String fromType;
    /** The storage (audio kind) the chapter assets are kept in. */
    public int reqType;

    /** reqType and chapterIndex come first and third, as ClubFeeHelper.addOrder hands them on (VoicePlayer: kind, album). */
    public DownloadTask4(int reqType, boolean silent, int chapterIndex, ArrayList<Integer> chapterIds, String key, int type,
                         ClubFeeFilterBase<ChapterPlayInfo> callback) {
        this.reqType = reqType;
        this.bookId = chapterIndex;
        this.silent = silent;
        this.chapterIndex = chapterIndex;
        this.chapterIds = chapterIds == null ? new ArrayList<Integer>() : chapterIds;
        this.key = key;
        this.type = type;
        this.callback = callback;
    }

    /**
     * The play-related types, of which only one order may wait at a time (a new one drops the
     * others).
     */
    public static boolean isExclusiveType(int type) {
        return type == 1 || type == 7 || type == 8;
    }

    /** The first chapter of the order, or 0 when it names none. */
    public int getChapterId() {
        return chapterIds.isEmpty() || chapterIds.get(0) == null ? 0 : chapterIds.get(0);
    }
}
