/*
 * Builds one page entry per emotion group, each holding the global index at which its group's
 * pages begin, and marks the first entry selected. Loading runs once, from the constructor.
 */
package unnamed;

import com.wellatro.news.ui.comment.emotion.EmotionGroup;

import java.util.ArrayList;
import java.util.List;

public class EmotionPageList {
   public final List<EmotionPageList.EmotionPage> emotionPages = new ArrayList();

   public EmotionPageList() {
      this.loadPages();
   }

   public List<EmotionPageList.EmotionPage> getPages() {
      return this.emotionPages;
   }

   public final void loadPages() {
      EmotionHelper.loadEmotions();
      int start = 0;

      for(EmotionGroup group : EmotionHelper.getEmotionGroups()) {
         EmotionPageList.EmotionPage ep = new EmotionPageList.EmotionPage();
         ep.group = group;
         ep.startIndex = start;
         this.emotionPages.add(ep);
         // Running total: groups of 3 and 2 pages get startIndex 0 and 3.
         start += group.getPageCount();
      }

      // With no groups, nothing is selected.
      if(!this.emotionPages.isEmpty()) {
         this.emotionPages.get(0).selected = true;
      }

   }

   public static class EmotionPage {
      public EmotionGroup group;
      public int startIndex;
      public boolean selected;
   }
}
