package unnamed;

import java.util.List;

/**
 * Builds the POST body of the audio fee / play-token request (URL.URL_VOICE_BATCH_FEE). The URL
 * already carries reqType, id (the album) and the from type; the body names the programmes
 * (chapters) asked for, whether it is a batch order and the wanted audio quality.
 * The body's keys are not documented anywhere in the tree; they follow the URL's own
 * parameter names (programId, reqType, quality) as form fields.
 */
public final class DownloadUrlBuilder {

    private DownloadUrlBuilder() {
    }

    /** Body for one or more programmes of an album (BuyFeeTask); ids are joined by commas. */
    public static String build(int reqType, int bookId, List<Integer> chapterIds, boolean isBatch, int quality) {
        StringBuilder ids = new StringBuilder();
        if (chapterIds != null) {
            for (Integer id : chapterIds) {
                if (id == null) {
                    continue;
                }
                if (ids.length() > 0) {
                    ids.append(',');
                }
                ids.append(id);
            }
        }
        return "reqType=" + reqType + "&id=" + bookId + "&programIds=" + ids
                + "&isBatch=" + (isBatch ? 1 : 0) + "&quality=" + quality;
    }

    /** Body for the play token of one programme at the given quality level (VoicePlayer). */
    public static String buildBody(int reqType, int bookId, int chapterId, int quality) {
        return "reqType=" + reqType + "&id=" + bookId + "&programIds=" + chapterId
                + "&isBatch=0&quality=" + quality;
    }
}
