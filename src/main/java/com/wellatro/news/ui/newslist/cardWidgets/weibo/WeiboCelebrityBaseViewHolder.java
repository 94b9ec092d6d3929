/*
 * Shared base for celebrity post cards. The constructor finds the header, profile, counter and
 * comment views and wires a like controller; subclasses supply the layout id and fill their own
 * body in updateContent. bind stores the card, binds the like controller, fills the common header
 * and counters, calls updateContent, then shows or hides the feedback toggle. Taps on the header,
 * the toggle and the write-comment label all come through onClick. performAction maps a string
 * type onto calls to the WeiboCelebrityActionHandler.
 */
package com.wellatro.news.ui.newslist.cardWidgets.weibo;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.oppo.news.R;
import com.wellatro.customwidgets.imagetextview.TextWithLeftLottieImageView;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.WeiboCelebrityCard;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.AdvertisementCardDelegate;
import unnamed.ResultCallback;
import unnamed.ConfigItem;
import unnamed.DislikeFeedbackProvider;
import unnamed.LikeButtonController;
import unnamed.NewsListView;
import unnamed.ProfileIconUtils;
import unnamed.ResultCallback15;
import unnamed.WeiboCelebrityActionHandler;

public abstract class WeiboCelebrityBaseViewHolder extends
        BaseItemViewHolderWithExtraData<WeiboCelebrityCard, WeiboCelebrityActionHandler>
        implements View.OnClickListener {
    /**
     * Drives the thumb-up button's Lottie animation and its text; bind attaches it to the current
     * card.
     */
    protected final LikeButtonController thumbUpAnimator;
    private final View toggleButton;
    private final TextWithLeftLottieImageView thumbUpButton;
    protected YdRelativeLayout headerPanelBg;
    protected YdRoundedImageView profileImage;
    protected YdNetworkImageView profileVIcon;
    protected YdTextView thumbDesc;
    protected YdTextView commentDesc;
    protected YdTextView writeComment;
    protected YdTextView nameView;
    protected WeiboCelebrityCard card;


    public WeiboCelebrityBaseViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
        // The handler created here becomes actionHelper, which every click path below uses.
        super(parent, layoutId, WeiboCelebrityActionHandler.create());
        headerPanelBg = (YdRelativeLayout) findViewById(R.id.weibo_header_panel_bg);
        profileImage = (YdRoundedImageView) findViewById(R.id.weibo_card_profile);
        profileVIcon = (YdNetworkImageView) findViewById(R.id.weibo_card_profile_v_icon);
        nameView = (YdTextView) findViewById(R.id.weibo_card_name);
        toggleButton = findViewById(R.id.btnToggle);
        thumbDesc = (YdTextView) findViewById(R.id.thumb_desc);
        commentDesc = (YdTextView) findViewById(R.id.comment_desc);
        writeComment = (YdTextView) findViewById(R.id.write_comment);
        headerPanelBg.setOnClickListener(this);
        toggleButton.setOnClickListener(this);
        writeComment.setOnClickListener(this);
        thumbUpButton = (TextWithLeftLottieImageView) findViewById(R.id.thumb_up_button);
        thumbUpAnimator = new LikeButtonController(thumbUpButton,
                thumbUpButton.getLottieAnimationView(), thumbUpButton.getTextView());
    }

    public void onHeaderClick() {
        // Public and not final, so a subclass can change what a header tap does. This version
        // passes the card with a null second argument.
        actionHelper.onDeselect(card, null);
    }

    private void bindContent() {
        // Each count is shown as the number followed by a fixed suffix character; for example up =
        // 12 gives "12" plus the suffix.
        thumbDesc.setText(card.up + "赞");
        commentDesc.setText(card.commentCount + "评");
        profileImage.setOval(true);
        profileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The profile image is clipped to an oval and center-cropped before its URL is loaded.
        profileImage.setImageUrl(card.profile_url, 4, true, true);
        profileVIcon.setImageResource(ProfileIconUtils.getSmallRoundVerifyIcon(card.weMediaChannel.wemediaVPlus));
        nameView.setText(card.name);
    }

    /**
     * "iputbox" opens the comment page and then reports the input-box click. "normal" calls
     * onCardShown followed by onCardHidden. Any other string does nothing.
     */
    protected void performAction(String type) {
        switch (type) {
            case "iputbox":
                actionHelper.openCommentPage(card);
                actionHelper.reportInputBoxClick(card);
                break;
            case "normal":
                actionHelper.onCardShown(card);
                actionHelper.onCardHidden(card);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Subclasses that register more views call this method first and then handle their own
        // ids.
        switch (v.getId()) {
            case R.id.weibo_header_panel_bg:
                onHeaderClick();
                break;
            case R.id.btnToggle:
                showPopup(toggleButton);
                break;
            case R.id.write_comment:
                performAction("iputbox");
                break;
            default:
                break;
        }
    }

    @Override
    public void bind(WeiboCelebrityCard card, AdvertisementCardDelegate delegate) {
        super.bind(card, delegate);
        this.card = card;
        // The like controller needs the channel id and source type from the delegate's refresh
        // data, plus a lifecycle owner. The cast requires delegate.presenter to be a NewsListView.
        thumbUpAnimator.bind(card, delegate.refreshData.channel.id, delegate.refreshData.sourceType, ((NewsListView) delegate.presenter).getPresenter().getLifecycleOwner());
        bindContent();
        // Runs after this.card is set and after bindContent, so subclasses can read card.
        updateContent();
        // When the card forbids news feedback, the toggle is removed with GONE, so the dislike
        // popup cannot be opened.
        if (toggleButton != null) {
            toggleButton.setVisibility(this.card.newsFeedBackFobidden ? View.GONE : View.VISIBLE);
        }
    }

    protected abstract void updateContent();

    private void showPopup(View view) {
        final DislikeFeedbackProvider provider = new DislikeFeedbackProvider();
        // The item the user picks in the dislike popup is handed to dispatchCard together with the
        // card.
        provider.showDislikeFeedback(getContext(), card, view,
                new ResultCallback<ConfigItem>() {
                    @Override
                    public void onResult(ConfigItem mediator) {
                        actionHelper.dispatchCard(card, mediator);
                    }
                }
        );
    }
}
