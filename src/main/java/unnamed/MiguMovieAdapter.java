/*
 * Shows Migu movie cards in a RecyclerView, each with a cover, title and rating, and each item is
 * sized to a third of the screen width less a fixed margin. While it is attached to a
 * RecyclerView, the adapter listens on the default EventBus for favorite changes and updates the
 * flag on the matching card. A tap on a cover sends a statistics event and an action log, opens
 * the movie through MiguPlayController, and saves a history entry. The movies list is set from
 * outside and kept by reference, and binding reads it by position.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.migu.MiGuMovieCard;
import com.wellatro.news.ui.newslist.newstructure.migutv.MiguBundleParams;
import com.wellatro.news.ui.newslist.newstructure.migutv.helpers.data.dao.MiguMovieHistory;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import wellatro.data.rawlog.online.nano.OnlineAlgoMeta;
import wellatro.data.rawlog.online.nano.OnlineEntity;

public class MiguMovieAdapter extends RecyclerView.Adapter<MiguMovieAdapter.MiguMovieViewHolder2> {

    public Context context;
    /**
     * Null until setMovies is called, and getItemCount reports zero while it is null.
     */
    public ArrayList<MiGuMovieCard> movies;

    public MiguMovieAdapter(Context context) {
        this.context = context;
    }

    public void setMovies(ArrayList<MiGuMovieCard> movies) {
        // Stores the list as given and does not call notifyDataSetChanged itself.
        this.movies = movies;
    }

    @Override
    public int getItemCount() {
        return movies == null ? 0 : movies.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The isRegistered check keeps a second attach from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Unregistering on detach stops event delivery once the list is gone, so the bus no longer
        // holds this adapter.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromRecyclerView(recyclerView);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FavoriteActionEvent event) {
        if (event != null && event instanceof FavoriteActionEvent) {
            handleFavoriteChange(event);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MiguMovieViewHolder2 miguMovieViewHolder2, int i) {
        // The position indexes straight into movies, so the list must not change size without a
        // matching notify call.
        miguMovieViewHolder2.bindMovieCard(movies.get(i));
    }

    @NonNull
    @Override
    public MiguMovieViewHolder2 onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The view is inflated with the parent so it gets layout params, but it is not attached;
        // the holder then overrides the width.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_movie_list_item_view, viewGroup, false);
        // The adapter's own context is passed rather than the parent's, because the holder casts
        // it to Activity when a cover is tapped.
        return new MiguMovieViewHolder2(view,context);
    }

    /**
     * event.action carries the doc id compared here, and ids match case-insensitively.
     * favoriteFlag 1 marks the card as a favorite, and any other value clears the flag. Only the
     * first matching card changes, and then the whole list is redrawn. An empty id returns at
     * once.
     */
    public final void handleFavoriteChange(FavoriteActionEvent event) {
        String docId = event.action;
        int favoriteFlag = event.favoriteFlag;
        if (TextUtils.isEmpty(docId)) {
            return;
        }

        for (MiGuMovieCard item : movies) {
            if (docId.equalsIgnoreCase(item.docid)) {
                item.isFavorite = favoriteFlag == 1;
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Binds one MiGuMovieCard into a cover, title and rating. The last bound card is kept so that
     * a tap acts on it.
     */
    public static class MiguMovieViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener{


        public YdRatioImageView coverImage;
        public YdTextView titleView, ratingView;
        public Context context;
        public MiGuMovieCard movieCard;
        public MiguPlayController movieController;

        public MiguMovieViewHolder2(View itemView, Context context) {
            super(itemView);
            this.context = context;
            // Three items share the screen width minus 79dp. On a 1080 px screen at density 3,
            // 79dp is 237 px, so each item is (1080 - 237) / 3 = 281 px.
            int width = (ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(79.0F)) / 3;
            // Layout params exist when the view was inflated against a parent, and the width is
            // applied only if they do.
            if (itemView.getLayoutParams() != null) {
                itemView.getLayoutParams().width = width;
            }


            coverImage = (YdRatioImageView) itemView.findViewById(R.id.card_movie_list_item_cover);
            coverImage.setOnClickListener(this);
            titleView = (YdTextView) itemView.findViewById(R.id.card_movie_list_item_title);
            ratingView = (YdTextView) itemView.findViewById(R.id.card_movie_list_item_rating);
            movieController = new MiguPlayController();
        }


        /**
         * Builds an OnlineEntity from the bound card, adding algo meta only when transInfo is
         * non-empty. It then sends that entity in an action event carrying the card's page id,
         * channel ids and impression id.
         */
        public final void logClickEvent() {
            OnlineAlgoMeta algoMeta = null;
            if (!TextUtils.isEmpty(movieCard.transInfo)) {
                ActionLogger.AlgoMetaBuilder algoMetaBuilder = new ActionLogger.AlgoMetaBuilder();
                algoMetaBuilder.put("jsonstring", movieCard.transInfo);
                algoMeta = algoMetaBuilder.build();
            }
            ActionLogger.EntityBuilder entityBuilder = new ActionLogger.EntityBuilder();
            entityBuilder.setEntity(1, movieCard.docid);
            entityBuilder.setVideoType(movieCard.videoType);
            entityBuilder.setAlbumCategory(movieCard.videoAlbumCategory);
            entityBuilder.setImpId(movieCard.impId);
            entityBuilder.setContentType(movieCard.cType);
            entityBuilder.setAlgoMeta(algoMeta);
            OnlineEntity onlineEntity = entityBuilder.build();
            ActionLogger.ActionEventBuilder actionEventBuilder = new ActionLogger.ActionEventBuilder(3);
            actionEventBuilder.setEntity(onlineEntity);
            actionEventBuilder.setAction(4);
            actionEventBuilder.setPageId(movieCard.pageId);
            actionEventBuilder.setChannelFromId(((Card) movieCard).channelFromId);
            actionEventBuilder.setChannelId(((Card) movieCard).channelId);
            actionEventBuilder.setSource(1);
            actionEventBuilder.setImpId(movieCard.impId);
            actionEventBuilder.send();
        }

        /**
         * The description joins year, score, category and country with "/", each included only
         * when it is set. The score is stored in tenths, so year 0, score 85, category "comedy"
         * and no country give "8.5分/comedy". When none of them is set, the fixed placeholder text
         * is used instead. Because the number is formatted with the default locale, the decimal
         * separator can be a comma.
         */
        public final void saveToHistory(MiGuMovieCard movieCard) {
            List<String> desc = new ArrayList<>();
            if (movieCard.year > 0) {
                desc.add(String.valueOf(movieCard.year));
            }
            if (movieCard.score > 0) {
                String score = String.format(Locale.getDefault(), "%.1f", movieCard.score / 10.0);
                desc.add(score + "分");
            }

            if (!TextUtils.isEmpty(movieCard.category)) {
                desc.add(movieCard.category);
            }
            if (!TextUtils.isEmpty(movieCard.country)) {
                desc.add(movieCard.country);
            }
            String description = desc.size() == 0 ? "暂无描述" : TextUtils.join("/", desc);

            // The timestamp is the save time, and the last two fields are empty strings.
            MiguMovieHistory movieHistory = new MiguMovieHistory(movieCard.docid, movieCard.title, description, movieCard.cover, movieCard.url, movieCard.videoPlayType, movieCard.isFavorite, System.currentTimeMillis(), "", "");
            MiguHistoryManager.getInstance().addMovieHistory(movieHistory);
        }

        @Override
        public void onClick(View v) {
            // Play types 1 and 2 send the same statistics event and differ only in tv_type. Any
            // other type sends none of these events but is still reported, logged, opened and
            // saved.
            if (movieCard.videoPlayType == 1) {
                StatisticsEvent.EventBuilder h5EventBuilder = new StatisticsEvent.EventBuilder(2502);
                h5EventBuilder.setPriority(500);
                h5EventBuilder.setDelay(1500);
                h5EventBuilder.addParam("tv_cate_id", !TextUtils.isEmpty(SessionInfo.getInstance().sessionId)?SessionInfo.getInstance().sessionId:"other");
                h5EventBuilder.addParam("doc_id", movieCard.docid);
                h5EventBuilder.addParam("tv_type", "h5");
                h5EventBuilder.send();
            } else if (movieCard.videoPlayType == 2) {
                StatisticsEvent.EventBuilder nativeEventBuilder = new StatisticsEvent.EventBuilder(2502);
                nativeEventBuilder.setPriority(500);
                nativeEventBuilder.setDelay(1500);
                nativeEventBuilder.addParam("tv_cate_id", !TextUtils.isEmpty(SessionInfo.getInstance().sessionId)?SessionInfo.getInstance().sessionId:"other");
                nativeEventBuilder.addParam("doc_id", movieCard.docid);
                nativeEventBuilder.addParam("tv_type", "native");
                nativeEventBuilder.send();
            }
            // The steps run in order: report, log, open, then save history. History is therefore
            // written even when opening only shows a toast.
            AnalyticsReporter.reportEvent(context, "clickMiguMovieCard");
            logClickEvent();
            MiguBundleParams bundleParams = new MiguBundleParams();
            bundleParams.docid = movieCard.docid;
            bundleParams.categoryId = SessionInfo.getInstance().sessionId;
            bundleParams.isFavorite = movieCard.isFavorite;
            // context must be an Activity here, or the cast throws ClassCastException.
            movieController.openMovieCard((Activity) context,movieCard,bundleParams);
            saveToHistory(movieCard);
        }


        /**
         * A null card returns early and keeps the previous binding, including the movieCard that
         * taps use. The score is in tenths: a score of 0 shows "0.0", and only a negative score
         * shows blank.
         */
        public void bindMovieCard(MiGuMovieCard movieCard) {
            if (movieCard == null) {
                return;
            }
            this.movieCard = movieCard;

            titleView.setText(movieCard.title);
            
            if (movieCard.score >= 0) {
                ratingView.setText(String.format(Locale.getDefault(), "%.1f", movieCard.score / 10.0));
            }else {
                ratingView.setText("");
            }
            titleView.setText(movieCard.title);
            coverImage.setUrl(movieCard.cover).setFadeIn(false).build();
        }
    }
}
