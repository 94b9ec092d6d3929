/*
 * Shows three market index entries, each with a name, value and signed change, plus a footer; a
 * tap opens the card's URL in a web page. setItemData stores the StockIndexData and runs
 * ensureViews once per view instance. ensureViews sizes the text views, registers the click
 * listener and reports one impression; it reads cardData, so the data has to be set first, as
 * setItemData does. bindData then fills the three rows. A tap logs the click, starts
 * HipuWebViewActivity and reports the card click with the hosting activity's page type.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseActivity;
import com.wellatro.news.ui.HipuBaseFragmentActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;

import unnamed.ActionReporter;
import unnamed.CardData;
import unnamed.ClickLogger;
import unnamed.EventTracker;
import unnamed.StockIndexData;
import unnamed.StockIndexItem;
import unnamed.FontSizeManager;

public class StockIndexCardView extends LinearLayout implements View.OnClickListener {
   TextView name1;
   TextView name2;
   TextView name3;
   TextView value1;
   TextView value2;
   TextView value3;
   TextView change1;
   TextView change2;
   TextView change3;
   TextView footerView;

   /**
    * Set at the start of ensureViews. Once true, later setItemData calls only rebind, and the
    * impression is not reported again.
    */
   public boolean initialized = false;
   StockIndexData cardData = null;
   /**
    * Passed unchanged as the source type in the card-click report.
    */
   public int sourceType = 28;

   boolean nightMode = false;

   public StockIndexCardView(Context context) {
      this(context, null);
   }



   public StockIndexCardView(Context context, AttributeSet attrs) {
      super(context, attrs);
      initView(context);

   }

   @TargetApi(Build.VERSION_CODES.HONEYCOMB)
   public StockIndexCardView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      initView(context);
   }


   private void initView(Context context) {
      nightMode = HipuApplication.getInstance().nightMode;
      if (nightMode) {
         LayoutInflater.from(context).inflate(2130903206, this);
      } else {
         LayoutInflater.from(context).inflate(2130903205, this);
      }
   }

   private void ensureViews() {
      if (!initialized) {
         initialized = true;

         // Scaled once from base sizes 10, 17 and 13, so all three rows share the same sizes.
         float changeSize = FontSizeManager.scaleFontSize(10.0F);
         float valueSize = FontSizeManager.scaleFontSize(17.0F);
         float nameSize = FontSizeManager.scaleFontSize(13.0F);

         name1 = (TextView)findViewById(R.id.name1);
         name2 = (TextView)findViewById(R.id.name2);
         name3 = (TextView)findViewById(R.id.name3);

         name1.setTextSize(nameSize);
         name2.setTextSize(nameSize);
         name3.setTextSize(nameSize);

         value1 = (TextView)findViewById(R.id.value1);
         value2 = (TextView)findViewById(R.id.value2);
         value3 = (TextView)findViewById(R.id.value3);

         value1.setTextSize(valueSize);
         value2.setTextSize(valueSize);
         value3.setTextSize(valueSize);

         change1 = (TextView)findViewById(R.id.change1);
         change2 = (TextView)findViewById(R.id.change2);
         change3 = (TextView)findViewById(R.id.change3);
         change1.setTextSize(changeSize);
         change2.setTextSize(changeSize);
         change3.setTextSize(changeSize);

         footerView = (TextView)findViewById(R.id.footer);

         setOnClickListener(this);

         // The impression report includes impid only when it is non-empty, and itemid and logmeta
         // always; a tracking event is sent alongside it.
         final ContentValues contentValues = new ContentValues();
         if(!TextUtils.isEmpty(cardData.impId))
            contentValues.put("impid", cardData.impId);
         contentValues.put("itemid", cardData.docId);
         contentValues.put("logmeta", cardData.logMeta);
         ActionReporter.reportEventWithValues(3032, contentValues);
         EventTracker.onEvent(getContext(), "showStockIdxCard");
      }
   }

   public void setItemData(CardData data) {
      cardData = (StockIndexData)data;

      ensureViews();

      bindData();
   }

   /**
    * Expects items to hold at least three entries. A null cardData leaves the previous text in
    * place.
    */
   private void bindData() {
      if (cardData != null) {
         StockIndexItem item1 = cardData.items[0];
         name1.setText(item1.name);
         value1.setText(item1.value);
         // A change without a leading sign is treated as a rise, and plus signs are added to both
         // parts. Change 12.3 with percent 0.5 shows +12.3 +0.5%, while -12.3 with -0.5 shows
         // -12.3 -0.5% as given.
         if (item1.change == null || item1.change.startsWith("-") || item1.change.startsWith("+")) {
            change1.setText(String.format("%s %s%%", item1.change, item1.changePercent));
         } else {
            change1.setText(String.format("+%s +%s%%", item1.change, item1.changePercent));
         }
         setChangeColor(value1, change1, item1.change);

         StockIndexItem item2 = cardData.items[1];
         name2.setText(item2.name);
         value2.setText(item2.value);
         if (item2.change == null || item2.change.startsWith("-") || item2.change.startsWith("+")) {
            change2.setText(String.format("%s %s%%", item2.change, item2.changePercent));
         } else {
            change2.setText(String.format("+%s +%s%%", item2.change, item2.changePercent));
         }
         setChangeColor(value2, change2, item2.change);

         StockIndexItem item3 = cardData.items[2];
         name3.setText(item3.name);
         value3.setText(item3.value);
         if (item3.change == null || item3.change.startsWith("-") || item3.change.startsWith("+")) {
            change3.setText(String.format("%s %s%%", item3.change, item3.changePercent));
         } else {
            change3.setText(String.format("+%s +%s%%", item3.change, item3.changePercent));
         }
         setChangeColor(value3, change3, item3.change);

         footerView.setText(cardData.footerText);
      }
   }

   // red for rises, green for falls
   private void setChangeColor(TextView value, TextView change, String changeStr) {
      int color = Color.rgb(239, 82, 46);
      if (changeStr != null && changeStr.startsWith("-")) {
         color = Color.rgb(105, 186, 109);
      }
      value.setTextColor(color);
      change.setTextColor(color);
   }

   @Override
   public void onClick(View view) {
      // Taps do nothing when there is no data or no URL.
      if (cardData != null && cardData.url != null) {
         ClickLogger logger = new ClickLogger(null);
         logger.setClickInfo(cardData.docId, cardData.contentType, cardData.impId, cardData.extraMeta);
         logger.dispatch();

         Intent intent = new Intent(getContext(), HipuWebViewActivity.class);
         intent.putExtra("url", cardData.url);
         intent.putExtra("from", "stock");
         intent.putExtra("impid", cardData.impId);
         intent.putExtra("logmeta", cardData.logMeta);
         getContext().startActivity(intent);
         // The page type for the click report is taken only when the view's context is one of the
         // two base activity types; any other context skips that report.
         Context activity = view.getContext();
         if (activity != null) {
           if(activity instanceof HipuBaseActivity){
             ActionReporter.reportCardClick(((HipuBaseActivity) activity).getPageType(), sourceType, cardData, HipuApplication.getInstance().currentSourceId, HipuApplication.getInstance().currentSourceName, "");
           } else if (activity instanceof HipuBaseFragmentActivity) {
             ActionReporter.reportCardClick(((HipuBaseFragmentActivity) activity).getPageType(), sourceType, cardData, HipuApplication.getInstance().currentSourceId, HipuApplication.getInstance().currentSourceName, "");
           }
         }
         EventTracker.onEvent(getContext(), "clickStockIndex");
         ActionReporter.reportEvent(3088);
      }
   }
}
