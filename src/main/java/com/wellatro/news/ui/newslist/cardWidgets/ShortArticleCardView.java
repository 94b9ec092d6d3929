/*
 * Provides the shared base for list cards that show a BaseItem of type T with a bottom action bar
 * for thumb up, thumb down, comment, like and share. setItemData stores the list context and the
 * item, runs a one-time view lookup that also calls the subclass bindData, then refreshViews.
 * refreshViews re-applies bar visibility, calls the subclass initViews and redraws every counter
 * from the item. Taps route through onClick to handlers that track and report the action, dispatch
 * a request, flip the item's flag and count locally and redraw that button at once. Icons and
 * colours follow the nightMode flag captured at construction.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Method;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.newslist.NewsListView;

import unnamed.ActionReporter;
import unnamed.AppManager;
import unnamed.BaseItem;
import unnamed.CardItem;
import unnamed.EventTracker;
import unnamed.FavoriteStore;
import unnamed.LikeCallback;
import unnamed.LikeRequest;
import unnamed.LogPageProvider;
import com.wellatro.news.data.card.Card.PageType;
import unnamed.PlayerManager;
import unnamed.ShareCallback;
import unnamed.ShareContent;
import unnamed.ShareDialog;
import unnamed.ThumbAction;
import unnamed.ThumbDownCallback;
import unnamed.ThumbDownRequest;
import unnamed.ThumbReporter;
import unnamed.ThumbUpCallback;
import unnamed.ThumbUpRequest;

public abstract class ShortArticleCardView<T extends BaseItem> extends LinearLayout implements View.OnClickListener {
   protected CardItem cardItem;
   protected View bottomBar;
   protected TextView thumbUpView;
   protected TextView thumbDownView;
   protected TextView commentView;
   protected TextView likeView;
   protected View shareView;

   /**
    * The list position. Position 0 always hides the bottom bar, whatever isHidden says.
    */
   protected int position = 0;
   protected boolean isHidden = false;
   protected boolean nightMode = false;
   protected DisplayMetrics displayMetrics = null;
   /**
    * Stays 2.0 only in edit mode; otherwise initDisplay replaces it with the display's scaled
    * density.
    */
   protected float density = 2.0f;

   /**
    * Guards initViewsOnce, so view lookup, listener registration and bindData happen once per card
    * even when it is rebound to other items.
    */
   protected boolean viewsInitialized = false;
   protected  String channelId = null;
   int listIndex = 0;

   public String pageTag;
   Context appContext;
   /**
    * The bound item, cast from cardItem.data. Every button handler reads and changes its flags and
    * counts directly.
    */
   public T article = null;
   NewsListView listView = null;

   /**
    * The tag becomes a prefix of tracked event names, e.g. pageTag plus ThumbUp, and is sent as
    * the action source on likes.
    */
   public ShortArticleCardView(String tag, Context context) {
      super(context);
      appContext = context;
      pageTag = tag;

      initDisplay();
   }

   public ShortArticleCardView(String tag, Context context, AttributeSet attrs) {
      super(context, attrs);
      appContext = context;
      pageTag = tag;

      initDisplay();
   }

   @TargetApi(Build.VERSION_CODES.HONEYCOMB)
   public ShortArticleCardView(String tag, Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      appContext = context;
      pageTag = tag;

      initDisplay();
   }

   /**
    * In edit mode nothing is read, so the card keeps day mode, a null displayMetrics and density
    * 2.0.
    */
   protected void initDisplay() {
      if (!isInEditMode()) {
         nightMode = HipuApplication.getInstance().nightMode;
         displayMetrics = HipuApplication.getInstance().getDisplayMetrics();
         density = displayMetrics.scaledDensity;
      }
   }

   /**
    * The order matters. article and channelId must be set before initViewsOnce, because that calls
    * bindData, and the views must exist before refreshViews touches them.
    */
   public void setItemData(NewsListView listView, CardItem cardItem, int position, boolean isHidden, int listIndex) {
      this.listView = listView;
      this.position = position;
      this.isHidden = isHidden;
      this.cardItem = cardItem;
      // The cast to T is unchecked, and channelId is read straight from the cast item.
      this.article = (T)this.cardItem.data;
      channelId = article.channelId;
      this.listIndex = listIndex;

      initViewsOnce();

      refreshViews();
   }

   public void refreshViews() {
      if (isHidden) {
         bottomBar.setVisibility(View.GONE);
      } else {
         bottomBar.setVisibility(View.VISIBLE);
      }
      // This check runs second, so isHidden false at position 0 still ends with the bar gone.
      if (position ==0) {
         bottomBar.setVisibility(View.GONE);
      }

      // initViews runs on every refresh, while bindData runs only on the first bind. Per-item view
      // updates therefore belong in initViews.
      initViews();
      updateThumbUp();
      updateThumbDown();
      updateComment();
      updateLike();
   }

   protected abstract void initViews();

   protected abstract void bindData();

   private void initViewsOnce() {
      if (!viewsInitialized) {
         viewsInitialized = true;

         bottomBar = findViewById(R.id.bottom_bar);
         thumbUpView = (TextView)findViewById(R.id.thumb_up);
         thumbUpView.setOnClickListener(this);
         thumbDownView = (TextView)findViewById(R.id.thumb_down);
         thumbDownView.setOnClickListener(this);

         commentView = (TextView)findViewById(R.id.comment);
         commentView.setOnClickListener(this);
         likeView = (TextView)findViewById(R.id.like);
         likeView.setOnClickListener(this);
         shareView = findViewById(R.id.share);
         shareView.setOnClickListener(this);

         // Screens narrower than 481 pixels get 11sp like and comment labels; wider ones keep the
         // layout's size.
         if (displayMetrics.widthPixels < 481) {
            likeView.setTextSize(11);
            commentView.setTextSize(11);
         }

         bindData();
      }
   }

   @Override
   public void onClick(View view) {
      // Taps on any id not listed below are ignored.
      int id = view.getId();
      if (id == R.id.thumb_up) {
         onThumbUpClicked(view);
      } else if (id == R.id.thumb_down) {
         onThumbDownClicked(view);
      } else if (id == R.id.comment) {
         onCommentClicked(view);
      } else if (id == R.id.like) {
         onLikeClicked(view);
      } else if (id == R.id.share) {
         onShareClicked(view);
      }
   }

   public void onThumbUpClicked(View view) {
      final ContentValues contentValues = new ContentValues();
      if(!TextUtils.isEmpty(article.impId))
         contentValues.put("impid", article.impId);
      contentValues.put("itemid", article.docId);
      if (article != null && article.logMeta != null) {
         contentValues.put("logmeta", article.logMeta);
      }

      // The tap is tracked even when it is then rejected because the item is already thumbed down.
      EventTracker.onEvent(getContext(), pageTag + "ThumbUp");

      // a thumbed-down item cannot be thumbed up
      if (article.thumbedDown) {
         return;
      }
      if (article.thumbedUp) {
         ActionReporter.reportItemEvent(3080, null, article);
         EventTracker.onThumbUpCancel(view.getContext());
      } else {
         // The page type is 0 when the stored context does not provide one.
         ActionReporter.reportThumbUp((appContext instanceof LogPageProvider) ? (((LogPageProvider)appContext).getPageType()) : 0, HipuApplication.getInstance().currentSourceId, HipuApplication.getInstance().currentSourceName, article.docId, article.itemType, article.logMeta, article.impId, article.extraMeta);

         EventTracker.onThumbUp(view.getContext());
      }

      new ThumbUpRequest(article.docId, article.logMeta, article.impId, new ThumbUpCallback(this)).dispatch();

      // The old flag picks the direction, and the flag is flipped only afterwards. A count of 5,
      // not yet thumbed, becomes 6 and thumbed; a second tap brings it back to 5 with NO_THUMB
      // reported. This change is made locally right after the request is dispatched.
      if (article.thumbedUp) {
         article.thumbUpCount--;
         reportThumb(article.docId, ThumbAction.NO_THUMB);
      } else {
         article.thumbUpCount++;
         reportThumb(article.docId, ThumbAction.THUMB_UP);
      }
      article.thumbedUp = !article.thumbedUp;

      updateThumbUp();
   }

   public void reportThumb(String docId, ThumbAction action) {
      ThumbReporter.report(docId, action);
   }

   /**
    * Mirrors onThumbUpClicked with the flags swapped. It is rejected while the item is thumbed up;
    * otherwise it reports, dispatches a ThumbDownRequest and flips thumbedDown and thumbDownCount
    * locally. Its page type comes from getContext() rather than appContext.
    */
   public void onThumbDownClicked(View view) {
      final ContentValues contentValues = new ContentValues();
      if(!TextUtils.isEmpty(article.impId))
         contentValues.put("impid", article.impId);
      contentValues.put("itemid", article.docId);
      if (article != null && article.logMeta != null) {
         contentValues.put("logmeta", article.logMeta);
      }

      EventTracker.onEvent(getContext(), pageTag + "ThumbDown");

      // a thumbed-up item cannot be thumbed down
      if (article.thumbedUp) {
         return;
      }
      if (article.thumbedDown) {
         ActionReporter.reportItemEvent(3086, null, article);
         EventTracker.onThumbDownCancel(view.getContext());
      } else {
         ActionReporter.reportThumbDown(getContext() instanceof LogPageProvider ? ((LogPageProvider)getContext()).getPageType() : 0, HipuApplication.getInstance().currentSourceId, HipuApplication.getInstance().currentSourceName, article.docId, article.itemType, article.logMeta, article.impId, article.extraMeta);

         EventTracker.onThumbDown(view.getContext());
      }


      new ThumbDownRequest(article.docId, article.logMeta, article.impId, new ThumbDownCallback(this)).dispatch();

      if (article.thumbedDown) {
         article.thumbDownCount--;
         reportThumb(article.docId, ThumbAction.NO_THUMB);
      } else {
         article.thumbDownCount++;
         reportThumb(article.docId, ThumbAction.THUMB_DOWN);
      }
      article.thumbedDown = !article.thumbedDown;

      updateThumbDown();
   }



   /**
    * Opens the detail page scrolled to the comments, with the page type chosen by the card's
    * concrete subclass. Other subclasses only record the event.
    */
   public void onCommentClicked(View view) {
      final ContentValues contentValues = new ContentValues();
      if(!TextUtils.isEmpty(article.impId))
         contentValues.put("impid", article.impId);
      contentValues.put("itemid", article.docId);
      if (article != null && article.logMeta != null) {
         contentValues.put("logmeta", article.logMeta);
      }

      EventTracker.onEvent(getContext(), pageTag + "Comment");

      if (this instanceof JokeCardView) {
         openDetail(PageType.Joke, true);
      } else if (this instanceof BeautyCardView) {
         openDetail(PageType.Beauty, true);
      } else if (this instanceof VideoLiveCardView) {
         // Playback is stopped and the player hidden before the card leaves the list for the
         // detail page.
         PlayerManager.getInstance().stopPlayback();
         PlayerManager.getInstance().hidePlayer();
         openDetail(PageType.Video, true);
      }
   }

   /**
    * Past the tracking event, nothing happens when there is no item or no docId. The LikeRequest
    * is dispatched before the local change. The old liked flag decides between an unlike (report,
    * decrement, remove from FavoriteStore) and a like (report, increment, add).
    */
   public void onLikeClicked(View view) {
      final ContentValues contentValues = new ContentValues();
      if(!TextUtils.isEmpty(article.impId))
         contentValues.put("impid", article.impId);
      contentValues.put("itemid", article.docId);
      if (article != null && article.logMeta != null) {
         contentValues.put("logmeta", article.logMeta);
      }

      EventTracker.onEvent(getContext(), pageTag + "Like");

      if (article == null || article.docId == null) {
         return;
      }
      LikeRequest likeRequest = new LikeRequest(new LikeCallback(this));
      likeRequest.setParams(article, channelId, listIndex, true, null);
      likeRequest.dispatch();

      int pageType = getContext() instanceof LogPageProvider ? ((LogPageProvider)getContext()).getPageType() : 0;
      if (article.liked) {
         ContentValues  values = new ContentValues();
         values.put("channelid", channelId);
         values.put("actionSrc", pageTag);
         ActionReporter.reportUnlike(pageType, article, values);
         EventTracker.onUnlike(getContext(), pageTag);
         article.liked = false;
         article.likeCount--;

         FavoriteStore.remove(article);
      } else {
         ContentValues values = new ContentValues();
         values.put("channelid", channelId);
         values.put("actionSrc", pageTag);
         ActionReporter.reportLike(pageType, article, values);
         EventTracker.onLike(getContext(), pageTag);
         article.liked = true;
         article.likeCount++;

         FavoriteStore.add(article);
      }

      // Keeps the count from showing a negative value: an unlike at 0 gives -1, which is reset to
      // 0.
      if (article.likeCount < 0) {
         article.likeCount = 0;
      }
      updateLike();
   }

   /**
    * Reports the share, shows the activity's mask and then opens the share dialog. The cast
    * requires the card's context to be an Activity.
    */
   private void onShareClicked(View view) {
      final ContentValues contentValues = new ContentValues();
      if(!TextUtils.isEmpty(article.impId))
         contentValues.put("impid", article.impId);
      contentValues.put("itemid", article.docId);
      contentValues.put("logmeta", article.logMeta);

      ActionReporter.reportItemEvent(3060, null, article);

      EventTracker.onEvent(getContext(), "jokeShare");

      toggleMask(true);

      ShareContent shareContent = new ShareContent(article);
      ShareDialog ssd = new ShareDialog((Activity) getContext(), shareContent, new ShareCallback(this), null, false, article.liked, listIndex, "newsContentView", null) ;
      ssd.show();
   }


   /**
    * Each state passes the same drawable for day and night, so only the active flag changes the
    * icon.
    */
   protected void updateThumbUp() {
      setStateIcon(thumbUpView, article.thumbedUp, article.thumbUpCount,
            2130838116, 2130838116, 2130838115, 2130838115);

   }

   protected void updateThumbDown() {
      setStateIcon(thumbDownView, article.thumbedDown, article.thumbDownCount,
            2130838114, 2130838114, 2130838113, 2130838113);
   }

   protected void updateLike() {
      setStateIcon(likeView, article.liked, article.likeCount,
            2130838106, 2130838106, 2130838105, 2130838105);
   }

   protected void updateComment() {
      setCountText(commentView, article.commentCount);
   }

   /**
    * Picks one of four drawables by the active flag and nightMode, places it to the left of the
    * text at its own size, then shows the count.
    */
   protected void setStateIcon(TextView targetView, boolean isActive, int count, int dayThumbActiveId, int nightThumbActiveId, int dayThumbId, int nightThumbId) {
      if (isActive) {
         if (nightMode) {
            targetView.setCompoundDrawablesWithIntrinsicBounds(nightThumbActiveId, 0, 0, 0);
         } else {
            targetView.setCompoundDrawablesWithIntrinsicBounds(dayThumbActiveId, 0, 0, 0);
         }
      } else {
         if (nightMode) {
            targetView.setCompoundDrawablesWithIntrinsicBounds(nightThumbId, 0, 0, 0);
         } else {
            targetView.setCompoundDrawablesWithIntrinsicBounds(dayThumbId, 0, 0, 0);
         }
      }

      setCountText(targetView, count);
   }

   /**
    * A count of zero or less shows empty text. Values above 10000 are shown in units of 10000 with
    * one decimal and a suffix: 12345 gives 1.2 with the suffix, while exactly 10000 stays 10000.
    */
   protected void setCountText(TextView targetView, int value) {
         if (value > 0) {
            String countText;
            if (value > 10000) {
               countText =  String.format("%.1f万", value / 10000.f);
            } else {
               countText =  String.valueOf(value);
            }
            targetView.setText(countText);
         } else {
            targetView.setText("");
         }

   }

   /**
    * Calls a public no-argument showMask or removeMask method on the hosting activity by
    * reflection. When the context is not an Activity, or the method is missing or throws, nothing
    * happens.
    */
   public void toggleMask(boolean isShowMask) {
      Context context = getContext();
      if (context instanceof Activity && isShowMask) {
         Class<? extends Context> cl = context.getClass();
         Method method = null;
         try {
            method = cl.getMethod("showMask");
            method.invoke(context);
         } catch (Exception e) {
         }
      } else if (context instanceof Activity && !isShowMask) {
         Class<? extends Context> cl = context.getClass();
         Method method = null;
         try {
            method = cl.getMethod("removeMask");
            method.invoke(context);
         } catch (Exception e) {
         }
      }
   }


   /**
    * Launches NewsActivity with the item id, the page type, the list's source, channel, keyword
    * and word id, and the impression and log data. It needs listView, which only setItemData sets.
    */
   protected void openDetail(final PageType pageType, boolean toComment) {
      if (article != null) {
         Intent intent = new Intent(getContext(), NewsActivity.class);
         intent.putExtra("docid", article.docId);
         intent.putExtra("pageType",pageType);
         intent.putExtra("source_type", listView.getSourceType());
         intent.putExtra("channelid", listView.getChannelId());
         intent.putExtra("keywords", listView.getKeyword());
         intent.putExtra("wordId", listView.getWordId());
         intent.putExtra("sourcename", listView.getSourceName());
         intent.putExtra("impid", article.impId);
         intent.putExtra("logmeta", article.logMeta);
         if (toComment) {
            intent.putExtra("scroll_to_comment", true);
         }
         // Push metadata is forwarded only when it carries a non-empty pid.
         if(listView.getPushMeta() != null && !TextUtils.isEmpty(listView.getPushMeta().pid)) {
            intent.putExtra("push_meta", listView.getPushMeta());
         }
         if(listView.getDataSource() !=null) {
            AppManager.getInstance().newsDataSource = listView.getDataSource();
         }
         // The item is recorded as last clicked on the list before the animated start.
         listView.setLastClickedItem(article);

            listView.startActivityWithAnim(intent, 2130968640, 2130968648, -1);

      }

   }


   // colours the text between each pair of zero-width spaces
   protected CharSequence highlightSeparators(String originalString) {
      // Returns the input unchanged when it is null, empty or has no zero-width space, so plain
      // titles skip the span work.
      if (TextUtils.isEmpty(originalString) || originalString.indexOf('\u200B') < 0) {
         return originalString;
      } else {
         SpannableStringBuilder titleBuilder = new SpannableStringBuilder(originalString);
         int currentIndex = 0;
         int startIndex = -1;
         int endIndex = -1;
         int totalLength = originalString.length();
         // The colour comes from the live application flag, not the card's cached nightMode.
         int colorId = HipuApplication.getInstance().nightMode ? 2131493044 : 2131493043;
         while (true) {
            if (currentIndex < totalLength) {
               startIndex = originalString.indexOf('\u200B', currentIndex);
               if (startIndex != -1) {
                  endIndex = originalString.indexOf('\u200B', startIndex + 1);
                  if (endIndex != -1) {
                     currentIndex = endIndex + 1;
                     ForegroundColorSpan span = new ForegroundColorSpan(HipuApplication.getInstance().getResources().getColor(colorId));
                     // With markers at indexes 1 and 5, the span covers 1 through 5 inclusive (end
                     // 6 is exclusive), so both markers are coloured, and scanning resumes at 6. A
                     // final marker with no partner ends the loop uncoloured.
                     titleBuilder.setSpan(span, startIndex, endIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                     continue;
                  }
               }
            }

            return titleBuilder;
         }
      }
   }

   /**
    * Picks one of four colours, by visited state and by the card's cached nightMode.
    */
   public void setTitleColor(TextView textView, boolean isVisited) {
            if (isVisited) {
               if (nightMode)
                  textView.setTextColor(this.getResources().getColor(2131492989));
               else
                  textView.setTextColor(this.getResources().getColor(2131492988));
            }
            else {
               if (nightMode)
                  textView.setTextColor(this.getResources().getColor(2131492987));
               else
                  textView.setTextColor(this.getResources().getColor(2131492984));
            }

   }

}
