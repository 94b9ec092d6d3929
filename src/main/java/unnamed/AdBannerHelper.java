/*
 * Drives an auto-rotating, wrap-around image banner for one advertisement card on a ViewPager.
 * bindImages expands the card's image URLs into three back-to-back copies with one padding page at
 * each end, builds one image view per entry, hands them to ImagePagerAdapter and starts on page 1.
 * onPageSelected jumps without animation from either padding page to the matching real page, so
 * swiping never reaches an edge. FixedSpeedScroller makes each animated page change take 1000 ms,
 * and AutoScrollHandler advances one page per message until three passes are done.
 */
package unnamed;

import android.content.Context;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Scroller;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.image.YdNetworkImageView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 广告 Banner 工具类，封装轮播逻辑
 */
public class AdBannerHelper implements ViewPager.OnPageChangeListener {
    
    public final Context context;
    public final ViewPager viewPager;
    public final ImagePagerAdapter adapter;
    public final FixedSpeedScroller scroller;
    public final AutoScrollHandler handler;
    /**
     * One view per entry of loopUrls, in the same order, so list index equals pager position;
     * setupAdapter gives the adapter this same list object.
     */
    public final ArrayList<ImageView> imageViews = new ArrayList<>();
    public final AdvertisementCard ad;
    
    // 轮播相关
    public int imageCount;        // 原始图片数量
    /**
     * Set by buildLoopUrls to 3 * imageCount, the last page of the third copy; the page after it
     * is padding.
     */
    public int loopEnd;           // 循环结束位置
    /**
     * Raised by the handler each time it sees a page showing the last image of a copy; auto scroll
     * stops once it reaches 3.
     */
    public int scrollCount;       // 滑动次数计数
    public boolean dataSetNotified; // 是否已通知数据变化
    public String[] loopUrls;      // 支持循环播放的图片 URL
    
    /**
     * The pager has no pages until bindImages supplies views; the listener is registered first so
     * the wrap-around jumps apply from the first selection.
     */
    public AdBannerHelper(Context context, ViewPager viewPager, AdvertisementCard ad) {
        this.context = context;
        this.viewPager = viewPager;
        this.ad = ad;
        
        // 绑定页面变化监听器
        this.viewPager.setOnPageChangeListener(this);
        
        // 初始化 Adapter
        this.adapter = new ImagePagerAdapter();
        this.viewPager.setAdapter(adapter);
        
        // 初始化自定义滚动器
        this.scroller = new FixedSpeedScroller(context);
        this.scroller.attachTo(this.viewPager);
        
        // 初始化自动轮播 Handler
        this.handler = new AutoScrollHandler(this);
    }
    
    /**
     * 重置自动轮播状态
     */
    public void resetAutoScroll() {
        // Zeroing the count lets a later startAutoScroll run three more passes; message 2 only
        // drops queued steps and nothing restarts rotation here.
        this.scrollCount = 0;
        if (handler != null) {
            handler.sendEmptyMessage(2); // STOP
        }
    }
    
