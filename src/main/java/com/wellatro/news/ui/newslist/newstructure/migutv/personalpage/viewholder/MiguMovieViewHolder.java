/*
 * Binds a movie card into a personal-page row and handles taps on it. In edit mode a tap asks the
 * presenter to flip the card's selection, and a removed movie only shows a toast. Otherwise the
 * movie is recorded in history when the presenter is a MiguFavoritePresenter, then opened through
 * the inherited MiguPlayController and reported as a statistics event. bindItem must run before
 * onClick, since onClick reads movieCard and the summary text that binding sets.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.migu.MiGuMovieCard;
import com.wellatro.news.ui.newslist.newstructure.migutv.MiguBundleParams;
import com.wellatro.news.ui.newslist.newstructure.migutv.helpers.data.dao.MiguMovieHistory;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguBasePresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.presentation.MiguFavoritePresenter;

import java.util.Locale;

import unnamed.MiguHistoryManager;
import unnamed.ToastUtil;
import unnamed.StatisticsEvent;

public class MiguMovieViewHolder extends MiguBaseViewHolder {
    public MiGuMovieCard movieCard;

    public MiguMovieViewHolder(ViewGroup parent, MiguBasePresenter presenter) {
        super(parent, R.layout.migu_movie_item_layout, presenter);
    }

    @Override
    public void onClick(View v) {
        if (presenter.editMode) {
            // Passes the opposite of the checkbox's current selected state; bindItem copies that
            // state from the presenter's selected cards, so the box and the presenter stay in
            // step.
            presenter.toggleSelection(movieCard, !checkBox.isSelected());
        } else if (movieCard.removed) {
            ToastUtil.showToastById(R.string.migu_movie_removed_tip, false);
        } else {
            if (presenter instanceof MiguFavoritePresenter) {
                // Copies the summary from the view, so the history keeps exactly what the row
                // showed, whether that is the description or the composed
                // year/score/category/country line.
                MiguMovieHistory ms = new MiguMovieHistory(movieCard.docid,
                        movieCard.title,
                        summaryView.getText().toString(),
                        movieCard.cover,
                        movieCard.url,
                        movieCard.videoPlayType,
                        movieCard.isFavorite,
                        System.currentTimeMillis(),
                        "",
                        "");
                MiguHistoryManager.getInstance().addMovieHistory(ms);
            }

            MiguBundleParams params = new MiguBundleParams();
            params.docid = movieCard.docid;
            params.isFavorite = movieCard.isFavorite;
            // The cast needs the clicked view's context to be an Activity.
            cardLauncher.openMovieCard((Activity) v.getContext(), movieCard, params);

            StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(26);
            // Page code is 502 when the holder sits under the favorites presenter and 503 for any
            // other presenter.
            int channel = presenter instanceof MiguFavoritePresenter ? 502 : 503;
            eventBuilder.setPage(channel);
            eventBuilder.setContentType("影视");
            eventBuilder.addParam("doc_id", movieCard.docid);
            eventBuilder.dispatch();
        }
    }

    @Override
    public void bindItem(ContentCard card) {
        super.bindItem(card);
        // A card of another type is hidden rather than bound.
        if (!(card instanceof MiGuMovieCard)) {
            this.itemView.setVisibility(View.GONE);
        } else {
            this.itemView.setVisibility(View.VISIBLE);
            movieCard = (MiGuMovieCard) card;
            checkBox.setSelected(presenter.getSelectedCards().contains(movieCard));
            titleView.setText(movieCard.title);
            coverImage.setFallbackUrl2(movieCard.cover)
                    .setFadeIn(false)
                    .build();
            // With no description, a summary is composed from the non-zero and non-empty parts,
            // each followed by a slash except country. For example, year 2019, score 85, category
            // Drama and no country give 2019/8.5分/Drama/.
            if (TextUtils.isEmpty(movieCard.description)) {
                StringBuilder stringBuilder = new StringBuilder();
                if (movieCard.year != 0) {
                    stringBuilder.append(movieCard.year + "/");
                }
                if (movieCard.score != 0) {
                    // Score is divided by ten and printed with one decimal in the default locale,
                    // so 85 becomes 8.5, with a comma as separator in some locales.
                    stringBuilder.append(String.format(Locale.getDefault(), "%.1f", movieCard.score / 10d) + "分/");
                }
                if (!TextUtils.isEmpty(movieCard.category)) {
                    stringBuilder.append(movieCard.category + "/");
                }
                if (!TextUtils.isEmpty(movieCard.country)) {
                    stringBuilder.append(movieCard.country);
                }
                summaryView.setText(stringBuilder.toString());
            } else {
                summaryView.setText(movieCard.description);
            }

            removedLabel.setVisibility(movieCard.removed ? View.VISIBLE : View.GONE);
        }
    }
}
