/*
 * Shows one promoted book in a list row and handles its two actions. bind stores the card, fills
 * the cover, title, author and reader count, and sets the add button's state from UuidStorage.
 * Clicking the unselected button reports an event and adds the book through BookShelfCompleteApi.
 * Clicking the row opens BookInfoActivity for the book's uuid. refreshAddState re-reads the stored
 * state for the last bound card, so it does nothing before bind or after a null card is bound.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.api.novel.BookShelfCompleteApi;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.newslist.data.NovelPromotionCard;
import com.wellatro.news.ui.novel.BookInfoActivity;

public class NovelPromotionViewHolder extends RecyclerView.ViewHolder {
    public final View rootView;
    public final YdNetworkImageView coverImage;
    public final TextView authorView;
    public final TextView nameView;
    public final TextView countView;
    public final YdProgressButton addButton;
    public NovelPromotionCard promotionCard;

    public NovelPromotionViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        rootView.setTag(R.id.expose_tag, "novel");
        coverImage = (YdNetworkImageView) itemView.findViewById(R.id.book_cover);
        authorView = (TextView) itemView.findViewById(R.id.author_name);
        nameView = (TextView) itemView.findViewById(R.id.book_name);
        countView = (TextView) itemView.findViewById(R.id.book_count);
        addButton = (YdProgressButton) itemView.findViewById(R.id.add_to_shelf);
    }

    /**
     * Updates the add button's selected state for the current book.
     */
    public void refreshAddState() {
        if (promotionCard == null) {
            return;
        }

        // The selected state mirrors whether UuidStorage already holds this book's uuid.
        if (UuidStorage.containsUuid(promotionCard.appInfo.uuid)) {
            addButton.setSelected(true);
        } else {
            addButton.setSelected(false);
        }
    }

    public void bind(final NovelPromotionCard card) {
        this.promotionCard = card;
        // A null card is stored before returning, so later refreshAddState calls do nothing. The
        // views and listeners from the previous card are left as they were.
        if (promotionCard == null) {
            return;
        }

        final NovelPromotionCard.AppInfo appInfo = card.appInfo;
        coverImage.setImageUrl(appInfo.cover, 8, true);
        nameView.setText(appInfo.bookName);
        authorView.setText(appInfo.authorName);
        long readersCount = 0;
        // A missing or non-numeric clickcount leaves the count at 0, and a negative value is
        // clamped to 0.
        try {
            readersCount = Long.parseLong(appInfo.clickcount);
            readersCount = readersCount < 0 ? 0 : readersCount;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        String readerCountString;
        // Counts from 10000 up are shown in whole units of 10000 followed by the wan string, with
        // the remainder truncated. For example, 25600 shows as 2 plus that suffix. Smaller counts
        // are shown in full.
        if (readersCount >= 10000) {
            readerCountString = (readersCount / 10000) + ResourceUtil.getString(R.string.wan);
        } else {
            readerCountString = String.valueOf(readersCount);
        }

        countView.setText(readerCountString + ResourceUtil.getString(R.string.novel_bookinfo_reader_count));

        if (UuidStorage.containsUuid(appInfo.uuid)) {
            addButton.setSelected(true);
        } else {
            addButton.setSelected(false);
        }

        // Both listeners are replaced on each bind and read promotionCard only when clicked, so
        // they act on whichever card was bound last.
        addButton.setOnButtonClickListener(new YdProgressButton.OnButtonClickListener() {
            // A click while the button is selected does nothing.
            @Override
            public void onClickInSelectedState(View view) {

            }

            @Override
            public void onClickInUnSelectedState(View view) {
                StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(3228);
                eventBuilder.page(34);
                eventBuilder.send();
                // The button shows progress until the callback runs. On success the callback
                // toggles the button to selected; on failure it restores the button's content.
                addButton.showProgress();
                BookShelfCompleteApi api = new BookShelfCompleteApi(BookShelfCompleteApi.Operation.ADD,
                        new TaskCallback() {
                            @Override
                            public void onTaskFinished(BaseTask task) {
                                BookShelfCompleteApi api = (BookShelfCompleteApi) task;
                                // Both the task result and the API's own result must succeed.
                                // Otherwise an error toast is shown and the button returns to its
                                // unselected content.
                                if (api.getResult().isSuccessful() && api.getApiResult().isSuccess()) {
                                    ToastUtil.showToastById(R.string.novel_bookinfo_already_addin_bookshelf, true);
                                    addButton.toggle();
                                } else {
                                    ToastUtil.showToastById(R.string.webservice_issue, false);
                                    addButton.showContent();
                                }
                            }
                        });

                api.setUuids(promotionCard.appInfo.uuid);
                api.dispatch();
            }
        });

        this.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(3227);
                eventBuilder.page(34);
                eventBuilder.send();
                Context context = rootView.getContext();
                Intent intent = new Intent(context, BookInfoActivity.class);
                intent.putExtra("bookinfo_uuid_key", promotionCard.appInfo.uuid);
                context.startActivity(intent);
            }
        });
    }
}
