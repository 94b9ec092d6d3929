/*
 * A view holder for a match card with two sides, a title, a time and a booking button.
 * bindTemplate stores the TemplateComplexSingleLayer and onBindContent fills the views from it.
 * init, called from the constructor, looks up the views and wires the button and row clicks.
 * updateBookButton styles the button from the template's isOrder flag and its bottom left-icon
 * text, and a successful reservation sets isOrder and redraws the button.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.template.BaseTemplate;
import com.wellatro.news.ui.newslist.data.template.TemplateComplexSingleLayer;
import com.wellatro.news.ui.widgets.button.YdMatchBookBtnWithSolidBackground;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MatchCardViewHolder extends TemplateViewHolder {
    /**
     * Set by bindTemplate; it must be non-null before onBindContent or updateBookButton runs,
     * because both read it without a check.
     */
    public TemplateComplexSingleLayer template;

    public TextView timeText;
    public YdMatchBookBtnWithSolidBackground bookButton;
    public YdNetworkImageView teamAImage;
    public YdNetworkImageView teamBImage;
    public TextView teamAName;
    public TextView teamBName;
    public TextView itemTitle;

    public MatchCardViewHolder(View itemView) {
        super(itemView);
        itemView.getContext();
        init();
    }

    public static TemplateComplexSingleLayer getTemplate(MatchCardViewHolder holder) {
        return holder.template;
    }

    public static void refreshBookButton(MatchCardViewHolder holder) {
        holder.updateBookButton();
    }

    public void init() {
        // These views must exist in the item layout, since later code uses them without null
        // checks.
        timeText = (TextView) rootView.findViewById(R.id.time);
        teamAImage = rootView.findViewById(R.id.teamA_image);
        teamBImage = rootView.findViewById(R.id.teamB_image);
        teamAName = rootView.findViewById(R.id.teamA_name);
        teamBName = rootView.findViewById(R.id.teamB_name);
        itemTitle = rootView.findViewById(R.id.item_title);
        bookButton = rootView.findViewById(R.id.match_book_btn);

        rootView.setTag(R.id.template_id, 2008);

        bookButton.setOnButtonClickListener(new YdProgressButton.OnButtonClickListener() {
            @Override
            public void onClickInSelectedState(View v) {
                // In the selected state a tap only forwards the template to onTemplateClick.
                listener.onTemplateClick(getTemplate(MatchCardViewHolder.this));
            }

            @Override
            public void onClickInUnSelectedState(View v) {
                // The reservation path runs only when a template is bound, is not yet ordered, and
                // has an operation equal to the fixed literal. Every other unselected tap falls
                // back to onClick.
                if (getTemplate(MatchCardViewHolder.this) != null && !getTemplate(MatchCardViewHolder.this).isOrder
                        && TextUtils.equals("\u9884\u7ea6", getTemplate(MatchCardViewHolder.this).operation)) {
                    JSONObject props = new JSONObject();
                    try {
                        // Parsing is the first step in the try block. If actionParams is not valid
                        // JSON, the exception is logged and the reservation goes ahead with an
                        // empty props object.
                        JSONObject actionParams = new JSONObject(getTemplate(MatchCardViewHolder.this).actionParams);
                        props.put("match_id", actionParams.optString("docid"));
                        props.put("match_title", actionParams.optString("title"));
                        props.put("match_summary", actionParams.optString("summary"));
                        props.put("match_start_date", getTemplate(MatchCardViewHolder.this).time);
                        props.put("match_push_mark", getTemplate(MatchCardViewHolder.this).action);
                    } catch (JSONException e) {
                        LogUtils3.logException(e);
                    }
                    // Only a successful result marks the template as ordered and redraws the
                    // button; a failure leaves both unchanged.
                    listener.reserveLive(props, new TemplatePresenter.ReserveCallback() {
                        @Override
                        public void onReserveResult(boolean isSuccess) {
                            if (isSuccess) {
                                getTemplate(MatchCardViewHolder.this).isOrder = true;
                                refreshBookButton(MatchCardViewHolder.this);
                            }
                        }
                    });
                    // Runs right after reserveLive returns, whatever the reservation's result
                    // turns out to be.
                    listener.reportTemplate(MatchCardViewHolder.getTemplate(MatchCardViewHolder.this));
                } else {
                    onClick(v);
                }
            }
        });


        // The holder itself handles row taps through onClick.
        rootView.setOnClickListener(this);
    }

    @Override
    public void onBindContent() {
        itemTitle.setText(template.title);
        timeText.setText(DateUtils.formatTime(template.time, false));

        updateBookButton();

        // 设置A与B的图片 名字
        List<TemplateComplexSingleLayer.CardBattle> teams = template.cardBattles;
        TemplateComplexSingleLayer.CardBattle teamA = null;
        TemplateComplexSingleLayer.CardBattle teamB = null;
        // Sides are chosen by position "left" or "right". When several entries share a position
        // the last one wins, and a side with no entry keeps whatever its views already showed.
        for (int i = 0; teams != null && i < teams.size(); i++) {
            TemplateComplexSingleLayer.CardBattle team = teams.get(i);
            if (TextUtils.equals("left", teams.get(i).position)) {
                teamA = team;
            } else if (TextUtils.equals("right", teams.get(i).position)) {
                teamB = team;
            }
        }
        if (teamA != null) {
            teamAImage.setFallbackUrl2(teamA.image).setFadeIn(true).build();
            teamAName.setText(teamA.text);
        }

        if (teamB != null) {
            teamBImage.setFallbackUrl2(teamB.image).setFadeIn(true).build();
            teamBName.setText(teamB.text);
        }
    }

    public final String getLeftIconText() {
        // The fixed literal is the default when there is no template or bottom. A non-null bottom
        // with a null leftIconText returns null.
        String leftIconText = "\u9884\u7ea6";
        if (template != null && template.bottom != null) {
            leftIconText = template.bottom.leftIconText;
        }
        return leftIconText;
    }

    public final void updateBookButton() {
        // When ordered, the button is selected with 6dp side padding; the unselected text, color
        // and background are left as they were.
        if (template.isOrder) {
            bookButton.setSelected(true);
            bookButton.setPadding(ScreenUtil.dip2px(6.0f), 0, ScreenUtil.dip2px(6.0f), 0);
        } else {
            String defaultText = getLeftIconText();
            bookButton.setSelected(false);
            bookButton.setUnSelectedText(defaultText);
            // The unselected style depends on the left-icon text. Each of two fixed literals gets
            // 6dp padding with its own text color and background, and any other text gets 9dp
            // padding with the blue style.
            if (TextUtils.equals("\u76f4\u64ad\u4e2d", defaultText)) {
                bookButton.setPadding(ScreenUtil.dip2px(6.0f), 0, ScreenUtil.dip2px(6.0f), 0);
                bookButton.setUnSelectedTextColor(
                        getResources().getColor(R.color.white));
                bookButton.setBackground(getResources().getDrawable(R.drawable.bg_red_rect_radius20_fd4246));
            } else if (TextUtils.equals("\u5df2\u7ed3\u675f", defaultText)) {
                bookButton.setPadding(ScreenUtil.dip2px(6.0f), 0, ScreenUtil.dip2px(6.0f), 0);
                bookButton.setUnSelectedTextColor(
                        getResources().getColor(R.color.gray_919191));
                bookButton.setBackground(getResources().getDrawable(R.drawable.bg_rect_radius100_solid_wide_divider_bg));
            } else {
                bookButton.setPadding(ScreenUtil.dip2px(9.0f), 0, ScreenUtil.dip2px(9.0f), 0);
                bookButton.setUnSelectedTextColor(
                        getResources().getColor(R.color.blue_2881e8));
                bookButton.setBackground(getResources().getDrawable(R.drawable.bg_rect_radius100_solid_1a2881e8_bg));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Passes templateLayer and template to addTemplateAfter before reporting the click through
        // onTemplateClick.
        listener.addTemplateAfter(templateLayer, template);
        listener.onTemplateClick(template);
    }

    /**
     * 绑定模板数据
     */
    @Override
    public void bindTemplate(BaseTemplate t) {
        // Any non-null template that is not a TemplateComplexSingleLayer throws ClassCastException
        // here.
        template = (TemplateComplexSingleLayer) t;
    }

}
