/*
 * Card view holder for a message-center notification. The constructor finds the views and installs
 * click handlers once, guarded by initialized. bindData fills the time, avatar, nickname, example
 * image, message text and action suffix from a NotificationMessage, and hides each view whose
 * field is empty. Clicks on the message, the suffix or the image each call the base-class host,
 * cast to OnItemClickListener, with the current adapter position, and only when host is non-null.
 * Whether an image is present decides whether the suffix sits below the image or below the
 * message.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.message.NotificationMessage;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.nightmode.widget.YdTextView;

public class NotificationViewHolder extends BaseCardViewHolder3<NotificationViewHolder.OnItemClickListener, NotificationMessage> {

    public interface OnItemClickListener {
        /**
         * The position is read at click time with getAdapterPosition, so it can be
         * RecyclerView.NO_POSITION (-1) while the holder is being removed.
         */
        void onItemClick(int position);
    }

    public YdRoundedImageView iconView;
    public YdTextView msgView;
    public YdTextView timeView;
    public YdTextView nameView;
    public YdTextView msgSuffixView;
    /**
     * Set at the end of initViews, so a repeated call returns at once instead of looking up views
     * and attaching listeners again.
     */
    public boolean initialized;
    public YdRatioImageView imageView;

    public NotificationViewHolder(OnItemClickListener listener, @NonNull ViewGroup parent) {
        super(listener, R.layout.message_center_notification_item, parent);
        initViews();
    }

    public final void initViews() {
        if(initialized){
            return;
        }
        timeView = findView(R.id.time);
        iconView = findView(R.id.icon);
        nameView = findView(R.id.name);
        msgView = findView(R.id.msg);
        msgView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (getContentItem(NotificationViewHolder.this) != null) {
                    ((OnItemClickListener) getContentClickItem(NotificationViewHolder.this)).onItemClick(getAdapterPosition());
                }
            }
        });
        msgSuffixView = findView(R.id.msg_suffix);
        msgSuffixView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (getSuffixItem(NotificationViewHolder.this) != null) {
                    ((OnItemClickListener) getSuffixClickItem(NotificationViewHolder.this)).onItemClick(getAdapterPosition());
                }
            }
        });
        msgSuffixView.setTextColor(ResourceUtil.getColor(R.color.show_warning_detail));
        imageView = findView(R.id.img);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getImageItem(NotificationViewHolder.this) != null){
                    ((OnItemClickListener) getImageClickItem(NotificationViewHolder.this)).onItemClick(getAdapterPosition());
                }
            }
        });

        initialized = true;
    }

    /**
     * All six static accessors return h.host unchanged; they differ only in name.
     */
    public static Object getSuffixItem(NotificationViewHolder h){
        return h.host;
    }

    public static Object getSuffixClickItem(NotificationViewHolder h){
        return h.host;
    }

    public static Object getContentItem(NotificationViewHolder h){
        return h.host;
    }

    public static Object getContentClickItem(NotificationViewHolder h){
        return h.host;
    }

    public static Object getImageItem(NotificationViewHolder h){
        return h.host;
    }

    public static Object getImageClickItem(NotificationViewHolder h){
        return h.host;
    }


    @Override
    public void bindData(NotificationMessage data) {
        super.bindData(data);
        // The time comes from the data parameter, formatted by DateUtils.formatTime with
        // UserDataStore's lastDiffTime. The fields below are read through this.data from the base
        // class instead.
        timeView.setText(DateUtils.formatTime(data.date, rootView.getContext(), UserDataStore.getInstance().lastDiffTime));
        //粉末icon
        if(!TextUtils.isEmpty(this.data.profile)){
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageUrl(this.data.profile, 8, true, true);
        }else {
            iconView.setVisibility(View.GONE);
        }
        //rom昵称
        if (!TextUtils.isEmpty(this.data.nickName)) {
            nameView.setVisibility(View.VISIBLE);
            nameView.setText(this.data.nickName);
        } else {
            nameView.setVisibility(View.GONE);
        }
        //示例图片
        if(!TextUtils.isEmpty(this.data.imageUrl)){
            //按比例来
            int imgRealWidth = ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(65F);
            int imgRealHeight = imgRealWidth / 3;
            imageView.setVisibility(View.VISIBLE);
            imageView.setFallbackUrl2(this.data.imageUrl)
                    .setOption(false)
                    .setSizeType(5)
                    .setLoadSize(imgRealWidth, imgRealHeight)
                    .build();
            // Holders are recycled, so both branches must reset the suffix's top constraint: below
            // the image when one is shown, below the message otherwise.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) msgSuffixView.getLayoutParams();
            params.topToBottom = imageView.getId();
            msgSuffixView.setLayoutParams(params);
        }else {
            imageView.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) msgSuffixView.getLayoutParams();
            params.topToBottom = msgView.getId();
            msgSuffixView.setLayoutParams(params);
        }
        //消息
        if (!TextUtils.isEmpty(this.data.content)) {
            msgView.setText(EmotionHelper.replaceEmotionText(this.data.content, msgView.getTextSize()));
            msgView.setVisibility(View.VISIBLE);
            //跳转文案
            msgSuffixView.setVisibility(View.VISIBLE);
            if (this.data.type == 0 && this.data.action != 0) {//简单消息
                if (!TextUtils.isEmpty(this.data.actionName)) {
                    msgSuffixView.setText(this.data.actionName);
                } else {
                    msgSuffixView.setVisibility(View.GONE);
                }
            } else if (this.data.type == 10 && this.data.action != 0) {//简单图片
                if (!TextUtils.isEmpty(this.data.actionName)) {
                    msgSuffixView.setText(this.data.actionName);
                } else {
                    msgSuffixView.setVisibility(View.GONE);
                }
            } else {
                msgSuffixView.setVisibility(View.GONE);
            }
        } else {
            // With no content, the message and suffix are both hidden even when an image is shown.
            msgView.setVisibility(View.GONE);
            msgSuffixView.setVisibility(View.GONE);
        }
    }

}
