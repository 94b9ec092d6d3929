/*
 * A RecyclerView holder for the same three-book card. The constructor goes through
 * BaseItemViewHolderWithExtraData to inflate card_hot_book_list with a new CardActionPresenter,
 * then collects each slot's views into arrays indexed 0 to 2. bind fills them from the card's
 * book_items. Clicks open BookInfoActivity for the tapped book or show dislike feedback, and the
 * chosen item is dispatched through the inherited actionHelper.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.data.HotBookListCard;
import com.wellatro.news.ui.novel.BookInfoActivity;

import unnamed.AdvertisementCardDelegate;
import unnamed.CardActionPresenter;
import unnamed.ConfigItem;
import unnamed.DislikeFeedbackProvider;
import unnamed.ResultCallback;
import unnamed.StatisticsEvent;

public class HotBookListViewHolder extends BaseItemViewHolderWithExtraData<HotBookListCard, CardActionPresenter<HotBookListCard>>
        implements View.OnClickListener {

    /**
     * Set by bind; the click handlers read book uuids and the impression id from it.
     */
    public HotBookListCard card;
    public final View toggleButton;

    public static int bookCount = 3;
    public final YdRatioImageView[] coverImages = new YdRatioImageView[bookCount];
    public final TextView[] readerNumberViews = new TextView[bookCount];
    public final TextView[] bookNameViews = new TextView[bookCount];

    public HotBookListViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_hot_book_list, new CardActionPresenter<HotBookListCard>());

        // Looked up once here, because the holder is reused across binds.
        toggleButton = findViewById(R.id.btnToggle);
        toggleButton.setOnClickListener(this);

        View book1 = findViewById(R.id.book_1);
        book1.setOnClickListener(this);
        // Slot indices 0, 1 and 2 match the cases in onClick.
        bindBookViews(book1, 0);

        View book2 = findViewById(R.id.book_2);
        book2.setOnClickListener(this);
        bindBookViews(book2, 1);

        View book3 = findViewById(R.id.book_3);
        book3.setOnClickListener(this);
        bindBookViews(book3, 2);
    }

    public final void bindBookViews(View book, int number) {
        // A missing view or an index out of range leaves that slot's array entries null.
        if (book == null || number > bookCount || number < 0) {
            return;
        }

        coverImages[number] = (YdRatioImageView) book.findViewById(R.id.book_image);
        readerNumberViews[number] = (TextView) book.findViewById(R.id.read_number);
        bookNameViews[number] = (TextView) book.findViewById(R.id.book_name);
    }

    @Override
    public void bind(HotBookListCard card, AdvertisementCardDelegate delegate) {
        // Base class binding runs before this holder stores the card and fills its views.
        super.bind(card, delegate);

        this.card = card;

        if (toggleButton != null) {
            // The toggle is hidden when the card forbids news feedback.
            toggleButton.setVisibility(this.card.newsFeedBackFobidden ? View.GONE : View.VISIBLE);
        }

        // Loops HotBookListCard.LEN times; both book_items and the arrays must hold at least that
        // many entries.
        for (int i = 0; i < HotBookListCard.LEN; i++) {
            coverImages[i].setImageUrl(
                this.card.book_items[i].coverImageUrl,
                7,
                true);
            readerNumberViews[i].setText(this.card.book_items[i].readerNumber);
            bookNameViews[i].setText(this.card.book_items[i].bookName);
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

    public final void showFeedback(View anchor) {
        DislikeFeedbackProvider provider = new DislikeFeedbackProvider();
        // The context comes from itemView, since a holder has no context of its own.
        provider.showDislikeFeedback(itemView.getContext(),
                card,
                anchor,
                new ResultCallback<ConfigItem>() {
                    @Override
                    public void onResult(ConfigItem configItem) {
                        // The item is disabled before it is dispatched, and a statistics event
                        // with the card's impression id follows.
                        configItem.setEnabled2(false);
                        actionHelper.dispatchCard(card, configItem);

                        StatisticsEvent.EventBuilder action = new StatisticsEvent.EventBuilder(28);
                        action.setCategory(17);
                        action.setType(88);
                        action.setImpId(card.impId);
                        action.send();
                    }
                });
    }

    public final void openBook(String uuid) {
        // Statistics are sent before navigation, tagged with the book uuid and the card's
        // impression id.
        StatisticsEvent.EventBuilder event = new StatisticsEvent.EventBuilder(501);
        event.setCategory(17);
        event.setType(93);
        event.setItemId(uuid);
        event.setImpId(card.impId);
        event.send();

        Intent intent = new Intent(itemView.getContext(), BookInfoActivity.class);
        intent.putExtra("bookinfo_uuid_key", uuid);
        // Starts from itemView's context; BookInfoActivity reads the uuid from the
        // bookinfo_uuid_key extra.
        itemView.getContext().startActivity(intent);
    }
}
