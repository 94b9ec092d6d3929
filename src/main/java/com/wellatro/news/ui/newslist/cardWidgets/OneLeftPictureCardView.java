/*
 * Renders a news card whose picture, when present and loadable, takes the place of the time text.
 * Its title font is scaled through FontSizeManager. The constructors inflate a day or night
 * layout, initViews caches the picture view and sizes the title, and bindData toggles the picture
 * and the time using the base card's doc and timeView. Clicks run the base handler and are then
 * logged with the document's ids.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRoundedImageView;

import unnamed.ClickLogger;
import unnamed.NetUtil;
import unnamed.FontSizeManager;

public class OneLeftPictureCardView extends NewsBaseCardView {

   public OneLeftPictureCardView(Context context) {
      this(context, null);
   }

   public OneLeftPictureCardView(Context context, AttributeSet attrs) {
      super(context, attrs);
      initView(context);
   }

   @TargetApi(Build.VERSION_CODES.HONEYCOMB)
   public OneLeftPictureCardView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      initView(context);
   }


   private void initView(Context context) {
      LayoutInflater inflater = LayoutInflater.from(context);
      nightMode = HipuApplication.getInstance().nightMode;
      if (nightMode) {
         inflater.inflate(2130903197, this);
      } else {
         inflater.inflate(2130903196, this);
      }

   }


   private YdRoundedImageView pictureView;


   @Override
   protected void initViews() {
      super.initViews();
      pictureView = (YdRoundedImageView)findViewById(R.id.rounded_image);
      TextView titleView = (TextView)findViewById(R.id.title);
      // 17 is the base size given to FontSizeManager.adjustFontSize, and its result is what the
      // title receives, once per view lookup.
      titleView.setTextSize(FontSizeManager.adjustFontSize(17.0F));
   }


   @Override
   protected void bindData() {
      super.bindData();

      // Exactly one of picture and time is visible. An empty URL or NetUtil refusing image loads
      // shows the time instead.
      if (!TextUtils.isEmpty(doc.imageUrl) && NetUtil.canLoadImage()) {
         pictureView.setVisibility(View.VISIBLE);
         loadImage(pictureView, doc.imageUrl, 9, false);
         timeView.setVisibility(View.GONE);
      } else {
         pictureView.setVisibility(View.GONE);
         timeView.setVisibility(View.VISIBLE);
      }
   }

   @Override
   public void onClick(View view) {
      super.onClick(view);
      // Logging happens after the base handler has run, with the same four document fields used by
      // the other cards.
      ClickLogger logger = new ClickLogger(null);
      logger.setClickInfo(doc.docId, doc.contentType, doc.impId, doc.extraMeta);
      logger.dispatch();


   }
}
