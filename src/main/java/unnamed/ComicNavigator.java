/*
 * Static entry points that open comic screens from a given Context. The board and classify screens
 * open through plain intents, and the manager screen opens through its own launch method. Album
 * detail screens are started through ComicAlbumDetailActivity.Builder, with varying sets of
 * options: logging, impression position, log position, source type and detail default.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.ui.newslist.newstructure.comic.board.ComicBoardActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.ComicClassifyActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.ComicAlbumDetailActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.manager.ComicManagerActivity;

/**
 * 漫画详情页跳转
 */
public class ComicNavigator {


    /**
     * Plain intent with no extras or flags, started on the given context.
     */
    public static void openBoard(Context context) {
        Intent intent = new Intent(context, ComicBoardActivity.class);
        context.startActivity(intent);
    }

    public static void openClassify(Context context) {
        Intent intent = new Intent(context, ComicClassifyActivity.class);
        context.startActivity(intent);
    }

    public static void openManager(Context context) {
        ComicManagerActivity.launch(context);
    }

    /**
     * Same board screen, but the rank type and starting list id go in as the extras
     * "comic_rank_type" and "comic_rank_list_id".
     */
    public static void openBoardByType(Context context, String type, int startListId) {
        Intent intent = new Intent(context, ComicBoardActivity.class);
        intent.putExtra("comic_rank_type", type);
        intent.putExtra("comic_rank_list_id", startListId);
        context.startActivity(intent);
    }

    /**
     * Logging is always enabled here and fromUserInput becomes the source type. Detail default and
     * log position are not set, so the builder's own values apply.
     */
    public static void openAlbumDetail(Context context, ComicAlbum comicAlbum, int appearPosition, boolean fromUserInput) {

        ComicAlbumDetailActivity.Builder builder = new ComicAlbumDetailActivity.Builder(context);
        builder.setAlbum(comicAlbum);
        builder.setImpressionPosition(appearPosition);
        builder.setSourceType(fromUserInput);
        builder.setLogEnabled(true);
        builder.start();
    }

    /**
     * Every builder option is caller-supplied, including whether logging is on and the log
     * position.
     */
    public static void openAlbumDetailFull(Context context, ComicAlbum comicAlbum, boolean mDetailSetDefault, int appearPosition, int mLogPosition, boolean mLogEnabled, boolean sourceType) {
        ComicAlbumDetailActivity.Builder builder = new ComicAlbumDetailActivity.Builder(context);
        builder.setAlbum(comicAlbum);
        builder.setDetailSetDefault(mDetailSetDefault);
        builder.setImpressionPosition(appearPosition);
        builder.setLogPosition(mLogPosition);
        builder.setSourceType(sourceType);
        builder.setLogEnabled(mLogEnabled);
        builder.start();
    }

    /**
     * Builds a minimal album from only a doc id: docid, a cType of "comic" and the title are the
     * only fields set. Logging is forced on and the log position is left unset.
     */
    public static void openAlbumByDocId(Context context, @NonNull String docId, String title,
                                        boolean detailSetDefault, int appearPosition, boolean sourceType) {
        ComicAlbum comicAlbum = new ComicAlbum();
        comicAlbum.docid = docId;
        comicAlbum.cType = "comic";
        comicAlbum.title = title;

        ComicAlbumDetailActivity.Builder builder = new ComicAlbumDetailActivity.Builder(context);
        builder.setAlbum(comicAlbum);
        builder.setDetailSetDefault(detailSetDefault);
        builder.setImpressionPosition(appearPosition);
        builder.setLogEnabled(true);
        builder.setSourceType(sourceType);
        builder.start();
    }

}
