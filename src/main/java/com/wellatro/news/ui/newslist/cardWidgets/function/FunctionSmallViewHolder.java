/*
 * Holder form of the small-image function card on FunctionBaseViewHolder; the constructor passes
 * card_function_smallimage to the base. initExtraViews finds the instructions text and sizes the
 * thumbnail from a dimension resource. bindExtraViews then shows or hides the action label and
 * loads the card image with image type 1.
 */
package com.wellatro.news.ui.newslist.cardWidgets.function;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;

public class FunctionSmallViewHolder extends FunctionBaseViewHolder {

    public TextView instructionsView;

    public FunctionSmallViewHolder(ViewGroup parent) {
        super(parent,R.layout.card_function_smallimage);
    }

    @Override
    public void initExtraViews() {
        instructionsView = (TextView) findView(R.id.instructions);

        setImageSize(imageView);
    }

    /**
     * The width comes from news_list_small_img_width_ns, truncated to int, and the height is 0.67
     * of it, truncated again; for example, a width of 300 gives a height of 201. A null view is
     * skipped, and the parent must be a LinearLayout for the cast to hold.
     */
    public void setImageSize(YdNetworkImageView imageView){
        if(imageView!=null){
            int thumbWidth = (int) getResources().getDimension(R.dimen.news_list_small_img_width_ns);
            LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) imageView.getLayoutParams();
            params.width=thumbWidth;
            params.height=(int)(thumbWidth*0.67f);
            imageView.setLayoutParams(params);
        }
    }

    @Override
    public void bindExtraViews() {
        if (TextUtils.isEmpty(cardData.actionName)){
            instructionsView.setVisibility(View.GONE);
        }else {
            // VISIBLE is set explicitly so a recycled holder that hid the label for an earlier
            // card shows it again.
            instructionsView.setVisibility(View.VISIBLE);
            instructionsView.setText(cardData.actionName);
        }

        imageView.setVisibility(View.VISIBLE);
        // The exact "http:" prefix picks flag true and anything else gets false, with image type 1
        // either way.
        if(cardData.image.startsWith("http:")){
            imageView.setImageUrl(cardData.image, 1, true);
        }else {
            imageView.setImageUrl(cardData.image, 1, false);
        }
    }
}
