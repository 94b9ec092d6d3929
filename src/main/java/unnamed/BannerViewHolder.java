/*
 * View holder for the profile navigation banner row. Its layout is inflated against the parent but
 * not attached, so the RecyclerView can attach it itself.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.oppo.news.R;

public class BannerViewHolder extends RecyclerView.ViewHolder {

    public BannerViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.navibar_profile_banner, parent, false));
    }

}
