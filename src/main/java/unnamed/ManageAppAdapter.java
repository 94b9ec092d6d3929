/*
 * Drives a grid of app modules plus one trailing add tile, in either a normal or an edit mode.
 * Binding depends on each item's type. Normal items show a name, an icon and a red dot; they open
 * a preview on tap in normal mode and show a delete button in edit mode. The add tile is hidden in
 * edit mode and otherwise opens the add screen. Deletion goes through a confirm dialog and a
 * server request, and the row is removed only on success. Tapping an item clears its red-dot flag
 * and refreshes that row.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;


import com.oppo.news.R;
import com.wellatro.news.ui.app.AddAppActivity;
import com.wellatro.news.ui.app.AppManageData;
import com.wellatro.news.ui.app.AppManageFragment.AppEditStatus;
import com.wellatro.news.ui.app.AppPreviewActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

/**
 *应用模块列表的适配器.
 */

public class ManageAppAdapter extends BaseRecyclerAdapter<AppManageData, AppItemViewHolder> {

    /**
     * Passed into every statistics event, log and preview launch from this adapter.
     */
    public final int channelId;
    /**
     * Read on every bind. Change it through setEditStatus so that all rows rebind.
     */
    public AppEditStatus editStatus = AppEditStatus.STATUS_NORMAL;

    public ManageAppAdapter(Context context, int resId, int channelId) {
        super(context, resId);
        this.channelId = channelId;
        setHasStableIds(true);
    }

    @Override
    public AppItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves every item type, so a holder may be rebound as either kind. Each bind
        // method therefore resets the view state that the other one sets.
        View layout = inflater.inflate(layoutId, parent, false);
        return new AppItemViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(AppItemViewHolder holder, int position) {
        final AppManageData data = items.get(position);
        switch (data.type) {
            case NORMAL:
                bindAppItem(holder, data, position);
                break;
            case ADDITION:
                bindAddItem(holder, data);
                break;
            // Types other than NORMAL and ADDITION leave the holder untouched.
            default:
                break;
        }
    }

