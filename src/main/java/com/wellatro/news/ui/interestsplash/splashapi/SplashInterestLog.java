/*
 * Builds the JSON-shaped record of an interest-selection event: an outer envelope with task name,
 * user id, create status and GMT timestamp, and an inner Log holding the event details. getDefault
 * fills both layers from the current account, experiment bucket and new-user flag, and stamps them
 * with one shared date string. It leaves the answer fields null for callers to fill. The Gson
 * annotations map Java names to wire names where they differ, and @Keep stops shrinking tools from
 * removing or renaming these members.
 */
package com.wellatro.news.ui.interestsplash.splashapi;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.wellatro.news.data.HipuAccount;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import unnamed.ExperimentManager;
import unnamed.InterestConfigManager;
import unnamed.UserDataStore;

@Keep
public class SplashInterestLog {

    /**
     * Task name that getDefault writes into every record it builds.
     */
    public static final String TASK_REALTIME_LOG = "realtimelog";

    /**
     * The only value getDefault assigns to createStatus.
     */
    public static final int CHANNEL_SUBSCRIBE_LEVEL = 0;

    public String task;

    public String userid;

    public Log log;

    /**
     * Serialized as create_status; the other outer fields go out under their Java names.
     */
    @SerializedName("create_status")
    public int createStatus;

    /**
     * When built by getDefault, this holds the same GMT string as log.date.
     */
    public String date;

    /**
     * Builds a record stamped with the current time; the account is read without a null check, so
     * the store must already hold one.
     */
    public static SplashInterestLog getDefault() {
        SplashInterestLog task = new SplashInterestLog();
        // A new formatter is built on each call; once the zone is set to GMT below, its Z field
        // prints +0000.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        // Formatted once and reused for the envelope and the Log so that both timestamps match
        // exactly.
        final String date = dateFormat.format(new Date(System.currentTimeMillis()));
        task.setDate(date);
        task.setTask(TASK_REALTIME_LOG);
        HipuAccount account = UserDataStore.getInstance().getAccount();
        // The account's id is stored in its string form.
        task.setUserid(String.valueOf(account.userId));
        task.setCreateStatus(CHANNEL_SUBSCRIBE_LEVEL);


        Log log = new Log();
        log.setSrcType(1);
        log.setBucketId(ExperimentManager.getInstance().getBucketId());
        log.setDate(date);
        log.setAppid("example_partner");
        log.setPlatform("android");
        // The user counts as new only when logged in and the config manager reports a new-user
        // login; any other case, including a guest, gets FALSE.
        if (account.isLoggedIn() && InterestConfigManager.getInstance().isNewUserLogin()) {
            log.setIsNewUser(Log.IS_NEW_USER);
        } else {
            log.setIsNewUser(Log.IS_NOT_NEW_USER);
        }

        // The Log is attached last; subType, actionSrc and every answer field are still unset at
        // this point.
        task.setLog(log);

        return task;
    }

    public int getCreateStatus() {
        return createStatus;
    }

    public String getDate() {
        return date;
    }

    public Log getLog() {
        return log;
    }

    public String getTask() {
        return task;
    }

    public String getUserid() {
        return userid;
    }

    public void setCreateStatus(int createStatus) {
        this.createStatus = createStatus;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setLog(Log log) {
        this.log = log;
    }

    public void setTask(String task) {
        this.task = task;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * Inner event payload; SerializedName maps its fields to wire keys where the Java name
     * differs.
     */
    @Keep
    public static class Log {

        /**
         * is_new_user carries these strings rather than a boolean.
         */
        public static final String IS_NEW_USER = "TRUE";
        public static final String IS_NOT_NEW_USER = "FALSE";

        public static final int SELECT_SUBMIT = 1;

        public static final int SELECT_NO_SUBMIT = 2;

        public static final int NO_SELECT_SUBMIT = 3;

        /**
         * A possible subType value; getDefault leaves subType unset.
         */
        public static final String SUBTYPE_INTEREST = "InterestChoose";

        public String date;

        public String appid;

        public String platform;

        public String subType;

        public int srcType;

        @SerializedName("bucket_id")
        public int bucketId;
        @SerializedName("interest_question")
        public String interestQuestion;
        @SerializedName("interest_answer")
        public String interestAnswer;
        @SerializedName("channel_answer")
        public String channelAnswer;
        @SerializedName("career_answer")
        public String careerAnswer;
        @SerializedName("card_interest")
        public String cardInterest;
        @SerializedName("card_answer")
        public String cardAnswer;
        @SerializedName("card_fromid")
        public String cardFromid;
        /**
         * This wire key keeps its mixed-case spelling, unlike the snake_case keys around it.
         */
        @SerializedName("InterestChooseType")
        public String interestChooseType;
        @SerializedName("is_new_user")
        public String isNewUser;

        /**
         * actionSrc and pageLoadDuration have no SerializedName, so they are sent under their Java
         * names.
         */
        public String actionSrc;

        /**
         * Stays 0 unless a caller sets it.
         */
        public long pageLoadDuration;

        public String getActionSrc() {
            return actionSrc;
        }

        public String getAppid() {
            return appid;
        }

        public int getBucketId() {
            return bucketId;
        }

        public String getCardAnswer() {
            return cardAnswer;
        }

        public String getCardFromid() {
            return cardFromid;
        }

        public String getCardInterest() {
            return cardInterest;
        }

        public String getCareerAnswer() {
            return careerAnswer;
        }

        public String getChannelAnswer() {
            return channelAnswer;
        }

        public String getDate() {
            return date;
        }

        public String getInterestAnswer() {
            return interestAnswer;
        }

        public String getInterestChooseType() {
            return interestChooseType;
        }

        public String getInterestQuestion() {
            return interestQuestion;
        }

        public String getIsNewUser() {
            return isNewUser;
        }

        public long getPageLoadDuration() {
            return pageLoadDuration;
        }

        public String getPlatform() {
            return platform;
        }

        public int getSrcType() {
            return srcType;
        }

        public String getSubType() {
            return subType;
        }

        public void setActionSrc(String actionSrc) {
            this.actionSrc = actionSrc;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setBucketId(int bucketId) {
            this.bucketId = bucketId;
        }

        public void setCardAnswer(String cardAnswer) {
            this.cardAnswer = cardAnswer;
        }

        public void setCardFromid(String cardFromid) {
            this.cardFromid = cardFromid;
        }

        public void setCardInterest(String cardInterest) {
            this.cardInterest = cardInterest;
        }

        public void setCareerAnswer(String careerAnswer) {
            this.careerAnswer = careerAnswer;
        }

        public void setChannelAnswer(String channelAnswer) {
            this.channelAnswer = channelAnswer;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setInterestAnswer(String interestAnswer) {
            this.interestAnswer = interestAnswer;
        }

        public void setInterestChooseType(String interestChooseType) {
            this.interestChooseType = interestChooseType;
        }

        public void setInterestQuestion(String interestQuestion) {
            this.interestQuestion = interestQuestion;
        }

        public void setIsNewUser(String isNewUser) {
            this.isNewUser = isNewUser;
        }

        public void setPageLoadDuration(long pageLoadDuration) {
            this.pageLoadDuration = pageLoadDuration;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public void setSrcType(int srcType) {
            this.srcType = srcType;
        }

        public void setSubType(String subType) {
            this.subType = subType;
        }
    }
}
