/*
 * Binds a comic album to a detail-page info block: a summary with a three-line toggle, popularity,
 * comment count, finished or serialized state, update time, the newest chapter with its cover, and
 * the source app. init looks up the views once from the constructor and sends their clicks to
 * onClick. onClick passes chapter and source actions to actionHelper and flips the summary toggle.
 * onClick and isRemoved read the inherited item field rather than bind's argument. A removed album
 * or chapter greys the chapter and source texts and detaches their listeners.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.data.comic.ComicChapter;
import com.wellatro.news.image.YdNetworkImageView;

/**
 * 详情页信息view
 *
 */
public class ComicAlbumInfoViewHolder extends BaseViewHolder4<ComicAlbum, ComicDetailPresenter> implements View.OnClickListener {


    /**
     * Summary text whose line cap updateSummaryExpansion switches between 3 and unlimited.
     */
    public TextView summaryView;
    public ImageView expandIcon;
    public TextView expandText;

    public TextView heatView;
    public TextView commentCountView;

    public YdNetworkImageView coverImage;

    public TextView finishView;
    public TextView updateTimeView;
    public TextView chapterView;

    public YdNetworkImageView sourceIcon;
    public TextView sourceNameView;
    public TextView sourceTagView;
    public TextView readButton;

    /**
     * When true, the summary is capped at 3 lines and the toggle offers to expand it. It starts
     * true, so a fresh holder shows the short form.
     */
    public boolean expanded = true;
    /**
     * Time of the last accepted toggle click, in epoch milliseconds. It starts at 0, so the first
     * click always passes the 500 ms check.
     */
    public long lastClickTime;

    public ComicAlbumInfoViewHolder(ViewGroup parent, ComicDetailPresenter presenter) {
        super(parent, R.layout.comic_detail_album_info, presenter);
        init();
    }

    /**
     * Dereferences item.newestChapter, so it is only called from bind's branch where newestChapter
     * is non-null.
     */
    private boolean isRemoved() {
        return item.newestChapter.isRemoved || item.isRemoved;
    }

    public final void applyNormalTextColor() {
        chapterView.setTextColor(ResourceUtil.getColor(NightModePrefs.getInstance().isNightMode() ? R.color.title_text_nt : R.color.title_text));
    }

    /**
     * Besides greying the texts, it removes the click listeners from the read button, the source
     * views and the whole info area, and hides the read button. The chapter can then no longer be
     * opened from these views.
     */
    public final void applyRemovedStyle() {
        chapterView.setTextColor(ResourceUtil.getColor(NightModePrefs.getInstance().isNightMode() ? R.color.divider_dark_bg_nt : R.color.divider_dark_bg));
        sourceTagView.setTextColor(ResourceUtil.getColor(NightModePrefs.getInstance().isNightMode() ? R.color.divider_dark_bg_nt : R.color.divider_dark_bg));
        sourceNameView.setTextColor(ResourceUtil.getColor(NightModePrefs.getInstance().isNightMode() ? R.color.divider_dark_bg_nt : R.color.divider_dark_bg));
        readButton.setOnClickListener(null);
        sourceIcon.setOnClickListener(null);
        sourceNameView.setOnClickListener(null);
        sourceTagView.setOnClickListener(null);
        findViewById(R.id.comic_detail_info_click).setOnClickListener(null);
        readButton.setVisibility(View.GONE);
    }

    /**
     * Called once from the constructor. The toggle text and icon, the source name, icon and tag,
     * the read view and the info click area all send their clicks to onClick.
     */
    public final void init() {
        summaryView = (TextView) findViewById(R.id.comic_detail_info);
        expandIcon = (ImageView) findViewById(R.id.comic_detail_info_collapse_icon);
        expandText = (TextView) findViewById(R.id.comic_detail_info_collapse);
        heatView = (TextView) findViewById(R.id.comic_detail_info_heat);
        commentCountView = (TextView) findViewById(R.id.comic_detail_info_comment);
        coverImage = (YdNetworkImageView) findViewById(R.id.comic_detail_info_image);
        finishView = (TextView) findViewById(R.id.comic_detail_info_finish);
        updateTimeView = (TextView) findViewById(R.id.comic_detail_info_update);
        chapterView = (TextView) findViewById(R.id.comic_detail_info_chapter);
        sourceIcon = (YdNetworkImageView) findViewById(R.id.comic_detail_info_source_icon);
        sourceNameView = (TextView) findViewById(R.id.comic_detail_info_source);
        sourceTagView = (TextView) findViewById(R.id.comic_detail_info_source_tag);
        readButton = (TextView) findViewById(R.id.comic_detail_info_read);
        expandText.setOnClickListener(this);
        setClickListeners(expandText, expandIcon, sourceNameView, sourceIcon, findViewById(R.id.comic_detail_info_read), findViewById(R.id.comic_detail_info_click), findViewById(R.id.comic_detail_info_source_tag));
    }

