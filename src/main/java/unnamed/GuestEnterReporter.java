/*
 * Sends user-action analytics reports. Each public report method fills an
 * ActionLogger.ActionReportBuilder with an action id and optional fields, builds an
 * OnlineUserActionReport, wraps it in an ActionEventBuilder created with 17 and calls send.
 * reportPrivacyWindow, reportChannelEnter and reportAbTestGroups build and send on ThreadPool, and
 * the rest run on the caller's thread. reportFirstEnterReason and the filled and blank first-open
 * reports are sent at most once, gated by flags stored in AppSettings and, for the first-open
 * ones, by the first-run state in AppLaunchStats. ReportReason holds the inputs for
 * reportFirstEnterReason and is filled from its nested builder.
 */
package unnamed;

import wellatro.data.rawlog.online.nano.OnlineUserActionReport;

public class GuestEnterReporter {



    /**
     * Fields the caller never sets on the builder keep Java defaults: false, 0 or null.
     */
    public static class ReportReason {
        public boolean agreed;
        public int source;
        public String reason;
        public int code;
        public String position;
        public String detail;

        /**
         * Copies every builder value once at construction, so later setter calls on the same
         * builder do not change this object.
         */
        public ReportReason(ReportReasonBuilder builder) {
            agreed = getAgreed(builder);
            reason = getReason(builder);
            code = getCode(builder);
            source = getSource(builder);
            detail = getDetail(builder);
            position = getPosition(builder);
        }

        private static boolean getAgreed(ReportReasonBuilder builder) {
            return builder.agreed;
        }

        private static String getReason(ReportReasonBuilder builder) {
            return builder.reason;
        }

        private static int getCode(ReportReasonBuilder builder) {
            return builder.code;
        }

        private static int getSource(ReportReasonBuilder builder) {
            return builder.source;
        }

        private static String getDetail(ReportReasonBuilder builder) {
            return builder.detail;
        }

        private static String getPosition(ReportReasonBuilder builder) {
            return builder.position;
        }

        /**
         * A fluent builder in which each setter returns this so calls can be chained. Each build()
         * creates a separate ReportReason, so one builder can produce several snapshots.
         */
        public final static class ReportReasonBuilder {
            public boolean agreed;
            public String reason;
            public int code;
            public int source;
            public String detail;
            public String position;

            public ReportReasonBuilder setAgreed(boolean agreed) {
                this.agreed = agreed;
                return this;
            }

            public ReportReasonBuilder setSource(int source) {
                this.source = source;
                return this;
            }

            public ReportReasonBuilder setReason(String reason) {
                this.reason = reason;
                return this;
            }

            public ReportReasonBuilder setCode(int code) {
                this.code = code;
                return this;
            }

            public ReportReasonBuilder setPosition(String position) {
                this.position = position;
                return this;
            }

            public ReportReasonBuilder setDetail(String detail) {
                this.detail = detail;
                return this;
            }

            public ReportReason build() {
                return new ReportReason(this);
            }
        }
    }

    /**
     * Returns false for a null reason, or for an agreed reason once the AppSettings flag is set.
     * Otherwise it sends one report and returns true. Only an agreed reason sets the flag, so a
     * disagreed reason is reported on every call. For example, the calls disagree, agree, agree
     * send two reports, and the third call returns false.
     */
    public static boolean reportFirstEnterReason(ReportReason reason) {
        if (reason == null) {
            return false;
        }
        LogUtils3.d(TAG, "reason=" + reason.reason);
        final boolean isAgreed = reason.agreed;
        if (isAgreed && AppSettings.getInstance().isFirstEnterReasonReported()) {
            return false;
        } else {
            // Action 15, from 20, with the reason text as content plus its source, detail and
            // position.
            ActionLogger.ActionReportBuilder builder = new ActionLogger.ActionReportBuilder();
            builder.setActionId(15);
            builder.setFrom(20);
            // The flag goes out as the string "1" for agreed and "0" otherwise. The int code is
            // also converted to a decimal string.
            builder.setFlag(isAgreed ? String.valueOf(1) : String.valueOf(0));
            builder.setContent(reason.reason);
            builder.setSource(reason.source);
            builder.setDetail(reason.detail);
            builder.setCode(String.valueOf(reason.code));
            builder.setPosition(reason.position);

            final OnlineUserActionReport report = builder.build();
            final ActionLogger.ActionEventBuilder mEventbuilder = new ActionLogger.ActionEventBuilder(17);
            mEventbuilder.setReport(report);
            mEventbuilder.send();

            // The flag is written only after send returns. If building or sending throws, the flag
            // stays unset, and a later agreed call tries again.
            if (isAgreed) {
                AppSettings.getInstance().setFirstEnterReasonReported();
            }
            return true;
        }
    }

    /**
     * Sends an action 3 report on the calling thread, with the interest type as element and the
     * position as click value.
     */
    public static void reportInterestClick(String interestType, String clickPosition) {
        LogUtils3.d(TAG, "interestType=" + interestType + "clickPosition=" + clickPosition);

        ActionLogger.ActionReportBuilder builder = new ActionLogger.ActionReportBuilder();
        builder.setActionId(3);
        builder.setElement(interestType);
        builder.setClickValue(clickPosition);
        OnlineUserActionReport report = builder.build();
        final ActionLogger.ActionEventBuilder mEventbuilder = new ActionLogger.ActionEventBuilder(17);
        mEventbuilder.setReport(report);
        mEventbuilder.send();

    }

