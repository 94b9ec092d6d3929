package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.SquareImageView;
import com.wellatro.news.ui.content.PreviewData;
import com.wellatro.news.ui.content.SlideViewDuanneirongActivity;
import com.wellatro.news.ui.newslist.data.JikeVideoItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the pictures and videos of a short-content (duanneirong) card with two or more media
 * (JikeBreakNewsViewHolder): each cell is a square thumbnail (a video shows its cover and a play
 * mark). Tapping a cell opens the media viewer (SlideViewDuanneirongActivity) on that item, with
 * the same bundle the holder builds for a single picture or video.
 */
public class JikePreviewAdapter extends RecyclerView.Adapter<JikePreviewAdapter.PreviewHolder> {
    private final Context context;
    private final List<PreviewData> items;
    private final Card card;

    public JikePreviewAdapter(Context context, List<PreviewData> items, Card card) {
        this.context = context;
        this.items = items;
        this.card = card;
    }

    @Override
    public PreviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout cell = new FrameLayout(parent.getContext());
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        SquareImageView image = new SquareImageView(parent.getContext());
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView playMark = new ImageView(parent.getContext());
        playMark.setImageResource(R.drawable.video_play_icon2);
        cell.addView(playMark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return new PreviewHolder(cell, image, playMark);
    }

    @Override
    public void onBindViewHolder(PreviewHolder holder, final int position) {
        PreviewData data = items.get(position);
        JikeVideoItemInfo video = data.getJikeVideoItemInfo();
        String url = data.getImageUrl();
        if (video != null) {
            List<String> covers = video.getImage_ids();
            url = covers != null && !covers.isEmpty() ? covers.get(0) : "";
        }
        holder.image.setRequestUrl(TextUtils.isEmpty(url) ? "" : url).setRadius(4).build();
        holder.playMark.setVisibility(video != null ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DateUtils.isFastClick(1000L)) {
                    return;
                }
                Intent intent = new Intent(context, SlideViewDuanneirongActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("previewDataList", new ArrayList<>(items));
                bundle.putSerializable("card", card);
                bundle.putInt("position", position);
                intent.putExtra("bundle", bundle);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /** One thumbnail cell. */
    public static class PreviewHolder extends RecyclerView.ViewHolder {
        public final SquareImageView image;
        public final ImageView playMark;

        public PreviewHolder(View itemView, SquareImageView image, ImageView playMark) {
            super(itemView);
            this.image = image;
            this.playMark = playMark;
        }
    }
}
