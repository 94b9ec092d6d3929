/*
 * Builds a reusable profile row from an inflated layout holding a name, a value, a reward image, a
 * divider and a rounded profile image. Each constructor calls initViews, which finds the children
 * and starts the row with the divider shown and the profile image hidden. Each setter changes one
 * part and returns the row itself, so callers can chain several calls in one expression, as the
 * gender screen does.
 */
package com.wellatro.news.ui.navibar.profile.editableprofile;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdRoundedImageView;

import unnamed.NightModePrefs;
import unnamed.ResourceUtil;
import unnamed.UserDataStore;

public class EditProfileLineView extends RelativeLayout {
    public TextView nameView;
    public TextView valueView;
    public ImageView rewardImage;
    public View dividerLine;
    public YdRoundedImageView profileImage;

    public EditProfileLineView(Context context) {
        super(context);
        initViews();
    }

    public EditProfileLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public EditProfileLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public final void initViews() {
        // Inflating with this as the root attaches the row's children directly to this layout,
        // which is why the lookups below work.
        RelativeLayout.inflate(getContext(), R.layout.edit_profile_view_layout, this);
        dividerLine = findViewById(R.id.divider_line);
        nameView = (TextView) findViewById(R.id.line_name);
        valueView = (TextView) findViewById(R.id.line_value);
        profileImage = (YdRoundedImageView) findViewById(R.id.profile_image);
        rewardImage = (ImageView) findViewById(R.id.love_reward_image);
        dividerLine.setVisibility(View.VISIBLE);
        // Rows start in text mode; showProfileImage is the only call that reveals the image.
        profileImage.setVisibility(View.GONE);
    }

    public EditProfileLineView setName(String str) {
        nameView.setText(str);
        nameView.setVisibility(View.VISIBLE);
        // Setting a name switches the row back to text mode by hiding the profile image.
        profileImage.setVisibility(View.GONE);
        return this;
    }

    public EditProfileLineView setNameRes(@StringRes int nameRes) {
        nameView.setText(ResourceUtil.getString(nameRes));
        nameView.setVisibility(View.VISIBLE);
        profileImage.setVisibility(View.GONE);
        return this;
    }

    public EditProfileLineView showProfileImage() {
        // Loads the current account's picture; the value is made invisible but keeps its space,
        // and the image is shown in its place.
        profileImage.setImageUrl(UserDataStore.getInstance().getAccount().profileImageUrl,3,true);
        valueView.setVisibility(View.INVISIBLE);
        profileImage.setVisibility(View.VISIBLE);
        return this;
    }

    public EditProfileLineView setRewardVisible(boolean visible) {
        // INVISIBLE keeps the reward image's space in the layout while it is hidden.
        rewardImage.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public EditProfileLineView setValue(String str) {
        // Empty or null text is ignored, leaving any earlier value and its visibility unchanged.
        if (TextUtils.isEmpty(str)) {
            return this;
        }
        valueView.setText(str);
        valueView.setVisibility(View.VISIBLE);
        // The text color follows night mode as it is at the time of this call.
        if (NightModePrefs.getInstance().isNightMode()) {
            valueView.setTextColor(getResources().getColor(R.color.summary_text_nt));
        } else {
            valueView.setTextColor(getResources().getColor(R.color.summary_text));
        }
        return this;
    }

    public EditProfileLineView hideValue() {
        valueView.setVisibility(View.INVISIBLE);
        return this;
    }

    public EditProfileLineView setRewardImage(Drawable drawable) {
        rewardImage.setImageDrawable(drawable);
        return this;
    }

    public EditProfileLineView setDividerVisible(boolean visible) {
        dividerLine.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }
}
