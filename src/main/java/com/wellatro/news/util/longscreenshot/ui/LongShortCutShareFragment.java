/*
 * A full-screen, transparent, bottom-aligned dialog fragment that shows a long screenshot loaded
 * from the file path newInstance stores under "image_url", with back and share controls. Share
 * opens a ShareDialogFragment built around that same path. The showing flag makes repeated show
 * and dismiss calls do nothing; show and onViewCreated set it, and dismiss, onDismiss and
 * onDestroyView clear it. onViewCreated reads the image's size without decoding pixels, then on
 * first layout sets zoom limits from view and image sizes before loading the image. While the view
 * exists the fragment listens on the default EventBus and closes itself when an EmptyPlaceholder
 * event arrives.
 */
package com.wellatro.news.util.longscreenshot.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.oppo.news.R;
import com.wellatro.news.ui.share2.business.adapter.ImageShareDataAdapter;
import com.wellatro.nightmode.widget.YdImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EmptyPlaceholder;
import com.davemorrissey.labs.subscaleview.ImageSource;
import unnamed.KeyboardUtils;
import unnamed.ShareDialogFragment;

/**
 * 长图分享弹框
 */

public class LongShortCutShareFragment extends DialogFragment implements View.OnClickListener {
    public View rootView;
    public TextView shareText;
    public SubsamplingScaleImageView imageView;
    public ImageButton backButton;
    public YdImageView shareButton;
    public String imageUrl;
    public int imageHeight;
    public int imageWidth;
    /**
     * True from show or view creation until the dialog is dismissed or its view destroyed.
     */
    public boolean showing;

    /**
     * Optional; when non-null it is called from onDismiss after showing has been cleared.
     */
    public DialogInterface.OnDismissListener dismissListener;

    public class MyDialog extends Dialog {

        public MyDialog(@NonNull Context context, @StyleRes int themeResId) {
            super(context, themeResId);
        }
    }

