package com.wellatro.apidatasource.api.lovereward.response;

import com.google.gson.annotations.SerializedName;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One tacit question: its id, text, the answer options and whether only one may be chosen. Gson
 * fills it inside LoveRewardTacitInfo; fromJson reads it from an action answer.
 */
public class TacitQABean {
    @SerializedName("id")
    public int id;
    @SerializedName("question")
    public String question;
    @SerializedName("answer_list")
    public List<TacitAnswerBean> answerList = new ArrayList<>();
    @SerializedName("single_choice")
    public boolean singleChoice;

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public List<TacitAnswerBean> getAnswerList() {
        return answerList;
    }

    public boolean isSingleChoice() {
        return singleChoice;
    }

    public static TacitQABean fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        TacitQABean bean = new TacitQABean();
        bean.id = json.optInt("id");
        bean.question = json.optString("question");
        bean.singleChoice = json.optBoolean("single_choice");
        JSONArray answers = json.optJSONArray("answer_list");
        if (answers != null) {
            for (int i = 0; i < answers.length(); i++) {
                TacitAnswerBean answer = TacitAnswerBean.fromJson(answers.optJSONObject(i));
                if (answer != null) {
                    bean.answerList.add(answer);
                }
            }
        }
        return bean;
    }
}