    /**
     * Action 3 in module 9, with the dialog name as element and "yes" or "no" as click value. The
     * debug log is written after the report is sent.
     */
    public static void reportAuthorizationDialog(String dialog, boolean agree) {
        ActionLogger.ActionReportBuilder builder = new ActionLogger.ActionReportBuilder();
        builder.setActionId(3);
        builder.setModule(9);
        builder.setElement(dialog);
        builder.setClickValue(agree ? "yes" : "no");
        OnlineUserActionReport report = builder.build();
        final ActionLogger.ActionEventBuilder mEventbuilder = new ActionLogger.ActionEventBuilder(17);
        mEventbuilder.setReport(report);
        mEventbuilder.send();
        LogUtils3.d(TAG, "clickAuthorizationDialog=" + dialog + "agree=" + agree);
    }

    /**
     * Returns as soon as the task is queued, and the report is built and sent later on a
     * ThreadPool thread. It carries action 2 on element privacy_window in module 9, and
     * reportPrivacyClick below sends action 3 for the same element.
     */
    public static void reportPrivacyWindow() {
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ActionLogger.ActionReportBuilder builder = new ActionLogger.ActionReportBuilder();
                builder.setActionId(2);
                builder.setModule(9);
                builder.setElement("privacy_window");
                OnlineUserActionReport report = builder.build();
                final ActionLogger.ActionEventBuilder mEventbuilder = new ActionLogger.ActionEventBuilder(17);
                mEventbuilder.setReport(report);
                mEventbuilder.send();
            }
        });
    }

    /**
     * Runs on the caller's thread and adds the click position as click value.
     */
    public static void reportPrivacyClick(String clickPosition) {
        ActionLogger.ActionReportBuilder builder = new ActionLogger.ActionReportBuilder();
        builder.setActionId(3);
        builder.setModule(9);
        builder.setElement("privacy_window");
        builder.setClickValue(clickPosition);
        OnlineUserActionReport report = builder.build();
        final ActionLogger.ActionEventBuilder mEventbuilder = new ActionLogger.ActionEventBuilder(17);
        mEventbuilder.setReport(report);
        mEventbuilder.send();
    }

    /**
     * Uses element feed_crowdinterest_enter in module 9 with action 2. reportCrowdInterestClick
     * sends the same element and module with action 3.
     */
    public static void reportCrowdInterestEnter() {
        ActionLogger.ActionReportBuilder builder = new ActionLogger.ActionReportBuilder();
        builder.setActionId(2);
        builder.setModule(9);
        builder.setElement("feed_crowdinterest_enter");
        OnlineUserActionReport report = builder.build();
        final ActionLogger.ActionEventBuilder mEventbuilder = new ActionLogger.ActionEventBuilder(17);
        mEventbuilder.setReport(report);
        mEventbuilder.send();
    }

    public static void reportCrowdInterestClick() {
        ActionLogger.ActionReportBuilder builder = new ActionLogger.ActionReportBuilder();
        builder.setActionId(3);
        builder.setModule(9);
        builder.setElement("feed_crowdinterest_enter");
        OnlineUserActionReport report = builder.build();
        final ActionLogger.ActionEventBuilder mEventbuilder = new ActionLogger.ActionEventBuilder(17);
        mEventbuilder.setReport(report);
        mEventbuilder.send();
    }

    /**
     * A feed report with from 20, module 9 and no element. reportFeedInteraction below differs
     * only in using action id 3.
     */
    public static void reportFeedEnter() {
        ActionLogger.ActionReportBuilder builder = new ActionLogger.ActionReportBuilder();
        builder.setActionId(2);
        builder.setFrom(20);
        builder.setModule(9);
        OnlineUserActionReport report = builder.build();
        final ActionLogger.ActionEventBuilder mEventbuilder = new ActionLogger.ActionEventBuilder(17);
        mEventbuilder.setReport(report);
        mEventbuilder.send();

    }

    public static void reportFeedInteraction() {
        ActionLogger.ActionReportBuilder builder = new ActionLogger.ActionReportBuilder();
        builder.setActionId(3);
        builder.setFrom(20);
        builder.setModule(9);
        OnlineUserActionReport report = builder.build();
        final ActionLogger.ActionEventBuilder mEventbuilder = new ActionLogger.ActionEventBuilder(17);
        mEventbuilder.setReport(report);
        mEventbuilder.send();
    }

    /**
     * channelId is final so the pooled task can read it. The report, action 2 with from 20 and the
     * id as content, is sent after this method has returned.
     */
    public static void reportChannelEnter(final String channelId) {
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ActionLogger.ActionReportBuilder builder = new ActionLogger.ActionReportBuilder();
                builder.setActionId(2);
                builder.setFrom(20);
                builder.setContent(channelId);
                OnlineUserActionReport report = builder.build();
                final ActionLogger.ActionEventBuilder mEventbuilder = new ActionLogger.ActionEventBuilder(17);
                mEventbuilder.setReport(report);
                mEventbuilder.send();
            }
        });
    }

    /**
     * Sends only during a first run and only while the filled-page flag in AppSettings is unset.
     * The flag is set right after sending, so repeated calls within that run send once.
     */
    public static void reportFilledFirstOpen(int inforfrom) {
        if (AppLaunchStats.getInstance().isFirstRun()) {

            if (!AppSettings.getInstance().isFilledPageReported()) {
                LogUtils3.d(TAG, "reportFirstOpenAppOnlineEnterPage=" + String.valueOf(inforfrom));
                ActionLogger.ActionReportBuilder actionReportBuilder = new ActionLogger.ActionReportBuilder();
                actionReportBuilder.setActionId(2);
                actionReportBuilder.setFrom(inforfrom);
                actionReportBuilder.setPageType("filled");
                OnlineUserActionReport report = actionReportBuilder.build();

                final ActionLogger.ActionEventBuilder mEventbuilder = new ActionLogger.ActionEventBuilder(17);
                mEventbuilder.setReport(report);
                mEventbuilder.send();
                AppSettings.getInstance().setFilledPageReported();
            }
        }
    }

    /**
     * Mirrors reportFilledFirstOpen with page type blank and its own AppSettings flag. A filled
     * report and a blank report can therefore both be sent in the same first run.
     */
    public static void reportBlankFirstOpen(int inforfrom) {
        if (AppLaunchStats.getInstance().isFirstRun()) {
            if (!AppSettings.getInstance().isBlankPageReported()) {
                LogUtils3.d(TAG, "reportFirstOpenAppOnlineEnterPage=" + String.valueOf(inforfrom));
                ActionLogger.ActionReportBuilder actionReportBuilder = new ActionLogger.ActionReportBuilder();
                actionReportBuilder.setActionId(2);
                actionReportBuilder.setFrom(inforfrom);
                actionReportBuilder.setPageType("blank");
                OnlineUserActionReport report = actionReportBuilder.build();

                final ActionLogger.ActionEventBuilder mEventbuilder = new ActionLogger.ActionEventBuilder(17);
                mEventbuilder.setReport(report);
                mEventbuilder.send();
                AppSettings.getInstance().setBlankPageReported();
            }
        }
    }

    /**
     * Has no first-run or flag check, unlike the filled and blank variants, so it sends action 2
     * with page type main on every call.
     */
    public static void reportMainEnter(int inforfrom) {
        ActionLogger.ActionReportBuilder actionReportBuilder = new ActionLogger.ActionReportBuilder();
        actionReportBuilder.setActionId(2);
        actionReportBuilder.setFrom(inforfrom);
        actionReportBuilder.setPageType("main");
        OnlineUserActionReport report = actionReportBuilder.build();

        final ActionLogger.ActionEventBuilder mEventbuilder = new ActionLogger.ActionEventBuilder(17);
        mEventbuilder.setReport(report);
        mEventbuilder.send();
    }

    public static void reportAbTestGroups(final int abtestDiscovery, final int abtestGame,
                                          final String groupIds, final int advertising) {
        // The first-run check runs on the caller's thread, and the build and send happen later on
        // ThreadPool. The three ints are sent as decimal strings, so advertising 1 becomes "1",
        // and groupIds is passed through unchanged.
        if (AppLaunchStats.getInstance().isFirstRun()) {
            ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    LogUtils3.d(TAG, "abtestDiscovery=" + abtestDiscovery);
                    LogUtils3.d(TAG, "groupIds=" + groupIds);

                    ActionLogger.ActionReportBuilder actionReportBuilder = new ActionLogger.ActionReportBuilder();
                    actionReportBuilder.setActionId(2);
                    actionReportBuilder.setAbtestDiscovery(String.valueOf(abtestDiscovery));
                    actionReportBuilder.setGroupIds(groupIds);
                    actionReportBuilder.setAbtestGame(String.valueOf(abtestGame));
                    actionReportBuilder.setAdvertising(String.valueOf(advertising));

                    OnlineUserActionReport chargeReport = actionReportBuilder
                            .build();
                    final ActionLogger.ActionEventBuilder mEventbuilder = new ActionLogger.ActionEventBuilder(17);
                    mEventbuilder.setReport(chargeReport);
                    mEventbuilder.send();
                }
            });
        }
    }

    /**
     * The log tag shared by the debug lines above. As a static constant, its position after the
     * methods does not matter.
     */
    private final static String TAG = "ReportGuestFirstEnterOnlineUtils";

    /**
     * A minimal report with only action id 18 set, sent on the caller's thread.
     */
    public static void reportSimpleAction() {
        ActionLogger.ActionReportBuilder builder = new ActionLogger.ActionReportBuilder();

        builder.setActionId(18);
        OnlineUserActionReport report = builder.build();
        final ActionLogger.ActionEventBuilder mEventbuilder = new ActionLogger.ActionEventBuilder(17);
        mEventbuilder.setReport(report);
        mEventbuilder.send();
    }


}
