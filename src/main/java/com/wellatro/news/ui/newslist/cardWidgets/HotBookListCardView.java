/*
 * Shows a card of three hot books and a feedback toggle as a RelativeLayout. The constructors
 * inflate card_hot_book_list into this view and collect each book slot's cover, reader count and
 * name into three parallel arrays indexed 0 to 2. setItemData fills them from a HotBookListCard's
 * book_items. Tapping a book sends a statistics event and opens BookInfoActivity with its uuid;
 * tapping the toggle shows dislike feedback, and the chosen item is passed on through the
 * CardActionPresenter given to setFuncCardViewHelper.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.data.HotBookListCard;
import com.wellatro.news.ui.novel.BookInfoActivity;

import unnamed.CardActionPresenter;
import unnamed.ConfigItem;
import unnamed.DislikeFeedbackProvider;
import unnamed.ResultCallback;
import unnamed.StatisticsEvent;

public class HotBookListCardView extends RelativeLayout implements View.OnClickListener {
    public Context context;
    /**
     * Static and read once, when the arrays below are created; changing it later does not resize
     * arrays that already exist.
     */
    public static int bookCount = 3;
    public HotBookListCard card;
    public View toggleButton;
    /**
     * Used inside the feedback callback, so it must be set before a feedback choice arrives.
     */
    public CardActionPresenter funcCardViewHelper;

    public final YdRatioImageView[] coverImages = new YdRatioImageView[bookCount];
    public final TextView[] readerNumberViews = new TextView[bookCount];
    public final TextView[] bookNameViews = new TextView[bookCount];

    public HotBookListCardView(Context context) {
        super(context);
        initView(context);
    }

    public HotBookListCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.card_hot_book_list, this);

        findViews();
    }

    public final void findViews() {
        toggleButton = findViewById(R.id.btnToggle);
        toggleButton.setOnClickListener(this);

        View book1 = findViewById(R.id.book_1);
        book1.setOnClickListener(this);
        // Slot order matches onClick: book_1 is index 0, book_2 is 1 and book_3 is 2.
        bindBookViews(book1, 0);

        View book2 = findViewById(R.id.book_2);
        book2.setOnClickListener(this);
        bindBookViews(book2, 1);

        View book3 = findViewById(R.id.book_3);
        book3.setOnClickListener(this);
        bindBookViews(book3, 2);
    }

    public final void bindBookViews(View book, int number) {
        // A missing slot view or an index out of range leaves that array entry null.
        if (book == null || number > bookCount || number < 0) {
            return;
        }

        coverImages[number] = (YdRatioImageView) book.findViewById(R.id.book_image);
        readerNumberViews[number] = (TextView) book.findViewById(R.id.read_number);
        bookNameViews[number] = (TextView) book.findViewById(R.id.book_name);
    }

    public final void bindData() {
        // Runs HotBookListCard.LEN times, so both book_items and the three view arrays must have
        // at least LEN entries.
        for (int i = 0; i < HotBookListCard.LEN; i++) {
            coverImages[i].setImageUrl(
                card.book_items[i].coverImageUrl,
                7,
                true);
            readerNumberViews[i].setText(card.book_items[i].readerNumber);
            bookNameViews[i].setText(card.book_items[i].bookName);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.book_1:
                openBook(card.book_items[0].uuid);
                break;
            case R.id.book_2:
                openBook(card.book_items[1].uuid);
                break;
            case R.id.book_3:
                openBook(card.book_items[2].uuid);
                break;
            case R.id.btnToggle:
                showFeedback(toggleButton);
                break;
        }
    }

    public void setItemData(Card card, int positionInList) {
        // Any other card type is ignored, and the view keeps showing the card it had.
        if (!(card instanceof HotBookListCard)) {
            return;
        }
        this.card = (HotBookListCard) card;

        if (toggleButton != null) {
            // Hides the feedback toggle when the card forbids news feedback.
            toggleButton.setVisibility(this.card.newsFeedBackFobidden ? View.GONE : View.VISIBLE);
        }

        bindData();
    }

    public void setFuncCardViewHelper(CardActionPresenter helper) {
        this.funcCardViewHelper = helper;
    }

    public final void showFeedback(View anchor) {
        DislikeFeedbackProvider provider = new DislikeFeedbackProvider();
        provider.showDislikeFeedback(context, card, anchor, new ResultCallback<ConfigItem>() {
            @Override
            public void onResult(ConfigItem configItem) {
                // The chosen item is disabled before it is dispatched to the presenter.
                configItem.setEnabled2(false);
                funcCardViewHelper.dispatchCard(card, configItem);

                StatisticsEvent.EventBuilder action = new StatisticsEvent.EventBuilder(28);
                action.setCategory(17);
                action.setType(88);
                action.setImpId(card.impId);
                action.send();
            }
        });
    }

    public final void openBook(String uuid) {
        // The statistics event carries the book uuid and the card's impression id, and is sent
        // before the activity starts.
        StatisticsEvent.EventBuilder event = new StatisticsEvent.EventBuilder(501);
        event.setCategory(17);
        event.setType(93);
        event.setItemId(uuid);
        event.setImpId(card.impId);
        event.send();

        Intent intent = new Intent(context, BookInfoActivity.class);
        // BookInfoActivity reads the book from the bookinfo_uuid_key extra.
        intent.putExtra("bookinfo_uuid_key", uuid);
        context.startActivity(intent);
    }
}
