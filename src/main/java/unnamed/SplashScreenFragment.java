/*
 * Shows one splash advertisement and reports what the user does with it. onCreateView reads the
 * SplashScreenConfig template and the local file paths, then builds one of five presentations: a
 * web bundle, a gif, a vertical multi-video pager, a single video, or a still image. It records
 * the chosen kind in splashType, and when a required file is missing or cannot be decoded it asks
 * the SplashScreenHandler to finish at once. onResume reports the impression once through
 * showAdForType. Clicks, shakes and swipe-ups on the tip bar go through showSplashAd to
 * SplashAdClickHandler. The skipped, backPressed and slideBackClicked flags decide whether
 * onDestroyView reports the video as played to completion.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.data.SplashScreenConfig;
import com.wellatro.ad.thirdad.ThirdAdData;
import com.wellatro.ad.ui.splash.AdSplashScreenUIData;
import com.wellatro.ad.ui.splash.NormalSplashHeader;
import com.wellatro.ad.ui.splash.SplashClickTabView;
import com.wellatro.ad.ui.splash.SplashLightWaveTabView;
import com.wellatro.ad.ui.splash.SplashShakeTabView;
import com.wellatro.ad.ui.splash.SplashUpScrollTabView;
import com.wellatro.ad.ui.splash.SplashVideoView;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.video.VideoManager;

import java.io.File;
import java.util.HashMap;

public class SplashScreenFragment extends ChildFragmentHostFragment implements Readiness {
    public static final String TAG = "AdvertisementLog";
    /**
     * Delay before the impression is reported for the third-party network whose ads get a
     * main-thread handler in onCreateView.
     */
    private static final int WAIT_TIME_MILLSECONDS = 1000;
    /**
     * Minimum decoded width and height for a gif, checked in isGifSizeValid. For example, a 9x500
     * file fails the check and the splash closes.
     */
    private static final int GIF_REQUIRE_WIDTH_HEIGHT = 10;
    /**
     * Argument keys that newInstance writes into the Bundle and onCreate reads back.
     */
    public static final String KEY_IMAGE_PATH = "image_path";
    public static final String KEY_CLICK_URL = "click_url";
    public static final String KEY_SPLASH_ID = "splash_id";
    public static final String KEY_VIDEO_PATH = "video_path";

    /**
     * Screen-height thresholds that calculateTipHeight uses when the template is not 6. For
     * example, a 2000 px high screen passes the first two thresholds and falls in the third bucket
     * (<= 2160), which gives 104dp.
     */
    private final static int HEIGHT_750P = 1280;
    private final static int HEIGHT_1080P = 1920;
    private final static int HEIGHT_1440P = 2160;

    protected View rootView;
    //Receives the finish and fail events of the splash
    protected SplashScreenHandler splashListener;

    //Splash background view
    protected View splashBackground;
    //Fragment views
    private TextView adLogView;

    /**
     * Only assigned by setupVideoSplash; onDestroyView finishes its playback if it is still
     * visible.
     */
    private SplashVideoView videoView;

    /**
     * Only created for one third-party network in onCreateView; it carries the delayed impression,
     * and onDestroyView clears it.
     */
    private android.os.Handler mainHandler;

    //Splash data
    protected SplashScreenConfig config;
    protected String imagePath;
    protected String clickUrl;
    private String videoPath;

    //Tab view
    private FrameLayout clickTipContainer;

    //Ui data
    protected AdSplashScreenUIData uiData;

    //callbacks to be invoked
    private StatsReporter splashCallback;

    /**
     * Result of SplashVideoView.playVideo; when false, setupVideoSplash falls back to the image or
     * reports a download failure.
     */
    boolean videoStarted;
    /**
     * Set from outside. When true, onResume closes instead of reporting, onDestroyView does not
     * report completion, and the multi-video countdown does not auto-finish.
     */
    boolean skipped;

    private View vrIcon;

    /**
     * Non-null only after setupMultiVideoView. The pause, release and visibility paths check it
     * before looking up the current item.
     */
    RecyclerView multiVideoView;
    private MultiVideoAdapter multiVideoAdapter;
    private View currentItemView;
    /**
     * Starts at 0 and only changes when the snap helper centres a view with a real adapter
     * position (not -1).
     */
    private int currentPosition;
    LottieAnimationView slideTipAnim;

    /**
     * Becomes true each time the multi-video pager settles after a scroll. The header countdown
     * reads it to decide on auto-finish.
     */
    private boolean clicked;
    /**
     * Guards showAdForType so that each fragment reports its impression once, even though onResume
     * can run many times.
     */
    boolean adShown;
    private boolean slideBackClicked;
    private boolean backPressed;
    private boolean isScrolling;
    private boolean allowAutoDismiss = true;
    /**
     * Set to -1 by the two-argument newInstance; it is passed through to the header's bindSplash.
     */
    protected long startTime;
    /**
     * Time of the last accepted click, used by clickListener to drop taps that come within 300 ms
     * of each other.
     */
    private long lastClickTime;

    SplashAdClickHandler splashController;

    //Type of the splash being shown, -1 if none
    int splashType = -1;
    NormalSplashHeader splashHeader;

    FrameLayout logoFrame;

    /**
     * Raw touch coordinates from the tip bar or the hot zone. They keep -999 until the first
     * touch, feed the swipe-up distance in triggerSwipeUp, and are forwarded with third-party
     * clicks.
     */
    int downX = -999;
    int downY = -999;
    int upX = -999;
    int upY = -999;

    /**
     * Debounces taps before calling showSplashAd. lastClickTime starts at 0, so the first tap
     * always passes. With accepted taps at 1000 ms and 1200 ms, the second is dropped (200 <=
     * 300); a tap at 1350 ms is accepted.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (System.currentTimeMillis() - lastClickTime > 300) {
                lastClickTime = System.currentTimeMillis();
                showSplashAd();
            }
        }
    };

    /**
     * Create a new instance of the fragment
     */
    public static SplashScreenFragment newInstance(@NonNull SplashScreenConfig config, @Nullable SplashScreenHandler splashListener) {

        // Delegates with startTime -1.
        return newInstance(config, splashListener, -1);
    }

    /**
     * Use this instead of the constructor: it sets config, the listener, the callback and the
     * controller directly on the instance, and only the file paths and the click url travel in the
     * arguments.
     */
    public static SplashScreenFragment newInstance(@NonNull SplashScreenConfig config, @Nullable SplashScreenHandler splashListener, long startTime) {
        SplashScreenFragment splashScreenFragment = new SplashScreenFragment();

        // config.session and isPushSplash are overwritten from the listener only when a listener
        // is given. session == 3 later selects the slide header and skips SplashTimeStats.
        if (splashListener != null) {
            config.session = splashListener.getCountdown();
            config.isPushSplash = splashListener.isImageReady();
        }
        splashScreenFragment.config = config;
        splashScreenFragment.splashListener = splashListener;
        splashScreenFragment.startTime = startTime;

        // The same ad-config object is passed to SplashAdClickHandler below, so the fragment and
        // the controller report to one callback.
        splashScreenFragment.splashCallback = AdvertisementModule.getInstance().getAdConfig();

        //Related to ui interaction, used to report the result
        splashScreenFragment.splashController = new SplashAdClickHandler(config, splashListener, AdvertisementModule.getInstance().getAdConfig(), splashScreenFragment);

        Bundle args = new Bundle();
        args.putString(KEY_IMAGE_PATH, config.getLocalImageFilePath());
        //Only some splash types can have click url
        args.putString(KEY_CLICK_URL, (config.getType() == 0 || config.getType() == 4 || config.getType() == 3) ? config.getClickUrl() : null);
        args.putString(KEY_SPLASH_ID, String.valueOf(config.getAid()));
        // The video path is only stored for template 36, so onCreateView takes the video branch
        // only for template 36 with a non-empty path.
        args.putString(KEY_VIDEO_PATH, config.getTemplate() == 36 ? config.getVideoLocalPath() : null);

        splashScreenFragment.setArguments(args);
        return splashScreenFragment;
    }

    /**
     * The splash can be skipped by user
     *
     * @param skipped Skipped
     */
    public void setSkipped(boolean skipped) {
        this.skipped = skipped;
    }

    /**
     * Set the allow auto dismiss
     *
     * @param allowAutoDismiss Allow auto dismiss
     */
    public void setAllowAutoDismiss(boolean allowAutoDismiss) {
        this.allowAutoDismiss = allowAutoDismiss;
    }

    /**
     * Hide or show the slide tip animation
     *
     * @param hidden Hidden
     */
    public void setSlideTipHidden(boolean hidden) {
        if (slideTipAnim != null) {
            if (hidden) {
                slideTipAnim.setVisibility(View.GONE);
            } else {
                slideTipAnim.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Restores paths from the arguments that newInstance set. Fields such as config are not
     * restored from the Bundle.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            imagePath = getArguments().getString(KEY_IMAGE_PATH);
            clickUrl = getArguments().getString(KEY_CLICK_URL);
            getArguments().getString(KEY_SPLASH_ID);
            videoPath = getArguments().getString(KEY_VIDEO_PATH);
        }
        // Falls back to a default AdSplashScreenUIData so the logo lookups in onCreateView always
        // have an object to read.
        uiData = AdvertisementModule.getInstance().getSplashUiData();
        if (uiData == null) {
            //Prevent crash
            uiData = new AdSplashScreenUIData();
        }
    }

    /**
     * Inflates the layout, registers with VideoManager, and fills in both logo images. It then
     * sets up the tip bar and dispatches on the template. Header and VR icon setup run only when a
     * presentation was actually built.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "SplashScreenFragment onCreateView");
        rootView = inflater.inflate(R.layout.ad_guide_splash_screen_fragment, container, false);

        VideoManager.getInstance().onFragmentCreate(this, null);

        splashBackground = rootView.findViewById(R.id.splash_bg);
        logoFrame = (FrameLayout) rootView.findViewById(R.id.splashScreenLogoFrame);
        splashHeader = (NormalSplashHeader) rootView.findViewById(R.id.normal_splash_header);

        ((ImageView) rootView.findViewById(R.id.logoImage)).setImageResource(uiData.getSplashLogo());
        ((ImageView) rootView.findViewById(R.id.splash_logo_image)).setImageResource(uiData.getSplashLogo());

        // Must run before the per-template setup, because setupClickListener and the multi-video
        // snap listener both use clickTipContainer.
        setupClickTip(rootView);

        if (config != null) {
            // Only this network's ads get a main-looper handler, which showAdForType later uses
            // for the delayed impression.
            if (ThirdAdData.isTencentAd(config)) {
                mainHandler = new android.os.Handler(Looper.getMainLooper());
            }

            FloatingAdManager2.getInstance().recordSplashShown();
            //Record the presentation start time
            if (config.session != 3) {
                SplashTimeStats.setCurrentConfig(config);
                SplashTimeStats.setAdPresented(true);
                SplashTimeStats.setPresentStartTime(System.currentTimeMillis());
            }

            // Template 106 builds the web bundle, 16 the gif, 86 the multi-video pager, and 36
            // with a stored video path the single video. Every other case, including template 36
            // without a video path, goes to the image branch.
            if (config.getTemplate() == 106) {
                setupWebSplash(rootView);
            } else if (config.getTemplate() == 16) {
                //Means gif splash
                setupGifSplash(rootView);
            } else if (config.getTemplate() == 86) {
                // The multi-video pager needs at least one local file and one local path per url.
                // For example, 3 urls with 2 local paths closes the splash. closeSplash(null)
                // records no failure reason.
                if (config.multiVideoLocalPath.size() <= 0 || (config.getMultiVideoUrl().size() != config.multiVideoLocalPath.size())) {
                    if (splashCallback != null) {
                        splashCallback.flush();
                    }
                    //Close the splash immediately
                    closeSplash(null);
                    // Returning early skips the VR icon and header setup.
                    return rootView;
                }
                setupMultiVideoView(rootView);
            } else if (config.getTemplate() == 36 && !TextUtils.isEmpty(videoPath)) {
                setupVideoSplash(rootView);
            } else {
                // Closes when there is no image path, or when a template 36 splash hides its
                // image.
                if (TextUtils.isEmpty(imagePath) || (config.getTemplate() == 36 && config.getHideSplashImage() == 1)) {
                    if (splashCallback != null) {
                        splashCallback.flush();
                    }
                    closeSplash(null);
                    return rootView;
                }
                setupImageSplash(rootView);
            }
            // splashType stays -1 when the gif or image setup closed the splash, or when video
            // failed without an image fallback; in those cases no header is built.
            if (splashType != -1) {
                setupVrIcon(rootView);
                setupHeader(rootView);
            }

        } else {
            // A null config only flushes the callback; no finish is requested here.
            if (splashCallback != null) {
                splashCallback.flush();
            }
        }
        return rootView;
    }

    /**
     * Session 3 gets the slide header, with an ad label hidden when getNoFlag() is 1 and a back
     * button. Every other session gets the normal header with a skip button and a countdown
     * animation listener.
     */
    private void setupHeader(View rootView) {
        if (config.session == 3) {
            splashHeader.setVisibility(View.GONE);
            rootView.findViewById(R.id.slide_splash_header).setVisibility(View.VISIBLE);
            adLogView = (TextView) rootView.findViewById(R.id.ad_logo);
            if (config.getNoFlag() == 1) {
                adLogView.setVisibility(View.GONE);
            } else {
                adLogView.setVisibility(View.VISIBLE);
            }
            setupBackButton(rootView);
        } else {
            splashHeader.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.slide_splash_header).setVisibility(View.GONE);

            //Create Skip button, always visible, on click close the splash
            AnimatorListenerAdapter animationListener = new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    // do nothing
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // At the end of the countdown, only for template 86 and only if not skipped,
                    // the splash finishes by itself. After the user has scrolled (clicked is
                    // true), it auto-finishes only when there is a single video. With 3 videos and
                    // a scroll, it does not finish; onMultiVideoPlayed has already reset the skip
                    // button.
                    if (!skipped && (!clicked || config.getMultiVideoUrl().size() == 1) && config.getTemplate() == 86) {
                        if (splashCallback != null) {
                            splashCallback.reset();
                        }
                        releaseCurrentItem();
                        splashListener.requestFinish();
                    }
                }
            };
            // The skip button resets the stats so nothing is reported, requests finish, and marks
            // slideBackClicked so onDestroyView does not report completion. It then stops the
            // single video without completion and releases the current pager item.
            splashHeader.bindSplash( config, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击Skip按钮，需要停止统计, 如果点击了跳过的按钮 统计的数据无需上报

                    if (splashCallback != null) {
                        splashCallback.reset();
                    }

                    splashListener.requestFinish();
                    slideBackClicked = true;
                    if (videoView != null && config.getType() == 36) {
                        videoView.finishPlayback(false);
                    }
                    releaseCurrentItem();
                }
            }, startTime, animationListener);
        }
    }

    /**
     * The VR icon is shown only for template 76 on API 19 or later.
     */
    private void setupVrIcon(View rootView) {
        vrIcon = rootView.findViewById(R.id.vricon);
        if (config.getTemplate() == 76 && Build.VERSION.SDK_INT >= 19) {
            vrIcon.setVisibility(View.VISIBLE);
        } else {
            vrIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Decides which view receives taps. Tab type 4 makes the whole view a swipe-up hot zone.
     * Domain type 0 makes the whole view clickable. Otherwise only the tip bar is clickable,
     * except for tab type 1, where the shake view calls clickListener itself.
     */
    private void setupClickListener(@NonNull View view) {
        //热区不分，全屏都是上滑。
        if (config.getTabType() == 4) {
            setupHotZoneTouch(view);
        } else if (config.getDomainType() == 0) { //点击条不分，全屏都是点击。
            view.setOnClickListener(clickListener);
        } else {
            if (clickTipContainer != null && config.getTabType() != 1) { //有点击条
                clickTipContainer.setOnClickListener(clickListener);
            }
        }
    }

    /**
     * Show the web splash
     *
     * @param view RootView
     */
    protected void setupWebSplash(View view) {
        // splashType is set before the bundle is checked, so onCreateView builds the header even
        // when onDownloadFailed is called below.
        splashType = 4;
        setMultiVideoVisible(view, false);
        setVideoVisible(view, false);
        setSplashImageVisible(view, false);
        setGifVisible(view, false);
        logoFrame.setVisibility(View.GONE);

        // The downloaded zip path minus ".zip" is passed as the folder to search for index.html.
        // For example, "/x/a.zip" becomes "/x/a". An empty path becomes null.
        String zipLocalPath = config.getZipLocalPath();
        if (TextUtils.isEmpty(zipLocalPath)) {
            zipLocalPath = null;
        } else {
            zipLocalPath = zipLocalPath.replace(".zip", "");
        }
        String index = ZipUtils2.findIndexHtml(zipLocalPath);
        if (TextUtils.isEmpty(index)) {
            splashController.onDownloadFailed(config.getCodeSiteUrl());
        } else {
            AdWebFragment detailWebFragment = new AdWebFragment();
            Bundle args = new Bundle();
            args.putCharSequence("url", index);
            args.putSerializable("ad_card", config);
            detailWebFragment.setArguments(args);
            // commitNowAllowingStateLoss attaches the web fragment synchronously inside
            // onCreateView and does not throw if the state was already saved.
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.splashScreenUrl, detailWebFragment)
                    .commitNowAllowingStateLoss();
        }


    }

    /**
     * Show gif splash image
     *
     * @param view Root view
     */
    protected void setupGifSplash(View view) {
        // Starts true so that any path other than a successful size check, including an exception,
        // ends in closeSplash.
        boolean shouldClose = true;
        setMultiVideoVisible(view, false);
        setVideoVisible(view, false);
        setSplashImageVisible(view, false);
        setGifVisible(view, true);

        final YdNetworkImageView gifView = (YdNetworkImageView) view.findViewById(R.id.splashScreenGif);
        try {

            if (isGifSizeValid()) {
                //Only a failed size check closes the splash
                shouldClose = false;

                float scaleX = 1.0f;
                int scaleHeight;
                // Reads only the bounds, without decoding pixels, to compute how tall the gif will
                // be at screen width.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imagePath, options);
                int height = options.outHeight;
                int width = options.outWidth;
                DisplayMetrics dm = gifView.getResources().getDisplayMetrics();

                // Worked example: a 1080 px wide screen and a 540x960 gif give scaleX = 2.0 and
                // scaleHeight = 1080*960/540 = 1920, computed in integer arithmetic.
                scaleX = dm.widthPixels / (float) width;
                scaleHeight = dm.widthPixels * height / width;


                if (isFullScreen()) {
                    gifView.withScaleType(ImageView.ScaleType.CENTER_CROP);
                } else {
                    gifView.withScaleType(ImageView.ScaleType.FIT_START);
                }
                adjustLogoHeight(scaleX, scaleHeight);

                // Session 3 builds without the error drawable; other sessions pass error resource
                // 1.
                if (config.session == 3) {
                    gifView.setUrl2(imagePath).build();
                } else {
                    gifView.setUrl2(imagePath).setErrorDrawableRes(1).build();
                }
                setupClickListener(gifView);

                splashType = 2;
            }

        } catch (Exception excep) {
            shouldClose = true;
            LogUtils3.logException(excep);
            String message = "Show Gif Splash meet exception, close splash immediately " + excep.getMessage();
        }

        // Closing with imagePath records a "download_fail" reason in closeSplash.
        if (shouldClose) {
            closeSplash(imagePath);
        }
    }

    /**
     * Show image splash
     *
     * @param rootView Root view
     */
    protected void setupImageSplash(View rootView) {
        // Starts true; only a successful decode check clears it, so a failed check or any
        // Throwable ends in closeSplash.
        boolean shouldFinish = true;
        setMultiVideoVisible(rootView, false);
        setVideoVisible(rootView, false);
        setSplashImageVisible(rootView, true);
        setGifVisible(rootView, false);

        ImageView changeImageView = (ImageView) rootView.findViewById(R.id.splashScreenImageView);
        ImageView third_ad_logo = (ImageView) rootView.findViewById(R.id.third_ad_logo);
        try {
            if (isImageDecodable()) {
                //Only a failed decode check closes the splash
                shouldFinish = false;
                // Decodes the file again for display; isImageDecodable already decoded it once
                // only to test it.
                changeImageView.setImageBitmap(BitmapFactory.decodeFile(imagePath));
                float scaleX = 1.0f;
                if (isFullScreen()) {
                    logoFrame.setVisibility(View.GONE);
                    changeImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else {
                    // When not full screen, the image is scaled to screen width through the image
                    // matrix. For example, a 720 wide drawable on a 1080 screen gives scaleX 1.5,
                    // and an intrinsic height of 1000 becomes 1500 for adjustLogoHeight.
                    Matrix imageMatrix = changeImageView.getImageMatrix();
                    DisplayMetrics dm = changeImageView.getResources().getDisplayMetrics();
                    scaleX = dm.widthPixels / (float) changeImageView.getDrawable().getIntrinsicWidth();
                    imageMatrix.postScale(scaleX, scaleX);
                    changeImageView.setImageMatrix(imageMatrix);
                    changeImageView.setScaleType(ImageView.ScaleType.MATRIX);
                    adjustLogoHeight(scaleX, changeImageView.getDrawable().getIntrinsicHeight() * scaleX);
                }

                // Shows the matching network badge for the two recognised third-party networks and
                // hides the badge for all other ads.
                if (ThirdAdData.isTencentAd(config)) {
                    third_ad_logo.setImageResource(R.drawable.ad_tencent_logo);
                    third_ad_logo.setVisibility(View.VISIBLE);
                } else if (ThirdAdData.isBaiDuAd(config)) {
                    if (third_ad_logo != null) {
                        third_ad_logo.setVisibility(View.VISIBLE);
                        third_ad_logo.setImageResource(R.drawable.ad_baidu_logo);
                    }
                } else {
                    if (third_ad_logo != null) {
                        third_ad_logo.setVisibility(View.GONE);
                    }
                }
                setupClickListener(changeImageView);

                splashType = 0;
            }

        } catch (Throwable excep) {
            shouldFinish = true;
            String message = "Show Image Splash meet exception, close splash immediately " + excep.getMessage();
        }


        if (shouldFinish) {
            closeSplash(imagePath);
        }
    }

    /**
     * Builds a vertical RecyclerView with one item per video. CenterSnapHelper snaps one item to
     * the centre and tracks it as the current item. The slide tip shows only when there is more
     * than one video.
     */
    protected void setupMultiVideoView(View view) {
        setGifVisible(view, false);
        setSplashImageVisible(view, false);
        setVideoVisible(view, false);
        view.findViewById(R.id.splashScreenLogoFrame).setVisibility(View.GONE);
        multiVideoView = (RecyclerView) view.findViewById(R.id.multiVideoView);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        manager.setRecycleChildrenOnDetach(true);
        multiVideoView.setLayoutManager(manager);
        slideTipAnim = (LottieAnimationView) view.findViewById(R.id.slide_tip_anim);
        slideTipAnim.playAnimation();
        slideTipAnim.setVisibility(config.getMultiVideoUrl().size() <= 1 ? View.GONE : View.VISIBLE);
        multiVideoAdapter = new MultiVideoAdapter(splashController, config);
        multiVideoView.setAdapter(multiVideoAdapter);
        CenterSnapHelper pageSnapHelper = new CenterSnapHelper();
        // Remembers the centred view and reports a slide only when the position really changes. It
        // then shows the tip bar only if multiClickType has an entry for that position. For
        // example, a list of size 2 with position 2 gives -1, and the bar is hidden.
        pageSnapHelper.setListener(new CenterSnapHelper.CenterViewListener() {
            @Override
            public void centerView(View view) {
                currentItemView = view;
                int position = multiVideoView.getChildAdapterPosition(view);
                if (currentPosition != position) {
                    if (position != -1) {
                        currentPosition = position;
                        AdReporter.reportSlide(config);
                    }
                }
                int clickType = -1;
                if (config.multiClickType != null && currentPosition < config.multiClickType.size()) {
                    clickType = config.multiClickType.get(currentPosition).clickType;
                }
                clickTipContainer.setVisibility(clickType == -1 ? View.GONE : View.VISIBLE);
            }
        });
        multiVideoView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Each time scrolling settles, including after a fling, the fragment marks the
                // pager as used and restarts the skip countdown.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isScrolling = false;
                    clicked = true;
                    onMultiVideoPlayed();
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (!isScrolling) {
                        isScrolling = true;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        pageSnapHelper.attachToRecyclerView(multiVideoView);
        splashType = 3;
    }

    /**
     * With more than one video, resets the header's skip button and blocks moving to the next
     * screen until the user finishes.
     */
    public void onMultiVideoPlayed() {
        if (config.getMultiVideoUrl().size() > 1) {
            splashHeader.resetSkipButton();
            setCloseEnabled(false);
        }
    }

    /**
     * Taps are wired before playback starts. On failure, the splash falls back to the image when
     * one exists and is not hidden; otherwise the video path is reported as a failed download.
     */
    protected void setupVideoSplash(View view) {
        setMultiVideoVisible(view, false);
        setGifVisible(view, false);
        setSplashImageVisible(view, false);
        videoView = (SplashVideoView) view.findViewById(R.id.splashVideoView);
        setupClickListener(videoView);
        LogUtil2.verbose(TAG, "show video " + videoPath + " size : " + new File(videoPath).length());
        try {
            // The controller's stats object is set as the player provider, so playback events
            // reach the same stats that releaseCurrentItem later releases.
            videoView.setPlayerProvider(splashController.stats);
            videoStarted = videoView.playVideo(config, videoPath);
        } catch (Exception excep) {
            LogUtils3.logException(excep);
            String message = "Show Videof Splash meet exception, close splash immediately " + excep.getMessage();
            videoStarted = false;
        }

        if (!videoStarted) {
            if (!TextUtils.isEmpty(imagePath) && config.getHideSplashImage() != 1) {
                // setupImageSplash can itself close the splash if the image does not decode; the
                // false result is reported either way.
                setupImageSplash(view);
                splashController.notifyCallbackResult(videoPath, false);
            } else {
                splashController.onDownloadFailed(videoPath);
            }
        } else {
            // Only a started video is shown; setVideoVisible(true) also hides the logo frame.
            setVideoVisible(view, true);
            splashType = 1;
        }
    }

    /**
     * Reports completion only when auto-dismiss is allowed and the user neither pressed back,
     * tapped the slide-back or skip buttons, nor was marked skipped. It then clears any pending
     * delayed impression and releases the current pager item and the stats.
     */
    @Override
    public void onDestroyView() {
        if (videoView != null && videoView.getVisibility() == View.VISIBLE) {
            videoView.finishPlayback(allowAutoDismiss && !backPressed && !slideBackClicked && !skipped);
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        releaseCurrentItem();
        VideoManager.getInstance().onFragmentDestroy(this);
        super.onDestroyView();
    }

    @Override
    public void onInVisibleToUser() {
        super.onInVisibleToUser();
        pauseCurrentItem();

    }

    @Override
    public void onResume() {
        super.onResume();
        // On API 19 to 22, hides the status and navigation bars in immersive mode each time the
        // fragment resumes.
        if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 23) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        VideoManager.getInstance().onFragmentResume(this);
        // A skipped splash finishes instead of reporting an impression.
        if (!skipped) {
            showAdForType(splashType);
        } else {
            closeSplash(null);
        }
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();

        // Finds the current item lazily from the layout manager when the snap listener has not yet
        // set one.
        if (currentItemView == null && multiVideoView != null) {
            currentItemView = multiVideoView.getLayoutManager().findViewByPosition(currentPosition != -1 ? currentPosition : 0);
        }
        if (currentItemView != null) {
            RecyclerView.ViewHolder holder = multiVideoView.getChildViewHolder(currentItemView);
            if (holder instanceof SplashVideoViewHolder) {
                ((SplashVideoViewHolder) holder).clearPaused();
            }
        }

    }

    /**
     * Get the splash background view.
     *
     * @return {@link View}
     */
    public View getSplashBackground() {
        return splashBackground;
    }

    /**
     * Handle a click on the splash ad
     */
    private void showSplashAd() {
        // For third-party ads, the touch coordinates and root size are packed into unrelated
        // AdStatsRecord fields only to carry them to onAdClick. Before any touch, the coordinates
        // are -999.
        if (ThirdAdData.isThirdAd(config)) {
            AdStatsRecord adStatsRecord = new AdStatsRecord();
            adStatsRecord.setAdType(downX); //无意义，仅为了传出去
            adStatsRecord.setCardPosition(downY);//无意义，仅为了传出去
            adStatsRecord.setChannelId(upX); //无意义，仅为了传出去
            adStatsRecord.setItemPosition(upY);//无意义，仅为了传出去
            adStatsRecord.setDuration(rootView.getWidth());//无意义，仅为了传出去
            adStatsRecord.setCount(rootView.getHeight());//无意义，仅为了传出去
            splashController.onAdClick(config, adStatsRecord);
        } else {
            // For the multi-video template, the click goes to the video in the currently snapped
            // holder at currentPosition.
            if (config != null && config.getTemplate() == 86) {
                RecyclerView.ViewHolder holder = multiVideoView.findViewHolderForAdapterPosition(currentPosition);
                if (holder instanceof SplashVideoViewHolder) {
                    splashController.handleMultiClick(((SplashVideoViewHolder) holder).getVideoView(), currentPosition);
                }
            } else {
                // videoView is null for non-video splashes, and clickUrl is null for types other
                // than 0, 3 and 4.
                splashController.handleAdClick(config, videoView, clickUrl);
            }
        }
    }

    /**
     * The method is used for writing User summary data.
     *
     * @param card Advertisement card
     */
    private void reportAdShow(@NonNull AdvertisementCard card) {
        // Exceptions are swallowed so that a failing summary report does not stop the impression
        // reports in showAdForType.
        try {
            if (splashCallback != null) {
                splashCallback.reportEvent(String.valueOf(card.getAid()), card.getTid(), card.getTemplate());
            }
        } catch (Exception excep) {
            //Nothing to do
        }
    }

    /**
     * Report the splash as shown
     */
    private void showAdForType(int splashType) {
        // Reports only once, only after a presentation was built, and only with a config. The
        // guard checks the field, while the extras use the parameter. For template 36, the extras
        // label what was shown: a failed video that fell back to the image reports "image".
        if (!adShown && this.splashType != -1 && config != null) {
            reportAdShow(config);
            HashMap<String, String> extras = null;

            if (config.getTemplate() == 36) {
                extras = new HashMap<>();
                if (splashType == 0) {
                    extras.put("show_splash", "image");
                } else if (splashType == 1) {
                    extras.put("show_splash", "video");
                }
            }

            // Third-party ads get the original view report. The delayed-handler network gets an
            // impression 1000 ms later. Every other third-party network gets monitor reports, with
            // false passed for one network and true for the rest.
            if (ThirdAdData.isThirdAd(config)) {
                adShown = true;

                AdReporter.reportViewOriginal(config, extras);
                if (!ThirdAdData.isTencentAd(config)) {
                    // 中视位视讯视频广告
                    AdReporter.reportViewMonitors(config, ThirdAdData.isZhongshiAd(config) ? false : true);
                } else if (mainHandler != null) {
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mainHandler.removeCallbacks(this);
                            AdReporter.reportImpression(config);
                        }
                    }, WAIT_TIME_MILLSECONDS);
                }
            } else {
                // First-party ads send a single view report carrying the template 36 extras.
                adShown = true;
                AdReporter.reportViewWithExtras(config, extras);
            }
        }
    }

    /**
     * Skip the ads
     */
    @Override
    public boolean isReady() {
        backPressed = true;
        if (config != null) {
            AdReporter.reportSkip(config);
        }
        if (splashListener != null) {
            splashListener.requestFinish();
        }
        return false;
    }

    /**
     * Forwards to the listener; onMultiVideoPlayed passes false to hold the user on the splash.
     */
    protected void setCloseEnabled(boolean enabled) {
        if (splashListener != null) {
            splashListener.setCanGoNextScreen(enabled);
        }
    }

    /**
     * Set the visibility of the view used to display image.
     *
     * @param rootView Root view
     * @param visible  Visbility.
     */
    private static void setSplashImageVisible(View rootView, boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        rootView.findViewById(R.id.splashScreenImageView).setVisibility(visibility);
    }

    /**
     * Visible multi video view
     *
     * @param rootView View
     * @param visible  Visible
     */
    private static void setMultiVideoVisible(View rootView, boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        rootView.findViewById(R.id.multiVideoView).setVisibility(visibility);
        rootView.findViewById(R.id.slide_tip_anim).setVisibility(visibility);
    }

    /**
     * Set the visibility of the view to display gif image
     *
     * @param rootView Root view
     * @param visible  visible
     */
    private static void setGifVisible(View rootView, boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        rootView.findViewById(R.id.splashScreenGif).setVisibility(visibility);
    }

    /**
     * Set the visibility of the view to display video.
     *
     * @param rootView RootView
     * @param visible  visible
     */
    private void setVideoVisible(View rootView, boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        rootView.findViewById(R.id.splashVideoView).setVisibility(visibility);
        rootView.findViewById(R.id.splashScreenLogoFrame).setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * Is image or gif size is valid
     *
     * @return true if valid.
     */
    private boolean isGifSizeValid() {
        // Reads only the bounds. When decoding fails, BitmapFactory reports a width of -1, so an
        // unreadable file also fails the check.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        if (options.outWidth < GIF_REQUIRE_WIDTH_HEIGHT || options.outHeight < GIF_REQUIRE_WIDTH_HEIGHT) {
            Log.e(TAG, "Gif's width or height is < " + GIF_REQUIRE_WIDTH_HEIGHT + " ");
            return false;
        }
        return true;
    }

    /**
     * Check if the image file path exists and the file can be converted into bitmap.
     *
     * @return false if the file path not exists.
     */

    private boolean isImageDecodable() {
        // Performs a full decode to prove the file yields a bitmap. An empty path, a null bitmap
        // or an exception all give false.
        boolean valid = false;
        if (!TextUtils.isEmpty(imagePath)) {
            try {
                //Check if the image file can be converted to valid Bitmap
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                if (bitmap != null) {
                    LogUtil2.debug(TAG, "Image can be decoded to bitmap ");
                    valid = true;
                }
            } catch (Exception excep) {
                valid = false;
                LogUtil2.debug(TAG, "Splash Screen Fragment ensure valid image meet exception : " + excep.getMessage());
            }
        }
        if (!valid) {
            LogUtil2.debug(TAG, "Image CANNOT be decoded to bitmap !!!!");
        }
        return valid;
    }

    /**
     * @return Available space
     */
    private float getAvailableHeight() {
        // Screen height minus the navigation bar height, when the bar is visible.
        float sHeight = 0;
        if (hasNavigationBar()) {
            sHeight = ScreenUtil.getScreenSize().y - SystemBarUtil2.getNavigationBarHeight(getActivity());
        } else {
            sHeight = ScreenUtil.getScreenSize().y;
        }
        return sHeight;
    }

    /**
     * Adjust the logo height
     *
     * @param scale        Image may not be full width
     * @param scaledHeight Scaled height.
     */
    private void adjustLogoHeight(float scale, float scaledHeight) {
        // When not full screen and the screen is taller than about 16:9, the leftover height is
        // added to the logo frame. For example, 2160/1080 gives a ratio of 2.0, and a scaled
        // height of 1500 leaves 660. With scale 1.5, the frame becomes max(300, 450) + 660 = 1110
        // px.
        if (isFullScreen()) {
            logoFrame.setVisibility(View.GONE);
        } else {
            logoFrame.setVisibility(View.VISIBLE);

            float ratio = (getAvailableHeight() / ScreenUtil.getScreenWidth());
            float availableHeight = getAvailableHeight() - scaledHeight;
            float availableMaxHeight = getAvailableHeight();
            if (ratio > 1.778 && availableHeight > 0) {
                // expand the logo frame

                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) logoFrame.getLayoutParams();
                layoutParams.height = (int) (Math.max(300, 300 * scale) + availableHeight);
                logoFrame.setLayoutParams(layoutParams);
            }

        }
    }

    /**
     * Check it the device has a navigation bar
     *
     * @return true if the navigation bar is visible
     */
    private boolean hasNavigationBar() {
        // Looks for the system navigation bar background view in the activity window; it counts
        // only when it exists and is visible.
        View view = getActivity().findViewById(android.R.id.navigationBarBackground);
        if (view == null) {
            return false;
        }
        int visibility = view.getVisibility();
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            return false;
        }
        return true;
    }

    /**
     * A null or empty url only finishes. A url also records "download_fail" and reports that url
     * as the failure.
     */
    private void closeSplash(String url) {
        if (splashListener != null) {
            splashListener.requestFinish();
            if (!TextUtils.isEmpty(url)) {
                splashListener.addFailReason("download_fail");
                splashListener.reportFailReason(url);
            }
        }
    }

    /**
     * Check if splash is full screen
     *
     * @return true is full screen
     */
    boolean isFullScreen() {
        return config != null && config.getFullScreen() == 1;
    }


    /**
     * Setup the back button.
     *
     * @param rootView Root view
     */
    private void setupBackButton(View rootView) {
        ((ImageView) rootView.findViewById(R.id.slide_splash_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                slideBackClicked = true;
                splashListener.requestFinish();
            }
        });
    }

    /**
     * Returns true for every event, so the view's own click handling never runs; only the vertical
     * distance on lift decides a swipe-up click.
     */
    private void setupHotZoneTouch(View v) {
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        System.out.println("hotZoneTouch action: down");
                        downX = (int) event.getX();
                        downY = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        System.out.println("hotZoneTouch action: up");
                        upX = (int) event.getX();
                        upY = (int) event.getY();
                        triggerSwipeUp();
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Hides the tip bar for tab type 0, and for non-86 templates with type -1. Otherwise it adds a
     * shake view (type 1), a clickable light-wave bar (type 3), an up-scroll hint (type 4, with no
     * click listener and its visibility left as laid out), or a clickable default bar. A null
     * config falls to the default bar.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupClickTip(final View rootView) {
        clickTipContainer = (FrameLayout) rootView.findViewById(R.id.click_launch_tip_container);
        clickTipContainer.removeAllViews();
        if (config != null && (config.getTabType() == 0 ||
                (config.getTemplate() != 86 && config.getType() == -1))) {
            //gone
            clickTipContainer.setVisibility(View.GONE);
        } else {
            if (config != null && config.getTabType() == 1) {
                clickTipContainer.setVisibility(View.VISIBLE);
                SplashShakeTabView splashShakeTabView = new SplashShakeTabView(getContext());
                splashShakeTabView.setDynamicText(config.getTabEdit());
                splashShakeTabView.setOnShakeListener(clickListener);
                clickTipContainer.addView(splashShakeTabView, -1, -2);
            } else if (config != null && config.getTabType() == 3) {
                SplashLightWaveTabView splashLightWaveTabView = new SplashLightWaveTabView(getContext());
                splashLightWaveTabView.setDynamicText(config.getTabEdit());
                clickTipContainer.setVisibility(View.VISIBLE);
                clickTipContainer.setOnClickListener(clickListener);
                clickTipContainer.addView(splashLightWaveTabView, -1, -2);
            } else if (config != null && config.getTabType() == 4) {
                SplashUpScrollTabView splashUpScrollTabView = new SplashUpScrollTabView(getContext());
                splashUpScrollTabView.setDynamicText(config.getTabEdit());
                clickTipContainer.addView(splashUpScrollTabView, -1, -2);
            } else {
                clickTipContainer.setVisibility(View.VISIBLE);
                SplashClickTabView splashClickTabView = new SplashClickTabView(getContext());
                splashClickTabView.setDynamicText(config.getTabEdit());
                clickTipContainer.addView(splashClickTabView, -1, -2);
                clickTipContainer.setOnClickListener(clickListener);
            }
        }
        // Returns false so the click listener still receives the tap. It also records coordinates
        // for the swipe check and for third-party click reports.
        clickTipContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = (int) event.getX();
                        downY = (int) event.getY();
                        System.out.println("clickTipView action: down");
                        break;
                    case MotionEvent.ACTION_UP:
                        System.out.println("clickTipView action: up");
                        upX = (int) event.getX();
                        upY = (int) event.getY();
                        triggerSwipeUp();
                        break;
                }
                return false;
            }
        });


        ConstraintLayout.LayoutParams clickTip_lp = (ConstraintLayout.LayoutParams) clickTipContainer.getLayoutParams();
        // The bottom margin is calculateTipHeight for full-screen splashes and 22dp otherwise.
        clickTip_lp.setMargins(clickTip_lp.leftMargin, clickTip_lp.topMargin, clickTip_lp.rightMargin, isFullScreen() ? calculateTipHeight() : ScreenUtil.dipToPx(22));
        clickTipContainer.setLayoutParams(clickTip_lp);
    }

    /**
     * For template 6, the margin follows the image's fit against the screen. Example with a
     * 1080x2340 screen, a 1080x1920 image and density 3: scaleRatio = 2340/1920 = 1.21875, base
     * 82dp = 246 px, 246/1.21875 = 201 px, above the 150 px floor.
     */
    private int calculateTipHeight() {
        int tipHeight = ScreenUtil.dipToPx(104);
        int screenWidth = ScreenUtil.getScreenWidth();
        int screenHeight = ScreenUtil.getScreenHeight();
        if (config.getTemplate() == 6) {
            try {
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                if (null != bitmap) {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    if (width > 0 && height > 0) {
                        float scaleRatio;
                        int marginY = 0;
                        if (width > screenWidth && height > screenHeight) {
                            scaleRatio = Math.min(screenWidth * 1.0f / width, screenHeight * 1.0f / height);
                        } else if (width >= screenWidth && height < screenHeight) {
                            scaleRatio = screenHeight * 1.0f / height;
                        } else if (width < screenWidth && height >= screenHeight) {
                            scaleRatio = screenWidth * 1.0f / width;
                        } else if (width < screenWidth && height < screenHeight) {
                            scaleRatio = Math.max(screenWidth * 1.0f / width, screenHeight * 1.0f / height);
                        } else {
                            scaleRatio = 1.0f;
                        }
                        // The ratio is exactly 1 when neither the fit branches nor the scale
                        // changed anything. marginY is then the screen height minus the image
                        // height, which is negative for images taller than the screen. For
                        // example, 2340 - 2400 = -60.
                        if (scaleRatio == 1.0f) {
                            marginY = screenHeight - height;
                        }
                        tipHeight = width == 720 && height == 1280 ? ScreenUtil.dipToPx(70) :
                                width == 1080 && height == 1920 ? ScreenUtil.dipToPx(82) :
                                        width == 1080 && height == 2340 ? ScreenUtil.dipToPx(136) : ScreenUtil.dipToPx(104);
                        // Divides by scaleRatio, adds marginY, and never lets the result drop
                        // below 50dp.
                        tipHeight = (int) (tipHeight / scaleRatio) + marginY;
                        tipHeight = Math.max(ScreenUtil.dipToPx(50), tipHeight);
                    }
                }
            } catch (Exception e) {
                LogUtils3.logException(e);
            }
        } else {
            // Other templates pick a margin from the screen height alone, using the three height
            // thresholds.
            if (screenHeight <= HEIGHT_750P) {
                tipHeight = ScreenUtil.dipToPx(70);
            } else if (screenHeight <= HEIGHT_1080P) {
                tipHeight = ScreenUtil.dipToPx(82);
            } else if (screenHeight <= HEIGHT_1440P) {
                tipHeight = ScreenUtil.dipToPx(104);
            } else {
                tipHeight = ScreenUtil.dipToPx(136);
            }
        }
        return tipHeight;
    }

    /**
     * Resolves the centred pager item lazily, as onVisibleToUser does, then pauses its video.
     */
    private void pauseCurrentItem() {
        if (currentItemView == null && multiVideoView != null) {
            currentItemView = multiVideoView.getLayoutManager().findViewByPosition(currentPosition != -1 ? currentPosition : 0);
        }
        if (currentItemView != null) {
            RecyclerView.ViewHolder holder = multiVideoView.getChildViewHolder(currentItemView);
            if (holder instanceof SplashVideoViewHolder) {
                ((SplashVideoViewHolder) holder).pauseVideo();
            }
        }
    }

    /**
     * Releases the centred pager item's video when there is one, and always releases the
     * controller's stats, even for splashes without a pager.
     */
    private void releaseCurrentItem() {
        if (currentItemView == null && multiVideoView != null) {
            currentItemView = multiVideoView.getLayoutManager().findViewByPosition(currentPosition != -1 ? currentPosition : 0);
        }
        if (currentItemView != null) {
            RecyclerView.ViewHolder holder = multiVideoView.getChildViewHolder(currentItemView);
            if (holder instanceof SplashVideoViewHolder) {
                ((SplashVideoViewHolder) holder).releaseVideo();
            }
        }
        splashController.stats.release();
    }

    /**
     * Only tab type 4 treats a lift as a swipe. The finger must travel more than 100 px upward:
     * down at y=800 and up at y=650 gives 150 and counts as a click.
     */
    private void triggerSwipeUp() {
        // add slide up function
        if (config.getTabType() == 4) {
            if (downY - upY > 100) {
                showSplashAd();
            }
        }
    }

}
