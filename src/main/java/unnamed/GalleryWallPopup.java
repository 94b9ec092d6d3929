/*
 * Shows media folders in a popup list that spans the screen width and fills the height below the
 * toolbar. The constructor sizes the window, inflates a ListView as its content, closes the popup
 * on outside touches and fills a SelectableAdapter with the folders. Tapping a row marks that
 * folder's path as selected and passes the folder to the listener set through
 * setItemClickListener. With no listener set, taps do nothing, not even the selection mark.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.oppo.news.R;

import java.util.ArrayList;
import java.util.Map;

public class GalleryWallPopup extends PopupWindow {

    public final Context context;
    public final ListView listView;
    public final Map<String, MediaFolder> items;
    public final String title;
    public int width;
    public int height;
    public ItemSelectedListener itemClickListener;
    public SelectableAdapter adapter;

    public GalleryWallPopup(Context context, Map<String, MediaFolder> items,String title) {
        this.context = context;
        // Must run before setWidth and setHeight below, which read the fields it fills.
        initSize();
        LayoutInflater inflater = LayoutInflater.from(context);
        listView = (ListView) inflater.inflate(R.layout.popupwindow_gallerywall,null);
        this.items = items;
        this.title = title;
        setContentView(listView);
        setWidth(width);
        setHeight(height);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // An empty drawable gives the window a background, so outside touches reach the
        // interceptor below, which dismisses on ACTION_OUTSIDE.
        setBackgroundDrawable(new BitmapDrawable());
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        initList();
    }

    public final void initSize() {
        width = ScreenUtil.getScreenWidth();
        // Height leaves room for the toolbar, e.g. a 2340 px screen with a 168 px toolbar gives
        // 2172 px.
        height = ScreenUtil.getScreenHeight()- ScreenUtil.getDimenPx(R.dimen.common_toolbar_height);
    }

    public final void initList(){
        adapter = new SelectableAdapter(context, R.layout.item_gallerywall_popup, title);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemClickListener != null) {
                    // The selection is keyed by the folder's path, so the adapter marks rows by
                    // path rather than by position.
                    adapter.setSelectedValue(adapter.getItem(position).getPath());
                    itemClickListener.onSelected(adapter.getItem(position));
                }
            }
        });
        // Rows follow the map's own iteration order of its values; the keys are not shown.
        adapter.setData(new ArrayList<>(items.values()));
    }

    public void setItemClickListener(ItemSelectedListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemSelectedListener{
        void onSelected(MediaFolder folder);
    }
}
