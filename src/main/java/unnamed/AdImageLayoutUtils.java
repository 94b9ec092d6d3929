/*
 * Sizes ad image views from dimension resources and the screen size, and loads or hides network
 * images depending on whether a URL exists. Single-image and three-in-a-row images both use a
 * height of 0.67 of the width. The multi-image width comes from `calculateMultiImageSize`, which
 * subtracts padding and margins from the shorter screen side and splits the rest three ways. Each
 * sizing method edits the view's existing layout params and sets them back on the view, and
 * returns early on a null view.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

public class AdImageLayoutUtils {
    public static void setSmallImageSize(View v) {
        if (v == null) {
            return;
        }
        // The view must already carry layout params, because they are edited in place. Example: a
        // 300px width dimension gives a height of (int)(300*0.67) = 201.
        int imgWidth = ResourceUtil.getDimenPixels(R.dimen.ad_news_list_small_img_width_ns);
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        layoutParams.width = imgWidth;
        layoutParams.height = (int) (imgWidth * 0.67f);
        v.setLayoutParams(layoutParams);
    }

    public static void setMultiImageLayout(View v) {
        if (v == null) {
            return;
        }
        int[] ret = calculateMultiImageSize();
        int imgWidth = ret[0];
        int imgHeight = ret[1];
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        layoutParams.width = imgWidth;
        layoutParams.height = imgHeight;
        v.setLayoutParams(layoutParams);
    }

    public static void setFirstImageWidth(View v) {
        if (v == null) {
            return;
        }
        // Only the width is changed here, so the view keeps whatever height it already had.
        int[] ret = calculateMultiImageSize();
        int imgWidth = ret[0];
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        layoutParams.width = imgWidth;
        v.setLayoutParams(layoutParams);
    }

    // Width and height of one image in a row of three, height at 0.67 of the width.
    public static int[] calculateMultiImageSize() {
        // The padding dimension is truncated to int before doubling, while the margin stays a
        // float. With padding 16px and margin 4px the total is 16*2 + 4*2 = 40.
        float imgMargin = (int) ContextHolder4.getContext().getResources().getDimension(R.dimen.ad_news_list_padding_ns) * 2 + ContextHolder4.getContext().getResources().getDimension(R.dimen.ad_multiple_img_margin) * 2;
        // The shorter side is used, so the result is the same in either orientation. Example: a
        // shorter side of 1080 with 40 of margin gives (1080-40)/3 = 346 wide and (int)(346*0.67)
        // = 231 high.
        int imgWidth = (int) (Math.min(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight()) - imgMargin) / 3;
        int[] ret = new int[2];
        ret[0] = imgWidth;
        ret[1] = (int) (imgWidth * 0.67f);
        return ret;
    }

    public static void loadImage(YdNetworkImageView imageView, String imgUrl, int defaultImageResourceId) {
        if (imageView == null) {
            return;
        }
        // An empty or null URL hides the view entirely, so no placeholder image is shown.
        if (!TextUtils.isEmpty(imgUrl)) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageUrl(imgUrl, defaultImageResourceId, true);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }
}
