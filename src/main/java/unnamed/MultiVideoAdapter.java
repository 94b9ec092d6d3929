package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.wellatro.ad.data.SplashScreenConfig;

/**
 * Adapter of the splash screen's multi-video list: one SplashVideoViewHolder page for each of the
 * config's videos. Each page is bound to the click handler (which also lends its player pool) and
 * starts or stops its video as it is attached to or detached from the window.
 */
public class MultiVideoAdapter extends RecyclerView.Adapter<SplashVideoViewHolder> {
    public final SplashAdClickHandler clickHandler;
    public final SplashScreenConfig config;

    public MultiVideoAdapter(SplashAdClickHandler clickHandler, SplashScreenConfig config) {
        this.clickHandler = clickHandler;
        this.config = config;
    }

    @NonNull
    @Override
    public SplashVideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SplashVideoViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull SplashVideoViewHolder holder, int position) {
        holder.bind(clickHandler, config, position);
    }

    @Override
    public int getItemCount() {
        return config == null || config.getMultiVideoUrl() == null ? 0 : config.getMultiVideoUrl().size();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull SplashVideoViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.onAttach();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull SplashVideoViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onDetach();
    }
}