    // 绑定最后一项加号
    public final void bindAddItem(AppItemViewHolder holder, final AppManageData item) {
        holder.getContentView().setVisibility(editStatus == AppEditStatus.STATUS_NORMAL ? View.VISIBLE : View.GONE);
        holder.nameView.setText(context.getResources().getString(R.string.app_recommend_add_to_homepage));
        holder.iconView.setImageResource(R.drawable.app_manage_add);
        holder.iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        if (NightModePrefs.getInstance().isNightMode()) {
            holder.iconView.setBackgroundColor(context.getResources().getColor(R.color.app_recommend_image_bg_nt));
        } else {
            holder.iconView.setBackgroundColor(context.getResources().getColor(R.color.app_recommend_image_bg));
        }
        holder.deleteButton.setVisibility(View.GONE);

        // 通过右边红点展示是否有新加应用模块
        holder.redDotView.setVisibility(item.flags == 0 ? View.INVISIBLE : View.VISIBLE);
        if (editStatus == AppEditStatus.STATUS_NORMAL) {
            holder.iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is cleared and the row rebound before leaving, so the dot is gone
                    // when the user returns. The row is looked up by item because the bound
                    // position may have changed.
                    item.flags = 0;
                    notifyItemChanged(getItemPosition(item));
                    RedPointManager.getInstance().reset();
                    startAddApp();
                }
            });
        } else {
            // Clearing the listener makes the tile inert in edit mode, even if the holder was
            // bound earlier in normal mode.
            holder.iconView.setOnClickListener(null);
        }
        // Removes any red-dot drawable that an earlier app-item binding left on this recycled
        // holder.
        holder.nameView.setCompoundDrawables(null, null, null, null);
    }

    // 绑定应用模块
    public final void bindAppItem(AppItemViewHolder holder, final AppManageData item, final int position) {
        holder.getContentView().setVisibility(View.VISIBLE);
        holder.nameView.setText(item.group.name);
        holder.iconView.setImageUrl(item.group.image, 0, true);
        holder.redDotView.setVisibility(View.INVISIBLE);
        holder.deleteButton.setVisibility(editStatus == AppEditStatus.STATUS_EDIT ? View.VISIBLE : View.GONE);
        // The listener is set in every mode, but the button is visible only in edit mode.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialogFor(item);
            }
        });

        // 正常状态下点击清除红点并进入预览
        if (editStatus == AppEditStatus.STATUS_NORMAL) {
            holder.iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.flags = 0;
                    notifyItemChanged(getItemPosition(item));
                    // Unlike the add tile, which resets the whole red-point state, this marks only
                    // this item's group as seen.
                    RedPointManager.getInstance().markResponded(item.group);
                    openAppPreviewFor(item);
                }
            });
        } else {
            holder.iconView.setOnClickListener(null);
        }

        // For app items the red dot is drawn beside the name instead of using redDotView, which
        // was hidden above.
        holder.nameView.setCompoundDrawablesWithIntrinsicBounds(item.flags == 0 ? null : context.getResources().getDrawable(R.drawable.red_dot_big), null, null, null);
    }

    // 进入应用添加界面
    public final void startAddApp() {
        // The statistics event is submitted before the add screen opens.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(801);
        builder.setChannelId(channelId);
        builder.setAction("add");
        builder.setPosition(0);
        builder.submit();
        AddAppActivity.launchActivity(context);
    }

    // 跳转应用模块预览界面
    public final void openAppPreviewFor(AppManageData d) {
        // Items without a group are not opened.
        if (null != d.group) {
            AppPreviewActivity.launchActivity(context, channelId, 0, d.group.id, d.group.fromId);
        }
    }

    // 删除模块弹窗
    public final void showDeleteDialogFor(final AppManageData item) {
        final Resources resources = context.getResources();
        // The index is taken when the dialog opens and is used later to remove the row after the
        // server confirms.
        final int i = getItemPosition(item);
        SimpleDialog.Builder builder = new SimpleDialog.Builder();
        builder.setMessage(resources.getString(R.string.alert_app_delete_pre) + item.group.name + resources.getString(R.string.alert_app_delete_post));
        builder.setLeftText(resources.getString(R.string.alert_app_delete_delete));
        builder.setRightText(resources.getString(R.string.alert_app_delete_cancel));
        builder.setListener(new SimpleDialog.ButtonClickListener() {
            @Override
            public void onLeftClick(Dialog dialog) {
                deleteApp(i, item);
                // Event 1103 is logged with 1 for delete and 2 for cancel, together with the group
                // id and fromId.
                LogReporter.logCodedPairEvent(1103, channelId, 1, item.group.id, item.group.fromId, null);
                dialog.dismiss();
            }

            @Override
            public void onRightClick(Dialog dialog) {
                LogReporter.logCodedPairEvent(1103, channelId, 2, item.group.id, item.group.fromId, null);
                dialog.dismiss();
            }
        }).build(context).show();
    }

    public final void deleteApp(final int index, final AppManageData item) {
        GroupDeleteTask deleteTask = new GroupDeleteTask(item.group, new GroupDeleteTask.GroupDeleteCallback() {
            @Override
            public void onError() {
                // On failure the item stays in the list and a toast with error code 700 is shown.
                ToastUtil.showErrorCodeToast(700);
            }

            @Override
            public void onSuccess() {
                removeItem(index);
            }
        });
        // The request carries a single group id.
        deleteTask.buildRequest(new String[]{item.group.id});
        deleteTask.dispatch();

    }

    public void appendItem(AppManageData data) {
        deleteApp(getItemCount() - 1, data);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the item's hashCode, since stable ids are enabled in the constructor.
        return getItem(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 设置编辑状态并刷新列表.
     */
    public void setEditStatus(AppEditStatus editStatus) {
        this.editStatus = editStatus;
        // A full refresh is needed because delete buttons, the add tile and click listeners all
        // depend on the mode.
        notifyDataSetChanged();
    }

}
