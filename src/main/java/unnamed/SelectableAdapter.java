/*
 * List adapter that binds MediaFolder items to GalleryFolderViewHolder rows. It shows each
 * folder's name, media count and cover image loaded through Glide. A row is checked when its
 * folder path matches selectedValue, and setSelectedValue refreshes the list only when that value
 * changes.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;

public class SelectableAdapter extends BaseListAdapter3<MediaFolder, GalleryFolderViewHolder> {

    /**
     * Path of the selected folder. It may be null, in which case no folder with a non-null path is
     * checked.
     */
    public String selectedValue;

    public SelectableAdapter(Context context, int layoutId, String selectedValue) {
        super(context, layoutId);
        this.selectedValue = selectedValue;
    }

    @Override
    public GalleryFolderViewHolder createViewHolder(View v, int viewType) {
        return new GalleryFolderViewHolder(v);
    }

    @Override
    public void bindViewHolder(GalleryFolderViewHolder holder, int position) {
        MediaFolder folder = items.get(position);
        holder.folderNameView.setText(folder.getName());
        // TextUtils.equals is null-safe, so a null selection and a null path also count as a
        // match.
        holder.setChecked(TextUtils.equals(selectedValue, folder.getPath()));
        holder.setFolderCount(folder.getMediaCount());
        Glide.with(context)
                .load(folder.getCoverUri())
                .into(holder.picView);
    }

    public void setSelectedValue(@NonNull String value) {
        // Skipping equal values avoids a full rebind when the same folder is selected again.
        if (!TextUtils.equals(value, selectedValue)) {
            selectedValue = value;
            notifyDataSetChanged();
        }
    }
}
