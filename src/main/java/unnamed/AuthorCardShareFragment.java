/*
 * Shows a profile author's card as a floating picture above a share panel and, when a share target
 * is picked, saves that card as an image and hands its path to the share adapter. showAuthorCard
 * builds the panel's arguments, and newInstance attaches them. The panel's onViewCreated then
 * opens an AuthorCardDialog as a child dialog, passing it the profile, fan count and adapter. The
 * dialog inflates the card, loads the avatar, and fills the counts, verification text and QR code
 * in bindUserInfo. onItemClick renders the dialog's root view to a cache file and stores the path
 * in the static shareImagePath, which showAuthorCard also reads when it builds a later card.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.oppo.news.R;
import com.wellatro.news.profile.data.ProfileUserItem;
import com.wellatro.news.profile.data.WemediaUserInfo;
import com.wellatro.news.ui.share2.business.adapter.ImageShareDataAdapter;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.share2.IShareDataAdapter;

public class AuthorCardShareFragment extends ShareDialogFragment {

    /**
     * Path of the most recently saved card image, shared by every instance because it is static.
     * It is null until the first onItemClick, and showAuthorCard passes whatever value it holds
     * into each new adapter.
     */
    public static String shareImagePath;

    /**
     * Renders the card as it looks at click time, before the superclass handles the chosen item,
     * so the adapter already carries the image path. Needs shareDialog, which onViewCreated
     * assigns. The path is null if the dialog has no root view yet, and an empty string if saving
     * returned nothing.
     */
    @Override
    public void onItemClick(int index) {
        shareImagePath = saveViewToCache(getContext(), shareDialog.rootView);
        // Only an image adapter can take the path; any other adapter reaches the superclass
        // unchanged.
        if (shareAdapter instanceof ImageShareDataAdapter) {
            ((ImageShareDataAdapter) shareAdapter).setImagePath(shareImagePath);
        }
        super.onItemClick(index);
    }

    /**
     * Card view shown as its own non-dimming dialog. Its arguments come from newInstance and are
     * read back in onViewCreated, which must assign the views before bindUserInfo runs.
     */
    public static class AuthorCardDialog extends DialogFragment {

        public ProfileUserItem userItem;
        public IShareDataAdapter shareAdapter;
        /**
         * Fan count shown on the card. It comes from the arguments, not from the profile's
         * followerCount, which only decides whether the fans row is visible.
         */
        public int fansCount;

        public YdTextView nameText;
        public YdTextView verificationText;
        public YdTextView fansText;
        public YdTextView followingText;
        public YdTextView publishText;
        public YdTextView readText;
        public ImageView avatarView;
        public ImageView changFengTagView;
        public YdImageView verifiedIcon;
        public View rootView;
        public YdLinearLayout fansLayout;
        public YdLinearLayout followingLayout;
        public YdLinearLayout publishLayout;
        public YdLinearLayout readLayout;
        public YdImageView qrCodeView;

        /**
         * Fills each card row from userItem and its wemedia info, hiding a row when its value is
         * missing. A negative count hides the following or fans row, and missing wemedia info
         * hides the verified icon and the publish, read, verification and tag rows. For example, a
         * followingCount of 0 shows the row with a formatted 0, while -1 hides it.
         */
        public final void bindUserInfo() {
            if (userItem != null && !TextUtils.isEmpty(userItem.getNickName())) {
                nameText.setText(userItem.getNickName());
            } else {
                nameText.setText("");
            }

            if (userItem != null && userItem.followingCount >= 0) {
                followingLayout.setVisibility(View.VISIBLE);
                followingText.setText(NumberAndTouchUtil.formatCountWithUnits(userItem.followingCount, false, false));
            } else {
                followingLayout.setVisibility(View.GONE);
            }

            if (userItem != null && userItem.followerCount >= 0) {
                fansText.setText(NumberAndTouchUtil.formatCountWithUnits(fansCount, false, false));
                fansLayout.setVisibility(View.VISIBLE);
            } else {
                fansLayout.setVisibility(View.GONE);
            }

            // plusV is assigned inside the condition so the same level also picks the icon; a
            // level of 0 or below hides the icon.
            int plusV;
            WemediaUserInfo wemediaUserInfo = userItem.wemediaUserInfo;

            if (wemediaUserInfo != null && (plusV = wemediaUserInfo.plusV) > 0) {
                verifiedIcon.setImageResource(ProfileIconUtils.getAuthorCardVerifyIcon(plusV));
                verifiedIcon.setVisibility(View.VISIBLE);
            } else {
                verifiedIcon.setVisibility(View.GONE);
            }
            if (wemediaUserInfo != null && wemediaUserInfo.hasPublishCount()) {
                publishLayout.setVisibility(View.VISIBLE);
                publishText.setText(NumberAndTouchUtil.formatCountWithUnits(wemediaUserInfo.postCount, true, false));
            } else {
                publishLayout.setVisibility(View.GONE);
            }
            if (wemediaUserInfo != null && wemediaUserInfo.hasReadCount()) {
                readLayout.setVisibility(View.VISIBLE);
                readText.setText(NumberAndTouchUtil.formatCountWithUnits(wemediaUserInfo.getAccountClickCount(), true, false));
            } else {
                readLayout.setVisibility(View.GONE);
            }

            if (wemediaUserInfo != null && !TextUtils.isEmpty(wemediaUserInfo.authentication)) {
                verificationText.setText(getResources().getString(R.string.author_card_verification, wemediaUserInfo.authentication));
                verificationText.setVisibility(View.VISIBLE);
            } else {
                verificationText.setVisibility(View.GONE);
            }

            if (wemediaUserInfo != null && wemediaUserInfo.hasChangFengTag()) {
                changFengTagView.setVisibility(View.VISIBLE);
            } else {
                changFengTagView.setVisibility(View.GONE);
            }

            // The QR code encodes the adapter's URL at size 120. An empty URL or a failed encode
            // leaves bmp null, so the QR view is cleared rather than keeping an older image.
            String url = ((ImageShareDataAdapter)shareAdapter).getUrl();
            Bitmap bmp = null;
            if (!TextUtils.isEmpty(url)) {
                try {
                    bmp = QrCodeHandler.createQrBitmap(url, 120);
                } catch (Exception e) {
                    LogUtils3.logException(e);
                }
            }
            qrCodeView.setImageBitmap(bmp);
        }


        /**
         * Inflates the card and styles the dialog window with no title, a transparent background
         * and no dim, so only the card shows. FLAG_NOT_TOUCH_MODAL lets touches outside the card
         * reach the windows behind it, such as the share panel. With bottom-center gravity, lp.y
         * lifts the card 327 dp above the bottom edge.
         */
        @Override
        @Nullable
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            rootView = inflater.inflate(R.layout.fragment_share_author_picture, container, false);
            Window window = getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                window.requestFeature(Window.FEATURE_NO_TITLE);
                window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                lp.format = PixelFormat.TRANSLUCENT;
                lp.gravity = Gravity.CENTER | Gravity.BOTTOM;
                lp.y = ScreenUtil.dp2px(327.0F);
                window.setAttributes(lp);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            return rootView;
        }

        /**
         * Reads the three arguments under the keys newInstance writes and looks up the views. It
         * then sets the DIN font on the four count texts and starts the avatar load. It binds the
         * user info last, because that needs all the views assigned.
         */
        @Override
        @CallSuper
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            Bundle args = getArguments();
            userItem = (ProfileUserItem) args.getSerializable("profileCard");
            shareAdapter = (IShareDataAdapter) args.getSerializable("imagePath");
            fansCount = args.getInt("profileinfofans");

            YdImageView wellatroLogo = (YdImageView) view.findViewById(R.id.wellatro_logo);
            verifiedIcon = (YdImageView) view.findViewById(R.id.person_info_v_icon_image_view);

            avatarView = (ImageView) view.findViewById(R.id.person_info_avatar_image_view);
            ImageView avatarBG = (ImageView) view.findViewById(R.id.person_info_avatar_image_view_background);
            nameText = (YdTextView) view.findViewById(R.id.person_info_user_name_text_view);
            View line1 = view.findViewById(R.id.line1);
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/DIN Alternate Bold.ttf");


            verifiedIcon = (YdImageView) view.findViewById(R.id.person_info_v_icon_image_view);
            verificationText = (YdTextView) view.findViewById(R.id.person_info_verification_text_view);
            fansText = (YdTextView) view.findViewById(R.id.person_info_number_of_fans_text_view);
            fansLayout = (YdLinearLayout) view.findViewById(R.id.person_info_number_of_fans_linear_layout);
            followingText = (YdTextView) view.findViewById(R.id.person_info_number_of_following_text_view);
            followingLayout = (YdLinearLayout) view.findViewById(R.id.person_info_number_of_following_linear_layout);
            publishText = (YdTextView) view.findViewById(R.id.person_info_number_of_publish_text_view);
            publishLayout = (YdLinearLayout) view.findViewById(R.id.person_info_number_of_publish_linear_layout);
            readText = (YdTextView) view.findViewById(R.id.person_info_number_of_read_text_view);
            readLayout = (YdLinearLayout) view.findViewById(R.id.person_info_number_of_read_linear_layout);
            changFengTagView = (ImageView) view.findViewById(R.id.person_info_changfeng_tag_image_view);
            qrCodeView = (YdImageView) view.findViewById(R.id.person_qr);

            fansText.setTypeface(tf);
            followingText.setTypeface(tf);
            publishText.setTypeface(tf);
            readText.setTypeface(tf);

            // The avatar is requested only when the profile has an image URL; otherwise the avatar
            // view keeps its layout default.
            if (userItem != null && !TextUtils.isEmpty(userItem.getProfile())) {
                String avatarUrl = userItem.getProfile();
                ImageRequest2.ImageRequestBuilder builder = ImageRequest2.builder();
                builder.setUrl(avatarUrl);
                builder.setExtra("200x200&");
                ImageRequest2 request = builder.build();
                ReportInfoBuilder loader = ImageLoaderProxy.getInstance().getLoader(getActivity());
                loader.setAction(request);
                loader.submit(new ImageLoadListener2() {
                    @Override
                    public boolean onResourceReady(Object resource, Object model, ImageTarget target, DataSource dataSource, boolean isFirstResource) {
                        Bitmap bmp = ((BitmapDrawable) resource).getBitmap();
                        getAvatarView(AuthorCardDialog.this).setImageBitmap(BitmapProcessor.toCircleBitmap(bmp));
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, ImageTarget target, boolean isFirstResource) {
                        return false;
                    }
                });
            }

            bindUserInfo();
        }

        /**
         * Static accessor for the avatar view, used by the load listener.
         */
        public static ImageView getAvatarView(AuthorCardDialog dialog) {
            return dialog.avatarView;
        }

        /**
         * Packs the profile, fan count and adapter into arguments. The adapter is stored under the
         * "imagePath" key, and onViewCreated reads it back from that key as the adapter.
         */
        public static AuthorCardDialog newInstance(ProfileUserItem userItem, int fansCount, IShareDataAdapter adapter) {
            AuthorCardDialog fragment = new AuthorCardDialog();
            Bundle args = new Bundle();
            args.putSerializable("profileCard", userItem);
            args.putSerializable("imagePath", adapter);
            args.putInt("profileinfofans", fansCount);
            fragment.setArguments(args);
            return fragment;
        }
    }

    /**
     * Does nothing unless context is a FragmentActivity, since the panel is shown through its
     * support fragment manager. The image adapter gets the current shareImagePath and the wemedia
     * channel, and the builder also carries share type 13, the profile and the fan count.
     */
    public static void showAuthorCard(Context context, ProfileUserItem userItem, int fansCount) {
        if (context instanceof FragmentActivity) {
            ShareDialogBuilder builder = new ShareDialogBuilder();
            builder.setShareDataAdapter(new ImageShareDataAdapter("名片分享", shareImagePath, userItem.wemediaUserInfo.getWeMediaChannel()));
            builder.setShareType(13);
            builder.setProfileInfo(userItem);
            builder.setProfileFans(fansCount);
            AuthorCardShareFragment fragment = AuthorCardShareFragment.newInstance(builder);
            fragment.show(((FragmentActivity)context).getSupportFragmentManager(), null);
        }
    }

    /**
     * Card dialog shown by this panel. It is null until onViewCreated runs, and onItemClick reads
     * its root view.
     */
    public AuthorCardDialog shareDialog;
    /**
     * A null builder yields a panel with no arguments.
     */
    public static AuthorCardShareFragment newInstance(@Nullable ShareDialogBuilder builder) {
        AuthorCardShareFragment fragment = new AuthorCardShareFragment();
        if (builder != null) {
            Bundle arguments = builder.build();
            fragment.setArguments(arguments);
        }
        return fragment;
    }

    /**
     * Measures the view with unspecified specs so it takes its natural size, lays it out at the
     * origin and captures its drawing cache as a bitmap. It then saves that bitmap under the app
     * cache directory. Returns null for a null view, and otherwise the saved path, or an empty
     * string when none came back.
     */
    public static String saveViewToCache(Context context, View view) {
        if (view == null) {
            return null;
        }
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        String summaryShareAbsPath = FileHashVerifier.saveBitmap(context,context.getCacheDir().getAbsolutePath(), bitmap);
        return TextUtils.isEmpty(summaryShareAbsPath) ? "" : summaryShareAbsPath;
    }

    /**
     * Reads the profile, adapter and fan count from the builder's arguments. It shows the card
     * dialog through the child fragment manager, which ties the card to this panel's lifecycle.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ProfileUserItem profileUserItem = (ProfileUserItem) getArguments().getSerializable("profileinfo");
        shareAdapter = (IShareDataAdapter) getArguments().getSerializable("shareDataAdapter");
        shareDialog = AuthorCardDialog.newInstance(profileUserItem, getArguments().getInt("profileinfofans"), shareAdapter);
        shareDialog.show(getChildFragmentManager(), null);
    }
}
