package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.image.YdNetworkImageView;

/**
 * Generic view holder of BaseListAdapter: inflates an item layout and finds its child views by
 * id (cached), with small helpers to set texts, visibility, network images and the item click.
 */
public class RecyclerHolder extends RecyclerView.ViewHolder {
    public final SparseArray<View> views = new SparseArray<>();

    /** Tap on the whole item. */
    public interface ItemClickListener {
        void onClick();
    }

    public RecyclerHolder(View itemView) {
        super(itemView);
    }

    public static RecyclerHolder create(Context context, ViewGroup parent, int layoutId) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new RecyclerHolder(view);
    }

    /** The child view with this id, or null. */
    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public RecyclerHolder setText(int viewId, CharSequence text) {
        View view = getView(viewId);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return this;
    }

    public RecyclerHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    /** Loads an image into a YdNetworkImageView child at the given size. */
    public RecyclerHolder loadImage(int viewId, String url, int imageSizeType, boolean direct, int width, int height) {
        View view = getView(viewId);
        if (view instanceof YdNetworkImageView) {
            ((YdNetworkImageView) view).setCustomizedImageSize(width, height);
            ((YdNetworkImageView) view).setImageUrl(url, imageSizeType, direct);
        }
        return this;
    }

    public RecyclerHolder setOnItemClickListener(final ItemClickListener listener) {
        itemView.setOnClickListener(listener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
        return this;
    }
}
