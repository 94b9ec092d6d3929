/*
 * Shows a full-screen, swipeable pager of pictures that the user can zoom, save or share. The
 * launch intent picks one of two modes. With a refresh_data extra, SlideViewAdapter pages through
 * cards that loadPictures fetches in batches and asks for more as the user nears the end.
 * Otherwise SampleSlideViewAdapter shows URLs taken from the intent, an image list, or the card's
 * image list or HTML content. The launch helpers write the extras that readExtras reads back in
 * onCreate. totalCount and currentIndex are shared by the page indicator, both adapters and the
 * save and share actions, and leaving the screen returns currentIndex as the activity result.
 */
package com.wellatro.news.ui.content;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.commoncomponent.BaseActivity;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.ui.newslist.data.PictureCard;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.pinch2zoom.YdNetworkSampledScaleView;
import com.wellatro.news.ui.pinch2zoom.YdSampledScaleImageView;
import com.wellatro.news.ui.share2.business.adapter.BaseCardShareDataAdapter;
import com.wellatro.news.ui.share2.business.adapter.BaseShareDataAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

import unnamed.AnalyticsReporter;
import unnamed.BaseListPresenter;
import unnamed.ChannelCardModel;
import unnamed.ChannelManager;
import unnamed.ContextHolder4;
import unnamed.FileHashVerifier;
import unnamed.ImageDownloadExecutor;
import unnamed.ImageTransitionManager;
import unnamed.ListenerStack;
import unnamed.LogReporter;
import unnamed.LogUtil2;
import unnamed.LogUtils3;
import unnamed.NewsListRequest;
import unnamed.OnRequestResult;
import unnamed.PagedItemSource;
import unnamed.PagedUseCase;
import unnamed.PermissionDenied;
import unnamed.PermissionHelper;
import unnamed.ResultObserver;
import unnamed.ScreenUtil;
import unnamed.ShareDialogFragment;
import unnamed.StatusBarHelper;
import unnamed.ToastUtil;

/**
 * Acts as the click listener for page views, so a tap on a page reaches onClick and toggles the
 * controls overlay.
 */
public class SlideViewActivity extends HipuBaseAppCompatActivity implements View.OnClickListener {

  /**
   * Request code passed to startActivityForResult by the refresh-data launcher; the result carries
   * the last page under KEY_SLIDE_INDEX.
   */
  public static final int SLIDER_VIEW = 12;
  public static final String KEY_SLIDE_INDEX = "key_slide_index";
  public ViewPager pager;
  public String[] urls;
  public int fromPage;
  /**
   * Page count shown by the indicator and returned by SampleSlideViewAdapter.getCount; it starts
   * at 1 and is recomputed from the URLs or cards that get loaded.
   */
  public int totalCount = 1;
  /**
   * Count supplied by the caller in total_images, or -1 when absent; when positive it overrides
   * the size of a content card's URL list.
   */
  public int totalImages = 1;
  /**
   * Page requested by the intent; onCreate clamps it in URL mode, and every page change updates
   * it.
   */
  public int selectedIndex;
  public Card card;
  /**
   * Tracks whether functionContainer is shown; onClick flips it on each tap.
   */
  public boolean barsVisible = true;
  public TextView indexIndicator;
  public ProgressBar progressBar;
  public TextView titleView;
  public PagerAdapter adapter;
  /**
   * Set once the enter transition has started, so pages created later never replay it.
   */
  public boolean animating;
  public String currentImageUrl;
  public List<String> imageUrls;
  /**
   * True when an image_list extra arrived; the card's own images are then not read and sharing is
   * hidden.
   */
  public boolean fromImageList;
  public Bundle extraInfo;
  /**
   * Per-page type flags from extra_info, or from a JokeCard; a value of 1 marks a page that is
   * shown and saved as a GIF.
   */
  public int[] picTypes;

  public boolean useTransAnim = true;

  /**
   * Loaders for the first batch and for later batches of cards in refresh-data mode; each call to
   * loadPictures replaces the matching field.
   */
  public BaseListPresenter<Card, ChannelCardModel, NewsListRequest> initialLoader;
  public PagedUseCase<Card, ChannelCardModel, NewsListRequest> loadMoreLoader;

  /**
   * True when the intent carried refresh_data; this selects SlideViewAdapter and the picture-based
   * share and save logging.
   */
  public boolean hasRefreshData;
  public RefreshData refreshData;
  public RelativeLayout functionContainer;

  public SlideViewActivity() {
    new BaseActivity.PermissionTipCallback() {
      @Override
      public void onShowRationale() {
        ToastUtil.showToastById(R.string.request_storage_msg, false);
      }

      @Override
      public void onPermissionDenied() {
        ToastUtil.showToastById(R.string.user_need_turn_on_storage_permission, false);
      }
    };
  }

  /**
   * The single-URL overloads wrap the URL in a one-element array, and overloads without fromPage
   * pass 0, which isFromPageSet and getPageEnumId treat as no source page.
   */
  public static Intent getLaunchIntent(Context context, String url, Card news, int index,
      int totalImages, Bundle extraInfo) {
    return getLaunchIntent(context, new String[]{url}, news, index, totalImages, extraInfo, 0);
  }

