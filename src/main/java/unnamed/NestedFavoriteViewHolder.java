/*
 * Message-center row for a favorite notification that groups several users. The constructor
 * inflates the nested layout through the superclass and looks up the extra views. bindData lets
 * the base class bind first, then fills the message text and the "more people" line. The
 * bindAvatarAndName override shows the avatar, name, thumbnail and play icon from the first info
 * entry, and hides each view whose value is empty.
 */
package unnamed;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.message.NestedFavoriteUgcMessage;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdImageView;

public class NestedFavoriteViewHolder extends MessageViewHolder<NestedFavoriteUgcMessage> {

    public YdNetworkImageView contentImage;
    public TextView morePeopleText;
    public TextView msgText;
    public YdImageView playIcon;
    public Resources resources;

    public NestedFavoriteViewHolder(MessageViewHolder.ItemActionListener listener, @NonNull ViewGroup parent) {
        super(listener, R.layout.message_center_nested_msg_item, parent);

        initNestedViews();
    }

    private void initNestedViews() {
        resources = rootView.getResources();
        msgText = rootView.findViewById(R.id.msg);
        contentImage = rootView.findViewById(R.id.content_img);
        playIcon = rootView.findViewById(R.id.play_icon);
        morePeopleText = rootView.findViewById(R.id.more_people);

        // Clicking the "more people" text reports this row's adapter position to
        // host.onDeleteClicked, and only when a host is set.
        morePeopleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (host != null) {
                    host.onDeleteClicked(getAdapterPosition());
                }
            }
        });

    }

    @Override
    public void bindAvatarAndName() {
        String logo = null;
        String userName = null;
        String image = null;
        boolean isVideo = false;
        // Only the first info entry is read. A null or empty list leaves every value empty, so the
        // avatar, name, thumbnail and play icon are all hidden below.
        if (data.info != null && !data.info.isEmpty()) {
            logo = data.info.get(0).profile;
            userName = data.info.get(0).nickName;

            image = data.info.get(0).imageUrl;
            isVideo = data.info.get(0).isVideo;
        }

        if (!TextUtils.isEmpty(logo)) {
            avatarView.setVisibility(View.VISIBLE);
            avatarView.setImageUrl(logo, 8, true, true);
        } else {
            avatarView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(userName)) {
            nameView.setVisibility(View.VISIBLE);
            nameView.setText(userName);
        } else {
            nameView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(image)) {
            contentImage.setVisibility(View.VISIBLE);
            // The thumbnail is requested at 63 dp square, converted to pixels.
            contentImage.withImageUrl(image).withFlag(false).withMode(5).withSize(ScreenUtil.dpToPx(63.0F), ScreenUtil.dpToPx(63.0F)).build();
            // The play icon shows only when a thumbnail is shown and the first entry is marked as
            // a video.
            playIcon.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        } else {
            contentImage.setVisibility(View.GONE);
            playIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindData(NestedFavoriteUgcMessage item) {
        super.bindData(item);

        if (data.info != null && !data.info.isEmpty()) {
            String msgTxt = data.info.get(0).title;
            // An empty title uses the fallback string; otherwise the title is formatted into the
            // content template.
            msgTxt = TextUtils.isEmpty(msgTxt) ? resources.getString(R.string.favorite_ugc_no_text)
                    : String.format(resources.getString(R.string.favorite_ugc_content), msgTxt);
            // Emotion markers are replaced at the text view's current text size.
            msgText.setText(EmotionHelper.replaceEmotionText(msgTxt, msgText.getTextSize()));
            msgText.setVisibility(View.VISIBLE);
            // more people
            morePeopleText = rootView.findViewById(R.id.more_people);

            String moreTxt = resources.getString(R.string.nested_favorite_you);
            // The count is the number of entries after the first. For example, four entries give
            // 3, and a single entry gives 0.
            moreTxt = String.format(moreTxt, resources.getString(R.string.message_center_more_people, data.info.size() - 1));
            morePeopleText.setText(moreTxt);
            morePeopleText.setVisibility(View.VISIBLE);
        } else {
            // With no info entries both text lines are hidden.
            morePeopleText.setVisibility(View.GONE);
            msgText.setVisibility(View.GONE);
        }
    }
}