    @Override
    public void dismiss() {
        // A second call, or a call before a dialog exists, returns here and so does nothing.
        if (!showing) return;
        Dialog dialog = getDialog();
        if (dialog == null) return;
        KeyboardUtils.hideKeyboard(dialog.getCurrentFocus());
        showing = false;
        // Calls the superclass directly because this class's dismissAllowingStateLoss routes back
        // into dismiss and would recurse. The state-loss variant avoids throwing after the
        // activity has saved its state.
        super.dismissAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        // Routed through dismiss so the showing guard and keyboard hiding apply to this path too.
        dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Must run before super.onActivityCreated, which sets the dialog's content view;
        // requesting a window feature after content is set throws.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            // A touch reaching the decor view, which means one outside the content, dismisses on
            // ACTION_DOWN. Returning true consumes the rest of that gesture.
            window.getDecorView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) LongShortCutShareFragment.this.dismiss();
                    return true;
                }
            });
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.dimAmount = 0f;
            window.setAttributes(windowParams);
        }
    }

    @Override
    public void onClick(View v) {
        // Both the text and the icon share buttons lead to the same share dialog.
        switch (v.getId()) {
            case R.id.btnBack:
                dismiss();
                break;
            case R.id.tvShare:
            case R.id.share_button:
                ShareDialogFragment.ShareDialogBuilder shareDialogBuilder = new ShareDialogFragment.ShareDialogBuilder();
                ImageShareDataAdapter imageShareDataAdapter = new ImageShareDataAdapter("长图分享", imageUrl, "");
                shareDialogBuilder.setShareDataAdapter(imageShareDataAdapter);
                shareDialogBuilder.setScenario(8);
                ShareDialogFragment shareDialogFragment = ShareDialogFragment.create(shareDialogBuilder);
                // Shown on the activity's fragment manager, so the share dialog is not a child of
                // this fragment.
                shareDialogFragment.show(getActivity().getSupportFragmentManager(), null);
                break;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new MyDialog(getActivity(), getTheme());
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because DialogFragment places the returned view into the dialog
        // itself.
        View view = inflater.inflate(R.layout.fragment_shortcut_share, container, false);
        return view;
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        showing = false;
        // Pairs with the registration in onViewCreated. The check keeps a second unregister from
        // being attempted.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Also covers dismissal by the back key or by the system, which bypass dismiss().
        showing = false;
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventComming(EmptyPlaceholder event) {
        dismiss();
    }

    @Override
    @CallSuper
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        rootView = view;
        // swallow clicks on the content so they don't reach the window's dismiss handler
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Set here as well as in show(), so dismiss works whenever the view exists.
        showing = true;
        shareText = (TextView) rootView.findViewById(R.id.tvShare);
        imageView = (SubsamplingScaleImageView) rootView.findViewById(R.id.ivImage);
        backButton = (ImageButton) rootView.findViewById(R.id.btnBack);
        shareButton = (YdImageView) rootView.findViewById(R.id.share_button);
        shareText.setOnClickListener(this);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        // The argument is treated as a local file path, both for decodeFile and later for
        // ImageSource.uri.
        imageUrl = getArguments().getString("image_url");
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds, decodeFile only fills outWidth and outHeight and allocates no
        // bitmap, which matters for very tall screenshots.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageUrl, options);
        imageHeight = options.outHeight;
        imageWidth = options.outWidth;
        // The view's size is known only after layout. The listener removes itself, so the scale
        // setup runs once; the API split exists because removeOnGlobalLayoutListener only exists
        // from Jelly Bean on.
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LongShortCutShareFragment fragment = LongShortCutShareFragment.this;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    getImageView(fragment).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    getImageView(fragment).getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                // Minimum scale is 1 when the view is taller than the image, otherwise view height
                // over image height so the whole image fits vertically. For example, an 1800 px
                // view and a 6000 px image give 0.3.
                getImageView(fragment).setMinScale(getImageView(fragment).getHeight() > getImageHeight(fragment) ? 1.0f : (1.0f * getImageView(fragment).getHeight()) / getImageHeight(fragment));
                // Maximum scale is the larger of the view and image widths divided by the smaller.
                // For example, a 1080 px view and a 720 px image give 1.5, while a 2160 px image
                // gives 2.0.
                getImageView(fragment).setMaxScale((1.0f * (getImageView(fragment).getWidth() > getImageWidth(fragment) ? getImageView(fragment).getWidth() : getImageWidth(fragment))) / (getImageView(fragment).getWidth() > getImageWidth(fragment) ? getImageWidth(fragment) : getImageView(fragment).getWidth()));
                getImageView(fragment).setMinimumScaleType(3);
                // Loaded last so the first display already honours the scale limits set above.
                getImageView(fragment).setImage(ImageSource.uri(getImageUrl(fragment)));
            }
        });
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Static accessors used by the layout listener to read this fragment's fields.
     */
    public static SubsamplingScaleImageView getImageView(LongShortCutShareFragment longShortCutShareFragment) {
        return longShortCutShareFragment.imageView;
    }

    public static int getImageHeight(LongShortCutShareFragment longShortCutShareFragment) {
        return longShortCutShareFragment.imageHeight;
    }

    public static int getImageWidth(LongShortCutShareFragment longShortCutShareFragment) {
        return longShortCutShareFragment.imageWidth;
    }

    public static String getImageUrl(LongShortCutShareFragment longShortCutShareFragment) {
        return longShortCutShareFragment.imageUrl;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // showing is set before the tag lookup, so a later call returns early even when no
        // transaction was made.
        if (showing) return;
        showing = true;
        if (TextUtils.isEmpty(tag)) tag = LongShortCutShareFragment.class.getSimpleName();
        if (manager.findFragmentByTag(tag) != null) return;
        try {
            // super.show can throw once the activity has saved its state; the fallback adds the
            // fragment with commitAllowingStateLoss instead.
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.add(this, tag);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    @Deprecated
    public final int show(FragmentTransaction transaction, String tag) {
        // Blocked and final so every show goes through the FragmentManager overload and its
        // showing guard.
        throw new UnsupportedOperationException("not support");
    }

    public static LongShortCutShareFragment newInstance(String imageUrl) {
        LongShortCutShareFragment longShortCutShareFragment = new LongShortCutShareFragment();
        Bundle bundle = new Bundle();
        // Kept in the arguments Bundle so the path survives the fragment being recreated.
        bundle.putString("image_url", imageUrl);
        longShortCutShareFragment.setArguments(bundle);
        return longShortCutShareFragment;
    }
}