  public static Intent getLaunchIntent(Context context, String url, Card news, int index,
      int totalImages, Bundle extraInfo, int fromPage) {
    return getLaunchIntent(context, new String[]{url}, news, index, totalImages, extraInfo,
        fromPage);
  }

  public static Intent getLaunchIntent(Context context, String[] urls, Card news, int index,
      int totalImages, Bundle extraInfo) {
    return getLaunchIntent(context, urls, news, index, totalImages, extraInfo, 0);
  }

  /**
   * Only builds the intent and leaves starting it to the caller. Keys must match readExtras
   * exactly, including the space in "from page".
   */
  public static Intent getLaunchIntent(Context context, String[] urls, Card news, int index,
      int totalImages, Bundle extraInfo, int fromPage) {
    Intent intent = new Intent(context, SlideViewActivity.class);
    intent.putExtra("urls", urls);
    intent.putExtra("news", news);
    intent.putExtra("total_images", totalImages);
    intent.putExtra("index", index);
    intent.putExtra("extra_info", extraInfo);
    intent.putExtra("from page", fromPage);
    return intent;
  }

  /**
   * Sends no extra_info, so picTypes stays null unless the card is a JokeCard.
   */
  public static void launchActivity(Context context, String url, Card news,
      int index, int totalImages) {
    Intent intent = new Intent(context, SlideViewActivity.class);
    intent.putExtra("urls", new String[]{url});
    intent.putExtra("news", news);
    intent.putExtra("total_images", totalImages);
    intent.putExtra("index", index);
    context.startActivity(intent);
  }

  public static void launchActivity(Context context, String url, Card news,
      int index, int totalImages, int fromPage) {
    Intent intent = new Intent(context, SlideViewActivity.class);
    intent.putExtra("urls", new String[]{url});
    intent.putExtra("news", news);
    intent.putExtra("total_images", totalImages);
    intent.putExtra("index", index);
    intent.putExtra("from page", fromPage);
    context.startActivity(intent);
  }

  /**
   * The image_list extra puts the activity into list mode: readExtras sets fromImageList, onCreate
   * hides sharing and uses totalImages as the page count, and getImageUrl prefers the list over
   * the single URL.
   */
  public static void launchActivityFromTopic(Context context, String url,
      ArrayList<String> imageList, int index, int totalImages, Bundle extraInfo) {
    Intent intent = new Intent(context, SlideViewActivity.class);
    intent.putExtra("urls", new String[]{url});
    intent.putStringArrayListExtra("image_list", imageList);
    intent.putExtra("total_images", totalImages);
    intent.putExtra("index", index);
    intent.putExtra("extra_info", extraInfo);
    context.startActivity(intent);
  }

  /**
   * Started for a result so the caller gets the last viewed index back; a null refreshData leaves
   * the extra out, and the activity then opens in URL mode with no URLs.
   */
  public static void launchActivity(Activity activity, RefreshData refreshData, int index) {
    Intent intent = new Intent(activity, SlideViewActivity.class);
    if (refreshData != null) {
      intent.putExtra("refresh_data", refreshData);
    }
    intent.putExtra("index", index);
    activity.startActivityForResult(intent, SLIDER_VIEW);
  }

  /**
   * @param imgViewToTransit 多图Activity用于过渡动画的ImageView图片容器组件
   */
  public static void launchActivity(Context context, String url, Card news,
      int index, ImageView imgViewToTransit, int totalImages, int fromPage) {

    Intent intent = new Intent(context, SlideViewActivity.class);
    intent.putExtra("urls", new String[]{url});
    intent.putExtra("news", news);
    intent.putExtra("total_images", totalImages);
    intent.putExtra("index", index);
    intent.putExtra("from page", fromPage);

    // prepareUrlTransition reports whether a shared-image transition was set up for this URL; the
    // flag travels to the new activity as use_trans_anim.
    boolean useTransAnim = ImageTransitionManager.getInstance()
        .prepareUrlTransition(intent, imgViewToTransit, url);
    intent.putExtra("use_trans_anim", useTransAnim);
    context.startActivity(intent);

    // Disabling the default window animation lets the image transition play alone; the cast
    // requires context to be an Activity whenever a transition was prepared.
    if (useTransAnim) {
      ((Activity) context).overridePendingTransition(0, 0);
    }
  }

