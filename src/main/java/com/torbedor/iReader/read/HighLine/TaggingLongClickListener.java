/*
 * Consumes every long click on the view it is attached to by returning true, so no default
 * long-press handling follows.
 */
package com.torbedor.iReader.read.HighLine;

import android.view.View;

public class TaggingLongClickListener implements View.OnLongClickListener {
   public final TaggingViewExtended taggingView;

   public TaggingLongClickListener(TaggingViewExtended taggingViewExtended) {
      this.taggingView = taggingViewExtended;
   }

   @Override
   public boolean onLongClick(View view) {
      return true;
   }
}
