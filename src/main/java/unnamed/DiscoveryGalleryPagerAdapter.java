/*
 * Pages through gallery picture cards. Each page view is inflated on demand, bound, added to the
 * container and removed again when destroyed. The page count is passed in separately from the
 * content list, and every position is wrapped onto the list by modulo, so a count larger than the
 * list repeats entries. A click goes to the action handler with the wrapped position, then to the
 * optional page listener.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.DiscoveryGalleryPicCard;

import java.util.List;

public class DiscoveryGalleryPagerAdapter extends PagerAdapter {

    public final List<DiscoveryGalleryPicCard.DiscoveryGalleryPicContent> contents;
    /**
     * Independent of the list size. While count is above zero, the contents must be non-empty,
     * because getRealPosition divides by their size.
     */
    public final int count;
    public final DiscoveryPicActionHelper actionHandler;
    public OnPageClickListener listener;
    /**
     * Uses the shorter screen side, so the width is the same in either orientation. For example, a
     * 1080-wide side with 16px padding and 8px margin gives 1080 - 32 - 16 = 1032.
     */
    public final int itemWidth = Math.min(ScreenUtil.getScreenWidth(),
            ScreenUtil.getScreenHeight()) - 2 * ScreenUtil.dimen2px(R.dimen.discovery_pic_viewpager_lrpadding)
            - 2 * ScreenUtil.dimen2px(R.dimen.discovery_pic_viewpager_margin);

    public DiscoveryGalleryPagerAdapter(@NonNull List<DiscoveryGalleryPicCard.DiscoveryGalleryPicContent> items, int count, DiscoveryPicActionHelper
            actionHandler) {
        this.contents = items;
        this.count = count;
        this.actionHandler = actionHandler;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Each page's key object is the inflated view itself, as returned by instantiateItem.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final View convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.discovery_one_pic, container, false);
        bindItem(convertView, position);
        container.addView(convertView);
        return convertView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        final View view = (View) object;
        container.removeView(view);
    }

    public DiscoveryGalleryPicCard.DiscoveryGalleryPicContent getContent(int position) {
        if (contents == null) {
            return null;
        }
        return contents.get(getRealPosition(position));
    }

    public int getRealPosition(int position) {
        // Wraps the adapter position onto the list; for example, with 3 items position 7 maps to
        // item 1.
        return position % contents.size();
    }

    public final void bindItem(final View itemView, final int position) {
        YdNetworkImageView ivImage = (YdNetworkImageView) itemView.findViewById(R.id.ivImage);
        TextView tag = (TextView) itemView.findViewById(R.id.tag);
        TextView title = (TextView) itemView.findViewById(R.id.title);
        final int realPosition = getRealPosition(position);
        final DiscoveryGalleryPicCard.DiscoveryGalleryPicContent content = contents.get(realPosition);
        // A null entry hides the tag, makes the title INVISIBLE so it keeps its space, and loads
        // the image with a null URL.
        if (content != null) {
            if (content.labelContent == null) {
                tag.setVisibility(View.GONE);

            } else {
                tag.setVisibility(View.VISIBLE);
                tag.setText(content.labelContent.text);
                GradientDrawable drawable = (GradientDrawable) tag.getBackground();
                // If either color string is null or unparseable, the tag falls back to a red
                // background and white text. This also replaces a text color that had already
                // parsed successfully.
                try {
                    tag.setTextColor(Color.parseColor(content.labelContent.textColor));
                    drawable.setColor(Color.parseColor(content.labelContent.backgroundColor));
                } catch (Exception e) {
                    e.printStackTrace();
                    drawable.setColor(ResourceUtil.getColor(R.color.red_da3838));
                    tag.setTextColor(ResourceUtil.getColor(R.color.white_ffffff));
                }

            }
            title.setVisibility(View.VISIBLE);
            title.setText(content.title);
            DiscoveryNavigator.loadImage(ivImage, content.picUrl, itemWidth,
                    ScreenUtil.dimen2px(R.dimen.discovery_pic_viewpager_height));

        } else {
            tag.setVisibility(View.GONE);
            title.setVisibility(View.INVISIBLE);
            DiscoveryNavigator.loadImage(ivImage, null, itemWidth,
                    ScreenUtil.dimen2px(R.dimen.discovery_pic_viewpager_height));
        }

        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The page listener is notified only after the action handler has run; with no
                // handler set, a tap does nothing.
                if (actionHandler != null) {
                    actionHandler.onGalleryItemClick(content, realPosition);
                    if (listener != null) {
                        listener.onClick3();
                    }
                }
            }
        });

    }

    public void setListener(OnPageClickListener listener) {
        this.listener = listener;
    }

    public interface OnPageClickListener {
        void onClick3();
    }
}
