/*
 * Builds a pop-up sort menu of up to four text items, highlights the item that matches the current
 * sort type and sends item clicks to one shared click listener. Callers set the sort type, titles
 * and MenuListener, then call createView, which reads those values only at that moment. Later
 * setter calls show up only after another createView. The listener is also exposed through the
 * static getListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;

public class CloudBookSortMenu {

    public Context context;
    public int sortType;
    public ViewGroup menuView;
    public TextView menuItem1;
    public TextView menuItem2;
    public TextView menuItem3;
    public TextView menuItem4;
    public interface MenuListener {
        void onItem1Selected();

        void onItem2Selected();

        void onItem3Selected();

        void onItem4Selected();
    }
    public MenuListener listener;

    /**
     * Created once per menu with a reference to this menu and attached to the items of every view
     * that createView builds.
     */
    public View.OnClickListener clickListener = new CloudBookMenuClickListener(this);
    public String[] menuTitles;

    public CloudBookSortMenu(Context context, int sortType) {
        this.context = context;
        this.sortType = sortType;
    }

    public static MenuListener getListener(CloudBookSortMenu menu) {
        return menu.listener;
    }

    public void setListener(MenuListener listener) {
        this.listener = listener;
    }

    public void setSortType(int type) {
        this.sortType = type;
    }

    public ViewGroup createView() {
        // Each call inflates a new layout and replaces the item fields, so views from earlier
        // calls are no longer updated through this object.
        menuView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.cloudbook_sort_menu, null);
        // The night-mode flag is read only here, so switching mode later does not restyle a view
        // that already exists.
        if(ConfigMgr.getInstance().getGeneralConfig().mEnableNight){
            menuView.setBackgroundResource(R.drawable.pop_list_shadow_neight);
        }else{
            menuView.setBackgroundResource(R.drawable.pop_list_shadow);
        }
        menuItem1 = (TextView) menuView.findViewById(R.id.cloud_book_menu_1);
        menuItem2 = (TextView) menuView.findViewById(R.id.cloud_book_menu_2);
        menuItem3 = (TextView) menuView.findViewById(R.id.cloud_book_menu_3);
        menuItem4 = (TextView) menuView.findViewById(R.id.cloud_book_menu_4);
        menuItem1.setOnClickListener(clickListener);
        menuItem2.setOnClickListener(clickListener);
        menuItem3.setOnClickListener(clickListener);

        // Titles are applied only when at least three are given; with null or fewer titles the
        // items keep whatever text the inflated layout gives them.
        if(menuTitles != null && menuTitles.length >= 3) {
            menuItem1.setText(menuTitles[0]);
            menuItem2.setText(menuTitles[1]);
            menuItem3.setText(menuTitles[2]);
        }
        // The fourth item is shown only with four or more titles.
        if(menuTitles != null && menuTitles.length >= 4) {
            menuItem4.setVisibility(View.VISIBLE);
            menuItem4.setOnClickListener(clickListener);
            menuItem4.setText(menuTitles[3]);
        }

        TextView selectedItem = null;
        // Values 0 to 3 pick an item, and any other value falls back to the first.
        switch(sortType){
            case 0:
                selectedItem = menuItem1;
                break;
            case 1:
                selectedItem = menuItem2;
                break;
            case 2:
                selectedItem = menuItem3;
                break;
            case 3:
                selectedItem = menuItem4;
                break;
            default:
                selectedItem = menuItem1;
        }
        // Only the chosen item is recolored, with the night or day red font color, and the other
        // items keep their inflated color. A sortType of 3 recolors the fourth item even when
        // fewer than four titles were set.
        selectedItem.setTextColor(APP.getResources().getColor(ConfigMgr.getInstance().getGeneralConfig().mEnableNight ? R.color.theme_red_font_night_color : R.color.theme_red_font_color));


        return menuView;
    }
    public void setMenuTitles(String[] titles) {
        this.menuTitles = titles;
    }
}