    @Override
    public void onPageSelected(int position) {
        // 调整 position，使循环正确
        int childPosition = 0;
        // Page p in 1..loopEnd shows image (p - 1) % imageCount, e.g. with two images page 4 gives
        // child 3 and image 1. Page 0 repeats the last image, so it jumps to loopEnd, which shows
        // the same one; the page after loopEnd repeats the first image, so it jumps to page 1 and
        // childPosition stays 0.
        if (position == 0) {
            viewPager.setCurrentItem(loopEnd, false);
            position = loopEnd;
            childPosition = position - 1;
        } else if (position > loopEnd) {
            viewPager.setCurrentItem(1, false);
        } else {
            childPosition = position - 1;
        }
        
        if (imageCount > 0 && ad.multiUrls.length > childPosition % imageCount) {
            String curUrl = ad.multiUrls[childPosition % imageCount];
        }
    }
    
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPx) {
    }
    
    @Override
    public void onPageScrollStateChanged(int state) {
        // 空实现
    }
    
    /**
     * 绑定图片数据并设置 Adapter
     */
    public void bindImages(View.OnClickListener clickListener) {
        // Returns before buildLoopUrls, leaving imageCount at 0, which both onPageSelected and the
        // handler check before taking a modulo.
        if (null == ad.image_urls || ad.image_urls.length < 1)
            return;
        
        buildLoopUrls();
        
        // 创建 ImageView 列表
        for (String url : loopUrls) {
            YdNetworkImageView image = new YdNetworkImageView(context);
            image.setmScaleType(ImageView.ScaleType.FIT_XY);
            
            // 使用 AdImageLayoutUtils 统一加载图片
            AdImageLayoutUtils.loadImage(image, url, 0);
            image.setOnClickListener(clickListener);
            imageViews.add(image);
        }
        
        // 设置数据到 Adapter
        setupAdapter();
    }
    
    /**
     * 构建支持循环播放的图片 URL 列表
     */
    public final void buildLoopUrls() {
        imageCount = ad.image_urls.length;
        // Example with images A and B: imageCount 2, loopEnd 6, loopUrls of length 8 = [B, A, B,
        // A, B, A, B, A]; index 0 copies the last image and index 7 the first, so each padding
        // page looks like its neighbour across the wrap.
        loopEnd = 3 * imageCount;
        int index = imageCount - 1;
        loopUrls = new String[loopEnd + 2];
        loopUrls[0] = ad.image_urls[index];
        loopUrls[loopEnd + 1] = ad.image_urls[0];
        
        // Copy i starts at imageCount * i + 1, i.e. 1, 3 and 5 in the example, filling positions 1
        // through loopEnd.
        for (int i = 0; i < 3; i++) {
            System.arraycopy(ad.image_urls, 0, loopUrls, imageCount * i + 1, imageCount);
        }
    }
    
    /**
     * 设置 Adapter 数据
     */
    public final void setupAdapter() {
        adapter.setViews(imageViews);
        if (!dataSetNotified) {
            dataSetNotified = true;
            adapter.notifyDataSetChanged();
        }
        // Page 1 holds the first real image, leaving padding page 0 to its left so a backward
        // swipe can wrap.
        viewPager.setCurrentItem(1, false);
    }
    
    /**
     * 开启自动轮播
     */
    public void startAutoScroll() {
        // The first step comes 2500 ms after this call; each later step is queued by the handler
        // itself.
        handler.sendEmptyMessageDelayed(1, 2500); // START
    }
    
    /**
     * 获取 ViewPager（供 Handler 访问）
     */
    public final ViewPager getPager() {
        return viewPager;
    }
    
    /**
     * 获取循环结束位置
     */
    public final int getLoopEnd() {
        return loopEnd;
    }
    
    // ==================== 内部类：Adapter ====================
    
    public static class ImagePagerAdapter extends PagerAdapter {
        public List<ImageView> views;
        
        public void setViews(ArrayList<ImageView> views) {
            this.views = views;
        }
        
        @Override
        public int getCount() {
            if (views != null && views.size() >= 1) {
                return views.size();
            } else {
                return 0;
            }
        }
        
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // destroyItem removes nothing, so a view may already sit in the container; it is then
            // returned as is, since adding a view that has a parent throws.
            if (views.get(position).getParent() == null) {
                container.addView(views.get(position), 0);
            }
            return views.get(position);
        }
        
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // 不销毁
        }
        
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
    
    // ==================== 内部类：FixedSpeedScroller ====================
    
    public static class FixedSpeedScroller extends Scroller {
        /**
         * Every scroll started through either startScroll overload lasts this many milliseconds,
         * whatever duration the pager asks for.
         */
        public int duration = 1000; // ms
        
        public FixedSpeedScroller(Context context) {
            super(context);
        }
        
        /**
         * 绑定到 ViewPager
         */
        public void attachTo(ViewPager viewPager) {
            // Puts this scroller into the pager's private mScroller field; if lookup or write
            // fails, the stack trace is printed and the pager keeps its own scroller.
            try {
                Field mScroller = ViewPager.class.getDeclaredField("mScroller");
                mScroller.setAccessible(true);
                mScroller.set(viewPager, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, this.duration);
        }
        
        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, this.duration);
        }
    }
    
    // ==================== 内部类：AutoScrollHandler ====================
    
    public static class AutoScrollHandler extends WeakHandler2<AdBannerHelper> {
        
        public AutoScrollHandler(AdBannerHelper helper) {
            super(helper);
        }
        
        @Override
        public void onMessage(Message msg, @NonNull AdBannerHelper helper) {
            switch (msg.what) {
                case 1: // START
                    int pos = helper.getPager().getCurrentItem();
                    int delay = 2500;
                    boolean smooth = true;
                    if (helper.imageCount == 0)
                        break;
                    // pos % imageCount == 0 means the current page shows the last image of a copy,
                    // so a pass is counted; (pos + 1) % imageCount == 0 means the next page shows
                    // such an image, and it is then held 4000 ms instead of 2500.
                    if (pos % helper.imageCount == 0) {
                        helper.scrollCount++;
                    } else if ((pos + 1) % helper.imageCount == 0) {
                        delay = 4000;
                    }
                    // At loopEnd the next page becomes 1, set without animation, instead of
                    // padding page loopEnd + 1.
                    if (pos == helper.getLoopEnd()) {
                        pos = 0;
                        smooth = false;
                    }
                    
                    // Trace with two images from page 1: pages 2, 4 and 6 are each held 4000 ms
                    // and each raise the count; on page 6 it reaches 3, so no move or new message
                    // follows and the banner rests on the last image.
                    if (helper.scrollCount < 3) {
                        helper.getPager().setCurrentItem(pos + 1, smooth);
                        sendEmptyMessageDelayed(1, delay);
                    }
                    break;
                case 2: // STOP
                    // Removing the queued step ends the chain, because only a handled step
                    // schedules the next.
                    removeMessages(1);
                    break;
            }
        }
    }
}
