/*
 * Holds the media grid of a publish screen: NORMAL items are picked images or videos with an
 * upload status, and an ADDITION item at the end opens the picker. Every list change goes through
 * notifyDataSetChanged, which recounts selectedCount and adds or drops the trailing addition tile
 * against maxCount before the base adapter redraws. requestCode picks the upload and delete paths
 * (273 for pictures, 289 for video) and returns to 257 once deletions leave one item. Retries and
 * deletions report to the hosting BasePublishActivity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.oppo.news.R;
import com.wellatro.news.common.exception.DebugException;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.publishjoke.BasePublishActivity;
import com.wellatro.news.ui.publishjoke.TuWenPublishData;
import com.wellatro.news.ui.publishjoke.gallerywall.GalleryWallActivity;

import java.util.ArrayList;
import java.util.List;

public class TuWenPublishAdapter extends BaseListAdapter3<TuWenPublishData, TuWenViewHolder> {
    public int requestCode = 257;
    public final int sourceId;
    /**
     * Caps the grid size with the addition tile counted: the tile is appended only while the list
     * is shorter than this.
     */
    public int maxCount = 9;
    public final boolean useDialog;
    /**
     * Number of non-addition items, recomputed on every notifyDataSetChanged and passed on to the
     * picker.
     */
    public int selectedCount;

    public TuWenPublishAdapter(Context context, int resId, int sourceId, boolean useDialog) {
        super(context, resId);
        this.sourceId = sourceId;
        this.useDialog = useDialog;
    }

    /** Removes the item at this position (a deleted image) and redraws the grid. */
    public void removeAt(int index) {
        items.remove(index);
        notifyDataSetChanged();
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    @Override
    public TuWenViewHolder createViewHolder(View view, int resId) {
        return new TuWenViewHolder(view);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        TuWenPublishData item = getItem(position);
        if (item.type == TuWenPublishData.Type.NORMAL) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void bindViewHolder(final TuWenViewHolder holder, int position) {
        final TuWenPublishData item = items.get(position);
        switch (item.type) {
            case NORMAL:
                // The image itself takes no clicks here; the delete button and the cover text
                // carry the actions.
                holder.imageView.setOnClickListener(null);
                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeItem(item);
                    }
                });
                Glide.with(context).load(item.uri).into(holder.imageView);
                holder.updateStatus(item.status);
                holder.coverText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry applies only to a failed upload inside a BasePublishActivity. The
                        // status becomes uploading and the grid redraws before the upload starts,
                        // so the new status is bound at once. Code 273 uploads as a picture, 289
                        // as a video.
                        if (item.status == TuWenPublishData.Status.STATUS_UPLOAD_ERR) {
                            if (context instanceof BasePublishActivity) {
                                item.status = TuWenPublishData.Status.STATUS_UPLOADING;
                                notifyDataSetChanged();
                                if (requestCode == 273) {
                                    ((BasePublishActivity) context).uploadPicture(item);
                                } else if (requestCode == 289) {
                                    ((BasePublishActivity) context).uploadVideo(item);
                                }
                            }
                        }
                    }
                });
                break;
            case ADDITION:
                // Hides the delete button and cover and clears the cover listener, so nothing from
                // a NORMAL binding stays active on the tile.
                holder.deleteButton.setVisibility(View.GONE);
                holder.coverText.setVisibility(View.GONE);
                holder.coverText.setOnClickListener(null);
                if (NightModePrefs.getInstance().isNightMode()) {
                    Glide.with(context).load(context.getDrawable(R.drawable.ugc_addphoto_nt)).into(holder.imageView);
                } else {
                    Glide.with(context).load(context.getDrawable(R.drawable.ugc_addphoto)).into(holder.imageView);
                }
                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In a HipuBaseAppCompatActivity the tap only requests the storage
                        // permission and pickPictures is not called here; in other contexts the
                        // picker opens directly.
                        if (context instanceof HipuBaseAppCompatActivity) {
                            ((HipuBaseAppCompatActivity) context).requestPermissionWithSimpleTipV3((FragmentActivity) context, 21100,
                                    "存储权限弹窗说明", ((HipuBaseAppCompatActivity) context).getPicNecessaryPermissionTip(),
                                    "android.permission.WRITE_EXTERNAL_STORAGE");
                        } else {
                            pickPictures();
                        }
                    }
                });
                break;
            default:
                DebugException.throwIt("未指定type");
                break;
        }
    }


    /**
     * Example with maxCount 9: three NORMAL items give selectedCount 3, and since 3 < 9 and the
     * last item is NORMAL, a tile is appended. An empty list gets just the tile, and nine NORMAL
     * items get none.
     */
    @Override
    public void notifyDataSetChanged() {
        boolean hasAddition = false;
        selectedCount = 0;
        for (TuWenPublishData item : items) {
            if (item.type == TuWenPublishData.Type.ADDITION) {
                hasAddition = true;
            } else {
                selectedCount++;
            }
        }
        if (!hasAddition && this.items.isEmpty() || (this.items.size() < maxCount && this.items.get(this.items.size() - 1).type == TuWenPublishData.Type.NORMAL)) {
            TuWenPublishData item = new TuWenPublishData();
            item.type = TuWenPublishData.Type.ADDITION;
            item.status = TuWenPublishData.Status.STATUS_UNDEFINED;
            items.add(item);
        }
        // If the list has grown past maxCount with the tile last, the tile is dropped; nine NORMAL
        // items plus the tile make 10, so the tile goes.
        if (this.items.size() > maxCount && this.items.get(this.items.size() - 1).type == TuWenPublishData.Type.ADDITION) {
            this.items.remove(this.items.size() - 1);
        }
        super.notifyDataSetChanged();
    }

    public int getRequestCode() {
        return requestCode;
    }

    /**
     * An uploaded picture in mode 273 is deleted on the server first and removed only if that
     * succeeds. In mode 289, or after a failed upload, the item is removed locally at once. Any
     * other item, such as a picture still uploading, is left as it is.
     */
    public final void removeItem(final TuWenPublishData data) {
        if (requestCode == 273 && data.status == TuWenPublishData.Status.STATUS_UPLOAD_SUCC) {
            List<String> removeIds = new ArrayList<>();
            removeIds.add(data.content);
            DeleteImageTask task = new DeleteImageTask(removeIds, new TaskCallback() {
                @Override
                public void onTaskFinished(BaseTask task) {
                    if (((DeleteImageTask) task).getResult().isSuccess()) {
                        // Looked up again with indexOf because positions may have shifted while
                        // the task ran; -1 means it is already gone.
                        int index = TuWenPublishAdapter.this.items.indexOf(data);
                        if (index >= 0) {
                            TuWenPublishAdapter.this.removeAt(index);
                        }
                        // With the default maxCount of 9, a size of 1 means only the addition tile
                        // remains, since notifyDataSetChanged re-adds it, so the mode resets to
                        // 257.
                        if (TuWenPublishAdapter.this.items != null && TuWenPublishAdapter.this.items.size() == 1) {
                            requestCode = 257;
                        }
                        if (context instanceof BasePublishActivity) {
                            ((BasePublishActivity) context).handleDeleteSuccess(data);
                        }
                    } else {
                        // On failure the item stays in the grid and only a toast appears.
                        ToastUtil.showToastById(R.string.joke_publish_delete_failed, false);
                    }
                }
            });
            task.dispatch();
        } else if (requestCode == 289 || data.status == TuWenPublishData.Status.STATUS_UPLOAD_ERR) {
            int index = TuWenPublishAdapter.this.items.indexOf(data);
            if (index >= 0) {
                removeAt(index);
            }
            if (TuWenPublishAdapter.this.items != null && TuWenPublishAdapter.this.items.size() == 1) {
                requestCode = 257;
            }
            if (context instanceof BasePublishActivity) {
                ((BasePublishActivity) context).handleDeleteSuccess(data);
            }
        }
    }

    public void pickPictures() {
        // Without read-storage permission only a toast appears and no statistics event is sent.
        if (!PermissionHelper.isPermissionGranted("android.permission.READ_EXTERNAL_STORAGE")) {
            ToastUtil.showToastById(R.string.user_need_turn_on_storage_permission, false);
            return;
        }

        if (useDialog) {
            ChooseMediaTypeDialog dialog = ChooseMediaTypeDialog.newInstance(requestCode, selectedCount);
            dialog.show(((FragmentActivity) context).getSupportFragmentManager(), null);
        } else {
            // Counts against a fixed 9: with 4 selected the gallery may add 5, and with 9 selected
            // a toast appears instead.
            final int remainCount = 9 - selectedCount;
            if (remainCount > 0) {
                GalleryWallActivity.launchGalleryWall((Activity) context, remainCount, 257);
            } else {
                ToastUtil.showToastIfNotEmpty("无法选择图片", false);
            }
        }
        // Event 801 is submitted on both picker paths, even when no more pictures can be added.
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(801);
        eventBuilder.page(sourceId);
        eventBuilder.srcPage(0);
        eventBuilder.actionName("AddPicture");
        eventBuilder.submit();
    }
}
