/*
 * Dialog that shows a medal's icon, title, summary and obtain time. createContentView inflates the
 * layout, bindContentView looks up the views and wires the close button to dismiss, and the
 * constructor then fills them through bindMedal. bindMedal reads the view fields set in
 * bindContentView, so bindContentView must have run first.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.profile.data.MedalInfo;

/**
 * Desc: 勋章弹框
 */
public class MedalDialog extends ScreenAdaptDialog {
    public YdNetworkImageView iconView;
    public TextView medalTitleView;

    public TextView summaryView;
    public TextView timeView;

    public MedalDialog(Context context, MedalInfo info) {
        super(context);
        bindMedal(info);
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.medal_dialog, null);
    }

    @Override
    public void bindContentView(View contentView) {
        iconView = contentView.findViewById(R.id.medal_icon);
        medalTitleView = contentView.findViewById(R.id.medal_title);
        summaryView = contentView.findViewById(R.id.summary);
        timeView = contentView.findViewById(R.id.time);

        contentView.findViewById(R.id.close).setOnClickListener(v -> dismissDialog());
    }

    public void bindMedal(MedalInfo info) {
        if (info != null) {
            // Title and time come from string resources used as format patterns, each given the
            // medal title or create time as its one argument.
            medalTitleView.setText(String.format(ResourceUtil.getString(R.string.medal_title), info.getTitle()));
            summaryView.setText(info.getSummary());
            timeView.setText(String.format(ResourceUtil.getString(R.string.medal_obtain), info.getCreateTime()));
            // An empty icon URL leaves the icon view as laid out; otherwise it loads with a zero
            // corner radius.
            if (!TextUtils.isEmpty(info.getIconUrl())) {
                iconView.setFallbackUrl2(info.getIconUrl())
                        .setCornerRadius(ScreenUtil.dip2px(0.0F))
                        .build();
            }
        } else {
            // Without medal info only the icon is set: an empty fallback URL, image type 3 and
            // rounded corners; the text views keep their layout text.
            iconView.setFallbackUrl2("")
                    .setImageType(3)
                    .setRounded(true)
                    .build();
        }
    }


    @Override
    public int getThemeRes() {
        return R.style.love_reward_dialog;
    }

    @Override
    public void onDialogDismissed() {
    }
}
