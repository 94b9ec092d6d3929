/*
 * Shows one favorite news item in a list row. The constructor inflates the row layout and looks up
 * its views once. bindFavorite runs on every bind and sets each view's content and visibility from
 * the Favorite and from the shared FavoritePresenter's edit mode and editability. Visibility is
 * set in both directions, so a reused holder keeps nothing from the item it showed before. Clicks
 * and long clicks are forwarded to the presenter, which owns selection and tag rendering.
 */
package unnamed;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.favorite.content.Favorite;
import com.wellatro.news.favorite.utils.TagsFlowLayout;
import com.wellatro.news.image.YdNetworkImageView;

public class FavoriteNewsViewHolder extends BaseViewHolder2 {
    public final ImageView checkImage;
    public final View jokeFrame;
    public final TextView titleView;
    public final TextView dateView;

    public final View videoLabel;
    public final View audioLabel;
    public final TextView galleryLabel;
    public final TextView beautyLabel;
    public final YdNetworkImageView coverImage;
    public final TagsFlowLayout tagsLayout;

    public final View dividerView;
    public final View tagsContainer;

    /**
     * Presenter shared across rows. It supplies edit mode, editability, click handling, long-click
     * binding and tag rendering.
     */
    public final FavoritePresenter manager;

    public FavoriteNewsViewHolder(ViewGroup parent, FavoritePresenter manager) {
        // attachToRoot is false because the RecyclerView adds the item view itself; parent is
        // still passed so the layout root's params are resolved against it.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_favorites_list_normal_news, parent, false));
        this.manager = manager;

        checkImage = (ImageView) itemView.findViewById(R.id.favorite_list_normal_news_check_image_view);
        tagsLayout = (TagsFlowLayout) itemView.findViewById(R.id.favorite_list_normal_news_tags_view);
        titleView = (TextView) itemView.findViewById(R.id.favorite_list_normal_news_title_text_view);
        dateView = (TextView) itemView.findViewById(R.id.favorite_list_normal_news_date_text_view);
        jokeFrame = itemView.findViewById(R.id.favorite_list_normal_news_joke_without_image_frame_layout);
        coverImage = (YdNetworkImageView) itemView.findViewById(R.id.favorite_list_normal_news_image_view);
        videoLabel = itemView.findViewById(R.id.favorite_list_normal_news_video_label_image_view);
        audioLabel = itemView.findViewById(R.id.favorite_list_normal_news_audio_label_image_view);
        galleryLabel = (TextView) itemView.findViewById(R.id.favorite_list_normal_news_gallery_label_text_view);
        beautyLabel = (TextView) itemView.findViewById(R.id.favorite_list_normal_news_beauty_label_text_view);
        dividerView = itemView.findViewById(R.id.favorite_list_normal_news_divider_view);
        tagsContainer = itemView.findViewById(R.id.favorite_list_normal_news_tags_linear_layout);
    }

    /**
     * keyword is only tested for emptiness to choose the title form; it is not passed to the
     * favorite or the presenter.
     */
    public void bindFavorite(final FavoritesAdapter adapter, final int position, final Favorite favorite,
                             final String keyword) {
        // checkImage显示
        if (manager.isInEditMode()) {
            checkImage.setVisibility(View.VISIBLE);
        } else {
            checkImage.setVisibility(View.GONE);
        }

        // checkImage选中状态
        if (favorite.isSelected()) {
            // Selected items get the presenter's placeholder drawable and unselected items get
            // favorite_select. The image is set even while the check view is hidden outside edit
            // mode.
            checkImage.setImageDrawable(FavoritePresenter.getPlaceholderDrawable());
        } else {
            checkImage.setImageDrawable(ContextCompat.getDrawable(checkImage.getContext(), R.drawable.favorite_select));
        }

        // 标题
        if (TextUtils.isEmpty(keyword)) {
            titleView.setText(favorite.getTitle());
        } else {
            titleView.setText(favorite.getColorfulTitle());
        }

        // 日期
        dateView.setText(favorite.getDate());

        // 整个条目点击
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is replaced on each bind and captures this favorite and the
                // bind-time position, while the presenter receives the adapter position read at
                // click time.
                manager.onItemClick(favorite, getAdapterPosition());
                // Edit mode is checked after onItemClick has run, so the refresh follows the
                // presenter's state at that point; rebinding the row redraws the check image for
                // the new selection.
                if (manager.isInEditMode()) {
                    adapter.notifyItemChanged(position);
                }
            }
        });

        // 非图片笑话
        if (favorite.isJokeWithoutImage()) {
            // A joke without an image hides the whole image frame; every other item shows it.
            jokeFrame.setVisibility(View.GONE);
        } else {
            jokeFrame.setVisibility(View.VISIBLE);
        }

        // 图片
        Favorite.setImageUrl(coverImage, favorite.getImage());

        // 视频标签
        if (favorite.isVideo()) {
            // The duration label is filled only for video items, with favorite.videoDuration
            // passed through formatDuration.
            videoLabel.setVisibility(View.VISIBLE);
            ((TextView) videoLabel).setText(String.valueOf(NumberAndTouchUtil.formatDuration(favorite.videoDuration)));
        } else {
            videoLabel.setVisibility(View.GONE);
        }

        // 音频
        if (favorite.isAudio()) {
            audioLabel.setVisibility(View.VISIBLE);
        } else {
            audioLabel.setVisibility(View.GONE);
        }

        // 图集
        if (favorite.isGallery()) {
            galleryLabel.setText(favorite.getGalleryImagesCount());
            galleryLabel.setVisibility(View.VISIBLE);
        } else {
            galleryLabel.setVisibility(View.GONE);
        }

        // 美女
        if (favorite.isBeauty()) {
            beautyLabel.setVisibility(View.VISIBLE);
        } else {
            beautyLabel.setVisibility(View.GONE);
        }

        // 长按
        itemView.setLongClickable(manager.isEditable());
        // Long press is enabled only while the presenter is editable, but bindLongClick is
        // attached in every case.
        FavoritePresenter.bindLongClick(itemView, favorite, manager);

        // 标签
        manager.refreshTags(tagsLayout, favorite);
        // refreshTags above runs whatever the visibility, so tagsLayout holds current content even
        // when hidden. All three tag views switch together: they show only when the favorite has
        // tags and the presenter is editable, so a tagged item in a non-editable list hides them.
        if (favorite.isWithTags() && manager.isEditable()) {
            dividerView.setVisibility(View.VISIBLE);
            tagsContainer.setVisibility(View.VISIBLE);
            tagsLayout.setVisibility(View.VISIBLE);
        } else {
            dividerView.setVisibility(View.GONE);
            tagsContainer.setVisibility(View.GONE);
            tagsLayout.setVisibility(View.GONE);
        }
    }
}
