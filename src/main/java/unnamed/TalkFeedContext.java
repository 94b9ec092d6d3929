/*
 * Holds the context and talk id for a talk feed. It hands out a new CardRepoHelper on each call
 * and turns the id into RefreshData using its decimal string.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class TalkFeedContext {
   public final Context context;
   public final int talkId;


   public TalkFeedContext(Context context, int talkId) {
      this.context = context;
      this.talkId = talkId;
   }

   public Context getContext() {
      return this.context;
   }

   public CardRepoHelper createFeedHelper() {
      return new CardRepoHelper();
   }

   public RefreshData toRefreshData() {
      return RefreshData.fromTalkFeed(String.valueOf(this.talkId));
   }

   public int getTalkId() {
      return this.talkId;
   }
}