  /**
   * Loads the first page of pictures, or the next page when loadMore is true.
   */
  public final void loadPictures(boolean loadMore) {
    // Both branches build the same request from refreshData, so refreshData must be set first.
    // Each loader takes the current PagedItemSource from ListenerStack, works on the IO scheduler,
    // delivers on the main thread and is tied to this activity's lifecycle.
    if (!loadMore) {
      initialLoader =
          new BaseListPresenter<>(
              (PagedItemSource) ListenerStack.getInstance().current(),
              Schedulers.io(),
              AndroidSchedulers.mainThread());

      initialLoader.setLifecycleOwner(this);

      ChannelCardModel.Builder requestBuilder = ChannelCardModel.builder();
      requestBuilder.setChannel(refreshData.channel);
      requestBuilder.setGroupId(refreshData.groupId);
      requestBuilder.setGroupFromId(refreshData.groupFromId);
      initialLoader.execute(
          requestBuilder.build(),
          new ResultObserver<NewsListRequest>() {
            @Override
            public void onNext(NewsListRequest newsListRequest) {
              // Results are ignored unless the refresh-data adapter is installed.
              if (adapter instanceof SlideViewAdapter) {
                SlideViewAdapter slideViewAdapter = ((SlideViewAdapter) adapter);
                // With a null result, setImages only ends the loading state and leaves the cards
                // as they were; totalCount is then forced to 0.
                if (newsListRequest == null) {
                  slideViewAdapter.setImages(null, false, true);
                  totalCount = 0;
                } else {
                  slideViewAdapter.setImages(newsListRequest.items, newsListRequest.hasMore, true);
                  if (newsListRequest.items != null) {
                    totalCount = newsListRequest.items.size();
                    // Logs a picture view for the page opened at launch once its card has arrived.
                    // The bounds check keeps get from throwing when fewer cards came back than the
                    // requested index, and index 0 is not logged here.
                    if (selectedIndex > 0 && selectedIndex < totalCount
                        && newsListRequest.items.get(selectedIndex) instanceof PictureCard) {
                      Card mCard = newsListRequest.items.get(selectedIndex);
                      AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "clickPic");
                      ContentValues values = new ContentValues();
                      values.put("picUrl", ((PictureCard) mCard).image);
                      LogReporter.logCardAction(3121, getPageEnumId(), mCard, null, values);
                    }
                  }
                }
              }
            }
          });
    } else {
      // Later batches are appended, because isRefresh is false; totalCount is not touched here
      // since setImages already recounts it.
      loadMoreLoader =
          new PagedUseCase<>(
              (PagedItemSource) ListenerStack.getInstance().current(),
              Schedulers.io(),
              AndroidSchedulers.mainThread());

      loadMoreLoader.setLifecycleOwner(this);

      ChannelCardModel.Builder requestBuilder = ChannelCardModel.builder();
      requestBuilder.setChannel(refreshData.channel);
      requestBuilder.setGroupId(refreshData.groupId);
      requestBuilder.setGroupFromId(refreshData.groupFromId);
      loadMoreLoader.execute(
          requestBuilder.build(),
          new ResultObserver<NewsListRequest>() {
            @Override
            public void onNext(NewsListRequest newsListRequest) {
              if (adapter instanceof SlideViewAdapter) {
                SlideViewAdapter slideViewAdapter = ((SlideViewAdapter) adapter);
                if (newsListRequest == null) {
                  slideViewAdapter.setImages(null, false, false);
                } else {
                  slideViewAdapter
                      .setImages(newsListRequest.items, newsListRequest.hasMore, false);
                }
              }
            }
          });
    }
  }

  /**
   * Fills imageUrls and totalCount for URL mode from the card: a gallery card's entries first,
   * then a content card's URL list, then URLs parsed from its content. Any other card type, or no
   * card, leaves the intent URLs in use with totalCount at 1.
   */
  public final void initImageList() {
    if (card == null) {
      return;
    }
    if (card instanceof PictureGalleryCard) {
      PictureGalleryCard galleryCard = (PictureGalleryCard) card;
      loadGalleryImages(galleryCard);
    } else if (ContentCard.class.isAssignableFrom(card.getClass())) {
      ContentCard mCard = (ContentCard) card;
      List<String> urls = mCard.imageUrls;
      if (urls != null && urls.size() >= 1) {
        imageUrls = urls;
        this.totalCount = imageUrls.size();
        // Example: a card with 3 URLs and total_images 9 gives totalCount 9, and getImageUrl
        // serves pages 3 to 8 from the intent URLs instead.
        if (this.totalImages > 0) {
          this.totalCount = this.totalImages;
        }
      } else {
        parseImageUrls(mCard.content);
      }
    }
  }

  public final void loadGalleryImages(PictureGalleryCard galleryCard) {
    // Null entries are skipped, so totalCount counts only usable entries; a missing or empty
    // gallery falls back to parsing the card content.
    if (galleryCard.gallery_items != null && galleryCard.gallery_items.length > 0) {
      imageUrls = new ArrayList<>();
      for (PictureGalleryCard.ImageEntry entry : galleryCard.gallery_items) {
        if (entry == null) {
          continue;
        }
        imageUrls.add(entry.image);
      }
      totalCount = imageUrls.size();
    } else {
      parseImageUrls(galleryCard.content);
    }
  }

  /**
   * Missing extras fall back to defaults: from page 0, total_images -1, index 0 and use_trans_anim
   * true. urls, card and extraInfo may stay null.
   */
  public final void readExtras(Intent intent) {
    urls = intent.getStringArrayExtra("urls");
    fromPage = intent.getIntExtra("from page", 0);
    totalImages = intent.getIntExtra("total_images", -1);
    selectedIndex = intent.getIntExtra("index", 0);
    card = (Card) intent.getSerializableExtra("news");
    useTransAnim = intent.getBooleanExtra("use_trans_anim", true);
    if (intent.hasExtra("image_list")) {
      fromImageList = true;
      imageUrls = intent.getStringArrayListExtra("image_list");
    }
    extraInfo = intent.getBundleExtra("extra_info");

    if (extraInfo != null) {
      // The type array is read from inside the bundle under the same "extra_info" key that holds
      // the bundle in the intent.
      picTypes = extraInfo.getIntArray("extra_info");
    }

    if (intent.hasExtra("refresh_data")) {
      hasRefreshData = true;
      refreshData = (RefreshData) intent.getSerializableExtra("refresh_data");
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.slideview_layout);

    StatusBarHelper.getInstance()
        .reapplyOnAttach(this);
    // Views are looked up before readExtras and adapter creation because SlideViewAdapter's
    // constructor uses progressBar right away.
    pager = findViewById(R.id.pager1);
    functionContainer = findViewById(R.id.assist_function_container);
    indexIndicator = findViewById(R.id.indexIndicator);
    titleView = findViewById(R.id.txtTitle);
    progressBar = findViewById(R.id.progressbar);

    readExtras(getIntent());
    // List mode takes its page count straight from total_images and hides and detaches the share
    // button.
    if (fromImageList) {
      findViewById(R.id.btnShare).setVisibility(View.INVISIBLE);
      findViewById(R.id.btnShare).setOnClickListener(null);
      totalCount = totalImages;
    }

    // Clears pending image download tasks before the new pages queue their own.
    ImageDownloadExecutor.getInstance().clearTasks();
    // In refresh-data mode the adapter's constructor starts the first load, and totalCount stays 0
    // until results arrive.
    if (hasRefreshData) {
      adapter = new SlideViewAdapter();
    } else {
      if (!fromImageList) {
        initImageList();
      }
      adapter = new SampleSlideViewAdapter();
    }
    // Clamps to the last page in URL mode. Example: index 7 with 5 pages becomes 4.
    if (!hasRefreshData && selectedIndex > totalCount - 1) {
      selectedIndex = totalCount - 1;
    }
    // currentIndex must be set before setAdapter, because SampleSlideViewAdapter compares it with
    // each new page index to decide where the enter transition plays.
    currentIndex = selectedIndex;
    pager.setAdapter(adapter);
    pager.setCurrentItem(selectedIndex);
    indexIndicator.setText(String.format("%d/%d", currentIndex + 1, totalCount));
    if (card != null) {
      titleView.setText(card.title);
    }

    pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int paramInt) {
        // The indicator is 1-based: page 0 of 5 shows "1/5".
        indexIndicator.setText(String.format("%d/%d", paramInt + 1, totalCount));
        currentIndex = paramInt;
        selectedIndex = paramInt;
        if (adapter instanceof SlideViewAdapter) {
          SlideViewAdapter slideViewAdapter = (SlideViewAdapter) adapter;
          // Uses the same picture-view logging as the first load, for positions above 0 that hold
          // a PictureCard.
          if (selectedIndex > 0 && selectedIndex < slideViewAdapter.getCount()) {
            Card mCard = slideViewAdapter.getItem(selectedIndex);
            if (mCard instanceof PictureCard) {
              AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "clickPic");
              ContentValues values = new ContentValues();
              values.put("picUrl", ((PictureCard) mCard).image);
              LogReporter.logCardAction(3121, getPageEnumId(), mCard, null, values);
            }
          }
        }
      }

      @Override
      public void onPageScrollStateChanged(int paramInt) {
      }

      @Override
      public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {
      }
    });

    // Refresh-data mode reports a named page event; URL mode logs with this page's id.
    if (hasRefreshData) {
      AnalyticsReporter.reportNamedEvent(ContextHolder4.getContext(), "PageSlideView", "pic");
    } else {
      LogReporter.logAsyncEvent(getPageEnumId(), null);
    }

    // Enlarges the hit areas of the three toolbar buttons.
    expandTouchArea(findViewById(R.id.btnBack));
    expandTouchArea(findViewById(R.id.btnShare));
    expandTouchArea(findViewById(R.id.btnSave));
  }

  @Override
  public void onClick(View paramView) {
    // A tap on a page or image hides the controls overlay if shown and shows it if hidden.
    if (barsVisible) {
      functionContainer.setVisibility(View.INVISIBLE);
    } else {
      functionContainer.setVisibility(View.VISIBLE);
    }
    barsVisible = !barsVisible;

  }

  /**
   * Searches the pager's attached children for the view tagged with the boxed currentIndex;
   * instantiateItem sets these tags. Returns null when that page isn't attached, and in refresh
   * mode a page for a non-picture card carries no tag.
   */
  public final String getCurrentFileName() {
    for (int i = 0; i < pager.getChildCount(); ++i) {
      View localView = pager.getChildAt(i);
      if (Integer.valueOf(currentIndex).equals(localView.getTag())) {
        // The adapter type decides which item view class the child is cast to.
        if (adapter instanceof SampleSlideViewAdapter) {
          return ((SampleSlideViewItem) localView).getFilePath();
        } else {
          return ((SlideViewItem) localView).getImageFileName();
        }
      }
    }
    return null;
  }

  @Override
  public void onDestroy() {
    // Detaching the adapter lets the pager destroy its pages, so each item's release runs before
    // the references are dropped.
    pager.setAdapter(null);
    adapter = null;
    pager = null;
    super.onDestroy();
  }

  @Override
  public void onBack(View view) {
    // Hands the current page back under KEY_SLIDE_INDEX with RESULT_OK before finishing.
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    bundle.putInt(KEY_SLIDE_INDEX, currentIndex);
    intent.putExtras(bundle);
    setResult(RESULT_OK, intent);
    finish();
  }

  public final boolean isFromPageSet() {
    return fromPage != 0;
  }

  @Override
  public int getPageEnumId() {
    // 0 means no source page was given, and 44 is used instead.
    return fromPage == 0 ? 44 : fromPage;
  }

  public void onSave(View view) {
    // Request code 4012 links this request to onRequestPermissionSuccess and
    // onRequestPermissionFailed through their annotations.
    requestPermissionWithSimpleTipV3(
        this,
        4012,
        "\u5b58\u50a8\u6743\u9650\u5f39\u7a97\u8bf4\u660e",
        "\u5728\u4e0b\u8f7d\u56fe\u7247\u7684\u76f8\u5173\u573a\u666f\u4e2d\u9700\u8981\u5f00\u542f\u624b\u673a\u5b58\u50a8\u6743\u9650\u3002",
        "android.permission.WRITE_EXTERNAL_STORAGE"
    );
  }

  @Override
  @OnRequestResult(requestCode = 4012)
  public void onRequestPermissionSuccess() {
    _save();
  }

  @PermissionDenied(requestCode = 4012)
  public void onRequestPermissionFailed() {
  }

  public void _save() {
    // Checks the grant again, so a call without storage permission shows a toast instead of
    // writing.
    if (!PermissionHelper.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
      ToastUtil.showToastById(R.string.user_need_turn_on_storage_permission, false);
      return;
    }
    String fileName = "";
    // Saves as a GIF when picTypes marks the current page with 1, and as an image otherwise; both
    // read the local file found by getCurrentFileName.
    if (picTypes != null && currentIndex < picTypes.length && picTypes[currentIndex] == 1) {
      fileName = FileHashVerifier.saveGif(this, getCurrentFileName());
    } else {
      fileName = FileHashVerifier.saveImage(this, getCurrentFileName());
    }
    // An empty name means nothing was saved, which is reported as storage not ready.
    if (TextUtils.isEmpty(fileName)) {
      ToastUtil.showToastById(R.string.sdcard_not_ready, false);
    } else {
      // Without a source page, the event carries card details; with one, it carries the source
      // page id instead.
      if (!isFromPageSet()) {
        ContentValues values = new ContentValues();
        if (card != null) {
          // Refresh mode describes the current picture; URL mode sends the card id and the URL of
          // the pager's current page.
          if (hasRefreshData) {
            String picUrl = getCurrentPictureUrl();
            if (!TextUtils.isEmpty(picUrl)) {
              values.put("imgUrl", picUrl);
            }
            values.put("actionSrc", "pic");
          } else {
            values.put("docid", card.id);
            values.put("imgUrl", getImageUrl(pager.getCurrentItem()));
          }
        }
        LogReporter.logDocEvent2(3021, values, 34, -1);
      } else {
        LogReporter.logDocEvent2(3021, null, fromPage, 41);
      }
      AnalyticsReporter.reportNamedEvent(ContextHolder4.getContext(), "saveImage", "slideView");
      ToastUtil.showToastIfNotEmpty(
          getString(R.string.save_image_finish, fileName), true);
    }

  }

  /**
   * Inflates the popup view and creates the window on first use, then reuses both. The button
   * listeners are set again on each call, and nothing happens while the activity is finishing.
   */
  public final void showSavePopup(View v) {
    if (isFinishing()) {
      return;
    }
    if (popupView == null) {
      popupView = LayoutInflater.from(this)
          .inflate(R.layout.picture_gallery_save_popup, null);
    }
    if (savePopup == null) {
      savePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
          ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }
    // The guard keeps a second long press from showing the popup twice.
    if (!savePopup.isShowing()) {
      savePopup.showAtLocation(v, Gravity.CENTER, 0, 0);
    }

    popupView.findViewById(R.id.save_file).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Starts the permission flow and dismisses the popup at once, before any save completes.
        onSave(v);
        savePopup.dismiss();
      }
    });

    popupView.findViewById(R.id.dismiss_save).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        savePopup.dismiss();
      }
    });
  }

  public PopupWindow savePopup;
  public View popupView;

  /**
   * Refresh mode shares a News built from the current picture, with its image also used as the
   * link. URL mode writes the current page's URL into the card's image, where it stays afterwards,
   * and shares the card with its channel.
   */
  public void onShare(View paramView) {
    BaseShareDataAdapter localFramework5ShareDataAdapter;
    String type = "normal";
    if (hasRefreshData && adapter != null) {
      News news = new News();
      news.title = "每日精选美女图";
      news.content = "";
      String picUrl = getCurrentPictureUrl();
      if (!TextUtils.isEmpty(picUrl)) {
        news.image = picUrl;
      }
      news.url = news.image;
      localFramework5ShareDataAdapter = BaseCardShareDataAdapter
          .create(news, ChannelManager.getInstance().getChannelByFromId(news.channelFromId));
      type = "pic";
    } else {
      if (this.card == null) {
        return;
      }
      int index = this.pager.getCurrentItem();
      ((Card) this.card).image = getImageUrl(index);
      Channel channel = ChannelManager.getInstance()
          .getChannelByFromId(((Card) this.card).channelFromId);
      localFramework5ShareDataAdapter = BaseCardShareDataAdapter
          .create((Card) this.card, channel);
      if (this.card instanceof PictureCard) {
        PictureCard pCard = (PictureCard) this.card;
      }
    }

    // The event type is "pic" in refresh mode and "normal" otherwise.
    AnalyticsReporter.reportNamedEvent(ContextHolder4.getContext(), "shareImage", type);

    int fromId = 0;
    // fromId is 41 only when a from page was set, matching the save logging (its card value).
    if (isFromPageSet()) {
      fromId = 41;
    }

    localFramework5ShareDataAdapter.setActionMethod(3050);
    ShareDialogFragment.ShareDialogBuilder builder = new ShareDialogFragment.ShareDialogBuilder();
    builder.setShareDataAdapter(localFramework5ShareDataAdapter);
    builder.setFrom("newsContentView");
    builder.setCardType(fromId);
    builder.setScenario(0);
    ShareDialogFragment shareDialogFragment = ShareDialogFragment.newInstance(builder);
    shareDialogFragment.show(getSupportFragmentManager(), null);
  }

  /**
   * Only valid in refresh mode, because it casts the adapter to SlideViewAdapter; returns an empty
   * string when the current card is not a PictureCard.
   */
  public final String getCurrentPictureUrl() {
    Card pCard = ((SlideViewAdapter) adapter).getItem(pager.getCurrentItem());
    if (pCard instanceof PictureCard) {
      return ((PictureCard) pCard).image;
    }
    return "";
  }

  /**
   * Prefers imageUrls when it holds this index, then the intent URLs, using the first one for any
   * index past the array's end. Example: 3 list entries and one intent URL give the intent URL for
   * index 5. Returns an empty string when neither source exists.
   */
  public final String getImageUrl(int index) {
    String url = "";
    if (imageUrls != null && imageUrls.size() > index) {
      url = imageUrls.get(index);
    } else if (urls != null && urls.length > 0) {
      if (urls.length > index) {
        url = urls[index];
      } else {
        url = urls[0];
      }
    }
    return url;
  }

  /**
   * 38 is the character length of KEY, so adding it to a match position starts the substring right
   * after the key.
   */
  static final int POSTFIX_1_INDEX = 38;
  private static final String KEY = "alt=\"http://image1.hipu.com/image.php?";
  private static final String URL_KEY = "url=";
  /**
   * Page currently shown; onBack, saving, sharing helpers and getCurrentFileName all read it.
   */
  public int currentIndex;

  /**
   * Extracts the image URLs from the alt attributes found in the article content.
   */
  public final void parseImageUrls(String content) {
    // Empty content leaves the earlier URLs and count unchanged.
    if (TextUtils.isEmpty(content)) {
      return;
    }
    // Content shaped like a JSON object is replaced by its "content" field; if parsing fails, the
    // raw text is scanned instead.
    if (content.startsWith("{") && content.endsWith("}")) {
      try {
        JSONObject json = new JSONObject(content);
        String c = json.optString("content", "");
        content = c;
      } catch (Exception e) {
        //nothing. just take content as content.
      }
    }
    // Replaces any earlier list. Each match of KEY yields at most one URL.
    imageUrls = new LinkedList<>();
    int keyIndex = 0;
    int postfixIndex = 0;

    while (true) {
      keyIndex = content.indexOf(KEY, keyIndex);
      if (keyIndex < 0) {
        break;
      }
      // A match ends at the first quote followed by a space; if none follows, the scan stops.
      postfixIndex = content.indexOf("\" ", keyIndex);
      if (postfixIndex <= 0) {
        break;
      }
      // The text between the key and that quote is the query string of the image link.
      String str = content.substring(keyIndex + POSTFIX_1_INDEX, postfixIndex);
      StringBuilder sb = new StringBuilder();
      int urlIndex = str.indexOf(URL_KEY);
      // A query without url= ends the whole scan, not just this match.
      if (urlIndex == -1) {
        break;
      } else {
        int urlEnd = str.indexOf('&', urlIndex);
        String url = "";
        // Example with url= last: "w=1&url=x" keeps "w=1", dropping the '&' before url=. With
        // another parameter after it, "w=1&url=x&h=2" keeps "w=1&h=2" and takes "x" as the URL.
        if (urlEnd == -1) {
          sb.append(str, 0, Math.max(urlIndex - 1, 0));
          url = str.substring(urlIndex + URL_KEY.length(), str.length());
        } else {
          sb.append(str, 0, urlIndex);
          sb.append(str, urlEnd + 1, str.length()); // rest after '&'
          url = str.substring(urlIndex + URL_KEY.length(), urlEnd);
        }
        // Absolute URLs are percent-encoded, slashes included, so they fit into the fixed base
        // address; an encoding failure drops only this image.
        if (url.startsWith("http")) {
          try {
            url = URLEncoder.encode(url, "utf-8");
          } catch (UnsupportedEncodingException e) {
            LogUtil2.error("SlideViewActivity",
                "SlideViewActivity" + "extractImageList():UnsupportedEncodingException");
            // skip this image
            url = "";
          }
        }
        // The remaining parameters become the query string of the rebuilt URL.
        if (!TextUtils.isEmpty(url)) {
          url = "http://img.news.example/image/" + url;
          if (!TextUtils.isEmpty(sb.toString())) {
            url = url + "?" + sb;
          }
          imageUrls.add(url);
        }
      }
      // Resumes the search just past the closing quote and space.
      keyIndex = postfixIndex + 2;
    }

    // Keeps at least one page even when nothing matched; getImageUrl then fills it from the intent
    // URLs.
    totalCount = imageUrls.size();
    if (totalCount < 1) {
      totalCount = 1;
    }
  }

  /**
   * Adds 0.5 before truncating to round to the nearest pixel. Example: density 2.75 and 3 dp gives
   * 8.25 plus 0.5, so 8.
   */
  public int dp2px(float f) {
    return (int) (0.5f + f * getResources().getDisplayMetrics().density);
  }

  /**
   * Skips the base class's enter-page report; onCreate sends its own events.
   */
  @Override
  public boolean needEnterPageReport() {
    return false;
  }

  @Override
  public int getSwipeDirection() {
    return 12;
  }

  /**
   * Grows the hit area by 15 units on each side through the parent's TouchDelegate. The density is
   * truncated to an int, so 2.75 gives a 30-pixel margin. The rect uses the view's bounds in its
   * parent, and the view must have a View parent.
   */
  public static void expandTouchArea(View view) {
    int dp = (int) ScreenUtil.getDensity();
    View parent = (View) view.getParent();
    Rect rect = new Rect();
    rect.top = view.getTop() - 15 * dp;
    rect.bottom = view.getBottom() + 15 * dp;
    rect.left = view.getLeft() - 15 * dp;
    rect.right = view.getRight() + 15 * dp;
    parent.setTouchDelegate(new TouchDelegate(rect, view));
  }

  /**
   * URL-mode adapter: the page count is totalCount, and each page is built on demand from
   * getImageUrl.
   */
  public class SampleSlideViewAdapter extends PagerAdapter {

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      ((SampleSlideViewItem) object).release();
      container.removeView((View) object);
    }

    @Override
    public int getCount() {
      return totalCount;
    }

    @Override
    public View instantiateItem(ViewGroup container, int index) {
      final String url = getImageUrl(index);
      SampleSlideViewItem slideViewItem;
      // A JokeCard supplies the type flags when the intent carried none; the first page that is
      // built sets them.
      if (picTypes == null && card instanceof JokeCard) {
        picTypes = ((JokeCard) card).picTypeArray;
      }

      // Pages marked 1 get an item in mode 2 with a GIF URL, and all others get mode 1 with an
      // image URL.
      if (picTypes != null && index < picTypes.length && picTypes[index] == 1) {
        slideViewItem = new SampleSlideViewItem(container.getContext(), 2);
        slideViewItem.setGifUrl(url);
      } else {
        slideViewItem = new SampleSlideViewItem(container.getContext(), 1);
        slideViewItem.setImageUrl(url);
      }

      slideViewItem.setPadding(dp2px(3), 0, dp2px(3), 0);
      slideViewItem.setOnClickListener(SlideViewActivity.this);
      // The tag lets getCurrentFileName find this page among the pager's children.
      slideViewItem.setTag(index);
      // Tapping the image closes the screen with the same result as onBack.
      slideViewItem.setImageOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent = new Intent();
          Bundle bundle = new Bundle();
          bundle.putInt(KEY_SLIDE_INDEX, currentIndex);
          intent.putExtras(bundle);
          setResult(RESULT_OK, intent);
          finish();
        }
      });
      slideViewItem.setImageOnLongClickListener(new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
          showSavePopup(v);
          // Returns false, so the long press is not reported as consumed.
          return false;
        }
      });
      container.addView(slideViewItem, ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT);

      // Play the enter transition once, on the page that was opened
      if (useTransAnim && !animating && currentIndex == index) {
        LogUtils3.info("SlideViewActivity", "SHOW enter anim");
        // The load placeholder is disabled for the transition page. When the image is ready, the
        // controls and image are shown and the transition entries for currentImageUrl are cleared.
        final YdNetworkSampledScaleView scaleView = slideViewItem.getImageView();
        scaleView.setShowLoadPlaceHolder(false);
        scaleView.setExtCallback(new YdSampledScaleImageView.ImageReadyCallback() {
          @Override
          public void onImageReady() {
            functionContainer.setVisibility(View.VISIBLE);
            scaleView.hideLoadingViews();
            scaleView.setVisibility(View.VISIBLE);
            ImageTransitionManager.getInstance().removeViewNow(currentImageUrl);
            ImageTransitionManager.getInstance().removeTransition(currentImageUrl);
          }
        });
        // Whether a transition started sets animating, and the start runnable forces it true. The enter
        // transition therefore runs once, for the opened page only.
        animating = null != ImageTransitionManager.getInstance()
            .startTransitionFull(scaleView, (ViewGroup) scaleView.getParent(),
                getIntent(),
                new Runnable() {
                  @Override
                  public void run() {
                    functionContainer.setVisibility(View.INVISIBLE);
                    scaleView.setVisibility(View.INVISIBLE);
                    animating = true;
                  }
                }, null, true);
      } else {
        // Pages without the transition only hide their loading views once their image is ready.
        final View hideView =
            slideViewItem.getImageView();
        slideViewItem.getImageView().setExtCallback(new YdSampledScaleImageView
            .ImageReadyCallback() {
          @Override
          public void onImageReady() {
            ((YdNetworkSampledScaleView) hideView).hideLoadingViews();
          }
        });
      }

      return slideViewItem;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
      return arg0 == arg1;
    }

  }

  /**
   * Refresh-mode adapter backed by a list of cards. The page count is the list size, and reads and
   * writes of the list synchronize on it.
   */
  public class SlideViewAdapter extends PagerAdapter {

    public final List<Card> cards = new ArrayList<Card>();
    public boolean hasMore;
    public boolean loading;

    /**
     * Shows the progress bar and starts the first load as soon as it is constructed, so
     * progressBar and refreshData must already be set, as onCreate ensures.
     */
    public SlideViewAdapter() {
      totalCount = 0;
      synchronized (cards) {
        loading = true;
        progressBar.setVisibility(View.VISIBLE);
        loadPictures(false);
      }
    }

    /**
     * tag becomes hasMore, and isRefresh replaces the list instead of appending. Null or empty
     * input leaves the cards and hasMore unchanged but still ends loading and hides the progress
     * bar.
     */
    public void setImages(List<Card> ca, boolean tag, boolean isRefresh) {
      loading = false;
      progressBar.setVisibility(View.GONE);
      synchronized (cards) {
        if (ca != null && ca.size() >= 1) {
          if (isRefresh) {
            cards.clear();
          }
          cards.addAll(ca);
          hasMore = tag;
        }
        totalCount = cards.size();
        indexIndicator
            .setText(String
                .format("%d/%d", currentIndex + 1, totalCount));
        notifyDataSetChanged();
        // After a refresh, the pager moves to currentIndex without animation, so the page
        // requested at launch is shown once its card exists.
        if (isRefresh) {
          pager.setCurrentItem(currentIndex, false);
        }
      }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      ((SlideViewItem) object).release();
      container.removeView((View) object);
    }

    @Override
    public int getCount() {
      return cards.size();
    }

    /**
     * List.get throws for a position outside the loaded cards.
     */
    public Card getItem(int position) {
      return cards.get(position);
    }

    @Override
    public View instantiateItem(ViewGroup container, int index) {
      Card mCard;
      synchronized (cards) {
        mCard = cards.get(index);
        // Prefetches when the page is within 4 of the end and more cards exist; loading blocks
        // repeat requests until setImages clears it. Example: with 20 cards, index 16 triggers a
        // load (16 + 4 >= 20) and index 15 does not.
        if (!loading && hasMore && index + 4 >= cards.size()) {
          loadPictures(true);
          loading = true;
          progressBar.setVisibility(View.VISIBLE);
        }
      }
      SlideViewItem slideViewItem = new SlideViewItem(container.getContext());
      slideViewItem.setPadding(dp2px(3), 0, dp2px(3), 0);
      slideViewItem.enableLocalFirst();
      // A tap on the image toggles the controls through the activity's onClick.
      slideViewItem.getImageView().setOnClickListener(SlideViewActivity.this);
      container.addView(slideViewItem, ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT);

      // A card that is not a PictureCard gives an empty, untagged page.
      if (mCard instanceof PictureCard) {
        PictureCard pCard = (PictureCard) mCard;
        if (!TextUtils.isEmpty(pCard.image)) {
          slideViewItem.setImageUrl(pCard.image);
        }
        slideViewItem.setTag(index);
      }
      return slideViewItem;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
      return arg0 == arg1;
    }
  }

  @Override
  public boolean setStatusBarTransparentBaseOnBaseActivity() {
    return false;
  }

  @Override
  public boolean implementTranslucentBarBaseOnBaseActivity() {
    return false;
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    // Reapplies the status bar setup each time the window regains focus.
    if (hasFocus) {
      StatusBarHelper.getInstance()
          .initWith(this);
    }
    super.onWindowFocusChanged(hasFocus);
  }

  @Override
  public void onBackPressed() {
    // The back key behaves like the back button and returns the current index.
    onBack(null);
  }
}
