/*
 * Base view holder for each row of the profile page list; subclasses bind a row's data and react
 * when the row's view is attached to or removed from display.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wellatro.news.ui.navibar.profile.naviprofile.data.NaviProfileLineData;

/**
 * 个人中心界面，每一行item的视图基类ViewHolder
 */
public abstract class NaviProfileLineViewHolder extends RecyclerView.ViewHolder {
    public NaviProfileLineViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 绑定数据
     */
    public abstract void bind(NaviProfileLineData lineData);

    /**
     * 调用onAttach方法时，说明ViewHolder所在的View显示出来了
     */
    public abstract void onAttach();

    /**
     * 调用onDetach方法时，说明ViewHolder所在的View被移除了
     */
    public abstract void onDetach();
}
