/*
 * Gson-mapped response holding a question and two tacit counts, read from the JSON keys
 * question_info, tacit and sum_tacit; absent keys leave the counts at 0 and the question null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.wellatro.apidatasource.api.lovereward.response.TacitQABean;

public class LoveRewardTacitInfo {
    @SerializedName("question_info")
    public TacitQABean questionInfo;

    @SerializedName("tacit")
    public int tacit;

    @SerializedName("sum_tacit")
    public int sumTacit;

    public int getSumTacit() {
        return sumTacit;
    }

    public int getTacit() {
        return tacit;
    }

    public TacitQABean getQuestionInfo() {
        return questionInfo;
    }
}
