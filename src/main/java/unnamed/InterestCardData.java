/*
 * Builds the card answer's interest payload. onBuildJson joins the ids of selected interests into
 * two comma-separated fields, one for type "interest" and one for type "fromid". updateInterests
 * replaces the held list and passes the new one to the listener.
 */
package unnamed;

import com.wellatro.news.data.InterestBean;

import java.util.ArrayList;
import java.util.List;

public class InterestCardData extends InterestChooser {
    public InterestCardData(InterestSelectionView listener) {
        super(listener);
        answerKey = "card_answer";
    }

    @Override
    public void onBuildJson(JsonBuilder jsonBuilder) {
        // With no interests, neither field is written.
        if (interests != null && !interests.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            StringBuilder idList = new StringBuilder();
            boolean isFirstSel = true;
            boolean isFirstDe = true;
            for (InterestBean child : interests) {
                // Types are compared case-insensitively. For selected interests 3 and 7 and
                // selected fromid 9, the fields become "3,7" and "9".
                if (child.isSelected() && "interest".equalsIgnoreCase(child.getType())) {
                    if (isFirstSel) {
                        isFirstSel = false;
                        sb.append(child.getId());
                    } else {
                        sb.append(",");
                        sb.append(child.getId());
                    }
                }

                if (child.isSelected() && "fromid".equalsIgnoreCase(child.getType())) {
                    if (isFirstDe) {
                        isFirstDe = false;
                        idList.append(child.getId());
                    } else {
                        idList.append(",");
                        idList.append(child.getId());
                    }
                }
            }
            jsonBuilder.put("card_interest", sb.toString());
            jsonBuilder.put("card_fromid", idList.toString());
        }
    }

    /**
     * Copies the given list into the held one, so later changes to the argument do not affect it,
     * but the listener receives the argument itself. The argument must be non-null.
     */
    public void updateInterests(List<InterestBean> interests) {
        if (this.interests == null) {
            this.interests = new ArrayList<>();
        }

        this.interests.clear();
        this.interests.addAll(interests);
        if (listener != null) {
            listener.setData(interests);
        }
    }
}
