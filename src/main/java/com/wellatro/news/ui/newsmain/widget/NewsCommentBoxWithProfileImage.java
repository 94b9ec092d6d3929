/*
 * Comment entry box that shows the user's profile picture beside a randomly chosen hint. It
 * inflates its layout and picks a hint once, at construction. The picture comes from the network
 * for a signed-in account with an image URL; otherwise it is a local placeholder matching the
 * current night mode, and it is refreshed on each night mode change.
 */
package com.wellatro.news.ui.newsmain.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.oppo.news.R;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.util.nightmodereceiver.NightModeObservable;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.Random;

import unnamed.NightModeListener2;
import unnamed.NightModePrefs;
import unnamed.ResourceUtil;
import unnamed.UserDataStore;

public class NewsCommentBoxWithProfileImage extends YdLinearLayout implements NightModeListener2 {
    public YdNetworkImageView profileImageView;
    public YdTextView commentTextView;
    /**
     * Three hint string ids; setRandomHint's range must match this length.
     */
    public int[] commentHints = {R.string.write_comment_hint4, R.string.write_comment_hint5, R.string.write_comment_hint6};

    public NewsCommentBoxWithProfileImage(Context context) {
        super(context);
        initView(context);
    }

    public NewsCommentBoxWithProfileImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NewsCommentBoxWithProfileImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.news_commnet_box_with_profile_image, this);
        profileImageView = (YdNetworkImageView) findViewById(R.id.profile_image);
        profileImageView.setRoundedEnabled(true);
        commentTextView = (YdTextView) findViewById(R.id.article_comment);
        // Subscribing here is what makes onNightModeChange reload the picture when the theme
        // flips.
        NightModeObservable.getInstance().addListener(this);
        refreshProfileImage();
        setRandomHint();
    }

    public void refreshProfileImage() {
        HipuAccount account = UserDataStore.getInstance().getAccount();
        // Guests and accounts without an image URL get the bundled drawable, in its night variant
        // when night mode is on.
        if (account.isGuest() || TextUtils.isEmpty(account.profileImageUrl)) {
            profileImageView.setImageDrawable(ResourceUtil.getDrawable(NightModePrefs.getInstance().isNightMode() ? R.drawable.comment_box_profile_image_nt : R.drawable.comment_box_profile_image));
            return;
        }
        // The chained builder configures the network image and starts the load with build().
        profileImageView.setFallbackUrl2(account.profileImageUrl).setImageSize(4).setDirectUrl(false).build();
    }

    public final void setRandomHint() {
        try {
            Random random = new Random();
            // nextInt(3) yields 0, 1 or 2, one index per entry in commentHints.
            int range = 3;
            int index = random.nextInt(range);
            commentTextView.setText(ResourceUtil.getString(commentHints[index]));
        } catch (Exception e) {
            // On any failure the first hint is shown, so the box is never left blank.
            commentTextView.setText(ResourceUtil.getString(commentHints[0]));
        }
    }

    @Override
    public void onNightModeChange(boolean isNight) {
        refreshProfileImage();
    }
}
