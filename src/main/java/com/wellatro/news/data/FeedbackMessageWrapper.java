package com.wellatro.news.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The reply of the send-feedback API: the message as the server stored it ("feedback").
 */
public class FeedbackMessageWrapper implements Serializable {
    public static final long serialVersionUID = 1L;

    @SerializedName("feedback")
    public FeedbackMessage feedback;

    public FeedbackMessage getFeedbackMessage() {
        return feedback;
    }
}
