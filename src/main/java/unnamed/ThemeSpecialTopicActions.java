/*
 * Turns taps on a theme special-topic card into navigation and statistics events. handleClick
 * checks the card's display info, logs the click, opens news pages for two world-cup subtypes,
 * then chooses by action type between a theme channel, a card list, a channel opened by name or an
 * immersive video page, and reports the tap when asked. Other methods open the theme channel,
 * launch a landing page, or remove a live video through a card action use case. Most instance
 * methods read the card stored by setCard plus the inherited context, refresh data and list view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.CardDisplayInfo;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.content.video.VideoImmerseActivity;
import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity;
import com.wellatro.news.ui.newslist.data.SearchResultKuaishouCard;
import com.wellatro.news.ui.newslist.data.ThemeSpecialTopicCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishoutheme.KuaishouThemeLandingPageActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.newthememode.ui.SimpleThemeChannelActivity;
import com.wellatro.video.VideoManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class ThemeSpecialTopicActions extends CardItemHelper<ThemeSpecialTopicCard> {
   /**
    * The card this helper acts for, distinct from the card parameter several methods take, which
    * is the item the caller passes in.
    */
   public ThemeSpecialTopicCard card;
   public ThemeCardAdapter listener;

   public ThemeSpecialTopicCard getCard() {
      return this.card;
   }

   public void setCard(ThemeSpecialTopicCard card) {
      this.card = card;
   }

   public boolean isFromHot() {
      return this.refreshData.isFromHot;
   }

   /**
    * Joins non-empty content ids with commas and no stray separators: ids a, empty, b give "a,b".
    * Display type 81 reads only the first entry, so a, b gives "a". A null card or list gives an
    * empty string.
    */
   public final String getCardIds() {
      StringBuilder builder = new StringBuilder();
      if (this.card != null && this.card.contentList != null) {
         int limit = this.card.contentList.size();
         if (this.card.displayType == 81) {
            limit = 1;
         }

         boolean first = true;
         int i = 0;

         while(i < limit) {
            String id = this.card.contentList.get(i).id;
            if (!TextUtils.isEmpty(id)) {
               if (first) {
                  builder.append(id);
                  first = false;
               } else {
                  builder.append(',');
                  builder.append(id);
               }
            }

            ++i;
         }
      }

      return builder.toString();
   }

   /**
    * Does nothing unless the held card and its display info exist. The click is reported first;
    * the world-cup subtypes then open a news page for the passed card's id, and the action-type
    * dispatch below still runs afterwards.
    */
   public void handleClick(Context context, @NonNull Card card, ImageView thumbnail, int pos, int repType) {
      if (this.card != null && this.card.mDisplayInfo != null) {
         CardClickReporter.getInstance().reportCardClickEvent(this.refreshData.uniqueId, (Card)this.card, card);
         if ("world_cup_headline".equals(this.card.cardSubType)) {
            StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(2502);
            eventBuilder.page(17);
            eventBuilder.card(819);
            eventBuilder.docId(card.id);
            eventBuilder.submit();
            Intent intent = new Intent(context, NewsActivity.class);
            intent.putExtra("docid", card.id);
            context.startActivity(intent);
         }

         if ("world_cup_joke".equals(this.card.cardSubType)) {
            Intent intent = new Intent(context, NewsActivity.class);
            intent.putExtra("docid", card.id);
            context.startActivity(intent);
         }

         CardDisplayInfo displayInfo = this.card.mDisplayInfo;
         String actionType = displayInfo.actionType;
         String action = displayInfo.action;
         String targetName = displayInfo.targetName;
         // Only these actions proceed: channel needs a non-empty action and target name, while
         // immersion, full_screen_immersive and tab need nothing more. Any other action skips both
         // the launch and the report.
         if ("channel".equalsIgnoreCase(actionType) && !TextUtils.isEmpty(action) && !TextUtils.isEmpty(targetName) || "immersion".equalsIgnoreCase(actionType) || "full_screen_immersive".equalsIgnoreCase(actionType) || "tab".equalsIgnoreCase(actionType)) {
            if ("channel".equalsIgnoreCase(actionType)) {
               this.launchThemeChannel(context, action, targetName);
            } else if ("full_screen_immersive".equalsIgnoreCase(actionType) && this.card.contentList != null && this.card.followerList != null) {
               this.launchCardList(context, pos, card);
            } else if ("tab".equalsIgnoreCase(actionType)) {
               this.openChannelByName(action, targetName);
            } else {
               this.launchVideoImmerse(context, card, thumbnail, pos);
            }

            // A repType of 0 sends no event; any other value becomes the event type.
            if (repType != 0) {
               this.reportThemeClick(repType, card);
            }

         }
      }
   }

   /**
    * In the search results screen the channel is requested through an EventBus NameEvent, with
    * event 801 added for kuaishou result cards; other activities search for a channel carrying
    * only the target name; a non-activity context does nothing.
    */
   public final void openChannelByName(String action, String targetName) {
      if (this.context instanceof SearchResultPageActivity) {
         EventBus.getDefault().post(new NameEvent(action, targetName));
         if (this.getCard() instanceof SearchResultKuaishouCard) {
            StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(801);
            eventBuilder.card(210);
            eventBuilder.targetName(this.getCard().mDisplayInfo.targetName);
            eventBuilder.contentType("microvideo");
            eventBuilder.submit();
         }
      } else if (this.context instanceof Activity) {
         Channel c = new Channel();
         c.name = targetName;
         ChannelLauncher.searchChannel((Activity)this.context, c);
      }

   }

   /**
    * Logs event 209, then opens the channel whose id is the display action; an unknown id gets a
    * new channel with id and fromId set to the action, a fixed name and unshareFlag false.
    */
   public void openThemeChannel(Activity activity) {
      if (this.card != null && this.card.mDisplayInfo != null) {
         StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(209);
         eventBuilder.page(3001);
         eventBuilder.card(812);
         eventBuilder.submit();
         String action = this.card.mDisplayInfo.action;
         Channel c = ChannelManager.getInstance().getChannelById(action);
         if (c == null) {
            c = new Channel();
            c.id = action;
            c.fromId = action;
            c.name = "段子";
            c.unshareFlag = false;
         }

         ChannelLauncher.openNormalChannel(activity, c, "");
      }

   }

   /**
    * Stores the card ids and action in SessionState before any launch, even when display info is
    * missing. The channel takes the action as id and fromId; context must be an Activity for the
    * cast.
    */
   public final void launchThemeChannel(Context context, String action, String targetName) {
      SessionState.setRegion(this.getCardIds());
      SessionState.setSourceName(action);
      Channel c = new Channel();
      c.id = action;
      c.fromId = action;
      c.name = targetName;
      if (this.card != null && this.card.mDisplayInfo != null) {
         ChannelInfo4 channelInfo = new ChannelInfo4();
         if (this.card.themeInfo != null) {
            channelInfo.setThemeDocCount(this.card.themeInfo.themeDocCount);
            channelInfo.setThemePv(this.card.themeInfo.themeReadCount);
         }

         channelInfo.setTargetDisplayFlag(this.card.mDisplayInfo.targetDisplayFlag);
         channelInfo.setTargetImg(this.card.mDisplayInfo.targetNameImg);
         SimpleThemeChannelActivity.launch((Activity)context, c, channelInfo);
      }

   }

   /**
    * The name falls back from the theme name to the display target name when empty; the action id
    * starts as the display action and is replaced by the theme's fromId when that is non-empty.
    * Without theme info disable_op is 3.
    */
   public final void launchVideoImmerse(Context context, Card card, ImageView thumbnail, int pos) {
      String themeName = "";
      if (this.card.themeInfo != null) {
         themeName = this.card.themeInfo.themeName;
      }

      if (TextUtils.isEmpty(themeName) && this.card.mDisplayInfo != null) {
         themeName = this.card.mDisplayInfo.targetName;
      }

      String actionId = "";
      if (this.card.mDisplayInfo != null) {
         actionId = this.card.mDisplayInfo.action;
      }

      if (this.card.themeInfo != null && !TextUtils.isEmpty(this.card.themeInfo.themeFromId)) {
         actionId = this.card.themeInfo.themeFromId;
      }

      Intent intent = VideoImmerseActivity.createIntent(this.context, this.card.contentList, this.card.followerList, pos, themeName, actionId, 2);
      intent.putExtra("card", card);
      intent.putExtra("pageType", Card.PageType.Video);
      intent.putExtra("fromhot", this.isFromHot());
      intent.putExtra("source_type", this.refreshData.sourceType);
      String channelId = "";
      if (this.refreshData.channel != null) {
         channelId = this.refreshData.channel.id;
      }

      intent.putExtra("channelid", channelId);
      intent.putExtra("keywords", this.refreshData.keyword);
      intent.putExtra("wordId", this.refreshData.keywordId);
      intent.putExtra("video_live", true);
      intent.putExtra("disable_op", this.card.themeInfo == null ? 3 : this.card.themeInfo.disableSubscribe);
      // true when no shared element transition could be prepared for the thumbnail
      boolean sharedElementTransition = thumbnail != null ? !ImageTransitionManager.getInstance().prepareTransition(intent, thumbnail) : true;
      // Without a prepared shared-element transition the slide_in_right and stay animations are
      // applied, which needs an Activity context; otherwise the prepared transition runs.
      if (sharedElementTransition) {
         context.startActivity(intent);
         ((Activity)context).overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
      } else {
         context.startActivity(intent);
      }

   }

   /**
    * Logs the click and starts VineIntentBuilder at the passed card, with the content list as both
    * the card list and the related cards.
    */
   public void launchCardList(Context context, int position, Card card) {
      CardClickReporter.getInstance().reportCardClickEvent(this.refreshData.uniqueId, (Card)this.card, card);
      VineIntentBuilder builder = new VineIntentBuilder(context, 1);
      builder.setPlayCardId(card.id);
      builder.setPlayCardImpId(card.impId);
      builder.setFromId(card.cardChannelFromId);
      builder.setCardList(this.card.contentList);
      builder.setRelatedCards(this.card.contentList);
      builder.setActionSrc(4);
      builder.setSourceEight();
      builder.start(context);
   }

   public static ThemeSpecialTopicActions create() {
      return new ThemeSpecialTopicActions();
   }

   /**
    * Runs only when a list view exists. The entry at position in mVideoList is cast to
    * VideoLiveCard, so it must be that type; the video view is released before the request.
    */
   public void removeVideoLive(final int position, @NonNull final ConfigItem item) {
      if (this.listView != null) {
         ContentCard contentCard = (VideoLiveCard)this.card.mVideoList.get(position);
         LifecycleUseCase<CardActionUseCase.CardActionParams, CardHolder> useCase = new CardActionUseCase(this.listView.getPresenter().getLifecycleOwner(), Schedulers.io(), AndroidSchedulers.mainThread());
         VideoManager.getInstance().hideAndReleaseVideoView();
         ResultObserver2<CardHolder> callback = new ResultObserver2<CardHolder>() {
            @Override
            public void onNext(CardHolder cardHolder) {
               // On success, and only with a listener set, the entry leaves the card; an adapter
               // count of exactly 2 reloads everything through the presenter, otherwise only that
               // position is removed.
               if (ThemeSpecialTopicActions.this.listener != null) {
                  ThemeSpecialTopicActions.this.card.mVideoList.remove(position);
                  if (ThemeSpecialTopicActions.this.listener.getItemCount() == 2) {
                     ThemeSpecialTopicActions.this.listView.getPresenter().updateData();
                  } else {
                     ThemeSpecialTopicActions.this.listener.removeItem(position);
                  }
               }

            }
         };
         // An empty label2 is filled from the card's WeMediaFromId, changing the caller's item
         // before it is read as referrer.
         if (TextUtil.isEmpty(item.getLabel2()) && contentCard instanceof ContentCard) {
            item.setLabel2(contentCard.WeMediaFromId);
         }

         String channelId = "";
         if (this.refreshData.channel != null) {
            channelId = this.refreshData.channel.id;
         }

         CardActionUseCase.CardActionParams.Builder param;
         // Enabled items send referrer and source; disabled ones send the item's value as a
         // comment id. Both ask for a refresh and run on the io and main-thread schedulers given
         // to the use case.
         if (item.isEnabled()) {
            param = CardActionUseCase.CardActionParams.builder();
            param.setCard(contentCard);
            param.setChannelId(channelId);
            param.setReferrer(item.getLabel2());
            param.setSourceFrom(item.getLabel());
            param.setSourceType(this.refreshData.sourceType);
            param.setRefresh(true);
            useCase.execute(param.build(), callback);
         } else {
            param = CardActionUseCase.CardActionParams.builder();
            param.setCard(contentCard);
            param.setChannelId(channelId);
            param.setSourceType(this.refreshData.sourceType);
            param.setCommentId(item.getValue());
            param.setRefresh(true);
            useCase.execute(param.build(), callback);
         }
      }

   }

   /**
    * Needs a non-null context, a ThemeSpecialTopicCard and its theme info; id and fromId both take
    * themeFromId. Only an Activity context launches the landing page and logs event 2502.
    */
   public static void launchKuaishouTheme(Context context, Card card) {
      if (context != null && card instanceof ThemeSpecialTopicCard) {
         ThemeSpecialTopicCard c = (ThemeSpecialTopicCard)card;
         if (c.themeInfo != null) {
            Channel channel = new Channel();
            channel.id = channel.fromId = c.themeInfo.themeFromId;
            channel.name = c.themeInfo.themeName;
            if (context instanceof Activity) {
               KuaishouThemeLandingPageActivity.launch((Activity)context, channel);
               StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(2502);
               eventBuilder.page(140);
               eventBuilder.card(1049);
               eventBuilder.docId(card.id);
               eventBuilder.impId(card.impId);
               eventBuilder.channelFromId(card.channelFromId);
               eventBuilder.channelName(channel.name);
               eventBuilder.cardSubType(c.cardSubType);
               eventBuilder.submit();
            }
         }

      }
   }

   /**
    * Builds an event of type repType with the held card's impression id, subtype and theme
    * channel; the passed card's id is added only for type 2502.
    */
   public final void reportThemeClick(int repType, Card card) {
      StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(repType);
      eventBuilder.page(17);
      eventBuilder.impId(this.card.impId);
      eventBuilder.card(1049);
      eventBuilder.cardSubType(this.card.cardSubType);
      if (this.card.themeInfo != null) {
         eventBuilder.channelFromId(this.card.themeInfo.themeFromId);
         eventBuilder.channelName(this.card.themeInfo.themeName);
      }

      if (repType == 2502) {
         eventBuilder.docId(card.id);
      }

      eventBuilder.submit();
   }

   public void setListener(ThemeCardAdapter listener) {
      this.listener = listener;
   }
}
