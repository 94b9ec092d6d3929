/*
 * Grid adapter for picking local images and videos, up to maxCount of them. Each selected item's
 * selectedIndex equals its position in selectedItems, and it is -1 when unselected. addItem and
 * removeItem keep this true, pass the new count to the listener and refresh the grid.
 * bindViewHolder shows either a media cell with a check frame and thumbnail, or, for mediaType 0,
 * a take-picture tile whose tap calls the listener's onClear unless the selection is full. Taps on
 * the check frame or thumbnail within 300 ms of the previous one only show a toast.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.oppo.news.R;
import com.wellatro.news.common.exception.DebugException;
import com.wellatro.news.ui.publishjoke.gallerywall.LargePicSelActivity;
import com.wellatro.news.ui.publishjoke.gallerywall.LocalMediaData;
import com.wellatro.news.ui.publishjoke.gallerywall.LocalVideoPlayActivity;

import java.util.ArrayList;
import java.util.List;

public class LocalMediaAdapter extends BaseListAdapter3<LocalMediaData, GalleryImageViewHolder> {
    public SelectionListener listener;
    public final int maxCount;
    /**
     * Keeps the selection in the order items were picked. The 9 is only the initial capacity;
     * toggleSelect enforces the real limit through maxCount.
     */
    public final List<LocalMediaData> selectedItems = new ArrayList(9);

    public interface SelectionListener {
        void onClear();

        void onCountChanged(int i);
    }

    public LocalMediaAdapter(Context context, int i, int maxCount) {
        super(context, i);
        this.maxCount = maxCount;
    }

    /**
     * An unselected item is added only while the selection is below maxCount and MediaValidator
     * accepts it. At the limit, a toast formatted with maxCount is shown instead. A selected item
     * is removed through the selected entry with the same uri, so that entry is the one removed
     * even when it is a different instance.
     */
    public final void toggleSelect(LocalMediaData localMediaData) {
        if (localMediaData.selectedIndex == -1) {
            if (this.selectedItems.size() < this.maxCount) {
                if (MediaValidator.Companion.isValidMedia(this.context, localMediaData)) {
                    addItem(localMediaData);
                }
            } else {
                ToastUtil.showToastIfNotEmpty(String.format(this.context.getResources().getString(R.string.gallerywall_selectpic_maxselectnum), Integer.valueOf(this.maxCount)), false);
            }
        } else {
            removeItem(findSelectedByUri(localMediaData.uri));
        }
    }

    /**
     * The count passed on is the number of other selected items. For example, with 3 selected
     * including this one, it passes 2. Images (273) open the large preview with request code 513.
     * Videos (289) open the player only on SDK 28 or lower, and other types do nothing.
     */
    public final void launchPreview(LocalMediaData localMediaData) {
        int size = this.selectedItems.size();
        if (localMediaData.selectedIndex != -1) {
            size--;
        }
        if (localMediaData != null && localMediaData.mediaType == 273) {
            LargePicSelActivity.launch((Activity) this.context, 513, localMediaData, size, this.maxCount);
        } else if (localMediaData != null && localMediaData.mediaType == 289 && Build.VERSION.SDK_INT <= 28) {
            LocalVideoPlayActivity.launch(this.context, localMediaData.displayName, localMediaData.mimeType);
        }
    }

    public LocalMediaData findByUri(Uri uri) {
        for (LocalMediaData localMediaData : this.items) {
            if (ObjectUtils.equal(localMediaData.uri, uri)) {
                return localMediaData;
            }
        }
        return null;
    }

    public void addItem(LocalMediaData localMediaData) {
        // The new item takes the old size as its index. For example, with 2 selected it gets 2,
        // which is its position after the add.
        localMediaData.selectedIndex = this.selectedItems.size();
        this.selectedItems.add(localMediaData);
        if (this.listener != null) {
            this.listener.onCountChanged(this.selectedItems.size());
        }
        notifyDataSetChanged();
    }

    public void removeItem(LocalMediaData localMediaData) {
        // Reset before the membership check, so the item ends up unselected even when it was not
        // in the list.
        localMediaData.selectedIndex = -1;
        if (this.selectedItems.contains(localMediaData)) {
            this.selectedItems.remove(localMediaData);
        } else {
            DebugException.throwIt("Local Image Data not in List!");
        }
        // Renumbers the remaining items so indices stay contiguous. Removing index 1 from [0,1,2]
        // turns the former 2 into 1.
        for (int i = 0; i < this.selectedItems.size(); i++) {
            this.selectedItems.get(i).selectedIndex = i;
        }
        if (this.listener != null) {
            this.listener.onCountChanged(this.selectedItems.size());
        }
        notifyDataSetChanged();
    }

    public LocalMediaData findSelectedByUri(Uri uri) {
        for (LocalMediaData localMediaData : this.selectedItems) {
            if (ObjectUtils.equal(localMediaData.uri, uri)) {
                return localMediaData;
            }
        }
        return null;
    }

    public List<LocalMediaData> getSelectedItems() {
        return this.selectedItems;
    }

    public void setListener(SelectionListener selectionListener) {
        this.listener = selectionListener;
    }

    @Override
    public GalleryImageViewHolder createViewHolder(View view, int i) {
        return new GalleryImageViewHolder(view);
    }

    @Override
    public void bindViewHolder(GalleryImageViewHolder galleryImageViewHolder, int i) {
        final LocalMediaData localMediaData = this.items.get(i);
        // mediaType 0 marks the take-picture tile rather than real media.
        if (localMediaData.mediaType != 0) {
            galleryImageViewHolder.takePicContainer.setVisibility(View.INVISIBLE);
            galleryImageViewHolder.coverView.setVisibility(View.VISIBLE);
            galleryImageViewHolder.checkFrame.setVisibility(View.VISIBLE);
            galleryImageViewHolder.updateSelection(localMediaData.selectedIndex);
            galleryImageViewHolder.checkFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!DateUtils.isFastClick(300L)) {
                        LocalMediaAdapter.this.toggleSelect(localMediaData);
                    } else {
                        ToastUtil2.show(LocalMediaAdapter.this.context, "点击太快哦");
                    }
                }
            });
            galleryImageViewHolder.picView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!DateUtils.isFastClick(300L)) {
                        LocalMediaAdapter.this.launchPreview(localMediaData);
                    } else {
                        ToastUtil2.show(LocalMediaAdapter.this.context, "点击太快哦");
                    }
                }
            });
            new RequestOptions();
            // Loads the thumbnail as a bitmap, resized to a dp_45 square and center-cropped.
            Glide.with(this.context).asBitmap().load(localMediaData.uri).apply(new RequestOptions().override(ResourceUtil.getDimen(R.dimen.dp_45), ResourceUtil.getDimen(R.dimen.dp_45)).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).centerCrop()).into(galleryImageViewHolder.picView);
        } else {
            galleryImageViewHolder.coverView.setVisibility(View.INVISIBLE);
            galleryImageViewHolder.checkFrame.setVisibility(View.INVISIBLE);
            galleryImageViewHolder.takePicContainer.setVisibility(View.VISIBLE);
            Glide.with(this.context).load(Integer.valueOf(R.color.black)).into(galleryImageViewHolder.picView);
            galleryImageViewHolder.takePicContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (LocalMediaAdapter.this.listener != null) {
                        // Taking a picture is blocked once the selection is full. When maxCount is
                        // 0, this check is skipped.
                        if (LocalMediaAdapter.this.selectedItems != null && LocalMediaAdapter.this.maxCount > 0 && LocalMediaAdapter.this.selectedItems.size() == LocalMediaAdapter.this.maxCount) {
                            ToastUtil.showToastIfNotEmpty("图片张数已达上限", true);
                            return;
                        }
                        LocalMediaAdapter.this.listener.onClear();
                    }
                }
            });
        }
        // Only videos (289) show a duration, formatted from addedTime. Other items reset the text
        // to "0" and hide it, because holders are recycled between items.
        if (localMediaData.mediaType == 289) {
            galleryImageViewHolder.durationView.setText(DateUtils.formatDuration(localMediaData.addedTime, false));
            galleryImageViewHolder.durationView.setVisibility(View.VISIBLE);
            return;
        }
        galleryImageViewHolder.durationView.setText(String.valueOf(0));
        galleryImageViewHolder.durationView.setVisibility(View.INVISIBLE);
    }
}
