/*
 * Binds a long-video movie card: cover image, title, a one-line info summary, director and actor
 * lines, and a source label. The info line joins its parts with " | ": the year when positive, the
 * country up to its first "$$", the vct string and the first keyword. A second keyword follows
 * after a plain space. Empty parts are skipped, and the view is hidden when nothing remains. The
 * watch-now button and the onClick override both open the bound item through the action helper.
 */
package com.wellatro.news.ui.newslist.cardWidgets.longvideo;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.data.LongVideoAlbumMeta;
import com.wellatro.news.ui.newslist.data.LongVideoCard;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.LongVideoCardActionHelper;
import unnamed.TextFormatUtil;

public class LongVideoMovieViewHolder extends NewsBaseViewHolder<LongVideoCard, LongVideoCardActionHelper> {
    public YdTextView titleView;
    public YdRatioImageView imageView;
    public YdTextView infoView;
    public YdTextView directorsView;
    public YdTextView actorsView;
    public YdTextView sourceView;
    public YdTextView watchNowView;

    public LongVideoMovieViewHolder(ViewGroup parent) {
        // A helper is created for each holder and reached as actionHelper in the click handlers.
        super(parent, R.layout.card_long_video_movie, new LongVideoCardActionHelper());
        titleView = (YdTextView) findView(R.id.long_video_movie_name);
        imageView = (YdRatioImageView) findView(R.id.long_video_movie_image);
        infoView = (YdTextView) findView(R.id.long_video_movie_info);
        directorsView = (YdTextView) findView(R.id.long_video_movie_directors);
        actorsView = (YdTextView) findView(R.id.long_video_movie_actors);
        sourceView = (YdTextView) findView(R.id.long_video_movie_source);
        watchNowView = (YdTextView) findView(R.id.long_video_movie_watch_now);
    }

    @Override
    public void onAttach() {
        super.onAttach();
    }

    @Override
    public void bindExtras() {
        super.bindExtras();
        imageView.setFallbackUrl2(item.image).build();
        if (!TextUtils.isEmpty(item.title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(TextFormatUtil.formatText(item.title));
        } else {
            titleView.setVisibility(View.GONE);
        }
        LongVideoAlbumMeta longVideoAlbumMeta = item.longVideoAlbumMeta;
        StringBuilder infoBuilder = new StringBuilder();
        if (longVideoAlbumMeta != null) {
            // A year of zero or below counts as unknown and is left out.
            if (longVideoAlbumMeta.getYear() > 0) {
                infoBuilder.append(longVideoAlbumMeta.getYear());
            }
            String country = longVideoAlbumMeta.getCountry();
            if (!TextUtils.isEmpty(country)) {
                // Text before "$$" is kept only when it is non-empty: "A$$B" gives "A", while
                // "$$B" (index 0) and strings without "$$" are shown whole.
                int index = country.indexOf("$$");
                // The separator is added only if something precedes it, so the line never starts
                // with " | ".
                infoBuilder.append((infoBuilder.length() > 0 ? " | " : "") + (index > 0 ? country.substring(0, index) : country));
            }
            if (longVideoAlbumMeta.getDirectors() != null && longVideoAlbumMeta.getDirectors().length > 0) {
                StringBuilder directorsBuilder = new StringBuilder();
                for (String director : longVideoAlbumMeta.getDirectors()) {
                    // Each name gets a trailing space, so ["X","Y"] becomes "X Y " before going
                    // into the format string.
                    directorsBuilder.append(director + " ");
                }
                directorsView.setVisibility(View.VISIBLE);
                directorsView.setText(getContext().getString(R.string.long_video_directors_value, directorsBuilder.toString()));
            } else {
                directorsView.setVisibility(View.GONE);
            }
            if (longVideoAlbumMeta.getActors() != null && longVideoAlbumMeta.getActors().length > 0) {
                StringBuilder actorsBuilder = new StringBuilder();
                for (String actor : longVideoAlbumMeta.getActors()) {
                    actorsBuilder.append(actor + " ");
                }
                actorsView.setVisibility(View.VISIBLE);
                actorsView.setText(getContext().getString(R.string.long_video_actors_value, actorsBuilder.toString()));
            } else {
                actorsView.setVisibility(View.GONE);
            }
        } else {
            // Without metadata both person lines are hidden, but vct and keywords can still fill
            // the info line.
            directorsView.setVisibility(View.GONE);
            actorsView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.vct)) {
            infoBuilder.append((infoBuilder.length() > 0 ? " | " : "") + item.vct);
        }
        if (item.keywords != null) {
            if (item.keywords.length > 0) {
                infoBuilder.append((infoBuilder.length() > 0 ? " | " : "") + item.keywords[0]);
            }

            if (item.keywords.length > 1) {
                // The second keyword joins the first with a space, not a separator: country
                // "X$$Y", vct "V" and keywords ["K1","K2"] give "X | V | K1 K2".
                infoBuilder.append(" " + item.keywords[1]);
            }
        }
        if (infoBuilder.length() > 0) {
            infoView.setVisibility(View.VISIBLE);
            infoView.setText(infoBuilder.toString());
        } else {
            infoView.setVisibility(View.GONE);
        }
        // The listener reads the holder's item field when clicked, so it opens whatever item is
        // bound at that moment; each bind replaces it.
        watchNowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionHelper.openLongVideo(item);
            }
        });
        // The source label is the same string resource for every item.
        sourceView.setText(R.string.youku);
    }

    @Override
    public void onClick(View v) {
        // Same action as the watch-now button.
        actionHelper.openLongVideo(item);
    }
}
