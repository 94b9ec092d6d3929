/*
 * Shows one medal's icon and title in a RecyclerView row. bind stores the MedalInfo and fills the
 * views. The click listener set in the constructor reads that stored MedalInfo to send a
 * statistics event and open a MedalDialog.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.profile.data.MedalInfo;

/**
 * define medal item view
 */
public class MedalViewHolder extends RecyclerView.ViewHolder {
    public YdNetworkImageView iconView;
    public TextView titleView;

    public MedalInfo medalInfo;

    public MedalViewHolder(final View itemView) {
        super(itemView);
        iconView = (YdNetworkImageView) itemView.findViewById(R.id.medal_icon);
        titleView = (TextView) itemView.findViewById(R.id.medal_title);
        itemView.setOnClickListener(v -> {
            // Clicks that DateUtils.isFastClick(200L) reports as fast are ignored, so a rapid
            // double tap does not send two events or open two dialogs.
            if (!DateUtils.isFastClick(200L)) {
                StatisticsEvent.Builder builder = new StatisticsEvent.Builder(2502);
                builder.setCard(6535);
                builder.setPage(6024);
                // medalInfo is read at click time, so the event and the dialog use whichever item
                // was bound last.
                builder.addParam("medal_name", medalInfo.getTitle());
                builder.send();
                new MedalDialog(itemView.getContext(), medalInfo).showDialog();
            }

        });
    }

    public void bind(MedalInfo medalInfo) {
        this.medalInfo = medalInfo;
        if (medalInfo != null) {
            titleView.setText(medalInfo.getTitle());
            // With a non-empty URL the icon loads with a 0 dp corner radius; with an empty URL the
            // image view is left as it was.
            if (!TextUtils.isEmpty(medalInfo.getIconUrl())) {
                iconView.setFallbackUrl2(medalInfo.getIconUrl())
                        .setCornerRadius(ScreenUtil.dipToPx(0.0F))
                        .build();
            }
        } else {
            // A null medal gives the icon an empty URL with mode 3 and the flag set; the title
            // text is not changed.
            iconView.setFallbackUrl2("")
                    .setMode(3)
                    .setFlag(true)
                    .build();
        }
    }
}
