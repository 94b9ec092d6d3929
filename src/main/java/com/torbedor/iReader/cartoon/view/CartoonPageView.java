package com.torbedor.iReader.cartoon.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.cartoon.CartoonBookPages.CartoonPage;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;

import java.io.File;
import java.util.Observable;
import java.util.Observer;

/**
 * One row of the comic reader's page list. A real page shows its picture (the file that the
 * position cache put on disk, else its url) in a {@link ZoomImageView} with the page's danmaku; a
 * page whose picture failed shows an error prompt, and a tap asks the listener to load its chapter
 * again. A sentinel row (before the first or after the last chapter) shows a loading mark and asks
 * for the neighbouring chapter when tapped or when it becomes active (on screen).
 */
public class CartoonPageView extends FrameLayout implements Observer {

    /** What the rows ask of the reader. */
    public interface PageViewListener {
        /** Load and show the chapter (a sentinel row's neighbouring chapter). */
        void onPageSelected(int chapterIndex);

        /** Load the page's chapter again from that page (its picture failed). */
        void onChapterSelected(CartoonPage page);
    }

    private final ZoomImageView imageView;
    private final ProgressBar loadingView;
    private final TextView errorView;
    private PageViewListener pageListener;
    private CartoonPage page;
    /** Chapter a sentinel row stands for; 0 or less when it is a page row or there is none. */
    private int chapterIndex;
    private boolean active;
    private boolean failed;

    public CartoonPageView(Context context) {
        super(context);
        imageView = new ZoomImageView(context);
        imageView.setId(R.id.cartoon_viewpager_item_iv);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        loadingView = new ProgressBar(context);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        errorView = new TextView(context);
        errorView.setGravity(Gravity.CENTER);
        errorView.setText(R.string.cartoon_chapter_load_error);
        errorView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.cartoon_chapter_error_prompt, 0, 0);
        errorView.setVisibility(GONE);
        addView(errorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTapped();
            }
        });
        // Only sentinel and failed rows take taps; a page's tap goes to the list (the menu).
        setClickable(false);
    }

    public void setPageListener(PageViewListener listener) {
        this.pageListener = listener;
    }

    /**
     * An active row is the one on screen: its danmaku run, and a sentinel asks for its chapter.
     */
    public void setActive(boolean active) {
        if (this.active == active) {
            return;
        }
        this.active = active;
        if (page != null) {
            if (active) {
                page.load(true).start();
            } else {
                page.getLoader().pause();
            }
        } else if (active && chapterIndex > 0 && pageListener != null) {
            pageListener.onPageSelected(chapterIndex);
        }
    }

    /** Same as {@link #setActive}: the page controller tells which rows are on screen. */
    public void setPageVisible(boolean visible) {
        setActive(visible);
    }

    /** Makes this row the sentinel of a chapter (the one before the first or after the last shown). */
    public void setChapterIndex(int chapterIndex) {
        this.page = null;
        this.chapterIndex = chapterIndex;
        failed = false;
        setPadding(0, 0, 0, 0);
        Glide.with(getContext()).clear(imageView);
        imageView.setImageDrawable(null);
        imageView.setLoader(null);
        errorView.setVisibility(GONE);
        loadingView.setVisibility(chapterIndex > 0 ? VISIBLE : GONE);
        setClickable(chapterIndex > 0);
    }

    /** Shows the page; gap puts the chapter gap (8 dp) above the first page of a chapter. */
    public void bindPage(CartoonPage page, boolean gap) {
        this.page = page;
        this.chapterIndex = 0;
        setPadding(0, gap ? Util.dipToPixel2(getContext(), 8) : 0, 0, 0);
        loadPicture();
    }

    /** The view that shows the picture (a {@link ZoomImageView}). */
    public View getImageView() {
        return imageView;
    }

    /** Height of the row as laid out. */
    public int getPageHeight() {
        return getHeight();
    }

    /** Loads the picture again when it is not shown yet (its file may have arrived since). */
    public void refreshPage() {
        if (page != null && (failed || imageView.getDrawable() == null)) {
            loadPicture();
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        refreshPage();
    }

    private void loadPicture() {
        failed = false;
        setClickable(false);
        errorView.setVisibility(GONE);
        Object source = null;
        if (!TextUtils.isEmpty(page.localPath) && FILE.isExist(page.localPath)) {
            source = new File(page.localPath);
        } else if (!TextUtils.isEmpty(page.url)) {
            source = page.url;
        }
        if (source == null) {
            showFailed();
            return;
        }
        loadingView.setVisibility(VISIBLE);
        final CartoonPage bound = page;
        Glide.with(getContext()).load(source).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                    boolean isFirstResource) {
                if (bound == page) {
                    showFailed();
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                    DataSource dataSource, boolean isFirstResource) {
                if (bound == page) {
                    loadingView.setVisibility(GONE);
                }
                return false;
            }
        }).into(imageView);
    }

    private void showFailed() {
        failed = true;
        setClickable(true);
        loadingView.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
    }

    private void onTapped() {
        if (pageListener == null) {
            return;
        }
        if (page == null) {
            if (chapterIndex > 0) {
                pageListener.onPageSelected(chapterIndex);
            }
        } else if (failed) {
            pageListener.onChapterSelected(page);
        }
    }
}