    @Override
    public void bind(ComicAlbum data, @Nullable AdvertisementCardDelegate presenter) {
        super.bind(data, presenter);
        String summary = data.summary;
        summaryView.setText(summary);
        // Estimates the summary's line count: it measures the summary as one line with a Paint at
        // the view's text size, divides by the screen width less 30 dp, and rounds up. Example:
        // 2000 px of text on a 1080 px screen at density 3 (90 px margin) gives ceil(2000/990) =
        // 3, so the toggle stays hidden. 3000 px gives 4, so the toggle is shown.
        Rect rect = new Rect();
        Paint paint = new Paint();
        paint.setTextSize(summaryView.getTextSize());
        paint.getTextBounds(summary, 0, summary.length(), rect);
        int maxLines = (int) Math.ceil((float) rect.width() / (ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(30.0f)));
        if (maxLines <= 3) {
            expandIcon.setVisibility(View.GONE);
            expandText.setVisibility(View.GONE);
        } else {
            expandIcon.setVisibility(View.VISIBLE);
            expandText.setVisibility(View.VISIBLE);
        }
        heatView.setText(getFormattedString(R.string.comic_detail_info_heat, data.popularity));
        // A comment count of 0 or less is formatted as an empty string instead of a number.
        commentCountView.setText(getFormattedString(R.string.comic_detail_info_comment, data.commentCount > 0 ? String.valueOf(data.commentCount) : ""));
        // Applies the current expanded state, so the line cap matches the toggle after a rebind.
        updateSummaryExpansion();
        finishView.setText(getFormattedString(data.isAlbumFinished() ? R.string.comic_finish : R.string.comic_serialize));
        updateTimeView.setText(getFormattedString(R.string.comic_update_time, data.updateTime));
        if (data.newestChapter != null) {
            // An empty image sets no error drawable. A non-image URL loads as customized. An image
            // URL loads at 99 by 56 dp with size type 5.
            if (TextUtil.isEmpty(data.newestChapter.image)) {
                coverImage.setErrorResId(0).build();
            } else {
                if(!ProfileIconUtils.isImageUrl(data.newestChapter.image)){
                    coverImage.setFallbackUrl2(data.newestChapter.image).setCustomized(true).build();
                }else{
                    coverImage.setFallbackUrl2(data.newestChapter.image).setLoadSize(ScreenUtil.dpToPx(99.0f), ScreenUtil.dpToPx(56.0f)).setSizeType(5).setCustomized(false).build();
                }
            }
            chapterView.setVisibility(View.VISIBLE);
            chapterView.setText(getFormattedString(R.string.comic_chapter_num_name, data.newestChapter.orderNum, data.newestChapter.title));
            // Only reached with a non-null newestChapter, which isRemoved requires.
            if (isRemoved()) {
                applyRemovedStyle();
            } else {
                applyNormalTextColor();
            }
        } else {
            // With no newest chapter, the read and info-area listeners are cleared, so those views
            // open nothing.
            chapterView.setVisibility(View.GONE);
            findViewById(R.id.comic_detail_info_read).setOnClickListener(null);
            findViewById(R.id.comic_detail_info_click).setOnClickListener(null);
        }
        sourceIcon.setFallbackUrl2(data.fromIcon).setCustomized(true).build();
        if (!TextUtil.isEmpty(data.fromAppName)) {
            sourceNameView.setVisibility(View.VISIBLE);
            sourceNameView.setText(data.fromAppName);
        } else {
            sourceNameView.setVisibility(View.GONE);
        }
    }

    /**
     * Requests layout on the whole item so the row resizes after the summary's line cap changes.
     */
    public final void updateSummaryExpansion() {
        summaryView.setMaxLines(expanded ? 3 : Integer.MAX_VALUE);
        expandIcon.setImageDrawable(getResources2().getDrawable(expanded ? R.drawable.comic_detail_info_expand_icon : R.drawable.comic_detail_info_collapse_icon));
        expandText.setText(getFormattedString(expanded ? R.string.comic_detail_info_expand : R.string.comic_detail_info_collapse));
        itemView.requestLayout();
    }

    /**
     * Resolves a string resource through getResources2, substituting formatArgs as
     * Resources.getString does.
     */
    public final String getFormattedString(@StringRes int resId, Object... formatArgs) {
        return getResources2().getString(resId, formatArgs);
    }

    public final void setClickListeners(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // The info area and the read button both open the newest chapter but track differently:
        // trackComicClick for the info area, trackComicExpose for the read button.
        switch (view.getId()) {
            case R.id.comic_detail_info_click:
                actionHelper.openLatestChapter(item.newestChapter, item);
                actionHelper.trackComicClick(item);
                break;
            case R.id.comic_detail_info_read:
                actionHelper.openLatestChapter(item.newestChapter, item);
                actionHelper.trackComicExpose(item);
                break;
            case R.id.comic_detail_info_source_tag:
            case R.id.comic_detail_info_source_icon:
            case R.id.comic_detail_info_source:
                actionHelper.onFromActionClick(item);
                actionHelper.trackComicClick(item);
                break;
            case R.id.comic_detail_info_collapse:
            case R.id.comic_detail_info_collapse_icon:
                // Debounces the toggle: a click within 500 ms of the last accepted one is ignored.
                // For example, clicks at t=1000 and t=1300 flip the state once, since 300 is not
                // over 500.
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - lastClickTime > 500) {
                    lastClickTime = currentTimeMillis;
                    expanded = !expanded;
                    updateSummaryExpansion();
                }
                break;
            default:
                break;
        }
    }
}
