/*
 * Binds a movie card in the news list: title, poster, score, a showtime row, category, actors and
 * up to two bottom buttons. Each part is hidden when its data is empty. The showst value from item
 * decides whether the score, the showtime label and the second button appear. Button taps pass
 * their index to actionHelper.onBottomButtonClick and card taps go to actionHelper.onCardClick.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.newslist.data.MaoyanMovieCard;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.MaoyanMovieCardItem;

public class MaoyanMovieViewHolder extends
        NewsBaseViewHolder<MaoyanMovieCard, MaoyanMovieCardItem> {

    public ReadStateTitleView title;
    public YdRatioImageView posterImage;
    public YdTextView score;

    public View showtimeLayout;
    public YdTextView showtimeType;
    public YdTextView showtimeDate;

    public YdTextView category;
    public YdTextView actors;

    public YdTextView button1;
    public YdTextView button2;

    public MaoyanMovieViewHolder(ViewGroup parentView) {
        super(parentView, R.layout.card_maoyan_movie_ns, new MaoyanMovieCardItem());

        title = (ReadStateTitleView) findView(R.id.title);
        posterImage = (YdRatioImageView) findView(R.id.left_image);
        score = (YdTextView) findView(R.id.score);
        showtimeLayout = findView(R.id.showtime);
        showtimeType = (YdTextView) findView(R.id.showtime_type);
        showtimeDate = (YdTextView) findView(R.id.showtime_date);
        category = (YdTextView) findView(R.id.category);
        actors = (YdTextView) findView(R.id.actors);
        button1 = (YdTextView) findView(R.id.button1);
        button2 = (YdTextView) findView(R.id.button2);
    }

    @Override
    public void bindExtras() {
        super.bindExtras();

        title.setCard(item);
        posterImage.withImageUrl(item.image)
                .build();

        // Values used below: showst 3 picks the first showtime label, 1 or 4 picks the second, and
        // any other value leaves the showtime row hidden. A value of 1 also hides the score and
        // the second button.
        int showstValue = item.getShowst();
        String showtype = null;
        String showDate = null;

        String maoyanScoreStr = item.getMaoyanFilmScore();
        // The score is hidden either for showst 1 or when the score string is empty; for example,
        // showst 3 with score "8.5" shows "8.5".
        if (showstValue == 1 || TextUtils.isEmpty(maoyanScoreStr)) {
            score.setVisibility(View.GONE);
        } else {
            score.setVisibility(View.VISIBLE);
            score.setText(item.getMaoyanFilmScore());
        }

        boolean isShowtimeEmpty = true;
        if (showstValue == 3) {
            showtype = "热映中";
            showDate = item.getRt();
            isShowtimeEmpty = false;
        } else if (showstValue == 1 ||
                showstValue == 4) {
            showtype = "即将上映";
            showDate = item.getRt();
            isShowtimeEmpty = false;
        }

        // Even when a label was chosen, an empty date from getRt hides the whole row; showst 3
        // with an empty date gives a hidden showtime row.
        isShowtimeEmpty = TextUtils.isEmpty(showDate) ? true : isShowtimeEmpty;
        if (isShowtimeEmpty) {
            showtimeLayout.setVisibility(View.GONE);
        } else {
            showtimeLayout.setVisibility(View.VISIBLE);
            showtimeType.setText(showtype);
            showtimeDate.setText(showDate);
        }

        String filmeyeCats = item.getThirdPartyCategoryClasses();
        if (TextUtils.isEmpty(filmeyeCats)) {
            category.setVisibility(View.GONE);
        } else {
            category.setVisibility(View.VISIBLE);
            category.setText(filmeyeCats);
        }

        String filmeyeActors = item.getFilmActors();
        if (TextUtils.isEmpty(filmeyeActors)) {
            actors.setVisibility(View.GONE);
        } else {
            actors.setVisibility(View.VISIBLE);
            // The actor list is shown after a fixed prefix label.
            actors.setText("主演：" + filmeyeActors);
        }

        // With no bottom buttons, the whole button area is hidden and the method returns before
        // touching either button.
        if (item.getBottomButtons() == null || item.getBottomButtons().size() == 0) {
            findView(R.id.button_area).setVisibility(View.GONE);
            return;
        }

        findView(R.id.button_area).setVisibility(View.VISIBLE);

        button1.setText(item.getBottomButtons().get(0).name);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionHelper.onBottomButtonClick(item, 0);
            }
        });

        // showst 1 hides the second button even when two or more buttons exist.
        if (showstValue == 1 || item.getBottomButtons().size() < 2) {
            button2.setVisibility(View.GONE);
        } else {
            button2.setVisibility(View.VISIBLE);
            button2.setText(item.getBottomButtons().get(1).name);
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionHelper.onBottomButtonClick(item, 1);
                }
            });
        }
    }

    @Override
    public void onAttach() {
        super.onAttach();
    }

    @Override
    public void onClick(View v) {
        actionHelper.onCardClick(item);
    }

}
