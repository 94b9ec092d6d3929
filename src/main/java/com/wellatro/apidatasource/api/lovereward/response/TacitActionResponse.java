package com.wellatro.apidatasource.api.lovereward.response;

import org.json.JSONObject;

/**
 * Answer of the tacit action API (read from its "result"). type says what the client does next:
 * 0 open url, 1 ask the question (tacitQABean, answerNum answers wanted, tacitText as greeting),
 * 2 a node was reached (gainTacitNod, with the cash added and the total), 3 and 4 today's task is
 * done.
 */
public class TacitActionResponse {
    public int type;
    public String url;
    public TacitNode gainTacitNod;
    public boolean isFinishTodayTask;
    public String addAmount;
    public String amount;
    public int answerNum;
    public int tacit;
    public String tacitText;
    public TacitQABean tacitQABean;

    public static TacitActionResponse fromJson(JSONObject json) {
        TacitActionResponse response = new TacitActionResponse();
        JSONObject result = json == null ? null : json.optJSONObject("result");
        if (result == null) {
            return response;
        }
        response.type = result.optInt("type");
        response.url = result.optString("url");
        response.gainTacitNod = TacitNode.fromJson(result.optJSONObject("gain_tacit_node"));
        response.isFinishTodayTask = result.optBoolean("is_finish_today_task");
        response.addAmount = result.optString("add_amount");
        response.amount = result.optString("amount");
        response.answerNum = result.optInt("answer_num");
        response.tacit = result.optInt("tacit");
        response.tacitText = result.has("tacit_text") ? result.optString("tacit_text") : null;
        response.tacitQABean = TacitQABean.fromJson(result.optJSONObject("question_info"));
        return response;
    }

    public TacitNode getGainTacitNod() {
        return gainTacitNod;
    }

    public String getAddAmountString() {
        return addAmount;
    }

    public String getAmountString() {
        return amount;
    }

    public int getAnswerNum() {
        return answerNum;
    }

    public int getTacit() {
        return tacit;
    }

    public String getTacitText() {
        return tacitText;
    }

    public TacitQABean getTacitQABean() {
        return tacitQABean;
    }
}
