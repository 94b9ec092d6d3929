/*
 * Shows a titled, horizontally scrolling list of channels inside the news list. Construction only
 * inflates a day or night layout. View lookup and RecyclerView setup wait until the first non-null
 * setItemData call, which casts the data to ChannelListData, attaches a fresh ChannelListAdapter
 * bound to this card, and pushes the title and channels into the views. A null argument is ignored
 * and leaves the card as it was.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import unnamed.CardData;
import unnamed.CardLayoutManager;
import unnamed.ChannelListAdapter;
import unnamed.ChannelListData;
import unnamed.HorizontalLayoutManager;
import unnamed.FontSizeManager;

public class RecChnListCardView extends LinearLayout {
   CardLayoutManager layoutManager;

   public RecChnListCardView(Context context) {
      super(context);
      initView(context);
   }

   public RecChnListCardView(Context context, AttributeSet attrs) {
      super(context, attrs);
      initView(context);
   }

   @TargetApi(Build.VERSION_CODES.HONEYCOMB)
   public RecChnListCardView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      initView(context);
   }

   private ChannelListData itemData = null;

   /**
    * Becomes true once ensureViews has found the views and installed the layout manager, so that
    * setup runs only once per card.
    */
   boolean dataLoaded = false;
   RecyclerView recyclerView = null;
   TextView titleView = null;
   ChannelListAdapter adapter=null;
   boolean nightMode = false;
   public int visibleCount = 17*2;


   private void initView(Context context) {
      nightMode = HipuApplication.getInstance().nightMode;
      if (nightMode) {
         LayoutInflater.from(context).inflate(2130903188, this);
      } else {
         LayoutInflater.from(context).inflate(2130903187, this);
      }
   }

   private void ensureViews() {
      if (!dataLoaded) {
         titleView = (TextView)findViewById(R.id.rec_chn_title);
         // The title follows the user's font setting: FontSizeManager's title size is scaled and
         // applied in SP units.
         titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.scaleFontSize(FontSizeManager.getTitleFontSize()));
         recyclerView = (RecyclerView)findViewById(R.id.recycler_view);

         // horizontal orientation, not reversed
         layoutManager =  new HorizontalLayoutManager(getContext(),  0, false);
         recyclerView.setLayoutManager(layoutManager);

         dataLoaded = true;
      }
   }

   public void setItemData(CardData data) {
      if (data != null) {
         ensureViews();

         itemData = (ChannelListData)data;

         // A new adapter is built on every setItemData call, so a rebound card never keeps the
         // channels of its previous data.
         adapter = new ChannelListAdapter(this);

         recyclerView.setAdapter(adapter);


         bindTitleAndList();
      }
   }

   /**
    * Relies on titleView, adapter and itemData having been set, which setItemData does before
    * calling this.
    */
   private void bindTitleAndList() {
      titleView.setText(itemData.title);

      // The channels are handed over first and refresh is called afterwards, so the list redraws
      // with the new data.
      adapter.setChannels(itemData.channels);
      adapter.refresh();
   }
}
