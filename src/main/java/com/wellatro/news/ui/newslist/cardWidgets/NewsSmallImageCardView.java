/*
 * Shows a news item as a card whose rounded thumbnail appears only when the item has an image URL
 * and NetUtil allows image loading; otherwise the time text is shown. Construction inflates a day
 * or night layout and makes the card its own click listener. initViews finds the image views, and
 * bindData then sets visibility and starts the load using doc, timeView and displayMetrics from
 * the base card. Clicks run the base handler first and are then logged through ClickLogger.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRoundedImageView;

import unnamed.ClickLogger;
import unnamed.NetUtil;

public class NewsSmallImageCardView extends NewsBaseCardView
{
   private static int cachedImageSize = -1;
   ImageView thumbnailImage = null;
   View thumbnailContainer = null;
   private YdRoundedImageView roundImage = null;

   public NewsSmallImageCardView(Context context) {
      // Passes null attributes so each construction path runs initView exactly once.
      this(context, null);
   }



   public NewsSmallImageCardView(Context context, AttributeSet attrs) {
      super(context, attrs);
      initView(context);

   }

   @TargetApi(Build.VERSION_CODES.HONEYCOMB)
   public NewsSmallImageCardView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      initView(context);
   }


   private void initView(Context context) {
      LayoutInflater inflater = LayoutInflater.from(context);
      nightMode = HipuApplication.getInstance().nightMode;
      if (nightMode) {
         inflater.inflate(2130903173, this);
      } else {
         inflater.inflate(2130903162, this);
      }


      setOnClickListener(this);
   }

   @Override
   protected void initViews() {
      super.initViews();
      // bindData uses roundImage and thumbnailContainer, so this lookup has to run before it.
      roundImage = (YdRoundedImageView)findViewById(R.id.rounded_image);
      thumbnailImage = (ImageView)findViewById(R.id.thumbnail);
      thumbnailContainer = findViewById(R.id.thumbnail_container);


   }

   @Override
   protected void bindData() {
      super.bindData();

      // The time shows only when there is no image URL. With a URL but image loading refused, the
      // time and the thumbnail are both hidden.
      if (TextUtils.isEmpty(doc.imageUrl)) {
         timeView.setVisibility(View.VISIBLE);
      } else {
         timeView.setVisibility(View.GONE);
      }


      if (!TextUtils.isEmpty(doc.imageUrl) && NetUtil.canLoadImage()) {
         // Widths that are multiples of 360, such as 720 or 1080 pixels, skip adjustImageSize; a
         // width of 800 leaves remainder 80 and triggers it.
         if (displayMetrics.widthPixels%360!=0) {
            adjustImageSize(roundImage);
         }
         loadImage(roundImage, doc.imageUrl, 3, false);

         thumbnailContainer.setVisibility(View.VISIBLE);
      } else {
         thumbnailContainer.setVisibility(View.GONE);
      }

   }



   @Override
   public void onClick(View view) {
      super.onClick(view);

      // Click logging needs the bound document, so a card that was never bound only runs the base
      // handler.
      if (doc != null) {
         ClickLogger logger = new ClickLogger(null);
         logger.setClickInfo(doc.docId, doc.contentType, doc.impId, doc.extraMeta);
         logger.dispatch();
      }
   }
}
